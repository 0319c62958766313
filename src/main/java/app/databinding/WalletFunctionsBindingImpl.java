/*
 * Concrete binding for a wallet-functions screen whose root is a MotionLayout. It locates 31 views
 * by id, adds the root, and hands all 32 to the WalletFragmentBinding constructor. It has no
 * stored variables and no observed fields, so executeBindings writes no views and setVariable
 * accepts any id without storing anything. Its only state is mDirtyFlags, which invalidateAll sets
 * to 0x1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.widget.WalletFunctionViewLayout;

public class WalletFunctionsBindingImpl extends WalletFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is mapped to its slot in the bindings array; slot 0 has no id entry and holds
        // the root MotionLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.walletFunctionMiddleEdge1, 1);
        sViewsWithIds.put(R.id.walletFunctionMiddleEdge2, 2);
        sViewsWithIds.put(R.id.walletFunctionHorizontalEdge, 3);
        sViewsWithIds.put(R.id.swipe_wallet_actions_view_container_title, 4);
        sViewsWithIds.put(R.id.swipe_wallet_actions_view_container_sub_title, 5);
        sViewsWithIds.put(R.id.dummyLine, 6);
        sViewsWithIds.put(R.id.dummyViewForOutOfScreen, 7);
        sViewsWithIds.put(R.id.walletFunctionTopView, 8);
        sViewsWithIds.put(R.id.walletFunctionsRecyclerViewTopView, 9);
        sViewsWithIds.put(R.id.walletFunctionView1Container, 10);
        sViewsWithIds.put(R.id.walletFunctionView1, 11);
        sViewsWithIds.put(R.id.walletFunctionView2Container, 12);
        sViewsWithIds.put(R.id.walletFunctionView2, 13);
        sViewsWithIds.put(R.id.walletFunctionView3Container, 14);
        sViewsWithIds.put(R.id.walletFunctionView3, 15);
        sViewsWithIds.put(R.id.walletFunctionView4Container, 16);
        sViewsWithIds.put(R.id.walletFunctionView4, 17);
        sViewsWithIds.put(R.id.walletFunctionViewLeftPadding, 18);
        sViewsWithIds.put(R.id.walletFunctionViewRightPadding, 19);
        sViewsWithIds.put(R.id.walletFunctionSwipeIndicator, 20);
        sViewsWithIds.put(R.id.walletFunctionDragDownView, 21);
        sViewsWithIds.put(R.id.walletFunctionDragView, 22);
        sViewsWithIds.put(R.id.walletFunctionTitle, 23);
        sViewsWithIds.put(R.id.walletFunctionEditButton, 24);
        sViewsWithIds.put(R.id.walletFunctionPageHeader, 25);
        sViewsWithIds.put(R.id.walletFunctionPageHeaderBackButton, 26);
        sViewsWithIds.put(R.id.walletFunctionPageHeaderText, 27);
        sViewsWithIds.put(R.id.walletFunctionPageHeaderProfileImage, 28);
        sViewsWithIds.put(R.id.walletFunctionPageDesc, 29);
        sViewsWithIds.put(R.id.walletFunctionsRecyclerView, 30);
        sViewsWithIds.put(R.id.walletFunctionFreeItem, 31);
    }

    /**
     * Starts with all bits set, so bindings are pending from construction; invalidateAll then
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public WalletFunctionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count must exceed the highest mapped slot, 31, or the array could not hold
        // every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, sViewsWithIds));
    }
    private WalletFunctionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Each cast must match the view type
        // behind its slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[7]
            , (FupsTextView) bindings[5]
            , (FupsTextView) bindings[4]
            , (Space) bindings[21]
            , (Space) bindings[22]
            , (FupsButton) bindings[24]
            , (WalletFunctionViewLayout) bindings[31]
            , (Guideline) bindings[3]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (MotionLayout) bindings[0]
            , (FupsTextView) bindings[29]
            , (ConstraintLayout) bindings[25]
            , (IconButton) bindings[26]
            , (CircleImageView) bindings[28]
            , (FupsTextView) bindings[27]
            , (View) bindings[20]
            , (FupsTextView) bindings[23]
            , (View) bindings[8]
            , (WalletFunctionViewLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (WalletFunctionViewLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (WalletFunctionViewLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (WalletFunctionViewLayout) bindings[17]
            , (LinearLayout) bindings[16]
            , (View) bindings[18]
            , (View) bindings[19]
            , (RecyclerView) bindings[30]
            , (View) bindings[9]
            );
        // Only the root has a binding tag to clear, since every other view was found through its
        // id.
        this.motionLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, the only flag, and requests a rebind that has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId , Object variable)  {
            // Returns true for every id without storing the value.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local field is registered, so every call returns false
        // and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind; it ends the pending state set by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
