/*
 * Binds a LoadingCellItemSection to a placeholder cell made of a ConstraintLayout root, a top
 * view, a first placeholder view and three line views that are only mapped. Only two section
 * properties are used. Hidden sets equal margins on all four sides of the root, and showCircle
 * shows the top view and indents the first placeholder. setSection or a whole-object notice sets
 * bit 0x1 and invalidateAll sets bit 0x2; either one makes executeBindings rewrite every bound
 * value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.LoadingCellItemSection;

public class LoadingCellItemSectionBinding extends LoadingCellItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three line views get slots 3 to 5 so that mapBindings returns them for the base
        // class. No values are bound to them.
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine2, 3);
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine11, 4);
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine33, 5);
    }

    private long mDirtyFlags = -1;

    public LoadingCellItemSectionBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: 0 is the root, 1 the top view, 2 the first placeholder and 3 to 5 the line
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoadingCellItemSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[2]
                , (View) bindings[4]
                , (View) bindings[3]
                , (View) bindings[5]);
        this.topView.setTag(null);
        this.rootLayout.setTag(null);
        this.placeholderView1.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches the 0x3 mask used throughout executeBindings, so every bound value is
            // rewritten.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((LoadingCellItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((LoadingCellItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(LoadingCellItemSection section, int fieldId) {
        // Only whole-object notices are tracked. Single-property notices return false and leave
        // the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LoadingCellItemSection section = this.loadingCellSection;

        // Unlike the other defaults this starts as VISIBLE and is switched to GONE below when
        // showCircle is false. With a null section showCircle is false, so the top view is hidden.
        int topViewVisibility = View.VISIBLE;
        boolean sectionHidden = false;
        float rootMargin = 0;
        boolean sectionShowCircle = false;
        float placeholderMarginLeft = 0;

        if ((0x3L & dirtyFlags) != 0) {


            if (section != null) {
                sectionHidden = section.isHidden();
                sectionShowCircle = section.getShowCircle();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sectionHidden ? 0x80L : 0x40L;
            }

            if ((dirtyFlags & 0x3L) != 0) {

                if (sectionShowCircle) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: hidden true and showCircle false give the normal_margin_12dp dimension on
            // every side of the root, a GONE top view and a zero_dp left margin on the
            // placeholder.
            if (sectionHidden) {
                rootMargin = rootLayout.getResources().getDimension(R.dimen.normal_margin_12dp);
            } else {
                rootMargin = rootLayout.getResources().getDimension(R.dimen.zero_dp);
            }
            if (sectionShowCircle) {
                placeholderMarginLeft = placeholderView1.getResources().getDimension(R.dimen.normal_margin);
            } else {
                placeholderMarginLeft = placeholderView1.getResources().getDimension(R.dimen.zero_dp);
            }
            if (!sectionShowCircle) {
                topViewVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            topView.setVisibility(topViewVisibility);
            ViewLayoutBindings.setLeftMargin(rootLayout, rootMargin);
            ViewLayoutBindings.setRightMarginDp(rootLayout, rootMargin);
            ViewLayoutBindings.setTopMargin(rootLayout, rootMargin);
            ViewLayoutBindings.setBottomMargin(rootLayout, rootMargin);
            // The placeholder's left margin follows the same showCircle choice as the top view's
            // visibility, so the two always change together.
            ViewLayoutBindings.setLeftMargin(placeholderView1, placeholderMarginLeft);
        }
    }

    public void setSection(LoadingCellItemSection section) {
        // The observer moves from the old section to this one, so only the bound section's notices
        // reach onChangeSection.
        updateRegistration(0, section);
        this.loadingCellSection = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        // This schedules a pass instead of binding at once, so several setter calls are merged
        // into one executeBindings run.
        super.requestRebind();
    }
}
