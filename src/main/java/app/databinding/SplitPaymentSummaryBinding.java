/*
 * Serves as the base binding for a split payment summary row holding four text views and an icon.
 * It also holds the SplitPaymentSummaryItemSection field that a subclass binds into those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.SplitPaymentSummaryItemSection;

public abstract class SplitPaymentSummaryBinding extends ViewDataBinding {

    @NonNull
    public final FupsTextView firstText;

    @NonNull
    public final FupsTextView secondText;

    @NonNull
    public final IconView icon;

    @NonNull
    public final FupsTextView thirdText;

    @NonNull
    public final FupsTextView fourthText;

    /**
     * This field is left unset here; a subclass assigns it and reads it when binding.
     */
    protected SplitPaymentSummaryItemSection splitPaymentSummarySection;

    /**
     * Only stores the view references and forwards the root and observed-field count; no data
     * reaches the views until a subclass binds the section.
     */
    protected SplitPaymentSummaryBinding(Object bindingComponent, View root, int localFieldCount, FupsTextView firstText, FupsTextView secondText, IconView icon, FupsTextView thirdText, FupsTextView fourthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.icon = icon;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
