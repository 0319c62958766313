/*
 * Exposes a close IconButton and start and end ImageViews of a bound layout as final fields, each
 * assigned once in the constructor after the ViewDataBinding base is set up with the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;

abstract public class ImageButtonBinding extends ViewDataBinding {

    public final IconButton closeButton;

    public final ImageView startIcon;

    public final ImageView endIcon;

    protected ImageButtonBinding(Object component, View root, int localFieldCount, IconButton closeButton, ImageView startIcon, ImageView endIcon) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

}
