/*
 * Concrete outgoing-share binding that maps the root ConstraintLayout and two text views and keeps
 * a dirty-flag word for the data-binding framework. setSection only stores the field, and a
 * binding pass resets the flags without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.share.ShareOutgoingItemSection;

public class ShareOutgoingItemBindingImpl extends ShareOutgoingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags;

    public ShareOutgoingItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Reserves three slots: 0 for the root and 1 and 2 for the views listed in sViewsWithIds.
        this(dataBindingComponent, root,mapBindings(dataBindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }
    private ShareOutgoingItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to the FupsTextView title and slot 1 to the TextView subtitle, following
        // the id table below.
        super(dataBindingComponent, root, 1
                , (FupsTextView) bindings[2]
                , (TextView) bindings[1]
               );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full rebind, while bit 1 comes from section notifications.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled, and only a BR._all notification marks it dirty; any other
        // property id returns false.
        if (localFieldId != 0) return false;
        if (!onChangeSection((ShareOutgoingItemSection) object, fieldId))
            return false;

        return true;
    }

    private boolean onChangeSection(ShareOutgoingItemSection section, int fieldId) {
        if ((fieldId == (BR._all))) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }  }

    public void setSection(ShareOutgoingItemSection section) {
        this.section = section;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean wasSet = true;
        if (BR.section == variableId) {
            setSection((ShareOutgoingItemSection) variable);
        }  else {
            wasSet = false;
        }
        return wasSet;
    }
    static {
        sIncludes = null;
    }
    static {
        // Maps each view id to its index in the bindings array, which lets mapBindings fill slots
        // 1 and 2 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionAccountToWithdrawMoneyAccountName, 1);
        sViewsWithIds.put(R.id.invoice_detail_item_tv_invoice_amount, 2);
    }
}
