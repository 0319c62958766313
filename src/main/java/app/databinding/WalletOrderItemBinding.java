/*
 * Holds the icon, title, subtitle and status views of a wallet order row and the section a
 * concrete subclass binds to them through mItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.wallet.WalletOrderItemSection;

public abstract class WalletOrderItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final FupsTextView statusText;

    public final FupsTextView subtitleText;

    public final FupsTextView titleText;

    protected WalletOrderItemSection mItem;

    /**
     * The three text views share a type, so callers must keep the order statusText, subtitleText,
     * titleText; mItem stays null until a subclass assigns it.
     */
    protected WalletOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView iconImage, FupsTextView statusText, FupsTextView subtitleText,
        FupsTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
