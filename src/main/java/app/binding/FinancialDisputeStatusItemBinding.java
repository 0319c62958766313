/*
 * Abstract binding for a dispute status row, exposing a shadowed card, a title, an icon and an
 * amount text that a FinancialDisputeStatusItemSection drives.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.FinancialDisputeStatusItemSection;

public abstract class FinancialDisputeStatusItemBinding extends ViewDataBinding {
    protected FinancialDisputeStatusItemSection section;
    public final CardViewWithShadow card;
    public final FupsTextView title;
    public final IconView icon;
    public final FupsTextView amount;

    /**
     * The two FupsTextView arguments are told apart only by position: the first becomes title and
     * the second amount, so a subclass passing them swapped would show each value in the other
     * view.
     */
    protected FinancialDisputeStatusItemBinding(Object bindingComponent, View view, int localFieldCount, CardViewWithShadow cardViewWithShadow, FupsTextView fupsTextView, IconView iconView, FupsTextView fupsTextView2) {
        super(bindingComponent, view, localFieldCount);
        this.card = cardViewWithShadow;
        this.title = fupsTextView;
        this.icon = iconView;
        this.amount = fupsTextView2;
    }
}
