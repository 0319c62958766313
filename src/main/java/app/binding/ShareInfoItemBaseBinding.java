/*
 * Holds the container, title and subtitle of a share info item, a nested binding for its image
 * part, and the ShareInfoItemSection they show; a subclass does the binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.share.ShareInfoItemSection;

public abstract class ShareInfoItemBaseBinding extends ViewDataBinding {

	protected ShareInfoItemSection shareSection;

	public final androidx.constraintlayout.widget.ConstraintLayout container;

	/**
	 * This is another binding object rather than a View, so its image and variables are reached
	 * through that binding's own fields.
	 */
	public final CircleBadgeImageBinding qrView;

	public final com.cyvorix.fups.core.view.view.FupsTextView titleView;

	public final com.cyvorix.fups.core.view.view.FupsTextView subtitleView;

	protected ShareInfoItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, CircleBadgeImageBinding qrView,com.cyvorix.fups.core.view.view.FupsTextView titleView,com.cyvorix.fups.core.view.view.FupsTextView subtitleView) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.container = container;
		this.qrView = qrView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
    }
}
