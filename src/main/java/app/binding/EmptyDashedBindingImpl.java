/*
 * Binds an EmptySection to a single ConstraintLayout whose only bound attribute is horizontal
 * padding. A hidden section gets the page margin dimension at both start and end, and a visible
 * one gets the one-dp dimension. Changes come from setSection or a CODE_0 property change (bit
 * 0x1) and from invalidateAll (bit 0x2). executeBindings handles both the same way under the mask
 * 0x3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.EmptySection;

public class EmptyDashedBindingImpl extends EmptyDashedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public EmptyDashedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root itself, tagged as slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EmptyDashedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets no views, only the count of one observed field, the section.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                // 0x2 lies inside the 0x3 mask, so this forces the padding to be worked out again.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (CodeConstants.CODE_41 == variableId) {
            setSection((EmptySection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(EmptySection Section) {
        // Registers the property listener on the new section at local field 0 and drops it from
        // any earlier one.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((EmptySection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(EmptySection section, int fieldId) {
        // Only CODE_0 counts as a change; other property ids return false and leave the padding as
        // it is.
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change that arrives mid-pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmptySection section = this.section;

        float mboundView0AndroidDimenAndroidxDatabindingViewDataBindingIfElse = 0f;
        boolean sectionHidden = false;

        if ((dirtyFlags & 0x3) != 0) {
                    // A null section reads as not hidden, so it gets the one-dp padding.
                    if (section != null) {
                        // read section.hidden
                        sectionHidden = section.isHidden();
                    }
            if ((dirtyFlags & 0x3) != 0) {
                if(sectionHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read sectionHidden ? @dimen/page_margin_dp : @dimen/one_dp
                    mboundView0AndroidDimenAndroidxDatabindingViewDataBindingIfElse = (mboundView0.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp));
        }
        // getDimension returns a pixel value already scaled for the display, and the same value is
        // used for start and end padding, which follow the layout direction.
        if ((dirtyFlags & 0x3) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, mboundView0AndroidDimenAndroidxDatabindingViewDataBindingIfElse);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, mboundView0AndroidDimenAndroidxDatabindingViewDataBindingIfElse);
        }
    }
}
