/*
 * Builds a compound view from two CircleImageView children of an inflated binding, exposed as
 * circleImageView and badgeImageView, and surfaces their look through flat properties. Most
 * properties forward straight to one child, while the margin, padding, source and listener setters
 * also keep a backing field and request a fresh layout. The constructor inflates the binding first
 * and then reads styled XML attributes, applying the circleImageView values before the badge
 * values. Taps on the container, circleImageView and badge all arrive at this view's onClick,
 * which routes them by view id to one of two optional callbacks gated by
 * ButtonSection.isClickAllowed().
 */
package com.cyvorix.fups.core.view.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import app.binding.CircleBadgeImageViewBinding
import app.dateutil.hide
import app.dateutil.layoutInflater
import app.dateutil.setPaddingDp
import app.dateutil.show

/**
 * Acts as its own click listener, so every registered child sends taps through onClick rather than
 * through separate lambdas.
 */
class CircleBadgeImageView : ConstraintLayout, View.OnClickListener {

    var avatarBackgroundColor: Int
        get() = circleImageView.avatarBackgroundColor
        set(value) {
            circleImageView.avatarBackgroundColor = value
        }
    var badgeAvatarBackgroundColor: Int
        get() = badgeImageView.avatarBackgroundColor
        set(value) {
            badgeImageView.avatarBackgroundColor = value
        }
    var badgeClickable: Boolean
        get() = badgeImageView.isClickable
        set(value) {
            badgeImageView.isClickable = value
        }
    var badgeFocusable: Boolean
        get() = badgeImageView.isFocusable
        set(value) {
            badgeImageView.isFocusable = value
        }
    /**
     * Writes into the existing layout params without reassigning them or requesting layout. A
     * negative value such as WRAP_CONTENT (-2) is stored as given, unlike circleImageViewHeight.
     */
    var badgeHeight: Int
        get() = badgeImageView.layoutParams.height
        set(value) {
            badgeImageView.layoutParams.height = value
        }
    var badgeHighlightEnable: Boolean
        get() = badgeImageView.highlightEnable
        set(value) {
            badgeImageView.highlightEnable = value
        }
    var badgeIconText: String
        get() = badgeImageView.text
        set(value) {
            badgeImageView.text = value
        }
    var badgeIconTextColor: Int
        get() = badgeImageView.textColor
        set(value) {
            badgeImageView.textColor = value
        }
    var badgeIconTextFontPath: Int
        get() = badgeImageView.iconFontPath
        set(value) {
            badgeImageView.iconFontPath = value
        }
    /**
     * The getter truncates, so a child text size of 12.7 reads back as 12. The setter redraws and
     * relayouts, which iconTextSize does not do.
     */
    var badgeIconTextSize: Int
        get() = badgeImageView.textSize.toInt()
        set(value) {
            badgeImageView.textSize = value.toFloat()
            invalidate()
            requestLayout()
        }
    /**
     * Reads true only for View.VISIBLE. Any other visibility state that hide() leaves reads as
     * false.
     */
    var badgeIconVisibility: Boolean
        get() = badgeImageView.visibility == View.VISIBLE
        set(value) {
            if (value) badgeImageView.show() else badgeImageView.hide()
        }
    /**
     * The getter returns this backing field, not whatever drawable the badge view currently shows.
     */
    var badgeImageSource: Drawable? = null
        set(value) {
            field = value
            badgeImageView.setImageDrawable(value)
        }
    /**
     * Resolves through mBinding on every access, so touching this or any badge property before
     * readAttributes has inflated the binding throws UninitializedPropertyAccessException.
     */
    val badgeImageView: CircleImageView get() = this.mBinding.avatar

    var badgeMarginBottom: Int = 0
        set(value) {
            field = value
            // The cast throws ClassCastException unless the badge's layout params come from a
            // ConstraintLayout parent in the inflated layout. Reassigning the params is what makes
            // the new margin take effect.
            val params = badgeImageView.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = field
            badgeImageView.layoutParams = params
            invalidate()
            requestLayout()
        }

    var badgeMarginEnd: Int = 0
        set(value) {
            field = value
            val params = badgeImageView.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = field
            badgeImageView.layoutParams = params
            invalidate()
            requestLayout()
        }

    var badgeMarginStart: Int = 0
        set(value) {
            field = value
            val params = badgeImageView.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = field
            badgeImageView.layoutParams = params
            invalidate()
            requestLayout()
        }

    var badgeMarginTop: Int = 0
        set(value) {
            field = value
            val params = badgeImageView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = field
            badgeImageView.layoutParams = params
            invalidate()
            requestLayout()
        }

    /**
     * This registers the view as the badge's click listener even when the value is null. Android's
     * setOnClickListener also makes the badge clickable, which overrides a false badgeClickable. A
     * null callback is later dropped in dispatchClick.
     */
    var badgeOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            badgeImageView.setOnClickListener(this)
            invalidate()
            requestLayout()
        }

    // padding side: 0 start, 1 end, 2 top, 3 bottom
    var badgePaddingBottom: Int = 0
        set(value) {
            // Zero is ignored, so the field and the badge padding keep their previous value. The
            // attribute default of 0 therefore leaves the inflated padding untouched, and a
            // padding cannot be reset to 0 through this setter.
            if (value != 0) {
                // The second argument selects the side, using the mapping given in the comment
                // above.
                badgeImageView.setPaddingDp(value, 3)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var badgePaddingEnd: Int = 0
        set(value) {
            if (value != 0) {
                badgeImageView.setPaddingDp(value, 1)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var badgePaddingStart: Int = 0
        set(value) {
            if (value != 0) {
                badgeImageView.setPaddingDp(value, 0)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var badgePaddingTop: Int = 0
        set(value) {
            if (value != 0) {
                badgeImageView.setPaddingDp(value, 2)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var badgeProgressBarStrokeWidth: Float
        get() = badgeImageView.progressBarStrokeWidth
        set(value) {
            badgeImageView.progressBarStrokeWidth = value
        }
    var badgeProgressValue: Float
        get() = badgeImageView.progressValue
        set(value) {
            badgeImageView.progressValue = value
        }
    var badgeShowState: Int
        get() = badgeImageView.showState
        set(value) {
            badgeImageView.showState = value
        }
    var badgeStrokeColor: Int
        get() = badgeImageView.strokeColor
        set(value) {
            badgeImageView.strokeColor = value
        }
    var badgeStrokeWidth: Float
        get() = badgeImageView.strokeWidth
        set(value) {
            badgeImageView.strokeWidth = value
        }
    var badgeWidth: Int
        get() = badgeImageView.layoutParams.width
        set(value) {
            badgeImageView.layoutParams.width = value
        }

    var circleBadgeImageViewOnClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // Without a callback the container and main image stay unregistered, so their taps
            // still reach the parent (the first-card rows take them).
            if (value != null) {
                mBinding.layout.setOnClickListener(this)
                circleImageView.setOnClickListener(this)
            }
            invalidate()
            requestLayout()
        }
    /**
     * Backed by the binding's `badge` view, while badgeImageView is backed by `avatar`.
     */
    val circleImageView: CircleImageView get() = this.mBinding.badge

    var circleImageViewHeight: Int
        get() {
            return circleImageView.layoutParams.height
        }
        set(value) {
            // Negative values are skipped, so the WRAP_CONTENT (-2) default from
            // applyCircleImageAttributes keeps the height from the inflated layout. Like the width
            // setter, it writes into the params without a layout request.
            if (value >= 0) circleImageView.layoutParams.height = value
        }

    var circleImageViewPaddingBottom: Int = 0
        set(value) {
            // As with the badge padding setters, zero is a no-op and the field only changes on
            // non-zero input.
            if (value != 0) {
                circleImageView.setPaddingDp(value, 3)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var circleImageViewPaddingEnd: Int = 0
        set(value) {
            if (value != 0) {
                circleImageView.setPaddingDp(value, 1)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var circleImageViewPaddingStart: Int = 0
        set(value) {
            if (value != 0) {
                circleImageView.setPaddingDp(value, 0)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var circleImageViewPaddingTop: Int = 0
        set(value) {
            if (value != 0) {
                circleImageView.setPaddingDp(value, 2)
                field = value
                invalidate()
                requestLayout()
            }
        }

    var circleImageViewWidth: Int
        get() {
            return circleImageView.layoutParams.width
        }
        set(value) {
            // Example: with no circleImageViewWidth attribute, getDimensionPixelSize returns -2
            // and this check skips it. An attribute of 48px is written as 48.
            if (value >= 0) circleImageView.layoutParams.width = value
        }
    var highlightEnable: Boolean
        get() = circleImageView.highlightEnable
        set(value) {
            circleImageView.highlightEnable = value
        }
    var iconFontPath: Int
        get() = circleImageView.iconFontPath
        set(value) {
            circleImageView.iconFontPath = value
        }
    var iconText: String
        get() = circleImageView.text
        set(value) {
            circleImageView.text = value
        }
    var iconTextColor: Int
        get() = circleImageView.textColor
        set(value) {
            circleImageView.textColor = value
        }
    /**
     * Unlike badgeIconTextSize, this setter neither redraws nor relayouts.
     */
    var iconTextSize: Int
        get() = circleImageView.textSize.toInt()
        set(value) {
            circleImageView.textSize = value.toFloat()
        }

    /**
     * Keeps the last assigned drawable for the getter, including null, which clears the image.
     */
    var imageSource: Drawable? = null
        set(value) {
            field = value
            circleImageView.setImageDrawable(value)
            invalidate()
            requestLayout()
        }
    var imageViewShowState: Int
        get() = circleImageView.showState
        set(value) {
            circleImageView.showState = value
        }
    var progressBarStrokeWidth: Float
        get() = circleImageView.progressBarStrokeWidth
        set(value) {
            circleImageView.progressBarStrokeWidth = value
        }
    var progressValue: Float
        get() {
            return circleImageView.progressValue
        }
        set(value) {
            circleImageView.progressValue = value
        }

    var strokeColor: Int
        get() = circleImageView.strokeColor
        set(value) {
            circleImageView.strokeColor = value
        }
    var strokeWidth: Float
        get() = circleImageView.strokeWidth
        set(value) {
            circleImageView.strokeWidth = value
        }

    /**
     * Assigned in both branches of readAttributes, so after construction it is always initialised.
     */
    private lateinit var mBinding: CircleBadgeImageViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        // Runs after super, so the children exist only once this call returns.
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Inflation must come before the attribute appliers, because every property they set
            // reaches into mBinding.
            mBinding = CircleBadgeImageViewBinding.inflate(layoutInflater, this, true)
            // The defStyleAttr passed here is 0, so CircleBadgeImageViewDefaultStyle supplies any
            // value missing from the XML. The constructor's defStyle only goes to super.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CircleBadgeImageView,
                0, R.style.CircleBadgeImageViewDefaultStyle
            )
                .apply {
                    try {
                        // The circleImageView values are applied first, then the badge values.
                        // Each applier assigns its properties one by one through the setters
                        // above.
                        applyCircleImageAttributes(this)
                        applyBadgeAttributes(this)
                    } finally {
                        // In finally, so the TypedArray is recycled even if a setter throws.
                        recycle()
                    }
                }
        } else
            mBinding = CircleBadgeImageViewBinding.inflate(layoutInflater, this, true)
    }

    private fun applyBadgeAttributes(
        typedArray: TypedArray
    ) {
        with(typedArray) {
            // getResourceId falls back to 0 when the attribute is missing.
            badgeIconTextFontPath = getResourceId(
                R.styleable.CircleBadgeImageView_badgeIconFontPath,
                0
            )
            // The WRAP_CONTENT default is written through, because badgeWidth has no negative
            // check.
            badgeWidth = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_badgeWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            badgeHeight = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_badgeHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            badgeAvatarBackgroundColor = getColor(
                R.styleable.CircleBadgeImageView_badgeAvatarBackgroundColor,
                Color.TRANSPARENT
            )
            badgeImageSource = getDrawable(R.styleable.CircleBadgeImageView_badgeImageSource)
            // getString returns null for an absent attribute, which is mapped to an empty string
            // so that the non-null badgeIconText accepts it.
            badgeIconText = getString(R.styleable.CircleBadgeImageView_badgeIconText) ?: ""
            // The fallback 12 is a raw pixel count, not scaled by density, because
            // getDimensionPixelSize returns defaults unchanged.
            badgeIconTextSize = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_badgeIconTextSize,
                12
            )
            // The stroke widths are read as whole pixels and widened to Float, so fractional
            // dimensions are rounded by getDimensionPixelSize first.
            badgeStrokeWidth =
                getDimensionPixelSize(R.styleable.CircleBadgeImageView_badgeStrokeWidth, 0)
                    .toFloat()
            badgeProgressBarStrokeWidth = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_badgeProgressBarStrokeWidth,
                0
            ).toFloat()
            badgeIconTextColor =
                getColor(R.styleable.CircleBadgeImageView_badgeIconTextColor, Color.BLACK)
            badgeProgressValue =
                getFloat(R.styleable.CircleBadgeImageView_badgeProgressValue, 0f)
            badgeStrokeColor =
                getColor(R.styleable.CircleBadgeImageView_badgeStrokeColor, Color.TRANSPARENT)
            // With no badgeViewState attribute, the badge show state is 1.
            badgeShowState = getInt(
                R.styleable.CircleBadgeImageView_badgeViewState,
                1
            )
            badgeHighlightEnable =
                getBoolean(R.styleable.CircleBadgeImageView_badgeHighlightEnable, false)
            // Defaults to false, so the badge is hidden unless the XML or the default style
            // enables it.
            badgeIconVisibility =
                getBoolean(R.styleable.CircleBadgeImageView_badgeIconVisibility, false)
            // Applied before any listener is attached. Setting badgeOnClickListener afterwards
            // makes the badge clickable regardless.
            badgeClickable = getBoolean(R.styleable.CircleBadgeImageView_badgeClickable, false)
            badgeFocusable = getBoolean(R.styleable.CircleBadgeImageView_badgeFocusable, false)
            // Every margin goes through its setter, so each one reassigns the params and requests
            // layout, even when the value is 0.
            badgeMarginStart =
                getDimensionPixelSize(R.styleable.CircleBadgeImageView_badgeMarginStart, 0)
            badgeMarginEnd = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_badgeMarginEnd,
                0
            )
            badgeMarginTop = getDimensionPixelSize(R.styleable.CircleBadgeImageView_badgeMarginTop, 0)
            badgeMarginBottom =
                getDimensionPixelSize(R.styleable.CircleBadgeImageView_badgeMarginBottom, 0)
        }
    }

    private fun applyCircleImageAttributes(
        typedArray: TypedArray
    ) {
        with(typedArray) {
            circleImageViewWidth = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_circleImageViewWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            circleImageViewHeight = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_circleImageViewHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Null when absent, which clears any drawable set by the inflated layout.
            imageSource = getDrawable(R.styleable.CircleBadgeImageView_imageSource)
            iconText = getString(R.styleable.CircleBadgeImageView_iconText) ?: ""
            // Same raw 12-pixel fallback as the badge text size.
            iconTextSize = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_iconTextSize,
                12
            )
            strokeWidth =
                getDimensionPixelSize(R.styleable.CircleBadgeImageView_strokeWidth, 0)
                    .toFloat()
            progressBarStrokeWidth = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_progressBarStrokeWidth,
                0
            ).toFloat()
            iconTextColor = getColor(R.styleable.CircleBadgeImageView_iconTextColor, Color.BLACK)
            iconFontPath = getResourceId(R.styleable.CircleBadgeImageView_iconFontPath, 0)
            avatarBackgroundColor = getColor(
                R.styleable.CircleBadgeImageView_avatarBackgroundColor,
                Color.TRANSPARENT
            )
            strokeColor = getColor(R.styleable.CircleBadgeImageView_strokeColor, Color.TRANSPARENT)
            progressValue = getFloat(R.styleable.CircleBadgeImageView_progressValue, 0f)
            // The main view's show state also defaults to 1.
            imageViewShowState = getInt(
                R.styleable.CircleBadgeImageView_viewState,
                1
            )
            highlightEnable = getBoolean(R.styleable.CircleBadgeImageView_highlightEnable, false)
            // These zero defaults are no-ops, because the padding setters ignore 0.
            circleImageViewPaddingTop = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_circleImageViewPaddingTop,
                0
            )
            circleImageViewPaddingBottom = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_circleImageViewPaddingBottom,
                0
            )
            circleImageViewPaddingStart = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_circleImageViewPaddingStart,
                0
            )
            circleImageViewPaddingEnd = getDimensionPixelSize(
                R.styleable.CircleBadgeImageView_circleImageViewPaddingEnd,
                0
            )
        }
    }

    /**
     * A null listener is skipped. Otherwise the click is delivered only when
     * ButtonSection.isClickAllowed() returns true, and is dropped when it returns false.
     */
    fun dispatchClick(view: View, listener: ((View) -> Unit)?) {
        // Returns before the ButtonSection gate is consulted, so a missing callback never calls
        // isClickAllowed.
        listener ?: return
        if (ButtonSection.isClickAllowed()) {
            listener(view)
        }
    }

    override fun onClick(view: View?) {
        // The platform passes a non-null view in practice. A null one is ignored.
        view ?: return
        // Routing depends only on the id of the tapped view. A view registered here whose id
        // matches neither branch is silently ignored.
        when (view.id) {
            R.id.circle_badge_image_view_badge_image -> {
                dispatchClick(view, badgeOnClickListener)
            }
            // The circleImageView and the container share one callback, so a handler cannot tell
            // them apart except through view.id.
            R.id.circle_badge_image_view_image,
            R.id.circle_badge_image_view_container -> {
                dispatchClick(view, circleBadgeImageViewOnClickListener)
            }
        }
    }

    companion object
}
