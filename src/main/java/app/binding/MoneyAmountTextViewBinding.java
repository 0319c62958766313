/*
 * Abstract binding for the money_amount_text_view layout with a title and a value TextView; its
 * static inflate methods create the concrete binding through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public abstract  class MoneyAmountTextViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    protected MoneyAmountTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }
    @NonNull
    public static MoneyAmountTextViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoneyAmountTextViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.money_amount_text_view and casts the result; when attachToRoot is true
        // the inflated layout is added to root.
        return (MoneyAmountTextViewBinding)inflateInternal(inflater, R.layout.money_amount_text_view, root, attachToRoot, component);
    }
}
