package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection;

/**
 * Data-bound layout binding for a title and money text.
 * <p>
 * Provides references to the title text view and the amount text view,
 * bound to a {@link TitleAndMoneySection}.
 */
public abstract class TitleAndMoneyBinding extends ViewDataBinding {
    /**
     * The title is a plain TextView while the amount is a FupsTextView. Both are stored as given.
     */
    protected TitleAndMoneyBinding(final Object _bindingComponent, final View _root,
                                   final int _localFieldCount, final FupsTextView titleText,
                                   final FupsTextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.amountText = amountText;
    }

    public final FupsTextView titleText;

    public final FupsTextView amountText;

    /**
     * Not assigned here; stays null until a subclass sets it.
     */
    protected TitleAndMoneySection titleAndMoneySection;
}
