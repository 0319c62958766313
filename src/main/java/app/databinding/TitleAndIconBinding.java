/*
 * Abstract binding that pairs a circular icon with title text and keeps a protected section for
 * subclasses to set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleAndIconBinding extends ViewDataBinding {
    public final com.cyvorix.fups.core.view.view.CircleImageView iconImageView;
    public final com.cyvorix.fups.core.view.view.FupsTextView titleTextView;
    protected com.cyvorix.model.viewModel.text.TitleAndIconSection mItem;

    /**
     * The title view comes before the icon in the parameters, the reverse of field order.
     */
    protected TitleAndIconBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.view.FupsTextView titleTextView, com.cyvorix.fups.core.view.view.CircleImageView iconImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
    }

}
