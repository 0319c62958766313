/*
 * Abstract data-binding base that holds the nullable BitmapImageViewSection a concrete subclass
 * reads when binding; the constructor only forwards to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.image.BitmapImageViewSection;

public abstract  class BitmapImageViewBinding extends ViewDataBinding {
    @Nullable
    protected BitmapImageViewSection bitmapImageViewSection;

    protected BitmapImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
