/*
 * Binds a TransactionItemSection to a transaction row: a clickable ConstraintLayout root with a
 * CircleBadgeImageView, title and subtitle texts, an amount, a date and a top divider. Two objects
 * are observed: the section as local field 0 and its WalletTransactionResponse as field 1, which
 * executeBindings re-registers each time it re-reads the response. Property changes set distinct
 * bits in mDirtyFlags, and executeBindings tests each group of views against its own mask, so a
 * badge-only change touches only the badge adapters. A click on the root goes through
 * BindingClickListener to onClick, which forwards it to the section's didSelect callback.
 */
package app.binding;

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
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class TransactionItemRowBinding extends TransactionItemBaseBinding
        implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id lookups for the line and money layouts, placed in slots 7 and 8 of the nine-slot array
     * built by the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sectionTransactionRowLineLayout, 7);
        sViewsWithIds.put(R.id.sectionTransactionRowMoneyLayout, 8);
    }

    private final View.OnClickListener mCallback; // holder for click listener

    /**
     * Bits: 0x1 section replaced or fully changed, 0x2 response fully changed, 0x4
     * badgeIconVisible, 0x8 badgeIconText, 0x10 badgeTint, 0x20 badgeImage, 0x40 full
     * invalidation. Reads and writes hold the lock on this.
     */
    private long mDirtyFlags = -1L;


    public TransactionItemRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    private TransactionItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 2 declares two observed fields, ids 0 and 1, which onFieldChange dispatches to
        // onChangeSection and onChangeResponse.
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
        this.constraintLayout.setTag(null);
        this.descriptionSecondaryTv.setTag(null);
        this.desciptionTextView.setTag(null);
        this.icon.setTag(null);
        this.nettamountTextView.setTag(null);
        this.pointDateTextView.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new BindingClickListener(this, 1);
        // mCallback, with source id 1, is created before invalidateAll so it exists when the full
        // pass attaches it to the root.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((TransactionItemSection) object, fieldId);
            case 1:
                return onChangeResponse((WalletTransactionResponse) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(TransactionItemSection Section, int fieldId) {
        // Each recognised section property maps to its own bit; an unlisted property id returns
        // false and requests no rebind. Example: a badgeTint change sets 0x10, which in
        // executeBindings only matches mask 0x51, so just setBadgeTint runs.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.badgeIconVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.badgeIconText) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.badgeTint) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.badgeImage) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResponse(WalletTransactionResponse Response, int fieldId) {
        // Only a whole-object change of the response is tracked; 0x2 matches mask 0x43 and
        // refreshes only the amount and date.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(TransactionItemSection Section) {
        // Field 0 now observes the new section. The response is not registered here;
        // executeBindings does it when bit 0x1 selects the 0x43 block.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TransactionItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The section is read at click time, not captured at bind time, so a replaced section
        // receives the click. With no section or no didSelect the click does nothing; otherwise
        // didSelect gets the clicked view and the section itself, and its result is unused.
        TransactionItemSection sectionDataObj = this.section;
        boolean sectionObjJustNull = (sectionDataObj != null);
        if (sectionObjJustNull) {
            Function2<View, DataTransferObject, Unit> sectionDidSelectVal = sectionDataObj.getDidSelect();
            boolean sectionDidSelectJustNull = (sectionDidSelectVal != null);
            if (sectionDidSelectJustNull) {
                Unit didSelectResult = sectionDidSelectVal.invoke(callbackArg_0, sectionDataObj);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone passes every mask below, since each includes it, and it is the only bit
            // that attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int sectionTitleColor = 0;
        String sectionSubtitle = null;
        String sectionIconText = null;
        boolean sectionHideDivider = false;
        int sectionIconBackground = 0;
        int sectionSubtitleColor = 0;
        String sectionCircleImage = null;
        String responseAmount = null;
        String responseCreatedAt = null;
        String sectionTitle = null;
        int DividerViewVISIBLEViewGONE = 0;
        boolean sectionBadgeIconVisible = false;
        String sectionBadgeIconText = null;
        int sectionImageViewShowState = 0;
        String sectionBadgeImage = null;
        int sectionBadgeTint = 0;
        float sectionBadgeIconVisibleOneDpSmallMarginDimen = 0;
        synchronized (this) {
            // Atomic snapshot and reset; bits set during the pass wait for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TransactionItemSection section = this.section;
        WalletTransactionResponse response = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x41L) != 0) {
                // With a null section every value keeps its default: texts null, colors 0, topDivider
                // visible, badge hidden.
                if (section != null) {
                    sectionSubtitle = section.getSubtitle();
                    sectionIconText = section.getIconText();
                    sectionCircleImage = section.getCircleImage();
                    sectionHideDivider = section.getHideDivider();
                    sectionSubtitleColor = section.getSubtitleColor();
                    sectionTitleColor = section.getTitleColor();
                    sectionImageViewShowState = section.getImageViewShowState();
                    sectionTitle = section.getTitle();
                    sectionIconBackground = section.getIconBackground();
                }

                if ((dirtyFlags & 0x41L) != 0) {
                    if (sectionHideDivider) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // Section.getHideDivider() ? View.GONE : View.VISIBLE
                DividerViewVISIBLEViewGONE = (sectionHideDivider) ? (8) : (0);
            }
            // Badge icon text is re-read on a section replacement (0x1), its own change (0x8) or a
            // full pass (0x40).
            if (((dirtyFlags & 0x49L) != 0)) {

                if (section != null) {
                    sectionBadgeIconText = section.getBadgeIconText();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {
                if (section != null) {
                    response = section.getResponse();
                }
                // Re-pointing field 1 at the current response makes later response changes raise
                // 0x2; a null response leaves nothing observed in that slot.
                updateRegistration(1, response);

                // Both texts stay null without a response. The amount comes from the section, not
                // the response, but is still only read when a response exists.
                if (response != null) {
                    responseCreatedAt = response.getTransactionDateText();
                    responseAmount = section.getAmountText();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (section != null) {
                    sectionBadgeIconVisible = section.getBadgeIconVisible();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (sectionBadgeIconVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Section.isBadgeIconVisible() ? @dimen/one_dp : @dimen/small_margin
                sectionBadgeIconVisibleOneDpSmallMarginDimen = (sectionBadgeIconVisible) ? icon.getResources().getDimension(R.dimen.one_dp) : icon.getResources().getDimension(R.dimen.small_margin);

            }

            if (((dirtyFlags & 0x61L) != 0)) {

                if (section != null) {
                    sectionBadgeImage = section.getBadgeImage();
                }
            }

            if (((dirtyFlags & 0x51L) != 0)) {

                if (section != null) {
                    sectionBadgeTint = section.getBadgeTint();
                }
            }
        }
        // Only a full invalidation attaches the listener; section or response changes leave it in
        // place.
        if ((dirtyFlags & 0x40L) != 0) {

            this.constraintLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // These nine calls run together on 0x1 or 0x40; no single section property change
            // reaches them, since onChangeSection has no bit for title, subtitle, colors, icon or
            // divider.
            this.descriptionSecondaryTv.setTextColor(sectionSubtitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionSecondaryTv, sectionSubtitle);
            this.desciptionTextView.setTextColor(sectionTitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desciptionTextView, sectionTitle);
            this.icon.setAvatarBackgroundColor(sectionIconBackground);
            CircleBadgeImageViewBindingAdapters.setIconText(this.icon, sectionIconText);
            CircleBadgeImageViewBindingAdapters.setCircleImage(this.icon, sectionCircleImage);
            CircleBadgeImageViewBindingAdapters.setImageViewShowState(this.icon, sectionImageViewShowState);
            this.topDivider.setVisibility(DividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Padding and badge visibility share mask 0x45 because the padding depends on the
            // visibility.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.icon, sectionBadgeIconVisibleOneDpSmallMarginDimen);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.icon, sectionBadgeIconVisibleOneDpSmallMarginDimen);
            this.icon.setBadgeIconVisibility(sectionBadgeIconVisible);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.icon, sectionBadgeIconText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            CircleBadgeImageViewBindingAdapters.setBadgeTint(this.icon, sectionBadgeTint);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            CircleBadgeImageViewBindingAdapters.setBadgeImage(this.icon, sectionBadgeImage);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // All style arguments are zero or false; only the texts vary, and both change together
            // under mask 0x43.
            FupsTextViewBindings.applyTextStyle(this.nettamountTextView, responseAmount, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.pointDateTextView, responseCreatedAt, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
    }
}
