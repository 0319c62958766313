/*
 * Abstract data binding for a layout holding one RecyclerView and six Guidelines, with no data
 * variable of its own.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerGuidelinesBinding extends ViewDataBinding {

    /**
     * Each argument is stored in the matching public final field after the super call; values are
     * not checked, so a null view passes through unchanged.
     */
    protected RecyclerGuidelinesBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree, Guideline guidelineFour, Guideline guidelineFive, Guideline guidelineSix) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.guidelineFive = guidelineFive;
        this.guidelineSix = guidelineSix;
    }

    public final RecyclerView recyclerView;
    /**
     * The six Guidelines share one type, so only their position in the constructor call tells them
     * apart.
     */
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final Guideline guidelineFour;
    public final Guideline guidelineFive;
    public final Guideline guidelineSix;
}
