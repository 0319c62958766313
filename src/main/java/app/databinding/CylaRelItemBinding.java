/*
 * Abstract binding that holds one label text view and a protected item section set by subclasses;
 * it declares no accessors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CylaRelItemBinding extends ViewDataBinding {
    public final android.widget.TextView label;
    protected com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection mItem;

    protected CylaRelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
