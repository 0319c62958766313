/*
 * Binds a LoadingCellItemSection to a loading placeholder layout: setSection or a whole-object
 * change notification marks the binding dirty, requestRebind schedules executeBindings, and that
 * pass turns the section's two flags into margins and visibility. One bit mask, read and written
 * under this object's lock, records pending work. Bit 1 means the section changed and bit 2 means
 * rebind everything, and either one runs the whole pass. The constructor calls invalidateAll so
 * the views are bound even before any section is set.
 */
package app.binding;

import com.cyvorix.fups.core.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.LoadingCellItemSection;

public class LoadingCellSectionBinding extends LoadingTransactionDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives three layout ids slots 3, 4 and 5 in the six-slot array that mapBindings fills and the
     * private constructor unpacks by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine2, 3);
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine11, 4);
        sViewsWithIds.put(R.id.sectionLoadingCellDataLine33, 5);
    }
    private long mDirtyFlags = -1L;

    public LoadingCellSectionBinding(DataBindingComponent bindingComponent, View root) {
        // The private constructor casts each slot of the mapped array by number, so slot numbers,
        // not argument positions, decide which view each base-class field receives.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadingCellSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[2]
                , (View) bindings[4]
                , (View) bindings[3]
                , (View) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.rootView.setTag(null);
        this.placeholderOne.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the section registered in setSection; any other slot returns false, so
                // no rebind is requested.
                return onChangeSection((LoadingCellItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(LoadingCellItemSection Section, int fieldId) {
        // Only a whole-object notification dirties the binding; a notification for a single
        // property returns false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.section is accepted; any other id returns false so the caller knows the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((LoadingCellItemSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change arriving during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // variables
        int ivar$baseVisibility = 0;
        boolean rootIsRow = false;
        boolean isFullScreen = false;
        float leftDimen = 0.0F;
        float leftLineDimen = 0.0F;
        LoadingCellItemSection section = this.loadingCellItemSection;
        /**
         * Set Section Variables
         */
        if ((dirtyFlags & 3L) != 0L) {
            // With a null section both flags stay false: rootView gets zero_dp margins,
            // placeholderOne a zero left margin, and rootLayout is hidden.
            if (section != null) {
                isFullScreen = section.hasMargin();
                rootIsRow = section.isLeadingViewVisible();
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (isFullScreen) {
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (rootIsRow) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }
            // Example: hasMargin true puts normal_margin_12dp on all four sides of rootView; false
            // uses zero_dp, leaving the cell flush with its parent.
            if (isFullScreen) {
                leftDimen = this.rootView.getResources().getDimension(R.dimen.normal_margin_12dp);
            }
            else {
                leftDimen = this.rootView.getResources().getDimension(R.dimen.zero_dp);
            }
            if (rootIsRow) {
                leftLineDimen = this.placeholderOne.getResources().getDimension(R.dimen.normal_margin);
            }
            else {
                leftLineDimen = this.placeholderOne.getResources().getDimension(R.dimen.zero_dp);
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so rootLayout takes no space when the leading
            // view is not shown.
            if (rootIsRow) {
                ivar$baseVisibility = 0;
            }
            else {
                ivar$baseVisibility = 8;
            }
        }
        /**
         * Layout
         * Update ViewGroup margins
         */
        if ((3L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(ivar$baseVisibility);
            // Root Layout
            ViewLayoutBindings.setLeftMargin(this.rootView, leftDimen);
            ViewLayoutBindings.setRightMarginDp(this.rootView, leftDimen);
            ViewLayoutBindings.setTopMargin(this.rootView, leftDimen);
            ViewLayoutBindings.setBottomMargin(this.rootView, leftDimen);
            // Row 1
            ViewLayoutBindings.setLeftMargin(this.placeholderOne, leftLineDimen);
        }
    }

    public void setSection(LoadingCellItemSection Section) {
        // Registering at slot 0 routes the new section's notifications to case 0 of onFieldChange.
        updateRegistration(0, Section);
        this.loadingCellItemSection = Section;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Bit 1 was set above, so the scheduled pass passes the mask-3 test and rebinds every
        // view.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

}
