/*
 * Abstract data-binding base pairing a plain title TextView with a multiline FupsTextView, plus a
 * TitleAndMultilineSection field. The section is assigned and bound by a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleAndMultilineBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    public final com.cyvorix.fups.core.view.view.FupsTextView multilineView;
    protected com.cyvorix.fups.core.viewmodel.text.TitleAndMultilineSection section;

    protected TitleAndMultilineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       android.widget.TextView titleView, com.cyvorix.fups.core.view.view.FupsTextView multilineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.multilineView = multilineView;
    }
}
