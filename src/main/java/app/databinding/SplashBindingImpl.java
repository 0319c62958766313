/*
 * Builds the splash binding from an inflated root. The static table assigns nine ids to slots 1 to
 * 9 of a ten-element array filled by mapBindings, and the private constructor casts each slot to
 * the type in the parent's parameter list. No variables exist, so binding only sets and clears a
 * dirty flag under the object's lock: invalidateAll marks it and requests a rebind,
 * executeBindings resets it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;

/**
 * This real binding class extends {@link SplashBinding} and implements all needed views.
 */
public class SplashBindingImpl extends SplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentSplashTopEdge, 1);
        sViewsWithIds.put(R.id.fragmentSplashBottomEdge, 2);
        sViewsWithIds.put(R.id.fragmentSplashHorizontalMiddleEdge, 3);
        sViewsWithIds.put(R.id.fragmentSplashVerticalMiddleEdge, 4);
        sViewsWithIds.put(R.id.fragmentSplashStartEdge, 5);
        sViewsWithIds.put(R.id.fragmentSplashEndEdge, 6);
        // The title text is found by this logo-top id in slot 7, and the logo button by the next
        // id in slot 8. The constructor reads them back as bindings[7] for titleText and
        // bindings[8] for logoButton.
        sViewsWithIds.put(R.id.fragmentSplashFupsLogoTop, 7);
        sViewsWithIds.put(R.id.fragmentSplashFupsLogo, 8);
        sViewsWithIds.put(R.id.fragmentSplashLoadingBar, 9);
    }

    private long mDirtyFlags = -1L;

    public SplashBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: nine id slots plus slot 0, which the constructor reads as the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SplashBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order. For example,
        // bottomEdge comes from slot 2 but is the last argument.
        super(bindingComponent, root, 0, (Guideline) bindings[1], (ConstraintLayout) bindings[0], (Guideline) bindings[3], (IconButton) bindings[8], (AppCompatTextView) bindings[7], (Guideline) bindings[4], (ContentLoadingProgressBar) bindings[9], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[2]);

        // rootLayout is already assigned by the super call, so it can be used here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
