/*
 * Abstract data-binding holder for a share-money progress row: a ProgressBar, a
 * MoneyAmountTextView and min, max and percent FupsTextViews. The constructor stores the five
 * views in final fields, and a subclass keeps the bound WalletShareMoneyProgressBarItemSection in
 * the protected field and writes its values into them.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.WalletShareMoneyProgressBarItemSection;

public abstract class WalletShareMoneyProgressBarItemBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MoneyAmountTextView amountText;
    @NonNull
    public final FupsTextView minText;
    @NonNull
    public final FupsTextView maxText;
    @NonNull
    public final FupsTextView percentText;
    /**
     * Null until a subclass assigns it; this class neither reads nor writes it.
     */
    protected WalletShareMoneyProgressBarItemSection section;

    protected WalletShareMoneyProgressBarItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressBar progressBar, MoneyAmountTextView amountText,
            FupsTextView minText, FupsTextView maxText, FupsTextView percentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.amountText = amountText;
        this.minText = minText;
        this.maxText = maxText;
        this.percentText = percentText;
    }
}
