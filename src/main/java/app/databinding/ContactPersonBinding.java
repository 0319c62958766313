/*
 * Holds the views of one contact row (name, phone and email text, an avatar, a divider, a
 * background and an action button) along with the bound section and handler.
 * ContactPersonBindingImpl passes the views in through the constructor and sets mSection and
 * mHandler.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.PersonViewItemSection;

abstract public class ContactPersonBinding extends ViewDataBinding {

    public final FupsTextView nameText;

    public final FupsTextView phoneText;

    public final FupsTextView emailText;

    public final CircleImageView avatarImage;

    public final View divider;

    public final View background;

    public final IconButton actionButton;

    protected HandlerInterface mHandler;

    protected PersonViewItemSection mSection;

    /**
     * localFieldCount is handed unchanged to ViewDataBinding; the views are assigned once here and
     * never change.
     */
    protected ContactPersonBinding(Object component, View root, int localFieldCount, FupsTextView nameText, FupsTextView phoneText, FupsTextView emailText, CircleImageView avatarImage, View divider, View background, IconButton actionButton) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.background = background;
        this.actionButton = actionButton;
    }

    /**
     * Returns mSection as last set, or null before any section is bound.
     */
    public PersonViewItemSection getSection() {
        return mSection;
    }

}
