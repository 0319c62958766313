/*
 * Collects the views of a paged screen as final fields: a ViewPager2, a TabLayout, a segmented
 * control, a RecyclerView, a NestedScrollView, five guidelines and the root ConstraintLayout.
 * Holding them lets callers reach each view without searching the tree. No variables are declared
 * here, so any data binding happens in a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyvorix.fups.core.view.segmented.SegmentedControlView;

abstract public class TabbedPagerBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;

    public final ConstraintLayout rootLayout;

    public final Guideline guidelineTop;

    public final TabLayout tabLayout;

    public final RecyclerView recyclerView;

    public final Guideline guidelineBottom;

    public final Guideline guidelineStart;

    public final NestedScrollView scrollView;

    public final SegmentedControlView segmentedControl;

    public final Guideline guidelineEnd;

    public final Guideline guidelineCenter;

    /**
     * The views must arrive in exactly this order after localFieldCount. Guideline parameters such
     * as the end and center guides sit side by side with the same type, so a swap would compile
     * unnoticed.
     */
    protected TabbedPagerBinding(Object component, View root, int localFieldCount, ViewPager2 viewPager, ConstraintLayout rootLayout, Guideline guidelineTop, TabLayout tabLayout, RecyclerView recyclerView, Guideline guidelineBottom, Guideline guidelineStart, NestedScrollView scrollView, SegmentedControlView segmentedControl, Guideline guidelineEnd, Guideline guidelineCenter) {
        super(component, root, localFieldCount);
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.guidelineTop = guidelineTop;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.scrollView = scrollView;
        this.segmentedControl = segmentedControl;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
    }

}
