/*
 * Abstract binding for an outgoing-share row, holding a ShareOutgoingItemSection and exposing a
 * FupsTextView title and a plain TextView subtitle that ShareOutgoingItemBindingImpl supplies.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.share.ShareOutgoingItemSection;

public abstract class ShareOutgoingItemBinding extends ViewDataBinding {
    protected ShareOutgoingItemSection section;
    public final FupsTextView title;
    public final TextView subtitle;

    protected ShareOutgoingItemBinding(Object bindingComponent, View view, int localFieldCount, FupsTextView fupsTextView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.title = fupsTextView;
        this.subtitle = textView;
    }
}
