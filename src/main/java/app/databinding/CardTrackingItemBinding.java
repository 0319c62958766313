/*
 * Holds direct references to the four views of a card tracking row, plus a slot for the
 * CardTrackingItemSection it shows. A subclass passes the views in once through the constructor,
 * and the base ViewDataBinding handles binding from then on.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.CardTrackingItemSection;

public abstract class CardTrackingItemBinding extends ViewDataBinding {

    public final FupsTextView titleText;

    public final FupsTextView valueText;

    public final ConstraintLayout rootLayout;

    public final IconView trackingIcon;

    /**
     * Protected and never assigned in this class, so it starts null and only subclass or
     * same-package code can give it a value.
     */
    protected CardTrackingItemSection cardTrackingItemSection;

    protected CardTrackingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsTextView titleText
            , FupsTextView valueText
            , ConstraintLayout rootLayout
            , IconView trackingIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.rootLayout = rootLayout;
        this.trackingIcon = trackingIcon;
    }
}
