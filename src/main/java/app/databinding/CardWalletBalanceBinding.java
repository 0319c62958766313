/*
 * Holds the views and one bound item for a wallet balance card: a Button and two FupsTextView
 * fields fixed at construction, plus a CardWalletBalanceItemSection variable. Construction first
 * hands the binding component, root view and local field count to ViewDataBinding, and only then
 * stores the three views in the order they are passed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardWalletBalanceBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.Button actionButton;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView balanceText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView currencyText;
    // variables
    protected com.cyvorix.model.poko.recyclerview.item.CardWalletBalanceItemSection mBalanceItem;

    protected CardWalletBalanceBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button actionButton
        , com.cyvorix.fups.core.view.view.FupsTextView balanceText
        , com.cyvorix.fups.core.view.view.FupsTextView currencyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.balanceText = balanceText;
        this.currencyText = currencyText;
    }
}
