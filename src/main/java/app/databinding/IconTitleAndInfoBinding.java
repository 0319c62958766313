/*
 * Abstract binding for an icon with title and info text. It holds the three views and a protected
 * item section but declares no accessors, so subclasses decide how the item reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IconTitleAndInfoBinding extends ViewDataBinding {
    public final com.cyvorix.fups.core.view.view.FupsTextView titleTextView;
    public final com.cyvorix.fups.core.view.view.FupsTextView infoTextView;
    public final com.cyvorix.fups.core.view.view.IconView iconImageView;
    protected com.cyvorix.model.viewModel.text.IconTitleAndInfoSection mItem;

    /**
     * The icon view comes last in the parameters, after the two text views.
     */
    protected IconTitleAndInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.view.FupsTextView titleTextView, com.cyvorix.fups.core.view.view.FupsTextView infoTextView, com.cyvorix.fups.core.view.view.IconView iconImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.infoTextView = infoTextView;
        this.iconImageView = iconImageView;
    }

}
