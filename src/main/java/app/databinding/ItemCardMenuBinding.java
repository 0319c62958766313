/*
 * Gives a card menu item typed access to its CardFunctionLayout, and keeps a slot for the item's
 * section model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.CardFunctionLayout;
import com.cyvorix.model.poko.recyclerview.item.CardMenuItemSection;

public abstract class ItemCardMenuBinding extends ViewDataBinding {

    public final CardFunctionLayout cardFunctionLayout;
    /**
     * Left unset by the constructor, so it is null until a subclass assigns it.
     */
    protected CardMenuItemSection cardMenuItem;


    protected ItemCardMenuBinding(Object bindingComponent, View v, int vId ,CardFunctionLayout cardFunctionLayout) {
        super(bindingComponent, v, vId);
        this.cardFunctionLayout = cardFunctionLayout;
    }

}
