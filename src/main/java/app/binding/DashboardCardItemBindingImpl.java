/*
 * Keeps one dashboard card row in step with a DashboardCardItemSection and the CardResponse it
 * holds. Setting the section through setVariable or setDashboardCardItem observes it at slot 0 and
 * sets bit 0x1. Property notifications from the section reach onFieldChange and set one bit per
 * property, and an ALL notification from the response sets 0x2. executeBindings takes and clears
 * the pending bits, reads only the section values whose masks match, and pushes them to the card
 * view and root layout, so a cardCvv change reaches only setCardCvv. Every access to the shared
 * bit field holds this instance's lock.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.card.CardResponse;
import com.cyvorix.fups.core.view.view.FupsCardView;
import com.cyvorix.fups.core.viewmodel.DashboardCardItemSection;

import app.adapter.FupsCardViewBindings;
import kotlin.jvm.functions.Function1;

public class DashboardCardItemBindingImpl extends DashboardCardItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1 so every bit is set before the first pass. The constructor then replaces it
     * with 0x200 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DashboardCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two view slots, for the root and the card view. Nothing is included and no view is
        // fetched by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private DashboardCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local ids: 0 for the section, 1 for its cardResponse.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (FupsCardView) bindings[1]
            );
        // mapBindings only needed these tags to find the views, so they are cleared. setRootTag
        // then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Schedules the first pass before any section is set. With no section, each view gets the
        // default value declared at the top of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is in every mask, so assignment forces a full rebind.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Pending work is judged only from the bit field. Once executeBindings has cleared it to zero,
     * nothing is reported until a setter or notification sets a bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.section is accepted. Any other id returns false, so the caller learns the
        // variable is not part of this layout. A value of the wrong type fails at the cast
        // instead.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setDashboardCardItem((DashboardCardItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDashboardCardItem(DashboardCardItemSection DashboardCardItem) {
        // updateRegistration stops observing the previous section and starts observing this one at
        // slot 0. It runs before the field is replaced, so the observer and the field are switched
        // together. Passing null removes the observer, and the next pass falls back to defaults
        // for every view.
        updateRegistration(0, DashboardCardItem);
        this.dashboardCardItemSection = DashboardCardItem;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so a new section re-reads all values. That
            // includes the cardResponse, whose observer at slot 1 is moved during that pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id says which observed object changed: 0 for the section, 1 for its
        // cardResponse. Returning true lets the base class schedule a rebind. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDashboardCardItem((DashboardCardItemSection) object, fieldId);
            case 1 :
                return onChangeCardResponse((CardResponse) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id maps to one bit, so CARD_CVV (0x40) reruns only setCardCvv. Unknown ids return
     * false.
     */
    private boolean onChangeDashboardCardItem(DashboardCardItemSection DashboardCardItem, int fieldId) {
        // formattedCardNumber shares bit 0x1 with ALL. For example, a number change sets 0x1, and
        // 0x1 is in 0x221, 0x201, 0x205 and every other mask, so all card view setters run again,
        // not just one.
        if (fieldId == BR._all || fieldId == BR.formattedCardNumber) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cardNoTitle) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.frozenCard) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.onSettingsPressed) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cardDate) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.cardCvv) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.onSensitiveDataPressed) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.cardCopyIcon) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any id with no branch above returns false, so a notification for a property this layout
        // does not bind never marks the binding dirty.
        return false;
    }
    /**
     * An ALL notification on the response sets 0x2, which refreshes the owner name through mask
     * 0x203.
     */
    private boolean onChangeCardResponse(CardResponse CardResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during binding schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the section is null, because every read
        // below is guarded by a null check on the section.
        CardResponse dashboardCardItemSectionCardResponse = null;
        int dashboardCardItemSectionBackgroundColor = 0;
        java.lang.String dashboardCardItemSectionCardText = null;
        java.lang.String dashboardCardItemSectionRightCornerIcon = null;
        boolean dashboardCardItemSectionIsHidden = false;
        boolean dashboardCardItemSectionIsTransparentBackground = false;
        boolean dashboardCardItemSectionCardTextIsEmpty = false;
        Drawable dashboardCardItemSectionCardBackground = null;
        boolean dashboardCardItemSectionSwitchButtonTextIsEmpty = false;
        float dashboardCardItemSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp = 0.0F;
        boolean dashboardCardItemSectionIsIconVisible = false;
        boolean dashboardCardItemSectionCardTextVisible = false;
        boolean dashboardCardItemSectionIsCardCopyIconVisible = false;
        java.lang.String dashboardCardItemSectionCardNoTitle = null;
        boolean dashboardCardItemSectionIsFrozenCard = false;
        Function1 dashboardCardItemSectionOnSensitiveDataPressed = null;
        Function1 dashboardCardItemSectionOnSettingsPressed = null;
        java.lang.String dashboardCardItemSectionSwitchButtonText = null;
        boolean dashboardCardItemSectionSwitchButtonVisible = false;
        boolean dashboardCardItemSectionIsProducerLogoVisible = false;
        boolean dashboardCardItemSectionIsRightCornerIconVisible = false;
        java.lang.String dashboardCardItemSectionCardDate = null;
        java.lang.String dashboardCardItemSectionCardOwnerFullName = null;
        java.lang.String dashboardCardItemSectionCardCvv = null;
        java.lang.String dashboardCardItemSectionCardCopyIcon = null;
        DashboardCardItemSection dashboardCardItemSection = this.dashboardCardItemSection;

        // Bits: 0x1 whole section, 0x2 cardResponse, 0x4 cardNoTitle, 0x8 frozenCard, 0x10
        // onSettingsPressed, 0x20 cardDate, 0x40 cardCvv, 0x80 onSensitiveDataPressed, 0x100
        // cardCopyIcon, 0x200 full invalidate. Each mask pairs one bit with 0x201, and 0x3ff
        // covers them all.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Worked case: a cardDate notification sets 0x20. 0x20 & 0x221 is nonzero, so the date
            // is read here and set near the end. 0x20 & 0x201 is zero, so text, margin, background
            // and visibility are left as they are.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.cardDate
                        dashboardCardItemSectionCardDate = dashboardCardItemSection.getCardDate();
                    }
            }
            // Text, visibility, background and margin change on a whole-section change (a new
            // card number counts as one) or a full invalidate.
            if ((dirtyFlags & 0x201L) != 0) {

                // All of these values share bit 0x1. No separate property id reaches them, so only
                // a whole-section change, a number change or a full invalidate refreshes them.
                if (dashboardCardItemSection != null) {
                    // read dashboardCardItem.cardText
                    dashboardCardItemSectionCardText = dashboardCardItemSection.getCardText();
                    // read dashboardCardItem.iconVisible
                    dashboardCardItemSectionIsIconVisible = dashboardCardItemSection.isIconVisible();
                    // read dashboardCardItem.producerLogoVisible
                    dashboardCardItemSectionIsProducerLogoVisible = dashboardCardItemSection.isProducerLogoVisible();
                    // read dashboardCardItem.cardBackground
                    dashboardCardItemSectionCardBackground = dashboardCardItemSection.getCardBackground();
                    // read dashboardCardItem.rightCornerIcon
                    dashboardCardItemSectionRightCornerIcon = dashboardCardItemSection.getRightCornerIcon();
                    // read dashboardCardItem.hidden
                    dashboardCardItemSectionIsHidden = dashboardCardItemSection.isHidden();
                    // read dashboardCardItem.cardCopyIconVisible
                    dashboardCardItemSectionIsCardCopyIconVisible = dashboardCardItemSection.isCardCopyIconVisible();
                    // read dashboardCardItem.switchButtonText
                    dashboardCardItemSectionSwitchButtonText = dashboardCardItemSection.getSwitchButtonText();
                    // read dashboardCardItem.rightCornerIconVisible
                    dashboardCardItemSectionIsRightCornerIconVisible = dashboardCardItemSection.isRightCornerIconVisible();
                    // read dashboardCardItem.transparentBackground
                    dashboardCardItemSectionIsTransparentBackground = dashboardCardItemSection.isTransparentBackground();
                }
            // Bits 0x400 to 0x8000 only record branches in the local copy and are never read
            // again.
            if((dirtyFlags & 0x201L) != 0) {
                if(dashboardCardItemSectionIsHidden) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x201L) != 0) {
                if(dashboardCardItemSectionIsTransparentBackground) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // A null cardText leaves isEmpty false, so the text is shown; only an empty string
                // hides it. For example, null gives cardTextVisible true and "" gives false.
                // switchButtonText below follows the same rule.
                if(dashboardCardItemSectionCardText != null) {
                    // read dashboardCardItem.cardText.isEmpty()
                    dashboardCardItemSectionCardTextIsEmpty = dashboardCardItemSectionCardText.isEmpty();
                }
                // Hidden sections get page_margin_dp and others get one_dp. After that, the
                // transparentBackground flag picks between the transparent and
                // colorPrimaryBackground colours.
                if(dashboardCardItemSectionIsHidden) {
                        // read rootLayout.resources.getDimension(page_margin_dp)
                        dashboardCardItemSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp = rootLayout.getResources().getDimension(R.dimen.page_margin_dp);
                }
                else {
                        // read rootLayout.resources.getDimension(one_dp)
                        dashboardCardItemSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp = rootLayout.getResources().getDimension(R.dimen.one_dp);
                }
                // read ViewDataBinding.getColorFromResource(rootLayout, dashboardCardItem.transparentBackground ? R.color.transparent : R.color.colorPrimaryBackground)
                dashboardCardItemSectionBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, dashboardCardItemSectionIsTransparentBackground ? R.color.transparent : R.color.colorPrimaryBackground);
                if(dashboardCardItemSectionSwitchButtonText != null) {
                    // read dashboardCardItem.switchButtonText.isEmpty()
                    dashboardCardItemSectionSwitchButtonTextIsEmpty = dashboardCardItemSectionSwitchButtonText.isEmpty();
                }
            if((dirtyFlags & 0x201L) != 0) {
                if(dashboardCardItemSectionSwitchButtonTextIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // Both visibility flags are plain negations of the emptiness checks. A null
                // section leaves both empty flags false, which makes the card text and switch
                // button visible.
                dashboardCardItemSectionCardTextVisible = !dashboardCardItemSectionCardTextIsEmpty;
                dashboardCardItemSectionSwitchButtonVisible = !dashboardCardItemSectionSwitchButtonTextIsEmpty;
            }
            // Bit 0x4 from a cardNoTitle notification reruns only this read and setCardNoTitle.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.cardNoTitle
                        dashboardCardItemSectionCardNoTitle = dashboardCardItemSection.getCardNoTitle();
                    }
            }
            // The callback is read as a raw Function1 and handed to FupsCardViewBindings
            // unchanged. A null section passes null.
            if ((dirtyFlags & 0x211L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.onSettingsPressed
                        dashboardCardItemSectionOnSettingsPressed = dashboardCardItemSection.getOnSettingsPressed();
                    }
            }
            // Also runs on a cardResponse change. It re-reads the response from the section and
            // moves the observer at local id 1 onto it. A null response leaves the owner name
            // null.
            if ((dirtyFlags & 0x203L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.cardResponse
                        dashboardCardItemSectionCardResponse = dashboardCardItemSection.getCardResponse();
                    }
                    // This runs even when the response is null. Registering null at slot 1 drops
                    // the observer, so the previous response can no longer set bit 0x2.
                    updateRegistration(1, dashboardCardItemSectionCardResponse);
                    // The owner name is taken from getCardEmbossName on the response. With no
                    // response, the name stays null and setCardOwnerFullName receives null.
                    if (dashboardCardItemSectionCardResponse != null) {
                        // read dashboardCardItem.cardResponse.cardOwnerFullName
                        dashboardCardItemSectionCardOwnerFullName = dashboardCardItemSectionCardResponse.getCardEmbossName();
                    }
            }
            // Bit 0x40 from a cardCvv notification reaches only this read and setCardCvv.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.cardCvv
                        dashboardCardItemSectionCardCvv = dashboardCardItemSection.getCardCvv();
                    }
            }
            // Bit 0x8 from frozenCard reruns only this read. A null section passes false to
            // setFrozenCard.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.frozenCard
                        dashboardCardItemSectionIsFrozenCard = dashboardCardItemSection.isFrozenCard();
                    }
            }
            // Bit 0x80 from onSensitiveDataPressed reruns only this read and its adapter call. The
            // callback is passed as a raw Function1.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.onSensitiveDataPressed
                        dashboardCardItemSectionOnSensitiveDataPressed = dashboardCardItemSection.getOnSensitiveDataPressed();
                    }
            }
            // Bit 0x100 from cardCopyIcon reruns only this read and setCardCopyIcon.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (dashboardCardItemSection != null) {
                        // read dashboardCardItem.cardCopyIcon
                        dashboardCardItemSectionCardCopyIcon = dashboardCardItemSection.getCardCopyIcon();
                    }
            }
        }
        // Each apply block uses the same mask as the read block that fills its values, so a setter
        // never receives a default left over from a skipped read.
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, dashboardCardItemSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, dashboardCardItemSectionIsHiddenLayoutRootGetResourcesGetDimensionPageMarginDpLayoutRootGetResourcesGetDimensionOneDp);
            // The colour here was resolved from the transparentBackground flag. A null section
            // gives colorPrimaryBackground, because the flag defaults to false.
            this.rootLayout.setBackgroundColor(dashboardCardItemSectionBackgroundColor);
            this.cardView.setCardText(dashboardCardItemSectionCardText);
            this.cardView.setCardTextVisibility(dashboardCardItemSectionCardTextVisible);
            this.cardView.setFupsCardViewBackground(dashboardCardItemSectionCardBackground);
            this.cardView.setIconVisibility(dashboardCardItemSectionIsIconVisible);
            this.cardView.setProducerLogoVisibility(dashboardCardItemSectionIsProducerLogoVisible);
            this.cardView.setRightCornerIcon(dashboardCardItemSectionRightCornerIcon);
            this.cardView.setRightCornerIconVisibility(dashboardCardItemSectionIsRightCornerIconVisible);
            this.cardView.setCardCopyIconVisibility(dashboardCardItemSectionIsCardCopyIconVisible);
            this.cardView.setSwitchButtonText(dashboardCardItemSectionSwitchButtonText);
            this.cardView.setSwitchButtonVisibility(dashboardCardItemSectionSwitchButtonVisible);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.cardView.setCardNoTitle(dashboardCardItemSectionCardNoTitle);
        }
        // Runs for both a whole-section change and a response ALL notification, so the owner name
        // follows either object.
        if ((dirtyFlags & 0x203L) != 0) {

            this.cardView.setCardOwnerFullName(dashboardCardItemSectionCardOwnerFullName);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.cardView.setFrozenCard(dashboardCardItemSectionIsFrozenCard);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // Settings and sensitive-data callbacks are applied through FupsCardViewBindings
            // rather than a card view setter. Each one is refreshed only by its own bit, by 0x1 or
            // by a full invalidate.
            FupsCardViewBindings.setOnSettingsPressed(this.cardView, dashboardCardItemSectionOnSettingsPressed);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // Receives null when there is no section, because the date default is null.
            this.cardView.setCardDate(dashboardCardItemSectionCardDate);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.cardView.setCardCvv(dashboardCardItemSectionCardCvv);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            FupsCardViewBindings.setOnSensitiveDataPressed(this.cardView, dashboardCardItemSectionOnSensitiveDataPressed);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Last of the per-property blocks. 0x301 pairs the cardCopyIcon bit with the
            // whole-section and full-invalidate bits, like every other mask.
            this.cardView.setCardCopyIcon(dashboardCardItemSectionCardCopyIcon);
        }
    }
}
