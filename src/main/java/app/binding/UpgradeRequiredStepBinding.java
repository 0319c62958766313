/*
 * Holds a card view with title and description texts for an upgrade required step. The constructor
 * stores them in final public fields, beside an UpgradeRequiredStepSection field for a subclass to
 * bind.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeRequiredStepSection;

/**
 * Data-bound layout binding for an upgrade required step.
 * <p>
 * Exposes the card view and its title and description texts.
 */
public abstract class UpgradeRequiredStepBinding extends ViewDataBinding {
    /**
     * titleText and descriptionText are both FupsTextView, so swapping those two arguments still
     * compiles and swaps the fields.
     */
    protected UpgradeRequiredStepBinding(final Object _bindingComponent,
                                         final View _root, final int _localFieldCount,
                                         final CardView cardView,
                                         final FupsTextView titleText,
                                         final FupsTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public final CardView cardView;

    public final FupsTextView titleText;

    public final FupsTextView descriptionText;

    /**
     * Null until a subclass assigns it; not read in this class.
     */
    protected UpgradeRequiredStepSection upgradeRequiredStepSection;
}
