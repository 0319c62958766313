/*
 * Stores the container, icon and text view of a tag layout with an image and text, together with
 * the TagImageTextViewSection they show; a subclass binds them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection;

public abstract class TagImageTextBinding extends ViewDataBinding {

	/**
	 * Null until a subclass assigns it.
	 */
	protected TagImageTextViewSection tagSection;

	public final androidx.constraintlayout.widget.ConstraintLayout container;

	public final com.cyvorix.fups.core.view.view.IconView icon;

	public final com.cyvorix.fups.core.view.view.FupsTextView textView;

	protected TagImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container,com.cyvorix.fups.core.view.view.IconView icon,com.cyvorix.fups.core.view.view.FupsTextView textView) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.container = container;
		this.icon = icon;
		this.textView = textView;
    }
}
