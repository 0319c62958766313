/*
 * Abstract data-binding base for a circular badge image. It keeps the badge view, its
 * ConstraintLayout container and the section model, and leaves applying a new section to
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection;

public abstract class CircleBadgeImageBinding extends ViewDataBinding {

    protected CircleBadgeImageViewSection mSection;

    public final CircleBadgeImageView badge;
    public final ConstraintLayout container;

    protected CircleBadgeImageBinding(Object bindingComponent, View root_, int localFieldCount
        , CircleBadgeImageView badge
        , ConstraintLayout container
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.badge = badge;
        this.container = container;
    }

    /**
     * Abstract, so each concrete binding decides how a given section reaches the badge view.
     */
    public abstract void setSection(CircleBadgeImageViewSection Section);
}
