/*
 * Abstract data-binding base for a loading cell. It keeps a LoadingCellItemSection for subclasses
 * and exposes a root View, a ConstraintLayout and four placeholder Views as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.LoadingCellItemSection;

public abstract class LoadingTransactionDataBinding extends ViewDataBinding {
    protected LoadingCellItemSection loadingCellItemSection;
    public final View rootView;
    public final ConstraintLayout rootLayout;
    public final View placeholderOne;
    public final View placeholderTwo;
    public final View placeholderThree;
    public final View placeholderFour;

    protected LoadingTransactionDataBinding(Object bindingComponent, View root, int localFieldCount,
                                      View emptyView, ConstraintLayout loading,
                                      View guideline1, View parent, View guideline2, View mTextView) {
        super(bindingComponent, root, localFieldCount);
        // The argument order decides the fields. emptyView becomes rootView, loading becomes
        // rootLayout, and guideline1, parent, guideline2 and mTextView become placeholders one to
        // four.
        this.rootView = emptyView;
        this.rootLayout = loading;
        this.placeholderOne = guideline1;
        this.placeholderTwo = parent;
        this.placeholderThree = guideline2;
        this.placeholderFour = mTextView;
    }

}
