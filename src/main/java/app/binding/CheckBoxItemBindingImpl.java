/*
 * Binds a CheckBoxItemSection to a FupsCheckBox and a FupsTextView inside a LinearLayout, in both
 * directions. setSection, or a change reported by the observed section, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * pushes only the affected values to the views. The checked state flows back through
 * checkedListener, which is attached on a full rebind and writes the box's state into the section.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.CodeConstants;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.CheckBoxItemSection;

public class CheckBoxItemBindingImpl extends CheckBoxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public CheckBoxItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views by index with no ids registered in sViewsWithIds. The
        // private constructor casts index 0 to the container, 1 to the box and 2 to the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckBoxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot, which setSection fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (FupsCheckBox) bindings[1]
                , (LinearLayout) bindings[0]
                , (FupsTextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.container.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is a full pass, because both masks in executeBindings, 0x7 and 0x5,
            // include it. The listener is only set while this bit is on.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the variable id CODE_41 is accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (CodeConstants.CODE_41 == variableId) {
            setSection((CheckBoxItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((CheckBoxItemSection) object, fieldId);
        }
        return false;
    }

    /**
     * Maps section property ids to dirty bits. CODE_0 sets 0x1, the same bit setSection uses, and
     * CODE_27 sets 0x2. Any other id returns false, so the base class does not rebind for it.
     */
    private boolean onChangeSection(CheckBoxItemSection Section, int fieldId) {
        if (fieldId == CodeConstants.CODE_0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == CodeConstants.CODE_27) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        CheckBoxItemSection section = this.section;

        String sectionTitle = null;
        boolean descriptionLabel = false;

        // Example: a CODE_27 change leaves dirtyFlags at 0x2, which passes this mask, so isChecked
        // is read. It fails 0x5, so the title is neither read nor reapplied.
        if ((dirtyFlags & 0x7L) != 0) {

            if (section != null) {
                // With a null section, descriptionLabel stays false and the box is unchecked.
                descriptionLabel = section.isChecked();
            }
            if ((dirtyFlags & 0x5L) != 0 && section != null) {
                sectionTitle = section.getTitleKey();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, descriptionLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // A null first argument means the box's state changes report only to checkedListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title key goes in with every numeric style argument 0 and every flag false. A
            // null section gives a null title.
            FupsTextViewBindings.applyTextStyle(this.labelText, sectionTitle, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
        }
    }

    public void setSection(@Nullable CheckBoxItemSection Section) {
        // Registers the section in slot 0, so its property changes come back through onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread both the title and the checked state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CodeConstants.CODE_41);
        super.requestRebind();
    }

    // Listener Stub Implementations
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checkbox state back to the section
            boolean cbValue = checkBox.isChecked();
            // The field is read once, so the null check and the write use the same section even if
            // setSection runs meanwhile.
            CheckBoxItemSection sectionObj = section;

            if (sectionObj != null) {
                sectionObj.setChecked(cbValue);
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
