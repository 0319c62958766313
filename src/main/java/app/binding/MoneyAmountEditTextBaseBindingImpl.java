/*
 * Binds a layout of nine ID'd views to the typed fields of its superclass without any data
 * variables or observed fields. The public constructor maps the view tree into a ten-slot array.
 * The private constructor casts each slot into the superclass's parameter order. executeBindings
 * only clears the dirty flag, because there is nothing to push into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public class MoneyAmountEditTextBaseBindingImpl extends MoneyAmountEditTextBaseBinding {

    /**
     * There are no included layouts, so mapBindings resolves only tagged views and the IDs listed
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // Maps each view ID to its slot in the bindings array; slot 0 is taken by the root, so
        // numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moneyAmountEditText, 1);
        sViewsWithIds.put(R.id.moneyAmountEditTextCurrencyCode, 2);
        sViewsWithIds.put(R.id.moneyAmountEditTextCurrencyCodeDivider, 3);
        sViewsWithIds.put(R.id.moneyAmountEditTextIntegerInput, 4);
        sViewsWithIds.put(R.id.moneyAmountEditTextTitle, 5);
        sViewsWithIds.put(R.id.moneyAmountEditTextGram, 6);
        sViewsWithIds.put(R.id.moneyAmountEditTextErrorContainer, 7);
        sViewsWithIds.put(R.id.moneyAmountEditTextErrorIcon, 8);
        sViewsWithIds.put(R.id.moneyAmountEditTextErrorMessage, 9);
    }

    // Dirty bits: 0x1 rebind all.
    private long mDirtyFlags = -1L;

    public MoneyAmountEditTextBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }


    private MoneyAmountEditTextBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order, and the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (IconView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (FupsTextView) bindings[6]
                , (TextInputEditText) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (FupsTextView) bindings[5]
        );
        // Clears the binding tag that mapBindings used to locate this view.
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Forces one initial pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as accepted, although nothing is stored.
        return true;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag so hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
