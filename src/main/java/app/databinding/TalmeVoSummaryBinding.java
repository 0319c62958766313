/*
 * Abstract binding for a summary block: a divider, a money amount view and four label text views.
 * A protected summary section, set by subclasses, is mapped onto them; no accessors are declared
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TalmeVoSummaryBinding extends ViewDataBinding {
    public final android.view.View dividerView;
    public final com.cyvorix.fups.core.view.input.MoneyAmountTextView amountInput;
    public final com.cyvorix.fups.core.view.view.FupsTextView label1Text;
    public final com.cyvorix.fups.core.view.view.FupsTextView label2Text;
    public final com.cyvorix.fups.core.view.view.FupsTextView label3Text;
    public final com.cyvorix.fups.core.view.view.FupsTextView label4Text;
    protected com.cyvorix.section.cardview.TalmeVoSummarySection mItem;

    /**
     * The four labels share one type and are passed in numbered order. A swapped pair compiles but
     * puts text in the wrong label.
     */
    protected TalmeVoSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View dividerView, com.cyvorix.fups.core.view.input.MoneyAmountTextView amountInput, com.cyvorix.fups.core.view.view.FupsTextView label1Text, com.cyvorix.fups.core.view.view.FupsTextView label2Text, com.cyvorix.fups.core.view.view.FupsTextView label3Text, com.cyvorix.fups.core.view.view.FupsTextView label4Text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.amountInput = amountInput;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
        this.label4Text = label4Text;
    }

}
