/*
 * Combines an included toolbar, exposed as its own ToolbarMainBinding, with a RecyclerView and
 * four guidelines, and keeps the ProgressBarItemSection it shows. The constructor stores each part
 * once. The section starts null and has no setter here.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection;



public abstract class ProgressBarItemBinding extends ViewDataBinding {
    protected ProgressBarItemSection mProgressBarItemSection;
    public final Guideline guideline1;
    public final ConstraintLayout rootLayout;
    public final Guideline guideline2;
    /**
     * A nested binding rather than a view, so the toolbar's views are reached through its own
     * fields.
     */
    public final ToolbarMainBinding toolbarSection;
    public final Guideline guideline3;
    public final RecyclerView recyclerView;
    public final Guideline guideline4;

    /**
     * Guidelines alternate with the other parts, so the parameters must follow this exact order.
     */
    protected ProgressBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline1, ConstraintLayout rootLayout, Guideline guideline2, ToolbarMainBinding toolbarSection, Guideline guideline3, RecyclerView recyclerView, Guideline guideline4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline1 = guideline1;
        this.rootLayout = rootLayout;
        this.guideline2 = guideline2;
        this.toolbarSection = toolbarSection;
        this.guideline3 = guideline3;
        this.recyclerView = recyclerView;
        this.guideline4 = guideline4;
    }
}
