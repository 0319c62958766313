/*
 * Declares the bound view fields for a menu-card item, which are a label text, a value text and
 * the card, and holds the section the implementation subclass binds from.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection;

public abstract class CustomerSubscriptionSectionBinding extends ViewDataBinding {
    @NonNull
    public final FupsTextView labelText;
    @NonNull
    public final FupsTextView valueText;
    @NonNull
    public final CardView menuCard;
    /**
     * Assigned by CustomerSubscriptionSectionBindingImpl.setSection and read there in
     * executeBindings.
     */
    protected OperationMenuItemSection operationMenuItem;

    protected CustomerSubscriptionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsTextView labelText, FupsTextView valueText, CardView menuCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.menuCard = menuCard;
    }
}
