/*
 * Exposes the LinearLayout that holds the pin views and keeps a protected PinCodeItemSection slot,
 * null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.model.poko.recyclerview.item.PinCodeItemSection;

abstract public class PinCodeBinding extends ViewDataBinding {

    public final LinearLayout pinContainer;

    protected PinCodeItemSection mPinCodeItem;

    protected PinCodeBinding(Object component, View root, int localFieldCount, LinearLayout pinContainer) {
        super(component, root, localFieldCount);
        this.pinContainer = pinContainer;
    }

}
