/*
 * Collects shared helpers: a guided-tour tooltip that reports back/next moves to a callback, and
 * base64 file saving and deletion in the app's private files directory. It also covers styled
 * text, tilde-marked match extraction, and bottom-sheet section lists built from cached database
 * rows. The amount formatters fix the fraction digits to a scale with a Turkish-locale number
 * format and put the minus sign before any currency symbol. The parameter request builders copy
 * the groups cached in the database, then append a bare request for each required group still
 * absent, so every listed group appears at least once. Several helpers read the shared session
 * singleton for its token, person info, pending items and last update time.
 */
package app.contacts

import android.annotation.SuppressLint
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.SearchView
import androidx.core.net.toFile
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.balloon.BalloonData
import app.balloon.BalloonMovementData
import app.dateutil.getHeaderValue
import app.dateutil.stripHashes
import app.model.callback.ValueCallback
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.Defaults
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.enums.TransactionTypeForSearch
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.parameter.GetParameterListByGroupListRequest
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupRequest
import com.cyvorix.fups.core.model.simple.BalloonMovement
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Calendar
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(FupsApplication::class.java.name)


/**
 * Shows one step of a guided tour as a tooltip below param.view, offset by xOff and yOff converted
 * from dp to pixels. Touches outside the balloon and clicks on it do not dismiss it, so only the
 * two buttons close it. Each button reports the neighbouring step to listener: left gives position
 * - 1 with BACK, right gives position + 1 with NEXT. At step 3 of 5 they report 2 and 4; the
 * caller decides what to show for that step.
 */
@SuppressLint("SetTextI18n")
fun showTourBalloon(param: BalloonData, listener: ValueCallback<BalloonMovementData>) {
    val context = param.view.context
    val balloon = Balloon.Builder(context)
            .setLayout(R.layout.balloon_info_view)
            .setBackgroundColor(ResourceHelper.getColor(R.color.transparent))
            .setDismissWhenTouchOutside(false)
            .setDismissWhenClicked(false)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(param.view.findViewTreeLifecycleOwner())
            .build()
    balloon.showAlignBottom(
        param.view,
        ShadowHelper.dpToPxByDensity(param.xOff),
        ShadowHelper.dpToPxByDensity(param.yOff)
    )

    val leftButton = balloon.getContentView().findViewById<TextView>(R.id.balloonLeftButton)
    val rightButton = balloon.getContentView().findViewById<TextView>(R.id.balloonRightButton)

    // arrowLocation: 2 = top arrows, 3 = bottom arrows; arrowHorizontalLocation: 0 = start, otherwise end
    when (param.arrowLocation) {
        // Any other arrowLocation value changes no arrow visibility.
        2 -> {
            if (param.arrowHorizontalLocation == 0) {
                balloon.getContentView().findViewById<View>(R.id.topStartArrow).visibility = View.VISIBLE
            } else {
                balloon.getContentView().findViewById<View>(R.id.topEndArrow).visibility = View.VISIBLE
            }
        }
        3 -> {
            if (param.arrowHorizontalLocation == 0) {
                balloon.getContentView().findViewById<View>(R.id.bottomStartArrow).visibility = View.VISIBLE
            } else {
                balloon.getContentView().findViewById<View>(R.id.bottomEndArrow).visibility = View.VISIBLE
            }
        }
    }

    // A disabled back button is dimmed to 20% opacity and greyed, and isEnabled = false keeps its
    // click listener from running, so no BACK move is reported.
    if (param.negativeButtonDisabled) {
        leftButton.alpha = 0.2F
        leftButton.setTextColor(ResourceHelper.getColor(R.color.gray))
        leftButton.isEnabled = false
    }

    leftButton.text = param.negativeButtonKey.stripHashes()
    rightButton.text = param.positiveButtonKey.stripHashes()

    balloon.getContentView().findViewById<TextView>(R.id.balloonDescription).text = param.message.stripHashes()
    // Shows progress such as "3 / 5".
    balloon.getContentView().findViewById<TextView>(R.id.balloonProgress).text =
        "${param.position} / ${param.totalCount}"

    leftButton.setOnClickListener {
        balloon.dismiss()
        listener.accept(BalloonMovementData(param.position - 1, BalloonMovement.BACK))
    }

    rightButton.setOnClickListener {
        balloon.dismiss()
        listener.accept(BalloonMovementData(param.position + 1, BalloonMovement.NEXT))
    }
}

/**
 * Decodes base64Str with Base64.DEFAULT and writes the bytes to fileName in the app's files
 * directory, replacing any earlier content. A malformed string makes Base64.decode throw
 * IllegalArgumentException, and write failures surface as IOException.
 */
@Throws(IOException::class)
fun saveBase64File(base64Str: String, fileName: String) {
    val data = Base64.decode(base64Str, Base64.DEFAULT)
    getFileUri(fileName).toFile().writeBytes(data)
}

/**
 * Appends a request that carries only the group name when no entry of that type is present yet.
 * Entries copied from the cache keep their hash, sub group and parameter, and each call adds at
 * most one entry.
 */
private fun ArrayList<ParameterGroupRequest>.addGroupIfMissing(type: ParameterGroupType) {
    if (none { it.parameterGroupType == type }) {
        add(ParameterGroupRequest(parameterGroup = type.toString()))
    }
}

/**
 * Unlike addGroupIfMissing, a localization entry counts as present only when its sub group equals
 * language and its parameter equals the current session token. Otherwise a new request carrying
 * both is appended.
 */
private fun ArrayList<ParameterGroupRequest>.addLocalizationIfMissing(language: String) {
    val token = AppSession.getInstance().token
    if (none {
        it.parameterGroupType == ParameterGroupType.LOCALIZATION_RESOURCES &&
            it.parameterSubGroup == language &&
            it.parameter == token
    }) {
        add(
            ParameterGroupRequest(
                parameterGroup = ParameterGroupType.LOCALIZATION_RESOURCES.toString(),
                parameterSubGroup = language,
                parameter = token
            )
        )
    }
}

/**
 * Wraps text in a TextAppearanceSpan built from the application context and styleResId.
 * SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take the style but not text
 * added right after its end. The builder is returned for chaining.
 */
fun SpannableStringBuilder.appendStyledText(
    text: CharSequence,
    @StyleRes styleResId: Int
): SpannableStringBuilder =
    this.append(
        text,
        TextAppearanceSpan(FupsApplication.instance, styleResId),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

/**
 * Finds all matches of [pattern] and returns each match without [str] together with
 * its start index and its length without [str].
 */
fun String.extractMatches(
    str: String = "~",
    pattern: String = ResourceHelper.getString(R.string.textWithTildeDetectionRegexPattern)): ArrayList<Pair<String, Pair<Int, Int>>> {
    val regex = pattern.toRegex()
    val matches = regex.findAll(this)
    // count() runs the lazy match sequence once and forEach runs it again. With no matches the
    // result is a new empty list.
    if (matches.count() > 0) {
        val strings = arrayListOf<Pair<String, Pair<Int, Int>>>()
        strings.clear()
        val texts = arrayListOf<String>()
        texts.clear()
        matches.forEach { matchResult ->
            texts.add(matchResult.value)
        }

        // The start index comes from indexOf, the first place the match text occurs in the
        // receiver. For "a ~x~ b" with a pattern matching "~x~", the entry is ("x", (2, 1)).
        texts.forEach { text ->
            val startIndex = this.indexOf(text)

            strings.add(Pair(text.replace(str, ""), Pair(startIndex, text.replace(str, "").length)))

            this.replace(str, "")
        }
        return strings
    }
    return arrayListOf()
}

/**
 * Builds the date-range picker list: one header keyed "TransactionDateType", then one item per
 * cached search period in ascending order. Each item carries its label, period value, order and
 * default flag.
 */
fun createTransactionDateSections(): ArrayList<DataTransferObjectInterface> {
    val sections = ArrayList<DataTransferObjectInterface>()
    sections.add(BottomSheetHeaderSection("TransactionDateType"))
    DbManager.getInstance().getTransactionSearchPeriods().sortedBy { it.order }.forEach { transactionSearchPeriodsCache ->
        sections.add(
            TransactionSearchItemSection(
                transactionSearchPeriodsCache.resourceKey.stripHashes(),
                transactionSearchPeriodsCache.transactionSearchPeriod,
                transactionSearchPeriodsCache.order,
                transactionSearchPeriodsCache.isDefault
            )
        )
    }
    return sections
}

/**
 * Builds the category picker list in a fixed order: a header, a search field wired to
 * onQueryTextListener, and a "ShowAll" item with order 0 marked default. After these come the
 * cached transaction types for type.value, sorted by order. Those cached items are built without
 * an isDefault argument.
 */
fun createTransactionCategorySections(onQueryTextListener: SearchView.OnQueryTextListener, type: TransactionTypeForSearch): ArrayList<DataTransferObjectInterface> {
    val sections = ArrayList<DataTransferObjectInterface>()
    sections.add(BottomSheetHeaderSection("TransactionCategoryType"))
    sections.add(
        SearchViewSection(
            "",
            "TransactionCategoryType",
            onQueryTextListener
        )
    )
    sections.add(TransactionSearchItemSection("ShowAll".stripHashes(), order = 0, isDefault = true))
    DbManager.getInstance().getTransactionTypesByType(type.value).sortedBy { it.order }.forEach { transactionTypesForSearchCache ->
        sections.add(
            TransactionSearchItemSection(
                transactionTypesForSearchCache.resourceKey.stripHashes(),
                transactionTypesForSearchCache.tmc,
                transactionTypesForSearchCache.order
            )
        )
    }

    return sections
}

/**
 * Builds a member response from the session's personInfo, copying the first and last name, call
 * name, id wrapped in PersonIdResponse, and phone number.
 */
fun getCurrentMemberResponse(): FupsMemberResponse {
    val personInfo = AppSession.getInstance().personInfo
    return FupsMemberResponse(
        personInfo.firstName,
        personInfo.lastName,
        callName = personInfo.callName,
        personId = PersonIdResponse(personInfo.id),
        fullPhoneNumber = personInfo.phoneNumber
    )
}

/**
 * Formats with exactly scale fraction digits using Turkish grouping, so 1234.5 at scale 2 gives
 * "1.234,50" and -1234.5 gives "-1.234,50". Extra digits round with the formatter's default
 * HALF_EVEN mode. A negative amount is negated first and given a plain "-" prefix, so the sign
 * does not depend on the locale's minus symbol.
 */
fun formatAmount(amount: BigDecimal, scale: Int): String {
    val currencyFormatter =
        NumberFormat.getNumberInstance(Defaults.TURKISH_LOCALE)

    currencyFormatter.maximumFractionDigits = scale
    currencyFormatter.minimumFractionDigits = scale

    return if (amount.toDouble() < 0) {
        val negatedAmount = amount.negate()
        "-${currencyFormatter.format(negatedAmount).trim()}"
    } else {
        currencyFormatter.format(amount).trim()
    }

}

/**
 * Formats the absolute value, prefixes the currency symbol, then prefixes "-" for negative
 * amounts, so the sign always comes before the symbol. For a currency whose symbol is X, -5 at
 * scale 2 gives "-X5,00". Only GOLD gets a space after its symbol, and a null currencyType gives
 * the bare signed number.
 */
fun formatCurrencyAmount(amount: BigDecimal, currencyType: CurrencyType?, scale: Int = 2): String {
    val abs = amount.abs()
    var value: String = formatAmount(abs, scale)

    var signText = ""

    if (amount.toDouble() < 0) {
        signText = "-"
    }

    if (currencyType != null) {
        value = (if (currencyType == CurrencyType.GOLD) {
            "${currencyType.symbol} "
        } else {
            "${currencyType.symbol}"
        }) + value
    }

    return "$signText$value"
}

/**
 * Copies every cached parameter group with its hash, group, sub group and parameter, then appends
 * the listed types the cache lacks. With an empty cache, every listed type is requested by name
 * only.
 */
fun buildParameterRequest(): GetParameterListByGroupListRequest {
    val parameterGroupRequests = ArrayList<ParameterGroupRequest>()
    DbManager.getInstance().getAllParameterGroups().forEach { parameterGroupCache ->
        parameterGroupRequests.add(
            ParameterGroupRequest(
                parameterGroupCache.parameterHash,
                parameterGroupCache.parameterGroup,
                parameterGroupCache.parameterSubGroup,
                parameterGroupCache.parameter
            )
        )
    }
    // Each call also sees entries appended by earlier calls, so the order of these lines only sets
    // the order of the appended entries.
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.INSTITUTION)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.CHAT_SETTINGS)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.WEB_SOCKET_SETTINGS)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.SUPPORTED_LANGUAGES)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.SUPPORTED_COUNTRIES)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.SUPPORTED_CURRENCIES)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.SYSTEM_LOCAL_SETTINGS)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.LOCALIZATION_RESOURCES)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.DEFAULT_WALLET_FUNCTIONS)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.DEFAULT_SHARED_WALLET_FUNCTIONS)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.TRANSACTION_SEARCH_PERIODS)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.SUPPORTED_CURRENCY_FEATURES)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.TRANSACTION_TYPES_FOR_SEARCH)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.MONEY_TRANSFER_ORDER_SETTINGS)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.CARD_TRANSACTION_TYPES_FOR_SEARCH)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.CARD_WALLET_ASSIGNMENT_AND_CURRENCY)
    parameterGroupRequests.addGroupIfMissing(ParameterGroupType.SPLIT_PAYMENT_TRANSACTION_TYPES_FOR_SEARCH)
    return GetParameterListByGroupListRequest(parameterGroupRequests)
}

/**
 * Applies the same pattern to localization resources for one language. Cached entries for that
 * language are copied, then an entry with language and the current token is added unless a
 * matching one is already present.
 */
fun buildLocalizedParameterRequest(language: String): GetParameterListByGroupListRequest {
    val parameterGroupRequests = ArrayList<ParameterGroupRequest>()
    DbManager.getInstance().findParameterGroups(ParameterGroupType.LOCALIZATION_RESOURCES, language).forEach { parameterGroupCache ->
        parameterGroupRequests.add(
            ParameterGroupRequest(
                parameterGroupCache.parameterHash,
                parameterGroupCache.parameterGroup,
                parameterGroupCache.parameterSubGroup,
                parameterGroupCache.parameter
            )
        )
    }
    parameterGroupRequests.addLocalizationIfMissing(language)
    return GetParameterListByGroupListRequest(parameterGroupRequests)
}

/**
 * Maps the note of the matching pending item to a TagInfoType; when no item matches, fromValue
 * receives null.
 */
fun getTagInfoType(tagId: Long?): TagInfoType {
    val transactionSummary = findTagById(tagId)
    return TagInfoType.fromValue(transactionSummary?.note)
}

/**
 * Elvis binds tighter than ==, so a null tagId is compared as 0L and can match a pending item
 * whose createdAt is 0. The first match in list order wins, or null when none matches.
 */
fun findTagById(tagId: Long?) =
    AppSession.getInstance().pendingItems.find { it.createdAt == tagId ?: 0L }

/**
 * File.delete returns false instead of throwing when the file is absent, and that result is
 * ignored here.
 */
fun deleteFile(fileName: String) {
    getFileUri(fileName).toFile().delete()
}

/**
 * Each of these three checks reads one header through getHeaderValue and parses it with toBoolean.
 * Only the text "true", in any letter case, gives true.
 */
fun isBkmExpressAgreementRequired(headers: Map<String, Any>) =
    headers.getHeaderValue(HeaderItem.BKM_EXPRESS_AGREEMENT_REQUIRED).toBoolean()

fun isEmailOtpRequired(headers: Map<String, Any>) =
    headers.getHeaderValue(HeaderItem.EMAIL_OTP_REQUIRED).toBoolean()

fun isSmsOtpRequired(headers: Map<String, Any>) =
    headers.getHeaderValue(HeaderItem.SMS_OTP_REQUIRED).toBoolean()

/**
 * Takes the direction from the session locale, so a right-to-left locale flips the view.
 */
fun View.applyLocaleLayoutDirection() {
    layoutDirection = LocaleHelper.getLayoutDirection()
}

/**
 * Joins fileName as given onto the app's private files directory, so a name containing separators
 * points into a subdirectory.
 */
fun getFilePath(fileName: String): String {
    return FupsApplication.instance.filesDir.path + File.separator + fileName
}

fun getFileUri(fileName: String): Uri {
    return Uri.fromFile(File(getFilePath(fileName)))
}

/**
 * Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as mailto:, so
 * those give null instead.
 */
fun Uri.getQueryParameterOrNull(key: String) = if (this.isHierarchical) {
    this.getQueryParameter(key)
} else {
    null
}

/**
 * Empty string when no pending item matches or its title is null.
 */
fun getTagName(tagId: Long?) =
    findTagById(tagId)?.title ?: ""

/**
 * Subtracts the session's lastUpdateTime from the current epoch milliseconds.
 */
fun getMillisSinceSessionStart(): Long {
    val currentTimeMillis = Calendar.getInstance().time.time
    return currentTimeMillis - AppSession.getInstance().lastUpdateTime
}
