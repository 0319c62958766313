/*
 * Binds an EPinItem to a list row by putting its text into valueText; the copy and info icons, the
 * inner layout and the guidelines are only exposed as fields. setPinItem or setVariable(41) stores
 * the item and marks bit 0x1, invalidateAll marks 0x2, and each asks for a rebind. executeBindings
 * takes and clears the bits under the lock and sets the text when either bit is present.
 * Whole-object change notices from the stored item set the same bit through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.model.poko.recyclerview.item.EPinItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class EPinItemBindingImpl extends EPinItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 0x1 means the item changed, 0x2 means a full refresh, and 0 means nothing
     * is pending. They are guarded by the lock on this.
     */
    private long dirtyFlags;

    public EPinItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: 0 is the outer frame and 1 the value text, both found by tag; slots 2 to
        // 10 come from the id table in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, sViewsWithIds));
    }

    private EPinItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The views are passed in a different order from their slots: copy icon (9), frame (0),
        // info icon (10), inner layout (2), then the guidelines at slots 4, 8, 5 and 7, the text
        // (1), and the guidelines at 3 and 6.
        super(bindingComponent, view, 1, (IconButton) bindings[9], (FrameLayout) bindings[0], (IconButton) bindings[10], (ConstraintLayout) bindings[2], (Guideline) bindings[4], (Guideline) bindings[8], (Guideline) bindings[5], (Guideline) bindings[7], (TextView) bindings[1], (Guideline) bindings[3], (Guideline) bindings[6]);
        this.dirtyFlags = -1L;
        // Only the two views found by tag have their tags cleared; the views found by id keep
        // theirs.
        this.frame.setTag(null);
        this.valueText.setTag(null);
        this.setRootTag(view);
        // Overwrites the -1 above with 0x2 and schedules the first bind, which sets the text to
        // null if no item has been set yet.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed.
        if (localFieldId == 0) {
            return updateDirtyFlags((EPinItem)object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(EPinItem pinItem, int _fieldId) {
        // Field id 0 signals a change of the whole object. Other ids return false, so a
        // single-property notice never triggers a rebind.
        if (_fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the bits together under the lock means a change that lands
            // mid-bind sets a new bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = null;
        final EPinItem mPinItem = this.mPinItem;
        // For example, after setPinItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text
        // is read and applied. With a null item the text stays null and the view is given null.
        long dirtyFlags_1 = dirtyFlags & 0x3L;
        if (dirtyFlags_1 != 0x0 && mPinItem != null) {
            text = mPinItem.getText();
        }
        if (dirtyFlags_1 != 0x0) {
            TextViewBindingAdapter.setText(this.valueText, text);
        }
    }

    public void setPinItem(EPinItem _pinItem) {
        // Registers the item as observed field 0, replacing any earlier registration, so its
        // change notices reach onFieldChange.
        this.updateRegistration(0, _pinItem);
        this.mPinItem = _pinItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Announces variable 41 to property listeners; the rebind request follows.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean update = true;
        // Only 41 is accepted; other ids return false and leave the binding unchanged.
        switch (variableId) {
            default: {
                update = false;
                break;
            }
            case 41: {
                this.setPinItem((EPinItem)value);
                break;
            }
        }
        return update;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 are located by id. The constructor casts slot 2 to ConstraintLayout, slots
        // 3 to 8 to Guideline, and slots 9 and 10 to IconButton, so these ids must name views of
        // those kinds.
        EPinItemBindingImpl.sViewsWithIds.put(R.id.itemPairedDevice, 2);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.itemPairedDeviceTopEdge, 3);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.itemPairedDeviceBottomEdge, 4);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.itemPairedDeviceHorizontalMiddleEdge, 5);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.itemPairedDeviceVerticalMiddleEdge, 6);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.itemPairedDeviceStartEdge, 7);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.itemPairedDeviceEndEdge, 8);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.copyIcon, 9);
        EPinItemBindingImpl.sViewsWithIds.put(R.id.infoIcon, 10);
    }
}
