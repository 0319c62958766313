/*
 * A compound clickable view that inflates a layout holding an IconButton and a FupsTextView and
 * configures both from the IconButtonView styleable. Its setters keep a local copy of each value
 * and push it to the matching child. Clicks on the container and on both children land in onClick,
 * which hands the clicked view to the onClickListener lambda. Tags set on this view are copied to
 * both children, so a handler can read the tag from whichever child was clicked. The child
 * references are assigned only inside the attribute block of initViews, which runs when attrs is
 * non-null.
 */
package com.cyvorix.fups.core.view.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.view.FupsTextView

class IconButtonView : ConstraintLayout, View.OnClickListener {

    private lateinit var mIconButton: IconButton
    private lateinit var mTextView: FupsTextView
    private lateinit var mIconButtonView: ConstraintLayout
    private var progressValue: Float = 0F

    private var image: Drawable? = null


    private var iconText: String = ""

    private var avatarBackgroundColor: Int = 0
    private var textColor: Int = Color.BLACK
    private var iconFontPath: Int = 0


    private var iconTextColor: Int = Color.BLACK

    private var iconSize: Float = 0F

    private var viewState: Int = CircleImageView.defaultViewState

    /**
     * Assigning this replaces the label through FupsTextView's own titleKey handling.
     */
    var titleKey: String = String()
        set(value) {
            field = value
            mTextView.titleKey = field

            invalidate()
            requestLayout()
        }

    private var textSize: Int = 12


    private var text: String = ""

    /**
     * Receives the child or container that was actually clicked, not necessarily this view.
     */
    var onClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int

    ) : super(context, attrs, defStyleAttr) {

        initViews(context, attrs)

    }

    private fun initViews(context: Context, set: AttributeSet?) {
        // Attaching the inflated layout to this view lets the findViewById calls below search it.
        ViewGroup.inflate(context, R.layout.icon_button_view, this)

        set?.let {

            context.theme.obtainStyledAttributes(
                set,
                R.styleable.IconButtonView,
                0, 0
            ).apply {

                try {
                    // Every setter below dereferences these lateinit fields, so they must be bound
                    // before any of them runs.
                    mIconButton = findViewById(R.id.icon_button_view_icon_image)
                    mIconButtonView = findViewById(R.id.iconButtonView)
                    mTextView = findViewById(R.id.icon_button_view_text)

                    mIconButtonView.setOnClickListener(this@IconButtonView)
                    mIconButton.setOnClickListener(this@IconButtonView)
                    mTextView.setOnClickListener(this@IconButtonView)

                    image = getDrawable(R.styleable.IconButtonView_android_src)

                    iconText = getString(R.styleable.IconButtonView_iconText).orEmpty()

                    text = getString(R.styleable.IconButtonView_android_text).orEmpty()

                    progressValue = getFloat(R.styleable.IconButtonView_progressValue, 0F)

                    titleKey = getString(R.styleable.IconButtonView_titleKey).orEmpty()
                    // The titleKey setter above replaced the label, so the text goes in after it.
                    if (titleKey.isEmpty()) mTextView.text = text

                    // Text and icon colours default to white when the attributes are absent,
                    // replacing the black field initialisers.
                    textColor = getColor(R.styleable.IconButtonView_textColor, Color.WHITE)

                    iconTextColor = getColor(R.styleable.IconButtonView_iconTextColor, Color.WHITE)

                    // Pixel sizes read here are applied later with COMPLEX_UNIT_PX, so they are
                    // not scaled a second time.
                    iconSize = getDimensionPixelSize(
                        R.styleable.IconButtonView_iconSize,
                        20
                    ).toFloat()

                    avatarBackgroundColor =
                        getColor(R.styleable.IconButtonView_avatarBackgroundColor, 0xE53935)

                    textSize = getDimensionPixelSize(
                        R.styleable.IconButtonView_android_textSize,
                        12
                    )

                    viewState =
                        getInt(R.styleable.IconButtonView_viewState, CircleImageView.defaultViewState)

                    iconFontPath =
                        getResourceId(R.styleable.IconButtonView_iconFontPath, 0)


                    with(mTextView) {
                        background = ColorDrawable(Color.TRANSPARENT)

                        // Qualified with this@IconButtonView because inside with, textColor and
                        // textSize would resolve to the text view's own properties.
                        setTextColor(this@IconButtonView.textColor)
                        setTextSize(COMPLEX_UNIT_PX, this@IconButtonView.textSize.toFloat())
                    }

                    with(mIconButton) {
                        // Inside with, text refers to the icon button, not this view's private
                        // label text; iconFontPath goes through IconButton's setter, which ignores
                        // zero.
                        text = iconText
                        iconFontPath = this@IconButtonView.iconFontPath
                        setTextColor(iconTextColor)
                        setTextSize(COMPLEX_UNIT_PX, iconSize)
                        background = ColorDrawable(Color.TRANSPARENT)
                    }

                } finally {
                    recycle()
                }

            }

        }
    }

    fun setIconFontPath(iconFontPath: Int) {
        this.iconFontPath = iconFontPath
        mIconButton.iconFontPath = iconFontPath
        invalidate()
        requestLayout()
    }

    fun getIconFontPath(): Int = iconFontPath

    fun setIconSize(iconSize: Float) {
        this.iconSize = iconSize
        // The single-argument TextView.setTextSize reads the value as scaled pixels, whereas
        // getIconSize returns the button's size in pixels.
        getIconCircleImageView().setTextSize(iconSize)

        invalidate()
        requestLayout()
    }

    fun getIconSize(): Float = getIconCircleImageView().textSize

    fun setIconText(text: String) {
        iconText = text
        mIconButton.text = text

        invalidate()
        requestLayout()
    }

    fun getIconText(): String = iconText

    fun setIconTextColor(iconTextColor: Int) {
        this.iconTextColor = iconTextColor
        mIconButton.setTextColor(this.iconTextColor)

        invalidate()
        requestLayout()
    }

    fun getIconTextColor(): Int = iconTextColor

    fun setImage(image: Drawable?) {
        this.image = image
        invalidate()
        requestLayout()
    }

    fun getImage(): Drawable? = image

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        mTextView.setTextColor(this.textColor)

        invalidate()
        requestLayout()
    }

    fun setTextSize(textSize: Float) {
        // Stored truncated to Int; the same float goes to TextView.setTextSize, which treats it as
        // scaled pixels, so getTextSize may return a different pixel value.
        this.textSize = textSize.toInt()
        mTextView.setTextSize(textSize)
        invalidate()
        requestLayout()
    }

    fun getIconCircleImageView(): IconButton {
        return mIconButton
    }


    fun getTextColor(): Int =
        mTextView.currentTextColor


    fun getTextSize(): Float = mTextView.textSize

    override fun setTag(tag: Any?) {
        super.setTag(tag)
        mTextView.tag = tag
        mIconButton.tag = tag
    }

    override fun onClick(view: View?) {
        // A null view is dropped; otherwise the listener, if set, receives it.
        view?.let { onClickListener?.invoke(view) }
    }

}
