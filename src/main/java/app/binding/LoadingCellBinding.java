/*
 * Binds a loading-cell section to a row layout whose only bound value is the start margin of the
 * first text view. The section is observed as field 0, and only a change notified for all of its
 * properties (BR._all) marks it dirty. setSection and invalidateAll also set bits and request a
 * rebind. executeBindings then reads the indented flag and applies either normal_margin or
 * zero_dp.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.LoadingCellItemSection;

public class LoadingCellBinding extends LoadingCellItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are located by id into slots 2, 3 and 4 of the five-slot bindings array. Slots 0
     * and 1 hold the root layout and the first text view, the two views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine2, 2);
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine11, 3);
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine22, 4);
    }

    /**
     * Bit 0x1 marks a replaced section or a change to all of its properties, and 0x2 marks a full
     * invalidation. The starting value of -1 keeps everything pending until the constructor's
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public LoadingCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                LoadingCellBinding.sIncludes, LoadingCellBinding.sViewsWithIds));
    }

    /**
     * Only BR._all marks the cell dirty; a change notified for a single property returns false and
     * triggers no rebind.
     */
    private boolean onChangeSection(LoadingCellItemSection arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((LoadingCellItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so changes made during the pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        float marginStart = 0.0f;
        LoadingCellItemSection sectionInstance = loadingCellSection;

        boolean sectionIndented = false;
        // Mask 0x3 matches either bit, so a new section, an all-properties change or a full
        // invalidation each recompute the margin.
        if ((dirtyFlags & 0x3L) != 0) {

            // With no section set, indented stays false and the margin resets to zero_dp.
            if (sectionInstance != null) {
                sectionIndented = sectionInstance.isIndented();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sectionIndented) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // indented cells start after a normal margin
            marginStart = sectionIndented ? firstText.getResources().getDimension(R.dimen.normal_margin)
                    : firstText.getResources().getDimension(R.dimen.zero_dp);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewLayoutBindings.setLeftMargin(firstText, marginStart);
        }
    }

    /**
     * The section is observed as field 0, stored, marked with bit 0x1 and rebound.
     */
    public void setSection(LoadingCellItemSection Section) {
        updateRegistration(0, Section);
        this.loadingCellSection = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private LoadingCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the number of observable fields, and the array slots are handed to the
        // base class in the order 0, 1, 3, 2, 4.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only one registered, by setSection.
        switch (localFieldId) {
            case 0:
                return onChangeSection((LoadingCellItemSection) object, fieldId);
        }
        return false;
    }

}
