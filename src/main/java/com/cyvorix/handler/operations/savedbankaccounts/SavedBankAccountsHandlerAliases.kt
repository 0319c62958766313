/*
 * Forwards each call the own-IBAN list and new-IBAN screens make to the member, navigation
 * argument, string helper or section factory that does the work, renaming parameters along the way
 * and adding no logic or state of its own. Properties read straight through, so a write through
 * loaded, cache or visible lands on the underlying field at once. The top-level wrappers turn
 * app.dateutil receiver extensions into plain functions that take the receiver as their first
 * argument. The section factories pass a group id on as itemIndex.
 */
package com.cyvorix.handler.operations.savedbankaccounts

import android.text.TextWatcher
import android.view.View
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.formatIbanWithSpaces
import app.dateutil.removeSpaces
import app.dateutil.validateEditTextNotEmpty
import app.dateutil.validateIbanLength
import app.dateutil.validateIbanNotEmpty
import app.iban.navigation.CustomerIbanListControllerArgs
import app.iban.navigation.NewCustomerIbanControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.operations.savedbankaccounts.CustomerIbanListController
import com.cyvorix.controller.operations.savedbankaccounts.NewCustomerIbanController
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanReSendOtpRequest
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import com.cyvorix.fups.core.model.storage.InstitutionCache
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.viewmodel.BankIbanItemSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection
import com.cyvorix.handler.base.HandlerInterface
import com.cyvorix.section.wallet.CustomerIbanItemSection

// The own-IBAN handlers call these members, build these sections and read these arguments under
// other names and in other forms than the ones declared.

fun CustomerIbanReSendOtpRequest(customerIbanId: Long) = CustomerIbanReSendOtpRequest(customerOwnIbanId = customerIbanId)

val CustomerIbanListControllerArgs.operationType get() = upgradeOperationType

/**
 * The listener passed in the list screen's navigation arguments, under the name the list handler
 * uses.
 */
val CustomerIbanListControllerArgs.callback get() = upgradeOperationListener

val NewCustomerIbanControllerArgs.upgradeParameter get() = upgradeOperationTypeName

/**
 * The same upgradeOperationListener argument as on the list screen, here under the callback name
 * the new-IBAN handler reads.
 */
val NewCustomerIbanControllerArgs.checkRequiredEventCallback get() = upgradeOperationListener

/**
 * Reads and writes go straight to isListLoaded, so setting loaded changes what the controller
 * itself sees.
 */
var CustomerIbanListController.loaded: Boolean
    get() = isListLoaded
    set(value) { isListLoaded = value }

fun CustomerIbanListController.hasOperationType() = hasOperationType

val NewCustomerIbanController.bankApprovalStep get() = getBankApprovalStep()

fun CustomerIbanResponse.isOtpPending() = otpPending

fun CustomerIbanResponse.isOtpExpired() = otpExpired

/**
 * Only the type and listener are passed, so any further parameters of
 * startUpgradeOperationWithDefaults take their defaults.
 */
fun HandlerInterface.checkUpgradeOperation(type: UpgradeOperationType, listener: CheckRequiredEventCallback) =
    startUpgradeOperationWithDefaults(type, listener)

/**
 * Unlike storeNavigationResult, this has no default key: every caller names one.
 */
fun <T> HandlerInterface.saveValue(result: T, key: String) = setCurrentNavigationResult(result, key)

/** A copied IBAN: on the clipboard, and the toast says so. */
fun HandlerInterface.showMessage(view: View, text: String) = copyToClipboard(view, text)

/**
 * The named arguments match only the imported helper's parameter names, so the call resolves to
 * that helper and not back to this overload.
 */
fun HandlerInterface.showConfirmMessage(
    titleKey: String,
    messageKey: String,
    positiveKey: String,
    positiveCallback: (View) -> Unit,
    negativeKey: String,
) = showConfirmMessage(
    titleKey = titleKey, messageKey = messageKey, positiveButtonTitleKey = positiveKey,
    positiveAction = positiveCallback, negativeButtonTitleKey = negativeKey
)

/**
 * onButtonClick becomes positiveAction; the helper's other parameters keep their defaults.
 */
fun HandlerInterface.showSuccessMessage(titleKey: String, messageKey: String, onButtonClick: (View) -> Unit) =
    showSuccessMessage(titleKey = titleKey, messageKey = messageKey, positiveAction = onButtonClick)

/**
 * An empty list shows a single no-data row titled by titleKey.
 */
fun BaseDynamicController.showEmptyState(titleKey: String) = addNoDataSection(titleKey)

/**
 * Passes dto and animate through unchanged to closeSwipeLayout.
 */
@Suppress("UNUSED_PARAMETER")
fun BaseDynamicController.setSwipeRevealedForDto(dto: DataTransferObjectInterface, animate: Boolean) = closeSwipeLayout(dto, animate)

fun InputTitleSection.setTitle(text: String) { title = text }

/**
 * Plain-function form of the String extension: fillPlaceholder1(key, x) is
 * key.fillPlaceholder1(x).
 */
fun fillPlaceholder1(key: String, placeholder1: String) = key.fillPlaceholder1(placeholder1)

fun fillPlaceholder2(key: String, first: String, second: String) = key.fillPlaceholder2(first, second)

fun formatIbanWithSpaces(iban: String) = iban.formatIbanWithSpaces()

fun removeSpaces(text: String) = text.removeSpaces()

/**
 * Each validator returns whatever the section's own extension returns, with errorRes passed
 * through as given.
 */
fun validateIbanNotEmpty(section: IbanNumberTextSection, errorRes: String) = section.validateIbanNotEmpty(errorRes)

fun validateIbanLength(section: IbanNumberTextSection, errorRes: String) = section.validateIbanLength(errorRes)

fun validateEditTextNotEmpty(section: EditTextSection, errorRes: String) = section.validateEditTextNotEmpty(errorRes)

/**
 * The four callbacks map in order onto onViewClick, onRemoveClick, onCopyIbanClick and
 * onOtpReSendClick.
 */
fun CustomerIbanItemSection(
    response: CustomerIbanResponse,
    didSelectCallback: (View, DataTransferObject) -> Unit,
    didDeleteCallback: (View, DataTransferObject) -> Unit,
    didCopyCallback: (View, DataTransferObject) -> Unit,
    reSendOtpCallback: (View, DataTransferObject) -> Unit,
) = CustomerIbanItemSection(
    response, onViewClick = didSelectCallback, onRemoveClick = didDeleteCallback, onCopyIbanClick = didCopyCallback,
    onOtpReSendClick = reSendOtpCallback
)

/** The bank rows that an IBAN's bank code brings share the group [groupId], removed together. */
fun EmptySection(hideHeight: Int, groupId: Int) = EmptySection(heightInDp = hideHeight, itemIndex = groupId)

/**
 * groupId becomes itemIndex, as in the EmptySection factory above, so bank rows and their spacer
 * share one group.
 */
fun BankIbanItemSection(institutionCache: InstitutionCache?, groupId: Int) = BankIbanItemSection(institutionCache, itemIndex = groupId)

/**
 * Writes go straight to institutionCache.
 */
var BankIbanItemSection.cache: InstitutionCache?
    get() = institutionCache
    set(value) { institutionCache = value }

/**
 * Writes go straight to isVisible.
 */
var BankIbanItemSection.visible: Boolean
    get() = isVisible
    set(value) { isVisible = value }

/**
 * Both names end in addTextWatcher, so either call registers the watcher the same way.
 */
fun FupsInputText.addTextChangedListener(watcher: TextWatcher) = addTextWatcher(watcher)

fun FupsInputText.addOnTextChangeListener(watcher: TextWatcher) = addTextWatcher(watcher)
