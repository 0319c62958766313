/*
 * Data-binding holder for the money amount edit text layout, exposing its title, divider, icon,
 * amount and currency texts, input field, input layout and hint as final fields. It holds no bound
 * section; instead it offers static factories that inflate the layout themselves. inflate
 * delegates to inflateWithComponent with the default binding component, which inflates
 * R.layout.money_amount_edit_text through ViewDataBinding and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public abstract class MoneyAmountEditTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final IconView iconView;
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final FupsTextView currencyText;
    @NonNull
    public final TextInputEditText amountInput;
    @NonNull
    public final ConstraintLayout inputLayout;
    @NonNull
    public final FupsTextView hintText;

    /**
     * Each view is stored exactly as given; the constructor does no lookup of its own.
     */
    protected MoneyAmountEditTextBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText,
            View divider, ConstraintLayout contentLayout, IconView iconView,
            AppCompatTextView amountText, FupsTextView currencyText,
            TextInputEditText amountInput, ConstraintLayout inputLayout, FupsTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.amountInput = amountInput;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
    }

    /**
     * Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root, and
     * root may be null.
     */
    @NonNull
    public static MoneyAmountEditTextBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoneyAmountEditTextBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast succeeds only if the binding ViewDataBinding creates for this layout is this
        // type or a subclass of it; otherwise a ClassCastException is thrown.
        return (MoneyAmountEditTextBaseBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.money_amount_edit_text, root, attachToRoot, component);
    }
}
