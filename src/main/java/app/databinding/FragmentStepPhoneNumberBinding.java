/*
 * Declares typed references for a layout with four guidelines, a ConstraintLayout, a RecyclerView
 * and an included progress-bar binding, plus a protected ProgressBarItemSection variable. The
 * constructor forwards the component, root and local field count to ViewDataBinding and stores
 * each reference.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.ProgressBarItemBinding;

public abstract class FragmentStepPhoneNumberBinding extends ViewDataBinding {
    /**
     * Binding of an included layout rather than a view; the progress bar's own views are reached
     * through it.
     */
    public final ProgressBarItemBinding progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    protected com.cyvorix.fups.core.viewmodel.ProgressBarItemSection mItem;

    /**
     * Parameters run topGuideline, layout, bottomGuideline, progressBar, endGuideline,
     * recyclerView, startGuideline, which differs from the field order, so subclasses must follow
     * this order. A Guideline in the wrong slot would still compile.
     */
    protected FragmentStepPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline topGuideline, androidx.constraintlayout.widget.ConstraintLayout layout, androidx.constraintlayout.widget.Guideline bottomGuideline, ProgressBarItemBinding progressBar, androidx.constraintlayout.widget.Guideline endGuideline, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.Guideline startGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.layout = layout;
    }

}
