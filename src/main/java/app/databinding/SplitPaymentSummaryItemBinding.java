/*
 * Binds a split payment summary row. It reads texts and style flags from a
 * SplitPaymentSummaryItemSection and from the response that section returns, and writes them to
 * four text views, an icon, the root layout and a line view. setSection stores the section, sets
 * dirty bit 0x1 and requests a rebind. The observed section and response report their changes
 * through onFieldChange, which sets bits 0x1 and 0x2. executeBindings takes and clears the bits,
 * then rewrites only the views those bits cover, and a click on the root goes to the section's
 * item click callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentSummaryResponse;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.SplitPaymentSummaryItemSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SplitPaymentSummaryItemBinding extends SplitPaymentSummaryBinding implements app.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    private final View mboundView6;

    private final View.OnClickListener mCallback7;
    private long mDirtyFlags;

    public SplitPaymentSummaryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SplitPaymentSummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the section and slot 1 is the response it returns.
        super(bindingComponent, root, 2
            , (FupsTextView) bindings[5]
            , (FupsTextView) bindings[4]
            , (IconView) bindings[1]
            , (FupsTextView) bindings[3]
            , (FupsTextView) bindings[2]
            );
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 0x4 before any rebind runs.
        this.mDirtyFlags = -1;
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.icon.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Single listener with source id 1; onClick ignores the id because the root is the only
        // clickable view.
        this.mCallback7 = new app.callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other property id returns false, so no
     * rebind is requested for it.
     */
    private boolean onSectionChanged(SplitPaymentSummaryItemSection Section, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the response with bit 0x2, which in executeBindings refreshes only the alpha.
     */
    private boolean onResponseChanged(SplitPaymentSummaryResponse Response, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setSection(SplitPaymentSummaryItemSection Section) {
        // Moves the slot 0 observer from any earlier section to this one, so later changes to the
        // new section reach onSectionChanged.
        updateRegistration(0, Section);
        this.splitPaymentSummarySection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every mask that executeBindings tests (0x7, 0x5 and 0x4), so the next
                // pass rewrites every view and attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((SplitPaymentSummaryItemSection) variable, fieldId);
            case 1 :
                return onResponseChanged((SplitPaymentSummaryResponse) variable, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null section the locals keep these defaults, and the row gets empty texts, a
        // visible line, one_dp padding, the primary background colour and full opacity.
        SplitPaymentSummaryResponse response = null;
        String uuidIdentifier = null;
        int viewGoneUi = 0;
        float linePaddingDimen = 0;
        int closedReceivedAmount = 0;
        String dayOfWeekText = null;
        String receivedAmount = null;
        String agentIdentifier = null;
        float lineFadeOpacity = 0;
        boolean isVisible = false;
        String titleText = null;
        boolean menuExpand = false;
        boolean hidePanel = false;
        boolean shouldHideLine = false;
        SplitPaymentSummaryItemSection Section = this.splitPaymentSummarySection;
        if ((dirtyFlags & 0x7L) != 0) {

            // Section values are read only for bit 0x1 or 0x4; a response change alone (0x2) skips
            // them, and those values are written to views only under the same mask.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (Section != null) {
                        // read Section.getIcon
                        uuidIdentifier = Section.getTagType();
                        // read Section.getSecondText
                        agentIdentifier = Section.getSentSummary();
                        // read Section.isLineHidden
                        shouldHideLine = Section.isHideLine();
                        // read Section.getThirdText
                        receivedAmount = Section.formatAmount();
                        // read Section.getFirstText
                        dayOfWeekText = Section.getDateText();
                        // read Section.getTitle
                        titleText = Section.getTitle();
                        // read Section.hasPageMargin
                        hidePanel = Section.isHidden();
                        // read Section.isTransparentBackground
                        menuExpand = Section.isFilledBackground();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(shouldHideLine) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(hidePanel) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(menuExpand) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read Section.isLineHidden ? View.GONE : View.VISIBLE
                    viewGoneUi = (shouldHideLine) ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read Section.hasPageMargin ? @dimen/page_margin_dp : @dimen/one_dp
                    linePaddingDimen = (hidePanel) ? this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : this.mboundView0.getResources().getDimension(R.dimen.one_dp);
                    // read Section.isTransparentBackground ? @color/transparent : @color/colorPrimaryBackground
                    closedReceivedAmount = (menuExpand) ? ViewDataBinding.getColorFromResource(this.mboundView0, R.color.transparent) : ViewDataBinding.getColorFromResource(this.mboundView0, R.color.colorPrimaryBackground);
            }


                // The response is read again on any dirty pass, because it comes through the
                // section and either object may have changed.
                if (Section != null) {
                    // read Section.getResponse
                    response = Section.getResponse();
                }
                // Re-registering slot 1 each pass makes the observer follow whichever response the
                // section returns now.
                updateRegistration(1, response);


                // Example: a passive response dims the whole row to half opacity; a missing
                // response leaves it fully opaque.
                if (response != null) {
                    // read response.isFaded
                    isVisible = response.isPassive();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(isVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read response.isFaded ? 0.5f : 1.0f
                    lineFadeOpacity = (isVisible) ? 0.5f : 1.0f;
        }
        // With isHidden true the root gets page_margin_dp start and end padding, otherwise one_dp.
        // With isFilledBackground true the background is transparent, otherwise
        // colorPrimaryBackground. With isHideLine true the line view is GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            // Every style argument is zero or false in all four calls, so the only difference
            // between the calls is the text.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.firstText, dayOfWeekText, 0, 0, 0, 0, (0), 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.secondText, agentIdentifier, 0, 0, 0, 0, (0), 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, uuidIdentifier);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.thirdText, receivedAmount, 0, 0, 0, 0, (0), 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.fourthText, titleText, 0, 0, 0, 0, (0), 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            this.mboundView0.setBackgroundColor(closedReceivedAmount);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, linePaddingDimen);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, linePaddingDimen);
            this.mboundView6.setVisibility(viewGoneUi);
        }
        // Only a full refresh attaches the listener, so section changes keep the listener that is
        // already set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(this.mCallback7);
        }
        // Runs for any dirty bit, so a response change alone still updates opacity; setAlpha needs
        // API 11.
        if ((dirtyFlags & 0x7L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {

            this.mboundView0.setAlpha(lineFadeOpacity);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the section at click time, so the callback gets the section set most recently.
        SplitPaymentSummaryItemSection Section = this.splitPaymentSummarySection;
        // Section != null
        boolean Section_notNull = Section != null;
        if (Section_notNull) {
        // Section.getOnClick
        Function2<View, DataTransferObject, Unit> Section_onClick = Section.getItemClickEvent();


        boolean Section_onClick_notNull = (Section_onClick) != (null);
        if (Section_onClick_notNull) {
            // The callback receives the clicked view and the section itself as its
            // DataTransferObject; its result is discarded. A null section or a null callback makes
            // the click do nothing.
            Unit Section_onClick_result_ = Section_onClick.invoke(callbackArg_0, Section);

        }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 goes to setSection; any other id returns false to show that the variable
        // isn't handled here.
        if (41 == variableId) {
            setSection((SplitPaymentSummaryItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
