/*
 * Holds the views of an outgoing wallet sharing row (root, name, avatar, amount, date and status)
 * together with its WalletOutGoingSharingItemSection, and exposes that section through getSection.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.share.WalletOutGoingSharingItemSection;

public abstract class WalletSharingItemBinding extends ViewDataBinding {

	protected WalletOutGoingSharingItemSection sharingSection;

	public final View rootView;

	public final android.widget.TextView nameView;

	public final com.cyvorix.fups.core.view.view.CircleImageView avatarView;

	public final android.widget.TextView amountText;

	public final android.widget.TextView dateText;

	public final android.widget.TextView statusText;

	protected WalletSharingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView,android.widget.TextView nameView,com.cyvorix.fups.core.view.view.CircleImageView avatarView,android.widget.TextView amountText,android.widget.TextView dateText,android.widget.TextView statusText) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.rootView = rootView;
		this.nameView = nameView;
		this.avatarView = avatarView;
		this.amountText = amountText;
		this.dateText = dateText;
		this.statusText = statusText;
    }

	/**
	 * Returns the stored section as it is, or null if none was assigned.
	 */
	public WalletOutGoingSharingItemSection getSection() {
		return sharingSection;
	}
}
