/*
 * Holds the views of a menu item layout (a root view, left and right round icons, a container, and
 * title, subtitle and badge texts) plus the MenuItemSection shown in them. The class only stores
 * what a subclass passes in; all binding work lies in the subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.MenuItemSection;

public abstract class MenuItemBinding extends ViewDataBinding {

	/**
	 * Protected so a subclass can assign it; null until then.
	 */
	protected MenuItemSection menuItem;

	public final View rootView;

	public final com.cyvorix.fups.core.view.view.CircleImageView leftIcon;

	public final com.cyvorix.fups.core.view.view.CircleImageView rightIcon;

	public final androidx.constraintlayout.widget.ConstraintLayout container;

	public final com.cyvorix.fups.core.view.view.FupsTextView titleView;

	public final com.cyvorix.fups.core.view.view.FupsTextView subtitleView;

	public final com.cyvorix.fups.core.view.view.FupsTextView badgeView;

	protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView,com.cyvorix.fups.core.view.view.CircleImageView leftIcon,com.cyvorix.fups.core.view.view.CircleImageView rightIcon,androidx.constraintlayout.widget.ConstraintLayout container,com.cyvorix.fups.core.view.view.FupsTextView titleView,com.cyvorix.fups.core.view.view.FupsTextView subtitleView,com.cyvorix.fups.core.view.view.FupsTextView badgeView) {
        // Every view field is final and set once here, so the views cannot be swapped after
        // construction.
        super(_bindingComponent, _root ,_localFieldCount);
		this.rootView = rootView;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.container = container;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.badgeView = badgeView;
    }
}
