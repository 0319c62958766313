/*
 * A compound amount-entry view that inflates one of two layout bindings, keeps a MoneyInterface in
 * step with its text, and reformats that text after every edit. Digits are treated as hundredths:
 * the text, with its symbol and separators removed, is read as an integer, divided by 100 and
 * capped at nine digits. A TextWatcher does this work and writes money.value. The property setters
 * and onFocusChange swap the container between passive, active and invalid drawables. initViews
 * must run before any setter that touches the lateinit views, and the money setter must run before
 * any typing, because the watcher reads symbol.
 */
package com.cyvorix.fups.core.view.input

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MoneyAmountEditTextBaseBinding
import app.binding.SmallMoneyAmountEditTextBinding
import app.contacts.ResourceHelper
import app.contacts.formatAmount
import app.dateutil.clearEditTextFocus
import app.dateutil.layoutInflater
import app.dateutil.hide
import app.dateutil.stripHashes
import app.dateutil.show
import com.google.android.material.textfield.TextInputEditText
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.view.view.FupsTextView
import java.math.BigDecimal
import java.math.RoundingMode

class MoneyAmountEditText : ConstraintLayout, View.OnFocusChangeListener {

    private val zero = BigDecimal.ZERO
    /**
     * Upper bound on the count of digits, cents included, that are kept once separators are
     * removed. Two of them are cents, which leaves seven integer digits.
     */
    private val maxDigits = 9
    /**
     * Prefixed to non-gold text and stripped from input before parsing. Only the money setter
     * assigns it.
     */
    private lateinit var symbol: String

    private lateinit var container: ConstraintLayout
    private lateinit var integerInput: TextInputEditText
    private lateinit var gramView: FupsTextView
    private lateinit var errorContainer: ConstraintLayout
    private lateinit var errorMessageView: AppCompatTextView
    private var titleView: FupsTextView? = null
    private var currencyCodeView: AppCompatTextView? = null
    private var underlineView: View? = null

    /**
     * Set by the money setter from currencyCode. It shifts the cursor arithmetic by one and drops
     * the symbol prefix.
     */
    private var isGold = false
    /**
     * Holds the input's right padding, captured the first time a gold amount is shown so that a
     * later non-gold amount can restore it. It stays null until then.
     */
    private var inputPaddingRight: Int? = null
    /**
     * Empty values are ignored, so once a code is set it can be replaced but never cleared.
     */
    private var currencyCode = ""
        set(value) {
            if (value.isNotEmpty()) {
                currencyCodeView?.text = value.uppercase()
                field = value
                invalidate()
                requestLayout()
            }
        }

    var titleKey = ""
        set(value) {
            field = value
            titleView?.text = value.stripHashes()
            invalidate()
            requestLayout()
        }
    /**
     * A non-empty message writes the stripped text and switches to the invalid background and a
     * red underline. It also shows the error row unless errorLayoutOnly is set. An empty message
     * falls back to clearErrorState.
     */
    var errorMessage = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                if (!errorLayoutOnly) {
                    errorContainer.show()
                }
                errorMessageView.text = errorMessage.stripHashes()
                val bgKey = if (isInputFilledBackground) R.drawable.edittext_invalid_filled_active
                else R.drawable.edittext_invalid_active
                container.setBackgroundResource(bgKey)
                underlineView?.setBackgroundResource(R.color.red)
            } else {
                clearErrorState()
            }
            invalidate()
            requestLayout()
        }
    /**
     * This value also picks the drawable variant used by errorMessage, clearErrorState and
     * onFocusChange. True additionally hides errorContainer.
     */
    var isInputFilledBackground = true
        set(value) {
            if (value) {
                container.setBackgroundResource(R.drawable.rounded_filled_edittext)
                titleView?.setTextColor(ResourceHelper.getColor(R.color.colorTitleText))
                errorContainer.hide()
            } else {
                container.setBackgroundResource(R.drawable.rounded_edittext)
                titleView?.setTextColor(ResourceHelper.getColor(R.color.colorInputTitleText))
            }
            field = value
            invalidate()
            requestLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }


    /**
     * Holds money.value as of the last focus gain, and zero until the first one.
     */
    var hasFocusValue: BigDecimal = zero

    /**
     * Inflates the matching layout binding and applies the styled attributes.
     */

    private fun initViews(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.MoneyAmountEditText,
                0, R.style.MoneyAmountEditTextDefaultStyle
            ).apply {
                try {
                    // The small layout binds no title, currency-code or underline view, so those
                    // nullable fields stay null and their setters do nothing there.
                    if (getBoolean(R.styleable.MoneyAmountEditText_isSmallHeightInput, false)) {
                        val binding = SmallMoneyAmountEditTextBinding
                            .inflate(this@MoneyAmountEditText.layoutInflater, this@MoneyAmountEditText, true)
                        this@MoneyAmountEditText.integerInput = binding.editText
                        this@MoneyAmountEditText.gramView = binding.hintText
                        this@MoneyAmountEditText.container = binding.container
                        this@MoneyAmountEditText.errorContainer = binding.inputLayout
                        this@MoneyAmountEditText.errorMessageView = binding.currencyText
                    } else {
                        val binding =
                            MoneyAmountEditTextBaseBinding.inflate(this@MoneyAmountEditText.layoutInflater, this@MoneyAmountEditText, true)
                        this@MoneyAmountEditText.integerInput = binding.amountInput
                        this@MoneyAmountEditText.gramView = binding.currencyText
                        this@MoneyAmountEditText.container = binding.rootLayout
                        this@MoneyAmountEditText.errorContainer = binding.contentLayout
                        this@MoneyAmountEditText.errorMessageView = binding.amountText
                        this@MoneyAmountEditText.titleView = binding.hintText
                        this@MoneyAmountEditText.currencyCodeView = binding.titleText
                        this@MoneyAmountEditText.underlineView = binding.divider
                    }
                    // Both calls need the binding fields assigned above.
                    setupListeners()
                    applyAttributes(this, attrs)
                } finally {
                    // Recycling in finally releases the TypedArray even if inflation or an
                    // attribute read throws.
                    recycle()
                }
            }

        }
    }

    /**
     * apply class attributes
     */
    private fun applyAttributes(typedArray: TypedArray, attrs: AttributeSet?) {
        // The container and the input both report here, so focus on either switches the
        // background.
        container.onFocusChangeListener = this@MoneyAmountEditText
        integerInput.onFocusChangeListener = this@MoneyAmountEditText
        isInputFilledBackground = typedArray.getBoolean(R.styleable.MoneyAmountEditText_isInputFilledBackground, true)
        showCurrencyCode = typedArray.getBoolean(R.styleable.MoneyAmountEditText_showCurrencyCode, true)
        applyTitleKey(typedArray, attrs)
        integerInput.setHintTextColor(Color.BLACK)
    }

    private fun applyTitleKey(typedArray: TypedArray, attrs: AttributeSet?) {
        titleKey = typedArray.getString(R.styleable.MoneyAmountEditText_titleKey) ?: ""
    }

    /**
     * Mutates the passed object's value to scale 2 with HALF_EVEN, so 12.5 becomes 12.50, then
     * writes it to the input. symbol is assigned before setText because setText runs the
     * TextWatcher, which reads symbol and rewrites money.value from the new text.
     */
    var money: MoneyInterface = Money(zero)
        set(value) {
            field = value
            value.currencyType?.let { currencyCode = it.code }
            value.value = value.value.setScale(2, RoundingMode.HALF_EVEN)
            // A null currencyType keeps the previous symbol, or an empty one if none was set yet.
            symbol = money.currencyType?.symbol ?: if (::symbol.isInitialized) symbol else ""
            // currencyCode keeps the previous code when the new money has no currency type, so the
            // gold state can carry over.
            isGold = currencyCode == CurrencyType.GOLD.code
            integerInput.setText(money.value.toString())
            if (isGold) {
                if (inputPaddingRight == null) inputPaddingRight = integerInput.paddingRight
                // Reserves 110 px on the right while gramView is shown. The earlier padding is
                // saved only the first time.
                integerInput.setPadding(integerInput.paddingLeft, integerInput.paddingTop, 110, integerInput.paddingBottom)
                gramView.show()
            } else {
                inputPaddingRight?.let {
                    integerInput.setPadding(integerInput.paddingLeft, integerInput.paddingTop, it, integerInput.paddingBottom)
                }
                gramView.hide()
            }
            invalidate()
            requestLayout()
        }

    /**
     * Only the errorMessage setter reads this. When true, the message and backgrounds still change
     * but errorContainer is not shown.
     */
    var errorLayoutOnly = false
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var inputReadOnly = false
        set(value) {
            integerInput.isEnabled = !value
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * The getter reports only the input's state, while the setter writes both the input and the
     * container.
     */
    var inputFocusable: Boolean
        set(value) {
            integerInput.isFocusable = value
            container.isFocusable = value
            invalidate()
            requestLayout()
        }
        get() = integerInput.isFocusable

    var inputFocusableInTouchMode: Boolean
        set(value) {
            integerInput.isFocusableInTouchMode = value
            container.isFocusableInTouchMode = value
            invalidate()
            requestLayout()
        }
        get() = integerInput.isFocusableInTouchMode


    var showCurrencyCode: Boolean = true
        set(value) {
            if (value) {
                currencyCodeView?.show()
                underlineView?.show()
            } else {
                currencyCodeView?.hide()
                underlineView?.hide()
            }
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Invoked from onFocusChange with this view, not with the child whose focus changed.
     */
    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Called at the end of every reformat in onTextChanged, after the watcher is attached again.
     */
    var onTextChangeListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }


    /**
     * Sets up the amount formatting watcher and the editor action listener of the input
     */
    private fun setupListeners() {
        // State shared between callbacks. formattedText is the last text this watcher wrote.
        // isLeadingZero and isDeleting are set in beforeTextChanged for the onTextChanged that
        // follows.
        var formattedText = ""
        var isLeadingZero = false
        var isDeleting = false
        integerInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                // A change that inserts fewer characters than it replaces counts as a deletion.
                isDeleting = after < count
                val firstChar = charSequence?.replace(Regex.fromLiteral(symbol), "")?.take(1)
                // True for a single-character insertion into text whose first character after the
                // symbol is 0.
                isLeadingZero = firstChar == "0" && count == 0 && after == 1
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Detached while rewriting so that the setText calls below do not re-enter this
                // watcher. It is re-added before returning.
                integerInput.removeTextChangedListener(this)
                var action = ""
                val inputText =
                    charSequence?.toString()?.replace(symbol, "")
                if (!isDeleting) {
                    // The character just inserted at start, checked below against comma and dot.
                    charSequence?.let { action = it[start].toString() }
                }
                // Padding keeps two cents digits, so a lone 7 becomes 700, read later as 7.00.
                // Empty text becomes 0.
                var text = if (inputText.isNullOrEmpty()) "0"
                else if (inputText.length == 1) inputText + "00"
                else inputText
                // Counts the characters right of the cursor, minus one for gold. Two or more means
                // the cursor is in the integer part, 1 means between the cents, 0 means at the end
                // and -1 means at the end of gold text.
                val selectionRelativeIndex = text.length - integerInput.selectionEnd -
                        (if (isGold) 1 else 0)
                var addDecimal = selectionRelativeIndex in 2..Int.MAX_VALUE
                var newTextLength = 0
                // A typed comma or dot leaves the value as it is and sends the final cursor two
                // characters from the end, before the cents.
                val isSeparatorTyped = !isDeleting && (action == "," || action == ".")
                if (isSeparatorTyped) {
                    addDecimal = false
                    setCursorPosition(formattedText.length - 2)
                }
                /** to prevent add last amount after zero  */
                if (isLeadingZero && text.take(1) != "0") {
                    // Drops the old zero behind a digit typed in front of it, so 50.00 becomes
                    // 5.00.
                    text = text.take(1) + text.drop(2)
                }
                // Removes symbol characters, dots and commas so that the rest can be read as
                // hundredths.
                text = text.replace("[${symbol}.,]".toRegex(), "")

                if (addDecimal) {
                    // Ten digits lose the one before the last two, so 1234567890 becomes
                    // 123456790. Longer text keeps its first seven and last two digits.
                    if (text.length > maxDigits) {
                        text = if (text.length == maxDigits + 1) {
                            text.dropLast(3) + text.takeLast(2)
                        } else {
                            text.take(maxDigits - 2) + text.takeLast(2)
                        }
                    }
                    val newValue = if (text.isEmpty()) {
                        zero
                    } else {
                        text.trim().toBigDecimal()
                    }


                    // Dividing by 100.00 is exact and moves the point two places, so 1234 gives
                    // 12.34. A non-positive result is stored as zero.
                    money.value = if (newValue > zero)
                        newValue.divide(BigDecimal(100).setScale(2, RoundingMode.HALF_EVEN))
                    else zero

                    val formatAmountString = formatAmount(money.value, 2)
                    formattedText = (symbol + formatAmountString).trim()
                    if (isGold) {
                        formattedText = formatAmountString.trim()
                    }
                    integerInput.setText(formattedText)
                    // Puts the cursor three characters from the end of the new text.
                    setCursorPosition(formattedText.length - 3)
                } else {
                    // Deleting the last cent of 12.34 leaves 12.3 with the cursor at the end,
                    // index 0. A 0 is appended, and 1230 gives 12.30.
                    if (isDeleting) {
                        if (selectionRelativeIndex == 1) newTextLength = -1
                        if (selectionRelativeIndex == 0) text += "0"
                        if (selectionRelativeIndex == -1) {
                            text += "0"
                            newTextLength = 1
                        }
                    } else if (!isSeparatorTyped) {
                        // With index 1 the typed digit replaces the following cent, so a 5 typed
                        // between 3 and 4 of 12.34 gives 12.35. At the end, index 0, the typed
                        // digit is discarded.
                        if (selectionRelativeIndex == 1) {
                            newTextLength = 1
                            text = text.dropLast(1)
                        }
                        if (selectionRelativeIndex == 0) {
                            newTextLength = 2
                            text = text.dropLast(1)
                        }
                        if (selectionRelativeIndex == -1) {
                            newTextLength = 2
                            text = text.dropLast(1)
                        }
                    }
                    // Caps the digit count when nothing was typed into the integer part: ten
                    // digits lose the last one and eleven lose the last two.
                    if (!isSeparatorTyped && text.length > maxDigits) {
                        text = text.dropLast(1)
                        text = if (text.length == maxDigits + 1) {
                            text.dropLast(1)
                        } else {
                            text.take(maxDigits - 2) + text.takeLast(2)
                        }
                    }
                    val newValue = if (text.isEmpty()) {
                        zero
                    } else {
                        text.trim().toBigDecimal()
                    }


                    money.value = if (newValue > zero)
                        newValue.divide(BigDecimal(100).setScale(2, RoundingMode.HALF_EVEN))
                    else zero

                    // Gold text carries no symbol prefix.
                    if (isGold) {
                        val amount = formatAmount(money.value, 2).trim()
                        formattedText = amount
                        integerInput.setText(formattedText)
                        // newTextLength, set above to -1, 0, 1 or 2, shifts the cursor from two
                        // characters before the end.
                        setCursorPosition(formattedText.length - 2 + newTextLength)
                    } else {
                        val amount = formatAmount(money.value, 2)
                        formattedText = (symbol + amount).trim()
                        integerInput.setText(formattedText)
                        setCursorPosition(formattedText.length - 2 + newTextLength)

                    }


                }

                integerInput.addTextChangedListener(this)
                onTextChangeListener?.invoke(this@MoneyAmountEditText)
            }

            override fun afterTextChanged(editable: Editable?) {}

        })

        // Unspecified and Done actions clear the input's focus and consume the event. Other
        // actions are passed on.
        integerInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                this@MoneyAmountEditText.hideKeyboard()
                true
            } else false
        }
    }

    /**
     * hides the error layout and restores the passive background
     */
    fun clearErrorState() {
        // Public, and also used by the errorMessage setter on empty text and by onFocusChange on
        // focus gain. It also greys the underline.
        errorContainer.hide()
        val bgKey = if (isInputFilledBackground) R.drawable.edittext_press_filled_passive
        else R.drawable.edittext_press_passive
        container.setBackgroundResource(bgKey)
        underlineView?.setBackgroundResource(R.color.colorDisabled)
    }


    /**
     * onFocusChange of the container and the amount input
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Gaining focus hides a shown error, although errorMessage keeps its text.
        if (hasFocus) {
            clearErrorState()
            hasFocusValue = money.value
            val bgKey = if (isInputFilledBackground) R.drawable.edittext_press_filled_active
            else R.drawable.edittext_press_active
            container.setBackgroundResource(bgKey)
            underlineView?.setBackgroundResource(R.color.colorInputFocused)
        } else {
            val bgKey = if (isInputFilledBackground) R.drawable.edittext_press_filled_passive
            else R.drawable.edittext_press_passive
            container.setBackgroundResource(bgKey)
            underlineView?.setBackgroundResource(R.color.colorDisabled)
        }
        onFocusChangeListener?.invoke(this, hasFocus)
    }

    private fun setCursorPosition(index: Int) {
        integerInput.setSelection(index)
    }


    fun hideKeyboard() {
        integerInput.clearEditTextFocus()
    }

    /**
     * True for zero and negative amounts, including the initial Money(zero).
     */
    fun isValueNotPositive(): Boolean {
        return money.value <= zero
    }

}
