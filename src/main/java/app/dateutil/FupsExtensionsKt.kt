/*
 * Shared Kotlin extension helpers for text, views, validation, headers and system services. Label
 * text goes through `CommonUtils.getLabel`, with `#` marks as fill-in slots. Several helpers share
 * state or build on each other: `showToast` records the toast it shows in `lastToast` for
 * `cancelToast`, the header getters all read through `getHeaderValue`, and the input validators
 * each set or clear a message field and return the result. Keyboard helpers obtain
 * `inputMethodManager` from the context and act on the view that holds focus.
 */
@file:JvmName("FupsExtensionsKt")

package app.dateutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.KeyguardManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.nfc.NfcManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SearchView
import androidx.biometric.BiometricManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.NameValidator
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.share.ShareRestrictionCreation
import com.cyvorix.fups.core.model.dto.share.ShareRestrictionResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.TextInputCardNumber
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.viewmodel.input.CardNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.DateSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection

import app.contacts.AccountNameHelper
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore
import app.contacts.LocaleHelper.getCurrentLocale

import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Locale

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds only the most recent toast shown by `showToast`, so `cancelToast` can dismiss it; earlier
 * toasts are not tracked.
 */
private var lastToast: Toast? = null

/**
 * Uses the label looked up for this key, or the receiver itself when the lookup gives null. Each
 * `replaceFirst` fills the leftmost remaining `#`, so values go in order. A value that itself
 * contains `#` would be overwritten by the next value.
 */
fun String.fillPlaceholder4(firstElement: String, sec: String, third: String, fourth: String): String {
    return (CommonUtils.getLabel(this) ?: this).replaceFirst("#", firstElement).replaceFirst("#", sec).replaceFirst("#", third).replaceFirst("#", fourth)
}


/**
 * The message has its `#` marks removed before display. The previous toast is not cancelled first.
 */
fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    lastToast = Toast.makeText(this, message.stripHashes(), duration)
    lastToast?.show()
}


fun Fragment.getLogger(): Logger {
    return LoggerFactory.getLogger(javaClass)
}

/**
 * When a label exists, every `#` is removed from it. When the lookup gives null, the receiver is
 * returned unchanged, with any `#` still in it.
 */
fun String.stripHashes() = CommonUtils.getLabel(this)?.replace("#", "") ?: this

/**
 * Maps each Turkish-specific letter, upper and lower case, to its plain ASCII base letter. All
 * other characters pass through untouched.
 */
fun String.replaceTurkishChars(): String {
    return replace('\u0130', 'I') // in case `i` char represents to capital turkish `İ` char
        .replace('\u015E', 'S')
        .replace('\u011E', 'G')
        .replace('\u00C7', 'C')
        .replace('\u00D6', 'O')
        .replace('\u00DC', 'U')
        .replace('\u0131', 'i')
        .replace('\u015F', 's')
        .replace('\u011F', 'g')
        .replace('\u00E7', 'c')
        .replace('\u00F6', 'o')
        .replace('\u00FC', 'u')
}

/**
 * The input is encoded as UTF-8. Each digest byte is printed as two lowercase hex digits, so a
 * 16-byte digest yields 32 characters. An unknown algorithm name makes `getInstance` throw.
 */
fun hashHex(input: String, algorithm: String): String {
    return MessageDigest
        .getInstance(algorithm)
        .digest(input.toByteArray())
        .joinToString("") { String.format("%02x", it) }
}

fun String.md5() : String {
    return hashHex(this, "MD5")
}

/**
 * A fixed English locale keeps case mapping the same on every device, so `I` lowercases to `i`
 * even under a Turkish device locale.
 */
fun String.lowercaseLocale() = this.lowercase(Locale.ENGLISH)
fun String.uppercaseLocale() = this.uppercase(Locale.ENGLISH)
/**
 * Unlike the two above, this follows the app's current locale, so results can differ by language.
 */
fun String.uppercaseCurrentLocale() = this.uppercase(getCurrentLocale())

/**
 * Only a string with exactly three `_`-separated parts changes: "a_bc_d" becomes "Bc". Any other
 * shape, such as "a_b", is returned as given.
 */
fun String.capitalizeFirstChar(): String {
    val split = this.split("_")
    if(split.size == 3)
        return split[1].capitalizeFirstChar2()
    else
        return this
}

/**
 * Turkish letters are folded to ASCII before English-locale casing, so "Işık" becomes "isik".
 */
fun String.lowercaseTurkishNormalized() = this.replaceTurkishChars().lowercaseLocale()
fun String.uppercaseTurkishNormalized() = this.replaceTurkishChars().uppercaseLocale()

/**
 * On API 26 and above, a one-shot effect at default amplitude is used. Older devices fall back to
 * the deprecated duration-only call.
 */
@Suppress("DEPRECATION")
fun View.vibrate2(milliseconds: Long = 50) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.getVibrator().vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        context.getVibrator().vibrate(milliseconds)
    }
}

fun Context.getVibrator(): Vibrator {
    // VibratorManager was added in API 31.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager: VibratorManager =
            getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}

/**
 * `compareTo` ignores scale, so 1.0 and 1.00 are equal here, while `BigDecimal.equals` would call
 * them different.
 */
fun BigDecimal.equalsNumerically(other: BigDecimal) = this.compareTo(other) == 0
/**
 * Compares numerically, so 0, 0.0 and 0.00 all count as zero.
 */
fun BigDecimal.isZeroAmount() = this.equalsNumerically(BigDecimal.ZERO)



fun String.removeSpaces(): String = replace(" ", "")
fun String.digitsOnly(): String = filter { it.isDigit() }

/**
 * A null or empty URL does nothing, so whatever image was already shown stays.
 */
fun ImageView.loadImage(url: String?) {
    val imageView = this as? CircleImageView

    if (!url.isNullOrEmpty()) {
        // File URLs bypass Glide and are set straight from the URI.
        if (URLUtil.isFileUrl(url)) {
            setImageDrawable(null)
            imageView?.showState = 2
            setImageURI(Uri.parse(url))
        } else {
            val glideUrl = GlideUrl(
                url, LazyHeaders.Builder()
                    .addHeader("Accept", "image/webp,*/*;q=0.8")
                    .addHeader("Save-Data", "off")
                    .build()
            )
            // The listener's `true` results tell Glide the event is handled. On success Glide does
            // not set the image itself, so the drawable is applied in `onResourceReady`. On
            // failure nothing is set on the view.
            Glide.with(context)
                .load(glideUrl)
                .skipMemoryCache(false)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean): Boolean
                    {
                        return true
                    }

                    override fun onResourceReady(resource: Drawable,
                        model: Any, target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean): Boolean
                    {
                        // The drawable is cleared before the new one is set, and a layout pass is
                        // requested so the view is re-measured for the new drawable.
                        this@loadImage.setImageDrawable(null)
                        imageView?.showState = 2
                        this@loadImage.setImageDrawable(resource)
                        this@loadImage.requestLayout()
                        return true
                    }
                })
                .into(this)
        }
    }
}

fun ImageView.clearImage() = Glide.with(context).clear(this)

/**
 * Returns a one-character name as given, and "?" for blank input. A name accepted by
 * `NameValidator` is returned whole. Otherwise the name is split on single spaces, and the first
 * letters of the first and last words are taken and uppercased in the current locale: "alpha beta
 * gamma" gives "AG", "alpha" gives "A".
 */
fun initialsOf(fullName: String): String {
    if(fullName.length == 1)
        return fullName

    if(fullName.trim().isEmpty())
        return "?"

    if(NameValidator.getInstance().isValidName(fullName))
        return fullName

    val array = fullName.trim().split(" ")
    var resultString = ""

    if (array.size == 1)
    {
        //Получить первые буквы имени и фамилии только для первого слова
        resultString = array[0][0].toString()

    } else
    {
        //Получить первые буквы имени и фамилии только для двух слов
        resultString = array[0][0].toString() + array[array.size - 1][0]
    }

    resultString = resultString.uppercase(getCurrentLocale())

    return resultString
}

fun String.parseColor() = Color.parseColor(this)

/**
 * Inflates the layout, sets it as the activity's content and returns its generated binding.
 */
fun <T : ViewDataBinding> Activity.setContentViewBinding(@LayoutRes layoutResId: Int): T = DataBindingUtil.setContentView(this, layoutResId)

/**
 * The caller's type argument is trusted; a mismatch fails only when the binding is used as `T`.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> View.bindViewBinding(): T = DataBindingUtil.bind<ViewDataBinding>(this) as T

/**
 * Inflated against this group for layout params but not attached (`false`); the caller must add
 * the root view.
 */
fun <T : ViewDataBinding> ViewGroup.inflateViewBinding(layoutResId: Int): T = DataBindingUtil.inflate(layoutInflater, layoutResId, this, false)

fun Long?.isNotNullOrZero(): Boolean = !isNullOrZero()

fun Long?.isNullOrZero(): Boolean = this == null || this == 0L

/**
 * True only when the label lookup yields a non-empty string; a key with no label counts as blank.
 */
fun String.isNotBlankString(): Boolean = orEmptyString().isNotEmpty()

/**
 * Falls back to "" when the lookup gives null, unlike the `fillPlaceholder` functions, which fall
 * back to the receiver.
 */
fun String.orEmptyString(): String = CommonUtils.getLabel(this).orEmpty()

/**
 * Any exception while reaching the clipboard is swallowed and reported as `false`; `true` means
 * the clip was set.
 */
fun Context.copyToClipboard(text: String): Boolean {
    try {
        val label = "FUPS_CLIPBOARD_LABEL"
        val clipboard = clipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        return true
    } catch (ex: Exception) {
    }
    return false
}

/**
 * `Base64.decode` throws on malformed input. Bytes that are not an image make `decodeByteArray`
 * return null, which clears the view.
 */
fun ImageView.setBase64Image(base64Str: String) {
    val pureBase64Encoded = base64Str
    val decodedString = Base64.decode(pureBase64Encoded, Base64.DEFAULT)
    val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

    this.setImageBitmap(decodedByte)
}

/**
 * Returns a swapped copy and leaves the receiver as it was. An out-of-range index throws, and
 * equal indexes return an unchanged copy.
 */
fun <T> List<T>.swapItems(index1: Int, index2: Int): List<T> {
    val mutableList = this.toMutableList()
    mutableList[index1] = this[index2]
    mutableList[index2] = this[index1]
    return mutableList
}


/**
 * Splits after every fourth character of any kind and joins with single spaces: "1234567890"
 * becomes "1234 5678 90". Existing spaces are kept and counted.
 */
fun String.groupDigitsByFour(): String {
    if (this.isEmpty()) {
        return this
    }

    val chunks = mutableListOf<String>()

    var chunk = ""
    this.forEachIndexed { index, char ->
        if (index > 0 && index % 4 == 0) {
            chunks += chunk
            chunk = ""
        }
        chunk += char
    }

    if (chunk.isNotEmpty()) {
        chunks+= chunk
    }

    return chunks.joinToString(" ")
}

/**
 * The receiver must be non-empty, since `substring(0, 1)` throws on "". Only the first character
 * is uppercased, in the current locale.
 */
fun String.capitalizeFirstChar2(): String {
    val firstChar = substring(0, 1).uppercase(getCurrentLocale())
    return firstChar + substring(1)
}

/**
 * Reformats only when the string is longer than two characters and its first two equal
 * `AccountNameHelper.getAccountName()`. Otherwise it is returned untouched, spaces included.
 */
fun String.formatIbanWithSpaces(): String {
    var ibanStr = this
    if (ibanStr.isNotEmpty() && ibanStr.length > 2 && ibanStr.substring(0, 2) == AccountNameHelper.getAccountName()) {
        val list = mutableListOf<String>()
        val sb = StringBuilder()
        var count = 0

        // Old spacing is removed first so groups always start at the first character; with a
        // matching prefix, "XX12 345678" becomes "XX12 3456 78".
        ibanStr = ibanStr.replace(" ", "")

        for (i in 0 until ibanStr.length) {
            sb.append(ibanStr[i])
            count++
            if (count > 1 && count % 4 == 0) {
                list.add(sb.toString())
                sb.setLength(0)
            }
        }

        if (sb.isNotEmpty()) {
            list.add(sb.toString())
        }

        ibanStr = list.joinToString(" ")
    }

    return ibanStr
}

/**
 * Fills only the first `#`; any further marks remain in the text.
 */
fun String.fillPlaceholder1(firstElement: String): String {
    return (CommonUtils.getLabel(this) ?: this).replaceFirst("#", firstElement)
}

fun String.fillPlaceholder2(firstElement: String, sec: String): String {
    return (CommonUtils.getLabel(this) ?: this).replaceFirst("#", firstElement).replaceFirst("#", sec)
}

fun String.fillPlaceholder3(firstElement: String, sec: String, third: String): String {
    return (CommonUtils.getLabel(this) ?: this).replaceFirst("#", firstElement).replaceFirst("#", sec).replaceFirst("#", third)
}

/**
 * A leading `+` is added when missing, so parsing reads the number as international; the default
 * country code acts only as a fallback region.
 */
fun String.toInternationalPhoneNumber(): String {
    val numberStr = if (!this.startsWith("+")) "+$this" else this
    var formattedNumber: String? = null
    try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        formattedNumber = phoneUtil.format(phoneUtil.parse(numberStr, CommonUtils.defaultCountryCode), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: Exception) {
    }

    // Any parse or format failure leaves `formattedNumber` null, and the `+`-prefixed input is
    // returned instead.
    return if (formattedNumber.isNullOrEmpty()) numberStr else formattedNumber
}

/**
 * Runs one blink: alpha goes from 1 to 0.4 over 300 ms, then back to 1 over 500 ms, 800 ms in all.
 * It does not repeat.
 */
fun View.startAlphaBlink() {
    val endAlpha = 0.4f
    val startAlpha = 1f
    val durationNormalPhase = 500L
    val durationBlinkPhase = 300L

    val animatorNormal = ObjectAnimator.ofFloat(this, "alpha", startAlpha, endAlpha).apply {
        duration = durationBlinkPhase
    }

    val animatorBlink = ObjectAnimator.ofFloat(this, "alpha", endAlpha, startAlpha).apply {
        duration = durationNormalPhase
    }

    // The second animator starts only when the first ends, so the fade-out and fade-in run in
    // sequence.
    animatorNormal.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animatorBlink.start()
        }
    })

    animatorNormal.start()
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    // Uses `GONE`, so the view also stops taking layout space.
    this.visibility = View.GONE
}

/**
 * Each call replaces any earlier click listener with a new `DebouncedClickListener` wrapper.
 */
fun View.setDebouncedClickListener(debouncedClickListener: View.OnClickListener) {
    this.setOnClickListener(DebouncedClickListener(debouncedClickListener))
}

/**
 * The snackbar is anchored to the view of the host's current fragment. If the host, fragment or
 * view is null, nothing is shown. Text has `#` marks removed and is centred.
 */
fun Context.showSnackbar(text: String, duration: Int = Snackbar.LENGTH_SHORT) {
    val customSnackbar = FupsApplication.instance.getFupsHost()?.currentFragment?.view?.let {
        Snackbar.make(it, text.stripHashes() , duration).apply {
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }
    }
    customSnackbar?.show()
}

/**
 * Looks the key up by the item's `toString()`. A missing key gives "", and a present non-String
 * value throws on the cast.
 */
fun Map<String, Any>.getHeaderValue(headerItem: HeaderItem): String {
    if(this.containsKey(headerItem.toString())) {
        return this[headerItem.toString()] as String
    } else {
        return ""
    }
}

fun EditText.showSoftInput2() {
    context.inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Map<String, Any>.getAuthorizationToken(): String {
    // Removes the first "Bearer " found, which normally is the scheme prefix.
    return this.getHeaderValue(HeaderItem.AUTHORIZATION).replaceFirst("Bearer ", "")
}

fun Map<String, Any>.getLongOtpQuestion(): String {
    return this.getHeaderValue(HeaderItem.LONG_OTP_QUESTION)
}

fun Map<String, Any>.getPayloadPublicKey(): String {
    return this.getHeaderValue(HeaderItem.PAYLOAD_PUBLIC_KEY)
}

fun Map<String, Any>.getDevicePairAuthorization(): String {
    return this.getHeaderValue(HeaderItem.DEVICE_PAIR_AUTHORIZATION)
}

fun Map<String, Any>.getSignatureSecret(): String {
    val headerString = this.getHeaderValue(HeaderItem.SIGNATURE_SECRET)
    // Decrypts only non-empty headers, so an absent header gives "" without calling
    // `SecureTokenStore`.
    val signatureSecret = if (headerString.isNotEmpty()) SecureTokenStore.shared.decryptRsa(headerString) else ""
    return signatureSecret
}

fun Map<String, Any>.getLastOtpExpirySeconds(): Int {
    // A missing or non-numeric header falls back to 180 seconds.
    return this.getHeaderValue(HeaderItem.LAST_OTP_EXPIRY_IN_SECONDS).toIntOrNull() ?: 180
}

// First event type whose non-empty header key is present in the headers
fun Map<String, Any>.getRequiredEventType(): RequiredEventType? {
    // When several keys are present, enum declaration order decides which type wins.
    return RequiredEventType.values().firstOrNull { it.value.isNotEmpty() && containsKey(it.value) }
}

/**
 * Puts the cursor after the last character, then shows the keyboard only if focus was actually
 * granted; returns the focus result.
 */
fun EditText.requestFocusAndShowKeyboard(): Boolean {
    val length = this.text?.toString()?.length ?: 0
    if (length > 0) this.setSelection(length)

    val returnValue = this.requestFocus()
    if (returnValue) this.showSoftInput2()
    return returnValue
}

fun SearchView.requestSearchFocus() {
    // Takes the first forward focusable inside the search view. If it is not an `EditText`,
    // nothing happens.
    val searchTextViews = getFocusables(View.FOCUS_FORWARD)
    val searchEditText = searchTextViews?.firstOrNull() as? EditText
    searchEditText?.requestFocusAndShowKeyboard()
}

/**
 * Every validator below follows one pattern: on success it clears its message field and returns
 * true; on failure it stores `errorRes` there and returns false. This one accepts input only when
 * `CommonUtils.isValidEmail` does.
 */
fun FupsInputText.validateFormat(errorRes: String = ""): Boolean {
    if (CommonUtils.isValidEmail(inputText)) {
        errorMessage = ""
        return true
    } else {
        errorMessage = errorRes
        return false
    }
}

fun FupsInputText.validateNotEmpty(errorRes: String = ""): Boolean {
    if (inputText.isNotEmpty()) {
        errorMessage = ""
        return true
    } else {
        errorMessage = errorRes
        return false
    }
}

/**
 * Passes only when the input length equals `maxLength` exactly, so shorter input fails.
 */
fun FupsInputText.validateExactLength(errorRes: String = ""): Boolean {
    if (inputText.length == maxLength) {
        errorMessage = ""
        return true
    } else {
        errorMessage = errorRes
        return false
    }
}

/**
 * Requires at least three characters.
 */
fun FupsInputText.validateInputLength(errorRes: String = ""): Boolean {
    if (inputText.length > 2) {
        errorMessage = ""
        return true
    } else {
        errorMessage = errorRes
        return false
    }
}

/**
 * The error goes into `hint`; at least three characters pass.
 */
fun PinTextSection.validatePinLength(errorRes: String): Boolean {
    if (text.length > 2) {
        hint = ""
        return true
    }
    hint = errorRes
    return false
}

fun TextInputPhoneNumber.validatePhoneNumber(errorRes: String = ""): Boolean {
    // Formatting characters are stripped so only digits reach the country-aware check.
    val phoneNumber = inputText.digitsOnly()
    val isValid = CommonUtils.isValidPhoneNumber(countryCode, phoneNumber)
    errorMessage = if (isValid) "" else errorRes
    return isValid
}

fun IbanNumberTextSection.validateIbanNotEmpty(errorRes: String): Boolean {
    // Requires at least three characters.
    if (text.isNotEmpty() && text.length > 2) {
        hint = ""
        return true
    }
    hint = errorRes
    return false
}

fun IbanNumberTextSection.validateIbanLength(errorRes: String): Boolean {
    // Counts digits only, so letters are ignored: exactly 24 digits are needed whatever else the
    // text holds.
    if (text.digitsOnly().length == 24) {
        hint = ""
        return true
    }
    hint = errorRes
    return false
}

fun PhoneNumberTextSection.validatePhoneNumberSection(errorRes: String): Boolean {
    val isValid = CommonUtils.isValidPhoneNumber(countryCode, text.digitsOnly())
    hint = if (isValid) "" else errorRes
    return isValid
}

fun TextInputCardNumber.validateCardNumber(errorRes: String): Boolean {
    // Every match of the pattern read from resources is removed, then at least four remaining
    // characters pass.
    val pattern = Regex(ResourceHelper.getString(R.string.nonDigitsRegexPattern))
    val number = pattern.replace(inputText, "").trim()
    if (number.length >= 4) {
        errorMessage = ""
        return true
    }
    errorMessage = errorRes
    return false
}

fun CardNumberTextSection.validateCardNumberSection(errorRes: String): Boolean {
    val pattern = Regex(ResourceHelper.getString(R.string.nonDigitsRegexPattern))
    val number = pattern.replace(text, "").trim()
    if (number.length >= 4) {
        hint = ""
        return true
    }
    hint = errorRes
    return false
}

fun EditTextSection.validateEditTextFormat(errorRes: String): Boolean{
    if(CommonUtils.isValidEmail(text)){
        hint = ""
        return true
    } else {
        hint = errorRes
        return false
    }
}

fun EditTextSection.validateEditTextNotEmpty(errorRes: String): Boolean{
    if(text.isNotEmpty()){
        hint = ""
        return true
    } else {
        hint = errorRes
        return false
    }
}

fun EditTextSection.validateLengthMatches(errorRes: String): Boolean{
    if(text.length == maxLength){
        hint = ""
        return true
    } else {
        hint = errorRes
        return false
    }
}

fun MoneyAmountSection.validateAmountNotZero(errorRes: String): Boolean{
    // Zero is tested numerically, so an amount of 0.00 also fails.
    if(money.value.isZeroAmount()){
        errorMessage = errorRes
        return false
    } else {
        errorMessage = ""
        return true
    }
}

fun DateSection.validateDateSelected(errorRes: String): Boolean{
    // The error text is shown through `displayText`, which is cleared once a date is chosen.
    if(valueAsDate == null){
        displayText = errorRes
        return false
    } else {
        displayText = ""
        return true
    }
}


/**
 * Null budget names count as empty, and the trailing separator is cut off. Names "A", null, "B"
 * with ", " give "A, , B".
 */
fun List<ShareRestrictionResponse>.joinResponsesWithSuffix(joinString: String): String {
    if (this.isEmpty()) {
        return ""
    } else {
        var tmp = ""

        this.forEach {
            tmp += it.mccGroupBudgetName ?: ""
            tmp += joinString
        }

        tmp = tmp.substring(0, tmp.length - joinString.length)
        return tmp
    }
}

/**
 * Same joining as above, on `mccGroupName`, with ", " as the default separator.
 */
fun List<ShareRestrictionCreation>.joinCreationsWithSuffix(joinString: String = ", "): String {
    if (this.isEmpty()) {
        return ""
    } else {
        var tmp = ""
        this.forEach {
            tmp += (it.mccGroupName ?: "")
            tmp += joinString
        }

        tmp = tmp.substring(0, tmp.length - joinString.length)
        return tmp
    }
}

/**
 * Direction 0 sets left, 1 right, 2 top and 3 bottom; any other value changes nothing. Pixels are
 * dp times density, truncated: 5 dp at density 2.75 gives 13 px.
 */
fun View.setPaddingDp(paddingDp: Int, direction: Int) {
    val scale = context.resources.displayMetrics.density
    val padding = (paddingDp * scale).toInt()
    when (direction) {
        0 -> setPadding(padding, paddingTop, paddingRight, paddingBottom)
        1 -> setPadding(paddingLeft, paddingTop, padding, paddingBottom)
        2 -> setPadding(paddingLeft, padding, paddingRight, paddingBottom)
        3 -> setPadding(paddingLeft, paddingTop, paddingRight, padding)
    }
}

/**
 * Unwraps nested `ContextWrapper`s recursively until an `Activity` is found; a null receiver or a
 * non-wrapper context gives null.
 */
fun Context?.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Hides the keyboard for this view's window, through the input method service of its context.
 */
fun View.hideKeyboard() {
    context.inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focus is cleared before the keyboard is hidden for this field's window.
 */
fun EditText.clearEditTextFocus() {
    clearFocus()
    hideKeyboard()
}

fun SearchView.clearSearchFocus(){
    val searchTextViews = getFocusables(View.FOCUS_FORWARD)
    val searchEditText = searchTextViews?.firstOrNull() as? EditText
    // The inner text field is cleared first, then the search view itself.
    searchEditText?.clearEditTextFocus()
    clearFocus()
}

fun Context.cancelToast() = lastToast?.cancel()

fun Fragment.clearFragmentFocus() {
    // Dialog fragments use the dialog's focused view, since the dialog has its own window apart
    // from the activity's. Only an `EditText` loses focus, but the keyboard is hidden whichever
    // view holds focus.
    if(this is DialogFragment) {
        dialog?.currentFocus?.apply {
            if(this is EditText) {
                this.clearFocus()
            }
            hideKeyboard()
        }
    } else {
        activity?.currentFocus?.apply  {
            if(this is EditText) {
                this.clearFocus()
            }
            hideKeyboard()
        }
    }
}

/**
 * Same choice of window as `clearFragmentFocus`, but focus stays where it is.
 */
fun Fragment.hideKeyboardFromFragment() {
    if(this is DialogFragment) {
        dialog?.currentFocus?.hideKeyboard()
    } else {
        activity?.currentFocus?.hideKeyboard()
    }
}

fun CharSequence?.isNotNullOrEmpty() = this != null && this.isNotEmpty()

val View.layoutInflater: LayoutInflater
    get() = context.layoutInflater

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

val Context.nfcManager: NfcManager
    get() = getSystemService(Context.NFC_SERVICE) as NfcManager

val Context.telephonyManager: TelephonyManager
    get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * Uses the AndroidX helper instead of a system service lookup.
 */
val Context.biometricManager: BiometricManager
    get() = BiometricManager.from(this)

val Context.clipboardManager: ClipboardManager
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

val Context.keyguardManager: KeyguardManager
    get() = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
