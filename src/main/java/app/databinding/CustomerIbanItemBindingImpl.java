/*
 * Binds one swipeable IBAN row to a CustomerIbanItemSection and to the response that section
 * exposes. Slot 1 observes the section and slot 0 the response, which is re-registered on each
 * pass that reads it. executeBindings groups its work by bit mask. Response fields drive the
 * status text and the re-send button, the drag-lock field drives the delete button and the swipe
 * lock, and the other section fields drive texts, colors, padding and visibility. Four click
 * listeners report through onClick, which calls the matching callback stored on the section.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.enums.OtpStatus;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.section.wallet.CustomerIbanItemSection;

/**
 * Implements the click handler so that all four listeners built in the constructor route back
 * through onClick with their callback id.
 */
public class CustomerIbanItemBindingImpl extends CustomerIbanItemBinding  implements BindingClickListener.ClickHandler{

    private static final ViewDataBinding.IncludedLayouts  includes = null;
    /**
     * Views 16 to 21 carry ids but no bound values. They are mapped here to fixed slots, and the
     * constructor passes them to the base class as Guideline views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.sectionCustomerIbanItemForegroundTopEdge, 16);
        viewsWithIds.put(R.id.sectionCustomerIbanItemForegroundBottomEdge, 17);
        viewsWithIds.put(R.id.sectionCustomerIbanItemForegroundHorizontalMiddleEdge, 18);
        viewsWithIds.put(R.id.sectionCustomerIbanItemForegroundVerticalMiddleEdge, 19);
        viewsWithIds.put(R.id.sectionCustomerIbanItemForegroundStartEdge, 20);
        viewsWithIds.put(R.id.sectionCustomerIbanItemForegroundEndEdge, 21);
    }
    private final View separatorView;
    private final LinearLayout foregroundLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener editClickListener;
    /**
     * Bits: 0x1 response changed, 0x2 section set or changed, 0x4 section field 39, 0x8 full
     * refresh. The initial all-ones value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public CustomerIbanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots are mapped: 0 to 15 feed the view fields below, and 16 to 21 come from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    private CustomerIbanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 2 is the number of observed slots, for the response and the section. Each array
        // entry is cast to its view type, and a missing entry is kept as null.
        super(bindingComponent, root, 2, bindings[6] != null ? AppCompatImageView.class.cast(bindings[6]) : null, bindings[0] != null ? FrameLayout
                .class.cast(bindings[0]) : null, bindings[2] != null ? LinearLayout.class.cast(bindings[2]) : null, bindings[3] != null ? com.cyvorix.fups.core.view.button.FupsButton.class.cast(bindings[3]) : null, bindings[5] != null ? ConstraintLayout
                .class.cast(bindings[5]) : null, bindings[17] != null ? Guideline.class.cast(bindings[17]) : null, bindings[9] != null ? CircleImageView
                .class.cast(bindings[9]) : null, bindings[21] != null ? Guideline.class.cast(bindings[21]) : null, bindings[18] != null ? Guideline
                .class.cast(bindings[18]) : null, bindings[8] != null ? TextView.class.cast(bindings[8]) : null, bindings[13] != null ? TextView
                .class.cast(bindings[13]) : null, bindings[12] != null ? TextView.class.cast(bindings[12]) : null, bindings[20] != null ? Guideline
                .class.cast(bindings[20]) : null, bindings[7] != null ? TextView.class.cast(bindings[7]) : null, bindings[16] != null ? Guideline
                .class.cast(bindings[16]) : null, bindings[19] != null ? Guideline.class.cast(bindings[19]) : null, bindings[10] != null ? CircleImageView
                .class.cast(bindings[10]) : null, bindings[11] != null ? LinearLayout.class.cast(bindings[11]) : null, bindings[14] != null ? com.cyvorix.fups.core.view.button.FupsButton.class.cast(bindings[14]) : null, bindings[1] != null ? com.cyvorix.fups.core.view.widget.SwipeRevealLayout.class.cast(bindings[1]) : null);
        // The separator and the foreground layout are the only views held in this class's own
        // fields; the rest are reached through the base class.
        this.separatorView = bindings[15] != null ? View.class.cast(bindings[15]) : null;
        this.separatorView.setTag(null);
        this.foregroundLayout = bindings[4] != null ? LinearLayout.class.cast(bindings[4]) : null;
        this.foregroundLayout.setTag(null);
        // Clears the marker tags left on the bound views, since each is now held in a field.
        this.iconImage.setTag(null);
        this.containerLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.contentLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.ibanText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        this.secondAvatarImage.setTag(null);
        this.footerLayout.setTag(null);
        this.editButton.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Callback ids: 2 calls the section's view callback, 3 its copy-IBAN callback and 4 its
        // OTP re-send callback. Id 1, attached to deleteButton, calls its remove callback.
        this.firstClickListener = new BindingClickListener(this, 2);
        this.secondClickListener = new BindingClickListener(this, 3);
        this.thirdClickListener = new BindingClickListener(this, 4);
        this.editClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone lies inside every mask executeBindings checks (0xf, 0xb, 0xe, 0xa,
            // 0x8), so the next pass rewrites every view and attaches the fixed listeners.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41, the section, is accepted; any other id returns false and is
        // ignored.
        if (41 == variableId) {
            setSection((CustomerIbanItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setSection(CustomerIbanItemSection Section) {
        // Moving slot 1 to the new section makes its notifications arrive in onSectionChanged. Bit
        // 0x2 lies in masks 0xa, 0xb and 0xe, so the next pass rereads every section value,
        // including the response and the drag lock.
        this.updateRegistration(1, Section);
        this.item = Section;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the response registered during executeBindings, and slot 1 the section
        // registered in setSection; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onResponseChanged((CustomerIbanResponse) object, fieldId);
            case 1 :
                return onSectionChanged((CustomerIbanItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onResponseChanged(CustomerIbanResponse Response, int fieldId) {
        // Only a whole-object notification (field 0) counts. It sets bit 0x1, which only mask 0xb
        // reads, so just the status text and the re-send button are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSectionChanged(CustomerIbanItemSection Section, int fieldId) {
        // Field 0 marks the whole section. Field 39 sets bit 0x4, which only mask 0xe contains, so
        // such a change rebinds just the delete button and the swipe lock.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so notifications arriving mid-pass set new bits for
        // the next pass rather than being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the section or response is null. For
        // example, a null section gives the footer visibility 0 (View.VISIBLE), gives both status
        // texts color 0 and leaves the copy callback null, which hides avatarImage.
        java.lang.String responseOtpStatusEnumTitle = null;
        OtpStatus responseOtpStatusEnum = null;
        boolean responseIsOtpExpired = false;
        com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse Response = null;
        java.lang.String sectionStatusIcon = null;
        int sectionVisibility = 0;
        java.lang.String sectionFormattedAmount = null;
        boolean sectionIsExpanded = false;
        int sectionIsExpandedColorPrimaryBackgroundSecondaryBackground = 0;
        boolean sectionIsDragLock = false;
        int sectionStatusColor = 0;
        int sectionIsHideLineGoneVisible = 0;
        int sectionIsViewOnlyGoneVisible = 0;
        boolean sectionIsHideLine = false;
        float viewDimensionDimenPageMarginDpOneDp = 0;
        java.lang.String sectionTitle = null;
        com.cyvorix.section.wallet.CustomerIbanItemSection Section = item;
        float viewDimensionDimenPageMarginDpOneDp1 = 0;
        java.lang.String sectionDescription = null;
        boolean sectionIsHidden = false;
        boolean sectionIsViewOnly = false;
        kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> sectionOnCopyIbanClick = null;
        int sectionOnCopyIbanClickVisibleGone = 0;
        int responseIsOtpExpiredVisibleGone = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xb holds response, section and full refresh. The response is reached
                // through the section, so a new section also forces the response to be reread.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (Section != null) {
                            Response =
                                    // read section.response
                                    Section.getResponse();
                        }
                    // Re-points slot 0 at the section's current response, or at null when there is
                    // none, so response notifications stay tied to the response actually shown.
                    this.updateRegistration(0, Response);


                        if (Response != null) {
                            // read response.otpStatusEnum
                            responseOtpStatusEnum = Response.getOtpStatusEnum();
                            // read response.isOtpExpired()
                            responseIsOtpExpired = Response.getOtpExpired();
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(responseIsOtpExpired) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                        // With no response or no status enum, the title stays null and nameText
                        // receives null text.
                        responseOtpStatusEnumTitle = (responseOtpStatusEnum != null) ? responseOtpStatusEnum.getTitle() : null;
                    // the re-send button is only shown once the OTP has expired
                    responseIsOtpExpiredVisibleGone = responseIsOtpExpired ? View.VISIBLE : View.GONE;
                }
                // Mask 0xe adds bit 0x4, the only bit that rereads the drag lock without a
                // whole-section change.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (Section != null) {
                            // read section.dragLock
                            sectionIsDragLock = Section.isDragLock();
                        }
                }
                // Mask 0xa covers only section and full refresh. Bits 0x1 and 0x4 do not enter it,
                // so a response or drag-lock change leaves these values and their views untouched.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (Section != null) {
                            sectionDescription = Section.getDescription();
                            sectionIsViewOnly = Section.isViewOnly();
                            sectionFormattedAmount = Section.getFormattedAmount();
                            sectionIsHidden = Section.isHidden();
                            sectionStatusColor = Section.getStatusColor();
                            sectionStatusIcon = Section.getStatusIcon();
                            sectionOnCopyIbanClick = Section.getOnCopyIbanClick();
                            sectionVisibility = Section.getVisibility();
                            sectionIsHideLine = Section.isHideLine();
                            sectionTitle = Section.getTitle();
                            sectionIsExpanded = Section.isExpanded();
                        }
                    if((dirtyFlags & 0xaL) != 0) {
                        if(sectionIsViewOnly) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0xaL) != 0) {
                        if(sectionIsHidden) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xaL) != 0) {
                        if(sectionIsHideLine) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0xaL) != 0) {
                        if(sectionIsExpanded) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    // A view-only section hides secondAvatarImage; otherwise it is visible.
                    sectionIsViewOnlyGoneVisible = sectionIsViewOnly ? View.GONE : View.VISIBLE;
                        // Foreground start and end padding and the actions end padding follow one
                        // rule: page_margin_dp for a hidden section, one_dp otherwise. Each reads
                        // the dimension from its own view's resources.
                        viewDimensionDimenPageMarginDpOneDp1 = sectionIsHidden
                                ? foregroundLayout.getResources().getDimension(R.dimen.page_margin_dp)
                                : foregroundLayout.getResources().getDimension(R.dimen.one_dp);
                        viewDimensionDimenPageMarginDpOneDp = sectionIsHidden
                                ? actionsLayout.getResources().getDimension(R.dimen.page_margin_dp)
                                : actionsLayout.getResources().getDimension(R.dimen.one_dp);
                        // read section.onCopyIbanClick != null
                        boolean sectionOnCopyIbanClickJavaLangObjectNull = (sectionOnCopyIbanClick) != null;
                            // A hide-line section removes the separator with GONE, so it takes no
                            // space.
                            sectionIsHideLineGoneVisible = sectionIsHideLine
                                    ? View.GONE
                                    : View.VISIBLE;
                        // The container background is colorPrimaryBackground when expanded and
                        // colorSecondaryBackground otherwise; getColorFromResource returns the
                        // resolved color int.
                        sectionIsExpandedColorPrimaryBackgroundSecondaryBackground = sectionIsExpanded
                                ? getColorFromResource(containerLayout, R.color.colorPrimaryBackground)
                                : getColorFromResource(containerLayout, R.color.colorSecondaryBackground);
                    if ((dirtyFlags & 0xaL) != 0) {

                        if (sectionOnCopyIbanClickJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                        // avatarImage shows only when the section has a copy-IBAN callback,
                        // matching its listener (id 3), which calls that same callback.
                        sectionOnCopyIbanClickVisibleGone = sectionOnCopyIbanClickJavaLangObjectNull ? View.VISIBLE : View.GONE;

                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.separatorView.setVisibility(sectionIsHideLineGoneVisible);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.foregroundLayout, viewDimensionDimenPageMarginDpOneDp1);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.foregroundLayout, viewDimensionDimenPageMarginDpOneDp1);
            // The section's description is what goes to the image binding for iconImage.
            app.adapter.ImageViewBindings.setImageUrlOrHide(this.iconImage, sectionDescription);
            this.containerLayout.setBackgroundColor(sectionIsExpandedColorPrimaryBackgroundSecondaryBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.actionsLayout, viewDimensionDimenPageMarginDpOneDp);
            this.avatarImage.setVisibility(sectionOnCopyIbanClickVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ibanText, sectionFormattedAmount);
            // nameText takes its color from the section here, but its text from the response in
            // the 0xb block, so the two can refresh on different passes.
            this.nameText.setTextColor(sectionStatusColor);
            this.statusText.setTextColor(sectionStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, sectionStatusIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, sectionTitle);
            this.secondAvatarImage.setVisibility(sectionIsViewOnlyGoneVisible);
            // The int from getVisibility goes straight to setVisibility, so it has to be one of
            // View's visibility constants.
            this.footerLayout.setVisibility(sectionVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The delete button keeps callback 1 but is clickable only while drag is not locked.
            // The same flag locks dragging of the swipe layout, so a locked row has both swiping
            // and the delete button turned off.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.deleteButton, editClickListener, !sectionIsDragLock);
            app.adapter.SwipeRevealBinding.setLockDrag(this.swipeLayout, sectionIsDragLock);
        }
        // These listener objects never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentLayout.setOnClickListener(firstClickListener);
            this.avatarImage.setOnClickListener(secondClickListener);
            this.editButton.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both values come from the response: the OTP status title as text, and editButton's
            // visibility from the expiry flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, responseOtpStatusEnumTitle);
           this.editButton.setVisibility(responseIsOtpExpiredVisibleGone);
        }
    }

    @Override
    public final void onClick(int _internalCallbackNum, View sourceView) {
        // Reads the section once, so every case null-checks and passes the same object. Each
        // callback receives the clicked view and the section itself as its DataTransferObject
        // argument.
        com.cyvorix.section.wallet.CustomerIbanItemSection section = this.item;
        // Each case does nothing when the section or its callback is null; ids outside 1 to 4 are
        // ignored.
        switch(_internalCallbackNum) {
            case 1: {

                boolean sectionJavaLangObjectNull = false;
                // item.onRemoveClick != null
                boolean itemOnRemoveClickJavaLangObjectNull = false;

                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {

                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> onRemoveClick = section.getOnRemoveClick();
                    itemOnRemoveClickJavaLangObjectNull = (onRemoveClick) != (null);
                    if (itemOnRemoveClickJavaLangObjectNull) {

                        // Reached from deleteButton, which only takes clicks while drag is not
                        // locked.
                        onRemoveClick.invoke(sourceView, section);
                    }
                }
                break;
            }
            case 2: {

                boolean sectionJavaLangObjectNull = false;
                // item.onViewClick != null
                boolean itemOnViewClickJavaLangObjectNull = false;

                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {

                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> onViewClick = section.getOnViewClick();
                    itemOnViewClickJavaLangObjectNull = (onViewClick) != (null);
                    if (itemOnViewClickJavaLangObjectNull) {

                        // Reached from contentLayout through listener id 2.
                        onViewClick.invoke(sourceView, section);
                    }
                }
                break;
            }
            case 3: {

                boolean sectionJavaLangObjectNull = false;
                // item.onCopyIbanClick != null
                boolean itemOnCopyIbanClickJavaLangObjectNull = false;

                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {

                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> onCopyIbanClick = section.getOnCopyIbanClick();
                    itemOnCopyIbanClickJavaLangObjectNull = (onCopyIbanClick) != (null);
                    if (itemOnCopyIbanClickJavaLangObjectNull) {

                        // Reached from avatarImage, which is shown only when this callback is
                        // non-null.
                        onCopyIbanClick.invoke(sourceView, section);
                    }
                }
                break;
            }
            case 4: {

                boolean sectionJavaLangObjectNull = false;
                // item.onOtpReSendClick != null
                boolean itemOnOtpReSendClickJavaLangObjectNull = false;

                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {

                    kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> onOtpReSendClick = section.getOnOtpReSendClick();
                    itemOnOtpReSendClickJavaLangObjectNull = (onOtpReSendClick) != (null);
                    if (itemOnOtpReSendClickJavaLangObjectNull) {

                        // Reached from editButton, which is visible only while the response
                        // reports an expired OTP.
                        onOtpReSendClick.invoke(sourceView, section);
                    }
                }
                break;
            }
        }
    }
}
