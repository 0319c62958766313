/*
 * Abstract base binding for a ConstraintLayout root that holds an IconView and a FupsTextView,
 * kept as public final fields set once in the constructor. The protected EPinIconAndTextSection
 * field is neither set nor read here.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.text.EPinIconAndTextSection;

abstract public class PinIconTextBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final IconView icon;
    public final FupsTextView text;
    protected EPinIconAndTextSection section;

    protected PinIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, IconView icon, FupsTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.text = text;
    }
}
