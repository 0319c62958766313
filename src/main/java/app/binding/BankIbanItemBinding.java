package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.BankIbanItemSection;

/**
 * Data-bound layout binding for a bank IBAN item.
 *
 * The row shows the bank logo in [iconImage] and a label in [ibanText].
 */
public abstract class BankIbanItemBinding extends ViewDataBinding {
    /**
     * Both views are stored as given. The image view type is written fully qualified rather than
     * imported.
     */
    protected BankIbanItemBinding(final Object _bindingComponent,
                                  final View _root, final int _localFieldCount,
                                  final android.widget.ImageView iconImage,
                                  final FupsTextView ibanText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.ibanText = ibanText;
    }

    /**
     * Bank logo for the IBAN row.
     */
    public final android.widget.ImageView iconImage;

    /**
     * Label text of the IBAN row.
     */
    public final FupsTextView ibanText;

    /**
     * Not assigned here; stays null until a subclass sets it.
     */
    protected BankIbanItemSection bankIbanSection;
}
