/*
 * Holds the views of the financial dispute screen: a RecyclerView, six guidelines and the root
 * ConstraintLayout, all handed in by a subclass and kept as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no bound variables, so a subclass only has to locate these views and pass them up.
 */
public abstract class FinancialDisputeFragmentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.widget.Guideline centerGuideline;
    public final androidx.constraintlayout.widget.Guideline centerGuideline1;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Stores each view exactly as given, in parameter order; _localFieldCount tells
     * ViewDataBinding how many observed fields the subclass tracks. Passing views in the wrong
     * order would assign them to the wrong fields, because several parameters share the Guideline
     * type.
     */
    protected FinancialDisputeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.Guideline topGuideline, androidx.constraintlayout.widget.Guideline bottomGuideline, androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline endGuideline, androidx.constraintlayout.widget.Guideline centerGuideline, androidx.constraintlayout.widget.Guideline centerGuideline1, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.centerGuideline1 = centerGuideline1;
        this.rootLayout = rootLayout;
    }
}
