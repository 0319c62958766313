/*
 * Base binding for a currency card layout: it keeps final references to the shadowed card, the
 * badge icon and the name and balance text views, plus a protected section field that a subclass
 * fills and binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.cardview.CurrencyCardViewSection;

public abstract class CurrencyCardBinding extends ViewDataBinding {
    @NonNull
    public final CardViewWithShadow cardShadow;
    @NonNull
    public final CircleBadgeImageView currencyIcon;
    @NonNull
    public final FupsTextView nameText;
    @NonNull
    public final FupsTextView balanceText;
    /**
     * Section data for the card; it stays null until a subclass assigns it.
     */
    protected CurrencyCardViewSection currencyCard;

    /**
     * _localFieldCount goes to the ViewDataBinding base, which sizes its observer slots from it;
     * the views are stored as given.
     */
    protected CurrencyCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardViewWithShadow cardShadow, CircleBadgeImageView currencyIcon, FupsTextView nameText
            , FupsTextView balanceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardShadow = cardShadow;
        this.currencyIcon = currencyIcon;
        this.nameText = nameText;
        this.balanceText = balanceText;
    }
}
