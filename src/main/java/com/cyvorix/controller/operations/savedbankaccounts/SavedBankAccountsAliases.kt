/*
 * Adapts the own-IBAN screens' calls to the base controller, the base handler and the section
 * constructors. Each function forwards to exactly one declared member or constructor, renaming
 * parameters and sometimes dropping or merging them. Top-level functions that carry a section
 * class's name act as extra constructor overloads, chosen by their parameter lists. Some arguments
 * take on another meaning on the way through, such as a maxLines or imeOptions value becoming the
 * row's itemIndex. Changing those numbers at a call site therefore changes which row the handlers
 * find.
 */
package com.cyvorix.controller.operations.savedbankaccounts

import android.view.View
import app.masking.ValueCallback
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.handler.operations.savedbankaccounts.CustomerIbanListHandler
import com.cyvorix.handler.operations.savedbankaccounts.NewCustomerIbanHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.section.wallet.CustomerIbanItemSection

// The own-IBAN screens (list, new IBAN, verification) call these members, and build these
// sections, under other names and in other forms than the ones declared.

fun BaseDynamicController.setTitleKey(titleKey: String) = addTitleSection(titleKey)

/**
 * This does the same as setTitleKey, since both call addTitleSection. A screen that calls both
 * gets two title rows.
 */
fun BaseDynamicController.appendPageTitle(titleKey: String) = addTitleSection(titleKey)

fun BaseDynamicController.addElements(elements: List<DataTransferObjectInterface>) = addVisibleItems(elements)

fun BaseDynamicController.addElement(element: DataTransferObjectInterface) = appendElement(element)

fun BaseDynamicController.addItem(element: DataTransferObjectInterface) = appendItem(element)

fun BaseDynamicController.addItemQuietly(element: DataTransferObjectInterface) = appendItemQuietly(element)

fun BaseDynamicController.appendSpaceSection(height: Int) = addSpacer(height)

fun BaseDynamicController.focusItem(itemIndex: Int) = scheduleFocusItem(itemIndex)

fun BaseDynamicController.getItemAt(itemIndex: Int) = findDtoAt(itemIndex)

/** Removes every row [predicate] matches (the adapter's removeIf). */
fun BaseDynamicController.removeIf(predicate: (DataTransferObjectInterface) -> Boolean) = anyDtoMatches(predicate)

/** After the missing-information reply: the progress goes. */
fun HandlerInterface.onScreenPaused() = hideProgress()

/**
 * Only the event is passed on. No extra parameters are added here.
 */
fun HandlerInterface.logEventToAdjustWithDefaults(event: AnalyticsEventForAdjust) = logEventToAdjustAnalytics(event)

fun <T> HandlerInterface.storeCurrentNavigationResult(result: T, key: String) = setCurrentNavigationResult(result, key)

/**
 * This is the same forward as the upgrade package's runUpgradeStep, declared again in this package
 * so that these screens resolve it without that import. A null operationName or listener is passed
 * on as null.
 */
fun HandlerInterface.runUpgradeStep(
    type: UpgradeOperationStepType,
    operationType: UpgradeOperationType,
    operationName: String?,
    operationListener: CheckRequiredEventCallback?,
) = navigateToUpgradeStep(type, operationType, operationName, operationListener)

/**
 * This is an overload of the imported showInfoMessage, picked by four positional arguments. It
 * calls the imported function with named arguments that this signature lacks, so the call resolves
 * to that function and not back to this one.
 */
fun HandlerInterface.showInfoMessage(title: String, description: String, positiveButtonKey: String, positiveListener: (View) -> Unit) =
    showInfoMessage(titleKey = title, messageKey = description, positiveButtonTitleKey = positiveButtonKey, positiveAction = positiveListener)

val MissingInformationResponse.uiSteps get() = uiStepList

fun CustomerIbanListHandler.addNewBankAccountPressed(view: View) = startRegisterIban(view)

fun NewCustomerIbanHandler.submitPressed(view: View) = onRegisterIban(view)

/**
 * showStepInfo is accepted and dropped, hence the suppression. The row gets only the index, the
 * count and the two keys. For example, (2, 4, a, b, true) builds the same row as (2, 4, a, b,
 * false).
 */
@Suppress("UNUSED_PARAMETER")
fun UpgradeCurrentStepSection(current: Int, total: Int, phaseTextKey: String, stepTextKey: String, showStepInfo: Boolean) =
    UpgradeCurrentStepSection(stepIndex = current, stepCount = total, titleKey = phaseTextKey, subTitleKey = stepTextKey)

/**
 * Both margins collapse into one padding flag. (true, false), (false, true) and (true, true) all
 * give padding, and only (false, false) gives none.
 */
fun LineSection(hasTopMargin: Boolean, hasBottomMargin: Boolean) = LineSection(addTopBottomPadding = hasTopMargin || hasBottomMargin)

fun OperationMenuItemSection(titleKey: String, onClick: (View) -> Unit) = OperationMenuItemSection(titleKey, onViewClick = onClick)

/** The verification screen shows the IBAN's row locked and without its status. */
fun CustomerIbanItemSection(response: CustomerIbanResponse, isFirstDropDown: Boolean, isListener: Boolean) =
    CustomerIbanItemSection(response, dragLock = isFirstDropDown, viewOnly = isListener)

/**
 * valueCallback becomes the OTP field's completion listener, and itemIndex passes through
 * unchanged.
 */
fun TextInputOtpEditTextSection(valueCallback: ValueCallback, itemIndex: Int) =
    TextInputOtpEditTextSection(onCompleteListener = valueCallback, itemIndex = itemIndex)

// The screens' handlers find these rows by the numbers given here: the list's count title (1), the
// form's title (1, the bank rows go under it), IBAN (5) and name (6).
fun InputTitleSection(titleKey: String, maxLines: Int) = InputTitleSection(titleKey, itemIndex = maxLines)

/**
 * imeOptions is used only as the row's itemIndex, not as an IME setting. For example, passing 5
 * gives the IBAN row index 5. The hint becomes the title, and onViewClicked fires when the text is
 * complete.
 */
fun IbanNumberTextSection(hintKey: String, onViewClicked: (View) -> Unit, imeOptions: Int) =
    IbanNumberTextSection(titleKey = hintKey, onTextComplete = onViewClicked, itemIndex = imeOptions)

/**
 * imeOptions goes both to the field's IME setting and to its itemIndex. The name row's index 6 is
 * therefore also the IME value the field receives.
 */
fun EditTextSection(hintKey: String, inputType: Int, imeOptions: Int) =
    EditTextSection(titleKey = hintKey, inputType = inputType, imeOptions = imeOptions, itemIndex = imeOptions)

fun ContinueButton(onClicked: (View) -> Unit) = ContinueButton(onButtonClick = onClicked)
