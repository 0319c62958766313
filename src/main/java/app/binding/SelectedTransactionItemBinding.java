/*
 * Gives a subclass the views of a selected transaction row: an outer ConstraintLayout, a
 * CardViewWithShadow, an inner ConstraintLayout, a CircleBadgeImageView and four TextViews. The
 * constructor stores each one in a final public field. selectedTransactionSection is the
 * SelectedTransactionItemSection a subclass binds to them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.viewmodel.transaction.SelectedTransactionItemSection;

public abstract class SelectedTransactionItemBinding extends ViewDataBinding {
    /**
     * The two ConstraintLayouts and the four TextViews share types, so a swapped argument among
     * them still compiles; the order is root layout, card, content layout, badge, then title,
     * subtitle, amount and date.
     */
    protected SelectedTransactionItemBinding(final Object _bindingComponent,
                                             final View _root, final int _localFieldCount,
                                             final ConstraintLayout rootLayout,
                                             final CardViewWithShadow shadowCard,
                                             final ConstraintLayout contentLayout,
                                             final CircleBadgeImageView badgeImage,
                                             final TextView titleText,
                                             final TextView subtitleText,
                                             final TextView amountText,
                                             final TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shadowCard = shadowCard;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    public final ConstraintLayout rootLayout;

    public final CardViewWithShadow shadowCard;

    /**
     * The second ConstraintLayout parameter, distinct from rootLayout.
     */
    public final ConstraintLayout contentLayout;

    public final CircleBadgeImageView badgeImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView amountText;

    public final TextView dateText;

    /**
     * Null until a subclass assigns it; nothing here reads it.
     */
    protected SelectedTransactionItemSection selectedTransactionSection;
}
