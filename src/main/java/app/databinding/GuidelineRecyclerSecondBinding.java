/*
 * Abstract binding that exposes a recycler view, six guidelines and the root ConstraintLayout as
 * final fields. It declares no data variables, so it only hands out view references fixed at
 * construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GuidelineRecyclerSecondBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.Guideline topEdgeGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomEdgeGuideline;
    public final androidx.constraintlayout.widget.Guideline startEdgeGuideline;
    public final androidx.constraintlayout.widget.Guideline endEdgeGuideline;
    public final androidx.constraintlayout.widget.Guideline centerGuideline;
    /**
     * A second top-edge guideline, held separately from topEdgeGuideline.
     */
    public final androidx.constraintlayout.widget.Guideline topEdgeGuideline1;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Parameters follow field order exactly. Six of them share the Guideline type, so a swapped
     * argument compiles but binds the wrong guideline.
     */
    protected GuidelineRecyclerSecondBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.Guideline topEdgeGuideline, androidx.constraintlayout.widget.Guideline bottomEdgeGuideline, androidx.constraintlayout.widget.Guideline startEdgeGuideline, androidx.constraintlayout.widget.Guideline endEdgeGuideline, androidx.constraintlayout.widget.Guideline centerGuideline, androidx.constraintlayout.widget.Guideline topEdgeGuideline1, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topEdgeGuideline = topEdgeGuideline;
        this.bottomEdgeGuideline = bottomEdgeGuideline;
        this.startEdgeGuideline = startEdgeGuideline;
        this.endEdgeGuideline = endEdgeGuideline;
        this.centerGuideline = centerGuideline;
        this.topEdgeGuideline1 = topEdgeGuideline1;
        this.rootLayout = rootLayout;
    }
}
