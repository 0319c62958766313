/*
 * Gives an operation menu item that shows an avatar typed access to its views: title, subtitle,
 * value and badge texts, an avatar image, a badge view, an action button, a divider, a root
 * ConstraintLayout and four Guideline views. It also reserves a slot for the item's section model.
 * All view fields are final and are set once in the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection;

public abstract class ItemOperationMenuWithAvatarBinding extends ViewDataBinding {

    public final Guideline topGuideline;

    public final ConstraintLayout rootLayout;

    public final FupsTextView titleText;

    public final Guideline middleGuideline;

    public final IconButton actionButton;

    public final FupsTextView subtitleText;

    public final View divider;

    public final Guideline bottomGuideline;

    public final CircleImageView avatarImage;

    /**
     * Typed only as View, unlike badgeText, so callers get just View methods on it.
     */
    public final View badgeView;

    public final FupsTextView badgeText;

    public final Guideline endGuideline;

    public final FupsTextView valueText;
    /**
     * Uses the same section type as ItemOperationMenuBinding. The constructor leaves it null until
     * a subclass sets it.
     */
    protected OperationMenuItemSection menuItem;


    /**
     * The thirteen view arguments are copied into the fields of the same name. vId is forwarded to
     * ViewDataBinding.
     */
    protected ItemOperationMenuWithAvatarBinding(Object bindingComponent, View v, int vId ,Guideline topGuideline ,ConstraintLayout rootLayout ,FupsTextView titleText ,Guideline middleGuideline ,IconButton actionButton ,FupsTextView subtitleText ,View divider ,Guideline bottomGuideline ,CircleImageView avatarImage ,View badgeView ,FupsTextView badgeText ,Guideline endGuideline ,FupsTextView valueText) {
        super(bindingComponent, v, vId);
        this.topGuideline = topGuideline;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.middleGuideline = middleGuideline;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.bottomGuideline = bottomGuideline;
        this.avatarImage = avatarImage;
        this.badgeView = badgeView;
        this.badgeText = badgeText;
        this.endGuideline = endGuideline;
        this.valueText = valueText;
    }

}
