/*
 * Abstract data binding base for a contact row whose content sits in a swipe-reveal layout. The
 * row has an avatar, a badge image, name and subtitle texts, a money amount input and a divider.
 * The class only stores the ten views handed to its constructor as public final fields and keeps a
 * protected section slot. No view is filled from the section in this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountEditText;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.fups.core.viewmodel.share.ConfigureContactItemSection;

public abstract class ConfigureContactItemBinding extends ViewDataBinding {

    /**
     * Protected, so only subclasses and classes in this package can assign or read it; this class
     * never touches it.
     */
    protected ConfigureContactItemSection section;

    // views
    public final LinearLayout containerLayout;
    public final ConstraintLayout contentLayout;
    public final CircleImageView avatarView;
    public final View divider;
    public final MoneyAmountEditText amountInput;
    public final TextView nameText;
    public final CircleImageView badgeView;
    public final TextView subtitleText;
    public final SwipeRevealLayout swipeLayout;
    public final FrameLayout frameLayout;

    protected ConfigureContactItemBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout containerLayout
            , ConstraintLayout contentLayout
            , CircleImageView avatarView
            , View divider
            , MoneyAmountEditText amountInput
            , TextView nameText
            , CircleImageView badgeView
            , TextView subtitleText
            , SwipeRevealLayout swipeLayout
            , FrameLayout frameLayout
    ) {
        // localFieldCount tells the base class how many observable slots to reserve for this
        // binding's variables.
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.divider = divider;
        this.amountInput = amountInput;
        this.nameText = nameText;
        this.badgeView = badgeView;
        this.subtitleText = subtitleText;
        this.swipeLayout = swipeLayout;
        this.frameLayout = frameLayout;
    }
}
