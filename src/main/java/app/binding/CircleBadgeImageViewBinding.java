/*
 * Abstract binding for the circle_badge_image_view layout, exposing an avatar image, its
 * ConstraintLayout and a badge image. It has no section variable and offers only inflate helpers
 * and view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;

public abstract class CircleBadgeImageViewBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final ConstraintLayout layout;
    public final CircleImageView badge;

    /**
     * Uses the default DataBindingComponent. As with LayoutInflater, attachToRoot true adds the
     * inflated root to viewGroup.
     */
    public static CircleBadgeImageViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        boolean z = attachToRoot;
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CircleBadgeImageViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        // Inflates the layout through inflateInternal and casts the result, so that layout must
        // produce this binding type.
        return (CircleBadgeImageViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.circle_badge_image_view, viewGroup, attachToRoot, obj);
    }

    protected CircleBadgeImageViewBinding(Object obj, View view, int localFieldCount, CircleImageView circleImageView, ConstraintLayout constraintLayout, CircleImageView circleImageView2) {
        super(obj, view, localFieldCount);
        this.avatar = circleImageView;
        this.layout = constraintLayout;
        this.badge = circleImageView2;
    }
}
