/*
 * Binds an EmptySection model to a ConstraintLayout root view. setSection or setVariable stores
 * the model, sets a dirty bit and requests a rebind. executeBindings later reads the model and
 * writes padding, background colour and height onto the root. A long bitmask, guarded by
 * synchronized blocks, is the state shared between the setters, the change callback and
 * executeBindings: bit 0x1 means the section changed, and 0x2 means everything was invalidated.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.EmptySection;

public class EmptySectionBinding extends EmptyBinding {

    /*Fields
     ------------------------------------------------------------------------------------------- */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Starts with every bit set. The constructor then narrows it to 0x2 through invalidateAll, so
     * hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    
    /*Constructor
    ------------------------------------------------------------------------------------------- */
    public EmptySectionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // A count of 1 makes mapBindings collect only the root view into the array that the
        // private constructor reads. Both the include and id tables are null, so no other views
        // are tracked.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    
    private EmptySectionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        super(bindingComponent, view, 1
        );
        
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(view);
        
        // Schedules the first full bind with the 0x2 flag, so the view is populated even if
        // setSection is never called.
        invalidateAll();
    }
    
    /*Properties
    ------------------------------------------------------------------------------------------- */
    public void setSection(@Nullable final EmptySection section) {
        // Registers the model in listener slot 0, which is the id that onFieldChange switches on.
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
            mDirtyFlags = 0x2L;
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
        if (BR.section == variableId) {
            setSection((EmptySection) variable);
        }
        else {
            // Any id other than BR.section is reported as not consumed.
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((EmptySection) object, fieldId);
        }
        
        return false;
    }
    
    private boolean onChangeSection(EmptySection section, int fieldId) {
        // Only a whole-object change (BR._all) marks the section dirty. Notifications for single
        // properties return false and cause no rebind here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits and schedule another pass.
            mDirtyFlags = 0;
        }
    
        EmptySection section = this.section;
        
        float margin = 0f;
        
        int backgroundColor = 0;
        
        // Nonzero when 0x1 or 0x2 is set, for example after setSection (0x1) or invalidateAll
        // (0x2).
        long changedFlags = dirtyFlags & 0x3L;
        
        int rowSpan;
        if (changedFlags != 0L) {
            boolean expanded = false;
            boolean hidden;
            if (section != null) {
                expanded = section.isExpanded();
                hidden = section.isHidden();
                rowSpan = section.getRowSpan();
            }
            else {
                // With a null section: rowSpan is 0, the row counts as not expanded and not
                // hidden, so it gets the secondary background and one_dp padding.
                rowSpan = 0;
                hidden = false;
            }
            if (changedFlags != 0L) {
                if (expanded) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (hidden) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // An expanded section gets the primary background colour; any other gets the secondary
            // one.
            backgroundColor = ViewDataBinding.getColorFromResource(rootLayout, expanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);
            Resources resources;
            int marginRes;
            // A hidden section is padded by the page margin, a visible one by one dp. getDimension
            // returns the size in pixels as a float.
            if (hidden) {
                resources = rootLayout.getResources();
                marginRes = R.dimen.page_margin_dp;
            }
            else {
                resources = rootLayout.getResources();
                marginRes = R.dimen.one_dp;
            }
            margin = resources.getDimension(marginRes);
        }
        else {
            // When neither bit is set, the same 0x3 test below fails, so nothing is written to the
            // view.
            rowSpan = 0;
        }
        // All four properties are applied together whenever either dirty bit was set. Start and
        // end padding use the same margin value.
        if ((dirtyFlags & 0x3L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(rootLayout, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(rootLayout, margin);
            rootLayout.setBackgroundColor(backgroundColor);
            ViewLayoutBindings.setHeightDp(rootLayout, rowSpan);
        }
    }
}
