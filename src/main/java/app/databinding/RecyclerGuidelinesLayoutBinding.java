/*
 * Abstract data binding with the same RecyclerView and six Guidelines as
 * RecyclerGuidelinesBinding, plus a ConstraintLayout reference kept in rootLayout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerGuidelinesLayoutBinding extends ViewDataBinding {

    /**
     * rootLayout comes last in the argument list, after the six Guidelines, and is held apart from
     * the root View given to ViewDataBinding; nothing here ties the two together.
     */
    protected RecyclerGuidelinesLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree, Guideline guidelineFour, Guideline guidelineFive, Guideline guidelineSix, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.guidelineFive = guidelineFive;
        this.guidelineSix = guidelineSix;
        this.rootLayout = rootLayout;
    }

    public final RecyclerView recyclerView;
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final Guideline guidelineFour;
    public final Guideline guidelineFive;
    public final Guideline guidelineSix;
    /**
     * Being final, rootLayout is fixed at construction and cannot be swapped for another layout
     * later.
     */
    public final ConstraintLayout rootLayout;
}
