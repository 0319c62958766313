/*
 * Keeps the name, avatar, divider, share, amount and status views of one wallet-sharing row. It
 * also holds a WalletSharingInfoItemSection slot for subclasses or app.binding classes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.share.WalletSharingInfoItemSection;

public abstract class WalletSharingInfoItemBinding extends ViewDataBinding {


    public final TextView nameText;

    public final CircleImageView avatarView;

    public final View divider;

    public final TextView shareText;

    public final TextView amountText;

    public final TextView statusText;

    protected WalletSharingInfoItemSection section;

    /**
     * Four of the six views are TextViews told apart only by position: name first, then share,
     * amount and status after the avatar and divider. Arguments must therefore follow the
     * parameter list exactly.
     */
    protected WalletSharingInfoItemBinding(
            Object component,
            View root,
            int localFieldCount,
            TextView nameText,
            CircleImageView avatarView,
            View divider,
            TextView shareText,
            TextView amountText,
            TextView statusText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.divider = divider;
        this.shareText = shareText;
        this.amountText = amountText;
        this.statusText = statusText;
    }

}
