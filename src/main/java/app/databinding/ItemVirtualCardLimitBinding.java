/*
 * Gives a virtual card limit item typed access to an icon, a circular avatar image, a title and a
 * value text, and keeps a slot for the limit item's section model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.VirtualCardLimitItemSection;

public abstract class ItemVirtualCardLimitBinding extends ViewDataBinding {

    public final IconView iconView;

    public final CircleImageView avatarImage;

    public final FupsTextView titleText;

    public final FupsTextView valueText;
    /**
     * Not assigned by the constructor, so it is null until a subclass sets it.
     */
    protected VirtualCardLimitItemSection limitItem;


    protected ItemVirtualCardLimitBinding(Object bindingComponent, View v, int vId ,IconView iconView ,CircleImageView avatarImage ,FupsTextView titleText ,FupsTextView valueText) {
        super(bindingComponent, v, vId);
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
