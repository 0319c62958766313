/*
 * Abstract binding for the small_money_amount_edit_text layout, exposing a container, an input
 * layout, an icon, a currency label, a hint, a Material TextInputEditText and an amount layout. It
 * has no section variable, so callers work with these views directly after inflating through the
 * static helpers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public abstract class SmallMoneyAmountEditTextBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ConstraintLayout inputLayout;
    public final IconView icon;
    public final AppCompatTextView currencyText;
    public final FupsTextView hintText;
    public final TextInputEditText editText;
    public final ConstraintLayout amountLayout;

    /**
     * Delegates to the four-argument form with the default DataBindingComponent.
     */
    public static SmallMoneyAmountEditTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        boolean z = attachToRoot;
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SmallMoneyAmountEditTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        // Casts whatever inflateInternal returns for this layout; with attachToRoot true the
        // inflated root is also added to viewGroup.
        return (SmallMoneyAmountEditTextBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.small_money_amount_edit_text, viewGroup, attachToRoot, obj);
    }

    /**
     * The three ConstraintLayout arguments are told apart only by order: the first is container,
     * the second inputLayout and the last amountLayout.
     */
    protected SmallMoneyAmountEditTextBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, IconView iconView, AppCompatTextView appCompatTextView, FupsTextView fupsTextView, TextInputEditText textInputEditText, ConstraintLayout constraintLayout3) {
        super(obj, view, localFieldCount);
        this.container = constraintLayout;
        this.inputLayout = constraintLayout2;
        this.icon = iconView;
        this.currencyText = appCompatTextView;
        this.hintText = fupsTextView;
        this.editText = textInputEditText;
        this.amountLayout = constraintLayout3;
    }
}
