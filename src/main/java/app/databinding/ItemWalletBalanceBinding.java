/*
 * Gives a wallet balance item typed access to its views: an icon image, title, balance and
 * subtitle texts, an action image button, and start and end Guideline views. It also keeps a slot
 * for the balance item's section model. The protected constructor sets the seven final view fields
 * once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.WalletBalanceItemSection;

public abstract class ItemWalletBalanceBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final FupsTextView titleText;

    public final FupsTextView balanceText;

    public final FupsTextView subtitleText;

    public final AppCompatImageButton actionButton;

    public final Guideline startGuideline;

    public final Guideline endGuideline;
    /**
     * Stays null after construction until a subclass assigns it, since the constructor does not
     * touch it.
     */
    protected WalletBalanceItemSection walletBalanceItem;


    /**
     * Each argument goes into the matching field. vId is passed unchanged to ViewDataBinding.
     */
    protected ItemWalletBalanceBinding(Object bindingComponent, View v, int vId ,AppCompatImageView iconImage ,FupsTextView titleText ,FupsTextView balanceText ,FupsTextView subtitleText ,AppCompatImageButton actionButton ,Guideline startGuideline ,Guideline endGuideline) {
        super(bindingComponent, v, vId);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.balanceText = balanceText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

}
