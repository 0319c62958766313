/*
 * Abstract data-binding holder for a card showing a title, a count and a circular icon; the three
 * views come in through the constructor and stay fixed, and a subclass sets and binds the
 * protected CardCountProgressSection.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.cardview.CardCountProgressSection;

public abstract class CardCountProgressBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final CircleImageView iconImage;
    protected CardCountProgressSection section;

    protected CardCountProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView countText, CircleImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.countText = countText;
        this.iconImage = iconImage;
    }
}
