/*
 * Binds a header row, a LinearLayout holding title and description text, to a HeaderSection. That
 * section starts null and has no setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public abstract class HeaderItemBinding extends ViewDataBinding {
    protected HeaderSection mHeaderSection;
    public final LinearLayout rootLayout;
    public final FupsTextView titleText;
    public final FupsTextView descriptionText;

    /**
     * titleText and descriptionText share a type, so keep them in this order.
     */
    protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, FupsTextView titleText, FupsTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
