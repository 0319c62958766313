/*
 * Binds a section object to a panel whose only included child is a keyboard layout, held as
 * keyboardBinding. The section is watched in slot 0 and the included binding in slot 1. A change
 * in either raises a bit in mDirtyFlags and schedules a rebind. executeBindings takes the flags
 * under the lock. When the section or full-rebind bit is set, it sizes the included keyboard's
 * root from the section's key height, then runs the keyboard binding's own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;

import com.cyvorix.fups.R;

public class PinKeyboardPanelBindingImpl extends PinKeyboardPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside view index 0 and is bound at index 1. The size 2 matches the
        // view count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"number_digit_keyboard"}
                , new int[]{1}
                , new int[]{R.layout.number_digit_keyboard});
        // Only the root and the include are mapped here; no further views are looked up by id.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PinKeyboardPanelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PinKeyboardPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (PinKeyboardBinding) bindings[1]
        );
        // Makes this binding the container of the keyboard binding, so the child's work is driven
        // from this binding's rebind pass.
        setContainedBinding(this.keyboardBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 0x4 replaces any pending bit. The 0x5 tests in executeBindings include 0x4,
            // so a full rebind also reapplies the height. The child keeps its own flags, so it is
            // invalidated separately.
            mDirtyFlags = 0x4L;
        }
        keyboardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included keyboard also counts, so the panel reports dirty until both
        // bindings are bound.
        if (keyboardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is handled; any other id returns false so the caller knows it was
        // not set here.
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.item.PinKeyboardSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.model.poko.recyclerview.item.PinKeyboardSection Section) {
        // Registration comes before the field write, so changes on the new section reach
        // onFieldChange through slot 0.
        updateRegistration(0, Section);
        this.pinKeyboardSection = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((com.cyvorix.model.poko.recyclerview.item.PinKeyboardSection) object, fieldId);
            case 1:
                return onChangeIncludedBinding((PinKeyboardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(com.cyvorix.model.poko.recyclerview.item.PinKeyboardSection pinKeyboardSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedBinding(PinKeyboardBinding pinKeyboardBinding, int fieldId) {
        // Only a whole-object change (field id 0) of the included binding is tracked; other field
        // ids return false.
        if (fieldId == 0) {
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
        com.cyvorix.model.poko.recyclerview.item.PinKeyboardSection section = pinKeyboardSection;
        // Stays 0 when the section is null, so a null section sets the keyboard root's height to 0
        // dp.
        int sectionKeyHeightDp = 0;

        if ((dirtyFlags & 0x5L) != 0) {

            if(section != null) {
                // read section.keyHeightDp
                sectionKeyHeightDp = section.getKeyHeightDp();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewLayoutBindings.setHeightDp(this.keyboardBinding.getRoot(), sectionKeyHeightDp);
        }
        // The included binding's pending work runs last, in the same pass, after its root height
        // has been set.
        executeBindingsOn(keyboardBinding);
    }
}
