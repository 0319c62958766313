/*
 * Abstract binding for a selectable title row with a radio button and title text. It keeps an item
 * section and a handler in protected fields but declares no accessors, so subclasses decide how
 * they are set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomerHolderNameTitleBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    public final android.widget.TextView titleText;
    protected com.cyvorix.controller.card.apply.detail.CustomerHolderNameTitleItemSection mItem;
    protected com.cyvorix.handler.base.HandlerInterface mHandler;

    protected CustomerHolderNameTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatRadioButton radioButton, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.titleText = titleText;
    }

}
