/*
 * Holds typed references to the views of a swipeable receiver IBAN list row, along with the
 * section object that row is bound to; a concrete subclass looks the views up and passes them into
 * the constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.section.wallet.CustomerReceiverIbanItemSection;

public abstract class CustomerReceiverIbanItemBinding extends ViewDataBinding {

    public final FupsButton deleteButton;

    public final ImageView priorityImage;

    public final CircleImageView bankImage;

    public final CircleImageView logoImage;

    public final SwipeRevealLayout myCardSwipeRevealLayout;

    public final FrameLayout actionLayout;

    public final Guideline centerEdge;

    public final Guideline endEdge;

    public final Guideline middleEdge;

    public final Guideline startEdge;

    public final Guideline topEdge;

    public final TextView ibanText;

    public final TextView nameText;

    public final Guideline bottomEdge;

    public final ConstraintLayout contentLayout;

    public final LinearLayout actionsLayout;

    /**
     * The bound section is only declared here and nothing in this class assigns it, so it stays
     * null until a subclass sets it and any code that reads its values lives in that subclass.
     */
    protected CustomerReceiverIbanItemSection mSection;

    /**
     * Each view is copied into a final field once, but the parameter list is ordered differently
     * from the field declarations (priorityImage first, logoImage last), so a subclass must match
     * arguments to this signature by position, not to the field order.
     */
    protected CustomerReceiverIbanItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView priorityImage, FrameLayout actionLayout,
        LinearLayout actionsLayout, FupsButton deleteButton,
        SwipeRevealLayout myCardSwipeRevealLayout, ConstraintLayout contentLayout,
        Guideline centerEdge, CircleImageView bankImage, Guideline endEdge, Guideline middleEdge,
        TextView ibanText, Guideline startEdge, TextView nameText, Guideline topEdge,
        Guideline bottomEdge, CircleImageView logoImage) {
        // The root view and local field count go straight to ViewDataBinding, which uses the count
        // to size its table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.priorityImage = priorityImage;
        this.bankImage = bankImage;
        this.logoImage = logoImage;
        this.myCardSwipeRevealLayout = myCardSwipeRevealLayout;
        this.actionLayout = actionLayout;
        this.centerEdge = centerEdge;
        this.endEdge = endEdge;
        this.middleEdge = middleEdge;
        this.startEdge = startEdge;
        this.topEdge = topEdge;
        this.ibanText = ibanText;
        this.nameText = nameText;
        this.bottomEdge = bottomEdge;
        this.contentLayout = contentLayout;
        this.actionsLayout = actionsLayout;
    }
}
