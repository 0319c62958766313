/*
 * Binds the welcome screen layout to MainTabsBinding and connects its two buttons to a
 * HandlerInterface. setHandler, or setVariable with id 66, stores the handler, sets dirty bit 0x1
 * and requests a rebind. executeBindings then reuses or creates one listener per button, points
 * each listener at the current handler and installs it. actionButton calls navigateBack and
 * secondActionButton calls navigateToAccountSettings. With a null handler, both buttons get a null
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.handler.base.HandlerInterface;

public class WelcomeBinding extends MainTabsBinding  {

    /**
     * No included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 through 14; slots 0 to 2 are the content layout and the two
     * buttons, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentWelcomeTopEdge, 3);
        sViewsWithIds.put(R.id.fragmentWelcomeBottomEdge, 4);
        sViewsWithIds.put(R.id.fragmentWelcomeHorizontalMiddleEdge, 5);
        sViewsWithIds.put(R.id.fragmentWelcomeHorizontal2MiddleEdge, 6);
        sViewsWithIds.put(R.id.fragmentWelcomeVerticalMiddleEdge, 7);
        sViewsWithIds.put(R.id.fragmentWelcomeStartEdge, 8);
        sViewsWithIds.put(R.id.fragmentWelcomeEndEdge, 9);
        sViewsWithIds.put(R.id.carouselItemLoginBackground, 10);
        sViewsWithIds.put(R.id.carouselView, 11);
        sViewsWithIds.put(R.id.fragmentWelcomeViewPager, 12);
        sViewsWithIds.put(R.id.fragmentWelcomeBackground, 13);
        sViewsWithIds.put(R.id.fragmentWelcomeTabLayout, 14);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    public WelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: ids take 3 to 14, and the tagged views take 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the handler is a plain field, so changes inside it never trigger a
        // rebind.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        this.actionButton.setTag(null);
        this.secondActionButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which installs listeners even if no handler has been set (null
        // in that case).
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; the 0x3 mask in executeBindings picks it up
                // along with the handler bit 0x1.
                mDirtyFlags = 2L;
        }
                requestRebind();
    }

    /**
     * Listener for secondActionButton; each click forwards the clicked view to
     * navigateToAccountSettings.
     */
    public static class WelcomeFirstClickListener implements View.OnClickListener {
        private HandlerInterface handler;

        /**
         * Returns null for a null handler, so a caller could install null and leave the button
         * with no listener.
         */
        public WelcomeFirstClickListener withHandler(HandlerInterface value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.navigateToAccountSettings(arg0);
        }
    }

    /**
     * Listener for actionButton; each click forwards the clicked view to navigateBack.
     */
    public static class WelcomeSecondClickListener implements View.OnClickListener {
        private HandlerInterface handler;

        public WelcomeSecondClickListener withHandler(HandlerInterface value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.navigateBack(arg0);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so change callbacks are never handled.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setHandler call during the pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the handler that the superclass field holds, as set by setHandler.
        HandlerInterface handler = this.handler;
        WelcomeFirstClickListener handlerNavigateToAccountSettingsAndroidViewViewOnClickListener = null;
        WelcomeSecondClickListener handlerNavigateBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
        // With no handler, both listener locals stay null, and the buttons below lose any earlier
        // listener.
        if (handler != null) {
            // read handler::navigateBack
            WelcomeSecondClickListener handlerNavigateBackThis = mBackClickListener;
            // The cached listener is reused; only the handler it forwards to is replaced on each
            // pass.
            if (handlerNavigateBackThis == null) {
                handlerNavigateBackThis = new WelcomeSecondClickListener();
                mBackClickListener = handlerNavigateBackThis;
            }
            handlerNavigateBackAndroidViewViewOnClickListener = handlerNavigateBackThis.withHandler(handler);
            // read handler::navigateToAccountSettings
            WelcomeFirstClickListener handlerNavigateToAccountSettingsThis = mLoginClickListener;
            if (handlerNavigateToAccountSettingsThis == null) {
                handlerNavigateToAccountSettingsThis = new WelcomeFirstClickListener();
                mLoginClickListener = handlerNavigateToAccountSettingsThis;
            }
            handlerNavigateToAccountSettingsAndroidViewViewOnClickListener = handlerNavigateToAccountSettingsThis.withHandler(handler);
        }
        }
        // Example: after setHandler only, flags are 0x1 and 0x1 & 0x3 is nonzero, so both
        // listeners are installed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setOnClickListener(handlerNavigateBackAndroidViewViewOnClickListener);
            this.secondActionButton.setOnClickListener(handlerNavigateToAccountSettingsAndroidViewViewOnClickListener);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 66 is the handler variable; other ids return false.
        if (66 == variableId) {
            setHandler((com.cyvorix.handler.base.HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable HandlerInterface Handler) {
        // The handler is not registered with updateRegistration; only this setter marks the
        // bindings dirty.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Listener objects are cached across passes so each rebind does not allocate new ones.
     */
    private WelcomeSecondClickListener mBackClickListener;
    private WelcomeFirstClickListener mLoginClickListener;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
