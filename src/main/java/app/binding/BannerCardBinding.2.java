package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection;

/**
 * Holds the views of the banner card. A subclass passes them in through the constructor and binds
 * section into them.
 */
public abstract class BannerCardBinding extends ViewDataBinding {

	protected BannerItemSection section;

	public final androidx.cardview.widget.CardView cardView;

	public final android.widget.TextView titleView;

	public final androidx.appcompat.widget.AppCompatImageView imageView;

	public final android.widget.TextView subtitleView;

	public final View topDivider;

	public final View bottomDivider;

	public final View badgeView;

	/**
	 * _localFieldCount is the number of observable slots the subclass registers, passed unchanged
	 * to ViewDataBinding.
	 */
	protected BannerCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView,android.widget.TextView titleView,androidx.appcompat.widget.AppCompatImageView imageView,android.widget.TextView subtitleView, View topDivider, View bottomDivider, View badgeView) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.cardView = cardView;
		this.titleView = titleView;
		this.imageView = imageView;
		this.subtitleView = subtitleView;
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
		this.badgeView = badgeView;
    }
}
