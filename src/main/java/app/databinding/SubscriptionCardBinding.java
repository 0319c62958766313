/*
 * Exposes the title, price and period texts and the circular logo image of a subscription card as
 * final fields set once in the constructor. It also keeps a protected SubscriptionCardViewSection
 * slot that stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.subscriptions.SubscriptionCardViewSection;

abstract public class SubscriptionCardBinding extends ViewDataBinding {

    public final FupsTextView titleText;

    public final CircleImageView logoImage;

    public final FupsTextView priceText;

    public final FupsTextView periodText;

    protected SubscriptionCardViewSection mSubscriptionSection;

    protected SubscriptionCardBinding(Object component, View root, int localFieldCount, FupsTextView titleText, CircleImageView logoImage, FupsTextView priceText, FupsTextView periodText) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.priceText = priceText;
        this.periodText = periodText;
    }

}
