/*
 * Holds a title and a subtitle text view and the TitleSection they display, for a subclass to
 * bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.header.TitleSection;

public abstract class TitleBinding extends ViewDataBinding {

	/**
	 * Protected so a subclass can assign it; null until then.
	 */
	protected TitleSection titleSection;

	public final com.cyvorix.fups.core.view.view.FupsTextView titleView;

	public final com.cyvorix.fups.core.view.view.FupsTextView subtitleView;

	protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.view.FupsTextView titleView,com.cyvorix.fups.core.view.view.FupsTextView subtitleView) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
    }
}
