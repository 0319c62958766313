/*
 * Keeps the title and balance text views of a selected wallet card together with the
 * SelectedWalletSection they show. The constructor sets both views once, and the section starts
 * null with no setter in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.cardview.SelectedWalletSection;

public abstract class SelectedWalletBinding extends ViewDataBinding {
    protected SelectedWalletSection mSelectedWallet;
    public final TextView titleText;
    public final FupsTextView balanceText;

    protected SelectedWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, FupsTextView balanceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.balanceText = balanceText;
    }
}
