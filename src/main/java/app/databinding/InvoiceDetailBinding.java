/*
 * Abstract data-binding base for an invoice detail row that keeps two guidelines and eight text
 * views in final fields and holds an item for a generated subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection;

public abstract class InvoiceDetailBinding extends ViewDataBinding {

    public final Guideline bottomEdge;

    public final FupsTextView labelText;

    public final FupsTextView valueText;

    public final Guideline topEdge;

    public final FupsTextView noteText;

    public final FupsTextView statusText;

    public final FupsTextView amountText;

    public final FupsTextView dateText;

    public final FupsTextView referenceText;

    public final FupsTextView totalText;

    protected InvoiceItemSection mItem;

    /**
     * Views are assigned by parameter name, and the parameter order (bottomEdge, topEdge, then the
     * text views) differs from the field order, so a subclass must pass its casts in exactly this
     * sequence.
     */
    protected InvoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline bottomEdge, Guideline topEdge, FupsTextView labelText, FupsTextView valueText,
        FupsTextView noteText, FupsTextView statusText, FupsTextView amountText,
        FupsTextView dateText, FupsTextView referenceText, FupsTextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomEdge = bottomEdge;
        this.labelText = labelText;
        this.valueText = valueText;
        this.topEdge = topEdge;
        this.noteText = noteText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.referenceText = referenceText;
        this.totalText = totalText;
    }
}
