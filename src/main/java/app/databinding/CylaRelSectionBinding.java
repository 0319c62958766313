/*
 * Holds the views of a spinner-style section layout, with its error container, icon card and
 * background views, plus a reference to a CylaRelSection, but writes nothing to them.
 * executeBindings only clears the pending bits that invalidateAll and onChangeSection set, and
 * setSection just stores the section. Any view content comes from code outside this binding that
 * uses the inherited view fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;

public class CylaRelSectionBinding extends CylaRelBinding {

    private static final ViewDataBinding.IncludedLayouts sNoOpField = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a section change reported at field 0, and bit 2 comes from invalidateAll.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != (long) 0;
        }
    }

    /**
     * Replaces pending bits with bit 2, yet executeBindings() sets no view values for any bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = (long) 2;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId1) {
        // Only local field 0 is handled. Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return this.onChangeSection(((CylaRelSection) object), localFieldId1);
            default:
                return false;
        }
    }

    /**
     * Only clears the pending flags, so hasPendingBindings() reports nothing pending after a pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = (long) 0;
        }
    }

    public void setSection(CylaRelSection spinnerSection) {
        // Only stores the section in the inherited field. It neither registers for change events,
        // sets a dirty bit nor requests a rebind.
        this.mCylaRel = spinnerSection;
    }

    private boolean onChangeSection(CylaRelSection spinnerSection, int fieldId) {
        // Field 0 is a whole-object change of the section, and other ids return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 41 is the binding id of the section variable
        if (41 == variableId) {
            // Any object given for id 41 must be a CylaRelSection, or the cast throws
            // ClassCastException.
            this.setSection(((CylaRelSection) value));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public CylaRelSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: slot 0 is the root, and slots 1 to 12 all come from sViewsWithIds, since
        // none of these views carries a binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sNoOpField, sViewsWithIds));
    }

    private CylaRelSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the parent constructor expects, not in slot order. For
        // example, slot 4 comes first and slot 1 ninth.
        super(bindingComponent, root, 1,
                (TextInputLayout) bindings[4],
                (LinearLayout) bindings[10],
                (IconView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[7],
                (LinearLayout) bindings[6],
                (MaterialAutoCompleteTextView) bindings[5],
                (IconView) bindings[9],
                (View) bindings[1],
                (CardView) bindings[2],
                (AppCompatImageView) bindings[3],
                (FrameLayout) bindings[8]);

        // every bit set so the first pass binds everything
        this.mDirtyFlags = -1;
        // Only the root tag is cleared, since the child views were found by id, not by tag.
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Each id below maps one child view to its slot in the bindings array. These numbers must
        // stay in step with the casts in the constructor.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.bottomSpinnerBackgroundView, 1);
        sViewsWithIds.put(R.id.sectionBottomSheetIconCardView, 2);
        sViewsWithIds.put(R.id.sectionBottomSheetIconView, 3);
        sViewsWithIds.put(R.id.cylaRel, 4);
        sViewsWithIds.put(R.id.cylaRelItem, 5);
        sViewsWithIds.put(R.id.cylaRelExtraItemLayout, 6);
        sViewsWithIds.put(R.id.cylaRelExtraItem, 7);
        sViewsWithIds.put(R.id.spinnerLayout, 8);
        sViewsWithIds.put(R.id.cylaRelView, 9);
        sViewsWithIds.put(R.id.cylaRelErrorContainer, 10);
        sViewsWithIds.put(R.id.cylaRelErrorIcon, 11);
        sViewsWithIds.put(R.id.cylaRelErrorMessage, 12);
    }
}
