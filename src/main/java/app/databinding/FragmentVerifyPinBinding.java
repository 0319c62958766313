/*
 * Declares references to six ordinally named guidelines, a RecyclerView and their
 * ConstraintLayout, with no bindable variables. The constructor passes the component, root and
 * local field count to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentVerifyPinBinding extends ViewDataBinding {

    public final Guideline firstGuideline;

    public final Guideline secondGuideline;

    public final Guideline thirdGuideline;

    public final Guideline fourthGuideline;

    public final Guideline fifthGuideline;

    public final Guideline sixthGuideline;

    public final RecyclerView recyclerView;

    public final ConstraintLayout contentLayout;

    /**
     * FragmentVerifyPinBindingImpl fills these from mapped slots 3, 2, 6, 5, 1, 4, 7 and 0 in
     * turn, so the ordinal names do not follow slot numbers.
     */
    protected FragmentVerifyPinBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline firstGuideline
            , Guideline secondGuideline
            , Guideline thirdGuideline
            , Guideline fourthGuideline
            , Guideline fifthGuideline
            , Guideline sixthGuideline
            , RecyclerView recyclerView
            , ConstraintLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.fifthGuideline = fifthGuideline;
        this.sixthGuideline = sixthGuideline;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

}
