/*
 * Gives a fragment layout typed access to a list, a root ConstraintLayout and six Guideline views
 * named for four edges and two middle lines. Every field is final and is set only by the protected
 * constructor, so a subclass must pass the views it found in the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRecyclerGuidelinesBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Guideline topEdgeGuideline;

    public final Guideline bottomEdgeGuideline;

    public final Guideline horizontalMiddleGuideline;

    public final Guideline startEdgeGuideline;

    public final Guideline endEdgeGuideline;

    public final Guideline verticalMiddleGuideline;

    public final ConstraintLayout rootLayout;


    /**
     * Arguments are copied into the fields of the same name. vId goes straight to
     * ViewDataBinding's constructor and is not kept here.
     */
    protected FragmentRecyclerGuidelinesBinding(Object bindingComponent, View v, int vId ,RecyclerView recyclerView ,Guideline topEdgeGuideline ,Guideline bottomEdgeGuideline ,Guideline horizontalMiddleGuideline ,Guideline startEdgeGuideline ,Guideline endEdgeGuideline ,Guideline verticalMiddleGuideline ,ConstraintLayout rootLayout) {
        super(bindingComponent, v, vId);
        this.recyclerView = recyclerView;
        this.topEdgeGuideline = topEdgeGuideline;
        this.bottomEdgeGuideline = bottomEdgeGuideline;
        this.horizontalMiddleGuideline = horizontalMiddleGuideline;
        this.startEdgeGuideline = startEdgeGuideline;
        this.endEdgeGuideline = endEdgeGuideline;
        this.verticalMiddleGuideline = verticalMiddleGuideline;
        this.rootLayout = rootLayout;
    }

}
