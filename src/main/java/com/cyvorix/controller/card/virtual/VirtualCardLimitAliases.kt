/*
 * Bridges the names the virtual-card limit screens use to the members and constructors the shared
 * types actually have. Read-only extension properties forward to renamed members, and a few
 * controller and handler extensions forward to differently named operations. Top-level functions
 * that shadow section constructors reorder and rename their parameters, turning each column
 * argument into itemIndex. Nothing here keeps state; every call goes straight to the wrapped
 * member or constructor.
 */
package com.cyvorix.controller.card.virtual

import android.view.View
import androidx.databinding.ObservableArrayList
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.base.FupsRecyclerViewAdapter
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.displayName
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitOrderRequest
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SevenDaysSection
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import app.contacts.ResourceHelper

// The virtual-card limit screens and their handler read these members, and build these sections,
// under other names and in other forms than the ones declared.

val CardResponse.cardLimit get() = virtualCardLimit
/**
 * cardTitle and cardName both read displayName, so the two always give the same text.
 */
val CardResponse.cardTitle: String? get() = displayName
val CardResponse.cardName: String? get() = displayName

val VirtualCardLimitOrderRequest.amount get() = limit
val VirtualCardLimitOrderRequest.interval get() = cardLimitOrderInterval
val VirtualCardLimitOrderRequest.days get() = certainDayList
val VirtualCardLimitOrderRequest.willResetLimit get() = resetLimitEndOfEachCertainDay

/**
 * Builds a new CurrencyResponse from the currency type's code and numeric value on each read; null
 * when currencyType is null.
 */
val MoneyInterface.currency get() = currencyType?.let { CurrencyResponse(it.code, it.numeric) }
val SevenDaysSection.dayNumbers get() = getNumbers()
val SevenDaysSection.selections get() = getSelections()
val SwitchButtonSection.isChecked get() = isChecked()
val FupsRecyclerViewAdapter.dataList get() = items

/**
 * Picks the first card in cards whose id equals the wrapped cardId; when none matches,
 * selectedCard becomes null rather than keeping its old value.
 */
fun AppSession.setSelectedCard(cardId: CardId) { selectedCard = cards.firstOrNull { it.id == cardId.cardId } }

fun BaseDynamicController.appendDescription(titleKey: String) = addInfoMessage(titleKey)
fun BaseDynamicController.appendSpace(section: DataTransferObjectInterface) = appendElement(section)
fun BaseDynamicController.removeDtosWhere(predicate: (DataTransferObjectInterface) -> Boolean) = anyDtoMatches(predicate)
/**
 * Puts the button in the footer and shows it, passing hidden = false explicitly.
 */
fun BaseDynamicController.showSecondaryButton(button: DataTransferObjectInterface) = setFooterItem(button, hidden = false)

/**
 * context is not a Context: it is the action run when the message's positive button is pressed.
 */
fun HandlerInterface.showSuccessMessage(titleKey: String, messageKey: String, context: () -> Unit) =
    showSuccessMessage(titleKey = titleKey, messageKey = messageKey, positiveAction = { context() })

/**
 * The title and description are handed over as resource keys, and onIntendedActionResult runs on
 * the positive button.
 */
fun HandlerInterface.showResultScreen(title: String, description: String, onIntendedActionResult: () -> Unit) =
    showResultScreen(titleKey = title, messageKey = description, positiveButtonAction = { onIntendedActionResult() })

/**
 * isSelected goes to selected; text and key pass through unchanged.
 */
fun CylaRelItemSection(text: String, key: Any, isSelected: Boolean) = CylaRelItemSection(text = text, key = key, selected = isSelected)

fun CylaRelSection(titleKey: String, items: List<DataTransferObjectInterface>, listener: CylaRel.SelectedValueChangeListener, column: Int) =
    CylaRelSection(titleKey = titleKey, items = items, selectedValueChangeListener = listener, itemIndex = column)

fun InputTitleSection(titleKey: String, column: Int) = InputTitleSection(titleKey, itemIndex = column)

fun InputTitleSection(resourceKey: String) = InputTitleSection(titleKey = resourceKey)

/**
 * Reports the section's current money to the callback, not the money passed in, so the callback
 * sees each edit.
 */
fun MoneyAmountSection(titleKey: String, money: MoneyInterface, onValueChangedCallback: (View, MoneyInterface) -> Unit, column: Int): MoneyAmountSection {
    // lateinit lets the text-change lambda refer to the section it is being passed to; reading
    // section before the constructor returns would throw UninitializedPropertyAccessException.
    lateinit var section: MoneyAmountSection
    section = MoneyAmountSection(titleKey, money, onTextChange = { onValueChangedCallback(it, section.money) }, itemIndex = column)
    return section
}

fun SevenDaysSection(numbers: Array<Int>, selections: BooleanArray, onViewClick: (View, DataTransferObject) -> Unit, column: Int) =
    SevenDaysSection(numbers, selections, onViewClick, itemIndex = column)

/**
 * The parameter order differs from the constructor: enableSwitch becomes enabled and isSelected
 * becomes isChecked, so swapping the two booleans at a call site is not caught by the compiler.
 */
fun SwitchButtonSection(titleKey: String, enableSwitch: Boolean, isSelected: Boolean, column: Int) =
    SwitchButtonSection(titleKey = titleKey, isChecked = isSelected, enabled = enableSwitch, itemIndex = column)

/** A weekday row: its label, and the day's number as its key. */
fun CheckboxSpinnerItemSection(
    key: String, isSelected: Boolean, value: Int, showCheckbox: Boolean, showDivider: Boolean,
    onCheckedChangedCallback: (View, DataTransferObject) -> Unit, column: Int,
) = CheckboxSpinnerItemSection(
    text = key, selected = isSelected, key = value, radioButton = !showCheckbox, hideLine = !showDivider,
    didSelectEvent = onCheckedChangedCallback, itemIndex = column,
)

/**
 * marginLeftDp is passed on as marginStart.
 */
fun IconAndTextViewSection(fontIcon: String, resourceKey: String, iconColor: Int, textColor: Int, marginLeftDp: Int, column: Int) =
    IconAndTextViewSection(icon = fontIcon, text = resourceKey, iconColor = iconColor, textColor = textColor, marginStart = marginLeftDp, itemIndex = column)

@Suppress("UNUSED_PARAMETER")
fun IconAndTextViewSection(icon: String, resourceKey: String, iconColor: Int, color: Int, multiline: Boolean) =
    IconAndTextViewSection(icon = icon, text = resourceKey, iconColor = iconColor, textColor = color)

fun OperationMenuItemSection(resourceKey: String, forceItemColor: Int, onClickCallback: (View) -> Unit) =
    OperationMenuItemSection(titleKey = resourceKey, titleColor = forceItemColor, onViewClick = onClickCallback)

/**
 * When both lambdas are given, onClickCallback wins; with neither, onButtonClick is null.
 */
fun ButtonSecondary(resourceKey: String, onClickCallback: ((View) -> Unit)? = null, action: ((View) -> Unit)? = null) =
    ButtonSecondary(titleKey = resourceKey, onButtonClick = onClickCallback ?: action)

@Suppress("UNUSED_PARAMETER")
fun TitleValueAndInfoSection(
    resourceKey: String, value: String, valueTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText), valueFont: Int = R.font.regular,
    valueTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
) = TitleValueAndInfoSection(titleKey = resourceKey, valueText = value, valueSize = valueTextSize)

/**
 * Copies each element into a new typed list; an element that is not a DataTransferObjectInterface
 * makes the cast throw ClassCastException.
 */
fun ShadowedDynamicItemSection(views: ObservableArrayList<Any>) =
    ShadowedDynamicItemSection(ObservableArrayList<DataTransferObjectInterface>().apply { views.forEach { add(it as DataTransferObjectInterface) } })
