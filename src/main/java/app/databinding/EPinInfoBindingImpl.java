/*
 * Binds an EPinInfoSection to an info row: its image URL goes to the circular icon and its
 * information text goes to the title view. setSection or setVariable(41) stores the section and
 * marks bit 0x1, invalidateAll marks bit 0x2, and each then asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock and pushes both values whenever either
 * bit is set. Whole-object change notices from the stored section reach the same bit through
 * onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.model.poko.recyclerview.EPinInfoSection;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.CircleImageViewBindings;

public class EPinInfoBindingImpl extends EPinInfoBinding {

    /**
     * Null because this layout has no included layouts, so mapBindings fills its four slots from
     * view tags plus the id table built in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Pending work as bits: 0x1 means the section changed, 0x2 means a full refresh was asked for,
     * and 0 means nothing is pending. It is only read and written while holding the lock on this.
     */
    private long dirtyFlags;

    public EPinInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root layout, 1 the icon, 2 the title and 3 the card container that
        // is found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, EPinInfoBindingImpl.includes, EPinInfoBindingImpl.sViewsWithIds));
    }

    private EPinInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the section, the same index
        // used in setSection and onFieldChange.
        super(bindingComponent, view, 1, (TextView) bindings[2], (CircleImageView) bindings[1], (CardView) bindings[3]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.iconImage.setTag(null);
        this.setRootTag(view);
        // Replaces the -1 set above with 0x2 and schedules the first bind, so the views are filled
        // (with nulls) even before a section is set.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registered section; no other index is observed, so nothing else
        // marks the binding dirty.
        if (localFieldId == 0) {
            return this.updateDirtyFlags((EPinInfoSection) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(EPinInfoSection eSection, int _fieldId) {
        // Field id 0 is the notice that the whole object changed. Any other id returns false and
        // leaves the views unchanged, because neither bound value is tracked per property.
        if (_fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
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
            // Taking the bits and zeroing them in one locked step means a change that arrives
            // while the views are being set records a fresh bit and gets another pass, rather than
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String s = null;
        String data = null;
        final EPinInfoSection mPinInfo = this.mPinInfo;
        // Both bits lead to the same work. For example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 0x2, so both views are refreshed.
        long dirtyFlags_1 = dirtyFlags & 0x3L;
        // With no section set, both values stay null, and the title and icon are then set with
        // null.
        if (dirtyFlags_1 != 0x0 && mPinInfo != null) {
            s = mPinInfo.getImageUrl();
            data = mPinInfo.getInformation();
        }
        if (dirtyFlags_1 != 0x0) {
            TextViewBindingAdapter.setText(this.titleText, data);
            CircleImageViewBindings.setImageUrl(this.iconImage, s);
        }
    }

    public void setSection(EPinInfoSection _infoSection) {
        // Registers the section as observed field 0, in place of any earlier one, before storing
        // it; this lets its later change notices reach onFieldChange.
        this.updateRegistration(0, _infoSection);
        this.mPinInfo = _infoSection;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 41 is the variable id that this binding answers to in setVariable.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean update = true;
        // Only id 41 is accepted and any other id returns false; the cast throws if the value is
        // neither an EPinInfoSection nor null.
        switch (variableId) {
            default: {
                update = false;
                break;
            }
            case 41: {
                this.setSection((EPinInfoSection) value);
                break;
            }
        }
        return update;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the card container is found by id; the other three views are found through tags,
        // which the constructor then clears.
        EPinInfoBindingImpl.sViewsWithIds.put(R.id.sectionImageViewContainer, 3);
    }
}
