/*
 * Abstract data binding for a bill-payment institution row: it keeps five view references and a
 * section item for subclasses to use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.section.billpayment.AutoBillPaymentInstitutionItemSection;

public abstract class AutoBillPaymentInstitutionItemBinding extends ViewDataBinding {

    /**
     * Hands the binding component, root and localFieldCount to ViewDataBinding before storing the
     * views; each reference is kept as given, with no null check.
     */
    protected AutoBillPaymentInstitutionItemBinding(Object bindingComponent, View root, int localFieldCount, FupsTextView titleText, IconView iconView, FupsTextView subtitleText, FupsTextView amountText, FupsTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.statusText = statusText;
    }

    public final FupsTextView titleText;
    public final IconView iconView;
    public final FupsTextView subtitleText;
    public final FupsTextView amountText;
    public final FupsTextView statusText;
    /**
     * Nothing in this class assigns item, so it stays null until a subclass sets it.
     */
    protected AutoBillPaymentInstitutionItemSection item;
}
