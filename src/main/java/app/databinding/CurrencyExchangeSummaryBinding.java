/*
 * Keeps typed references to the views of a currency exchange summary card, along with the
 * CurrencyExchangeSummaryCardViewSection it shows. The constructor fixes each view once. The
 * section field starts null and has no setter in this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.currency.CurrencyExchangeSummaryCardViewSection;

public abstract class CurrencyExchangeSummaryBinding extends ViewDataBinding {
    protected CurrencyExchangeSummaryCardViewSection mCurrencyExchangeSummary;
    public final CardViewWithShadow cardView;
    public final FupsTextView titleText;
    public final FupsTextView valueText;
    public final View divider;
    public final FupsTextView rateText;
    public final FupsTextView changeText;

    /**
     * Four of the parameters are FupsTextView, so they must arrive in field order: title, value,
     * rate, then change.
     */
    protected CurrencyExchangeSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, CardViewWithShadow cardView, FupsTextView titleText, FupsTextView valueText, View divider, FupsTextView rateText, FupsTextView changeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
        this.rateText = rateText;
        this.changeText = changeText;
    }
}
