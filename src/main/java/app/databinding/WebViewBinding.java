/*
 * Keeps a WebView, under the field name background, and its ConstraintLayout root as public final
 * fields, set once in the constructor after ViewDataBinding receives the component, root view and
 * field count.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final WebView background;
    public final ConstraintLayout root;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView background, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.root = root;
    }
}
