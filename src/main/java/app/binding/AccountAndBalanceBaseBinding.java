/*
 * Abstract binding base that exposes a label and a balance view as public fields and keeps the
 * bound AccountAndBalanceSection for subclasses; the constructor passes the field count to
 * ViewDataBinding and then stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection;

public abstract class AccountAndBalanceBaseBinding extends ViewDataBinding {

    public final FupsTextView balanceView;
    public final TextView labelView;
    protected AccountAndBalanceSection section;

    protected AccountAndBalanceBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView labelView
            , FupsTextView balanceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.balanceView = balanceView;
        this.labelView = labelView;
    }
}
