/*
 * Binds a vertical dynamic screen: a BottomNavigationView, content and empty-state
 * ConstraintLayouts, a RecyclerView, two Guidelines, two plain Views and a nested
 * DynamicItemBinding for an included layout. Two VerticalDynamicItemSection variables, header and
 * item, are set through abstract setters that subclasses implement. They are read back through
 * getters that return the protected fields unchanged. The constructor hands component, root and
 * field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.DynamicItemBinding;

public abstract class VerticalDynamicBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    @androidx.annotation.NonNull
    public final View divider;
    /**
     * This is another binding object rather than a View, so the included layout's own views are
     * reached through it.
     */
    @androidx.annotation.NonNull
    public final DynamicItemBinding includedItemBinding;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyStateLayout;
    @androidx.annotation.NonNull
    public final View emptyView;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    // variables
    protected com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection mHeaderSection;
    protected com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection mItemSection;

    /**
     * The ten views are matched by position. layoutEmpty is stored as emptyLayout, a different
     * field from emptyStateLayout. The three ConstraintLayout arguments could be swapped without a
     * compile error.
     */
    protected VerticalDynamicBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.ConstraintLayout layoutEmpty
        , View divider
        , DynamicItemBinding includedItemBinding
        , androidx.constraintlayout.widget.ConstraintLayout emptyStateLayout
        , View emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.Guideline bottomGuideline
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.contentLayout = contentLayout;
        this.topGuideline = topGuideline;
        this.emptyLayout = layoutEmpty;
        this.divider = divider;
        this.includedItemBinding = includedItemBinding;
        this.emptyStateLayout = emptyStateLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.bottomGuideline = bottomGuideline;
    }

    /**
     * Each subclass decides how storing a header section changes the views. A null argument is
     * permitted.
     */
    public abstract void setHeaderSection(
               @androidx.annotation.Nullable com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection HeaderSection);

    /**
     * Returns mHeaderSection as held, which is null before any subclass stores a value.
     */
    @androidx.annotation.Nullable
    public com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection getHeaderSection() {
        return mHeaderSection;
    }
    /**
     * Also abstract and nullable, like setHeaderSection, but it targets mItemSection.
     */
    public abstract void setItemSection(
               @androidx.annotation.Nullable com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection ItemSection);

    /**
     * Returns mItemSection without copying, or null if none has been set.
     */
    @androidx.annotation.Nullable
    public com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection getItemSection() {
        return mItemSection;
    }
}
