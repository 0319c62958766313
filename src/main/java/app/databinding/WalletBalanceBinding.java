/*
 * Abstract base holding the views of one row: two icons, two icon buttons with their layouts, a
 * divider, a frame, a function layout, two guidelines, a money amount view and a label. It also
 * declares one variable, a WalletBalanceItemSection. A subclass locates the views and passes them
 * to the constructor in order. This class only stores them and leaves the variable for the
 * subclass to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.DashboardFunctionLayout;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.WalletBalanceItemSection;

public abstract class WalletBalanceBinding extends ViewDataBinding {

    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final IconButton firstButton;

    public final View divider;

    public final IconButton secondButton;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final FrameLayout frameLayout;

    public final DashboardFunctionLayout functionLayout;

    public final Guideline topEdge;

    public final Guideline bottomEdge;

    public final MoneyAmountTextView amountText;

    public final FupsTextView labelText;

    /**
     * Protected and never assigned in this class, so it is null until subclass or same-package
     * code sets it.
     */
    protected WalletBalanceItemSection walletItem;

    /**
     * Several parameters come in pairs of the same type (two image views, two icon buttons, two
     * linear layouts, two guidelines), so a swapped pair still compiles. Subclasses must match
     * this order.
     */
    protected WalletBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatImageView iconFirst,
                                   AppCompatImageView iconSecond,
                                   IconButton firstButton,
                                   View divider,
                                   IconButton secondButton,
                                   LinearLayout firstLayout,
                                   LinearLayout secondLayout,
                                   FrameLayout frameLayout,
                                   DashboardFunctionLayout functionLayout,
                                   Guideline topEdge,
                                   Guideline bottomEdge,
                                   MoneyAmountTextView amountText,
                                   FupsTextView labelText) {
        // _localFieldCount is the number of observable slots the subclass will register with
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.firstButton = firstButton;
        this.divider = divider;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.frameLayout = frameLayout;
        this.functionLayout = functionLayout;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.amountText = amountText;
        this.labelText = labelText;
    }
}
