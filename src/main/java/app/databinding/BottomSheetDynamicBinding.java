/*
 * Holds typed references to the views of a bottom sheet layout, plus the section variables a
 * concrete subclass binds into them. The subclass resolves each view from the inflated hierarchy
 * and passes it to the protected constructor. The constructor stores each view in a public final
 * field, so callers use the field instead of looking the view up by id. The header and spinner
 * sections can be changed only through abstract setters, so the concrete class decides how a new
 * value is observed and when the views are rebound.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetDynamicBinding extends ViewDataBinding {

    public final CardDialogHeaderBinding toolbarBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.view.View dividerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    public final com.cyvorix.fups.core.view.button.FupsButton actionButton;
    public final android.widget.LinearLayout footerLayout;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.widget.ConstraintLayout firstSectionLayout;
    public final androidx.recyclerview.widget.RecyclerView firstItemRecycler;
    public final androidx.constraintlayout.widget.ConstraintLayout secondSectionLayout;
    public final androidx.recyclerview.widget.RecyclerView secondItemRecycler;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyStateLayout;
    public final com.cyvorix.fups.core.view.view.FupsTextView titleText;
    public final android.widget.RelativeLayout headerLayout;
    public final android.view.View bottomDivider;
    /**
     * Last header section handed to the subclass's setter. It is protected so the concrete class
     * can store and read it, and it has no public getter, unlike the two spinner sections.
     */
    protected com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection headerSection;
    public abstract void setHeaderSection(com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection headerSection);
    /**
     * Both spinner sections follow the header's pattern: the subclass setter stores the value, and
     * the getters below return whatever was stored last.
     */
    protected com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection firstSpinnerSection;
    public abstract void setFirstSpinnerSection(com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection firstSpinnerSection);
    protected com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection secondSpinnerSection;
    public abstract void setSecondSpinnerSection(com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection secondSpinnerSection);
    protected com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection firstDynamicSection;
    protected com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection secondDynamicSection;

    /**
     * Receives every view already cast to its type and assigns them by position. Several
     * parameters share a type (four RecyclerViews, four Guidelines, four ConstraintLayouts), so a
     * caller that swaps two of the same type still compiles but wires the wrong view to the field.
     */
    protected BottomSheetDynamicBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , CardDialogHeaderBinding toolbarBinding
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.view.View dividerView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , com.cyvorix.fups.core.view.button.FupsButton actionButton
        , android.widget.LinearLayout footerLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView secondRecyclerView
        , androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.constraintlayout.widget.ConstraintLayout firstSectionLayout
        , androidx.recyclerview.widget.RecyclerView firstItemRecycler
        , androidx.constraintlayout.widget.ConstraintLayout secondSectionLayout
        , androidx.recyclerview.widget.RecyclerView secondItemRecycler
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.constraintlayout.widget.ConstraintLayout emptyStateLayout
        , com.cyvorix.fups.core.view.view.FupsTextView titleText
        , android.widget.RelativeLayout headerLayout
        , android.view.View bottomDivider
    ) {
        // The base ViewDataBinding keeps the component and root and sizes its observer table from
        // localFieldCount, the number of observable slots the subclass may register listeners in.
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.bottomNavigation = bottomNavigation;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.secondRecyclerView = secondRecyclerView;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstSectionLayout = firstSectionLayout;
        this.firstItemRecycler = firstItemRecycler;
        this.secondSectionLayout = secondSectionLayout;
        this.secondItemRecycler = secondItemRecycler;
        this.refreshLayout = refreshLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Returns the stored value without triggering a rebind; the field is null until the subclass
     * setter has run.
     */
    public com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection getSecondSpinnerSection() {
        return secondSpinnerSection;
    }

    public com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection getFirstSpinnerSection() {
        return firstSpinnerSection;
    }

}
