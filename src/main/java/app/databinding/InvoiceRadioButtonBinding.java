/*
 * Gives typed access to the title, subtitle and amount texts, the check box and the divider of an
 * invoice radio row. It also reserves protected slots for a handler and an item that a subclass
 * binds into those views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.viewModel.radio.InvoiceRadioButtonItemSection;

abstract public class InvoiceRadioButtonBinding extends ViewDataBinding {

    public final FupsTextView titleText;

    public final FupsTextView subtitleText;

    public final FupsTextView amountText;

    public final FupsCheckBox checkBox;

    public final View divider;

    /**
     * Handler and item are protected and start null; nothing in this class assigns or reads them,
     * so only a subclass can give them values.
     */
    protected HandlerInterface mHandler;

    protected InvoiceRadioButtonItemSection mItem;

    protected InvoiceRadioButtonBinding(Object component, View root, int localFieldCount, FupsTextView titleText, FupsTextView subtitleText, FupsTextView amountText, FupsCheckBox checkBox, View divider) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.checkBox = checkBox;
        this.divider = divider;
    }

}
