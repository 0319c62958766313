/*
 * Adapts the call shapes the standing-order screens use to the members and constructors that
 * exist, with no state of its own. Most functions forward named arguments under new names, and
 * those marked with @Suppress drop one or more parameters that have no counterpart. A few combine
 * steps, such as popping the back stack before navigating, or pick a fallback value when an
 * argument is null. Several constructor-like functions are overloads told apart only by their
 * parameter types, so a call's argument types decide which mapping applies.
 */
package com.cyvorix.controller.wallet.regularmoneytransfer

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.NavController
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.formatIbanWithSpaces
import app.dateutil.stripHashes
import app.dateutil.uppercaseLocale
import callback.ResultListener
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.model.storage.OrderPeriodCache
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal
import java.util.Date
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoIconSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.section.cardview.SelectedWalletSection

// The standing-order screens call these members, and build these sections, under other names
// and in other forms than the ones declared.

/** The warning shown in place of a list that has no rows. */
fun BaseDynamicController.addHeaderSectionWithBackIcon(titleKey: String) = addNoDataSection(titleKey)

/**
 * Produces the same no-data section as addHeaderSectionWithBackIcon above.
 */
fun BaseDynamicController.appendWarningText(titleKey: String) = addNoDataSection(titleKey)

fun BaseDynamicController.appendTitleHeading(section: InputTitleSection) = appendItem(section)

/**
 * The second addSpacer argument is hidden here and includeLine in addPaddingItem, both reaching
 * the same parameter.
 */
fun BaseDynamicController.appendSpacer(heightInDp: Int, hidden: Boolean) = addSpacer(heightInDp, hidden)

/**
 * The three functions below expose receiver-style String helpers as plain functions taking the
 * string first.
 */
fun fillPlaceholder1(key: String, first: String) = key.fillPlaceholder1(first)

fun fillPlaceholder2(key: String, first: String, second: String) = key.fillPlaceholder2(first, second)

fun formatIbanWithSpaces(iban: String) = iban.formatIbanWithSpaces()

/** Pops back to the destination and opens it anew; false when it is not on the back stack. */
fun NavController.popThenNavigate(destinationId: Int, inclusive: Boolean): Boolean {
    // popBackStack returns false when the destination is not on the stack; with inclusive true the
    // destination itself is popped too, so navigate creates a fresh entry for it.
    if (!popBackStack(destinationId, inclusive)) return false
    navigate(destinationId)
    return true
}

/**
 * The result screen's positive button runs onButtonClick.
 */
fun HandlerInterface.showResult(titleKey: String, messageKey: String, onButtonClick: (View) -> Unit) =
    showResultScreen(titleKey, messageKey, positiveButtonAction = onButtonClick)

/**
 * Returns whatever execute returns; the type parameter R is not used.
 */
@Suppress("UNUSED_PARAMETER")
fun <Q : BaseRequest, R> RequestSender.createCall(listener: ResultListener, request: Q) = execute(listener, request)

/**
 * A Boolean second argument picks this overload, which passes it as isLarge; an Int picks the
 * marginTop one further down.
 */
fun InputTitleSection(titleKey: String, showDivider: Boolean) = InputTitleSection(titleKey, isLarge = showDivider)

/**
 * The one-argument form; the overload with showShadow further down ignores that flag and builds
 * the same section.
 */
fun ShadowedDynamicItemSection(dataArrayList: ObservableArrayList<DataTransferObjectInterface>) =
    ShadowedDynamicItemSection(dynamicViews = dataArrayList)

/**
 * The balance text becomes the section's titleKey.
 */
fun AccountAndBalanceSection(accountTitle: String, accountBalance: String) =
    AccountAndBalanceSection(accountName = accountTitle, titleKey = accountBalance)

fun LineSection(linePaddingVertical: Boolean) = LineSection(addTopBottomPadding = linePaddingVertical)

/**
 * The text sizes default to dimensions read from resources at call time, and hasInfoIcon is not
 * passed on.
 */
@Suppress("UNUSED_PARAMETER")
fun TitleValueAndInfoSection(
    title: String,
    info: String,
    titleColor: Int,
    infoColor: Int,
    titleTextSizePx: Float = ResourceHelper.getDimension(R.dimen.textSize14),
    infoTextSizePx: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    infoFontType: Int = R.font.regular,
    hasInfoIcon: Boolean = false,
) = TitleValueAndInfoSection(
    titleKey = title, info = info, titleColor = titleColor, titleSize = titleTextSizePx,
    infoColor = infoColor, infoSize = infoTextSizePx, infoFontFamily = infoFontType
)

/**
 * infoTitleSizePx is passed as titleSize and titleSizePx as infoSize; isIconVisible is not passed
 * on.
 */
@Suppress("UNUSED_PARAMETER")
fun TitleInfoIconSection(
    tag: String,
    infoTitle: String?,
    iconPath: String?,
    infoTitleSizePx: Float,
    titleSizePx: Float,
    fontType: Int,
    isIconVisible: Boolean,
) = TitleInfoIconSection(
    titleKey = tag, info = infoTitle, iconUri = iconPath, titleSize = infoTitleSizePx, infoSize = titleSizePx,
    infoFontFamily = fontType
)

@Suppress("UNUSED_PARAMETER")
fun SelectedContactSection(contactId: String? = null, fullName: String? = null, personId: String? = null, profileUuid: String? = null) =
    if (fullName == null) SelectedContactSection(id = contactId ?: personId.orEmpty())
    else SelectedContactSection(id = contactId ?: personId.orEmpty(), fullName = fullName)

/**
 * Each value falls back to the second argument and then to an empty string, so the section never
 * gets null text.
 */
fun SelectedWalletSection(walletName: String? = null, balance: String? = null, title: String? = null, subTitle: String? = null) =
    SelectedWalletSection(accountName = walletName ?: title.orEmpty(), titleKey = balance ?: subTitle.orEmpty())

fun ButtonPositive(titleId: String, onClick: (View) -> Unit) = ButtonPositive(titleKey = titleId, onButtonClick = onClick)

// The edit screen reads the order and builds its sections under these names.
val WalletTransferFindAllActiveOrdersResponse.targetWallet get() = receiverDashboard
/**
 * Read-only aliases over the order's fields; each read goes to the response.
 */
val WalletTransferFindAllActiveOrdersResponse.sourceWallet get() = walletDashboard
val WalletTransferFindAllActiveOrdersResponse.transferDay get() = orderIntervalDayIndex
val WalletTransferFindAllActiveOrdersResponse.periodInterval get() = orderIntervalEnum
val WalletTransferFindAllActiveOrdersResponse.iban get() = receiverIban
val WalletTransferFindAllActiveOrdersResponse.recipientName get() = receiverIbanName
val WalletTransferFindAllActiveOrdersResponse.recipientPerson get() = receiverPersonId
/**
 * Null when the order has no receiver person.
 */
val WalletTransferFindAllActiveOrdersResponse.recipientId get() = receiverPersonId?.personId
val WalletTransferFindAllActiveOrdersResponse.amount get() = orderAmount
val WalletTransferFindAllActiveOrdersResponse.note get() = orderDesc
val WalletTransferFindAllActiveOrdersResponse.retryEnabled get() = repeatInCaseOfFailure
val WalletTransferFindAllActiveOrdersResponse.retryCount get() = repeatDayCountInCaseOfFailure
val WalletTransferFindAllActiveOrdersResponse.canCancelNext get() = nextExecutionSkippable

/** A transfer day's value: the day's number in the week or the month. */
val OrderPeriodCache.value get() = key.toInt()

/**
 * Calls getAllDtos on every read rather than keeping a list.
 */
val BaseDynamicController.allDtos get() = getAllDtos()

fun BaseDynamicController.addPaddingItem(paddingBottom: Int, includeLine: Boolean = false) = addSpacer(paddingBottom, includeLine)

/**
 * The button goes in as a footer section rather than as a list row.
 */
fun BaseDynamicController.setBottomButton(button: DataTransferObjectInterface) = addFooterSection(button)

fun stripHashes(text: String) = text.stripHashes()

fun String.toUpperLocale() = uppercaseLocale()

@Suppress("UNUSED_PARAMETER")
fun WalletSpinnerItemSection.Companion.walletSpinnerItemSection(
    selectedWallet: DashboardWalletInterface?, sourceWallet: DashboardWalletInterface?, currency: CurrencyResponse?,
    helperType: String, showValue: Boolean, showPlusIcon: Boolean,
) = buildSessionSections(selectedWallet, except = sourceWallet, currency = currency, titleKey = helperType)

fun CheckboxSpinnerItemSection(title: String, isSelected: Boolean, objectValue: Any) =
    CheckboxSpinnerItemSection(text = title, selected = isSelected, key = objectValue)

fun TitleInfoSection(title: String, titleInfo: String) = TitleInfoSection(titleKey = title, info = titleInfo)

@Suppress("UNUSED_PARAMETER")
fun TitleInfoIconSection(title: String, titleInfo: String?, resId: String?, iconSize: Float, typfaceId: Int, showIcon: Boolean) =
    TitleInfoIconSection(titleKey = title, info = titleInfo, iconUri = resId, infoSize = iconSize, infoFontFamily = typfaceId)

fun InputTitleSection(titleKey: String, topMargin: Int) = InputTitleSection(titleKey, marginTop = topMargin)

@Suppress("UNUSED_PARAMETER")
fun InputTitleSection(titleKey: String, isCentered: Boolean, isMandatory: Boolean) = InputTitleSection(titleKey, isLarge = isCentered)

@Suppress("UNUSED_PARAMETER")
fun ShadowedDynamicItemSection(items: ObservableArrayList<DataTransferObjectInterface>, showShadow: Boolean) =
    ShadowedDynamicItemSection(dynamicViews = items)

fun Money(value: BigDecimal, currency: CurrencyResponse?) = Money(value, currencyResponse = currency)

@Suppress("UNUSED_PARAMETER")
fun ClickableDateSection(text: String?, placeHolder: String, isStartDate: Boolean = false, selectedDate: Date, tag: Int) =
    ClickableDateSection(value = text, titleKey = placeHolder, minDate = selectedDate, itemIndex = tag)

@Suppress("UNUSED_PARAMETER")
fun CylaRelSection(
    header: String, spinnerItems: List<DataTransferObjectInterface>, isMandatory: Boolean = false,
    listener: CylaRel.SelectedValueChangeListener? = null, visibility: Boolean = true, tag: Int,
) = CylaRelSection(titleKey = header, items = spinnerItems, visible = visibility, selectedValueChangeListener = listener, itemIndex = tag)

fun MoneyAmountSection(title: String, money: MoneyInterface, tag: Int) = MoneyAmountSection(titleKey = title, money = money, itemIndex = tag)

@Suppress("UNUSED_PARAMETER")
fun MultilineTextSection(
    title: String, editTextValue: String, maxWords: Int, maxLines: Int, isLatinOnly: Boolean, isAllCaps: Boolean, keyboardType: Int, tag: Int,
) = MultilineTextSection(titleKey = title, value = editTextValue, maxLength = maxWords, isLatinRestrict = isLatinOnly, inputType = keyboardType, itemIndex = tag)

fun SwitchButtonSection(title: String, checked: Boolean, clickListener: (View, Boolean) -> Unit, isEnabled: Boolean, tag: Int) =
    SwitchButtonSection(titleKey = title, isChecked = checked, onCheckedChanged = clickListener, enabled = isEnabled, itemIndex = tag)

/**
 * A null text colour falls back to the primary text colour from resources, and showArrow is
 * inverted into hideActionIcon.
 */
fun OperationMenuItemSection(title: String, subTitle: String = "", clickListener: (View) -> Unit, menuTextColor: Int? = null, showArrow: Boolean = true) =
    OperationMenuItemSection(
        titleKey = title, description = subTitle, onViewClick = clickListener,
        titleColor = menuTextColor ?: ResourceHelper.getColor(R.color.colorPrimaryText), hideActionIcon = !showArrow,
    )

/**
 * Maps text to titleKey and the listener to onButtonClick, as ButtonPositive does above.
 */
fun ButtonSecondary(text: String, clickListener: (View) -> Unit) = ButtonSecondary(titleKey = text, onButtonClick = clickListener)
