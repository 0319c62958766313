/*
 * Binds a ToggleButtonSection to a ConstraintLayout root holding one FupsButton. The button shows
 * the section's title key, and a button click runs the section's click function. setSection and
 * whole-object change notices set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes
 * and clears those bits under the object lock before writing to the button. The click listener is
 * built once and looks up the section only when a click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.ToggleButtonSection;

public class ToggleButtonBindingImpl extends ToggleButtonBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    // bit 0: section, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ToggleButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array that mapBindings fills: index 0 is the root ConstraintLayout
        // and index 1 the FupsButton handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToggleButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable slot, slot 0, which setSection registers the section
        // under.
        super(bindingComponent, root, 1, (FupsButton) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        button.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in onClick, which ignores it because only one view is
        // clickable.
        mCallback1 = new BindingClickListener(this, 1);
        // Replaces the starting -1 with just the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionChanged((ToggleButtonSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(ToggleButtonSection section, int fieldId) {
        boolean result = true;
        // Only a whole-section notice marks the binding dirty; a notice for a single property
        // returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (BR.section == variableId) {
            setSection((ToggleButtonSection) variable);
        } else {
            result = false;
        }
        return result;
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
    public final void onClick(int sourceId, View view) {
        // The section is read at click time, so replacing it needs no new listener; with no
        // section or no click function the click does nothing.
        ToggleButtonSection section = this.section;
        boolean sectionNotNull = section != null;
        if (sectionNotNull) {
            Function1<View, Unit> listener = section.getButtonClick();
            boolean listenerNotNull = listener != null;
            if (listenerNotNull) {
                Unit unit = listener.invoke(view);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags inside the lock means a change arriving while the views are
            // written sets its bit again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String sectionTitleKey = null;
        ToggleButtonSection section = this.section;
        // Mask 0x3 matches both a new section and a full rebind; with a null section the button
        // gets a null title key.
        long sectionDirty = dirtyFlags & 0x3L;
        if (sectionDirty != 0L) {
            // read section.titleKey
            if (section != null) {
                sectionTitleKey = section.getTitleKey();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            button.setOnClickListener(mCallback1);
        }
        if (sectionDirty != 0L) {
            button.setTitleKey(sectionTitleKey);
        }
    }

    public void setSection(@Nullable ToggleButtonSection section) {
        // Moves the slot-0 observer from the old section to this one, so its whole-object notices
        // reach onFieldChange with local field id 0.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
