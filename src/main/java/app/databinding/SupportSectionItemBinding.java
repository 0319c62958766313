/*
 * Binds a support row to a HandlerInterface, so that tapping the row's root layout calls
 * navigateToTermsDefault on it. setHandler sets bit 0x2 in mDirtyFlags and invalidateAll sets 0x4.
 * When either bit is set, executeBindings attaches a listener bound to the current handler, or
 * removes the listener when there is none. Changes observed on the section in local field 0 set
 * bit 0x1, but executeBindings tests only 0x2 and 0x4, so the click listener is all it updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.support.SupportSection;

public class SupportSectionItemBinding extends SupportBinding  {
    /**
     * No included layouts, so no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title text is found by id; slot 0 holds the root layout.
        sViewsWithIds.put(R.id.recyclerViewItemSupportSectionTitle, 1);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept privately because it is the view that receives the click listener.
     */
    private final ConstraintLayout mRootLayout;

    public SupportSectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root layout and 1 for the title, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SupportSectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, slot 0, which onFieldChange maps to
        // the section.
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the lookup tag; setRootTag then records this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so the listener state matches the handler, even when none is ever
        // set.
        invalidateAll();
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
            // Bit 0x4 means refresh everything and falls inside the 0x6 mask that executeBindings
            // tests.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onSectionChanged((SupportSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(SupportSection section, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts two variable ids, 111 for the section and 66 for the handler. Any other id
        // returns false and the value is dropped.
        switch (variableId) {
            case 111:
                setSection((SupportSection) variable);
                return true;
            case 66:
                setHandler((HandlerInterface) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the mask under one lock, so a change during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HandlerInterface handler = this.handler;
        // Stays null unless a handler is present, which lets the same pass remove the listener.
        SupportSectionItemBinding.ClickListenerImpl handlerNavigateToTermsAndroidViewViewOnClickListener = null;
        // 0x6: handler changed or everything invalidated
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after invalidateAll the mask is 0x4, and 0x4 & 0x6 = 0x4, so a listener is
            // built if a handler exists. A mask of 0x1 alone gives 0x1 & 0x6 = 0 and leaves the
            // listener untouched.
            if (handler != null) {
                // Reuses one listener instance across passes, creating it the first time it is
                // needed; bind then points it at the current handler.
                handlerNavigateToTermsAndroidViewViewOnClickListener = (mClickListener == null) ? (mClickListener = new SupportSectionItemBinding.ClickListenerImpl()) : mClickListener;
                handlerNavigateToTermsAndroidViewViewOnClickListener = handlerNavigateToTermsAndroidViewViewOnClickListener.bind(handler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener replaces the earlier one, so clearing the handler also detaches this
            // click handling.
            this.mRootLayout.setOnClickListener(handlerNavigateToTermsAndroidViewViewOnClickListener);
        }
    }

    public void setHandler(HandlerInterface Handler) {
        // Stores the handler, then sets bit 0x2 so the next pass rebinds the click listener.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners that variable 66 changed and schedules the pass.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setSection(SupportSection Section) {
        // Only stores the section. No dirty bit is set and no rebind is requested, so this call
        // alone refreshes nothing.
        this.supportSection = Section;
    }

    /**
     * Shared listener, created on first need by executeBindings and re-bound on each pass that has
     * a handler.
     */
    private ClickListenerImpl mClickListener;

    /**
     * A single listener object that forwards each click to whichever handler was bound to it last.
     */
    public static class ClickListenerImpl implements View.OnClickListener {
        private HandlerInterface value;

        public ClickListenerImpl bind(HandlerInterface value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is set here, because executeBindings attaches this listener only after binding
            // it to a handler that is not null.
            this.value.navigateToTermsDefault();
        }
    }

}
