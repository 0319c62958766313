/*
 * Binds a FinancialDisputeSummarySection to a summary card. Title, description, note and formatted
 * date go into the four text views; the reference and two colors go into the circular icon; the
 * expanded flag picks the container background and the hidden flag its side padding. setSection
 * marks bit 0x1, invalidateAll marks 0x2, and a whole-object notice from the section also marks
 * 0x1. executeBindings clears the bits under the lock and, when any bit is set, recomputes and
 * applies every value at once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class FinancialDisputeSummaryLayoutBindingImpl extends FinancialDisputeSummaryLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so there is no id table and all six views are found through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;

    // variables
    private long mDirtyFlags = -1L;

    public FinancialDisputeSummaryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FinancialDisputeSummaryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots by argument: title 5, description 3, icon 1, amount 4, date 2; slot 0 is the
        // container kept below.
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[5]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[4]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.iconImage.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        // The container is private to this class; executeBindings uses it for resources,
        // background color and padding.
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no section set, texts are null, colors 0, the background
        // colorPrimaryBackground and the padding one_dp.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the section variable; other ids return false.
        if (41 == variableId) {
            setSection((com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSummarySection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChange((com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSummarySection) object, fieldId);
        }
        return false;
    }


    private boolean onSectionChange(com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSummarySection section, int fieldId) {
        // Only the whole-object notice (id 0) triggers a rebind. Single-property notices return
        // false, so a property changed in place is not shown until setSection, invalidateAll or a
        // whole-object notice.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    public void setSection(com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSummarySection Section) {
        // Registers the section as observed field 0, replacing any earlier one, so its notices
        // reach onSectionChange.
        updateRegistration(0, Section);
        this.disputeSummary = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits under one lock lets a change that arrives mid-bind
            // schedule another pass.
            mDirtyFlags = 0;
        }
        // field values
        java.lang.String iSectionTitle = null;
        java.lang.String iSectionFormattedDate = null;
        // These defaults stand when no section is set: false for both flags and 0 for every color.
        boolean iSectionIsHidden = false;
        java.lang.String iSectionDescription = null;
        float dialogCardMargin = 0;
        java.lang.String iSectionNote = null;
        int iSectionIconTextColor = 0;
        int iSectionBackgroundColor = 0;
        int iSectionIconBackgroundColor = 0;
        java.lang.String iSectionReference = null;
        boolean iSectionIsExpanded = false;
        // variable values
        com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSummarySection Section = disputeSummary;

        // Both bits lead to a full recompute. For example, 0x1 after setSection gives 0x1 & 0x3 =
        // 0x1, and 0x2 after invalidateAll gives 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Section != null) {
                // read Section.title
                iSectionTitle = Section.getTitle();
                // read Section.formattedDate
                iSectionFormattedDate = Section.getFormattedDate();
                // read Section.description
                iSectionDescription = Section.getDescription();
                // read Section.note
                iSectionNote = Section.getNote();
                // read Section.iconTextColor
                iSectionIconTextColor = Section.getIconTextColor();
                // read Section.iconBackgroundColor
                iSectionIconBackgroundColor = Section.getIconBackgroundColor();
                // read Section.reference
                iSectionReference = Section.getReference();
                // read Section.isHidden
                iSectionIsHidden = Section.isHidden();
                // read Section.isExpanded
                iSectionIsExpanded = Section.isExpanded();
            }
            // Hidden cards get page_margin_dp as start and end padding and others get one_dp;
            // getDimension returns the value in pixels from the container's resources.
            if ((dirtyFlags & 0x3L) != 0) {
                // read Section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp
                dialogCardMargin = (iSectionIsHidden) ? (mContainer.getResources().getDimension(R.dimen.page_margin_dp)) : (mContainer.getResources().getDimension(R.dimen.one_dp));
            }
            // An expanded card gets a transparent background and a collapsed one gets
            // colorPrimaryBackground, both resolved through the container's context.
            if ((dirtyFlags & 0x3L) != 0) {
                // read Section.isExpanded ? @color/transparent : @color/colorPrimaryBackground
                iSectionBackgroundColor = (iSectionIsExpanded) ? (ViewDataBinding.getColorFromResource(mContainer, R.color.transparent)) : (ViewDataBinding.getColorFromResource(mContainer, R.color.colorPrimaryBackground));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText is filled from title, dateText from formattedDate, and amountText from
            // note.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.titleText, iSectionTitle, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            // Every style argument after the text is zero or false; only the text differs between
            // these calls.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.descriptionText, iSectionDescription, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            // The icon's background color, text and text color are set even with a null section,
            // giving color 0 and null text.
            this.iconImage.setAvatarBackgroundColor(iSectionIconBackgroundColor);
            app.adapter.CircleImageViewBindings.setText(this.iconImage, iSectionReference);
            app.adapter.CircleImageViewBindings.setTextColor(this.iconImage, iSectionIconTextColor);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.amountText, iSectionNote, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            app.adapter.FupsTextViewBindings.applyTextStyle(this.dateText, iSectionFormattedDate, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            this.mContainer.setBackgroundColor(iSectionBackgroundColor);
            // Padding and background are applied on every dirty pass, so a section that flips
            // hidden or expanded updates the card once its whole-object notice arrives.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mContainer, dialogCardMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mContainer, dialogCardMargin);
        }
    }

}
