/*
 * A compound view that inflates a layout holding a progress bar and three text views, then exposes
 * each child's content, color, font, size, margins and visibility as properties. Every setter
 * stores its value, pushes it straight into the matching child through mBinding, then calls
 * invalidate and requestLayout. The init block inflates the binding and, when XML attributes are
 * given, reads them in loadAttributes and routes each through these same setters, so code and XML
 * configure the view alike. The binding exists only after that inflation, so no setter may run
 * before it.
 */
package com.cyvorix.fups.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MoneyLimitProgressBarBinding
import app.contacts.ResourceHelper
import app.dateutil.layoutInflater
import app.dateutil.hide
import app.dateutil.show
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.FupsTextStyle

class MoneyLimitProgressBar
/**
 * JvmOverloads emits (Context, AttributeSet?) and (Context, AttributeSet?, Int) constructors; the
 * two-argument one is what layout inflation calls. There is no Context-only constructor, so code
 * must pass attrs, possibly null.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    // Assigned only in loadAttributes; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var mBinding: MoneyLimitProgressBarBinding
    private val mView: View get() = mBinding.root

    // Toggles the bar through the show()/hide() helpers; the field only mirrors the last request.
    var progressBarVisible: Boolean = true
        set(value) {
            field = value
            if (value) {
                mBinding.progressBar.show()
            } else {
                mBinding.progressBar.hide()
            }
            invalidate()
            requestLayout()
        }

    // MULTIPLY tints only the indeterminate drawable: each channel of its pixels is multiplied by
    // the tint, so white becomes the tint color and black stays black. The determinate
    // progressDrawable is not touched by this property.
    var progressTint = Color.BLACK
        set(value) {
            field = value
            mBinding.progressBar
                .indeterminateDrawable.colorFilter = PorterDuffColorFilter(
                value, PorterDuff.Mode.MULTIPLY
            )
            invalidate()
            requestLayout()
        }

    var progressDrawable: Drawable? = null
        set(value) {
            field = value
            mBinding.progressBar
                .progressDrawable = value
            invalidate()
            requestLayout()
        }

    private fun loadAttributes(
        context: Context,
        attrs: AttributeSet?,
    ) {
        // Inflation comes first and attaches the layout to this view; every setter called below
        // reads mBinding, so moving this line later would throw.
        mBinding = MoneyLimitProgressBarBinding.inflate(layoutInflater, this, true)
        // With null attrs, as when built in code, typedArray is null and nothing below runs:
        // fields keep their declared defaults, which were never pushed to the child views.
        // Attributes missing from XML fall back to MoneyLimitProgressBarDefaultStyle before the
        // defaults given in each get call.
        val typedArray =
            attrs?.let {
                context.theme
                    .obtainStyledAttributes(
                        it,
                        R.styleable.MoneyLimitProgressBar,
                        0,
                        R.style.MoneyLimitProgressBarDefaultStyle,
                    )
            }

        typedArray?.let {
            try {
                // max is applied before progress so the bar has its range first; a bar that clamps
                // progress to max would otherwise cut progress 150 under max 200 down to the old
                // max of 100.
                max = it.getInt(R.styleable.MoneyLimitProgressBar_android_max, 100)

                progressTint = it.getColor(R.styleable.MoneyLimitProgressBar_android_progressTint, Color.BLACK)
                progressDrawable = it.getDrawable(R.styleable.MoneyLimitProgressBar_android_progressDrawable)

                progress = it.getInt(R.styleable.MoneyLimitProgressBar_android_progress, 0)
                // The shared margin goes first so the per-side values can override it: margin 8px
                // with marginStart 16px gives start 16px and 8px on the other sides. A side left
                // at 0 keeps the shared value, because those setters ignore 0.
                progressBarMargin =
                    it.getDimensionPixelSize(R.styleable.MoneyLimitProgressBar_progressBarMargin, 0)

                progressBarMarginStart =
                    it.getDimensionPixelSize(R.styleable.MoneyLimitProgressBar_progressBarMarginStart, 0)

                progressBarMarginEnd =
                    it.getDimensionPixelSize(R.styleable.MoneyLimitProgressBar_progressBarMarginEnd, 0)

                progressBarMarginTop =
                    it.getDimensionPixelSize(R.styleable.MoneyLimitProgressBar_progressBarMarginTop, 0)

                progressBarMarginBottom =
                    it.getDimensionPixelSize(
                        R.styleable.MoneyLimitProgressBar_progressBarMarginBottom,
                        0,
                    )

                progressBarVisible =
                    it.getBoolean(R.styleable.MoneyLimitProgressBar_isProgressBarVisible, true)

                // The font is applied before titleKeyTextStyle because assigning a fresh typeface
                // drops any bold or italic derived earlier; the style step then derives from this
                // font.
                titleKeyFontPath =
                    it.getResourceId(R.styleable.MoneyLimitProgressBar_titleFontPath, 0)

                titleKeyTextStyle =
                    it.getInt(R.styleable.MoneyLimitProgressBar_titleKeyStyle, defaultTitleKeyTextStyle)

                titleKeyTextColor =
                    it.getColor(R.styleable.MoneyLimitProgressBar_titleColor, Color.BLACK)

                // getDimensionPixelSize converts to pixels, matching the COMPLEX_UNIT_PX used by
                // the setter; the fallback 14 is raw pixels, not sp.
                titleKeyTextSize =
                    it.getDimensionPixelSize(R.styleable.MoneyLimitProgressBar_titleSize, 14)

                titleKeyTextAllCaps =
                    it.getBoolean(R.styleable.MoneyLimitProgressBar_titleTextAllCaps, false)

                // titleKey and titleText both drive detailText and its visibility, and each is
                // applied only when present, so with both given titleText comes last and decides
                // text and visibility; with neither, detailText keeps its inflated visibility.
                it.getString(R.styleable.MoneyLimitProgressBar_titleKey)?.let { key -> titleKey = key }

                it.getText(R.styleable.MoneyLimitProgressBar_titleText)?.let { text -> titleText = text }

                // A missing amountText becomes an empty string, which hides the titleText child;
                // usedAmountText does the same for the amountText child.
                amountText = it.getString(R.styleable.MoneyLimitProgressBar_amountText) ?: ""

                amountFontPath =
                    it.getResourceId(R.styleable.MoneyLimitProgressBar_amountFontPath, 0)

                amountTextSize =
                    it.getDimensionPixelSize(R.styleable.MoneyLimitProgressBar_amountTextSize, 14)

                amountTextColor = it.getColor(R.styleable.MoneyLimitProgressBar_amountTextColor, Color.BLACK)

                usedAmountText = it.getString(R.styleable.MoneyLimitProgressBar_usedAmountText) ?: ""

                usedAmountTextColor = it.getColor(R.styleable.MoneyLimitProgressBar_usedAmountTextColor, Color.BLACK)
            } finally {
                // Recycling in finally returns the TypedArray even when a getter throws, such as
                // on a value of the wrong type.
                it.recycle()
            }
        }
    }


    var max: Int = 100
        set(value) {
            field = value
            mBinding.progressBar.max = value
            invalidate()
            requestLayout()
        }
    var progress: Int = 0
        set(value) {
            field = value
            mBinding.progressBar.progress = value

            invalidate()
            requestLayout()
        }
    // Applies one value to all four sides of the bar. Zero is ignored, leaving field and layout
    // unchanged, so these margin properties can raise a margin but never reset it to 0. The cast
    // requires the bar's params to be ConstraintLayout.LayoutParams, otherwise it throws
    // ClassCastException.
    var progressBarMargin: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val layoutParams =
                    mBinding.progressBar.layoutParams as LayoutParams
                layoutParams.setMarginStart(value)
                layoutParams.setMarginEnd(value)
                layoutParams.topMargin = value
                layoutParams.bottomMargin = value

                // Reassigning the params, rather than only mutating them, makes the bar pick up
                // the new margins on the next layout pass.
                mBinding.progressBar.layoutParams = layoutParams

                invalidate()
                requestLayout()
            }
        }
    // Same zero-skipping rule as progressBarMargin, for the start side only; start resolves to
    // left or right by layout direction.
    var progressBarMarginStart: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val layoutParams =
                    mBinding.progressBar.layoutParams as LayoutParams
                layoutParams.setMarginStart(value)

                mBinding.progressBar.layoutParams = layoutParams
                invalidate()
                requestLayout()
            }
        }
    var progressBarMarginEnd: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val layoutParams =
                    mBinding.progressBar.layoutParams as LayoutParams
                layoutParams.setMarginEnd(value)

                mBinding.progressBar.layoutParams = layoutParams
                invalidate()
                requestLayout()
            }
        }
    var progressBarMarginTop: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val layoutParams =
                    mBinding.progressBar.layoutParams as LayoutParams
                layoutParams.topMargin = value

                mBinding.progressBar.layoutParams = layoutParams
                invalidate()
                requestLayout()
            }
        }
    var progressBarMarginBottom: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val layoutParams =
                    mBinding.progressBar.layoutParams as LayoutParams
                layoutParams.bottomMargin = value

                mBinding.progressBar.layoutParams = layoutParams
                invalidate()
                requestLayout()
            }
        }
    // The value is in pixels: 14sp read from XML at density 2 and font scale 1 arrives as 28 and
    // is set unchanged.
    var titleKeyTextSize: Int = 14
        set(value) {
            field = value
            mBinding.detailText
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, field.toFloat())
            invalidate()
            requestLayout()
        }
    // A resource id resolved through ResourceHelper.getTypeface; 0, which getResourceId returns
    // when the attribute is absent, is skipped and keeps the current font.
    var titleKeyFontPath: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val typeface = ResourceHelper.getTypeface(field)
                mBinding.detailText.typeface = typeface
                invalidate()
                requestLayout()
            }
        }
    // Passed to detailText's own titleKey property; an empty key sets detailText to GONE, a
    // non-empty one to VISIBLE.
    var titleKey: String = ""
        set(value) {
            field = value
            mBinding.detailText
                .titleKey = field

            mBinding.detailText.visibility =
                if (field.isEmpty()) GONE else VISIBLE

            invalidate()
            requestLayout()
        }
    var titleText: CharSequence = ""
        set(value) {
            field = value
            mBinding.detailText.text = field

            mBinding.detailText.visibility =
                if (field.isEmpty()) GONE else VISIBLE

            invalidate()
            requestLayout()
        }
    // setTypeface(current, style) keeps the current font family and derives only the style. Values
    // other than NORMAL, BOLD or ITALIC are stored but leave the view unchanged.
    var titleKeyTextStyle: Int =
        FupsTextStyle.NORMAL.value
        set(value) {
            field = value
            if (field ==
                FupsTextStyle.NORMAL.value
            ) {
                mBinding.detailText.setTypeface(mBinding.detailText.typeface, Typeface.NORMAL)
            } else if (field == FupsTextStyle.BOLD.value) {
                mBinding.detailText.setTypeface(mBinding.detailText.typeface, Typeface.BOLD)
            } else if (field == FupsTextStyle.ITALIC.value) {
                mBinding.detailText.setTypeface(mBinding.detailText.typeface, Typeface.ITALIC)
            }
            invalidate()
            requestLayout()
        }

    var titleKeyTextColor: Int = Color.BLACK
        set(value) {
            field = value
            mBinding.detailText
                .setTextColor(field)
            invalidate()
            requestLayout()
        }

    var titleKeyTextAllCaps: Boolean = false
        set(value) {
            field = value
            mBinding.detailText
                .isAllCaps = field
            invalidate()
            requestLayout()
        }

    // Drives the titleText child: its text, plus GONE when empty and VISIBLE otherwise.
    var amountText: String = ""
        set(value) {
            field = value
            mBinding.titleText
                .text = field

            mBinding.titleText.visibility =
                if (field.isEmpty()) GONE else VISIBLE

            invalidate()
            requestLayout()
        }

    // Drives the amountText child, which usedAmountTextColor also colors.
    var usedAmountText: String = ""
        set(value) {
            field = value
            mBinding.amountText
                .text = field

            mBinding.amountText.visibility =
                if (field.isEmpty()) GONE else VISIBLE

            invalidate()
            requestLayout()
        }

    var usedAmountTextColor: Int = Color.BLACK
        set(value) {
            field = value
            mBinding.amountText
                .setTextColor(field)
            invalidate()
            requestLayout()
        }

    // Same zero-skipping rule as titleKeyFontPath, applied to the titleText child.
    var amountFontPath: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val typeface = ResourceHelper.getTypeface(field)
                mBinding.titleText.typeface = typeface
                invalidate()
                requestLayout()
            }
        }

    var amountTextColor: Int = Color.BLACK
        set(value) {
            field = value
            mBinding.titleText
                .setTextColor(field)
            invalidate()
            requestLayout()
        }

    var amountTextSize: Int = 14
        set(value) {
            field = value
            mBinding.titleText
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, field.toFloat())
            invalidate()
            requestLayout()
        }

    // Declared after the property initializers so the loaded attribute values are not reset.
    init {
        // Property initializers write backing fields directly without calling setters, so the
        // setters invoked from here are the first code to touch mBinding during construction.
        loadAttributes(context, attrs)
    }

    companion object {
        /**
         * Fallback for titleKeyStyle when the attribute is absent, equal to the property's initial
         * value.
         */
        private val defaultTitleKeyTextStyle = FupsTextStyle.NORMAL.value
    }
}
