/*
 * Provides a text field view that inflates either a single-line layout or a multiline layout with
 * a separate hint label, and drives a Material autocomplete input inside a TextInputLayout.
 * Construction calls initView, which picks the layout from the lines attribute, binds the child
 * views, adds an internal text watcher and then pushes every styled attribute through the public
 * property setters. The end icon is set up afterwards on a posted pass. The restriction flags, max
 * length and input type each rebuild the whole input filter chain through updateFilters. On a
 * date-type input, gaining focus opens a date picker, and the chosen date is written back as
 * formatted text. Text changes fan out to the data-binding listener, the clear icon state and the
 * caller's callbacks.
 */
package com.cyvorix.fups.core.view.input

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.LocaleList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Layout
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.InverseBindingListener
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.base.DialogDismissNotifierInterface
import com.cyvorix.fups.core.enums.FupsTextStyle
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.view.widget.IconTextDrawable
import app.binding.TextInputEditTextBinding
import app.binding.TextInputMultilineBinding
import app.contacts.LocaleHelper
import app.contacts.ResourceHelper
import app.dateutil.clearEditTextFocus
import app.dateutil.layoutInflater
import app.dateutil.hide
import app.dateutil.DateUtils
import app.dateutil.requestFocusAndShowKeyboard
import app.dateutil.setPaddingDp
import app.dateutil.show
import app.dateutil.stripHashes
import app.dateutil.uppercaseLocale
import app.dialog2.DatePickerDialogFragment
import java.nio.charset.Charset
import java.util.Date

/**
 * Listens to focus events of its own inner input, and receives dates from the picker it opens. The
 * context it is created with must be a FupsHost for that picker to be shown.
 */
open class FupsInputText : ConstraintLayout, View.OnFocusChangeListener,
    DatePickerDialogFragment.DateSelectionListener {

    /**
     * Caller callback for focus changes of the inner input. It is called from onFocusChange, and
     * also with false when the text reaches maxLength, although focus has not moved in that case.
     */
    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null
        set(value) {
            field = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Called when the custom info end icon is tapped; it is wired only when infoEndIconVisible is
     * true at the time setupEndIcon runs.
     */
    var onEndIconClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Notified after every text change, so a two-way data binding can read inputText back.
     */
    var inputTextInverseBindingListener: InverseBindingListener? = null

    /**
     * Null until it is set from attributes; updateBackground treats null like false and uses the
     * plain background.
     */
    private var inputFilledBackgroundValue: Boolean? = null
    private var imeOptionsValue: Int = EditorInfo.IME_NULL
    private lateinit var mContext: Context

    private lateinit var mView: View

    /**
     * Fixed in initView from the lines attribute. It selects the layout, keeps newlines allowed by
     * the filters and makes inputType go through setRawInputType.
     */
    private var multiline = false
    private var latinRestrictFlag: Boolean = false
    private var specialCharacterRestrictFlag: Boolean = false
    private var fontPathValue: Int = 0
    private var inputTextAllCapsFlag: Boolean = false
    private var inputTypeValue: Int = 0
    private var inputReadOnlyFlag: Boolean = false
    private var maxLengthValue: Int = 0
    private var minDateField: Date? = null
    private var maxDateField: Date? = null
    private var yearFirstField: Boolean = false
    /**
     * True only while the inputText setter moves focus itself, so that onFocusChange ignores those
     * transitions.
     */
    private var suppressFocus: Boolean = false

    /**
     * Child views are bound in initView from whichever layout was inflated; every setter below
     * touches them, so none may run before binding.
     */
    internal lateinit var fupsTextInputEditTextLayoutInput: MaterialAutoCompleteTextView
    internal lateinit var fupsTextInputEditTextLayoutTilInput: TextInputLayout
    internal lateinit var fupsTextInputEditTextLayoutErrorContainer: LinearLayout
    internal lateinit var fupsTextInputEditTextLayoutErrorMessage: FupsTextView
    /**
     * Exists only in the multiline layout and is null in the single-line one, so every use goes
     * through a null check.
     */
    internal var fupsTextInputEditTextLayoutMultilineHint: AppCompatTextView? = null

    var onTextChangeListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            this.invalidate()
            this.requestLayout()
        }

    var onCompleteListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * The true default holds only until applyAttributes replaces it with the styled value, whose
     * own default is false.
     */
    private var emojiRestrictFlag = true
    private var textStyleValue = defaultTextStyle
    private var linesValue: Int = 1
    private var titleKeyVisibilityValue: Boolean = true
    private var titleKeyTextColorValue: Int = Color.WHITE
    private var inputTextColorValue: Int = Color.WHITE
    private var inputTextSizeValue: Int = 14
    private var titleKeyValue: String = ""
    private var inputPaddingStartValue: Int = 14
    private var inputPaddingEndValue: Int = 14

    /**
     * Built on first use. It is attached to the input only while the input type has the
     * email-address variation, and the single-line text watcher fills it with prefix@domain
     * suggestions.
     */
    private val emailArrayAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            context,
            R.layout.email_spinner_item
        )
    }

    /**
     * setupEndIcon picks the end icon mode from these three flags; updateClearIcon also reads
     * infoEndIconVisible on each call.
     */
    private var infoEndIconVisibleValue: Boolean = true
    private var passwordToggleEnabledValue: Boolean = true
    private var clearTextIconVisibleValue: Boolean = true
    private var errorMessageText: String = ""
    private var backgroundResourceValue: Int = R.drawable.rounded_edittext
    private var filledBackgroundResourceValue: Int = R.drawable.rounded_filled_edittext
    private var showSoftInputOnFocusValue: Boolean = true
    /**
     * These are the values the public getters return; each setter writes both this copy and the
     * matching field that the date picker reads.
     */
    private var minDateValue: Date? = minDateField
    private var maxDateValue: Date? = maxDateField
    private var yearFirstValue: Boolean = yearFirstField

    /**
     * This is created on first use by the Latin filter. It uses ISO-8859-9 where the platform
     * supports it and UTF-16 otherwise.
     */
    private val latinEncoder by lazy {
        val charset =
            if (Charset.isSupported("iso-8859-9")) charset("iso-8859-9") else Charsets.UTF_16
        charset.newEncoder()
    }

    /**
     * Delegates with a default style of 0; all setup runs through initView.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context, attrs)
    }

    /**
     * Opens the picker only when the input class is datetime; for any other class it does nothing.
     */
    private fun showDatePicker() {
        if (inputType and InputType.TYPE_CLASS_DATETIME == InputType.TYPE_CLASS_DATETIME) {
            val dialogFragment = DatePickerDialogFragment.newInstance(this)
            // On dismissal, focus is cleared on a posted pass, so the field ends up unfocused and
            // a later focus gain opens the picker again through onFocusChange.
            dialogFragment.setDismissNotifier(
                object : DialogDismissNotifierInterface {
                    override fun onDismissed() {
                        mView.post {
                            clearFocus()
                        }
                    }
                })
            dialogFragment.setAutoConfirm(yearFirstField)

            // The limits are passed only when they are set; null leaves the picker's own bounds.
            minDateField?.let {
                dialogFragment.setMinDate2(it)
            }
            maxDateField?.let {
                dialogFragment.setMaxDate2(it)
            }

            // Starts the picker on the date that the current text parses to; when parsing gives
            // null, the picker keeps its own default.
            valueAsDate?.let {
                dialogFragment.setSelectedDate(it)
            }

            // The context must implement FupsHost; any other context makes this cast throw a
            // ClassCastException.
            val activity = (context as FupsHost)
            dialogFragment.show(activity.hostFragmentManager, "BaseDialog")
        }
    }

    /**
     * Resets only the visible error: it empties the message, hides the message container, restores
     * the normal background and re-evaluates the multiline hint. The stored errorMessage text is
     * left as it was.
     */
    private fun clearErrorState() {
        fupsTextInputEditTextLayoutErrorMessage.titleKey = ""
        fupsTextInputEditTextLayoutErrorContainer.hide()
        updateBackground()
        updateMultilineHint()
    }

    /**
     * Pushes each styled attribute through its public setter, so each one also updates the child
     * views. Order matters here. The restriction flags, inputType and maxLength each rebuild the
     * filter list, and the last rebuild reflects all of them. errorMessage runs after
     * inputFilledBackground, so an empty message restores the chosen background and a non-empty
     * one overrides it.
     */
    private fun applyAttributes(
        typedArray: TypedArray,
        attributeSet: AttributeSet
    ) {
        inputTextStyle = typedArray.getResourceId(
            R.styleable.TextInputEditText_inputTextStyle,
            defaultTextStyle
        )

        // The attribute defaults for the end icon flags are false, which replaces the true field
        // defaults.
        infoEndIconVisible = typedArray.getBoolean(
            R.styleable.TextInputEditText_isInfoEndIconVisible,
            false
        )

        clearTextIconVisible = typedArray.getBoolean(
            R.styleable.TextInputEditText_isClearTextIconVisible,
            false
        )

        inputFilledBackground = typedArray.getBoolean(
            R.styleable.TextInputEditText_isInputFilledBackground,
            true
        )

        passwordToggleEnabled = typedArray.getBoolean(
            R.styleable.TextInputEditText_passwordToggleEnabled,
            false
        )

        inputTextColor = typedArray.getColor(
            R.styleable.TextInputEditText_inputColor,
            Color.WHITE
        )

        inputTextSize = typedArray.getDimensionPixelSize(
            R.styleable.TextInputEditText_inputSize,
            14
        )

        inputPaddingStart = typedArray.getDimensionPixelSize(
            R.styleable.TextInputEditText_inputPaddingStart,
            14
        )

        inputPaddingEnd = typedArray.getDimensionPixelSize(
            R.styleable.TextInputEditText_inputPaddingEnd,
            14
        )

        inputTextAllCaps = typedArray.getBoolean(
            R.styleable.TextInputEditText_inputTextAllCaps,
            false
        )

        inputReadOnly = typedArray.getBoolean(
            R.styleable.TextInputEditText_isInputReadOnly,
            false
        )

        emojiRestrict = typedArray.getBoolean(
            R.styleable.TextInputEditText_isEmojiRestrict,
            false
        )

        latinRestrict = typedArray.getBoolean(
            R.styleable.TextInputEditText_isLatinRestrict,
            false
        )

        specialCharacterRestrict = typedArray.getBoolean(
            R.styleable.TextInputEditText_isSpecialCharacterRestrict,
            false
        )

        // Goes through the inputText setter, which briefly focuses the input with focus handling
        // suppressed.
        inputText = typedArray.getString(R.styleable.TextInputEditText_inputText) ?: ""

        errorMessage = typedArray.getString(R.styleable.TextInputEditText_errorMessage) ?: ""

        // A missing inputType gives 0, which matches no class or variation check below, so neither
        // the date picker nor the email helper is used.
        inputType = typedArray.getInteger(
            R.styleable.TextInputEditText_android_inputType,
            0
        )

        showSoftInputOnFocus = typedArray.getBoolean(
            R.styleable.TextInputEditText_showSoftInputOnFocus,
            true
        )

        maxLength = typedArray.getInteger(
            R.styleable.TextInputEditText_android_maxLength,
            0
        )

        // These flags are read from the raw attribute set in the android namespace rather than
        // from the styled array, and each is true when the attribute is absent.
        inputFocusable = attributeSet.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "focusable",
            true
        )

        inputFocusableInTouchMode = attributeSet.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "focusableInTouchMode",
            true
        )

        inputLongClickable = attributeSet.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "longClickable",
            true
        )

        inputClickable = attributeSet.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "clickable",
            true
        )

        cursorVisible = attributeSet.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "cursorVisible",
            true
        )

        imeOptions = attributeSet.getAttributeIntValue(
            "http://schemas.android.com/apk/res/android",
            "imeOptions",
            EditorInfo.IME_NULL
        )

        // lines is applied last; a value of 1 or less only hides the multiline hint.
        lines = typedArray.getInteger(
            R.styleable.TextInputEditText_lines,
            1
        )

        // setupEndIcon assigns this again; both assignments route the input's focus events to
        // onFocusChange.
        fupsTextInputEditTextLayoutInput.onFocusChangeListener = this
        // The Done action drops focus from the input and consumes the event; any other action
        // returns false, so the default handling still runs.
        fupsTextInputEditTextLayoutInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        clearInputFocus()
                        return true
                    }
                    else -> {
                    }
                }
                return false
            }
        });

    }

    /**
     * Applies the font, hint visibility, hint color and hint text. It runs before applyAttributes,
     * so the inputTextStyle applied there starts from this font's typeface.
     */
    private fun applyTitleAttributes(
        typedArray: TypedArray,
        attributeSet: AttributeSet
    ) {
        // A value of 0 is ignored by the fontPath setter, which keeps the layout's default
        // typeface.
        fontPath = typedArray.getResourceId(R.styleable.TextInputEditText_fontPath, 0)

        titleKeyVisibility =
            typedArray.getBoolean(R.styleable.TextInputEditText_isHintEnabled, true)

        titleKeyTextColor = typedArray.getColor(R.styleable.TextInputEditText_titleColor, Color.WHITE)

        titleKey = typedArray.getString(R.styleable.TextInputEditText_titleKey).orEmpty()
    }

    /**
     * Chooses a single end icon mode. Info takes priority over the password toggle, and the toggle
     * over clear text; for example, info false, toggle true and clear true gives the password
     * toggle.
     */
    private fun setupEndIcon() {
        val endIconMode = when {
            infoEndIconVisible -> TextInputLayout.END_ICON_CUSTOM
            passwordToggleEnabled -> TextInputLayout.END_ICON_PASSWORD_TOGGLE
            clearTextIconVisible -> TextInputLayout.END_ICON_CLEAR_TEXT
            else -> TextInputLayout.END_ICON_NONE
        }

        fupsTextInputEditTextLayoutTilInput.endIconMode = endIconMode

        // Sets this view again as the input's focus listener.
        fupsTextInputEditTextLayoutInput.onFocusChangeListener = this

        // The info icon is a text glyph drawn in the icon font and is made visible here. The
        // visibility of the other modes is then driven by updateClearIcon.
        if (infoEndIconVisible) {

            val iconDrawable = IconTextDrawable(context).apply {
                typeface = ResourceHelper.getTypeface(R.font.icon)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(R.dimen.textSizeDpi22))
                setAlignment(Layout.Alignment.ALIGN_CENTER)
                color = ResourceHelper.getColor(R.color.grayDarkest)
                text = ResourceHelper.getString(R.string.font_icon_info_helper)
            }

            fupsTextInputEditTextLayoutTilInput.isEndIconVisible = true
            fupsTextInputEditTextLayoutTilInput.endIconDrawable = iconDrawable
            fupsTextInputEditTextLayoutTilInput.setEndIconOnClickListener {
                onEndIconClickListener?.invoke(it)
            }
        } else {
            updateClearIcon()
        }
    }

    /**
     * Sets the end icon's visibility from the current state and never hides the info icon. The
     * icon shows only when a mode is set and the input is enabled, has text, and is either focused
     * or a datetime input. For example, an unfocused date field holding a date keeps its icon,
     * while an unfocused plain text field hides it.
     */
    private fun updateClearIcon() {
        if (infoEndIconVisible) return

        val hasFocus = fupsTextInputEditTextLayoutInput.isFocused
        val isEnabled = fupsTextInputEditTextLayoutInput.isEnabled
        val isDateTimeInput = (inputType and InputType.TYPE_CLASS_DATETIME) == InputType.TYPE_CLASS_DATETIME
        val shouldShow = fupsTextInputEditTextLayoutTilInput.endIconMode != TextInputLayout.END_ICON_NONE && (hasFocus || isDateTimeInput) && isEnabled && (inputText.isNotEmpty())

        fupsTextInputEditTextLayoutTilInput.isEndIconVisible = shouldShow
    }

    /**
     * Only a true inputFilledBackground selects the filled drawable; false and null both select
     * the plain one. Either choice replaces the invalid background that errorMessage sets.
     */
    private fun updateBackground() {
        if (inputFilledBackground == true) {
            fupsTextInputEditTextLayoutInput.setBackgroundResource(inputFilledBackgroundResource)
        } else {
            fupsTextInputEditTextLayoutInput.setBackgroundResource(inputBackgroundResource)
        }
    }

    /**
     * Rebuilds the input's whole filter array from the current flags each time, so toggling a
     * restriction never stacks duplicates. Android runs filters in array order, each on the
     * previous one's output. A filter that returns null keeps its input unchanged, and the takeIf
     * checks return null when nothing was removed.
     */
    private fun updateFilters() {
        val filters = mutableListOf<InputFilter>()
        // The email adapter is detached first so it stays attached only while the input type keeps
        // the email-address variation.
        fupsTextInputEditTextLayoutInput.setAdapter(null)

        // Zero or a negative value means no length limit. With a limit of 10 and 9 characters
        // present, pasting "abc" keeps only "a".
        if (maxLength > 0) {
            filters.add(InputFilter.LengthFilter(maxLength))
        }
        // In single-line mode, carriage returns and newlines are stripped, so pasting "ab" newline
        // "cd" inserts "abcd".
        if (!multiline) {
            filters.add(InputFilter { source, start, end, dest, dstart, dend ->
                source.toString().replace("\r", "").replace("\n", "").takeIf {
                    it != source.toString()
                }
            })
        }
        // Drops every UTF-16 surrogate unit and every other-symbol character. Both halves of a
        // pair outside the basic plane are surrogates, so such characters disappear whole; typing
        // "hi" followed by such an emoji leaves "hi".
        if (emojiRestrictFlag) {
            filters.add(InputFilter { source, start, end, dest, dstart, dend ->
                val stringBuilder = StringBuilder()

                for (i in start until end) {
                    val charType = Character.getType(source.toString()[i])
                    if (charType == Character.SURROGATE.toInt() || charType == Character.OTHER_SYMBOL.toInt()) {
                        continue
                    }
                    stringBuilder.append(source.toString()[i])
                }

                return@InputFilter stringBuilder.toString().takeIf {
                    it != source.toString()
                }
            })
        }
        // Keeps a character when it is a surrogate, an other symbol or a currency symbol, or when
        // the latin encoder can encode it; any other character is dropped. A euro sign, for
        // instance, is kept as a currency symbol. With the UTF-16 fallback, the encoder check
        // accepts every non-surrogate character.
        if (latinRestrict) {
            filters.add(InputFilter { source, start, end, dest, dstart, dend ->
                val stringBuilder = StringBuilder()

                for (i in start until end) {
                    val charType = Character.getType(source.toString()[i])
                    if (charType == Character.SURROGATE.toInt() ||
                        charType == Character.OTHER_SYMBOL.toInt() ||
                        charType == Character.CURRENCY_SYMBOL.toInt() ||
                        latinEncoder.canEncode(source.toString()[i])
                    ) {
                        stringBuilder.append(source.toString()[i])
                    }
                }

                return@InputFilter stringBuilder.toString().takeIf {
                    it != source.toString()
                }
            })
        }
        // Keeps only letters, digits and whitespace, so "a-b c!" becomes "ab c".
        if (specialCharacterRestrict) {
            filters.add(InputFilter { source, start, end, dest, dstart, dend ->
                val stringBuilder = StringBuilder()

                for (i in start until end) {
                    val isWhitespace = source.toString()[i].isWhitespace()
                    if (Character.isLetterOrDigit(source.toString()[i]) || isWhitespace) {
                        stringBuilder.append(source.toString()[i])
                    }
                }

                return@InputFilter stringBuilder.toString().takeIf {
                    it != source.toString()
                }
            })
        }
        // When the input type carries the cap-characters flag, each insertion is upper-cased with
        // uppercaseLocale as it is typed or pasted.
        if ((inputType and InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS == InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)) {
            filters.add(InputFilter { source, start, end, dest, dstart, dend ->

                val newSource = source.toString().uppercaseLocale()

                return@InputFilter newSource.takeIf {
                    it != source.toString()
                }
            })
        }
        // Masking out the variation means only the email-address variation matches; this is the
        // only branch that attaches the suggestion adapter.
        if ((inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
            fupsTextInputEditTextLayoutInput.setAdapter(emailArrayAdapter)

            // Besides the '@' rule, commas and spaces are always removed and the result is
            // trimmed. A selection is taken out of dest before the check. Replacing a selection
            // that covers the existing '@' lets a new one through, while typing "@" into "ann@x"
            // inserts nothing.
            filters.add(InputFilter { source, start, end, dest, dstart, dend ->

                // Drop a typed '@' when the remaining text already contains one
                val destWithSelection = if (dend > dstart) dest.toString() else null
                val destText =
                    destWithSelection?.removeRange(dstart, dend) ?: dest.toString()
                val sourceToRemove =
                    if (destText.contains("@"))
                        "@"
                    else
                        ""
                return@InputFilter source.toString()
                    .replace(sourceToRemove, "")
                    .replace(",", "")
                    .replace(" ", "")
                    .trim()
            })
        }

        fupsTextInputEditTextLayoutInput.filters = filters.toTypedArray()
    }

    /**
     * Shows the multiline hint label only while the text is empty; in the single-line layout the
     * label is null and this does nothing.
     */
    private fun updateMultilineHint() {
        if (inputText.isEmpty()) {
            fupsTextInputEditTextLayoutMultilineHint?.let {
                it.show()
            }
        } else {
            fupsTextInputEditTextLayoutMultilineHint?.let {
                it.hide()
            }
        }
    }

    /** A field's default at its full length (EditTextSection.onTextComplete): the input ends, what was typed stays. */
    fun clearText() = clearInputFocus()

    /**
     * Clears focus through clearEditTextFocus and then refreshes the multiline hint. The Done
     * action and clearText also run it.
     */
    fun clearInputFocus() {
        fupsTextInputEditTextLayoutInput.clearEditTextFocus()
        updateMultilineHint()
    }

    /**
     * Open for subclasses, and called from the constructor, so it runs before any subclass
     * property initializers. Inflation and binding happen only when attrs is non-null.
     */
    open fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context
        attrs?.let {
            // The default style supplies the values that the XML leaves out; the array is recycled
            // in the finally block even if a setter throws.
            val typedArray = this.mContext.theme.obtainStyledAttributes(
                it,
                R.styleable.TextInputEditText,
                0,
                R.style.TextInputEditTextDefaultStyle
            )

            // The lines attribute is read once here, before any setter, to pick the layout; more
            // than one line selects the multiline layout.
            multiline = typedArray.getInteger(R.styleable.TextInputEditText_lines, 1) > 1

            if (multiline) {
                val binding = TextInputMultilineBinding.inflate(layoutInflater, this, true)
                mView = binding.root
                fupsTextInputEditTextLayoutInput = binding.autoCompleteText
                fupsTextInputEditTextLayoutTilInput = binding.inputLayout
                fupsTextInputEditTextLayoutMultilineHint = binding.labelText
                fupsTextInputEditTextLayoutErrorContainer = binding.containerLayout
                fupsTextInputEditTextLayoutErrorMessage = binding.titleText

                // The multiline watcher keeps the hint label in step with the text and fires the
                // change and completion callbacks; it has no email helper.
                addTextWatcher(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        inputTextInverseBindingListener?.onChange()
                        updateMultilineHint()
                        updateClearIcon()
                        onTextChangeListener?.invoke(this@FupsInputText)
                        // Completion fires when the length hits maxLength exactly. With maxLength
                        // 6, the sixth character calls onCompleteListener and then
                        // onFocusChangeListener with false; the length filter keeps the text from
                        // going past that length.
                        if (maxLength > 0 && s.toString().length == maxLength) {
                            onCompleteListener?.invoke(this@FupsInputText)
                            onFocusChangeListener?.invoke(
                                this@FupsInputText,
                                false
                            )
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
            } else {
                val binding = TextInputEditTextBinding.inflate(layoutInflater, this, true)
                mView = binding.root
                fupsTextInputEditTextLayoutInput = binding.autoCompleteInput
                fupsTextInputEditTextLayoutTilInput = binding.inputLayout
                fupsTextInputEditTextLayoutErrorContainer = binding.container
                fupsTextInputEditTextLayoutErrorMessage = binding.label

                addTextWatcher(object : TextWatcher {
                    // Holds the part before '@' that was last used to build suggestions, so the
                    // list is rebuilt only when that part changes.
                    private var previousPrefix: String? = null

                    private val appendixSuggestions =
                        ArrayList<String>()

                    // The domain list is loaded once, when the watcher is created in initView.
                    private val appendixDomains: Array<String> =
                        resources.getStringArray(R.array.email_appendix)

                    override fun afterTextChanged(s: Editable) {
                        inputTextInverseBindingListener?.onChange()
                        updateClearIcon()
                        onTextChangeListener?.invoke(this@FupsInputText)
                        if (maxLength > 0 && s.toString().length == maxLength) {
                            onCompleteListener?.invoke(this@FupsInputText)
                            onFocusChangeListener?.invoke(
                                this@FupsInputText,
                                false
                            )
                        }
                        // Begin email address input helper
                        if (inputType and InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                            // Everything before the first '@' is the prefix used for suggestions.
                            val indexOf = s.toString().indexOf("@")
                            if (indexOf >= 0) {
                                val prefix = s.toString().substring(0, indexOf)
                                val shouldRefreshSuggestions = prefix != previousPrefix

                                if (shouldRefreshSuggestions) {
                                    previousPrefix = prefix
                                    appendixSuggestions.clear()

                                    // Suggestions are rebuilt only for a new prefix; characters
                                    // typed after '@' keep the same list in the adapter.
                                    appendixSuggestions.addAll(appendixDomains.indices.map {
                                        "$prefix@${appendixDomains[it]}"
                                    })

                                    emailArrayAdapter.clear()
                                    emailArrayAdapter.addAll(appendixSuggestions)
                                }

                                val exactSuggestionExists = appendixSuggestions.any { it == s.toString() }

                                // The dropdown is hidden once the text equals a suggestion, or
                                // when fewer than two characters follow the prefix, counting the
                                // '@'. With "ann@" the difference is 1, so it is hidden. With
                                // "ann@g" it is 2, so it opens, but only while the input has
                                // focus.
                                if (exactSuggestionExists || s.toString().length - prefix.length < 2) {
                                    fupsTextInputEditTextLayoutInput.dismissDropDown()
                                } else {
                                    if (fupsTextInputEditTextLayoutInput.isFocused) {
                                        fupsTextInputEditTextLayoutInput.showDropDown()
                                    }
                                }
                            } else {
                                // Without an '@', the suggestions are dropped and the prefix is
                                // forgotten, so a later '@' always rebuilds the list.
                                previousPrefix = null
                                emailArrayAdapter.clear()
                                fupsTextInputEditTextLayoutInput.dismissDropDown()
                            }
                        }
                        // End email address input helper
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
            }

            try {
                applyTitleAttributes(typedArray, it)
                applyAttributes(typedArray, it)

                // The text locale and the keyboard hint locales both follow the current app
                // locale; imeHintLocales needs API 24.
                fupsTextInputEditTextLayoutInput.textLocale = LocaleHelper.getCurrentLocale()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fupsTextInputEditTextLayoutInput.imeHintLocales = LocaleList(LocaleHelper.getCurrentLocale())
                }

            } finally {
                typedArray.recycle()
            }
        }

        // The end icon is configured on the next pass of the UI loop.
        post {
            // Because this runs after construction, end icon flags that code sets right after
            // creating the view are also taken into account.
            setupEndIcon()
        }
    }

    /**
     * Returns whatever requestFocusAndShowKeyboard reports, and hides the multiline hint either
     * way.
     */
    fun isValidInput(): Boolean {
        val valid = fupsTextInputEditTextLayoutInput.requestFocusAndShowKeyboard()
        fupsTextInputEditTextLayoutMultilineHint?.let {
            it.hide()
        }
        return valid
    }

    /**
     * Ignores the changes made by the inputText setter. On focus gain, a datetime input opens the
     * picker and any shown error is cleared. Every change then refreshes the clear icon and calls
     * onFocusChangeListener with this view, not with the inner input.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (suppressFocus) {
            return
        }
        if (hasFocus) {
            showDatePicker()
            clearErrorState()
        }
        updateClearIcon()
        onFocusChangeListener?.invoke(this, hasFocus)
    }

    /**
     * Setting a position beyond the text length makes setSelection throw an
     * IndexOutOfBoundsException.
     */
    var cursorPosition: Int
        get() {
            return fupsTextInputEditTextLayoutInput.selectionStart
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.setSelection(value)
            this.invalidate()
            this.requestLayout()
        }

    var cursorVisible: Boolean
        get() {
            return fupsTextInputEditTextLayoutInput.isCursorVisible
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.isCursorVisible = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Each restriction setter rebuilds the full filter list, so the flags combine; with the emoji
     * and special-character restrictions both on, both filters run in sequence.
     */
    var emojiRestrict: Boolean
        get() {
            return emojiRestrictFlag
        }
        set(value) {
            emojiRestrictFlag = value
            updateFilters()
            this.invalidate()
            this.requestLayout()
        }

    var latinRestrict: Boolean
        get() {
            return latinRestrictFlag
        }
        set(value) {
            latinRestrictFlag = value
            updateFilters()
            this.invalidate()
            this.requestLayout()
        }

    var specialCharacterRestrict: Boolean
        get() {
            return specialCharacterRestrictFlag
        }
        set(value) {
            specialCharacterRestrictFlag = value
            updateFilters()
            this.invalidate()
            this.requestLayout()
        }

    /**
     * A value of 0 is treated as unset and ignored, matching the attribute's default.
     */
    var fontPath: Int
        get() {
            return fontPathValue
        }
        set(value) {
            if (value == 0) {
                return
            }

            fontPathValue = value
            val font  = ResourceHelper.getTypeface(value)
            fupsTextInputEditTextLayoutInput.typeface = font
            this.invalidate()
            this.requestLayout()
        }

    var imeOptions: Int
        get() {
            return imeOptionsValue
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.imeOptions = value
            imeOptionsValue = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Takes effect at once through updateBackground, and again each time the error state is
     * cleared.
     */
    var inputBackgroundResource: Int
        get() {
            return backgroundResourceValue
        }
        set(value) {
            backgroundResourceValue = value
            updateBackground()
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Applied to both the input and its TextInputLayout; the getter reads the input only. The
     * three focus and click properties below follow the same pattern.
     */
    var inputClickable: Boolean
        get() {
            return fupsTextInputEditTextLayoutInput.isClickable
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.isClickable = value
            fupsTextInputEditTextLayoutTilInput.isClickable = value
            this.invalidate()
            this.requestLayout()
        }

    var inputFilledBackground: Boolean?
        get() {
            return inputFilledBackgroundValue
        }
        set(value) {
            inputFilledBackgroundValue = value
            updateBackground()
            this.invalidate()
            this.requestLayout()
        }

    var inputFilledBackgroundResource: Int
        get() {
            return filledBackgroundResourceValue
        }
        set(value) {
            filledBackgroundResourceValue = value
            updateBackground()
            this.invalidate()
            this.requestLayout()
        }

    var inputFocusable: Boolean
        get() {
            return fupsTextInputEditTextLayoutInput.isFocusable
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.isFocusable = value
            fupsTextInputEditTextLayoutTilInput.isFocusable = value
            this.invalidate()
            this.requestLayout()
        }

    var inputFocusableInTouchMode: Boolean
        get() {
            return fupsTextInputEditTextLayoutInput.isFocusableInTouchMode
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.isFocusableInTouchMode = value
            fupsTextInputEditTextLayoutTilInput.isFocusableInTouchMode = value
            this.invalidate()
            this.requestLayout()
        }

    var inputLongClickable: Boolean
        get() {
            return fupsTextInputEditTextLayoutInput.isLongClickable
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.isLongClickable = value
            fupsTextInputEditTextLayoutTilInput.isLongClickable = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Read-only disables the input. That also hides the clear icon, through the enabled check in
     * updateClearIcon.
     */
    var inputReadOnly: Boolean
        get() {
            return inputReadOnlyFlag
        }
        set(value) {
            inputReadOnlyFlag = value
            fupsTextInputEditTextLayoutInput.isEnabled = !value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * If the input is not focused, it is focused with suppressFocus set, the text is replaced and
     * focus is then cleared. onFocusChange therefore ignores both transitions: no date picker, no
     * error reset and no focus callback. The text watchers still run for the new text.
     */
    var inputText: String
        get() {
            return fupsTextInputEditTextLayoutInput.text.toString()
        }
        set(value) {
            if (!fupsTextInputEditTextLayoutInput.isFocused) {
                suppressFocus = true
                fupsTextInputEditTextLayoutInput.requestFocus()
            }

            fupsTextInputEditTextLayoutInput.setText(value)

            if (suppressFocus) {
                fupsTextInputEditTextLayoutInput.clearFocus()
                suppressFocus = false
            }

            updateClearIcon()

            this.invalidate()
            this.requestLayout()
        }

    /**
     * Both overloads convert the value to a String, so any spans are dropped.
     */
    fun setInputText(value: Editable) {
        inputText = value.toString()
    }

    fun setInputText(value: CharSequence) {
        inputText = value.toString()
    }

    /**
     * Returns the input's live Editable, so changes made to it change the field directly.
     */
    val inputEditable: Editable
        get() {
            return fupsTextInputEditTextLayoutInput.text
        }

    /**
     * isAllCaps changes only how the text is displayed, and inputText keeps the typed case; it is
     * the cap-characters input type that changes the stored text.
     */
    var inputTextAllCaps: Boolean
        get() {
            return inputTextAllCapsFlag
        }
        set(value) {
            inputTextAllCapsFlag = value
            fupsTextInputEditTextLayoutInput.isAllCaps = inputTextAllCapsFlag
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Keeps the current typeface family and applies only the style. Values other than the three
     * listed are stored but change nothing.
     */
    var inputTextStyle: Int
        get() = textStyleValue
        set(value) {
            textStyleValue = value

            when (value) {
                (FupsTextStyle.NORMAL.value) -> fupsTextInputEditTextLayoutInput.setTypeface(fupsTextInputEditTextLayoutInput.typeface, Typeface.NORMAL)
                (FupsTextStyle.BOLD.value) -> fupsTextInputEditTextLayoutInput.setTypeface(fupsTextInputEditTextLayoutInput.typeface, Typeface.BOLD)
                (FupsTextStyle.ITALIC.value) -> fupsTextInputEditTextLayoutInput.setTypeface(fupsTextInputEditTextLayoutInput.typeface, Typeface.ITALIC)
            }

            this.invalidate()
            this.requestLayout()
        }

    /**
     * Multiline uses setRawInputType, which changes only the content type, whereas assigning
     * inputType would also reconfigure single-line mode from the type's multi-line flag. The
     * filters are rebuilt because several of them depend on the type bits.
     */
    var inputType: Int
        get() {
            return inputTypeValue
        }
        set(value) {
            inputTypeValue = value
            if (multiline || lines >= 2) {
                fupsTextInputEditTextLayoutInput.setRawInputType(inputTypeValue)
            } else {
                fupsTextInputEditTextLayoutInput.inputType = inputTypeValue
            }
            updateFilters()
            this.invalidate()
            this.requestLayout()
        }

    /**
     * A value of 1 or less is not stored and only hides the multiline hint. Otherwise the input
     * height is multiplied by the line count, so a fixed 48 px height with 3 lines becomes 144 px.
     * The input then shows at least that many lines and at most 10.
     */
    var lines: Int
        get() = linesValue
        set(value) {
            if (value <= 1) {
                fupsTextInputEditTextLayoutMultilineHint?.let { it.hide() }
                return
            }

            linesValue = value
            fupsTextInputEditTextLayoutInput.layoutParams.height = fupsTextInputEditTextLayoutInput.layoutParams.height * value
            fupsTextInputEditTextLayoutInput.setElegantTextHeight(true)
            fupsTextInputEditTextLayoutInput.setLines(value)
            fupsTextInputEditTextLayoutInput.setMaxLines(10)
            fupsTextInputEditTextLayoutMultilineHint?.let { it.show() }
            this.invalidate()
            this.requestLayout()
        }

    /**
     * The setter updates both the value read here and the one passed to the picker. The picker
     * reads its copy when it opens, so a change affects only the next opening; the same holds for
     * minDate and yearFirst.
     */
    var maxDate: Date?
        get() {
            return maxDateValue
        }
        set(value) {
            maxDateField = value
            maxDateValue = value
        }

    /**
     * A value of 0 or less disables both the length filter and the completion callbacks in the
     * text watchers.
     */
    var maxLength: Int
        get() {
            return maxLengthValue
        }
        set(value) {
            maxLengthValue = value
            updateFilters()
            this.invalidate()
            this.requestLayout()
        }

    var minDate: Date?
        get() {
            return minDateValue
        }
        set(value) {
            minDateField = value
            minDateValue = value
        }

    var showSoftInputOnFocus: Boolean
        get() {
            return showSoftInputOnFocusValue
        }
        set(value) {
            fupsTextInputEditTextLayoutInput.showSoftInputOnFocus = value
            showSoftInputOnFocusValue = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * stripHashes is applied before the text becomes both the floating hint and the multiline
     * label.
     */
    var titleKey: String
        get() = titleKeyValue
        set(value) {
            titleKeyValue = value.stripHashes()
            fupsTextInputEditTextLayoutTilInput.hint = titleKeyValue
            fupsTextInputEditTextLayoutMultilineHint?.text = titleKeyValue
            this.invalidate()
            this.requestLayout()
        }

    /**
     * A single empty state set makes the hint use this color in every state.
     */
    var titleKeyTextColor: Int
        get() {
            return titleKeyTextColorValue
        }
        set(value) {
            titleKeyTextColorValue = value
            val colorStateList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(value))
            fupsTextInputEditTextLayoutTilInput.setHintTextColor(colorStateList)
            this.invalidate()
            this.requestLayout()
        }

    var yearFirst: Boolean
        get() {
            return yearFirstValue
        }
        set(value) {
            yearFirstField = value
            yearFirstValue = value
        }

    /**
     * Parses the current text with DateUtils.parseDate on every read; the server and view formats
     * below become empty strings when this is null.
     */
    val valueAsDate: Date?
        get() {
            return DateUtils.parseDate(inputText)
        }

    val valueAsServerDate: String
        get() {
            return valueAsDate?.let { DateUtils.formatApiDate(it) }.orEmpty()
        }

    val valueAsViewFormat: String
        get() {
            return valueAsDate?.let { DateUtils.formatDate(it) }.orEmpty()
        }

    /**
     * An empty string clears the error display. Any other string sets the message and the invalid
     * background, but the container is shown only when the text is not blank; a single space
     * therefore turns the background invalid with no message visible.
     */
    var errorMessage: String
        get() {
            return errorMessageText
        }
        set(value) {
            errorMessageText = value

            when (value.length) {
                0 -> {
                    clearErrorState()
                }
                else -> {
                    fupsTextInputEditTextLayoutErrorMessage.titleKey = value
                    if (value.trim().isNotEmpty()) {
                        fupsTextInputEditTextLayoutErrorContainer.show()
                    }
                    fupsTextInputEditTextLayoutInput.setBackgroundResource(R.drawable.edittext_invalid_active)
                }
            }

            this.invalidate()
            this.requestLayout()
        }

    var titleKeyVisibility: Boolean
        get() {
            return titleKeyVisibilityValue
        }
        set(value) {
            titleKeyVisibilityValue = value
            fupsTextInputEditTextLayoutTilInput.isHintEnabled = value
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Only stored here; setupEndIcon reads it to pick the end icon mode.
     */
    var passwordToggleEnabled: Boolean
        get() {
            return passwordToggleEnabledValue
        }
        set(value) {
            passwordToggleEnabledValue = value
        }

    var infoEndIconVisible: Boolean
        get() {
            return infoEndIconVisibleValue
        }
        set(value) {
            infoEndIconVisibleValue = value
        }

    var clearTextIconVisible: Boolean
        get() {
            return clearTextIconVisibleValue
        }
        set(value) {
            clearTextIconVisibleValue = value
        }

    /**
     * The size is in pixels. applyAttributes passes a getDimensionPixelSize result, whose default
     * of 14 means 14 px.
     */
    var inputTextSize: Int
        get() {
            return inputTextSizeValue
        }
        set(value) {
            inputTextSizeValue = value
            fupsTextInputEditTextLayoutInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSizeValue.toFloat())
            this.invalidate()
            this.requestLayout()
        }

    var inputTextColor: Int
        get() {
            return inputTextColorValue
        }
        set(value) {
            inputTextColorValue = value
            fupsTextInputEditTextLayoutInput.setTextColor(inputTextColorValue)
            this.invalidate()
            this.requestLayout()
        }

    /**
     * A value of 0 is ignored, so this property cannot set the start padding to zero; the same
     * holds for inputPaddingEnd.
     */
    var inputPaddingStart: Int
        get() {
            return inputPaddingStartValue
        }
        set(value) {
            if (value == 0) {
                return
            }

            inputPaddingStartValue = value
            fupsTextInputEditTextLayoutInput.setPaddingDp(inputPaddingStartValue, 0)
            this.invalidate()
            this.requestLayout()
        }

    var inputPaddingEnd: Int
        get() = inputPaddingEndValue
        set(value) {
            if (value == 0) {
                return
            }

            inputPaddingEndValue = value
            fupsTextInputEditTextLayoutInput.setPaddingDp(inputPaddingEndValue, 1)
            this.invalidate()
            this.requestLayout()
        }

    /**
     * Watchers added here run after the internal watcher that initView registers.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        fupsTextInputEditTextLayoutInput.addTextChangedListener(watcher)
    }

    fun removeTextWatcher(watcher: TextWatcher) {
        fupsTextInputEditTextLayoutInput.removeTextChangedListener(watcher)
    }

    /**
     * Writes the picked date through the inputText setter, so the text watchers and the binding
     * listener see the change without the focus handling reacting to it.
     */
    override fun onDateSelected(dialog: DialogFragment?, date: Date) {
        inputText = DateUtils.formatDate(date)
    }

    companion object {
        /**
         * The style used when neither code nor attributes give one.
         */
        private val defaultTextStyle = FupsTextStyle.NORMAL.value
    }
}
