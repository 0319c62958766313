/*
 * Binds the person view layout, which has no data variables, so the binding only collects the
 * layout's views into the fields of PersonViewBinding. The public constructor maps the inflated
 * tree into a nine-slot array using sViewsWithIds, and the private constructor casts each slot to
 * its view type. The dirty-flag bookkeeping lets the binding framework see one pending pass, which
 * executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;

public class PersonViewBindingImpl extends PersonViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, and slot 0 is kept for the root
        // container, so indexes run from 1 to 8 and the array needs 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personViewTopEdge, 1);
        sViewsWithIds.put(R.id.personViewBottomEdge, 2);
        sViewsWithIds.put(R.id.personViewHorizontalMiddleEdge, 3);
        sViewsWithIds.put(R.id.personViewVerticalMiddleEdge, 4);
        sViewsWithIds.put(R.id.personViewStartEdge, 5);
        sViewsWithIds.put(R.id.personViewEndEdge, 6);
        sViewsWithIds.put(R.id.personViewCircleBadgeImageView, 7);
        sViewsWithIds.put(R.id.personViewText, 8);
    }
    // views
    private final ConstraintLayout mContainer;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before any pass runs.
     */
    private long mDirtyFlags = -1L;


    public PersonViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PersonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, and the slots are reordered to match the superclass
        // parameters; for example, bindings[2], the slot of personViewBottomEdge, is the first
        // argument.
        super(bindingComponent, root, 0
                , (Guideline) bindings[2]
                , (CircleBadgeImageView) bindings[7]
                , (Guideline) bindings[6]
                , (Guideline) bindings[3]
                , (Guideline) bindings[5]
                , (TextView) bindings[8]
                , (Guideline) bindings[1]
                , (Guideline) bindings[4]
        );
        this.mContainer = (ConstraintLayout) bindings[0];
        // The root container is captured only as a private field, and its tag is cleared once it
        // is held.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value, because the layout has nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
