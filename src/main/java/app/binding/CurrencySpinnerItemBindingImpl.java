/*
 * Binds a CurrencySpinnerItemSection to a row made of a root ConstraintLayout, a check box, a
 * label and a divider. The check box state flows both ways: executeBindings writes isSelected into
 * it, and checkedAttrChanged writes user toggles back through setSelected. Bit 0x1 marks a new
 * section or a BR._all change, 0x2 a BR.selected change and 0x4 a full rebind. Each bit drives
 * only the views it affects, so a selection change refreshes only the check box. Row clicks go
 * through a BindingClickListener to onClick, which passes the view and the section to the
 * section's selection callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.CurrencySpinnerItemSection;

public class CurrencySpinnerItemBindingImpl extends CurrencySpinnerItemBinding implements BindingClickListener.ClickHandler {

    /*Fields
     ------------------------------------------------------------------------------------------- */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is found by id in slot 3; nothing in executeBindings writes to it.
        sViewsWithIds.put(R.id.sectionWalletSpinnerItemDivider, 3);
    }
    
    // Writes the check box state back to the section when the user toggles it.
    private InverseBindingListener checkedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = CurrencySpinnerItemBindingImpl.this.checkBox.isChecked();
            CurrencySpinnerItemSection section = CurrencySpinnerItemBindingImpl.this.section;
            if (section != null) {
                section.setSelected(checked);
            }
        }
    };
    
    /**
     * Starts as all bits set; bits are 0x1 section/all, 0x2 selected, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    private final View.OnClickListener clickListener;
    
    /*Constructor
    ------------------------------------------------------------------------------------------- */
    public CurrencySpinnerItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Four slots: 0 root, 1 check box, 2 label, 3 divider.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    
    private CurrencySpinnerItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // Passes one observable field, then the check box (slot 1), divider (slot 3) and label
        // (slot 2) in the order the base class expects.
        super(bindingComponent, view, 1, (FupsCheckBox) bindings[1], (View) bindings[3], (TextView) bindings[2]
        );
        
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.label.setTag(null);
        
        setRootTag(view);
        this.clickListener = new BindingClickListener(this,  1);
        
        invalidateAll();
    }
    
    /*Properties
    ------------------------------------------------------------------------------------------- */
    public void setSection(@Nullable final CurrencySpinnerItemSection section) {
        updateRegistration(0, section);
        
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
    
    /*Methods
    ------------------------------------------------------------------------------------------- */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside both the 0x7 and 0x5 masks, so a full rebind writes text,
            // padding, checked state and both listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only BR.section is accepted; any other id returns false and changes nothing.
        if (BR.section == variableId) {
            setSection((CurrencySpinnerItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((CurrencySpinnerItemSection) object, fieldId);
        }
        
        return false;
    }
    
    private boolean onChangeSection(CurrencySpinnerItemSection section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        CurrencySpinnerItemSection section = this.section;
        
        // A null section, or a null getDidSelectEvent, makes the row click do nothing.
        boolean nullablePresence0 = section != null;
        if (nullablePresence0) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> observable0 = section.getDidSelectEvent();
            
            boolean nullablePresence1 = observable0 != null;
            if (nullablePresence1) {
                // The callback's Unit result is not used.
                kotlin.Unit result = observable0.invoke(view, section);
            }
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        CurrencySpinnerItemSection section = this.section;
        
        float margin = 0f;
        boolean checked = false;
        String text;
        // Mask 0x7 is any pending change; every such pass reads isSelected for the check box.
        if ((dirtyFlags & 0x7L) != 0L) {
            boolean selected = false;
            if (section != null) {
                selected = section.isSelected();
            }
            // Example: with only 0x2 pending, this test fails, text stays null and margin stays 0.
            // The write block under the same mask below is also skipped, so the label is not
            // cleared.
            if ((dirtyFlags & 0x5L) != 0L) {
                boolean hidden = false;
                if (section != null) {
                    hidden = section.isHidden();
                    text = section.getText();
                }
                else {
                    text = null;
                }
                if ((dirtyFlags & 0x5L) != 0L) {
                    if (hidden) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // The pixel padding follows isHidden: page_margin_dp when true, one_dp when false.
                margin = rootLayout.getResources().getDimension(hidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
            else {
                text = null;
            }
            checked = selected;
        }
        else {
            text = null;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(rootLayout, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(rootLayout, margin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label, text);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Both listeners are attached only on a full rebind; the check box gets no
            // checked-change listener (null), only the inverse listener that feeds setSelected.
            rootLayout.setOnClickListener(clickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(checkBox, null, checkedAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Runs for any pending bit, so a section change, a selected change and a full rebind
            // all push the current selection into the box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkBox, checked);
        }
    }
}
