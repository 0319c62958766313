/*
 * Binds an InvoiceLastUnOrderItemSection to a transaction row: two amount texts, a
 * CircleBadgeImageView, title and description texts, and a divider. setSection registers the
 * section as observable slot 0, and executeBindings registers the section's
 * WalletTransactionResponse as slot 1; change callbacks from either set bits in mDirtyFlags.
 * executeBindings applies section values to the amount, badge and divider views and takes the
 * title and description from the transaction, refreshing each group only when its bits are set.
 * Taps on the row go to onClick, which passes the view and the section to the section's current
 * selection function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleBadgeImageViewBindingAdapters;
import app.adapter.FupsTextViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.InvoiceLastUnOrderItemSection;

public class InvoiceLastUnOrderBinding extends InvoiceLastUnOrderItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two layout ids to slots 7 and 8 of the binding array, which the constructor passes
     * on as the line and money layouts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sectionTransactionRowLineLayout, 7);
        sViewsWithIds.put(R.id.sectionTransactionRowMoneyLayout, 8);
    }
    private final View.OnClickListener mCallback;
    // Starts fully dirty until the first binding pass
    private long mDirtyFlags = -1L;


    public InvoiceLastUnOrderBinding(final DataBindingComponent bindingComponent, final View root) {
        // Nine slots: 0 to 6 are found from binding tags, 7 and 8 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InvoiceLastUnOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the section, 1 for its transaction response.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (CircleBadgeImageView) bindings[1]
            , (FupsTextView) bindings[2]
            , (FupsTextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (View) bindings[6]
            , (LinearLayout) bindings[8]
            );
        // Only the tag-mapped views are cleared; the two id-mapped layouts in slots 7 and 8 get no
        // such call.
        this.rootLayout.setTag(null);
        this.amountTextView.setTag(null);
        this.amountDetailTextView.setTag(null);
        this.circleBadgeImageView.setTag(null);
        this.titleText.setTag(null);
        this.descriptionTextView.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // A single listener on rootLayout. handleClick looks up the current section each time, so
        // the listener survives section swaps.
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone still reaches every group, since masks 0x5 and 0x7 both contain
                // it, and it is the only bit that re-attaches the row listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 routes to setSection; any other id is reported as not set.
        if (41 == variableId) {
            setSection((InvoiceLastUnOrderItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(InvoiceLastUnOrderItemSection Section) {
        // The slot 0 listener moves to the new section. Bit 0x1 is in masks 0x5 and 0x7, so a new
        // section refreshes every view but leaves the listener alone.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 1 is the transaction registered during executeBindings.
                return onSectionChanged((InvoiceLastUnOrderItemSection) object, fieldId);
            case 1 :
                return onResponseChanged((WalletTransactionResponse) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(InvoiceLastUnOrderItemSection Section, int fieldId) {
        // Only a whole-object change (field 0) is observed on the section; any other property id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onResponseChanged(WalletTransactionResponse Response, int fieldId) {
        // A transaction change sets 0x2, which only mask 0x7 contains, so it refreshes the title
        // and description but not the amount, badge or divider views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change made during this pass schedules a new
            // one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceLastUnOrderItemSection section = this.section;
        float padding = 0.0F;
        int amountTextColor = 0;
        int dividerVisibility;
        String transactionTitle;
        String transactionDescription;
        String iconText;
        String circleImage;
        String badgeIconText;
        int amountDetailTextColor;
        boolean badgeIconVisible;
        int imageViewShowState;
        String badgeText;
        String amountDetailText;
        int avatarBackgroundColor;
        int badgeColor;
        String amountText;
        if ((dirtyFlags & 0x7L) != 0) {
            // Worked example: only 0x2 is dirty. 0x7 passes and 0x5 fails, so the section values
            // stay null or zero and are not applied, while the transaction is re-read and its
            // title and description are reapplied.
            if ((dirtyFlags & 0x5L) != 0) {
                boolean dividerHidden;
                if (section != null) {
                    amountText = section.getAmountText();
                    iconText = section.getIconText();
                    // Several locals take values from getters with other names: circleImage from
                    // getDescription, badgeText from getBadgeImageSource, amountDetailText from
                    // getTitle, avatarBackgroundColor from getTransactionType and badgeColor from
                    // getBadgeViewState; the adapter calls below receive them under the local
                    // names.
                    circleImage = section.getDescription();
                    badgeIconText = section.getBadgeIconText();
                    dividerHidden = section.getHideLine();
                    amountTextColor = section.getAmountColor();
                    amountDetailTextColor = section.getSubtitleColor();
                    badgeIconVisible = section.getBadgeIconVisible();
                    imageViewShowState = section.getRowType();
                    badgeText = section.getBadgeImageSource();
                    amountDetailText = section.getTitle();
                    avatarBackgroundColor = section.getTransactionType();
                    badgeColor = section.getBadgeViewState();
                } else {
                    amountText = null;
                    iconText = null;
                    circleImage = null;
                    badgeIconText = null;
                    dividerHidden = false;
                    amountDetailTextColor = 0;
                    badgeIconVisible = false;
                    imageViewShowState = 0;
                    badgeText = null;
                    amountDetailText = null;
                    avatarBackgroundColor = 0;
                    badgeColor = 0;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= dividerHidden ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= badgeIconVisible ? 0x40L : 0x20L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so getHideLine true removes the divider
                // from the layout.
                dividerVisibility = dividerHidden ? 8 : 0;
                // Uses one_dp when the badge icon is shown and small_margin otherwise. The result
                // goes to both ViewBindingAdapter calls on the badge view.
                padding = badgeIconVisible ? this.circleBadgeImageView.getResources().getDimension(R.dimen.one_dp)
                        : this.circleBadgeImageView.getResources().getDimension(R.dimen.small_margin);
            } else {
                amountText = null;
                iconText = null;
                circleImage = null;
                dividerVisibility = 0;
                badgeIconText = null;
                amountDetailTextColor = 0;
                badgeIconVisible = false;
                imageViewShowState = 0;
                badgeText = null;
                amountDetailText = null;
                avatarBackgroundColor = 0;
                badgeColor = 0;
            }
            // Re-registered on each pass that gets this far, so slot 1 follows the current
            // section's response; a null section registers null and removes the old listener.
            WalletTransactionResponse transaction = (section != null) ? section.getResponse() : null;
            updateRegistration(1, transaction);
            if (transaction != null) {
                transactionDescription = transaction.getSubTitleText();
                transactionTitle = transaction.getTitleText();
            } else {
                transactionDescription = null;
                transactionTitle = null;
            }
        } else {
            amountDetailTextColor = 0;
            avatarBackgroundColor = 0;
            badgeIconVisible = false;
            badgeColor = 0;
            imageViewShowState = 0;
            amountText = null;
            dividerVisibility = 0;
            transactionDescription = null;
            amountDetailText = null;
            iconText = null;
            badgeIconText = null;
            badgeText = null;
            circleImage = null;
            transactionTitle = null;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listener goes on rootLayout only when 0x4 is set, which happens on the first
            // pass or after invalidateAll.
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // amountTextColor starts at 0 and is overwritten only when a section is present, so a
            // null section gives color 0.
            this.amountTextView.setTextColor(amountTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountTextView, amountText);
            this.amountDetailTextView.setTextColor(amountDetailTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountDetailTextView, amountDetailText);
            // All badge setters run together whenever 0x1 or 0x4 is set, even if only one of their
            // values changed.
            this.circleBadgeImageView.setAvatarBackgroundColor(avatarBackgroundColor);
            CircleBadgeImageViewBindingAdapters.setIconText(this.circleBadgeImageView, iconText);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.circleBadgeImageView, padding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.circleBadgeImageView, padding);
            this.circleBadgeImageView.setBadgeIconVisibility(badgeIconVisible);
            CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.circleBadgeImageView, badgeIconText);
            CircleBadgeImageViewBindingAdapters.setBadgeShowState(this.circleBadgeImageView, badgeColor);
            CircleBadgeImageViewBindingAdapters.setBadgeImage(this.circleBadgeImageView, badgeText);
            CircleBadgeImageViewBindingAdapters.setCircleImage(this.circleBadgeImageView, circleImage);
            CircleBadgeImageViewBindingAdapters.setImageViewShowState(this.circleBadgeImageView, imageViewShowState);
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // applyTextStyle gets zero or false for every styling argument, so only the text comes
            // from the transaction; a null transaction passes null text.
            FupsTextViewBindings.applyTextStyle(this.titleText, transactionTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.descriptionTextView, transactionDescription, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The section is read at tap time and passed as the DataTransferObject argument; nothing
        // happens if the section or its getDidSelect function is null.
        InvoiceLastUnOrderItemSection section = this.section;
        if (section != null) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnClickListener = section.getDidSelect();
            if (sectionOnClickListener != null) {
                sectionOnClickListener.invoke(callbackArg_0, section);
            }
        }
    }
}
