/*
 * Abstract data binding base for a remaining-limit row: a linear progress indicator, a title, a
 * money text and an action button inside a constraint layout. The constructor stores the five
 * views unchanged as public final fields. The section slot is not read or bound in this class.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection;

public abstract class RemainingLimitMoneyProgressBarItemBinding extends ViewDataBinding {

    protected RemainingLimitMoneyProgressBarItemSection section;

    // views
    public final LinearProgressIndicator progressIndicator;
    public final FupsTextView titleText;
    public final FupsTextView moneyText;
    public final ConstraintLayout contentLayout;
    public final FupsButton actionButton;

    protected RemainingLimitMoneyProgressBarItemBinding(Object bindingComponent, View root, int localFieldCount
            , LinearProgressIndicator progressIndicator
            , FupsTextView titleText
            , FupsTextView moneyText
            , ConstraintLayout contentLayout
            , FupsButton actionButton
    ) {
        // The super call must come first; the final view fields are each assigned exactly once
        // after it.
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.moneyText = moneyText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
    }
}
