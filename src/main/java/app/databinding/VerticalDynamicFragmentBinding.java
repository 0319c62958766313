/*
 * Binds a vertical layout with two included dynamic item sections, each fed by a
 * VerticalDynamicItemSection and shown or hidden from that section's isVisible value. The header
 * section (variable id 57) goes to includedItemBinding, and the item section (id 67) goes to
 * sectionBinding. Their setters register the sections in observable slots 0 and 2 and set a dirty
 * bit. executeBindings takes the bits, recomputes visibility and hands sections to the included
 * bindings only for the bits that changed. It then flushes both included bindings in the same
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection;

import app.binding.DynamicItemBinding;

public class VerticalDynamicFragmentBinding extends VerticalDynamicBinding 
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Eleven slots: 0 is the root; 1 and 2 are layouts that each include section_dynamic_item,
        // placed in slots 3 and 4; 5 to 10 are the id-bearing views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"section_dynamic_item"}, new int[] {3}, new int[] {R.layout.section_dynamic_item});
        sIncludes.setIncludes(2, new String[] {"section_dynamic_item"}, new int[] {4}, new int[] {R.layout.section_dynamic_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentDynamicViewTopEdge, 5);
        sViewsWithIds.put(R.id.fragmentDynamicViewBottomEdge, 6);
        sViewsWithIds.put(R.id.fragmentDynamicViewHeaderDivider, 7);
        sViewsWithIds.put(R.id.fragmentDynamicViewTable, 8);
        sViewsWithIds.put(R.id.fragmentDynamicViewFooterDivider, 9);
        sViewsWithIds.put(R.id.bottomNavigation, 10);
    }

    public VerticalDynamicFragmentBinding(DataBindingComponent bindingComponent,View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    
    private VerticalDynamicFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Three observable slots: 0 for the header section, 1 for an included binding, 2 for the
        // item section.
        super(bindingComponent, root, 3
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[9]
            , (DynamicItemBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
       );
        this.contentLayout.setTag(null);
        this.emptyLayout.setTag(null);
        setContainedBinding(this.includedItemBinding);
        this.emptyStateLayout.setTag(null);
        // The slot-3 include has no superclass field, so it is kept here. It must be assigned
        // before invalidateAll below, which calls into it.
        this.sectionBinding = (DynamicItemBinding) bindings[3];
        setContainedBinding(this.sectionBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) 
        {
            // 0x20 is the bit that every visibility and setSection mask below includes, so one
            // full pass recomputes all of them.
            dirtyFlags = 0x20L;
        }
        // Both included bindings are invalidated, so a full rebind also refreshes their own views.
        sectionBinding.invalidateAll();
        includedItemBinding.invalidateAll();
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
        // Work pending in either included binding counts as pending here, since executeBindings
        // flushes both.
        if (sectionBinding.hasPendingBindings()) 
        {
            return true;
        }
        if (includedItemBinding.hasPendingBindings()) 
        {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Ids 57 and 67 take the same type but route to different included layouts, and any other
        // id returns false. A value of another type throws ClassCastException.
        if (57 == variableId) 
        {
            setHeaderSection((com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection) variable);
        }
        else if (67 == variableId) 
        {
            setItemSection((com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection) variable);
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
                return onFirstSectionChanged((com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection) object, fieldId);
            case 1:
                return onSectionBindingChanged((DynamicItemBinding) object, fieldId);
            case 2:
                return onSecondSectionChanged((com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onFirstSectionChanged(VerticalDynamicItemSection FirstSection, int fieldId)
    {
        // Field 0 means the whole section changed. Id 172 is the one property change acted on, and
        // it sets a bit that only the visibility masks include.
        if (fieldId == 0) 
        {
            synchronized(this) 
            {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 172) 
        {
            synchronized(this) 
            {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSectionBindingChanged(DynamicItemBinding SectionBinding, int fieldId) {
        // Only the whole-object notification from slot 1 sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondSectionChanged(VerticalDynamicItemSection SecondSection, int fieldId) {
        // Same split as the header handler, with bit 0x4 for the whole object and bit 0x10 for
        // property 172.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    
               @Override
               public  void setHeaderSection(com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection HeaderSection) 
               {
                  // Registering in slot 0 replaces the listener on the previous header section. A
                  // null header unregisters it, and executeBindings then treats the header as not
                  // visible.
                  updateRegistration(0, HeaderSection);
                  this.mHeaderSection = HeaderSection;
                  synchronized(this) 
                  {
                       dirtyFlags |= 0x1L;
                  }
                  // Notifies observers that variable 57 changed, then schedules a pass.
                  notifyPropertyChanged(57);
                  super.requestRebind();
               }
              

               @Override
               public  void setItemSection(com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection ItemSection) 
               {
                  // Same steps as setHeaderSection, but with slot 2, bit 0x4 and variable 67.
                  updateRegistration(2, ItemSection);
                  this.mItemSection = ItemSection;
                  synchronized(this) 
                  {
                       dirtyFlags |= 0x4L;
                  }
                  notifyPropertyChanged(67);
                  super.requestRebind();
               }
              

    @Override
    protected void executeBindings()
    {
        long dataDirtyFlag;
        synchronized(this) 
        {
            // Taking and resetting the flags under the lock means changes arriving mid-pass set
            // bits for the next pass.
            dataDirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        final VerticalDynamicItemSection HeaderSection = mHeaderSection;
        final VerticalDynamicItemSection ItemSection = mItemSection;
        // A default of 0 equals View.VISIBLE, but each value is applied only under the same mask
        // that computes it.
        int BooleanFalseVisibleGone = 0;
        boolean JavaLangBooleanFalseItemSectionVisibl;
        int BooleanFalseVisibleGone1 = 0;
        boolean SectionVisible1;

  // 0x29 is 0x20, 0x8 and 0x1: invalidateAll, a header property-172 change, or a new header. For
  // example, a header whose isVisible returns false yields View.GONE, and a null header is read as
  // not visible, so it is also GONE.
  if ((dataDirtyFlag & (0x29L)) != 0) {
            
            
            if(HeaderSection != null){
                // read Section.visible
                SectionVisible1 = HeaderSection.isVisible();
            }else{

                SectionVisible1 = false;
            }if ((dataDirtyFlag & (0x29L)) != 0) {
                if(SectionVisible1){
                    // These bits record the chosen branch in the local copy only; the field itself
                    // was already reset above.
                    dataDirtyFlag |= 0x200L;
                }else{
                    dataDirtyFlag |= 0x100L;
                }
            
                    BooleanFalseVisibleGone1 = ((SectionVisible1) ? (View.VISIBLE) : (View.GONE));
        }}
  
  
  // 0x34 is 0x20, 0x10 and 0x4, the item section's counterpart of 0x29.
  if ((dataDirtyFlag & (0x34L)) != 0) {
            
            
            if(ItemSection != null){
                // read Section.visible
                JavaLangBooleanFalseItemSectionVisibl = ItemSection.isVisible();
            }else{

                JavaLangBooleanFalseItemSectionVisibl = false;
            }if ((dataDirtyFlag & (0x34L)) != 0) {
                if(JavaLangBooleanFalseItemSectionVisibl){
                    dataDirtyFlag |= 0x80L;
                }else{
                    dataDirtyFlag |= 0x40L;
                }
            
                    BooleanFalseVisibleGone = ((JavaLangBooleanFalseItemSectionVisibl) ? (View.VISIBLE) : (View.GONE));
        }}
        // setSection runs only when the header was replaced or everything was invalidated (0x21).
        // A property-172 change alone (0x8) updates visibility without handing the section over
        // again.
        if ((dataDirtyFlag & 0x21L) != 0) {
            this.includedItemBinding.setSection(HeaderSection);
        }
        if ((dataDirtyFlag & 0x29L) != 0) {
            // Visibility is set on the included layout's root view, so a GONE section takes no
            // space in the parent.
            this.includedItemBinding.getRoot().setVisibility(BooleanFalseVisibleGone1);
        }
        // The item section uses the same split: 0x24 to hand it over and 0x34 for its visibility.
        if ((dataDirtyFlag & 0x24L) != 0) {
            this.sectionBinding.setSection(ItemSection);
        }
        if ((dataDirtyFlag & 0x34L) != 0) {
            this.sectionBinding.getRoot().setVisibility(BooleanFalseVisibleGone);
        }
        // Runs each included binding's pending bind now, so the sections set above show in this
        // same pass.
        executeBindingsOn(sectionBinding);
        executeBindingsOn(includedItemBinding);
    }
    /**
     * Bits: 0x1 and 0x4 mean the header or item section was set or wholly changed; 0x2 means a
     * slot-1 change; 0x8 and 0x10 mean property 172 changed on the header or item; 0x20 means
     * invalidateAll. The field starts with all bits set until invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;
    /**
     * Binding of the include placed in slot 3; it receives the item section.
     */
    private final DynamicItemBinding sectionBinding;
}
