/*
 * Gives the financial dispute screen typed access to its list, its root ConstraintLayout and six
 * Guideline views named for its four edges and two middle lines. All are final and are set once by
 * the protected constructor, which FragmentFinancialDisputeBindingImpl calls after locating the
 * views in the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFinancialDisputeBinding extends ViewDataBinding {

    public final Guideline horizontalMiddleGuideline;

    public final Guideline bottomEdgeGuideline;

    public final Guideline endEdgeGuideline;

    public final Guideline startEdgeGuideline;

    public final Guideline topEdgeGuideline;

    public final Guideline verticalMiddleGuideline;

    public final RecyclerView disputeRecyclerView;

    public final ConstraintLayout rootLayout;


    /**
     * The arguments are stored in the fields of the same name, in the order given. vId is passed
     * unchanged to ViewDataBinding, and the Impl subclass supplies 0.
     */
    protected FragmentFinancialDisputeBinding(Object bindingComponent, View v, int vId ,Guideline horizontalMiddleGuideline ,Guideline bottomEdgeGuideline ,Guideline endEdgeGuideline ,Guideline startEdgeGuideline ,Guideline topEdgeGuideline ,Guideline verticalMiddleGuideline ,RecyclerView disputeRecyclerView ,ConstraintLayout rootLayout) {
        super(bindingComponent, v, vId);
        this.horizontalMiddleGuideline = horizontalMiddleGuideline;
        this.bottomEdgeGuideline = bottomEdgeGuideline;
        this.endEdgeGuideline = endEdgeGuideline;
        this.startEdgeGuideline = startEdgeGuideline;
        this.topEdgeGuideline = topEdgeGuideline;
        this.verticalMiddleGuideline = verticalMiddleGuideline;
        this.disputeRecyclerView = disputeRecyclerView;
        this.rootLayout = rootLayout;
    }

}
