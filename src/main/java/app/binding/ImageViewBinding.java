/*
 * Exposes a circular avatar view and a plain ImageView from one layout, with an ImageViewSection
 * slot left for subclasses or app.binding classes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.image.ImageViewSection;

public abstract class ImageViewBinding extends ViewDataBinding {


    public final CircleImageView avatarView;

    public final ImageView imageView;

    protected ImageViewSection section;

    /**
     * Both views go into final fields after the superclass call and stay fixed for the life of the
     * binding.
     */
    protected ImageViewBinding(
            Object component,
            View root,
            int localFieldCount,
            CircleImageView avatarView,
            ImageView imageView) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.imageView = imageView;
    }

}
