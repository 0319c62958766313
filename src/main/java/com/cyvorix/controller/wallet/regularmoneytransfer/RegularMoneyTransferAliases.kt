package com.cyvorix.controller.wallet.regularmoneytransfer

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.NavController
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.formatIbanWithSpaces
import callback.ResultListener
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.RequestSender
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

fun BaseDynamicController.appendWarningText(titleKey: String) = addNoDataSection(titleKey)

fun BaseDynamicController.appendTitleHeading(section: InputTitleSection) = appendItem(section)

fun BaseDynamicController.appendSpacer(heightInDp: Int, hidden: Boolean) = addSpacer(heightInDp, hidden)

fun fillPlaceholder1(key: String, first: String) = key.fillPlaceholder1(first)

fun fillPlaceholder2(key: String, first: String, second: String) = key.fillPlaceholder2(first, second)

fun formatIbanWithSpaces(iban: String) = iban.formatIbanWithSpaces()

/** Pops back to the destination and opens it anew; false when it is not on the back stack. */
fun NavController.popThenNavigate(destinationId: Int, inclusive: Boolean): Boolean {
    if (!popBackStack(destinationId, inclusive)) return false
    navigate(destinationId)
    return true
}

fun HandlerInterface.showResult(titleKey: String, messageKey: String, onButtonClick: (View) -> Unit) =
    showResultScreen(titleKey, messageKey, positiveButtonAction = onButtonClick)

@Suppress("UNUSED_PARAMETER")
fun <Q : BaseRequest, R> RequestSender.createCall(listener: ResultListener, request: Q) = execute(listener, request)

fun InputTitleSection(titleKey: String, showDivider: Boolean) = InputTitleSection(titleKey, isLarge = showDivider)

fun ShadowedDynamicItemSection(dataArrayList: ObservableArrayList<DataTransferObjectInterface>) =
    ShadowedDynamicItemSection(dynamicViews = dataArrayList)

fun AccountAndBalanceSection(accountTitle: String, accountBalance: String) =
    AccountAndBalanceSection(accountName = accountTitle, titleKey = accountBalance)

fun LineSection(linePaddingVertical: Boolean) = LineSection(addTopBottomPadding = linePaddingVertical)

@Suppress("UNUSED_PARAMETER")
fun TitleValueAndInfoSection(
    title: String,
    info: String,
    titleColor: Int,
    infoColor: Int,
    titleTextSizePx: Float = ResourceHelper.getDimension2(R.dimen.textSize14),
    infoTextSizePx: Float = ResourceHelper.getDimension2(R.dimen.textSize12),
    infoFontType: Int = R.font.regular,
    hasInfoIcon: Boolean = false,
) = TitleValueAndInfoSection(
    titleKey = title, info = info, titleColor = titleColor, titleSize = titleTextSizePx,
    infoColor = infoColor, infoSize = infoTextSizePx, infoFontFamily = infoFontType
)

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

fun SelectedContactSection(contactId: String, fullName: String) = SelectedContactSection(id = contactId, fullName = fullName)

fun SelectedWalletSection(walletName: String, balance: String) = SelectedWalletSection(accountName = walletName, titleKey = balance)

fun ButtonPositive(titleId: String, onClick: (View) -> Unit) = ButtonPositive(titleKey = titleId, onButtonClick = onClick)
