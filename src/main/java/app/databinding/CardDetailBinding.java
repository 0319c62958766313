/*
 * Holds typed references to the views of a card detail layout: one RecyclerView, six Guideline
 * views and the ConstraintLayout that wraps them. A subclass looks each view up and passes it to
 * the constructor, which hands the binding component, root and field count to ViewDataBinding and
 * then stores every view once in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This binding class holds the views of the apply card detail layout.
 */
public abstract class CardDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Guideline topEdge;
    @NonNull
    public final Guideline bottomEdge;
    @NonNull
    public final Guideline horizontalMiddleEdge;
    @NonNull
    public final Guideline verticalMiddleEdge;

    @NonNull
    public final Guideline startEdge;
    @NonNull
    public final Guideline endEdge;
    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * The parameters are not in field order, and six of them share the Guideline type. A subclass
     * must match the signature position by position, because two swapped guidelines still compile
     * and then point at the wrong views.
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:ParameterName"})
    protected CardDetailBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, Guideline topEdge, Guideline bottomEdge, Guideline horizontalMiddleEdge, Guideline verticalMiddleEdge, Guideline startEdge, Guideline endEdge, ConstraintLayout cardLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.horizontalMiddleEdge = horizontalMiddleEdge;
        this.verticalMiddleEdge = verticalMiddleEdge;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.cardLayout = cardLayout;
    }
}
