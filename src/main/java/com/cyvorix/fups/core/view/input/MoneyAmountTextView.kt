/*
 * Shows a money value split across two text views: titleText holds the part before the decimal
 * separator, and valueText holds the separator and the decimals. The init block inflates the
 * binding and, when attributes are given, reads the amount, currency, size, colours, font and
 * styles from the MoneyAmountTextView styleable, with a default style. It pushes each of these
 * through its setter, which applies it to the text views and requests redraw and layout. The shown
 * text itself changes only when moneyInterface is assigned, which formats the value and splits it.
 */
package com.cyvorix.fups.core.view.input

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import app.binding.MoneyAmountTextViewBinding
import app.contacts.ResourceHelper
import app.dateutil.layoutInflater
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.FupsTextStyle
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.math.BigDecimal

class MoneyAmountTextView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every setter that touches binding throws if it runs before init inflates it, so no setter
     * may be called from a property initializer.
     */
    private lateinit var binding: MoneyAmountTextViewBinding
    private var context: Context? = null

    companion object {
        private val defaultAmount = BigDecimal.ZERO
        private val defaultBaseTextStyle = FupsTextStyle.NORMAL.value
        private val defaultDecimalTextStyle = FupsTextStyle.NORMAL.value
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        this.context = context
        binding = MoneyAmountTextViewBinding.inflate(this.layoutInflater, this, true)
        if (attrs != null) {
            // initialize all attributes
            val ta: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MoneyAmountTextView, 0, R.style.MoneyAmountTextViewDefaultStyle)

            try {
                // The float is turned into a string before building the BigDecimal, so 12.5f
                // becomes exactly 12.5 rather than its long binary expansion.
                amount = BigDecimal(ta.getFloat(R.styleable.MoneyAmountTextView_amount, defaultAmount.toFloat()).toString())
                currencyNumeric = ta.getInt(R.styleable.MoneyAmountTextView_currencyNumeric, 0)
                // The fallback of 14 is in pixels, not scaled units.
                textSize = ta.getDimensionPixelOffset(R.styleable.MoneyAmountTextView_android_textSize, 14)
                baseTextColor = ta.getColor(R.styleable.MoneyAmountTextView_baseTextColor, Color.BLACK)
                decimalTextColor = ta.getColor(R.styleable.MoneyAmountTextView_decimalTextColor, Color.DKGRAY)

                // The font is read before the styles, because the style setters derive their
                // typeface from the current one and so keep this font.
                fontPath = ta.getResourceId(R.styleable.MoneyAmountTextView_fontPath, 0)

                baseTextStyle = ta.getInt(R.styleable.MoneyAmountTextView_baseTextStyle, defaultBaseTextStyle)
                decimalTextStyle = ta.getInt(R.styleable.MoneyAmountTextView_decimalTextStyle, defaultDecimalTextStyle)
            } finally {
                ta.recycle()
            }
        }
    }

    /**
     * Setting amount or currencyNumeric only stores the value and requests a redraw; neither
     * changes the displayed text.
     */
    var amount: BigDecimal = defaultAmount
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var fontPath: Int = 0
        set(value) {
            // A resource id of 0 means no font, so the existing typeface stays and the stored
            // value is unchanged.
            if (value != 0) {
                field = value
                val tf = ResourceHelper.getTypeface(value)
                binding.titleText.typeface = tf
                binding.valueText.typeface = tf
                invalidate()
                requestLayout()
            }
        }

    var currencyNumeric: Int = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var textSize: Int = 14
        set(value) {
            field = value
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
            // The decimal part is drawn at 60 percent of the base size: a 40 px textSize gives 24
            // px decimals.
            binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value * 0.6f)
            invalidate()
            requestLayout()
        }

    var baseTextColor: Int = Color.BLACK
        set(value) {
            field = value
            binding.titleText.setTextColor(value)
            invalidate()
            requestLayout()
        }

    var decimalTextColor: Int = Color.DKGRAY
        set(value) {
            field = value
            binding.valueText.setTextColor(value)
            invalidate()
            requestLayout()
        }

    var baseTextStyle = defaultBaseTextStyle
        set(value) {
            // NORMAL builds a new plain typeface from the current one, BOLD and ITALIC restyle it
            // in place, and any other value leaves the typeface as is but is still stored.
            if (value == FupsTextStyle.NORMAL.value) {
                binding.titleText.typeface = Typeface.create(binding.titleText.typeface, Typeface.NORMAL)
            } else if (value == FupsTextStyle.BOLD.value) {
                binding.titleText.setTypeface(binding.titleText.typeface, Typeface.BOLD)
            } else if (value == FupsTextStyle.ITALIC.value) {
                binding.titleText.setTypeface(binding.titleText.typeface, Typeface.ITALIC)
            }
            field = value
            invalidate()
            requestLayout()
        }

    var decimalTextStyle = defaultDecimalTextStyle
        set(value) {
            if (value == FupsTextStyle.NORMAL.value) {
                binding.valueText.typeface = Typeface.create(binding.valueText.typeface, Typeface.NORMAL)
            } else if (value == FupsTextStyle.BOLD.value) {
                binding.valueText.setTypeface(binding.valueText.typeface, Typeface.BOLD)
            } else if (value == FupsTextStyle.ITALIC.value) {
                binding.valueText.setTypeface(binding.valueText.typeface, Typeface.ITALIC)
            }
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * This initializer assigns the field directly, so the text views stay empty until
     * moneyInterface is assigned after construction.
     */
    var moneyInterface: MoneyInterface = Money(amount, currencyNumeric)
        set(value) {
            field = value
            amount = field.value
            // A missing currency type gives 0.
            val digit = field.currencyType?.numeric ?: 0
            currencyNumeric = digit
            // formatDisplay must contain a '.' or ',', or this throws. The text is split at the
            // last one, the decimal separator, which stays with the decimal part: "2.336,15" gives
            // "2.336" and ",15".
            val point = value.formatDisplay().findLastAnyOf(listOf(".", ","), ignoreCase = false)!!
            binding.titleText.text = value.formatDisplay().substring(0, point.first)
            binding.valueText.text = value.formatDisplay().substring(point.first, value.formatDisplay().length)
            invalidate()
            requestLayout()
        }

    /**
     * Declared after all properties, so their initializers have already run when the binding is
     * inflated and the setters are called.
     */
    init {
        init(context, attrs)
    }
}
