/*
 * Abstract binding base exposing a CircleImageView icon and a FupsTextView value text as final
 * views, plus a nullable TextCopySection a concrete subclass reads when binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.copy.TextCopySection;

public abstract  class TextCopyBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView iconImage;
    @Nullable
    protected TextCopySection textCopySection;
    @NonNull
    public final FupsTextView valueText;

    /**
     * The two views have different types, so the compiler catches a swapped argument order.
     */
    protected TextCopyBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView iconImage, FupsTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

}
