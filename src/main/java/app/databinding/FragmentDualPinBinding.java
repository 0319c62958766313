/*
 * Gives the dual PIN screen typed access to its list, its root ConstraintLayout and six Guideline
 * views named for its four edges and two middle lines. Each reference is final and is set once by
 * the protected constructor, which FragmentDualPinBindingImpl calls with views it has already
 * found in the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDualPinBinding extends ViewDataBinding {

    public final RecyclerView dualPinRecyclerView;

    public final Guideline bottomEdgeGuideline;

    public final Guideline endEdgeGuideline;

    public final Guideline horizontalMiddleGuideline;

    public final Guideline startEdgeGuideline;

    public final Guideline topEdgeGuideline;

    public final Guideline verticalMiddleGuideline;

    public final ConstraintLayout rootLayout;


    /**
     * Each argument is stored in the field of the same name. vId goes straight to ViewDataBinding,
     * and FragmentDualPinBindingImpl passes 0 for it.
     */
    protected FragmentDualPinBinding(Object bindingComponent, View v, int vId ,RecyclerView dualPinRecyclerView ,Guideline bottomEdgeGuideline ,Guideline endEdgeGuideline ,Guideline horizontalMiddleGuideline ,Guideline startEdgeGuideline ,Guideline topEdgeGuideline ,Guideline verticalMiddleGuideline ,ConstraintLayout rootLayout) {
        super(bindingComponent, v, vId);
        this.dualPinRecyclerView = dualPinRecyclerView;
        this.bottomEdgeGuideline = bottomEdgeGuideline;
        this.endEdgeGuideline = endEdgeGuideline;
        this.horizontalMiddleGuideline = horizontalMiddleGuideline;
        this.startEdgeGuideline = startEdgeGuideline;
        this.topEdgeGuideline = topEdgeGuideline;
        this.verticalMiddleGuideline = verticalMiddleGuideline;
        this.rootLayout = rootLayout;
    }

}
