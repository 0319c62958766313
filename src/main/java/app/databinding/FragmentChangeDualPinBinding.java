/*
 * Holds typed references to a RecyclerView, six Guidelines and their ConstraintLayout for one
 * layout, with no bindable variables. The constructor passes the component, root and local field
 * count to ViewDataBinding and then stores each view. A subclass chooses which mapped view fills
 * each parameter. The fields are final, so they are fixed once the binding is built.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChangeDualPinBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final Guideline innerGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final ConstraintLayout guidelineLayout;

    /**
     * Subclasses must pass views in this parameter order; FragmentChangeDualPinBindingImpl passes
     * mapped slots 7, 2, 6, 3, 5, 1, 4 and 0 in turn. Any Guideline fits any Guideline slot, so a
     * swap would still compile.
     */
    protected FragmentChangeDualPinBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, Guideline startGuideline, Guideline topGuideline, Guideline middleGuideline
            , Guideline innerGuideline, Guideline endGuideline, Guideline bottomGuideline
            , ConstraintLayout guidelineLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.innerGuideline = innerGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.guidelineLayout = guidelineLayout;
    }
}
