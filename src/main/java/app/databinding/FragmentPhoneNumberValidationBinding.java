/*
 * Declares typed references for a layout with four guidelines, a progress container, an included
 * progress-bar binding and a list view, plus one ProgressBarItemSection variable. The constructor
 * hands the component, root and local field count to ViewDataBinding and stores each reference. A
 * subclass supplies the views in the constructor's parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.ProgressBarItemBinding;

public abstract class FragmentPhoneNumberValidationBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout progressLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline centerGuideline;
    /**
     * Binding of an included progress-bar layout; its views are reached through this object rather
     * than as direct fields.
     */
    @androidx.annotation.NonNull
    public final ProgressBarItemBinding includedProgressBinding;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline bottomEdgeGuideline;
    // variables
    protected com.cyvorix.fups.core.viewmodel.ProgressBarItemSection mProgressSection;

    /**
     * Each parameter type matches one field, but the three Guideline parameters can be swapped
     * without a compile error, so their order matters to callers.
     */
    protected FragmentPhoneNumberValidationBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.ConstraintLayout progressLayout
        , androidx.constraintlayout.widget.Guideline centerGuideline
        , ProgressBarItemBinding includedProgressBinding
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.constraintlayout.widget.Guideline bottomEdgeGuideline
    ) {
        super(bindingComponent, root, localFieldCount);
        this.startGuideline = startGuideline;
        this.progressLayout = progressLayout;
        this.centerGuideline = centerGuideline;
        this.includedProgressBinding = includedProgressBinding;
        this.endGuideline = endGuideline;
        this.listView = listView;
        this.bottomEdgeGuideline = bottomEdgeGuideline;
    }
}
