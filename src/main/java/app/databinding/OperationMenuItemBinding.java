/*
 * Holds the views of a tappable operation menu row (an icon, a title, an arrow icon, a separator,
 * four guidelines and the root layout) plus the section and handler bound to it; the concrete
 * subclass fills both variables and routes row clicks to the handler.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection;

public abstract class OperationMenuItemBinding extends ViewDataBinding {

    public final IconView billPaymentMenuItemArrowIcon;

    public final IconView icon;

    public final View billPaymentMenuItemSeparator;

    public final FupsTextView titleText;

    public final Guideline fupsApplyCardItemGdlBottomEdge;

    public final Guideline fupsApplyCardItemGdlEndEdge;

    public final Guideline fupsApplyCardItemGdlStartEdge;

    public final Guideline fupsApplyCardItemGdlTopEdge;

    public final ConstraintLayout rootLayout;

    /**
     * Read by the subclass for the icon source and title key and passed to the handler on a click;
     * when null, the icon and title are bound to null.
     */
    protected OperationMenuItemSection mSection;

    /**
     * Stays null until set, and a click with no handler does nothing.
     */
    protected HandlerInterface mHandler;

    /**
     * The parameter order (icon and title first, rootLayout last) differs from the field
     * declarations, and the four guidelines share a type, so swapping two guideline arguments
     * would compile but attach the wrong views.
     */
    protected OperationMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IconView icon, FupsTextView titleText, IconView billPaymentMenuItemArrowIcon,
        View billPaymentMenuItemSeparator, Guideline fupsApplyCardItemGdlBottomEdge,
        Guideline fupsApplyCardItemGdlEndEdge, Guideline fupsApplyCardItemGdlStartEdge,
        Guideline fupsApplyCardItemGdlTopEdge, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billPaymentMenuItemArrowIcon = billPaymentMenuItemArrowIcon;
        this.icon = icon;
        this.titleText = titleText;
        this.billPaymentMenuItemSeparator = billPaymentMenuItemSeparator;
        this.fupsApplyCardItemGdlBottomEdge = fupsApplyCardItemGdlBottomEdge;
        this.fupsApplyCardItemGdlEndEdge = fupsApplyCardItemGdlEndEdge;
        this.fupsApplyCardItemGdlStartEdge = fupsApplyCardItemGdlStartEdge;
        this.fupsApplyCardItemGdlTopEdge = fupsApplyCardItemGdlTopEdge;
        this.rootLayout = rootLayout;
    }
}
