/*
 * Wraps a list screen layout: a RecyclerView under the name background, six Guidelines and the
 * ConstraintLayout root, all passed to the constructor and kept as public final fields. The class
 * declares no bound variable of its own, so it only gives callers direct access to these views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GuidelineListBinding extends ViewDataBinding {
    public final RecyclerView background;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    /**
     * Kept apart from the root View handed to ViewDataBinding; the constructor does not check that
     * the two are the same object.
     */
    public final ConstraintLayout root;

    protected GuidelineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView background, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.root = root;
    }
}
