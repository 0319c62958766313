/*
 * Holds final references to the views of a drawer layout: the DrawerLayout, a content and a bottom
 * ConstraintLayout, a FragmentContainerView and a CoordinatorLayout. A subclass passes them to the
 * constructor in the same order the fields are declared. The constructor first gives the binding
 * component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * This binding class holds the views of the drawer layout.
 */
public abstract class DrawerBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * contentLayout and bottomLayout share the ConstraintLayout type. Passing them the wrong way
     * round would compile but attach each field to the other view.
     */
    protected DrawerBinding(Object bindingComponent, View root, int localFieldCount, @NonNull DrawerLayout drawerLayout, @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout bottomLayout, @NonNull CoordinatorLayout coordinatorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.bottomLayout = bottomLayout;
        this.coordinatorLayout = coordinatorLayout;
    }
}
