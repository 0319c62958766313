/*
 * Binds a layout of six guidelines and a RecyclerView that declares no data variables. The
 * constructor resolves the views, clears the root's tag and marks one bind pending, and
 * executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class VirtualCardFragmentBinding extends GuidelinesRecyclerBinding 
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // Eight slots: 0 is the root and 1 to 7 are the ids below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_fups_virtual_card_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_virtual_card_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_virtual_card_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_virtual_card_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_virtual_card_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_virtual_card_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_fups_virtual_card_rv, 7);
    }

    private long dirtyFlags = -1L;
    /**
     * The root ConstraintLayout is kept here because the superclass constructor takes no parameter
     * for it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VirtualCardFragmentBinding(DataBindingComponent bindingComponent,View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    private VirtualCardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // No observable slots are declared; the view arguments must follow the superclass's
        // parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
       );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) 
        {
            // A single bit is enough, since the only pending state is the first bind not yet
            // having run.
            dirtyFlags = 0x1L;
        }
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
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // With zero slots declared nothing can be registered, so no change notification reaches
        // this method.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        // Clearing the flag is all a pass does; afterwards hasPendingBindings reports false.
        synchronized(this) 
        {
            dirtyFlags = 0;
        }
    }
}
