/*
 * Each refresh takes the dirty bits under a lock and tests them against masks. Bit 0x1 marks a new
 * or wholly changed section, and 0x10 marks invalidateAll. Bits 0x2, 0x4 and 0x8 mark changes to
 * fields 164, 95 and 50, which refresh the title key, the items and the error message. Bits 0x1
 * and 0x10 pass every mask, so they rewrite the root layout, every spinner setting and the three
 * single values together. setSection, invalidateAll and field changes only set bits and request a
 * rebind; executeBindings does the view work later.
 */
package app.databinding;

import com.cyvorix.fups.R;

import app.adapter.ViewLayoutBindings;
import cylaRel.CylaRelBindings;

/**
 * Binds a CylaRelSection into a spinner inside its own root layout. Title, items and
 * error message can refresh on their own; every other property refreshes only on a whole-object
 * change.
 */
public class BottomSheetSpinnerSectionBindingImpl extends app.databinding.BottomSheetSpinnerSectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BottomSheetSpinnerSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two slots with no view ids mapped: 0 is the root layout and 1 the spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomSheetSpinnerSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of watched observables, which is the section in slot 0.
        super(bindingComponent, root, 1
            , (com.cyvorix.widget.CylaRel) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sits in every mask executeBindings tests, so the first pass after
                // construction sets every view property.
                mDirtyFlags = 0x10L;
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
        // Id 41 is the section. Other ids return false and change nothing.
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(final com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection Section) {
        // Slot 0 matches case 0 in onFieldChange, so change events raised by this section reach
        // onChangeSection.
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
                return onChangeSection((com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection Section, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each known field sets its own bit so that only its matching block in executeBindings
        // runs. Unknown field ids return false and cause no rebind.
        if (fieldId == 164) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 95) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 50) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a change that arrives during the view
        // updates sets new bits and is bound in a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection section = this.section;
        float rootLayoutMargin = 0f;
        int SectionTextSize = 0;
        int SectionMinHeight = 0;
        boolean SectionIsValueOnHint = false;
        int SectionColumnSpan = 0;
        int SectionEmptyIconResId = 0;
        boolean SectionIsAlignParentTop = false;
        boolean SectionIsAlignParentEnd = false;
        boolean SectionIsAlignParentBottom = false;
        boolean SectionIsAlignParentStart = false;
        com.cyvorix.widget.CylaRel.SelectedValueChangeListener SectionSelectedValueChangeListener = null;
        java.lang.String SectionEmptyItemsErrorMessage = null;
        boolean SectionIsInputReadOnly = false;
        boolean SectionIsExpanded = false;
        int SectionMinWidth = 0;
        int SectionColumn = 0;
        kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> SectionEmptyItemsOnClick = null;
        int spinnerVisibility = 0;
        int rootLayoutBackgroundColor = 0;
        java.lang.String SectionTitle = null;
        java.util.List SectionItems = null;
        java.lang.String sectionErrorMessage = null;

        // Example: a change to field 95 leaves only 0x4 set. This outer test passes, the 0x11
        // block is skipped, 0x15 matches, and only setItems runs. The title, the error message and
        // every layout setting stay as they were.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                boolean SectionIsVisible = false;
                boolean SectionHasPageMargin = false;
                // With a null section every value keeps its default. The spinner is set to GONE,
                // the padding is one_dp and the background is colorPrimaryBackground. A null
                // title, null items and a null error message are written when their bits are set.
                if ((section) != (null)) {
                    SectionTextSize = section.getTextSize();
                    SectionMinHeight = section.getMinCellHeight();
                    SectionIsValueOnHint = section.getValueOnHint();
                    SectionColumnSpan = section.getColumnSpan();
                    SectionEmptyIconResId = section.getEmptyIconResId();
                    SectionIsAlignParentTop = section.isAlignParentTop();
                    SectionIsAlignParentEnd = section.isAlignParentEnd();
                    SectionIsAlignParentBottom = section.isAlignParentBottom();
                    SectionIsAlignParentStart = section.isAlignParentStart();
                    SectionIsVisible = section.isVisible();
                    SectionSelectedValueChangeListener = section.getSelectedValueChangeListener();
                    // The hidden flag chooses the padding: hidden gives page_margin_dp on the
                    // start and end of the root layout, otherwise one_dp.
                    SectionHasPageMargin = section.isHidden();
                    SectionEmptyItemsErrorMessage = section.getEmptyItemsErrorMessage();
                    SectionIsInputReadOnly = section.isInputReadOnly();
                    SectionIsExpanded = section.isExpanded();
                    SectionMinWidth = section.getMinCellWidth();
                    SectionColumn = section.getColumn();
                    SectionEmptyItemsOnClick = section.getEmptyItemsOnClick();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= SectionIsVisible ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= SectionHasPageMargin ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= SectionIsExpanded ? 0x400L : 0x200L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so a section that is not visible frees
                // its space.
                spinnerVisibility = SectionIsVisible ? 0 : 8;
                rootLayoutMargin = SectionHasPageMargin ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                        : rootLayout.getResources().getDimension(R.dimen.one_dp);
                rootLayoutBackgroundColor = getColorFromResource(rootLayout, SectionIsExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
            }
            if ((dirtyFlags & 0x13L) != 0 && section != null) {
                SectionTitle = section.getTitleKey();
            }
            if ((dirtyFlags & 0x15L) != 0 && section != null) {
                SectionItems = section.getItems();
            }
            if ((dirtyFlags & 0x19L) != 0 && section != null) {
                sectionErrorMessage = section.getErrorMessage();
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutMargin);
            ViewLayoutBindings.setMinCellWidth(this.spinner, SectionMinWidth);
            ViewLayoutBindings.setMinCellHeight(this.spinner, SectionMinHeight);
            this.spinner.setVisibility(spinnerVisibility);
            // Replaces the null tag set in the constructor with the section's column, so the
            // spinner carries its column as its tag.
            this.spinner.setTag(SectionColumn);
            CylaRelBindings.setTextSize(this.spinner, SectionTextSize);
            this.spinner.setValueOnHint(SectionIsValueOnHint);
            ViewLayoutBindings.setColumnSpan(this.spinner, SectionColumnSpan);
            this.spinner.setEmptyIconResId(SectionEmptyIconResId);
            this.spinner.setEmptyItemsOnClick(SectionEmptyItemsOnClick);
            this.spinner.setEmptyItemsErrorMessage(SectionEmptyItemsErrorMessage);
            ViewLayoutBindings.alignTop(this.spinner, SectionIsAlignParentTop);
            ViewLayoutBindings.alignStart(this.spinner, SectionIsAlignParentStart);
            ViewLayoutBindings.alignEnd(this.spinner, SectionIsAlignParentEnd);
            ViewLayoutBindings.alignBottom(this.spinner, SectionIsAlignParentBottom);
            CylaRelBindings.setReadOnly(this.spinner, SectionIsInputReadOnly);
            this.spinner.setSelectedValueChangeListener(SectionSelectedValueChangeListener);
            CylaRelBindings.setExpanded(this.spinner, SectionIsExpanded);
        }
        // Runs on bit 0x1, 0x2 or 0x10, so a title change alone skips the layout block above.
        if ((dirtyFlags & 0x13L) != 0) {
            this.spinner.setTitleKey(SectionTitle);
        }
        // Runs on bit 0x1, 0x4 or 0x10, so an items change alone updates only the list.
        if ((dirtyFlags & 0x15L) != 0) {
            CylaRelBindings.setItems(this.spinner, SectionItems);
        }
        // Runs on bit 0x1, 0x8 or 0x10. A change to field 50 alone writes only the error message.
        if ((dirtyFlags & 0x19L) != 0) {
            this.spinner.setErrorMessage(sectionErrorMessage);
        }
    }
}
