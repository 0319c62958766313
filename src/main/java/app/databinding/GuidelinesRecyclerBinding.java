/*
 * Exposes a RecyclerView framed by six ConstraintLayout Guidelines and declares no bound variables
 * of its own. Each view is a final field filled once by the constructor, after ViewDataBinding
 * receives the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GuidelinesRecyclerBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddleTop;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineMiddleBottom;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;

    /**
     * Arguments are stored by position, not by name. The third and fourth
     * (guidelineHorizontalMiddleLeft and guidelineHorizontalMiddleRight) become guidelineLeft and
     * guidelineRight. The fifth and sixth (guidelineVerticalMiddleTop and
     * guidelineVerticalMiddleBottom) become guidelineMiddleTop and guidelineMiddleBottom, and
     * recyclerView2 becomes itemList. All six guides share one type, so passing two in the wrong
     * order still compiles but attaches the wrong guide.
     */
    protected GuidelinesRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , androidx.constraintlayout.widget.Guideline guidelineBottom
        , androidx.constraintlayout.widget.Guideline guidelineHorizontalMiddleLeft
        , androidx.constraintlayout.widget.Guideline guidelineHorizontalMiddleRight
        , androidx.constraintlayout.widget.Guideline guidelineVerticalMiddleTop
        , androidx.constraintlayout.widget.Guideline guidelineVerticalMiddleBottom
        , androidx.recyclerview.widget.RecyclerView recyclerView2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineHorizontalMiddleLeft;
        this.guidelineRight = guidelineHorizontalMiddleRight;
        this.guidelineMiddleTop = guidelineVerticalMiddleTop;
        this.guidelineMiddleBottom = guidelineVerticalMiddleBottom;
        this.itemList = recyclerView2;
    }
}
