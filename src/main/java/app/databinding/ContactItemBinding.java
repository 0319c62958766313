/*
 * Binds one contact row. The constructor stores the button, avatar, name and container views as
 * public final fields. The ContactItemSection and HandlerInterface are protected variables for
 * subclass code to fill, and only the section can be read from outside, through
 * getContactItemSection.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection;
import com.cyvorix.handler.base.HandlerInterface;

public abstract class ContactItemBinding extends ViewDataBinding {

    protected ContactItemSection contactItemSection;

    public final IconButton actionButton;

    /**
     * No getter exposes this handler, so only subclasses and same-package code can reach it.
     */
    protected HandlerInterface handler;

    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final RelativeLayout containerLayout;

    protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IconButton actionButton
            , CircleImageView avatarImage
            , TextView nameText
            , RelativeLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.containerLayout = containerLayout;
    }

    /**
     * Returns the field as it stands, which is null if nothing has assigned it yet.
     */
    public ContactItemSection getContactItemSection() {
        return contactItemSection;
    }
}
