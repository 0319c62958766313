/*
 * Binds the total and used amount strings of a money limit progress bar, each adapter setting one
 * text property.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.view.MoneyLimitProgressBar

object MoneyLimitBinding {

    @JvmStatic
    @BindingAdapter("moneyLimit_amountText")
    fun setAmountText(moneyLimitProgressBar: MoneyLimitProgressBar, amountText: String) {
        moneyLimitProgressBar.amountText = amountText
    }

    @JvmStatic
    @BindingAdapter("moneyLimit_usedAmountText")
    fun setUsedAmountText(moneyLimitProgressBar: MoneyLimitProgressBar, amountText: String) {
        moneyLimitProgressBar.usedAmountText = amountText
    }
}
