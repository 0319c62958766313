/*
 * Gives an operation menu item typed access to its views: an icon, a title, an action button, a
 * divider, a root ConstraintLayout and four Guideline views named top, middle, bottom and end. It
 * also keeps a slot for the menu item's section model. The constructor sets every view field once.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection;

public abstract class ItemOperationMenuBinding extends ViewDataBinding {

    public final Guideline topGuideline;

    public final ConstraintLayout rootLayout;

    public final Guideline bottomGuideline;

    public final IconButton actionButton;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    public final View divider;

    public final Guideline middleGuideline;

    public final IconView iconView;

    public final FupsTextView titleText;

    public final Guideline endGuideline;
    /**
     * Not set by the constructor, so it is null until a subclass assigns it.
     */
    protected OperationMenuItemSection operationMenuItem;


    /**
     * Stores each argument in the field of the same name. vId is passed to ViewDataBinding and is
     * not kept here.
     */
    protected ItemOperationMenuBinding(Object bindingComponent, View v, int vId ,Guideline topGuideline ,ConstraintLayout rootLayout ,Guideline bottomGuideline ,IconButton actionButton ,View divider ,Guideline middleGuideline ,IconView iconView ,FupsTextView titleText ,Guideline endGuideline) {
        super(bindingComponent, v, vId);
        this.topGuideline = topGuideline;
        this.rootLayout = rootLayout;
        this.bottomGuideline = bottomGuideline;
        this.actionButton = actionButton;
        this.divider = divider;
        this.middleGuideline = middleGuideline;
        this.iconView = iconView;
        this.titleText = titleText;
        this.endGuideline = endGuideline;
    }

}
