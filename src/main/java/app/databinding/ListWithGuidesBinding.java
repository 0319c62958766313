/*
 * Abstract base that exposes a RecyclerView and six Guidelines as public final references for a
 * concrete binding to fill. The subclass locates the views and passes them to this constructor in
 * order, together with its count of observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithGuidesBinding extends ViewDataBinding {

    public final Guideline topEdge;

    public final Guideline bottomEdge;

    public final Guideline horizontalMiddleEdge;

    public final Guideline verticalMiddleEdge;

    public final Guideline startEdge;

    public final Guideline endEdge;

    public final RecyclerView recyclerView;

    /**
     * The six Guideline parameters share one type, so a subclass that swaps two of them still
     * compiles but puts the wrong guideline in each field.
     */
    protected ListWithGuidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Guideline topEdge,
                                    Guideline bottomEdge,
                                    Guideline horizontalMiddleEdge,
                                    Guideline verticalMiddleEdge,
                                    Guideline startEdge,
                                    Guideline endEdge,
                                    RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.horizontalMiddleEdge = horizontalMiddleEdge;
        this.verticalMiddleEdge = verticalMiddleEdge;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.recyclerView = recyclerView;
    }
}
