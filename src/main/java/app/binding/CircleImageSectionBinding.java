/*
 * Abstract ViewDataBinding base that keeps the circle image and container views passed in by a
 * subclass constructor, plus a nullable CircleImageViewSection that subclasses fill and read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection;

public abstract class CircleImageSectionBinding extends ViewDataBinding {
    // views
    public final CircleImageView mImage;
    public final ConstraintLayout mContainer;

    @Nullable
    protected CircleImageViewSection mSection;

    protected CircleImageSectionBinding(Object bindingComponent, View root, int localFieldCount
        , CircleImageView Image
        , ConstraintLayout Container
        ) {
        // The base class receives the binding component, the root and the observed-field count
        // first; the view fields are assigned after it returns.
        super(bindingComponent, root, localFieldCount);
        this.mImage = Image;
        this.mContainer = Container;
    }
}
