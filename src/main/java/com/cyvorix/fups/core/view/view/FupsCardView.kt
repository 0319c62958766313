/*
 * Builds a card widget that inflates FupsCardViewBinding into itself, keeps references to its
 * child views, and exposes public properties whose setters push a value onto a child view and then
 * call invalidate and requestLayout. At construction the init block runs setupViews, which binds
 * the children and, when XML attributes are given, reads the FupsCardView styleable through apply
 * helpers. Those helpers write the private backing fields directly and style the children,
 * bypassing the public setters. Clicks on the settings and copy buttons, and checked changes of
 * the switch, come back to this class as listener and are forwarded to the nullable
 * onSettingsPressed, onSensitiveDataPressed and onCheckedChanged callbacks. Setters that touch a
 * child view rely on setupViews having already assigned the lateinit references.
 */
package com.cyvorix.fups.core.view.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FupsCardViewBinding
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.button.IconButton
import com.cyvorix.fups.core.view.button.SwitchButton
import app.dateutil.layoutInflater
import app.dateutil.hide
import app.dateutil.show
import app.contacts.ShadowHelper
import app.contacts.ResourceHelper

public open class FupsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle), SwitchButton.CheckedChangeListener, View.OnClickListener {

    /**
     * Assigned once in setupViews, and every lateinit child reference below is taken from it.
     * Reading any of them before init completes throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FupsCardViewBinding

    private lateinit var fupsCardView: CardView
    private lateinit var backgroundLayout: ConstraintLayout
    private lateinit var iconButton: IconButton

    private lateinit var cardTextView: TextView

    private lateinit var cardNoTitleView: TextView
    private lateinit var cardOwnerFullNameView: TextView

    /**
     * Typed as FupsTextView rather than TextView because the switchButtonText setter writes its
     * titleKey, which only that class provides.
     */
    private lateinit var switchButtonTextView: FupsTextView
    private lateinit var freezeSwitch: SwitchButton
    private lateinit var cardDateView: TextView

    private lateinit var cardCvvLabel: TextView

    private lateinit var cardCvvValue: TextView

    private lateinit var visaLogo: ImageView

    private lateinit var settingsButton: IconButton

    private lateinit var freezeCardLayout: ConstraintLayout

    private lateinit var copyIconButton: IconButton

    /**
     * Read inside the onCheckedChanged override each time the switch changes, so a newly assigned
     * lambda applies from the next change on. A null value means changes are dropped.
     */
    var onCheckedChanged: ((SwitchButton, Boolean) -> Unit)? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Invoked from onClick when the clicked view's id is R.id.fupsCardViewIvSettings. While this
     * is null, such clicks do nothing.
     */
    var onSettingsPressed: ((View) -> Unit)? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * Invoked from onClick when the clicked view's id is R.id.fupsCardViewCopyIcon. While this is
     * null, such clicks do nothing.
     */
    var onSensitiveDataPressed: ((View) -> Unit)? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }


    /**
     * Holds a font resource id, and 0 is treated as "no font": it leaves both the stored value and
     * the typefaces untouched. Reading the styleable with default 0 therefore keeps whatever fonts
     * the layout set. Only cardTextView, cardNoTitleView and cardOwnerFullNameView receive the
     * typeface resolved by ResourceHelper.getTypeface.
     */
    var fontFamily: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                val typeface = ResourceHelper.getTypeface(value)
                cardTextView.typeface = typeface
                cardNoTitleView.typeface = typeface
                cardOwnerFullNameView.typeface = typeface
                invalidate()
                requestLayout()
            }
        }
    /**
     * Copied onto the inner card's cardElevation. In setupViews the value comes from
     * TypedArray.getDimension, so it is already in pixels.
     */
    var fupsCardViewElevation: Float = 0f
        set(value) {
            field = value
            fupsCardView.cardElevation = field
            invalidate()
            requestLayout()
        }

    /**
     * Copied onto the inner card's radius. When set from XML it is a pixel value read through
     * getDimension.
     */
    var fupsCardCornerRadius: Float = 0f
        set(value) {
            field = value
            fupsCardView.radius = field
            invalidate()
            requestLayout()
        }

    /**
     * The underscore-prefixed private fields back the public properties. The apply helpers write
     * these fields directly during setup, so XML styling skips the setters' invalidate and
     * requestLayout calls and goes straight to the child views.
     */
    private var _fupsCardViewBackground: Drawable? = null
    var fupsCardViewBackground: Drawable?
        get() = _fupsCardViewBackground
        set(value) {
            _fupsCardViewBackground = value
            // Assigning null clears the content container's background.
            backgroundLayout.background = _fupsCardViewBackground
            invalidate()
            requestLayout()
        }

    private var _cardNoTitle: String = ""
    var cardNoTitle: String
        get() = _cardNoTitle
        set(value) {
            _cardNoTitle = value
            cardNoTitleView.text = _cardNoTitle
            invalidate()
            requestLayout()
        }

    private var _cardNoTitleColor: Int = Color.WHITE
    var cardNoTitleColor: Int
        get() = _cardNoTitleColor
        set(value) {
            _cardNoTitleColor = value
            cardNoTitleView.setTextColor(_cardNoTitleColor)
            invalidate()
            requestLayout()
        }

    private var _cardNoTitleSize: Int = 12
    /**
     * The stored number is passed to setTextSize(Float), which TextView reads as scaled pixels
     * (sp). The XML path in applyCardNoTitle instead applies its size as raw pixels.
     */
    var cardNoTitleSize: Int
        get() = _cardNoTitleSize
        set(value) {
            _cardNoTitleSize = value
            cardNoTitleView.setTextSize(_cardNoTitleSize.toFloat())
            invalidate()
            requestLayout()
        }

    private var _cardNoTitleTextAllCaps: Boolean = false
    var cardNoTitleTextAllCaps: Boolean
        get() = _cardNoTitleTextAllCaps
        set(value) {
            _cardNoTitleTextAllCaps = value
            cardNoTitleView.isAllCaps = _cardNoTitleTextAllCaps
            invalidate()
            requestLayout()
        }

    private var _cardNoTitleVisibility: Boolean = true
    /**
     * true calls the show extension and false calls hide. The exact hidden state is whatever those
     * app.dateutil helpers set.
     */
    var cardNoTitleVisibility: Boolean
        get() = _cardNoTitleVisibility
        set(value) {
            _cardNoTitleVisibility = value
            if (value) cardNoTitleView.show() else cardNoTitleView.hide()
            invalidate()
            requestLayout()
        }
    private var _cardOwnerFullName: String = ""
    var cardOwnerFullName: String
        get() = _cardOwnerFullName
        set(value) {
            _cardOwnerFullName = value
            cardOwnerFullNameView.text = _cardOwnerFullName
            invalidate()
            requestLayout()
        }

    private var _cardOwnerFullNameColor: Int = Color.WHITE
    var cardOwnerFullNameColor: Int
        get() = _cardOwnerFullNameColor
        set(value) {
            _cardOwnerFullNameColor = value
            cardOwnerFullNameView.setTextColor(_cardOwnerFullNameColor)
            invalidate()
            requestLayout()
        }

    private var _cardOwnerFullNameSize: Int = 12
    var cardOwnerFullNameSize: Int
        get() = _cardOwnerFullNameSize
        set(value) {
            _cardOwnerFullNameSize = value
            cardOwnerFullNameView.setTextSize(_cardOwnerFullNameSize.toFloat())
            invalidate()
            requestLayout()
        }

    private var _cardOwnerFullNameTextAllCaps: Boolean = false
    var cardOwnerFullNameTextAllCaps: Boolean
        get() = _cardOwnerFullNameTextAllCaps
        set(value) {
            _cardOwnerFullNameTextAllCaps = value
            cardOwnerFullNameView.isAllCaps = _cardOwnerFullNameTextAllCaps
            invalidate()
            requestLayout()
        }

    private var _cardOwnerFullNameVisibility: Boolean = true
    /**
     * Same show/hide delegation as cardNoTitleVisibility, applied to the owner name view.
     */
    var cardOwnerFullNameVisibility: Boolean
        get() = _cardOwnerFullNameVisibility
        set(value) {
            _cardOwnerFullNameVisibility = value
            if (value) cardOwnerFullNameView.show() else cardOwnerFullNameView.hide()
            invalidate()
            requestLayout()
        }
    private var _cardText: String = ""
    var cardText: String
        get() = _cardText
        set(value) {
            _cardText = value
            cardTextView.text = _cardText
            invalidate()
            requestLayout()
        }

    private var _cardTextColor: Int = Color.WHITE
    var cardTextColor: Int
        get() = _cardTextColor
        set(value) {
            _cardTextColor = value
            cardTextView.setTextColor(_cardTextColor)
            invalidate()
            requestLayout()
        }

    private var _cardTextSize: Int = 12
    var cardTextSize: Int
        get() = _cardTextSize
        set(value) {
            _cardTextSize = value
            cardTextView.setTextSize(_cardTextSize.toFloat())
            invalidate()
            requestLayout()
        }

    private var _cardTextAllCaps: Boolean = false
    var cardTextAllCaps: Boolean
        get() = _cardTextAllCaps
        set(value) {
            _cardTextAllCaps = value
            cardTextView.isAllCaps = _cardTextAllCaps
            invalidate()
            requestLayout()
        }

    private var _cardTextVisibility: Boolean = true
    /**
     * Same show/hide delegation, applied to cardTextView.
     */
    var cardTextVisibility: Boolean
        get() = _cardTextVisibility
        set(value) {
            _cardTextVisibility = value
            if (value) cardTextView.show() else cardTextView.hide()
            invalidate()
            requestLayout()
        }
    private var _iconText = ""
    var iconText: String
        get() = _iconText
        set(value) {
            _iconText = value
            iconButton.text = _iconText
            invalidate()
            requestLayout()
        }
    private var _iconFontPath: Int = 0
    /**
     * Forwarded as a resource id to IconButton.iconFontPath. How it is resolved is decided by
     * IconButton.
     */
    var iconFontPath: Int
        get() = _iconFontPath
        set(value) {
            _iconFontPath = value
            iconButton.iconFontPath = _iconFontPath
            invalidate()
            requestLayout()
        }
    private var _iconTextColor: Int = Color.WHITE
    var iconTextColor: Int
        get() = _iconTextColor
        set(value) {
            _iconTextColor = value
            iconButton.setTextColor(_iconTextColor)
            invalidate()
            requestLayout()
        }

    private var _iconTextSize: Int = 12
    var iconTextSize: Int
        get() = _iconTextSize
        set(value) {
            _iconTextSize = value
            iconButton.setTextSize(_iconTextSize.toFloat())
            invalidate()
            requestLayout()
        }

    private var _iconVisibility: Boolean = true
    /**
     * Shows or hides the primary icon button only. The settings and copy buttons have their own
     * visibility properties.
     */
    var iconVisibility: Boolean
        get() = _iconVisibility
        set(value) {
            _iconVisibility = value
            if (value) iconButton.show() else iconButton.hide()
            invalidate()
            requestLayout()
        }
    private var _producerLogo: Drawable? = null
    var producerLogo: Drawable?
        get() = _producerLogo
        set(value) {
            _producerLogo = value
            visaLogo.setImageDrawable(_producerLogo)
            invalidate()
            requestLayout()
        }

    /**
     * Starts at LayoutParams.WRAP_CONTENT. The setter mutates the logo's existing layoutParams in
     * place, and the following requestLayout is what makes the new size take effect on the next
     * layout pass.
     */
    private var _producerLogoHeight: Int = LayoutParams.WRAP_CONTENT
    var producerLogoHeight: Int
        get() = _producerLogoHeight
        set(value) {
            _producerLogoHeight = value
            visaLogo.layoutParams.height = _producerLogoHeight
            invalidate()
            requestLayout()
        }

    private var _producerLogoVisibility: Boolean = true
    var producerLogoVisibility: Boolean
        get() = _producerLogoVisibility
        set(value) {
            _producerLogoVisibility = value
            if (value) visaLogo.show() else visaLogo.hide()
            invalidate()
            requestLayout()
        }

    private var _producerLogoWidth: Int = LayoutParams.WRAP_CONTENT
    /**
     * Mutates the logo's layoutParams width in place, in the same way as producerLogoHeight. It
     * needs requestLayout to be applied.
     */
    var producerLogoWidth: Int
        get() = _producerLogoWidth
        set(value) {
            _producerLogoWidth = value
            visaLogo.layoutParams.width = _producerLogoWidth
            invalidate()
            requestLayout()
        }
    private var _rightCornerIcon = ""
    /**
     * Text shown on settingsButton, the same button whose clicks reach onSettingsPressed through
     * onClick.
     */
    var rightCornerIcon: String
        get() = _rightCornerIcon
        set(value) {
            _rightCornerIcon = value
            settingsButton.text = _rightCornerIcon
            invalidate()
            requestLayout()
        }
    private var _rightCornerIconColor: Int = Color.WHITE
    var rightCornerIconColor: Int
        get() = _rightCornerIconColor
        set(value) {
            _rightCornerIconColor = value
            settingsButton.setTextColor(_rightCornerIconColor)
            invalidate()
            requestLayout()
        }
    private var _rightCornerIconFontPath: Int = 0
    /**
     * Forwarded as a resource id to settingsButton's iconFontPath, mirroring iconFontPath for the
     * primary button.
     */
    var rightCornerIconFontPath: Int
        get() = _rightCornerIconFontPath
        set(value) {
            _rightCornerIconFontPath = value
            settingsButton.iconFontPath = _rightCornerIconFontPath
            invalidate()
            requestLayout()
        }
    private var _rightCornerIconSize: Int = 12
    var rightCornerIconSize: Int
        get() = _rightCornerIconSize
        set(value) {
            _rightCornerIconSize = value
            settingsButton.setTextSize(_rightCornerIconSize.toFloat())
            invalidate()
            requestLayout()
        }
    private var _rightCornerIconVisibility: Boolean = true
    var rightCornerIconVisibility: Boolean
        get() = _rightCornerIconVisibility
        set(value) {
            _rightCornerIconVisibility = value
            if (value) settingsButton.show() else settingsButton.hide()
            invalidate()
            requestLayout()
        }

    private var _switchButtonText: String = ""
    var switchButtonText: String
        get() = _switchButtonText
        set(value) {
            _switchButtonText = value
            switchButtonTextView.titleKey = _switchButtonText
            invalidate()
            requestLayout()
        }

    private var _switchButtonTextColor: Int = Color.WHITE
    var switchButtonTextColor: Int
        get() = _switchButtonTextColor
        set(value) {
            _switchButtonTextColor = value
            switchButtonTextView.setTextColor(_switchButtonTextColor)
            invalidate()
            requestLayout()
        }

    private var _switchButtonTextSize: Int = 12
    var switchButtonTextSize: Int
        get() = _switchButtonTextSize
        set(value) {
            _switchButtonTextSize = value
            switchButtonTextView.setTextSize(_switchButtonTextSize.toFloat())
            invalidate()
            requestLayout()
        }

    private var _switchButtonTextAllCaps: Boolean = false
    var switchButtonTextAllCaps: Boolean
        get() = _switchButtonTextAllCaps
        set(value) {
            _switchButtonTextAllCaps = value
            switchButtonTextView.isAllCaps = _switchButtonTextAllCaps
            invalidate()
            requestLayout()
        }

    private var _switchButtonVisibility: Boolean = true
    /**
     * Moves the switch and its label together. This property cannot show one without the other.
     */
    var switchButtonVisibility: Boolean
        get() = _switchButtonVisibility
        set(value) {
            _switchButtonVisibility = value
            if (value) {
                freezeSwitch.show()
                switchButtonTextView.show()
            } else {
                freezeSwitch.hide()
                switchButtonTextView.hide()
            }
            invalidate()
            requestLayout()
        }

    /**
     * The initializer stores "" without running this setter, so at start the date view's
     * visibility comes from the layout. After that, an empty string hides the view and any other
     * string shows it: setting "x" shows it, and setting "" later hides it again.
     */
    var cardDate: String = ""
        set(value) {
            field = value
            cardDateView.text = field
            if (field.isEmpty()) cardDateView.hide() else cardDateView.show()
            invalidate()
            requestLayout()
        }

    /**
     * The text goes only to the value view, and the label keeps its layout text. Both views are
     * shown for any non-empty string, for example "123", and both are hidden for "".
     */
    var cardCvv: String = ""
        set(value) {
            field = value
            cardCvvValue.text = field
            if (field.isEmpty()) {
                cardCvvLabel.hide()
                cardCvvValue.hide()
            } else {
                cardCvvLabel.show()
                cardCvvValue.show()
            }
            invalidate()
            requestLayout()
        }

    /**
     * Sets the copy button's text. Its clicks reach onSensitiveDataPressed only once
     * applyRightCornerIcon has registered this view as the button's click listener.
     */
    var cardCopyIcon: String = ""
        set(value) {
            field = value
            copyIconButton.text = field
            invalidate()
            requestLayout()
        }

    /**
     * Like cardDate, the initial true is not pushed to the button, so the button starts with its
     * layout visibility until this is assigned.
     */
    var cardCopyIconVisibility: Boolean = true
        set(value) {
            field = value
            if (field) copyIconButton.show() else copyIconButton.hide()
            invalidate()
            requestLayout()
        }

    /**
     * true makes freezeCardLayout VISIBLE, and false makes it GONE so it takes no layout space.
     * The initial false is not applied until the setter runs.
     */
    var frozenCard: Boolean = false
        set(value) {
            field = value
            val visibility = if (field) View.VISIBLE else View.GONE
            freezeCardLayout.visibility = visibility
            invalidate()
            requestLayout()
        }

    /**
     * Declared after every property, so all initializers have run before setupViews. setupViews
     * sees the default backing values and may overwrite them.
     */
    init {
        setupViews(context, attrs)
    }

    /**
     * Inflates and caches the children, registers the switch listener, then reads styled
     * attributes only when attrs is non-null. With null attrs the backing fields keep their
     * initializer values and the children keep their layout state. No click listener is set on
     * settingsButton or copyIconButton in that case, because those registrations live in
     * applyRightCornerIcon.
     */
    private fun setupViews(context: Context, attrs: AttributeSet?) {

        // attachToRoot true adds the inflated views as children of this CardView. layoutInflater
        // is an extension from app.dateutil.
        binding = FupsCardViewBinding.inflate(this.layoutInflater, this, true)

        fupsCardView = binding.card
        backgroundLayout = binding.contentContainer
        iconButton = binding.primaryButton
        cardTextView = binding.textView6
        cardNoTitleView = binding.textView4
        cardOwnerFullNameView = binding.textView5
        switchButtonTextView = binding.valueText
        freezeSwitch = binding.switchButton
        // Registered outside the attrs check, so switch changes always reach the onCheckedChanged
        // override whether or not XML attributes were supplied.
        freezeSwitch.setOnCheckedChangeListener(this)
        copyIconButton = binding.closeButton
        cardDateView = binding.textView3
        cardCvvLabel = binding.textView1
        cardCvvValue = binding.textView2
        visaLogo = binding.image
        settingsButton = binding.secondaryButton
        freezeCardLayout = binding.root

        if (attrs != null) {
            // With defStyleAttr 0 and defStyleRes FupsCardViewDefaultStyle, each value comes from
            // attrs first, then from that style, and finally from the default passed to the
            // individual getter.
            context.theme
                .obtainStyledAttributes(
                    attrs, R.styleable.FupsCardView, 0, R.style.FupsCardViewDefaultStyle
                ).apply {
                    try {
                        // Goes through the public setter, unlike the apply helpers. A non-zero id
                        // sets typefaces at once, while a missing attribute yields 0 and is
                        // ignored.
                        fontFamily = getResourceId(R.styleable.FupsCardView_fontName, 0)
                        // Also routed through public setters, which copy the pixel values onto
                        // fupsCardView.
                        fupsCardViewElevation =
                            getDimension(R.styleable.FupsCardView_fupsCardViewElevation, 0f)
                        fupsCardCornerRadius =
                            getDimension(R.styleable.FupsCardView_fupsCardCornerRadius, 0f)
                        // The helpers run in this order. Each reads its own attributes and styles
                        // its own children, and applyRightCornerIcon additionally wires the click
                        // listeners for the settings and copy buttons.
                        applyBackground(this)
                        applyIconText(this)
                        applyCardText(this)
                        applyCardNoTitle(this)
                        applyCardOwnerFullName(this)
                        applySwitchButton(this)
                        applyProducerLogo(this)
                        applyRightCornerIcon(this)
                        // Inside apply the receiver is the TypedArray, which has no such
                        // properties, so these resolve to this view's clipChildren and
                        // clipToPadding. That lets children draw outside its bounds and padding.
                        clipChildren = false
                        clipToPadding = false
                    } finally {
                        // finally recycles the TypedArray even if a getter above throws, returning
                        // it to the framework for reuse.
                        recycle()
                    }
                }
        }
    }

    /**
     * The card background
     */
    private fun applyBackground(attributes: TypedArray) {
        // getDrawable returns null when neither attrs nor the default style defines the attribute.
        // A null background is then set, clearing any background the layout gave the container.
        _fupsCardViewBackground = attributes.getDrawable(
            R.styleable.FupsCardView_fupsCardViewBackground
        )
        backgroundLayout.setBackgroundDrawable(_fupsCardViewBackground)
    }

    private fun applyCardNoTitle(attributes: TypedArray) {
        // orEmpty turns a missing string into "", so the non-null backing field always holds a
        // String.
        _cardNoTitle = attributes.getString(R.styleable.FupsCardView_cardNoTitle).orEmpty()
        _cardNoTitleColor =
            attributes.getColor(R.styleable.FupsCardView_cardNoTitleColor, Color.WHITE)
        // getDimensionPixelSize converts the dimension to whole pixels: 14sp at a scaled density
        // of 2.0 gives 28. The fallback 12 is taken as 12 pixels as it stands.
        _cardNoTitleSize =
            attributes.getDimensionPixelSize(R.styleable.FupsCardView_cardNoTitleSize, 12)
        _cardNoTitleVisibility = attributes.getBoolean(R.styleable.FupsCardView_cardNoTitleVisibility, true)
        _cardNoTitleTextAllCaps = attributes.getBoolean(R.styleable.FupsCardView_cardNoTitleTextAllCaps, false)

        cardNoTitleView.text = _cardNoTitle
        cardNoTitleView.setTextColor(_cardNoTitleColor)
        // COMPLEX_UNIT_PX applies the pixel count unchanged, so the size read above is not scaled
        // a second time.
        cardNoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _cardNoTitleSize.toFloat())
        cardNoTitleView.isAllCaps = _cardNoTitleTextAllCaps


        if (_cardNoTitleVisibility) cardNoTitleView.show() else cardNoTitleView.hide()
    }
    private fun applyCardOwnerFullName(attributes: TypedArray) {
        // Follows the same read-then-apply pattern as applyCardNoTitle, for the owner name view.
        // Sizes are read in pixels and applied with COMPLEX_UNIT_PX.
        _cardOwnerFullName = attributes.getString(R.styleable.FupsCardView_cardOwnerFullName).orEmpty()
        _cardOwnerFullNameColor =
            attributes.getColor(R.styleable.FupsCardView_cardOwnerFullNameColor, Color.WHITE)
        _cardOwnerFullNameSize =
            attributes.getDimensionPixelSize(R.styleable.FupsCardView_cardOwnerFullNameSize, 12)
        _cardOwnerFullNameVisibility = attributes.getBoolean(R.styleable.FupsCardView_cardOwnerFullNameVisibility, true)
        _cardOwnerFullNameTextAllCaps = attributes.getBoolean(R.styleable.FupsCardView_cardOwnerFullNameTextAllCaps, false)

        cardOwnerFullNameView.text = _cardOwnerFullName
        cardOwnerFullNameView.setTextColor(_cardOwnerFullNameColor)
        cardOwnerFullNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _cardOwnerFullNameSize.toFloat())
        cardOwnerFullNameView.isAllCaps = _cardOwnerFullNameTextAllCaps


        if (_cardOwnerFullNameVisibility) cardOwnerFullNameView.show() else cardOwnerFullNameView.hide()
    }
    private fun applyCardText(attributes: TypedArray) {
        // Same pattern again for cardTextView: string, color, pixel size, visibility and all-caps
        // are read first, then pushed to the view.
        _cardText = attributes.getString(R.styleable.FupsCardView_cardText).orEmpty()
        _cardTextColor =
            attributes.getColor(R.styleable.FupsCardView_cardTextColor, Color.WHITE)
        _cardTextSize =
            attributes.getDimensionPixelSize(R.styleable.FupsCardView_cardTextSize, 12)
        _cardTextVisibility = attributes.getBoolean(R.styleable.FupsCardView_cardTextVisibility, true)
        _cardTextAllCaps = attributes.getBoolean(R.styleable.FupsCardView_cardTextAllCaps, false)

        cardTextView.text = _cardText
        cardTextView.setTextColor(_cardTextColor)
        cardTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _cardTextSize.toFloat())
        cardTextView.isAllCaps = _cardTextAllCaps


        if (_cardTextVisibility) cardTextView.show() else cardTextView.hide()
    }
    private fun applyIconText(attributes: TypedArray) {
        // Reads text, font id, color, pixel size and visibility for the primary icon button. No
        // all-caps attribute is read for it.
        _iconText = attributes.getString(R.styleable.FupsCardView_iconText).orEmpty()
        _iconFontPath = attributes.getResourceId(R.styleable.FupsCardView_iconFontPath, 0)
        _iconTextColor = attributes.getColor(R.styleable.FupsCardView_iconTextColor, Color.WHITE)
        _iconTextSize = attributes.getDimensionPixelSize(R.styleable.FupsCardView_iconTextSize, 12)
        _iconVisibility = attributes.getBoolean(R.styleable.FupsCardView_iconVisibility, true)


        iconButton.text = _iconText
        iconButton.iconFontPath = _iconFontPath
        iconButton.setTextColor(_iconTextColor)
        iconButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, _iconTextSize.toFloat())


        if (_iconVisibility) iconButton.show() else iconButton.hide()
    }
    private fun applyProducerLogo(attributes: TypedArray) {
        // getDrawable yields null when the attribute is unset anywhere, which leaves the logo
        // without a drawable.
        _producerLogo = attributes.getDrawable(R.styleable.FupsCardView_producerLogo)
        _producerLogoVisibility = attributes.getBoolean(R.styleable.FupsCardView_producerLogoVisibility, true)
        _producerLogoWidth = attributes.getDimensionPixelSize(R.styleable.FupsCardView_producerWidth, -2)
        _producerLogoHeight = attributes.getDimensionPixelSize(R.styleable.FupsCardView_producerHeight, -2)

        visaLogo.setBackground(_producerLogo)
        visaLogo.layoutParams.width = ShadowHelper.dpToPxByDensity(40)
        visaLogo.layoutParams.height = ShadowHelper.dpToPxByDensity(13)


        if (_producerLogoVisibility) visaLogo.show() else visaLogo.hide()
    }
    /**
     * Besides styling settingsButton, this helper registers this view as the click listener for
     * both settingsButton and copyIconButton. onClick then routes their clicks by view id.
     */
    private fun applyRightCornerIcon(attributes: TypedArray) {
        _rightCornerIcon = attributes.getString(R.styleable.FupsCardView_rightCornerIcon).orEmpty()
        _rightCornerIconFontPath = attributes.getResourceId(R.styleable.FupsCardView_rightCornerIconFontPath, 0)
        _rightCornerIconColor = attributes.getColor(R.styleable.FupsCardView_rightCornerIconColor, Color.WHITE)
        _rightCornerIconSize = attributes.getDimensionPixelSize(R.styleable.FupsCardView_rightCornerIconSize, 12)
        _rightCornerIconVisibility = attributes.getBoolean(R.styleable.FupsCardView_rightCornerIconVisibility, true)

        settingsButton.text = _rightCornerIcon
        settingsButton.iconFontPath = _rightCornerIconFontPath
        settingsButton.setTextColor(_rightCornerIconColor)
        settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, _rightCornerIconSize.toFloat())
        settingsButton.setOnClickListener(this)

        copyIconButton.setOnClickListener(this)


        if (_rightCornerIconVisibility) settingsButton.show() else settingsButton.hide()
    }
    private fun applySwitchButton(attributes: TypedArray) {
        // Reads the label attributes in the same way as the text helpers. The visibility flag then
        // drives both the label and the switch together, as the switchButtonVisibility setter
        // does.
        _switchButtonText = attributes.getString(R.styleable.FupsCardView_switchButtonText).orEmpty()
        _switchButtonTextColor = attributes.getColor(R.styleable.FupsCardView_switchButtonTextColor, Color.WHITE)
        _switchButtonTextSize = attributes.getDimensionPixelSize(R.styleable.FupsCardView_switchButtonTextSize, 12)
        _switchButtonVisibility = attributes.getBoolean(R.styleable.FupsCardView_switchButtonVisibility, true)
        _switchButtonTextAllCaps = attributes.getBoolean(R.styleable.FupsCardView_switchButtonTextAllCaps, false)

        switchButtonTextView.text = _switchButtonText
        switchButtonTextView.setTextColor(_switchButtonTextColor)
        switchButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _switchButtonTextSize.toFloat())
        switchButtonTextView.isAllCaps = _switchButtonTextAllCaps


        if (_switchButtonVisibility) {
            switchButtonTextView.show()
            freezeSwitch.show()
        } else {
            switchButtonTextView.hide()
            freezeSwitch.hide()
        }
    }

    /**
     * Dispatches on the clicked view's id. Ids other than the two matched fall through the when
     * with no action, and each callback is skipped while it is null.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fupsCardViewIvSettings -> onSettingsPressed?.invoke(v)
            R.id.fupsCardViewCopyIcon -> onSensitiveDataPressed?.invoke(v)
        }
    }

    /**
     * The bare onCheckedChanged inside this method resolves to the lambda property rather than
     * this function, so the event is forwarded to the caller's callback instead of recursing.
     */
    override fun onCheckedChanged(button: SwitchButton?, status: Boolean) {
        onCheckedChanged?.invoke(button!!, status)
    }

    companion object

}
