package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.BankIbanItemSection;

/**
 * Base for the bank IBAN item binding, holding an icon, the IBAN text and the section.
 */
public abstract class BankIbanItemBinding extends ViewDataBinding {

    protected BankIbanItemSection section;

    // views
    public final AppCompatImageView iconView;
    public final FupsTextView ibanText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; views are final.
     */
    protected BankIbanItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , FupsTextView ibanText
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.iconView = iconView;
        this.ibanText = ibanText;
    }
}
