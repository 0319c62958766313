/*
 * Abstract data-binding base for a banner item. It holds final references to a card, title and
 * subtitle texts, an icon, a root layout, a divider and two action views, plus the
 * BannerItemSection variable. The views are passed in, already located, in constructor order and
 * stored once. The section field is only declared here, so assigning it and refreshing the views
 * are left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BannerItemBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View divider;
    public final android.widget.TextView subtitleText;
    public final android.view.View firstActionView;
    public final android.view.View secondActionView;
    /**
     * Null until a subclass assigns it.
     */
    protected com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection section;

    protected BannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                androidx.cardview.widget.CardView cardView, android.widget.TextView titleText,
                                androidx.appcompat.widget.AppCompatImageView iconImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                                android.view.View divider, android.widget.TextView subtitleText, android.view.View firstActionView,
                                android.view.View secondActionView) {
        // The local field count tells ViewDataBinding how many observable slots the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
    }
}
