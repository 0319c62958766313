/*
 * Abstract base binding whose title, subtitle, amount and label text views, CircleImageView avatar
 * and divider are exposed as public final fields assigned once in the constructor. The protected
 * SplitPaymentSharingInfoItemSection field starts null and is not set here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.share.SplitPaymentSharingInfoItemSection;

abstract public class SplitPaymentSharingBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public final CircleImageView avatar;
    public final TextView amount;
    public final View divider;
    public final TextView label;
    protected SplitPaymentSharingInfoItemSection section;

    protected SplitPaymentSharingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView subtitle, CircleImageView avatar, TextView amount, View divider, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
        this.amount = amount;
        this.divider = divider;
        this.label = label;
    }
}
