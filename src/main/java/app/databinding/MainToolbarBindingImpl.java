/*
 * Holds the views of a main toolbar layout for data binding, with no bindable variables and no
 * observed fields. The public constructor has mapBindings gather the root and nine id-mapped views
 * into a ten-slot array, and the private constructor passes those slots to the superclass in its
 * parameter order. mDirtyFlags is the only state and is guarded by synchronized(this):
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class MainToolbarBindingImpl extends UserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Each value is the view's slot in the array that mapBindings returns, and it must match
        // the index the private constructor casts; for example, toolbarMainLeftButton at 4 becomes
        // the CircleImageView read from bindings[4].
        VIEWS_WITH_IDS.put(R.id.toolbar_main_gdl_startEdge, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar_main_gdl_endEdge, 2);
        VIEWS_WITH_IDS.put(R.id.toolbarMainLeftButtonTouchArea, 3);
        VIEWS_WITH_IDS.put(R.id.toolbarMainLeftButton, 4);
        VIEWS_WITH_IDS.put(R.id.toolbarMainFupsIcon, 5);
        VIEWS_WITH_IDS.put(R.id.toolbarMainFupsTitle, 6);
        VIEWS_WITH_IDS.put(R.id.toolbarMainRightButtonTouchArea, 7);
        VIEWS_WITH_IDS.put(R.id.toolbarMainRightButton, 8);
        VIEWS_WITH_IDS.put(R.id.toolbarMainRightButtonBadge, 9);
    }
    private long mDirtyFlags = -1L;

    public MainToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: slot 0 holds the root and slots 1 to 9 hold the views registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private MainToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable local fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[8]
                , (android.view.View) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        );
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1, so the first pass is pending as soon as the binding
        // exists.
        invalidateAll();
    }

    /**
     * Sets 0x1 so that hasPendingBindings() reports pending work until executeBindings() clears it.
     */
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts any variable id and stores nothing, so every caller gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids exist, so every change notification falls through and is reported as
        // not handled.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Nothing to apply. The pass only clears the flags so hasPendingBindings() returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
