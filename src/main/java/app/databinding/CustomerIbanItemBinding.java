/*
 * Abstract data binding for a wallet IBAN row built around a swipe layout, holding a reference to
 * each child view plus a section item. The constructor passes the base arguments to
 * ViewDataBinding and then copies each of its twenty view arguments into a public final field of
 * the same name, so callers read the views straight from these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.section.wallet.CustomerIbanItemSection;

public abstract class CustomerIbanItemBinding extends ViewDataBinding {

    /**
     * Parameters arrive in a fixed positional order and each is stored under its own field, so a
     * caller that swaps two arguments of the same type, such as two Guidelines or two TextViews,
     * still compiles but binds the wrong view.
     */
    protected CustomerIbanItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, FrameLayout containerLayout, LinearLayout actionsLayout, FupsButton deleteButton, ConstraintLayout contentLayout, Guideline guidelineOne, CircleImageView avatarImage, Guideline guidelineTwo, Guideline guidelineThree, TextView ibanText, TextView nameText, TextView statusText, Guideline guidelineFour, TextView amountText, Guideline guidelineFive, Guideline guidelineSix, CircleImageView secondAvatarImage, LinearLayout footerLayout, FupsButton editButton, SwipeRevealLayout swipeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.actionsLayout = actionsLayout;
        this.deleteButton = deleteButton;
        this.contentLayout = contentLayout;
        this.guidelineOne = guidelineOne;
        this.avatarImage = avatarImage;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.ibanText = ibanText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.guidelineFour = guidelineFour;
        this.amountText = amountText;
        this.guidelineFive = guidelineFive;
        this.guidelineSix = guidelineSix;
        this.secondAvatarImage = secondAvatarImage;
        this.footerLayout = footerLayout;
        this.editButton = editButton;
        this.swipeLayout = swipeLayout;
    }

    /**
     * All view fields are final, so each must be assigned exactly once in the constructor; adding
     * a view means adding both a parameter and an assignment.
     */
    public final AppCompatImageView iconImage;
    public final FrameLayout containerLayout;
    public final LinearLayout actionsLayout;
    public final FupsButton deleteButton;
    public final ConstraintLayout contentLayout;
    public final Guideline guidelineOne;
    public final CircleImageView avatarImage;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final TextView ibanText;
    public final TextView nameText;
    public final TextView statusText;
    public final Guideline guidelineFour;
    public final TextView amountText;
    public final Guideline guidelineFive;
    public final Guideline guidelineSix;
    public final CircleImageView secondAvatarImage;
    public final LinearLayout footerLayout;
    public final FupsButton editButton;
    public final SwipeRevealLayout swipeLayout;
    /**
     * No code here assigns item, so any read before a subclass sets it sees null.
     */
    protected CustomerIbanItemSection item;
}
