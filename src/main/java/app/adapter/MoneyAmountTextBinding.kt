/*
 * Binds a money value to a money amount text view, ignoring null so the last shown amount remains.
 */
package app.adapter

import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.view.input.MoneyAmountTextView

object MoneyAmountTextBinding {

    @JvmStatic
    @BindingAdapter("data_moneyInterface")
    fun setMoney(view: MoneyAmountTextView, money: MoneyInterface?) {
        if (money != null) {
            view.moneyInterface = money
        }
    }

}
