/*
 * Builds a compound view made of an avatar-with-badge child and a name text view, both taken from
 * a generated binding. Construction inflates the binding and then, only when XML attributes are
 * present, resolves them against a default style. It pushes them through this class's own property
 * setters in three groups: avatar, badge, then text. Nearly every public property forwards its get
 * and set to `avatarBadgeImage` or `nameText`, and each setter then calls `invalidate` and
 * `requestLayout`. Apart from the binding, the only state kept here is the last non-zero font
 * resource id.
 */
package com.cyvorix.fups.core.view.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PersonViewBinding
import app.contacts.ResourceHelper
import app.dateutil.layoutInflater
import com.cyvorix.fups.core.R

class PersonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned as the first step of `initView`; any property read or write before that throws
     * `UninitializedPropertyAccessException`, because every property goes through this binding.
     */
    private lateinit var mBinding: PersonViewBinding

    // Backing value for fontFamily; only non-zero resource ids are stored.
    private var fontFamilyRes: Int = 0

    /**
     * Property initializers and init blocks run in declaration order, so `fontFamilyRes` is
     * already 0 here; the `fontFamily` setter called below keeps its value rather than having it
     * reset afterwards.
     */
    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflated with attach set to true, so the binding root becomes a child of this
        // ConstraintLayout rather than being returned detached.
        mBinding = PersonViewBinding.inflate(layoutInflater, this, true)
        // With null attrs no attribute is applied: the children keep their own defaults and
        // `fontFamily` reports 0.
        attrs?.let {
            // The style attribute passed is 0 and the default style resource is
            // `PersonViewDefaultStyle`, so each value comes from the XML tag first, then the
            // theme's styled attributes, then that style; the constructor's `defStyleAttr` is not
            // used here.
            val defStyle = context.theme.obtainStyledAttributes(
                it, R.styleable.PersonView, 0, R.style.PersonViewDefaultStyle
            )
            // The finally block recycles the TypedArray even if one of the setters throws; the
            // array must not be read after `recycle`.
            try {
                // Each assignment inside these helpers runs the full setter, so a single inflation
                // triggers one `invalidate`/`requestLayout` pair per attribute.
                applyAvatarAttributes(defStyle)
                applyBadgeAttributes(defStyle)
                applyTextAttributes(defStyle)
            } finally {
                defStyle.recycle()
            }
        }
    }

    private fun applyBadgeAttributes(defStyle: TypedArray) {
        // If the attribute is missing, the WRAP_CONTENT constant (-2) is returned unchanged and
        // handed to the child as the badge size.
        badgeWidth = defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeWidth, LayoutParams.WRAP_CONTENT)
        badgeHeight = defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeHeight, LayoutParams.WRAP_CONTENT)
        // The default 0 is a fully transparent ARGB color.
        badgeAvatarBackgroundColor = defStyle.getColor(R.styleable.PersonView_badgeAvatarBackgroundColor, 0)
        // `getDrawable` yields null when the attribute is absent, which the nullable property
        // accepts.
        badgeImageSource = defStyle.getDrawable(R.styleable.PersonView_badgeImageSource)
        badgeIconText = defStyle.getString(R.styleable.PersonView_badgeIconText).orEmpty()
        // A default passed to `getDimensionPixelSize` is returned as is, so 12 here means 12
        // pixels, not 12sp.
        badgeIconTextSize = defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeIconTextSize, 12)
        // The dimension is rounded to whole pixels before the Float conversion; for example, 1.6px
        // is read as 2 and stored as 2.0f.
        badgeStrokeWidth =
            defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeStrokeWidth, 0).toFloat()
        badgeProgressBarStrokeWidth =
            defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeProgressBarStrokeWidth, 0)
                .toFloat()
        badgeIconTextColor = defStyle.getColor(R.styleable.PersonView_badgeIconTextColor, Color.BLACK)
        // The result is a resource id, with 0 when absent; the id is forwarded and not resolved
        // here.
        badgeIconTextFontPath = defStyle.getResourceId(R.styleable.PersonView_badgeIconFontPath, 0)
        badgeProgressValue = defStyle.getFloat(R.styleable.PersonView_badgeProgressValue, 0f)
        badgeStrokeColor = defStyle.getColor(R.styleable.PersonView_badgeStrokeColor, 0)
        // The default state is 1; what each integer state means is decided by the child view.
        badgeViewShowState = defStyle.getInt(R.styleable.PersonView_badgeViewState, 1)
        badgeHighlightEnable = defStyle.getBoolean(R.styleable.PersonView_badgeHighlightEnable, false)
        badgeIconVisibility = defStyle.getBoolean(R.styleable.PersonView_badgeIconVisibility, false)
        badgeClickable = defStyle.getBoolean(R.styleable.PersonView_badgeClickable, false)
        badgeFocusable = defStyle.getBoolean(R.styleable.PersonView_badgeFocusable, false)
        badgeMarginStart = defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeMarginStart, 0)
        badgeMarginEnd = defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeMarginEnd, 0)
        badgeMarginTop = defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeMarginTop, 0)
        badgeMarginBottom = defStyle.getDimensionPixelSize(R.styleable.PersonView_badgeMarginBottom, 0)
    }

    private fun applyAvatarAttributes(defStyle: TypedArray) {
        // As with the badge size, a missing width or height falls back to the WRAP_CONTENT
        // constant.
        personCircleImageViewWidth =
            defStyle.getDimensionPixelSize(R.styleable.PersonView_circleImageViewWidth, LayoutParams.WRAP_CONTENT)
        personCircleImageViewHeight =
            defStyle.getDimensionPixelSize(R.styleable.PersonView_circleImageViewHeight, LayoutParams.WRAP_CONTENT)
        imageSource = defStyle.getDrawable(R.styleable.PersonView_imageSource)
        iconText = defStyle.getString(R.styleable.PersonView_iconText).orEmpty()
        iconTextSize = defStyle.getDimensionPixelSize(R.styleable.PersonView_iconTextSize, 12)
        strokeWidth = defStyle.getDimensionPixelSize(R.styleable.PersonView_strokeWidth, 0).toFloat()
        progressBarStrokeWidth =
            defStyle.getDimensionPixelSize(R.styleable.PersonView_progressBarStrokeWidth, 0).toFloat()
        iconTextColor = defStyle.getColor(R.styleable.PersonView_iconTextColor, Color.BLACK)
        iconFontPath = defStyle.getResourceId(R.styleable.PersonView_iconFontPath, 0)
        avatarBackgroundColor = defStyle.getColor(R.styleable.PersonView_avatarBackgroundColor, 0)
        // `Color.TRANSPARENT` is 0, so this default matches the literal 0 used for
        // `badgeStrokeColor`.
        strokeColor = defStyle.getColor(R.styleable.PersonView_strokeColor, Color.TRANSPARENT)
        progressValue = defStyle.getFloat(R.styleable.PersonView_progressValue, 0f)
        personImageViewShowState = defStyle.getInt(R.styleable.PersonView_viewState, 1)
        highlightEnable = defStyle.getBoolean(R.styleable.PersonView_highlightEnable, false)
    }

    private fun applyTextAttributes(defStyle: TypedArray) {
        // This reads the framework `android:text` attribute, and a missing value becomes an empty
        // string.
        text = defStyle.getString(R.styleable.PersonView_android_text).orEmpty()
        // With neither the tag nor the style setting a color, the default 0 makes the name text
        // transparent.
        textColor = defStyle.getColor(R.styleable.PersonView_android_textColor, 0)
        // The 12-pixel default is applied through the `textSize` setter in pixel units, so it is
        // not scaled again.
        textSize = defStyle.getDimensionPixelSize(R.styleable.PersonView_textSize, 12)
        // A missing attribute yields 0, which the `fontFamily` setter ignores, so the TextView
        // keeps its own typeface.
        fontFamily = defStyle.getResourceId(R.styleable.PersonView_android_fontFamily, 0)
    }

    /**
     * Returns the root of the inflated binding.
     */
    private val mView: View
        get() = mBinding.root

    /**
     * Properties of this form store nothing locally: the getter reads the child's live value, so
     * changes made directly on the child are visible here.
     */
    var avatarBackgroundColor: Int
        get() = mBinding.avatarBadgeImage.avatarBackgroundColor
        set(@ColorInt value) {
            mBinding.avatarBadgeImage.avatarBackgroundColor = value
            invalidate()
            requestLayout()
        }

    var badgeAvatarBackgroundColor: Int
        get() = mBinding.avatarBadgeImage.badgeAvatarBackgroundColor
        set(@ColorInt value) {
            mBinding.avatarBadgeImage.badgeAvatarBackgroundColor = value
            invalidate()
            requestLayout()
        }

    var badgeClickable: Boolean
        get() = mBinding.avatarBadgeImage.badgeClickable
        set(value) {
            mBinding.avatarBadgeImage.badgeClickable = value
            invalidate()
            requestLayout()
        }

    var badgeFocusable: Boolean
        get() = mBinding.avatarBadgeImage.badgeFocusable
        set(value) {
            mBinding.avatarBadgeImage.badgeFocusable = value
            invalidate()
            requestLayout()
        }

    /**
     * Exposes the child view itself; changes made directly on it skip the
     * `invalidate`/`requestLayout` that these setters add.
     */
    val badgeCircleImageView: CircleImageView
        get() = mBinding.avatarBadgeImage.badgeImageView

    var badgeHeight: Int
        get() = mBinding.avatarBadgeImage.badgeHeight
        set(value) {
            mBinding.avatarBadgeImage.badgeHeight = value
            invalidate()
            requestLayout()
        }

    var badgeHighlightEnable: Boolean
        get() = mBinding.avatarBadgeImage.badgeHighlightEnable
        set(value) {
            mBinding.avatarBadgeImage.badgeHighlightEnable = value
            invalidate()
            requestLayout()
        }

    var badgeIconText: String
        get() = mBinding.avatarBadgeImage.badgeIconText
        set(value) {
            mBinding.avatarBadgeImage.badgeIconText = value
            invalidate()
            requestLayout()
        }

    var badgeIconTextColor: Int
        get() = mBinding.avatarBadgeImage.badgeIconTextColor
        set(value) {
            mBinding.avatarBadgeImage.badgeIconTextColor = value
            invalidate()
            requestLayout()
        }

    var badgeIconTextFontPath: Int
        get() = mBinding.avatarBadgeImage.badgeIconTextFontPath
        set(value) {
            mBinding.avatarBadgeImage.badgeIconTextFontPath = value
            invalidate()
            requestLayout()
        }

    var badgeIconTextSize: Int
        get() = mBinding.avatarBadgeImage.badgeIconTextSize
        set(value) {
            mBinding.avatarBadgeImage.badgeIconTextSize = value
            invalidate()
            requestLayout()
        }

    var badgeIconVisibility: Boolean
        get() = mBinding.avatarBadgeImage.badgeIconVisibility
        set(value) {
            mBinding.avatarBadgeImage.badgeIconVisibility = value
            invalidate()
            requestLayout()
        }

    var badgeImageSource: Drawable?
        get() = mBinding.avatarBadgeImage.badgeImageSource
        set(value) {
            mBinding.avatarBadgeImage.badgeImageSource = value
            invalidate()
            requestLayout()
        }

    var badgeMarginBottom: Int
        get() = mBinding.avatarBadgeImage.badgeMarginBottom
        set(value) {
            mBinding.avatarBadgeImage.badgeMarginBottom = value
            invalidate()
            requestLayout()
        }

    var badgeMarginEnd: Int
        get() = mBinding.avatarBadgeImage.badgeMarginEnd
        set(value) {
            mBinding.avatarBadgeImage.badgeMarginEnd = value
            invalidate()
            requestLayout()
        }

    var badgeMarginStart: Int
        get() = mBinding.avatarBadgeImage.badgeMarginStart
        set(value) {
            mBinding.avatarBadgeImage.badgeMarginStart = value
            invalidate()
            requestLayout()
        }

    var badgeMarginTop: Int
        get() = mBinding.avatarBadgeImage.badgeMarginTop
        set(value) {
            mBinding.avatarBadgeImage.badgeMarginTop = value
            invalidate()
            requestLayout()
        }

    /**
     * Null is forwarded as is, and the child decides how to clear any listener it already holds.
     */
    var badgeOnClickListener: ((View) -> Unit)?
        get() = mBinding.avatarBadgeImage.badgeOnClickListener
        set(value) {
            mBinding.avatarBadgeImage.badgeOnClickListener = value
            invalidate()
            requestLayout()
        }

    var badgeProgressBarStrokeWidth: Float
        get() = mBinding.avatarBadgeImage.badgeProgressBarStrokeWidth
        set(value) {
            mBinding.avatarBadgeImage.badgeProgressBarStrokeWidth = value
            invalidate()
            requestLayout()
        }

    var badgeProgressValue: Float
        get() = mBinding.avatarBadgeImage.badgeProgressValue
        set(value) {
            mBinding.avatarBadgeImage.badgeProgressValue = value
            invalidate()
            requestLayout()
        }

    var badgeStrokeColor: Int
        get() = mBinding.avatarBadgeImage.badgeStrokeColor
        set(@ColorInt value) {
            mBinding.avatarBadgeImage.badgeStrokeColor = value
            invalidate()
            requestLayout()
        }

    var badgeStrokeWidth: Float
        get() = mBinding.avatarBadgeImage.badgeStrokeWidth
        set(value) {
            mBinding.avatarBadgeImage.badgeStrokeWidth = value
            invalidate()
            requestLayout()
        }

    /**
     * The public name differs from the child's `badgeShowState` and from the `badgeViewState` XML
     * attribute that feeds it.
     */
    var badgeViewShowState: Int
        get() = mBinding.avatarBadgeImage.badgeShowState
        set(value) {
            mBinding.avatarBadgeImage.badgeShowState = value
            invalidate()
            requestLayout()
        }

    var badgeWidth: Int
        get() = mBinding.avatarBadgeImage.badgeWidth
        set(value) {
            mBinding.avatarBadgeImage.badgeWidth = value
            invalidate()
            requestLayout()
        }

    /**
     * Works like `badgeOnClickListener`, but is forwarded to the child's circle-badge listener
     * slot.
     */
    var circleBadgeImageViewOnClickListener: ((View) -> Unit)?
        get() = mBinding.avatarBadgeImage.circleBadgeImageViewOnClickListener
        set(value) {
            mBinding.avatarBadgeImage.circleBadgeImageViewOnClickListener = value
            invalidate()
            requestLayout()
        }

    val personCircleImageView: CircleImageView
        get() = mBinding.avatarBadgeImage.circleImageView

    var highlightEnable: Boolean
        get() = mBinding.avatarBadgeImage.highlightEnable
        set(value) {
            mBinding.avatarBadgeImage.highlightEnable = value
            invalidate()
            requestLayout()
        }

    var iconFontPath: Int
        get() = mBinding.avatarBadgeImage.iconFontPath
        set(value) {
            mBinding.avatarBadgeImage.iconFontPath = value
            invalidate()
            requestLayout()
        }

    var iconText: String
        get() = mBinding.avatarBadgeImage.iconText
        set(value) {
            mBinding.avatarBadgeImage.iconText = value
            invalidate()
            requestLayout()
        }

    var iconTextColor: Int
        get() = mBinding.avatarBadgeImage.iconTextColor
        set(@ColorInt value) {
            mBinding.avatarBadgeImage.iconTextColor = value
            invalidate()
            requestLayout()
        }

    var iconTextSize: Int
        get() = mBinding.avatarBadgeImage.iconTextSize
        set(value) {
            mBinding.avatarBadgeImage.iconTextSize = value
            invalidate()
            requestLayout()
        }

    var imageSource: Drawable?
        get() = mBinding.avatarBadgeImage.imageSource
        set(value) {
            mBinding.avatarBadgeImage.imageSource = value
            invalidate()
            requestLayout()
        }

    /**
     * Maps onto the child's `circleImageViewHeight`, which is filled from the
     * `circleImageViewHeight` attribute during inflation.
     */
    var personCircleImageViewHeight: Int
        get() = mBinding.avatarBadgeImage.circleImageViewHeight
        set(value) {
            mBinding.avatarBadgeImage.circleImageViewHeight = value
            invalidate()
            requestLayout()
        }

    var personCircleImageViewWidth: Int
        get() = mBinding.avatarBadgeImage.circleImageViewWidth
        set(value) {
            mBinding.avatarBadgeImage.circleImageViewWidth = value
            invalidate()
            requestLayout()
        }

    /**
     * Maps onto the child's `imageViewShowState`; during inflation it is set from the `viewState`
     * attribute.
     */
    var personImageViewShowState: Int
        get() = mBinding.avatarBadgeImage.imageViewShowState
        set(value) {
            mBinding.avatarBadgeImage.imageViewShowState = value
            invalidate()
            requestLayout()
        }

    var progressBarStrokeWidth: Float
        get() = mBinding.avatarBadgeImage.progressBarStrokeWidth
        set(value) {
            mBinding.avatarBadgeImage.progressBarStrokeWidth = value
            invalidate()
            requestLayout()
        }

    var progressValue: Float
        get() = mBinding.avatarBadgeImage.progressValue
        set(value) {
            mBinding.avatarBadgeImage.progressValue = value
            invalidate()
            requestLayout()
        }

    var strokeColor: Int
        get() = mBinding.avatarBadgeImage.strokeColor
        set(@ColorInt value) {
            mBinding.avatarBadgeImage.strokeColor = value
            invalidate()
            requestLayout()
        }

    var strokeWidth: Float
        get() = mBinding.avatarBadgeImage.strokeWidth
        set(value) {
            mBinding.avatarBadgeImage.strokeWidth = value
            invalidate()
            requestLayout()
        }

    /**
     * The getter converts the TextView's CharSequence to String, so any spans are lost from the
     * returned value.
     */
    var text: String
        get() = mBinding.nameText.text.toString()
        set(value) {
            mBinding.nameText.text = value
            invalidate()
            requestLayout()
        }

    /**
     * The getter returns the color for the TextView's current drawable state, and the setter
     * replaces any color list with this single color.
     */
    var textColor: Int
        get() = mBinding.nameText.currentTextColor
        set(@ColorInt value) {
            mBinding.nameText.setTextColor(value)
            invalidate()
            requestLayout()
        }

    /**
     * Setting and reading in pixels gives back the same value (36 becomes 36f, then 36). If the
     * size was set elsewhere with a fraction, `toInt` truncates it, so 36.75px reads as 36.
     */
    var textSize: Int
        get() = mBinding.nameText.textSize.toInt()
        set(value) {
            mBinding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
            invalidate()
            requestLayout()
        }

    /**
     * A value of 0 is ignored, so this property cannot clear the font. Setting a font id and then
     * 0 leaves the old id reported and the old typeface in place. Whatever
     * `ResourceHelper.getTypeface` returns, including null, is passed straight to `setTypeface`.
     */
    var fontFamily: Int
        get() = fontFamilyRes
        set(value) {
            if (value != 0) {
                fontFamilyRes = value
                val typeface: Typeface? = ResourceHelper.getTypeface(value)
                mBinding.nameText.setTypeface(typeface)
                invalidate()
                requestLayout()
            }
        }

    companion object {}
}
