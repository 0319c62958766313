/*
 * Two-way data binding adapters for a SwitchButton's checked state, plus an optional
 * checked-change callback. The checked attribute is written through setChecked and read back
 * through isChecked. The InverseBindingListener supplied for checkedAttrChanged is stored on the
 * button as its inverseBindingListener.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.cyvorix.fups.core.view.button.SwitchButton

/**
 * [SwitchButton]'s binding adapter are here.
 */
object SwitchButtonBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["checkedAttrChanged"])
    fun setInverseBindingListener(view: SwitchButton, listener: InverseBindingListener?) {
        view.inverseBindingListener = listener
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "checked")
    fun isChecked(view: SwitchButton): Boolean {
        return view.isChecked
    }

    @JvmStatic
    @BindingAdapter(value = ["checked"])
    fun setChecked(view: SwitchButton, checked: Boolean) {
        view.isChecked = checked
    }

    /**
     * @param listener the consumer function that listen to the state update and apply the update on the UI.
     */
    @JvmStatic
    @BindingAdapter(value = ["onCheckedChanged"])
    fun setOnCheckedChanged(switchButton: SwitchButton, listener: ((SwitchButton, Boolean) -> Unit)?) {
        // A change listener is installed even when the bound listener is null. The null check
        // happens on each event, inside dispatchCheckedChange, and the button argument is asserted
        // non-null before it is passed on.
        switchButton.setOnCheckedChangeListener { button, isChecked ->
            dispatchCheckedChange(listener, button!!, isChecked)
        }
    }

    private fun dispatchCheckedChange(
        listener: ((SwitchButton, Boolean) -> Unit)?,
        button: SwitchButton,
        isChecked: Boolean
    ) {
        if (listener != null) {
            listener(button, isChecked)
        }
    }
}
