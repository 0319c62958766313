package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection;

/**
 * Data binding helper class that provide the views for the layout.
 */
public abstract class TagImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IconView iconView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final IconView arrowIcon;
    @NonNull
    public final FupsTextView textView;
    /**
     * This field is nullable and never assigned here, so it starts out unset.
     */
    @Nullable
    protected TagImageTextViewSection tagImageTextSection;

    /**
     * Instantiates the binding for a {@link TagImageTextViewSection} layout.
     *
     * @param bindingComponent A default binding component needed for super call.
     * @param root A default root view needed for super call.
     * @param localFieldCount A default local field count needed for super call.
     * @param rootLayout The root layout of the section.
     * @param iconView The icon of the section.
     * @param dividerView The divider view of the section.
     * @param arrowIcon The arrow icon of the section.
     * @param textView The text view of the section.
     */
    protected TagImageTextBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  @NonNull ConstraintLayout rootLayout,
                                  @NonNull IconView iconView,
                                  @NonNull View dividerView,
                                  @NonNull IconView arrowIcon,
                                  @NonNull FupsTextView textView) {
        // Both icons share a type. The leading icon is the second view argument and the arrow is
        // the fourth, with the divider between them.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.arrowIcon = arrowIcon;
        this.textView = textView;
    }
}
