/*
 * Holds typed references to the views of a bill payment menu row. A FupsTextView, four Guidelines,
 * an IconView, a ConstraintLayout, a plain View and a CircleImageView come in through the
 * constructor and are kept as public final fields. The protected section slot is left for
 * subclasses to fill, and nothing in this class reads or writes it.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.BillPaymentMenuItemSection;

public abstract class BillPaymentMenuItemBinding extends ViewDataBinding {
    public final FupsTextView avatarImage;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline textView;
    public final IconView amountText;
    public final ConstraintLayout titleText;
    public final View subtitleText;
    public final CircleImageView str;
    /**
     * Starts as null, because the constructor never sets it; it holds a value only after a
     * subclass assigns one.
     */
    protected BillPaymentMenuItemSection section;

    protected BillPaymentMenuItemBinding(Object _bindingComponent,
                                         View _root, int _localFieldCount, FupsTextView avatarImage, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline textView, IconView amountText, ConstraintLayout titleText, View subtitleText, CircleImageView str) {
        // Hands the binding component, root view and local field count to ViewDataBinding before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.textView = textView;
        this.amountText = amountText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.str = str;
    }
}
