/*
 * Keeps the views of one pending-action list row in step with a PendingActionItemSection and the
 * PendingActionResponse it holds, and turns row clicks into the section's callbacks. Setters and
 * the observable change hooks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings() later takes and clears those bits under the object lock, reads the section and
 * response once, and writes only the view groups whose mask matches. The response is registered
 * again as observed field 1 each time the response group runs, so its own changes raise flag 1
 * without a new section being set. Click listeners are attached on the full rebind and read the
 * current section when a click happens.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.enums.PendingActionType;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.pendingActions.PendingActionResponse;
import com.cyvorix.fups.core.model.simple.Money;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.model.poko.recyclerview.item.PendingActionItemSection;
import app.adapter.CircleBadgeImageViewBindingAdapters;
import app.adapter.MoneyAmountTextBinding;
import app.adapter.SwipeRevealBinding;
import app.callback.BindingClickListener;

public class PendingActionItemBindingImpl extends PendingActionItemBinding implements BindingClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings() sees no included layouts and no views to find by id
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView10;
    private final TextView mboundView11;
    private final CircleImageView mboundView12;
    private final LinearLayout mboundView4;
    // listeners
    private final View.OnClickListener mClickListenerThree;
    private final View.OnClickListener mClickListenerOne;
    private final View.OnClickListener mClickListenerTwo;
    /**
     * The bit meanings are listed in the flag mapping at the end of the class. The field stays -1
     * until the constructor's invalidateAll() call sets flag 3 alone.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a bit set on another thread is seen; the
        // initial -1 also counts as pending.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Flag 3 satisfies every mask executeBindings() tests (0xf, 0xb,
            // 0x9, 0xd and 0x8), so no pending work is lost.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    public PendingActionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the number of view slots in the row, indices 0 to 14 as cast in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PendingActionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the local field ids 0 (section) and 1 (response) handled in onFieldChange().
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (CircleBadgeImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (View) bindings[14]
            , (MoneyAmountTextView) bindings[8]
            , (TextView) bindings[13]
            , (FupsButton) bindings[3]
            , (SwipeRevealLayout) bindings[1]
            );
        // Each view's binding tag is cleared after mapping; setRootTag() then stores this binding
        // on the root so it can be looked up from that view.
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (CircleImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.contentLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.actionButton.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListenerThree = new BindingClickListener(this, 3);
        mClickListenerOne = new BindingClickListener(this, 1);
        mClickListenerTwo = new BindingClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 41 is the one setSection() announces through notifyPropertyChanged(41); any
        // other id returns false and changes nothing.
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((PendingActionItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the section registered in setSection() and id 1 the response registered in
        // executeBindings(); returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return onChangeSection((PendingActionItemSection) object, fieldId);
            }
            case 1: {
                return onChangeResponse((PendingActionResponse) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Besides a whole-section change (fieldId 0), property 39 raises flag 2 on its own. executeBindings() uses
     * flag 2 only in mask 0xd, so that property refreshes just the swipe drag lock.
     */
    private boolean onChangeSection(PendingActionItemSection Section, int fieldId) {
        // Example: a whole-section change ORs 0x1, which matches masks 0xf, 0xb, 0x9 and 0xd, so
        // every view group except the listeners is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResponse(PendingActionResponse Response, int fieldId) {
        // Field 0 means the response object changed; 0x2 falls only in masks 0xf and 0xb, so only
        // the response-driven texts, badge and visibilities are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(PendingActionItemSection Section) {
        // Registering first moves observation from the old section to the new one, so property
        // changes in it reach onChangeSection() through local id 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 41 changed, then requests the rebind that
        // applies flag 0.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means changes that arrive during the bind
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one section even if setSection() runs
        // meanwhile.
        PendingActionItemSection section = this.section;
        int sectionHideLineVisibility;
        int sectionBackgroundColor;
        boolean responsePendingActionTypeRequestable;
        boolean sectionIsDragLock;
        int responseShowNoteVisibility;
        java.lang.String responsePendingActionTypeIcon;
        java.lang.String responseAskedPersonName;
        java.lang.String responseAskedPersonNote;
        float mainLayoutPadding;
        java.lang.String responseFormattedAskedDateTime;
        java.lang.String responsePaymentLink;
        int responseColorResId;
        int responsePaymentLinkVisibility;
        Money responseMoney;
        float rowPadding;

        // Each value is computed only when its group's mask is dirty; otherwise it gets a
        // placeholder that is never written, because the writes at the end test the same masks.
        // Example: flag 2 alone (0x4) skips 0x9 and 0xb, so only getDragLock() is read and only
        // setLockDrag() is called.
        if ((dirtyFlags & 0xfL) != 0) {
            // Starts as GONE (8) and becomes VISIBLE (0) only when the response asks to show its
            // note.
            responseShowNoteVisibility = 8;
            if ((dirtyFlags & 0x9L) != 0) {
                boolean sectionHideLine;
                boolean sectionExpanded;
                boolean sectionHidden;
                // A null section reads as all false: divider shown, one_dp padding and the
                // secondary background color.
                if (section != null) {
                    sectionHideLine = section.getHideLine();
                    sectionExpanded = section.isExpanded();
                    sectionHidden = section.isHidden();
                }
                else {
                    sectionHideLine = false;
                    sectionExpanded = false;
                    sectionHidden = false;
                }
                // These repeat the outer mask test and only record the chosen branch in flags 4 to
                // 15; nothing later in this method tests any bit above flag 3.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(sectionHideLine) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(sectionExpanded) {
                            dirtyFlags |= 0x8800L;
                    }
                    else {
                            dirtyFlags |= 0x4400L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(sectionHidden) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read section.hideLine ? View.GONE : View.VISIBLE
                sectionHideLineVisibility = sectionHideLine ? 8 : 0;
                // Expanded rows get page_margin_dp as start and end padding on the inner layout
                // and as end padding on frameLayout; collapsed rows get one_dp in both places.
                Resources resources = this.mboundView4.getResources();
                // read section.expanded ? @dimen/page_margin_dp : @dimen/one_dp
                if (sectionExpanded) {
                    rowPadding = resources.getDimension(R.dimen.page_margin_dp);
                }
                else {
                    rowPadding = resources.getDimension(R.dimen.one_dp);
                }
                if (sectionExpanded) {
                    mainLayoutPadding = this.frameLayout.getResources().getDimension(R.dimen.page_margin_dp);
                }
                else {
                    mainLayoutPadding = this.frameLayout.getResources().getDimension(R.dimen.one_dp);
                }
                // read section.hidden ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                sectionBackgroundColor = sectionHidden ? ViewDataBinding.getColorFromResource(this.rootLayout, R.color.colorPrimaryBackground) : ViewDataBinding.getColorFromResource(this.rootLayout, R.color.colorSecondaryBackground);
            }
            else {
                sectionHideLineVisibility = 0;
                mainLayoutPadding = 0f;
                sectionBackgroundColor = 0;
                rowPadding = 0f;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // The response comes from the section, so a new section (flag 0) also rebinds the
                // response group.
                PendingActionResponse response;
                if (section != null) {
                    response = section.getResponse();
                }
                else {
                    response = null;
                }
                // Registered on every pass so the observed response follows the section's current
                // one; a null response clears the registration.
                updateRegistration(1, response);
                boolean responseIsPaymentLinkFlag;
                boolean responseShowNote;
                PendingActionType responsePendingActionType;
                if (response != null) {
                    responseFormattedAskedDateTime = response.getFormattedAskedDateTime();
                    responseIsPaymentLinkFlag = response.isPaymentLinkFlag();
                    responseMoney = response.getMoney();
                    responseAskedPersonName = response.getAskedPersonName();
                    responsePaymentLink = response.getPaymentLink();
                    responseShowNote = response.isShowNote();
                    responseColorResId = response.getColorResId();
                    responseAskedPersonNote = response.getAskedPersonNote();
                    responsePendingActionType = response.getPendingActionType();
                }
                else {
                    responseFormattedAskedDateTime = null;
                    responseIsPaymentLinkFlag = false;
                    responsePendingActionType = null;
                    responseMoney = null;
                    responseAskedPersonName = null;
                    responsePaymentLink = null;
                    responseShowNote = false;
                    responseColorResId = 0;
                    responseAskedPersonNote = null;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(responseIsPaymentLinkFlag) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(responseShowNote) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read response.isPaymentLinkFlag() ? View.VISIBLE : View.GONE
                responsePaymentLinkVisibility = responseIsPaymentLinkFlag ? 0 : 8;
                // read response.showNote ? View.VISIBLE : View.GONE
                if (responseShowNote) {
                    responseShowNoteVisibility = 0;
                }
                // The badge icon text and its visibility come from the action type; with no type
                // the icon text is null and the badge icon is hidden.
                if (responsePendingActionType != null) {
                    responsePendingActionTypeRequestable = responsePendingActionType.isRequestable();
                    responsePendingActionTypeIcon = responsePendingActionType.getIcon();
                }
                else {
                    responsePendingActionTypeRequestable = false;
                    responsePendingActionTypeIcon = null;
                }
            }
            else {
                responsePaymentLinkVisibility = 0;
                responsePendingActionTypeRequestable = false;
                responseFormattedAskedDateTime = null;
                responseShowNoteVisibility = 0;
                responsePendingActionTypeIcon = null;
                responseMoney = null;
                responseAskedPersonName = null;
                responsePaymentLink = null;
                responseColorResId = 0;
                responseAskedPersonNote = null;
            }
            // Drag lock needs only the section; a null section or a clean mask leaves the row
            // unlocked.
            if ((dirtyFlags & 0xdL) != 0 && section != null) {
                sectionIsDragLock = section.getDragLock();
            }
            else {
                sectionIsDragLock = false;
            }
        }
        else {
            responsePendingActionTypeIcon = null;
            responseAskedPersonName = null;
            responseColorResId = 0;
            responseAskedPersonNote = null;
            responseMoney = null;
            responsePendingActionTypeRequestable = false;
            responseShowNoteVisibility = 0;
            responsePaymentLinkVisibility = 0;
            responsePaymentLink = null;
            mainLayoutPadding = 0f;
            rowPadding = 0f;
            responseFormattedAskedDateTime = null;
            sectionBackgroundColor = 0;
            sectionHideLineVisibility = 0;
            sectionIsDragLock = false;
        }
        // Response group: payment-link row, badge, title, note, amount and date. Null values from
        // a missing response go straight to the adapters, for example a null title text.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView10.setVisibility(responsePaymentLinkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, responsePaymentLink);
            this.badgeImage.setAvatarBackgroundColor(responseColorResId);
            CircleBadgeImageViewBindingAdapters.setBadgeIconText(this.badgeImage, responsePendingActionTypeIcon);
            this.badgeImage.setBadgeIconVisibility(responsePendingActionTypeRequestable);
            CircleBadgeImageViewBindingAdapters.setIconText(this.badgeImage, responseAskedPersonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, responseAskedPersonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, responseAskedPersonNote);
            this.subtitleText.setVisibility(responseShowNoteVisibility);
            MoneyAmountTextBinding.setMoney(this.amountText, responseMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, responseFormattedAskedDateTime);
        }
        // Only the full rebind attaches listeners; they stay attached across later partial binds
        // because they read this.section when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView12.setOnClickListener(mClickListenerThree);
            this.contentLayout.setOnClickListener(mClickListenerTwo);
            this.actionButton.setOnClickListener(mClickListenerOne);
        }
        // Section layout group: row and frame padding, background color and divider visibility.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView4, rowPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView4, rowPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.frameLayout, mainLayoutPadding);
            this.rootLayout.setBackgroundColor(sectionBackgroundColor);
            this.divider.setVisibility(sectionHideLineVisibility);
        }
        // Mask 0xd also matches flag 2 alone, which onChangeSection() raises for property 39.
        if ((dirtyFlags & 0xdL) != 0) {
            SwipeRevealBinding.setLockDrag(this.swipeLayout, sectionIsDragLock);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current section and passes the clicked view and the section itself,
        // as the DataTransferObject argument, to one of its callbacks; a null section or callback
        // makes the click do nothing. Source 1 comes from actionButton, 2 from contentLayout and 3
        // from mboundView12.
        switch (sourceId) {
            case 1: {
                PendingActionItemSection section = this.section;
                if (section != null) {
                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> didDeleteItem = section.getDidDeleteItem();
                    if (didDeleteItem != null) {
                        didDeleteItem.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 2: {
                PendingActionItemSection section = this.section;
                if (section != null) {
                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> didSelectItem = section.getDidSelectItem();
                    if (didSelectItem != null) {
                        didSelectItem.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 3: {
                PendingActionItemSection section = this.section;
                if (section != null) {
                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> copy = section.getCopy();
                    if (copy != null) {
                        copy.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): section.response
        flag 2 (0x4L): section.isDragLock
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): section.hidden false
        flag 5 (0x20L): section.hidden true
        flag 6 (0x40L): response.showNote false
        flag 7 (0x80L): response.showNote true
        flag 8 (0x100L): response.isPaymentLinkFlag() false
        flag 9 (0x200L): response.isPaymentLinkFlag() true
        flag 10 (0x400L): section.expanded false
        flag 11 (0x800L): section.expanded true
        flag 12 (0x1000L): section.hideLine false
        flag 13 (0x2000L): section.hideLine true
        flag 14 (0x4000L): section.expanded false
        flag 15 (0x8000L): section.expanded true
    flag mapping end*/
}
