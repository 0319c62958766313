/*
 * Sizes a single ConstraintLayout root from a data object's row and column spans through Android
 * data binding. setDto, reached directly or through setVariable, stores the object, registers it
 * for change callbacks and sets bit 0x1 in mDirtyFlags; invalidateAll sets bit 0x2.
 * executeBindings later takes and clears those flags under the object lock, reads both spans and
 * hands them to the width and height helpers. Every access to mDirtyFlags is synchronized on this.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;


public class DataTransferObjectBindingImpl extends DataTransferObjectBinding {

private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final SparseIntArray sViewsWithIds = null;
// views
private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public DataTransferObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array holding only the root, since no includes or id-only
        // views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DataTransferObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x2 so the first pass binds even before any dto is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the BR.section id is accepted, and its value becomes the dto; any other id returns
        // false and changes nothing.
        if (BR.section == variableId) {
            setDto((com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDto(com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface Dto) {
        // Local field id 0 is the one onFieldChange routes to onDtoChanged when the registered
        // object notifies.
        updateRegistration(0, Dto);
        this.dto = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDtoChanged((com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface) object, fieldId);
        }
        return false;
    }

    private boolean onDtoChanged(com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface Dto, int fieldId) {
        // Only a whole-object notification (BR._all) schedules a rebind; a single-property change
        // returns false, so the spans stay as last bound.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means a flag set by another thread mid-pass
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dtoRowSpan = 0;
        com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface Dto = dto;
        int dtoColumnSpan = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null dto leaves both spans at 0; columnSpan 2 and rowSpan 1 produce
                // setWidthDp(root, 2) and setHeightDp(root, 1).
                if (Dto != null) {
                    // read DataTransferObjectInterface.rowSpan
                    dtoRowSpan = Dto.getRowSpan();
                    // read DataTransferObjectInterface.columnSpan
                    dtoColumnSpan = Dto.getColumnSpan();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.adapter.ViewLayoutBindings.setWidthDp(this.mRootLayout, dtoColumnSpan);
            app.adapter.ViewLayoutBindings.setHeightDp(this.mRootLayout, dtoRowSpan);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): dto
        flag 1 (0x2L): null
    flag mapping end*/
}
