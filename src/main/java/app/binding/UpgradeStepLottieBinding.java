/*
 * Abstract data binding base for an upgrade step built from a Lottie animation view and a title
 * text. The constructor stores the two views as public final fields, and a protected slot holds
 * the section the step displays. There is no binding logic here.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeStepLottieSection;

public abstract class UpgradeStepLottieBinding extends ViewDataBinding {

    protected UpgradeStepLottieSection section;

    // views
    public final LottieAnimationView animationView;
    public final FupsTextView titleText;

    protected UpgradeStepLottieBinding(Object bindingComponent, View root, int localFieldCount
            , LottieAnimationView animationView
            , FupsTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.animationView = animationView;
        this.titleText = titleText;
    }
}
