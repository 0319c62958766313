/*
 * Base binding for a group member row: it holds the name, role and status text views and the
 * avatar image, plus a protected user section and handler for a subclass to bind, with a getter
 * for the section.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.groupdetail.GroupDetailUserItemSection;

public abstract class GroupDetailUserItemBinding extends ViewDataBinding {
    @NonNull
    public final FupsTextView nameText;
    @NonNull
    public final FupsTextView roleText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final FupsTextView statusText;
    protected GroupDetailUserItemSection groupDetailUser;
    /**
     * Set and used only by a subclass; no accessor is declared here.
     */
    protected HandlerInterface handler;

    protected GroupDetailUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsTextView nameText, FupsTextView roleText, CircleImageView avatarImage, FupsTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.roleText = roleText;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
    }

    /**
     * Returns the last section a subclass stored, or null before one is set.
     */
    public GroupDetailUserItemSection getGroupDetailUser() {
        return groupDetailUser;
    }
}
