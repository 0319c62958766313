/*
 * Binds a LineWithTextSection view model to a row made of a root ConstraintLayout, a divider View,
 * a FrameLayout container and a FupsTextView title; a Guideline is found by id but never bound.
 * Setting the section, or a property change reported by it, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * pushes only the values they cover onto the views. Bit 0x1 means the whole section changed, 0x2
 * only its titleKey and 0x4 a full invalidation. Layout values therefore refresh on mask 0x5, and
 * the title refreshes on any of the three bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.BR;

public class LineWithTextSectionBinding extends LineWithTextBinding {

private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps the guideline's id to slot 4 of the bindings array so mapBindings can find it by id. The
 * other views are found through their binding tags, which the constructor later clears with
 * setTag(null).
 */
private static final SparseIntArray sViewsWithIds = new SparseIntArray();
static {
    sViewsWithIds.put(R.id.sectionLineWithTextHorizontalMiddleEdge, 4);
}
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final com.cyvorix.fups.core.view.view.FupsTextView mSectionText;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public LineWithTextSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root looking for 5 views and returns them in one array: index 0 is the
        // root layout, 3 the title text and 4 the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LineWithTextSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the section registered in
        // setSection.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSectionText = (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3];
        this.mSectionText.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        // setRootTag stores this binding on the root view after the lookup tags have been cleared.
        setRootTag(root);
        // Schedules the first bind before any section exists. With section null, executeBindings
        // applies zero top and bottom padding, one_dp side padding, the secondary background
        // colors, a zero divider height and a null title key.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs. 0x4 alone matches both the 0x5 and the 0x7 masks,
                // so every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.section is accepted. Any other id returns false, telling the caller the variable
        // does not belong to this layout.
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.line.LineWithTextSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.line.LineWithTextSection Section) {
        // Moves the property observer from the previous section to the new one, so its later
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn about the new section; requestRebind then schedules
        // executeBindings instead of writing views immediately.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((com.cyvorix.fups.core.viewmodel.line.LineWithTextSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(com.cyvorix.fups.core.viewmodel.line.LineWithTextSection Section, int fieldId) {
        // A BR._all notification marks the whole section dirty. A titleKey change sets only 0x2,
        // so just the title is reapplied. Any other property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.titleKey) {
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
            // Copying and clearing under the lock means that changes arriving mid-bind set fresh
            // bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int SectionMinCellHeight = 0;
        com.cyvorix.fups.core.viewmodel.line.LineWithTextSection Section = section;
        boolean sectionHasPageMargin = false;
        boolean sectionExpanded = false;
        int rootBackgroundColor = 0;
        int containerBackgroundColor = 0;
        int sectionMinCellWidth = 0;
        int sectionThickness = 0;
        float sectionPadding = 0.0F;
        java.lang.String sectionTitleKey = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null section every read is skipped, and the false and 0 defaults
                    // above reach the views.
                    if (Section != null) {
                        // read section.hasPageMargin
                        sectionHasPageMargin = Section.isHidden();
                        // read section.minCellHeight
                        SectionMinCellHeight = Section.getMinCellHeight();
                        // read section.expanded
                        sectionExpanded = Section.isExpanded();
                        // read section.minCellWidth
                        sectionMinCellWidth = Section.getMinCellWidth();
                        // read section.thickness
                        sectionThickness = Section.getThickness();
                    }

                // The bits 0x8 to 0x100 are ORed only into the local copy; they are never stored
                // back into mDirtyFlags.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(sectionHasPageMargin) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(sectionExpanded) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;

                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;

                    }
                }
                    // horizontal padding is the page margin when enabled, otherwise a single dp
                    sectionPadding = this.mRootLayout.getResources().getDimension(sectionHasPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
                    // An expanded section gives both the root and the container
                    // colorPrimaryBackground; a collapsed or null one gives both
                    // colorSecondaryBackground.
                    if(sectionExpanded) {
                        rootBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.colorPrimaryBackground);
                    }
                    else {
                        rootBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.mRootLayout, R.color.colorSecondaryBackground);
                    }
                    containerBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(container, sectionExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            }

                // The title key is read under the outer 0x7 mask. A titleKey-only change (0x2)
                // therefore refreshes the title without recomputing padding or colors.
                if (Section != null) {
                    // read section.titleKey
                    sectionTitleKey = Section.getTitleKey();
                }
        }
        // Runs only on a whole-section change or a full invalidation. Background, padding, divider
        // height and container color are rewritten together from the values read above.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mRootLayout.setBackgroundColor(rootBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mRootLayout, sectionMinCellWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mRootLayout, SectionMinCellHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRootLayout, sectionPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRootLayout, sectionPadding);
            app.adapter.ViewLayoutBindings.setHeight(this.divider, sectionThickness);
            this.container.setBackgroundColor(containerBackgroundColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Also runs for 0x1 and 0x4, because a new section may carry a different key. Only the
            // key varies; every other style argument is fixed at 0 or false.
            app.adapter.FupsTextViewBindings.applyTextStyle(this.mSectionText, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): section.titleKey
        flag 2 (0x4L): null
    flag mapping end*/
}
