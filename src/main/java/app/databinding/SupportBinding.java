package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.support.SupportSection;

/**
 * Holds the views of a support item layout.
 */
public abstract class SupportBinding extends ViewDataBinding {

    /**
     * The section and the handler are both nullable. This class never assigns either of them, so
     * both start unset.
     */
    @Nullable
    protected SupportSection supportSection;

    @Nullable
    protected HandlerInterface handler;

    @NonNull
    public final FupsTextView titleText;

    /**
     * A parameterized constructor to instantiate {@link SupportBinding} tool.
     *
     * @param bindingComponent A parent's bindingComponent object to be used in this constructor.
     * @param root A root view object to be used in this constructor.
     * @param localFieldCount Current field counts to be used in this constructor.
     * @param titleText A pre-initialized view to show as a text label in this layout.
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:ParameterName"})
    protected SupportBinding(Object bindingComponent, View root, int localFieldCount, @NonNull FupsTextView titleText) {
        // Only the title view is passed in here. The section and the handler are not constructor
        // arguments.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
