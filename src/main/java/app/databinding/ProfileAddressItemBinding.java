/*
 * Holds the views of an address row, a label, the address text and an edit button placed by four
 * guidelines. It also holds two variables: the ProfileAddressListItemSection shown and a
 * HandlerInterface. Both variables start null and have no setters here; the views are final and
 * fixed by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.controller.card.apply.detail.extension.ProfileAddressListItemSection;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.handler.base.HandlerInterface;

public abstract class ProfileAddressItemBinding extends ViewDataBinding {
    protected ProfileAddressListItemSection mProfileAddressListItem;
    /**
     * A second bound variable, independent of the list item, that starts null.
     */
    protected HandlerInterface mHandler;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final IconButton editButton;
    public final TextView addressText;
    public final TextView labelText;

    /**
     * addressText comes before labelText and both are TextView, so a swap compiles and shows the
     * label and address in each other's place.
     */
    protected ProfileAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, IconButton editButton, TextView addressText, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.editButton = editButton;
        this.addressText = addressText;
        this.labelText = labelText;
    }
}
