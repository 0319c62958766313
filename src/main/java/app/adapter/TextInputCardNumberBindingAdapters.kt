/*
 * A single binding adapter that copies the enterLast4Digit boolean from layout XML onto a
 * TextInputCardNumber view.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.view.input.TextInputCardNumber

object TextInputCardNumberBindingAdapters {
    @JvmStatic
    @BindingAdapter("enterLast4Digit")
    fun setEnterLast4DigitBinding(view: TextInputCardNumber, enterLast4Digit: Boolean) {
        view.enterLast4Digit = enterLast4Digit
    }
}
