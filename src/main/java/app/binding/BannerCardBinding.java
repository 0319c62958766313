/*
 * Holds the views of a banner card layout for data binding, plus the BannerItemSection the card
 * shows. Each constructor fills the final view fields exactly once. The shorter constructor has no
 * subtitle or badge view, so code that touches those two fields must handle null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection;

public abstract class BannerCardBinding extends ViewDataBinding  {
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final TextView textView;
    public final View spacerTop;
    public final View spacerBottom;
    public final TextView subtitleView;
    public final View badgeView;
    protected BannerItemSection item;
    protected BannerCardBinding(Object bindingComponent, View root, int localFieldCount
       , CardView cardView
       , TextView textView, AppCompatImageView imageView, View spacerTop, View spacerBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textView = textView;
        this.imageView = imageView;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
        // This constructor receives no subtitle or badge view, and because the fields are final
        // they stay null for the object's whole lifetime.
        this.subtitleView = null;
        this.badgeView = null;
    }

    /**
     * The card with a title, a subtitle and a badge; the title is textView, the dividers are the spacers.
     */
    protected BannerCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
            TextView titleView, AppCompatImageView imageView, TextView subtitleView, View topDivider,
            View bottomDivider, View badgeView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.textView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.spacerTop = topDivider;
        this.spacerBottom = bottomDivider;
        this.badgeView = badgeView;
    }
}
