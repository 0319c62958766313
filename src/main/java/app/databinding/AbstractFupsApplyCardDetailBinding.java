/*
 * Abstract data-binding base for a screen whose layout is a ConstraintLayout holding one
 * RecyclerView and six Guidelines. Its only constructor passes the binding component, root view
 * and observed-field count to ViewDataBinding. It then stores each view it is given in a public
 * final field. Subclasses find the views, and this class only keeps the references for callers.
 */
package app.databinding;

import android.view.View;

public abstract class AbstractFupsApplyCardDetailBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.Guideline topEdge;
    public final androidx.constraintlayout.widget.Guideline bottomEdge;
    public final androidx.constraintlayout.widget.Guideline horizontalMiddleEdge;
    public final androidx.constraintlayout.widget.Guideline verticalMiddleEdge;
    public final androidx.constraintlayout.widget.Guideline startEdge;
    public final androidx.constraintlayout.widget.Guideline endEdge;
    public final androidx.constraintlayout.widget.ConstraintLayout addressRecyclerRoot;

    /**
     * Each view argument is stored in the field with the same name, so a subclass must pass the
     * views in exactly this parameter order. localFieldCount is the number of observable slots
     * ViewDataBinding reserves.
     */
    protected AbstractFupsApplyCardDetailBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.Guideline topEdge
        , androidx.constraintlayout.widget.Guideline bottomEdge
        , androidx.constraintlayout.widget.Guideline horizontalMiddleEdge
        , androidx.constraintlayout.widget.Guideline verticalMiddleEdge
        , androidx.constraintlayout.widget.Guideline startEdge
        , androidx.constraintlayout.widget.Guideline endEdge
        , androidx.constraintlayout.widget.ConstraintLayout addressRecyclerRoot
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.horizontalMiddleEdge = horizontalMiddleEdge;
        this.verticalMiddleEdge = verticalMiddleEdge;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.addressRecyclerRoot = addressRecyclerRoot;
    }

}
