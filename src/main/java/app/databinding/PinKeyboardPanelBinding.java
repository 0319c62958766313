package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.model.poko.recyclerview.item.PinKeyboardSection;

/**
 * A helper binding class for Views and Data.
 */
public abstract class PinKeyboardPanelBinding extends ViewDataBinding {

    /**
     * This field is nullable and is never set by this class.
     */
    @Nullable
    protected PinKeyboardSection pinKeyboardSection;

    /**
     * This holds the binding of the included keyboard layout, not a view. Its keys are reached
     * through that binding.
     */
    @NonNull
    public final PinKeyboardBinding keyboardBinding;

    /**
     * A parameterized constructor to instantiate a pin keyboard panel.
     *
     * @param bindingComponent Binding component.
     * @param root             Root view.
     * @param localFieldCount  Local field count.
     * @param keyboardBinding  The included {@link PinKeyboardBinding}.
     */
    protected PinKeyboardPanelBinding(Object bindingComponent,
                                      View root,
                                      int localFieldCount,
                                      @NonNull PinKeyboardBinding keyboardBinding) {
        super(bindingComponent, root, localFieldCount);
        this.keyboardBinding = keyboardBinding;
    }
}
