/*
 * Keeps references to a Lottie animation view and its enclosing ConstraintLayout for one
 * circle-animation layout. It also has a protected CircleAnimationViewSection slot that nothing
 * here assigns.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection;

public abstract class CircleAnimationViewBinding extends ViewDataBinding {


    public final com.airbnb.lottie.LottieAnimationView animationView;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected CircleAnimationViewSection section;

    /**
     * Passes the first three arguments to ViewDataBinding unchanged, then stores the two views as
     * given.
     */
    protected CircleAnimationViewBinding(
            Object component,
            View root,
            int localFieldCount,
            LottieAnimationView animationView,
            ConstraintLayout rootLayout) {
        super(component, root, localFieldCount);
        this.animationView = animationView;
        this.rootLayout = rootLayout;
    }

}
