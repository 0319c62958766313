/*
 * Draws a separator row from a LineSection. The row is a constraint layout whose background and
 * padding come from the section, and it holds a view whose height is the section's thickness. The
 * section is observed as local field 0. Only a notify-all on it, a new section or a full rebind
 * marks the binding dirty, and executeBindings then recomputes and writes every value under the
 * one mask 0x3.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class LineSectionBinding extends LineBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Both views are held only in this class, because the base binding receives none of them. The
     * root layout also supplies the Resources and colours.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.view.View separatorView;

    public LineSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the root layout at index 0 and the separator at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private LineSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the local field count goes to the base binding: one field, the section, and no
        // views.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separatorView = (android.view.View) bindings[1];
        this.separatorView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-rebind bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone matches the mask 0x3, so a full rebind rewrites every value.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
            if (com.cyvorix.fups.core.BR.section == variableId) {
                setSection((com.cyvorix.fups.core.viewmodel.line.LineSection) variableValue);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.line.LineSection Section) {
        // Moves the field-0 observer to the new section so that a replaced section no longer
        // triggers rebinds.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.BR.section);
        super.requestRebind();
    }

    private boolean onSectionFieldChanged(com.cyvorix.fups.core.viewmodel.line.LineSection Section, int fieldId) {
            // Only BR._all is handled. A notification for one named property returns false and
            // causes no rebind.
            if (fieldId == com.cyvorix.fups.core.BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((com.cyvorix.fups.core.viewmodel.line.LineSection) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock, so changes made during
        // this pass schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectionRootLayoutGetContextGetColorColorPrimaryBackgroundRootLayoutGetContextGetColorColorSecondaryBackground = 0;
        com.cyvorix.fups.core.viewmodel.line.LineSection Section = section;
        int sectionHidePageMarginDpOneDp = 0;
        int sectionMinCellWidth = 0;
        int sectionMinCellHeight = 0;
        int sectionThickness = 0;
        float sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp = 0;

        // With the single mask 0x3, every flagged change re-reads all six properties.
        if (((dirtyFlags & 0x3L) != 0)) {


                    boolean sectionIsExpanded = false;
                    boolean sectionIsHidden = false;

                    // With no section every number stays 0 and both flags stay false. That gives
                    // one_dp horizontal padding, the secondary background, zero top and bottom
                    // padding and a thickness of 0.
                    if ((Section) != (null)) {


                        sectionIsHidden = Section.isHidden();



                        sectionMinCellHeight = Section.getMinCellHeight();



                        sectionIsExpanded = Section.isExpanded();



                        sectionMinCellWidth = Section.getMinCellWidth();
                    }


                    if ((Section) != (null)) {


                        sectionThickness = Section.getThickness();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(sectionIsHidden) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp
                sectionHidePageMarginDpOneDp = (sectionIsHidden) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp);


                // read rootLayout.getResources().getDimension(section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp)
                sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp = rootLayout.getResources().getDimension(sectionHidePageMarginDpOneDp);
                    if((dirtyFlags & 0x3L) != 0) {
                        if(sectionIsExpanded) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                    // read section.isExpanded ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                    sectionRootLayoutGetContextGetColorColorPrimaryBackgroundRootLayoutGetContextGetColorColorSecondaryBackground = sectionIsExpanded ? androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.colorPrimaryBackground) : androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.colorSecondaryBackground);
        }
        // Example: a true isExpanded paints colorPrimaryBackground and a false one
        // colorSecondaryBackground. A true isHidden pads start and end by page_margin_dp and a
        // false one by one_dp, both converted to pixels by getDimension.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setBackgroundColor(sectionRootLayoutGetContextGetColorColorPrimaryBackgroundRootLayoutGetContextGetColorColorSecondaryBackground);
                    // Top padding takes minCellWidth and bottom padding takes minCellHeight, both
                    // as read from the section.
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, sectionMinCellWidth);
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, sectionMinCellHeight);
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp);
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp);
                    // The thickness is applied as the separator's height through the app's height
                    // adapter.
                    app.adapter.ViewLayoutBindings.setHeight(this.separatorView, sectionThickness);
        }
    }
    // dirty flags: 0x1 section, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
