/*
 * Abstract data-binding holder for a row with an avatar, a badge image, a badge frame, a name and
 * a detail line. The constructor receives the six views already located and stores each in a
 * public final field, and a subclass keeps the bound RegisterWhatsIncludeItemSection in the
 * protected field and writes its values into these views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.RegisterWhatsIncludeItemSection;

public abstract class RegisterWhatsIncludeItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final FrameLayout badgeContainer;
    @NonNull
    public final FupsTextView nameText;
    @NonNull
    public final FupsTextView detailText;
    /**
     * Null until a subclass assigns it; this class never reads it.
     */
    protected RegisterWhatsIncludeItemSection section;

    protected RegisterWhatsIncludeItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, CircleImageView avatarImage,
            ImageView badgeImage, FrameLayout badgeContainer, FupsTextView nameText,
            FupsTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.badgeContainer = badgeContainer;
        this.nameText = nameText;
        this.detailText = detailText;
    }
}
