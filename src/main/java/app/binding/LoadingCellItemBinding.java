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
     * The four text views are stored in argument order, first through fourth, with no null check.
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
    }

    public final ConstraintLayout rootLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Not assigned in this class, so it stays null until a subclass sets it.
     */
    protected LoadingCellItemSection loadingCellSection;
}
