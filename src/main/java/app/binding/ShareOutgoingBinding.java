/*
 * Declares the view fields of an outgoing share row and the section they display. The binding
 * subclass maps views into these fields at construction, then assigns the section and rebinds from
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.share.ShareOutgoingItemSection;

/**
 * Holds the avatar, badge, name, amount and share button of an outgoing share row.
 */
public abstract  class ShareOutgoingBinding extends ViewDataBinding {
    /**
     * The subclass fills this from the id-only slot 7, so no expression writes to it.
     */
    @NonNull
    public final CircleBadgeImageView badgeAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton shareButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView amountText;
    /**
     * Assigned by the subclass's setSection and read again at each rebind and share click.
     */
    @Nullable
    protected ShareOutgoingItemSection ShareOutgoingItemSection;

    /**
     * _localFieldCount sizes the observer slots. The subclass passes 1, matching its single
     * registration at id 0.
     */
    protected ShareOutgoingBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleBadgeImageView badgeAvatar, androidx.appcompat.widget.AppCompatButton shareButton, TextView nameText, CircleImageView avatarImage, TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeAvatar = badgeAvatar;
        this.shareButton = shareButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.amountText = amountText;
    }

    /**
     * Returns null until a section has been assigned, so callers must check before use.
     */
    public ShareOutgoingItemSection getShareOutgoingItemSection() {
        return ShareOutgoingItemSection;
    }

}
