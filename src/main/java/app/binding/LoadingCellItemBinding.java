/*
 * Gives a subclass the views of a loading cell, in one of two forms. The first constructor takes
 * the root layout and four text views and leaves the placeholder and top views null. The second
 * takes four placeholder views and a top view around a content layout, which it stores in
 * rootLayout, and leaves the text views null. rootLayout is the only view field both constructors
 * fill, so other view fields need a null check unless the form is known.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.LoadingCellItemSection;

/**
 * Data-bound layout binding for a loading cell item.
 * It exposes the root layout and four text views.
 */
public abstract class LoadingCellItemBinding extends ViewDataBinding {
    /**
     * Text form: Java requires each final field to be assigned in every constructor, so the four
     * placeholder views and topView are set to null here.
     */
    protected LoadingCellItemBinding(final Object _bindingComponent,
                                     final View _root, final int _localFieldCount,
                                     final ConstraintLayout rootLayout,
                                     final TextView firstText,
                                     final TextView secondText,
                                     final TextView thirdText,
                                     final TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.placeholderView1 = null;
        this.placeholderView2 = null;
        this.placeholderView3 = null;
        this.placeholderView4 = null;
        this.topView = null;
    }

    /**
     * The placeholder form: four placeholder views and a top view beside the content (root) layout. The caller
     * passes views in this order.
     */
    protected LoadingCellItemBinding(Object bindingComponent, View root, int localFieldCount
            , View placeholderView1
            , ConstraintLayout contentLayout
            , View placeholderView2
            , View placeholderView3
            , View placeholderView4
            , View topView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.placeholderView1 = placeholderView1;
        // The content layout goes into rootLayout, so code using rootLayout gets the layout from
        // either form.
        this.rootLayout = contentLayout;
        this.placeholderView2 = placeholderView2;
        this.placeholderView3 = placeholderView3;
        this.placeholderView4 = placeholderView4;
        this.topView = topView;
        this.firstText = null;
        this.secondText = null;
        this.thirdText = null;
        this.fourthText = null;
    }

    public final ConstraintLayout rootLayout;

    /**
     * This and the other three text fields are null when the placeholder constructor built the
     * binding.
     */
    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * This and the other placeholder fields and topView are null when the text constructor built
     * the binding.
     */
    public final View placeholderView1;

    public final View placeholderView2;

    public final View placeholderView3;

    public final View placeholderView4;

    public final View topView;

    /**
     * Not read in this class; a subclass assigns it.
     */
    protected LoadingCellItemSection loadingCellSection;
}
