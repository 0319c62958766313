/*
 * Holds the views of a chat user info layout (name, verified icon, avatar, subtitle and time)
 * together with the ChatMessageUserInfoSection they show. It is abstract over ViewDataBinding, so
 * a subclass supplies the views and writes the section into them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.chat.ChatMessageUserInfoSection;

public abstract class ChatUserInfoBinding extends ViewDataBinding {

	/**
	 * Protected so a subclass can set and read it; it is null until assigned.
	 */
	protected ChatMessageUserInfoSection chatUserInfo;

	public final com.cyvorix.fups.core.view.view.FupsTextView nameView;

	public final com.cyvorix.fups.core.view.view.IconView verifiedIcon;

	public final com.cyvorix.fups.core.view.view.CircleImageView avatarView;

	public final com.cyvorix.fups.core.view.view.FupsTextView subtitleView;

	public final com.cyvorix.fups.core.view.view.FupsTextView timeView;

	protected ChatUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.view.FupsTextView nameView,com.cyvorix.fups.core.view.view.IconView verifiedIcon,com.cyvorix.fups.core.view.view.CircleImageView avatarView,com.cyvorix.fups.core.view.view.FupsTextView subtitleView,com.cyvorix.fups.core.view.view.FupsTextView timeView) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.nameView = nameView;
		this.verifiedIcon = verifiedIcon;
		this.avatarView = avatarView;
		this.subtitleView = subtitleView;
		this.timeView = timeView;
    }
}
