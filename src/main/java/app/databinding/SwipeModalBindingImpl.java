/*
 * Concrete binding for the modal layout: it maps eight slots and observes both the header section
 * and the included header binding. On each pass it hands the header section to the included
 * binding and shows that binding's root only when the section reports itself visible. setHeader
 * registers the section, sets a dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits, applies them, then flushes the child binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;
import com.cyvorix.util.barcode.BarcodeReaderView;

import app.binding.HeaderBinding;

public class SwipeModalBindingImpl extends SwipeModalBinding {

    private static final IncludedLayouts swipeModalIncludes;
    private static final SparseIntArray swipeModalViewIds;

    static {
        // The root in slot 0 includes section_swipe_modal_header, whose binding lands in slot 1;
        // views located by id fill slots 2 to 7.
        swipeModalIncludes = new IncludedLayouts(8);
        swipeModalIncludes.setIncludes(0, new String[]{"section_swipe_modal_header"}, new int[]{1}, new int[]{R.layout.section_swipe_modal_header});
        swipeModalViewIds = new SparseIntArray();
        swipeModalViewIds.put(R.id.qrSwipeModalControllerStartEdge, 2);
        swipeModalViewIds.put(R.id.qrSwipeModalControllerEndEdge, 3);
        swipeModalViewIds.put(R.id.qrSwipeModalControllerToolbarPaddingView, 4);
        swipeModalViewIds.put(R.id.qrSwipeModalControllerBarcodeScanner, 5);
        swipeModalViewIds.put(R.id.qrSwipeModalControllerMessage, 6);
        swipeModalViewIds.put(R.id.qrSwipeModalControllerButton, 7);
    }

    private final ConstraintLayout swipeModalRoot;
    /**
     * Starts with all bits set until invalidateAll sets 0x4, the rebind-everything bit; 0x2 means
     * the header section changed as a whole, and 0x1 means the child binding did.
     */
    private long dirtyFlags = -1;

    public SwipeModalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, swipeModalIncludes, swipeModalViewIds));
    }

    private SwipeModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for the header child binding and id 1 for the header section,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (BarcodeReaderView) bindings[5]
                , (FupsButton) bindings[7]
                , (Guideline) bindings[2]
                , (HeaderBinding) bindings[1]
                , (FupsTextView) bindings[6]
                , (Guideline) bindings[3]
                , (View) bindings[4]);
        this.swipeModalRoot = (ConstraintLayout) bindings[0];
        this.swipeModalRoot.setTag(null);
        // Routes the child's rebind requests through this binding.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x6 mask in executeBindings, so a full invalidation re-sends the
            // header and its visibility.
            this.dirtyFlags = 4;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, Object _object, int _fieldId) {
        switch (_localFieldId) {
            case 0:
                return onChangeHeaderBinding((HeaderBinding) _object, _fieldId);
            case 1:
                return onChangeHeader((HeaderSection) _object, _fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(HeaderBinding headerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(HeaderSection header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean varSet = false;
        // 67 is the same id setHeader passes to notifyPropertyChanged; any other id returns false.
        if (67 == variableId) {
            setHeader((HeaderSection) value);
            varSet = true;
        }
        return varSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock, so later changes start a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderSection header = this.header;

        int headerVisibility = 0;
        boolean visible;
        // Example: setHeader(null) sets 0x2; 0x2 & 0x6 is nonzero and visible stays false, so the
        // child gets null and its root becomes View.GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            // read header.isVisible()
            visible = false;
            if (header != null) {
                visible = header.isVisible();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // header visible ? View.VISIBLE : View.GONE
            headerVisibility = visible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.headerBinding.setHeaderSection(header);
            this.headerBinding.getRoot().setVisibility(headerVisibility);
        }
        // Flushes the child's own pending bindings after it has received its section, in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setHeader(@Nullable HeaderSection header) {
        // Swaps the observer at local id 1 to the new section before storing it, so changes on the
        // old section no longer reach this binding.
        updateRegistration(1, header);
        this.header = header;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
}
