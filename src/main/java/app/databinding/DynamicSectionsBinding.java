/*
 * Abstract host binding for a screen with a header area, a content area holding a list, a bottom
 * navigation bar and two guideline edges. It exposes each bound view as a final public field and
 * keeps two section models, top and bottom. Only a subclass can set them, through the abstract
 * setters, and the getters return whatever was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection;

import app.binding.DynamicItemBinding;

/**
 * Base class for a dynamic-layout host with a top and a bottom section.
 */
public abstract class DynamicSectionsBinding extends ViewDataBinding {

    /*Bindings*/
    @NonNull
    public final BottomNavigationView bottomNavigation;
    /**
     * Root of the layout; DynamicSectionsBindingImpl fills it from binding slot 0.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline bottomEdge;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View footerDivider;
    /**
     * Binding of an included item layout rather than a plain view; the subclass registers it as a
     * contained binding.
     */
    @NonNull
    public final DynamicItemBinding bottomSectionBinding;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView tableView;
    @NonNull
    public final Guideline topEdge;

    /*Sections*/
    protected VerticalDynamicItemSection topSection;
    /**
     * Both section fields start as null; the Impl setters assign them and then request a rebind.
     */
    protected VerticalDynamicItemSection bottomSection;

    protected DynamicSectionsBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, ConstraintLayout rootLayout, Guideline bottomEdge, ConstraintLayout headerLayout, View footerDivider, DynamicItemBinding bottomSectionBinding, ConstraintLayout contentLayout, RecyclerView tableView, Guideline topEdge) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.rootLayout = rootLayout;
        this.bottomEdge = bottomEdge;
        this.headerLayout = headerLayout;
        this.footerDivider = footerDivider;
        this.bottomSectionBinding = bottomSectionBinding;
        this.contentLayout = contentLayout;
        this.tableView = tableView;
        this.topEdge = topEdge;
    }

    public abstract void setTopSection(VerticalDynamicItemSection topSection);

    public abstract void setBottomSection(VerticalDynamicItemSection bottomSection);

    public VerticalDynamicItemSection getTopSection() {
        return topSection;
    }

    public VerticalDynamicItemSection getBottomSection() {
        return bottomSection;
    }
}
