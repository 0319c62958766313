/*
 * Renders a key string as text in which up to three matched segments become clickable spans, each
 * with its own style, colour, size, underline and click action. Setting titleKey, from code or
 * from the titleKey XML attribute read in applyAttributes, runs createTitleSpan, which strips the
 * key, finds the matches and attaches one ClickableSpan per match. The spans read the param fields
 * each time they draw or are clicked, so the param setters take effect on the next redraw without
 * rebuilding the text. A change to which segments are matched needs titleKey to be set again. A
 * segment with no click action passes the tap on to the parent view.
 */
package com.cyvorix.fups.core.view.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.contacts.ResourceHelper
import app.contacts.extractMatches
import app.dateutil.stripHashes
import kotlin.Function1 as ViewAction
import com.cyvorix.fups.core.R
import kotlin.Unit as ActionResult

@Suppress("MemberVisibilityCanBePrivate", "unused")
class FupsTextView : AppCompatTextView {
    /**
     * Maps the integer style codes kept in the param style fields to a font weight, so callers and
     * attributes can pass plain ints.
     */
    enum class ParamTextStyle(private val value: Int) {
        REGULAR(1),
        BOLD(2),
        MEDIUM(3),
        SEMI_BOLD(4);

        fun getValue() = value

        companion object {
            /**
             * Any code outside 1 to 4 falls back to REGULAR, so both 0 and 7 yield REGULAR rather
             * than failing.
             */
            fun fromValue(value: Int) =
                    when (value) {
                        REGULAR.value -> REGULAR
                        BOLD.value -> BOLD
                        MEDIUM.value -> MEDIUM
                        SEMI_BOLD.value -> SEMI_BOLD
                        else -> REGULAR
                    }
        }
    }

    /**
     * This holds the raw key. The displayed text is derived from it in createTitleSpan and is
     * rebuilt only when the key is set. The field must be assigned before createTitleSpan, because
     * that method reads titleKey.
     */
    var titleKey: String = ""
        set(value) {
            field = value
            // The text is replaced by a freshly built SpannableString, so text set directly
            // through setText is overwritten whenever the key changes.
            text = createTitleSpan()
            invalidate()
            requestLayout()
        }

    /**
     * Style codes stay raw ints and become a ParamTextStyle only when a span draws, through
     * resolveTypeface.
     */
    private var param1TextStyle: Int = ParamTextStyle.REGULAR.getValue()
    private var param2TextStyle: Int = ParamTextStyle.REGULAR.getValue()
    private var param3TextStyle: Int = ParamTextStyle.REGULAR.getValue()

    private var param1TextColor: Int = Color.BLACK
    private var param2TextColor: Int = Color.BLACK
    private var param3TextColor: Int = Color.BLACK

    /**
     * Sizes are in pixels: the spans pass them through applyDimension with COMPLEX_UNIT_PX, which
     * returns the value unchanged, so 14F draws at 14 px on any screen density.
     */
    private var param1TextSize: Float = 14F
    private var param2TextSize: Float = 14F
    private var param3TextSize: Float = 14F

    private var param1TextUnderline = false
    private var param2TextUnderline = false
    private var param3TextUnderline = false

    /**
     * Mirrors the last value given to setHasUnderline; getHasUnderline reads this field, not
     * paintFlags.
     */
    private var hasUnderlineFlag = false

    /**
     * A null action means a tap on that segment is forwarded to the parent view's performClick
     * instead.
     */
    private var param1TextOnClickAction: ViewAction<View, ActionResult>? = null
    private var param2TextOnClickAction: ViewAction<View, ActionResult>? = null
    private var param3TextOnClickAction: ViewAction<View, ActionResult>? = null

    /**
     * Delegates with defStyle 0; with no one-argument constructor, code must pass an AttributeSet,
     * which may be null.
     */
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        // Runs after super so that the titleKey setter can assign text and movementMethod on a
        // fully built TextView.
        applyAttributes(context, attributes)
    }

    /**
     * Turns a style code into the matching font resource, for example 3 gives MEDIUM and so
     * R.font.medium; the result is nullable and is assigned to the paint as is.
     */
    private fun resolveTypeface(styleValue: Int): Typeface? {
        val style = ParamTextStyle.fromValue(styleValue)
        val fontRes = when (style) {
            ParamTextStyle.REGULAR -> R.font.regular
            ParamTextStyle.BOLD -> R.font.bold
            ParamTextStyle.MEDIUM -> R.font.medium
            ParamTextStyle.SEMI_BOLD -> R.font.semibold
        }
        return ResourceHelper.getTypeface(fontRes)
    }

    private fun applyAttributes(context: Context, attributes: AttributeSet?) {
        // Attribute values come from the XML, falling back to FupsTextViewDefaultStyle; the 0
        // defStyleAttr means no theme attribute supplies defaults.
        val typedArray = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.FupsTextView,
            0,
            R.style.FupsTextViewDefaultStyle
        )
        try {
            // Apply titleKey if provided in XML
            typedArray.getString(R.styleable.FupsTextView_titleKey)?.let { titleKey = it }
            setHasUnderline(typedArray.getBoolean(R.styleable.FupsTextView_hasUnderline, false))
        } finally {
            // Recycling in finally releases the TypedArray even if the titleKey setter throws.
            typedArray.recycle()
        }
    }

    /**
     * Matches are found on the hash-stripped text, and the displayed string is that text with
     * every tilde removed. Each match's second pair gives a start and a length, so a pair of (4,
     * 6) spans offsets 4 to 10. A fourth or later match gets no span. EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at a span's edges out of that span.
     */
    private fun createTitleSpan(): SpannableString {
        val strippedText = titleKey.stripHashes()
        val matches = strippedText.extractMatches()
        val strippedTextWithoutTildes = strippedText.replace("~", "")

        val span = SpannableString(strippedTextWithoutTildes)
        // Up to three matched segments become clickable spans styled by their param settings
        if (matches.size > 0) {
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The action runs first; only when none is set does the tap go to the
                        // parent, which is cast to View.
                        param1TextOnClickAction?.invoke(widget)
                        if (param1TextOnClickAction == null) {
                            (widget.parent as View).performClick()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = param1TextUnderline
                        // The typeface is resolved on every draw, so a later setParam1TextStyle
                        // shows on the next redraw.
                        ds.typeface = resolveTypeface(param1TextStyle)
                        ds.textSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX,
                            param1TextSize,
                            this@FupsTextView.context.resources.displayMetrics
                        )
                        ds.color = param1TextColor
                    }
                },
                matches[0].second.first,
                matches[0].second.first + matches[0].second.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Same as the first span but bound to the param2 fields; the third block below uses the
        // param3 fields.
        if (matches.size > 1) {
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        param2TextOnClickAction?.invoke(widget)
                        if (param2TextOnClickAction == null) {
                            (widget.parent as View).performClick()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = param2TextUnderline
                        ds.typeface = resolveTypeface(param2TextStyle)
                        ds.textSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX,
                            param2TextSize,
                            this@FupsTextView.context.resources.displayMetrics
                        )
                        ds.color = param2TextColor
                    }
                },
                matches[1].second.first,
                matches[1].second.first + matches[1].second.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (matches.size > 2) {
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        param3TextOnClickAction?.invoke(widget)
                        if (param3TextOnClickAction == null) {
                            (widget.parent as View).performClick()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = param3TextUnderline
                        ds.typeface = resolveTypeface(param3TextStyle)
                        ds.textSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX,
                            param3TextSize,
                            this@FupsTextView.context.resources.displayMetrics
                        )
                        ds.color = param3TextColor
                    }
                },
                matches[2].second.first,
                matches[2].second.first + matches[2].second.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (matches.isNotEmpty()) {
            // ClickableSpan receives taps only under LinkMovementMethod; it is not reset when a
            // later key has no matches, so it stays once set.
            movementMethod = LinkMovementMethod.getInstance()
        }
        return span
    }

    /**
     * The setters only store the value and redraw; the existing spans pick it up because
     * updateDrawState reads the field each time.
     */
    fun setParam1TextStyle(value: Int) {
        param1TextStyle = value
        invalidate()
        requestLayout()
    }

    fun getParam1TextStyle() = param1TextStyle

    fun setParam2TextStyle(value: Int) {
        param2TextStyle = value
        invalidate()
        requestLayout()
    }

    fun getParam2TextStyle() = param2TextStyle

    fun setParam3TextStyle(value: Int) {
        param3TextStyle = value
        invalidate()
        requestLayout()
    }

    fun getParam3TextStyle() = param3TextStyle

    fun setParam1TextColor(value: Int) {
        param1TextColor = value
        invalidate()
        requestLayout()
    }

    fun getParam1TextColor() = param1TextColor

    fun setParam2TextColor(value: Int) {
        param2TextColor = value
        invalidate()
        requestLayout()
    }

    fun getParam2TextColor() = param2TextColor

    fun setParam3TextColor(value: Int) {
        param3TextColor = value
        invalidate()
        requestLayout()
    }

    fun getParam3TextColor() = param3TextColor

    fun setParam1TextSize(value: Float) {
        param1TextSize = value
        invalidate()
        requestLayout()
    }

    fun getParam1TextSize() = param1TextSize

    fun setParam2TextSize(value: Float) {
        param2TextSize = value
        invalidate()
        requestLayout()
    }

    fun getParam2TextSize() = param2TextSize

    fun setParam3TextSize(value: Float) {
        param3TextSize = value
        invalidate()
        requestLayout()
    }

    fun getParam3TextSize() = param3TextSize

    fun setParam1TextUnderline(value: Boolean) {
        param1TextUnderline = value
        invalidate()
        requestLayout()
    }

    fun getParam1TextUnderline() = param1TextUnderline

    fun setParam2TextUnderline(value: Boolean) {
        param2TextUnderline = value
        invalidate()
        requestLayout()
    }

    fun getParam2TextUnderline() = param2TextUnderline

    fun setParam3TextUnderline(value: Boolean) {
        param3TextUnderline = value
        invalidate()
        requestLayout()
    }

    fun getParam3TextUnderline() = param3TextUnderline

    /**
     * A true value ORs in the underline flag for the whole text, and a false value clears it.
     */
    fun setHasUnderline(value: Boolean) {
        // Bitwise or and and-not touch only the underline bit and keep every other paint flag as
        // it was.
        if (value) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        hasUnderlineFlag = value
        invalidate()
        requestLayout()
    }

    fun getHasUnderline() = hasUnderlineFlag

    /**
     * The click setters skip invalidate because onClick reads the field at tap time, so a new
     * action applies to the very next tap.
     */
    fun setParam1TextOnClick(action: ViewAction<View, ActionResult>?) {
        param1TextOnClickAction = action
    }

    fun getParam1TextOnClick() = param1TextOnClickAction

    fun setParam2TextOnClick(action: ViewAction<View, ActionResult>?) {
        param2TextOnClickAction = action
    }

    fun getParam2TextOnClick() = param2TextOnClickAction

    fun setParam3TextOnClick(action: ViewAction<View, ActionResult>?) {
        param3TextOnClickAction = action
    }

    fun getParam3TextOnClick() = param3TextOnClickAction

    companion object
}
