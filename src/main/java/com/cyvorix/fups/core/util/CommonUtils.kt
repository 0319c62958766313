/*
 * Shared helpers for the core module: values read once per process (version, WebSocket settings,
 * label map), DB-backed lists cached in nullable fields, and stateless formatters and validators.
 * Each list is read from DbManager on first use under the object's lock and kept until clearCache
 * nulls it, so the next getter call reloads it. Labels start as a few built-in strings that
 * loadLabels replaces with DB resources, and getLabel reads whichever set is current. The QR
 * builder encodes text with zxing, paints each module into a bitmap, then draws the logo in the
 * middle.
 */
package com.cyvorix.fups.core.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.SupportedCountryResponse
import com.cyvorix.fups.core.model.storage.SupportedLanguageResponse
import com.cyvorix.fups.core.model.storage.SystemLocalSettingsResponse
import com.cyvorix.fups.core.model.storage.WebSocketSettingsResponse
import app.contacts.LocaleHelper
import app.contacts.NetworkHelper
import app.contacts.ResourceHelper
import java.text.Collator
import java.util.Random
import app.dateutil.toInternationalPhoneNumber

object CommonUtils {
    // ---------------------------- constants & fields

    val applicationVersion: String by lazy {
        FupsApplication.instance
            .packageManager
            .getPackageInfo(FupsApplication.instance.packageName, 0)
            .versionName
    }

    /**
     * Read once; the !! throws on first access if the settings are absent, and later DB changes
     * are not seen.
     */
    val webSocketSettings: WebSocketSettingsResponse by lazy {
        DbManager.instance.webSocketSettings!!
    }

    /**
     * Built-in fallback strings, usable before loadLabels has run; loadLabels changes this same
     * map in place, so any holder of the reference sees the reloaded labels.
     */
    val resourceLabels: HashMap<String, String> by lazy {
        HashMap<String, String>().apply {
            put("Ok", ResourceHelper.getString(R.string.OkButtonTitle))
            put("ErrorAlertTitle", ResourceHelper.getString(R.string.ErrorAlertTitle))
            put("GeneralErrorMessage", ResourceHelper.getString(R.string.GeneralErrorMessage))
            put("NetworkErrorMessage", ResourceHelper.getString(R.string.NetworkErrorMessage))
            put("UnknownHostException", ResourceHelper.getString(R.string.UnknownHostException))
        }
    }

    private var languages: List<SupportedLanguageResponse>? = null
    private var countries: List<SupportedCountryResponse>? = null
    private var currencies: List<CurrencyResponse>? = null
    private var localSettings: SystemLocalSettingsResponse? = null

    private val random = Random()

    // ---------------------------- public functions

    /**
     * Reloads the localized labels from DB storage
     */
    fun loadLabels(): Boolean {
        // Clearing first also drops the built-in fallbacks, so if the DB returns nothing the map
        // ends empty and the method returns false.
        resourceLabels.clear()
        val labels = DbManager.instance.getLanguageResources(
            UserSession.instance.deviceName,
            UserSession.instance.token
        )
        for (item in labels) {
            resourceLabels[item.key] = item.value
        }
        return !resourceLabels.isEmpty()
    }

    /**
     * Draws the logo icon over the centre of a QR code
     */
    private fun drawLogo(bmp: Bitmap) {
        val width = bmp.width
        val height = bmp.height
        val canvas = Canvas(bmp)
        val text = ResourceHelper.getString(R.string.font_icon_logo)
        val paint = Paint().apply {
            color = Color.BLACK
            typeface = ResourceHelper.getFont(R.font.icon)
            textSize = ResourceHelper.getDimension(R.dimen.textSizeDpi40)
        }
        // draw background behind logo
        val halfTextWidth = paint.measureText(text) / 2f
        // Ascent is negative, so this is usually negative; subtracting it from the centre moves
        // the baseline down so the glyph sits vertically centred.
        val halfTextHeight = (paint.descent() + paint.ascent()) / 2f
        // Box around the centre spanning 1.2 times the text width and scaled by 0.8 of the
        // half-height, filled white before the glyph is drawn.
        val destRect = Rect(
            (width / 2f - halfTextWidth * 1.2f).toInt(),
            (height / 2f - halfTextHeight * 0.8f).toInt(),
            (width / 2f + halfTextWidth * 1.2f).toInt(),
            (height / 2f + halfTextHeight * 0.8f).toInt()
        )
        val pr = Paint().apply { color = Color.WHITE }
        canvas.drawRect(destRect, pr)
        // draw logo
        canvas.drawText(text, width / 2f - halfTextWidth, height / 2f - halfTextHeight, paint)
    }

    /**
     * Only the DB-backed lists are reset; the lazy properties above keep their first values.
     * Under the getters' lock, so a read begun before new groups were stored can't put its old
     * value back after the reset.
     */
    @Synchronized
    fun clearCache() {
        languages = null
        countries = null
        currencies = null
        localSettings = null
    }

    /**
     * getString gives null for values that aren't strings, and those are stored as empty strings;
     * a null bundle yields an empty map.
     */
    fun bundleToMap(extras: Bundle?): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (extras != null) {
            for (key in extras.keySet()) {
                val value = extras.getString(key)
                map[key] = value ?: ""
            }
        }
        return map
    }

    fun buildDeepLink(action: String, args: Map<String, String>): String {
        val builder = Uri.Builder()
            .scheme(ResourceHelper.getString(R.string.deep_link_scheme))
            .authority(ResourceHelper.getString(R.string.deep_link_url))
        // add paths
        ResourceHelper.getString(R.string.deep_link_path).split("/").forEach { builder.appendPath(it) }
        builder.appendPath(action)
        // add params
        args.entries.forEach { entry ->
            builder.appendQueryParameter(
                entry.key,
                entry.value
            )
        }

        return builder.build().toString()
    }

    /**
     * Use google zxing library to generate QR code
     */
    fun createQrCode(code: String, width: Int, height: Int): Bitmap {
        val hintMap: MutableMap<EncodeHintType, Any> = HashMap()
        // A quiet zone of one module; level H lets scanners recover the code even though drawLogo
        // covers its centre.
        hintMap[EncodeHintType.MARGIN] = 1
        hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val qrCodeWriter = QRCodeWriter()
        // generate bit matrix
        val matrix = qrCodeWriter.encode(code, BarcodeFormat.QR_CODE, width, height, hintMap)
        // create bitmap based on bit matrix
        val qrBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // The matrix is requested at the bitmap's exact size, so its indices line up with pixel
        // coordinates, one setPixel each.
        for (row in 0 until height) {
            for (col in 0 until width) {
                qrBmp.setPixel(col, row, if (matrix[col, row]) Color.BLACK else Color.WHITE)
            }
        }
        // draw the logo in the centre of the qr
        drawLogo(qrBmp)

        return qrBmp
    }

    /**
     * Expects YYMM digits: 2709 splits into "27" and "09" and becomes "09/27".
     */
    fun formatExpiry(expiryDate: Long?): String {
        val (year, month) = expiryDate.toString().splitAt(2)
        return "$month/$year"
    }

    /**
     * Same split with the century prefixed: 2709 gives "09/2027".
     */
    fun formatExpiryYear(expiryDate: Long?): String {
        val (year, month) = expiryDate.toString().splitAt(2)
        return "$month/20$year"
    }

    fun getCountryCodeForRegion(regionCode:String):Int{
        // libphonenumber returns 0 for a region it does not know.
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode)
    }

    /**
     * Looks up the network or setup country code; if no supported country matches, falls back to
     * the setup country from local settings.
     */
    val defaultCountry: SupportedCountryResponse
        get() {
            val countryCode = defaultCountryCode
            return countryCode?.let { SupportedCountryResponse.findByAlpha2(it) } ?: localCountry
        }

    /**
     * A new Collator on every access, so it follows a change of the current locale.
     */
    val collator: Collator
        get() = Collator.getInstance(LocaleHelper.getCurrentLocale())!!

    /**
     * The device name's prefix picks the flag; with no matching country the setup country's flag
     * is used.
     */
    val countryFlag: Bitmap?
        get() {
            val deviceName = localeCountry
            val country = SupportedCountryResponse.findByAlpha2(deviceName)
            return country?.countryFlag ?: getLocalSettings().setupCountry.countryFlag
        }

    /**
     * Returns everything from index 12 on, e.g. the last four digits of a 16-digit number; input
     * shorter than 12 characters throws from substring.
     */
    fun getCardSuffix(cardNumber: String): String {
        return cardNumber.splitAt(12).second
    }

    /**
     * random color from the circle colors
     */
    fun randomCircleColor(): Int {
        // define set of colors
        val colors = FupsApplication.resources.getIntArray(R.array.circleColors)
        // nextInt throws if the colour array is empty.
        val index = random.nextInt(colors.size)
        return colors[index]
    }

    /**
     * The field is read outside the lock; a caller that sees null takes the lock and reloads from
     * the DB without checking again, so the store can't interleave with clearCache. The three
     * getters below follow the same pattern.
     */
    fun getSupportedCountries(): List<SupportedCountryResponse> {
        return countries ?: synchronized(this) {
            // get data from db
            DbManager.instance.supportedCountries
                .also { countries = it }
        }
    }

    fun getCurrencies(): List<CurrencyResponse> {
        return currencies ?: synchronized(this) {
            // get data from db
            DbManager.instance.supportedCurrencies
                .also { currencies = it }
        }
    }

    fun getSupportedLanguages(): List<SupportedLanguageResponse> {
        return languages ?: synchronized(this) {
            // get data from db
            DbManager.instance.supportedLanguages
                .also { languages = it }
        }
    }

    fun getLocalSettings(): SystemLocalSettingsResponse {
        return localSettings ?: synchronized(this) {
            // get data from db
            DbManager.instance.systemLocalSettings
                .also { localSettings = it }
        }
    }

    /**
     * Null when the current map lacks the key; after loadLabels only keys from the DB remain.
     */
    fun getLabel(key: String): String? {
        return resourceLabels[key]
    }

    fun isValidEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Unknown country codes fall back to defaultCountry. The number is formatted with its calling
     * code prefixed, that many characters are cut from the front of the result, and the trimmed
     * remainder is compared with the raw input.
     */
    fun isValidPhoneNumber(countryCode: String, phoneNumber: String): Boolean {
        val country = SupportedCountryResponse.findByAlpha2(countryCode)
            ?: defaultCountry
        // use country calling code to verify target phone number
        val normalizedPhone = country.callingCode + phoneNumber
        val nationalNum = normalizedPhone
            .toInternationalPhoneNumber()
            .substring(country.callingCode.length)
        // compare the formatted national part with the input
        return nationalNum.trim() != phoneNumber
    }

    /**
     * take clamps to the string's length, but substring throws when index exceeds it.
     */
    private fun String.splitAt(index: Int): Pair<String, String> {
        return take(index) to substring(index)
    }

    /**
     * Prefers the country reported by the phone network, else the setup country's alpha-2 code.
     */
    val defaultCountryCode: String
        get() {
            // get country code from phone network
            return NetworkHelper.countryCode ?: localCountry.alpha2
        }

    /**
     * Text before the first dash of the device name, or the whole name when it has no dash.
     */
    val localeCountry: String
        get() {
            val deviceName = UserSession.instance.deviceName
            // the default country is the first part of the name (separated by dash)
            return deviceName.split("-").first()
        }

    val localCountry: SupportedCountryResponse
        get() = getLocalSettings().setupCountry
}
