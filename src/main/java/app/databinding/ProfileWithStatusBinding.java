/*
 * Abstract binding for a profile card with an avatar, a status image, and nickname and status text
 * inside a shadowed card view. It keeps the section in a protected field without accessors, so
 * subclasses set it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileWithStatusBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView statusImage;
    public final com.cyvorix.fups.core.view.view.CircleImageView avatarImage;
    public final com.cyvorix.fups.core.view.view.CardViewWithShadow layout;
    public final com.cyvorix.fups.core.view.view.FupsTextView nicknameText;
    public final com.cyvorix.fups.core.view.view.FupsTextView statusText;
    protected com.cyvorix.model.viewModel.card.chatsettings.ProfileWithStatusSection mItem;

    /**
     * layout is the last parameter although it is declared third among the fields. nicknameText
     * comes before statusText.
     */
    protected ProfileWithStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView statusImage, com.cyvorix.fups.core.view.view.CircleImageView avatarImage, com.cyvorix.fups.core.view.view.FupsTextView nicknameText, com.cyvorix.fups.core.view.view.FupsTextView statusText, com.cyvorix.fups.core.view.view.CardViewWithShadow layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusImage = statusImage;
        this.avatarImage = avatarImage;
        this.layout = layout;
        this.nicknameText = nicknameText;
        this.statusText = statusText;
    }

}
