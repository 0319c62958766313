/*
 * Exposes one IconView as a public final field and keeps a protected IconViewSection for
 * subclasses; the constructor forwards its first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.iconview.IconViewSection;

public abstract class IconViewItemBinding extends ViewDataBinding {
    public final IconView avatarImage;
    protected IconViewSection iconViewItem;

    protected IconViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IconView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }
}
