/*
 * Abstract data-binding holder for a share information layout with seventeen views: a root
 * constraint layout, two shadowed cards each paired with a constraint layout, six plain TextViews
 * and six FupsTextViews for values such as share count, total, fee and balance. The constructor
 * takes every view in one long parameter list and stores each in a public final field, and a
 * subclass keeps the bound ShareInformationSection in the protected field and fills the views from
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.ShareInformationSection;

public abstract class ShareInformationBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardViewWithShadow summaryCard;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final FupsTextView shareText;
    @NonNull
    public final FupsTextView shareCountText;
    @NonNull
    public final FupsTextView totalText;
    @NonNull
    public final FupsTextView feeText;
    @NonNull
    public final FupsTextView balanceText;
    @NonNull
    public final CardViewWithShadow detailCard;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final FupsTextView detailValueText;
    protected ShareInformationSection section;

    /**
     * A subclass must pass views in exactly this order; since many parameters share a type,
     * swapping two TextViews would still compile and bind text to the wrong view.
     */
    protected ShareInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, CardViewWithShadow summaryCard,
            ConstraintLayout infoLayout, TextView titleText, TextView dateText, TextView amountText,
            TextView statusText, TextView noteText, FupsTextView shareText,
            FupsTextView shareCountText, FupsTextView totalText, FupsTextView feeText,
            FupsTextView balanceText, CardViewWithShadow detailCard, ConstraintLayout detailLayout,
            TextView detailText, FupsTextView detailValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.summaryCard = summaryCard;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.shareText = shareText;
        this.shareCountText = shareCountText;
        this.totalText = totalText;
        this.feeText = feeText;
        this.balanceText = balanceText;
        this.detailCard = detailCard;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.detailValueText = detailValueText;
    }
}
