/*
 * Data binding adapters that forward layout attributes to a money amount input view: the amount,
 * currency code display, background and read-only state, focus behaviour, error-only mode, and
 * focus and text-change callbacks. Each adapter sets one property on the view. Only the money
 * setter filters its input; the two listener setters pass a null lambda straight through to the
 * view.
 */
package app.adapter

import android.view.View
import androidx.databinding.BindingAdapter
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.view.input.MoneyAmountEditText

object MoneyAmountBinding {

    @JvmStatic
    @BindingAdapter("input_money")
    fun setMoney(view: MoneyAmountEditText, money: MoneyInterface?) {
        // A null amount is ignored, so the view keeps its previous amount instead of being
        // cleared.
        if (money != null) {
            view.money = money
        }

    }

    @JvmStatic
    @BindingAdapter("input_showCurrencyCode")
    fun setShowCurrencyCode(view: MoneyAmountEditText, show: Boolean) {
        view.showCurrencyCode = show
    }

    @JvmStatic
    @BindingAdapter("filled_with_background")
    fun setInputFilledBackground(view: MoneyAmountEditText, active: Boolean) {
        view.isInputFilledBackground = active
    }

    @BindingAdapter("input_readOnly")
    @JvmStatic
    fun setInputReadOnly(view: MoneyAmountEditText, value: Boolean) {
        view.inputReadOnly = value
    }

    @BindingAdapter("input_errorLayoutOnly")
    @JvmStatic
    fun setErrorOnly(view: MoneyAmountEditText, value: Boolean) {
        view.errorLayoutOnly = value
    }


    @BindingAdapter("input_focusable")
    @JvmStatic
    fun setInputFocusable(view: MoneyAmountEditText, value: Boolean) {
        view.inputFocusable = value
    }

    @BindingAdapter("input_focusableInTouchMode")
    @JvmStatic
    fun setInputFocusableInTouchMode(view: MoneyAmountEditText, value: Boolean) {
        view.inputFocusableInTouchMode = value
    }

    @BindingAdapter("input_onFocusChange")
    @JvmStatic
    fun setOnFocusChangeListener(
        view: MoneyAmountEditText,
        clickListener: ((View, Boolean) -> Unit)?
    ) {
        // The bound lambda is handed straight to the view's own property, so a null binding value
        // is passed on unchanged.
        view.onFocusChangeListener = clickListener

    }

    @BindingAdapter("input_onTextChange")
    @JvmStatic
    fun setOnTextChangeListener(
        view: MoneyAmountEditText,
        clickListener: ((View) -> Unit)?
    ) {
        view.onTextChangeListener = clickListener
    }
}
