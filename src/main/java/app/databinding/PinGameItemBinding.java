/*
 * Gives typed access to a card item made of a title, a round avatar image and six guidelines in a
 * ConstraintLayout, and stores the EPinGameItem it displays. All references are final and set only
 * by the constructor. mPinGameItem begins null, with no setter in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.model.poko.recyclerview.item.EPinGameItem;

public abstract class PinGameItemBinding extends ViewDataBinding {
    protected EPinGameItem mPinGameItem;
    public final ConstraintLayout rootLayout;
    public final Guideline guideline1;
    public final CardView cardView;
    public final Guideline guideline2;
    public final TextView titleText;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    public final CircleImageView avatarImage;

    /**
     * Guidelines are spread between the other views rather than grouped: guideline1 follows
     * rootLayout and guideline2 follows cardView. guideline3 to guideline6 come in a row, where a
     * swap still compiles, so callers must follow this exact order.
     */
    protected PinGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, Guideline guideline1, CardView cardView, Guideline guideline2, TextView titleText, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline1 = guideline1;
        this.cardView = cardView;
        this.guideline2 = guideline2;
        this.titleText = titleText;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.avatarImage = avatarImage;
    }
}
