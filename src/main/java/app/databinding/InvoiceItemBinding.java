/*
 * Holds the views of an invoice row as public final fields: a FupsTextView, four Guidelines, two
 * plain TextViews and a CircleImageView. Besides the InvoiceItemSection model it carries a
 * HandlerInterface, so subclasses can bind both the row data and a handler. Both start null
 * because the constructor sets neither.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection;

public abstract class InvoiceItemBinding extends ViewDataBinding {
    public final FupsTextView avatarImage;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline textView;
    public final TextView amountText;
    public final TextView titleText;
    public final CircleImageView str;
    protected InvoiceItemSection section;
    /**
     * Kept apart from section so that subclasses can set the two independently.
     */
    protected HandlerInterface handler;

    protected InvoiceItemBinding(Object _bindingComponent,
                                 View _root, int _localFieldCount, FupsTextView avatarImage, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline textView, TextView amountText, TextView titleText, CircleImageView str) {
        // Framework arguments go to the base class first, and only then is each view field
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.textView = textView;
        this.amountText = amountText;
        this.titleText = titleText;
        this.str = str;
    }
}
