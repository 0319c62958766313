/*
 * Abstract data-binding base for a layout of eight plain views inside a root ConstraintLayout. The
 * constructor stores the views under the names firstView to eighthView, in parameter order, and
 * passes the field count on to ViewDataBinding. This class has no section variable, so it only
 * gives access to the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividedLayoutBinding extends ViewDataBinding {
    public final android.view.View firstView;
    public final android.view.View secondView;
    public final android.view.View thirdView;
    public final android.view.View fourthView;
    public final android.view.View fifthView;
    public final android.view.View sixthView;
    public final android.view.View seventhView;
    public final android.view.View eighthView;
    /**
     * The root layout is the last constructor parameter, after the eight views.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected DividedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   android.view.View firstView, android.view.View secondView,
                                   android.view.View thirdView, android.view.View fourthView,
                                   android.view.View fifthView, android.view.View sixthView,
                                   android.view.View seventhView, android.view.View eighthView,
                                   androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        // The local field count sets how many observable slots ViewDataBinding reserves for a
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.rootLayout = rootLayout;
    }

}
