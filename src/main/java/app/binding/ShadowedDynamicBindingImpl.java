/*
 * Binds a ShadowedDynamicItemSection to a ConstraintLayout root that holds a RecyclerView. It sets
 * the root's background, padding and visibility, and hands the section's list and scrolling flags
 * to ListBindingAdapter.setItems. The section is observed in slot 0 and its list in slot 1.
 * Notifications map to separate dirty bits: visible to 0x4, list to 0x2, and a whole-object change
 * to 0x1. Each group in executeBindings has its own mask, so a change rewrites only the views it
 * affects. Bit 0x8, set by invalidateAll, matches every mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.recycler.ListBindingAdapter;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection;

public class ShadowedDynamicBindingImpl extends ShadowedDynamicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 is the foreground view, found by id and passed to the superclass; no value is
        // bound to it here.
        sViewsWithIds.put(R.id.sectionSelectedContactForeground, 2);
    }
    /**
     * The root gets bound values (background, padding, visibility), so it is kept in this class,
     * while the superclass receives only the list and the foreground view.
     */
    private final ConstraintLayout mRootLayout;
    /**
     * -1L marks all bits, but the constructor's invalidateAll overwrites it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ShadowedDynamicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 slots are 0 root, 1 RecyclerView and 2 the foreground view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShadowedDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observation slots: the section and its list.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (ConstraintLayout) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // invalidate any pending expressions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((ShadowedDynamicItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(ShadowedDynamicItemSection Section) {
        // This replaces the section observer in slot 0; the list observer in slot 1 is updated in
        // executeBindings.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChange((ShadowedDynamicItemSection) object, fieldId);
            case 1 :
                return onListFieldChange((ObservableArrayList<DataTransferObjectInterface>) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1, which matches all three masks in executeBindings; visible sets 0x4, which
     * matches only the visibility group; list sets 0x2, which matches only the list group; any
     * other property returns false.
     */
    private boolean onSectionFieldChange(ShadowedDynamicItemSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.list) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the list's contents sets 0x2, so setItems runs again with the same list object.
     */
    private boolean onListFieldChange(ObservableArrayList<DataTransferObjectInterface> List, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int marginBottom = 0;
        int marginTop = 0;
        int backgroundColor = 0;
        int visibility = 0;
        ObservableArrayList<DataTransferObjectInterface> sectionList = null;
        ShadowedDynamicItemSection section = this.section;
        float margin = 0;
        boolean sectionSnapToInterval = false;
        boolean sectionOrientation = false;
        boolean sectionStretchable = false;
        boolean sectionPageMargin = false;
        boolean sectionSelected = false;
        boolean sectionVisibility = false;

        // 0x8 marks a full rebind, 0x1 the section, 0x2 its list, 0x4 its visibility
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together, so visibility is recomputed on a section change, a
            // visible notification or a full rebind, but not on a list-only change; for example,
            // flags 0x4 run only setVisibility.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (section != null) {
                            sectionVisibility = section.isVisible();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(sectionVisibility) {
                            // 0x80, 0x40 and the other branch bits set below act only on the local
                            // copy; all of them lie outside 0xf, so they never change which writes
                            // run.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                visibility = sectionVisibility ? View.VISIBLE : View.GONE;
            }
            // 0x9 is 0x1 and 0x8 together. A null section gives isHidden false, so the padding is
            // one_dp, the background is transparent because selected is false, and the top and
            // bottom padding are 0.
            if (((dirtyFlags & 0x9L) != 0)) {
                    if (section != null) {
                            sectionPageMargin = section.isHidden();
                            marginBottom = section.getMarginBottom();
                            sectionSelected = section.isSelected();
                            marginTop = section.getMarginTop();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(sectionPageMargin) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(sectionSelected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // The left and right padding come from a dimension in pixels as a float; top and
                // bottom use the section's integer margins.
                margin = sectionPageMargin ? mRootLayout.getResources().getDimension(R.dimen.page_margin_dp) : mRootLayout.getResources().getDimension(R.dimen.one_dp);
                backgroundColor = sectionSelected ? getColorFromResource(mRootLayout, R.color.colorPrimaryBackground) : getColorFromResource(mRootLayout, R.color.transparent);
            }
            // 0xb is 0x1, 0x2 and 0x8 together, so the list is read and registered again on a
            // section change, a list change or a full rebind, but not on a visibility change;
            // registering moves observation to the current list, or clears it when that list is
            // null.
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (section != null) {
                            sectionStretchable = section.isStretchable();
                            sectionList = section.getList();
                            sectionSnapToInterval = section.isSnapToInterval();
                            sectionOrientation = section.isHorizontal();
                    }
                    // observe the list itself for item changes
                        updateRegistration(1, sectionList);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mRootLayout.setBackgroundColor(backgroundColor);
            // Left and right padding are absolute, so the inset is not mirrored in right-to-left
            // layouts.
            ViewBindingAdapter.setPaddingLeft(this.mRootLayout, margin);
            ViewBindingAdapter.setPaddingTop(this.mRootLayout, marginTop);
            ViewBindingAdapter.setPaddingRight(this.mRootLayout, margin);
            ViewBindingAdapter.setPaddingBottom(this.mRootLayout, marginBottom);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mRootLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // isHorizontal, isSnapToInterval and isStretchable are passed through, and the last
            // three arguments are fixed; with a null section the list is null and every flag is
            // false.
            ListBindingAdapter.setItems(this.list, sectionList, sectionOrientation, sectionSnapToInterval, sectionStretchable, 0, false, 0);
        }
    }
}
