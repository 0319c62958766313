/*
 * Wraps the money-limit progress layout: a title, a ProgressBar, an amount and a detail line
 * inside a ConstraintLayout. Unlike the other bindings in this package it has no section field and
 * can create itself. inflate picks the default data binding component and hands off to
 * inflateWithComponent. That method inflates R.layout.money_limit_progress_bar through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class MoneyLimitProgressBarBinding extends ViewDataBinding {


    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final TextView titleText;

    public final ProgressBar progressBar;

    public final TextView amountText;

    public final FupsTextView detailText;

    protected MoneyLimitProgressBarBinding(
            Object component,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            TextView titleText,
            ProgressBar progressBar,
            TextView amountText,
            FupsTextView detailText) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.amountText = amountText;
        this.detailText = detailText;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters, following LayoutInflater's contract.
     */
    public static MoneyLimitProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoneyLimitProgressBarBinding inflateWithComponent(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component) {
        // The cast throws ClassCastException if the binding returned for this layout is not a
        // MoneyLimitProgressBarBinding.
        return (MoneyLimitProgressBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.money_limit_progress_bar, root, attachToRoot, component);
    }

}
