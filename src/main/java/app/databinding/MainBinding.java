/*
 * Abstract binding base for a large screen layout that combines bottom navigation, a tab layout
 * with ViewPager2, swipe-to-refresh, several RecyclerViews, header, footer, progress, empty and
 * overlay containers, and two nested bindings. Besides the views it keeps five protected section
 * variables. Four of them have abstract setters that a concrete subclass implements, and three of
 * those also have getters that just return the stored field. The dynamic item section has neither
 * a setter nor a getter here, and the header section has only a setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection;
import com.cyvorix.fups.core.viewmodel.dynamic.DynamicItemSection;
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;

import app.binding.DynamicItemBinding;

public abstract class MainBinding extends ViewDataBinding {

    // views
    public final CardDialogHeaderBinding cylaRel;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final RecyclerView recyclerView;
    public final BottomNavigationView bottomNavigation;
    public final CoordinatorLayout coordinatorLayout;
    public final ViewPager2 viewPager;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * topGuideline, bottomGuideline, startGuideline and endGuideline are ConstraintLayout
     * guidelines, positioning helpers with no content of their own.
     */
    public final Guideline topGuideline;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final Guideline bottomGuideline;
    public final TabLayout tabLayout;
    public final ConstraintLayout headerLayout;
    public final FupsTextView titleText;
    /**
     * Nested binding from app.binding for an included dynamic item; its views are reached through
     * it rather than as fields of this class.
     */
    public final DynamicItemBinding dynamicItem;
    public final RecyclerView recyclerList;
    public final IconButton iconButton;
    public final LinearLayout actionLayout;
    public final FupsTextView balanceText;
    public final LinearLayout buttonLayout;
    public final ConstraintLayout bottomLayout;
    public final RecyclerView walletRecycler;
    public final AppCompatImageView backImage;
    public final FupsTextView subtitleText;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ConstraintLayout progressLayout;
    public final ConstraintLayout emptyLayout;
    public final FupsTextView errorText;
    public final FupsTextView detailText;
    public final FupsTextView noteText;
    public final FupsTextView footerText;
    public final RelativeLayout overlayLayout;
    // variables
    protected DynamicItemSection dynamicItemSection;
    /**
     * Horizontal variant of the dynamic item section, set through setHorizontalDynamicItemSection
     * and read with getHorizontalDynamicItemSection.
     */
    protected HorizontalDynamicItemSection horizontalDynamicItemSection;
    /**
     * spinnerSection and secondSpinnerSection share the type CylaRelSection but are separate
     * fields with separate setters, so assigning one leaves the other untouched.
     */
    protected CylaRelSection spinnerSection;
    protected CylaRelSection secondSpinnerSection;
    /**
     * Has an abstract setter but no getter in this class.
     */
    protected BottomSheetHeaderSection headerSection;

    /**
     * Every view and both nested bindings arrive as constructor arguments in field order and are
     * stored unchanged; since all are final, none can be replaced later.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount, CardDialogHeaderBinding cylaRel, ConstraintLayout rootLayout, View divider, RecyclerView recyclerView, BottomNavigationView bottomNavigation, CoordinatorLayout coordinatorLayout, ViewPager2 viewPager, SwipeRefreshLayout swipeRefresh, Guideline topGuideline, ConstraintLayout contentLayout, LinearLayout footerLayout, Guideline bottomGuideline, TabLayout tabLayout, ConstraintLayout headerLayout, FupsTextView titleText, DynamicItemBinding dynamicItem, RecyclerView recyclerList, IconButton iconButton, LinearLayout actionLayout, FupsTextView balanceText, LinearLayout buttonLayout, ConstraintLayout bottomLayout, RecyclerView walletRecycler, AppCompatImageView backImage, FupsTextView subtitleText, Guideline startGuideline, Guideline endGuideline, ConstraintLayout progressLayout, ConstraintLayout emptyLayout, FupsTextView errorText, FupsTextView detailText, FupsTextView noteText, FupsTextView footerText, RelativeLayout overlayLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cylaRel = cylaRel;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.bottomNavigation = bottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.viewPager = viewPager;
        this.swipeRefresh = swipeRefresh;
        this.topGuideline = topGuideline;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bottomGuideline = bottomGuideline;
        this.tabLayout = tabLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.dynamicItem = dynamicItem;
        this.recyclerList = recyclerList;
        this.iconButton = iconButton;
        this.actionLayout = actionLayout;
        this.balanceText = balanceText;
        this.buttonLayout = buttonLayout;
        this.bottomLayout = bottomLayout;
        this.walletRecycler = walletRecycler;
        this.backImage = backImage;
        this.subtitleText = subtitleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressLayout = progressLayout;
        this.emptyLayout = emptyLayout;
        this.errorText = errorText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.overlayLayout = overlayLayout;
    }

    /**
     * A concrete subclass implements this; the matching getter only returns the field, so its
     * value depends on the implementation writing horizontalDynamicItemSection.
     */
    public abstract void setHorizontalDynamicItemSection(HorizontalDynamicItemSection HorizontalDynamicItemSection);

    public abstract void setHeaderSection(BottomSheetHeaderSection Section);

    /**
     * Paired with getSpinnerSection; the types allow the same CylaRelSection to be passed to both
     * spinner setters, and nothing here compares them.
     */
    public abstract void setSpinnerSection(CylaRelSection Section);

    public abstract void setSecondSpinnerSection(CylaRelSection SecondSection);

    /**
     * Returns null until a subclass has stored a value.
     */
    public HorizontalDynamicItemSection getHorizontalDynamicItemSection() {
        return horizontalDynamicItemSection;
    }

    /**
     * Reads secondSpinnerSection only and never falls back to spinnerSection when this one is
     * null.
     */
    public CylaRelSection getSecondSpinnerSection() {
        return secondSpinnerSection;
    }

    /**
     * Returns the first spinner's section as last stored by the subclass, or null before that.
     */
    public CylaRelSection getSpinnerSection() {
        return spinnerSection;
    }
}
