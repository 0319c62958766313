/*
 * Abstract binding for a person-sharing row, exposing its ConstraintLayout plus name and amount
 * TextViews and keeping the PersonSharingItemSection it displays.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.share.PersonSharingItemSection;

public abstract class PersonSharingItemBinding extends ViewDataBinding {
    protected PersonSharingItemSection section;
    public final ConstraintLayout layout;
    public final TextView nameText;
    public final TextView amountText;

    /**
     * The first TextView argument becomes nameText and the second amountText, so the subclass must
     * pass them in that order.
     */
    protected PersonSharingItemBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.layout = constraintLayout;
        this.nameText = textView;
        this.amountText = textView2;
    }
}
