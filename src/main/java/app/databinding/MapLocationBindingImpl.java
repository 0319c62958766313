/*
 * Binds a map location layout that has no data variables. The public constructor resolves seven
 * views into an array, and the private one hands them to the superclass by slot. invalidateAll
 * marks the binding dirty and asks for a rebind, hasPendingBindings reports that mark, and
 * executeBindings resets it, so the rebind cycle completes without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;

import org.osmdroid.views.MapView;

public class MapLocationBindingImpl extends AbstractMapCardBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout ids to slots 1 to 6 of the binding array; slot 0 is left for the root layout,
     * which the constructor reads as bindings[0].
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mapView, 1);
        viewsWithIds.put(R.id.mapHintLayout, 2);
        viewsWithIds.put(R.id.mapMarkerCardView, 3);
        viewsWithIds.put(R.id.mapMarkerTextView, 4);
        viewsWithIds.put(R.id.mapMarkerImageView, 5);
        viewsWithIds.put(R.id.useThisLocationButton, 6);
    }

    public MapLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 7 must equal the highest slot in viewsWithIds plus one, so an id mapped
        // to slot 7 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private MapLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable objects are tracked, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (CardView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (TextView) bindings[4]
            , (MapView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (FupsButton) bindings[6]
        );
        // Clears the root layout's tag once the array is built; setRootTag then stores this
        // binding on the root view so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x1, since
     * field initializers run before the rest of the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
