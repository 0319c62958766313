package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountEditText;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.section.currency.CurrencyExchangeSection;

/**
 * A data binding helper class that provide the views for the layout.
 */
public abstract class CurrencyExchangeBinding extends ViewDataBinding {
    @NonNull
    public final MoneyAmountEditText fromAmountEdit;
    @NonNull
    public final IconView swapIcon;
    @NonNull
    public final MoneyAmountEditText toAmountEdit;

    /**
     * This field is nullable, and this class never assigns it, so it is unset after construction.
     */
    @Nullable
    protected CurrencyExchangeSection currencyExchangeSection;

    /**
     * Instantiates the binding for a {@link CurrencyExchangeSection} layout.
     *
     * @param bindingComponent A default binding component needed for super call.
     * @param root A default root view needed for super call.
     * @param localFieldCount A default local field count needed for super call.
     * @param fromAmountEdit A field to handle the source currency part of the section.
     * @param swapIcon The swap icon of the section.
     * @param toAmountEdit A field to handle the destination currency part of the section.
     */
    protected CurrencyExchangeBinding(Object bindingComponent,
                                      View root,
                                      int localFieldCount,
                                      @NonNull MoneyAmountEditText fromAmountEdit,
                                      @NonNull IconView swapIcon,
                                      @NonNull MoneyAmountEditText toAmountEdit) {
        // Both amount fields share a type. The source comes first, the swap icon second and the
        // destination last, so a swap still compiles.
        super(bindingComponent, root, localFieldCount);
        this.fromAmountEdit = fromAmountEdit;
        this.swapIcon = swapIcon;
        this.toAmountEdit = toAmountEdit;
    }
}
