/*
 * Exposes a RecyclerView, six Guidelines and the root ConstraintLayout as final fields. Callers
 * can use them to adjust the list or move a guide without searching the view tree. All eight
 * references are assigned only in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class RecyclerGuidelineBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final Guideline guidelineTop;

    public final Guideline guidelineBottom;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final Guideline guidelineCenter;

    public final Guideline guidelineEdge;

    public final ConstraintLayout rootLayout;

    /**
     * The argument order is the recycler, then the top, bottom, start, end, center and edge
     * guides, then the root layout. Callers must keep to this order, because the six Guideline
     * parameters share a type and a swap would still compile.
     */
    protected RecyclerGuidelineBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineCenter, Guideline guidelineEdge, ConstraintLayout rootLayout) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEdge = guidelineEdge;
        this.rootLayout = rootLayout;
    }

}
