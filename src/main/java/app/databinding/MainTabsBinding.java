/*
 * Holds the views of a main tabs layout: a TabLayout, a ViewPager2, two action buttons, two frame
 * layouts, a Lottie animation view, a content layout and seven guidelines. It also declares an
 * abstract setter for a nullable handler, which subclasses must implement. The constructor stores
 * each view once after passing the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.handler.base.HandlerInterface;

/**
 * MainTabsBinding is a binding class holding the views of the main tabs layout.
 */
public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final FupsButton actionButton;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final FupsButton secondActionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout secondFrameLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final Guideline pagerTopGuideline;

    @NonNull
    public final Guideline pagerBottomGuideline;

    @NonNull
    public final Guideline tabGuideline;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * The handler bound to the layout.
     */
    @Nullable
    protected HandlerInterface handler;

    /**
     * Instantiates new binding data for the main tabs layout.
     *
     * @param bindingComponent     Data binding component.
     * @param root                 Root view.
     * @param localFieldCount      Local field count.
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:ParameterName"})
    protected MainTabsBinding(final Object bindingComponent,
                              final View root,
                              final int localFieldCount,
                              final FrameLayout frameLayout,
                              final LottieAnimationView lottieView,
                              final FrameLayout secondFrameLayout,
                              final Guideline topGuideline,
                              final FupsButton actionButton,
                              final Guideline startGuideline,
                              final Guideline endGuideline,
                              final Guideline bottomGuideline,
                              final FupsButton secondActionButton,
                              final ConstraintLayout contentLayout,
                              final Guideline tabGuideline,
                              final TabLayout tabLayout,
                              final Guideline pagerTopGuideline,
                              final Guideline pagerBottomGuideline,
                              final ViewPager2 viewPager) {
        // This must run before any field is assigned. ViewDataBinding uses localFieldCount to size
        // its table of observed fields.
        super(bindingComponent, root, localFieldCount);

        // Fields are assigned in parameter order, not declaration order. Seven Guideline, two
        // FupsButton and two FrameLayout parameters share types, so a subclass that swaps two of
        // them still compiles but binds the wrong views.
        this.frameLayout = frameLayout;
        this.lottieView = lottieView;
        this.secondFrameLayout = secondFrameLayout;
        this.topGuideline = topGuideline;
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.secondActionButton = secondActionButton;
        this.contentLayout = contentLayout;
        this.tabGuideline = tabGuideline;
        this.tabLayout = tabLayout;
        this.pagerTopGuideline = pagerTopGuideline;
        this.pagerBottomGuideline = pagerBottomGuideline;
        this.viewPager = viewPager;
    }

    /**
     * Sets the handler bound to the layout.
     *
     * @param handler The handler to bind.
     */
    public abstract void setHandler(@Nullable HandlerInterface handler);
}
