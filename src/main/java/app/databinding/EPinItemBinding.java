/*
 * Binds an EPinItem row: a FrameLayout and a ConstraintLayout container, copy and delete
 * IconButtons, a value TextView and six Guidelines that place them. The constructor forwards the
 * binding component, root view and local field count to ViewDataBinding, then stores each view
 * argument in a final field. Several parameter names differ from their fields, so which view ends
 * up in which field depends only on argument order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EPinItemBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.button.IconButton copyButton;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frame;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.button.IconButton deleteButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineInnerLeft;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineInnerRight;
    // variables
    protected com.cyvorix.model.poko.recyclerview.item.EPinItem mPinItem;

    /**
     * Callers must pass the eleven views in exactly the declared order. containerLayout lands in
     * frame, and each nGuideline parameter lands in the field of the same name without the n
     * prefix; for example, nGuideLineInnerLeft becomes guidelineInnerLeft. Seven arguments are
     * Guidelines, so swapping two of them compiles but moves a guide.
     */
    protected EPinItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.cyvorix.fups.core.view.button.IconButton copyButton
        , android.widget.FrameLayout containerLayout
        , com.cyvorix.fups.core.view.button.IconButton deleteButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Guideline nGuidelineTop
        , androidx.constraintlayout.widget.Guideline nGuidelineBottom
        , androidx.constraintlayout.widget.Guideline nGuidelineLeft
        , androidx.constraintlayout.widget.Guideline nGuidelineRight
        , android.widget.TextView valueText
        , androidx.constraintlayout.widget.Guideline nGuideLineInnerLeft
        , androidx.constraintlayout.widget.Guideline nGuidelineInnerRight
    ) {
        // Java requires the superclass call first, so the view fields are assigned only after
        // ViewDataBinding has the root.
        super(bindingComponent, root, localFieldCount);
        this.copyButton = copyButton;
        this.frame = containerLayout;
        this.deleteButton = deleteButton;
        this.rootLayout = rootLayout;
        this.guidelineTop = nGuidelineTop;
        this.guidelineBottom = nGuidelineBottom;
        this.guidelineLeft = nGuidelineLeft;
        this.guidelineRight = nGuidelineRight;
        this.valueText = valueText;
        this.guidelineInnerLeft = nGuideLineInnerLeft;
        this.guidelineInnerRight = nGuidelineInnerRight;
    }
}
