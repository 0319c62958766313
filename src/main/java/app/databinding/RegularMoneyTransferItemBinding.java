/*
 * Holds the views of a money transfer list row (avatar, title, subtitle, amount, date and status)
 * plus the section and handler a subclass binds to it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.section.wallet.RegularMoneyTransferItemSection;

public abstract class RegularMoneyTransferItemBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;

    public final AppCompatTextView amountText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Unassigned here and null until a subclass sets it, as is mHandler below.
     */
    protected RegularMoneyTransferItemSection mItem;

    protected HandlerInterface mHandler;

    /**
     * Arguments come in a different order from the fields, with amountText first and avatarImage
     * third; the five text views share a type, so two swapped arguments would compile and show
     * data in the wrong place.
     */
    protected RegularMoneyTransferItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView amountText, AppCompatTextView dateText,
        CircleImageView avatarImage, AppCompatTextView statusText, AppCompatTextView titleText,
        AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
