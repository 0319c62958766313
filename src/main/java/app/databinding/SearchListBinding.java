/*
 * Holds every view of a searchable list screen as public final fields: a FupsButton, a SearchView,
 * three RecyclerViews (top, content and bottom), a RecyclerViewFastScroller, the LinearLayout
 * emptyLayout, a FupsTextView, two ConstraintLayouts and four Guidelines. The constructor takes
 * them in a fixed order and assigns each one to its matching field. The class declares no bound
 * variable, so callers get only typed access to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.view.RecyclerViewFastScroller;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class SearchListBinding extends ViewDataBinding {

    public final FupsButton actionButton;
    /**
     * One of three separate RecyclerViews; each one needs its own adapter and layout manager
     * before it shows any items.
     */
    public final RecyclerView topRecyclerView;
    public final Guideline startGuideline;
    public final ConstraintLayout headerLayout;
    public final Guideline endGuideline;
    public final SearchView searchView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView contentRecyclerView;
    public final LinearLayout emptyLayout;
    public final FupsTextView titleText;
    /**
     * Stored next to contentRecyclerView, but the constructor does not attach it to any
     * RecyclerView.
     */
    public final RecyclerViewFastScroller fastScroller;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final RecyclerView bottomRecyclerView;

    /**
     * Takes seventeen parameters: the three for ViewDataBinding, then fourteen views. Swapping two
     * of the same type, such as the four Guidelines or the three RecyclerViews, compiles but binds
     * the wrong view.
     */
    protected SearchListBinding(Object _bindingComponent, View _root,
                                int _localFieldCount,
                                FupsButton actionButton,
                                RecyclerView topRecyclerView,
                                Guideline startGuideline,
                                ConstraintLayout headerLayout,
                                Guideline endGuideline,
                                SearchView searchView,
                                ConstraintLayout contentLayout,
                                RecyclerView contentRecyclerView,
                                LinearLayout emptyLayout,
                                FupsTextView titleText,
                                RecyclerViewFastScroller fastScroller,
                                Guideline topGuideline,
                                Guideline bottomGuideline,
                                RecyclerView bottomRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.topRecyclerView = topRecyclerView;
        this.startGuideline = startGuideline;
        this.headerLayout = headerLayout;
        this.endGuideline = endGuideline;
        this.searchView = searchView;
        this.contentLayout = contentLayout;
        this.contentRecyclerView = contentRecyclerView;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.fastScroller = fastScroller;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.bottomRecyclerView = bottomRecyclerView;
    }
}
