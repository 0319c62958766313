/*
 * Abstract binding base for a StatusResultSection that exposes two CircleImageViews, three
 * FupsTextViews and a FrameLayout as public fields and keeps the section for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.StatusResultSection;

public abstract class StatusResultBaseBinding extends ViewDataBinding {

    public final CircleImageView archiveImv;
    public final CircleImageView badge;
    public final FupsTextView bodyIv;
    public final FupsTextView buttonIv;
    public final FupsTextView buttonLsr;
    public final FrameLayout linearLayout;
    protected StatusResultSection section;

    /**
     * Each argument is assigned to the field of the same name; the parameter order here is the
     * order in which subclasses must pass the views.
     */
    protected StatusResultBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CircleImageView archiveImv
            , CircleImageView badge
            , FupsTextView bodyIv
            , FupsTextView buttonIv
            , FupsTextView buttonLsr
            , FrameLayout linearLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.archiveImv = archiveImv;
        this.badge = badge;
        this.bodyIv = bodyIv;
        this.buttonIv = buttonIv;
        this.buttonLsr = buttonLsr;
        this.linearLayout = linearLayout;
    }
}
