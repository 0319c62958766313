/*
 * Holds a RecyclerView and six Guideline views inside a ConstraintLayout, with no bound variable.
 * Its only role is direct access to those views, each set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GuidelineRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    public final ConstraintLayout rootLayout;

    /**
     * Six Guideline parameters in a row make the order easy to get wrong. Each must go to the
     * field with the same number, or code that moves guideline1 will move another line.
     */
    protected GuidelineRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.rootLayout = rootLayout;
    }
}
