/*
 * Binds a layout that includes a progress bar section and forwards a ProgressBarItemSection into
 * that included binding. setProgressBarSection, or setVariable with id 124, registers the section
 * in observable slot 1, stores it, sets bit 0x2 and requests a rebind. A change in slot 0 sets bit
 * 0x1, and invalidateAll sets bit 0x4 and also invalidates the included binding. executeBindings
 * takes and clears the bits, passes the section on when 0x2 or 0x4 is set, and then runs the
 * included binding's own pending bind in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection;

import app.binding.ProgressBarItemBinding;

public class ProgressPhoneValidationBinding extends FragmentPhoneNumberValidationBinding 
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Seven slots: 0 is the root, 1 is the included section_progress_bar_item layout placed
        // inside view 0, and 2 to 6 are the id-bearing views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"section_progress_bar_item"}, new int[] {1}, new int[] {R.layout.section_progress_bar_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentStepPhoneNumberValidationTopEdge, 2);
        sViewsWithIds.put(R.id.fragmentStepPhoneNumberValidationBottomEdge, 3);
        sViewsWithIds.put(R.id.fragmentStepPhoneNumberValidationStartEdge, 4);
        sViewsWithIds.put(R.id.fragmentStepPhoneNumberValidationEndEdge, 5);
        sViewsWithIds.put(R.id.fragmentStepPhoneNumberValidationTable, 6);
    }

    public ProgressPhoneValidationBinding(DataBindingComponent bindingComponent,View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private ProgressPhoneValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Two observable slots: 0 for the included binding and 1 for the section.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (ProgressBarItemBinding) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
       );
        this.progressLayout.setTag(null);
        // Links the included binding to this one, so its rebind requests are served by this
        // binding's pass.
        setContainedBinding(this.includedProgressBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) 
        {
            dirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so a full rebind refreshes everything
        // inside it, not only the section it receives.
        includedProgressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) 
        {
            if (dirtyFlags != 0) 
            {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, because executeBindings
        // flushes it.
        if (includedProgressBinding.hasPendingBindings()) 
        {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if (124 == variableId) 
        {
            setProgressBarSection((com.cyvorix.fups.core.viewmodel.ProgressBarItemSection) variable);
        }
        else 
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) 
        {
            case 0:
                return onProgressBarBindingChanged((ProgressBarItemBinding) object, fieldId);
            case 1:
                return onProgressBarSectionChanged((com.cyvorix.fups.core.viewmodel.ProgressBarItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onProgressBarBindingChanged(ProgressBarItemBinding ProgressBarBinding, int fieldId) {
        // Only the whole-object notification (field 0) marks bit 0x1; a property-level change is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressBarSectionChanged(ProgressBarItemSection ProgressBarSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    
               public  void setProgressBarSection(com.cyvorix.fups.core.viewmodel.ProgressBarItemSection ProgressBarSection) 
               {
                  // Moves the slot-1 listener from the previous section to this one. A null
                  // section leaves the slot unobserved, and executeBindings then hands null on.
                  updateRegistration(1, ProgressBarSection);
                  this.mProgressSection = ProgressBarSection;
                  synchronized(this) 
                  {
                       dirtyFlags |= 0x2L;
                  }
                  // Tells observers of this binding that variable 124 changed, then schedules
                  // executeBindings.
                  notifyPropertyChanged(124);
                  super.requestRebind();
               }
              

    @Override
    protected void executeBindings()
    {
        long dataDirtyFlag;
        synchronized(this) 
        {
            // Taking the flags and resetting them under the lock means a change arriving mid-pass
            // sets fresh bits for the next pass instead of being wiped.
            dataDirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        final ProgressBarItemSection ProgressBarSection = mProgressSection;

        // 0x6 is 0x2 (section set or changed) plus 0x4 (invalidateAll). A change reported only in
        // slot 0 sets 0x1, which skips this call but still reaches the flush below.
        if ((dataDirtyFlag & 0x6L) != 0) {
            this.includedProgressBinding.setSection(ProgressBarSection);
        }
        executeBindingsOn(includedProgressBinding);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
}
