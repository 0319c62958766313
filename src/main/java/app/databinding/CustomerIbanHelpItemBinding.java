/*
 * Keeps a FupsTextView and a CircleImageView from a customer IBAN help row as public final fields
 * set once by the constructor, plus a protected section slot for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.customeriban.CustomerIbanVerificationHelpItemSection;

public abstract class CustomerIbanHelpItemBinding extends ViewDataBinding {
    public final FupsTextView titleText;
    public final CircleImageView avatarImage;
    protected CustomerIbanVerificationHelpItemSection section;

    /**
     * Arguments arrive as titleText then avatarImage; the order of the assignments below has no
     * effect.
     */
    protected CustomerIbanHelpItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsTextView titleText, CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }
}
