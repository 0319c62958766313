/*
 * Base binding for a subscription item row: title, price and period text views, an icon image and
 * a divider, plus protected section and handler fields left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.SubscriptionItemSection;

public abstract class SubscriptionItemBinding extends ViewDataBinding {
    @NonNull
    public final FupsTextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final CircleImageView iconImage;
    @NonNull
    public final FupsTextView priceText;
    @NonNull
    public final FupsTextView periodText;
    /**
     * Both fields start as null and have no accessors here; only a subclass sets or reads them.
     */
    protected SubscriptionItemSection subscriptionItem;
    protected HandlerInterface handler;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding, then keeps the
     * five views as given.
     */
    protected SubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsTextView titleText, View divider, CircleImageView iconImage, FupsTextView priceText
            , FupsTextView periodText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.periodText = periodText;
    }
}
