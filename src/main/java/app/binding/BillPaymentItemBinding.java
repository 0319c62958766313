/*
 * Abstract data-binding holder for a bill payment card row: the constructor receives the views
 * already located in the layout and keeps each in a public final field, while the bound
 * BillPaymentItemSection sits in a protected field for a subclass to assign and read when it
 * applies bindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.cardview.BillPaymentItemSection;

public abstract class BillPaymentItemBinding extends ViewDataBinding {

    @NonNull
    public final FupsTextView titleText;
    @NonNull
    public final FupsTextView subtitleText;
    @NonNull
    public final FupsTextView valueText;
    @NonNull
    public final FupsTextView statusText;
    @NonNull
    public final CircleImageView iconImage;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final FupsTextView actionText;
    @NonNull
    public final CardViewWithShadow cardView;
    /**
     * Null until a subclass assigns the section it binds; nothing in this class reads or writes
     * it.
     */
    protected BillPaymentItemSection section;

    protected BillPaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FupsTextView titleText, FupsTextView subtitleText, FupsTextView valueText,
            FupsTextView statusText, CircleImageView iconImage, View divider,
            FupsTextView actionText, CardViewWithShadow cardView) {
        // The root view and local field count go to ViewDataBinding, which tracks that many
        // observable objects for change notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.actionText = actionText;
        this.cardView = cardView;
    }
}
