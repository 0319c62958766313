/*
 * Drives the screen for editing a wallet share: it keeps each contact's share amount in step with
 * the chosen amount mode, checks the totals, and returns the edited request to the previous
 * screen. All state lives in the controller's navArgs and contact sections, which these methods
 * change in place. UI events (mode toggle, amount focus loss, item click) each change a section
 * and then call updateShareAmounts. continuePressed validates and hands back the result. If no
 * contacts are left on an existing draft, a confirm dialog leads to a DELETE_SHARE request. Its
 * success callback shows a message whose button pops back or goes home.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import app.dateutil.fillPlaceholder1
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.wallet.share.WalletShareEditController
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ReceiverAmountType
import com.cyvorix.fups.core.enums.ShareAcceptStatus
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.share.SharePersonCreation
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.share.ConfigureContactItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal
import kotlin.math.roundToLong

class WalletShareEditHandler(private val controller: WalletShareEditController) : BaseHandler(),
    CyvorixServiceDelegate {
    /**
     * The qualified super call runs CyvorixServiceDelegate's default handling first, then closes
     * any open dialog, stops the spinner and shows the server's error.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        dismissCurrentOverlay()
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * The same createSharingRequest object is changed by every method here and is the object
     * returned as the navigation result.
     */
    private val shareState = controller.navArgs

    /**
     * On means each contact gets a custom share; off means every contact can use the whole amount.
     * Shares are recalculated straight away.
     */
    fun onAmountTypeToggled(switchButton: SwitchButton, newState: Boolean) {
        shareState.createSharingRequest.receiverAmountType = if (newState) {
            ReceiverAmountType.CAN_USE_CUSTOM_SHARED_AMOUNT.value
        } else {
            ReceiverAmountType.CAN_USE_ALL_SHARED_AMOUNT.value
        }
        updateShareAmounts()
    }

    fun continuePressed(view: View) {
        val filteredContactSections =
            controller.getContactSections().filter { !it.isRemovedFromSharing() }
        // Contacts marked for removal do not count. With an existing draft the user is offered to
        // stop sharing, otherwise only warned, and nothing is returned.
        if (filteredContactSections.isEmpty()) {
            if (controller.hasShareDraft()) {
                showWarningMessage(
                    titleKey = "confirmationWalletShareStopHeader",
                    messageKey = "stopSharingForEmptyUserMessage",
                    positiveButtonTitleKey = "Approve",
                    positiveAction = ::stopSharingConfirmPressed,
                    negativeButtonTitleKey = "Cancel"
                )
            } else {
                showWarningMessage(
                    titleKey = "Warning",
                    messageKey = "walletShareEmptyUserWarning"
                )
            }

            return
        }

        val amount = shareState.createSharingRequest.shareAmount
        val currency = shareState.createSharingRequest.currency
        // Sums the shares of contacts that stay in the share.
        val shareAmount = filteredContactSections
            .fold(BigDecimal.valueOf(0)) { amountTotal, item ->
                amountTotal.add(item.money.value)
            }
        // Only custom mode is checked, because in whole-amount mode each contact holds the full
        // amount. Example: amount 100, shares 60 and 50 give 110, so a warning naming the extra 10
        // is shown.
        if (!shareState.createSharingRequest.canUseAllSharedAmount()) {
            if (shareAmount.compareTo(amount) > 0) {
                val extraAmount = shareAmount.subtract(amount)
                showWarningMessage(
                    messageKey = "ShareWalletInconsistencyAmountWarning".fillPlaceholder1(
                        Money(extraAmount, currency).formatDisplay()
                    )
                )
                return
            }
        }

        // Built from all sections, including those marked for removal, so their accept status is
        // sent along too.
        shareState.createSharingRequest.sharePersonList = controller.getContactSections().map {
            SharePersonCreation(
                receiverPersonId = it.getId().toLong(),
                sharedAmount = it.money.value,
                isEdited = it.isEdited,
                spentAmount = it.spentMoney.value,
                shareAcceptStatus = it.shareAcceptStatus,
                fullName = it.getFullName()
            )
        }

        // The result is stored under "RESULT_KEY" before navigating up, so the previous screen can
        // read it on return.
        controller.setNavigationResult(FragmentResultDto(shareState.createSharingRequest), "RESULT_KEY")
        navController.navigateUp()
    }

    /**
     * Acts only when an amount field loses focus with a value different from hasFocusValue. The
     * section found as the view's tag is marked edited so later recalculations keep its value.
     */
    fun onAmountFocusChanged(view: View?, hasFocus: Boolean) {
        if (view !is MoneyAmountEditText) return
        if (hasFocus) {
            return // do nothing
        }
        if (view.money.value == view.hasFocusValue) return // if value not changed then do nothing
        controller.getContactSections().firstOrNull {
            it == view.tag
        }?.apply {
            isEdited = true
        }

        updateShareAmounts()
    }

    /**
     * With no draft, every current contact is passed to the contact list. The full name is split
     * so the first word becomes the name and the remaining words the surname. With a draft, an
     * empty array is passed.
     */
    fun openMemberSelection(view: View?) {
        val deletedUsers = mutableListOf<FupsMemberResponse>()
        if (!controller.hasShareDraft()) {
            controller.getContactSections().forEach {
                deletedUsers.add(
                    FupsMemberResponse(
                        personId = PersonIdResponse(it.getId().toLong()),
                        name = it.getFullName().split(" ").first(),
                        surname = it.getFullName().split(" ").drop(1).joinToString(" "),
                        fullPhoneNumber = it.getPhoneNumber()
                    )
                )
            }
        }

        navController.navigate(
            NavigationActions.contactListAction(
                memberList = deletedUsers.toTypedArray()
            )
        )

    }

    /**
     * Sends DELETE_SHARE for the draft's shareId, which is null when walletRequest is null. The
     * outcome arrives in onRequestSuccess or handleRequestError.
     */
    fun stopSharingConfirmPressed(view: View) {
        clearBackStack()
        dismissCurrentOverlay()
        val requestMethod = ServiceFactory.Wallet.DELETE_SHARE
        val request = IdRequest(id = shareState.createSharingRequest.walletRequest?.shareId)
        requestMethod.execute(this, request).call()
    }

    /**
     * Restores the session's selected wallet, then pops back to walletSharingController and leaves
     * it a true result. If that destination is not on the back stack, it goes home instead.
     */
    fun stopSharingOkPressed(view: View) {
        dismissCurrentOverlay()
        UserSession.instance.selectedWallet = controller.navArgs.createSharingRequest
            .dashboardWallet
        if (navController.popBackStack(R.id.walletSharingController, inclusive = false)) {
            controller.storeNavigationResult(FragmentResultDto(true))
        } else {
            navigateToHome()
        }
    }

    override fun <T : Any?> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        // Only the DELETE_SHARE response is handled here; other methods are ignored.
        if (method == ServiceFactory.Wallet.DELETE_SHARE) {
            hideLoading()
            showSuccessMessage(
                titleKey = "InformationAlertTitle",
                messageKey = "stopSharingSuccessMessage",
                positiveAction = ::stopSharingOkPressed
            )
        }
    }

    /**
     * Recalculates every active contact's share, then refreshes row flags, the item at index 3 and
     * the count title. In custom mode, edited contacts keep their amounts and the rest of the
     * amount is split among unedited ones.
     */
    fun updateShareAmounts() {
        val amount = shareState.createSharingRequest.shareAmount
        val currency = shareState.createSharingRequest.currency
        val filteredContactSections =
            controller.getContactSections().filter { !it.isRemovedFromSharing() }
        // Whole-amount mode: each remaining contact gets the full amount and loses its edited
        // mark.
        if (shareState.createSharingRequest.canUseAllSharedAmount()) {
            filteredContactSections.forEach {
                it.money = Money(amount, currency)
                it.isEdited = false
            }
        } else {
            val editedShareContacts = filteredContactSections.filter { it.isEdited }
            val editedShareAmountTotal = editedShareContacts.fold(BigDecimal.valueOf(0)) { total, contact ->
                total.add(contact.money.value)
            }

            val notEditedShareContacts = filteredContactSections.filter { !it.isEdited }
            // If every contact was edited, nothing is redistributed; any overshoot is caught later
            // by continuePressed.
            if (notEditedShareContacts.isNotEmpty()) {

                // The division goes through Double and is rounded to cents. Example: 100 over 3
                // contacts gives 3333.33, rounded to 3333, giving 33.33 each.
                val remainingAmount = amount.subtract(editedShareAmountTotal)
                // split evenly, rounded to two decimals
                val dividedAmount = ((remainingAmount.toDouble() / notEditedShareContacts.size * 100).roundToLong() / 100.0).toString().toBigDecimal()
                notEditedShareContacts.forEach { remainingContact ->
                    remainingContact.money = Money(
                        dividedAmount,
                        currency
                    )
                }
                val totalDividedAmount = notEditedShareContacts.fold(BigDecimal.valueOf(0)) { shareTotal, contact ->
                    shareTotal.add(contact.money.value)
                }
                // The rounding gap, in the example 100 - 99.99 = 0.01. The first unedited contact
                // then gets 33.34, so the shares add up to the amount exactly.
                val calculatedRemainingAmount = remainingAmount.subtract(totalDividedAmount)
                val removePerson = notEditedShareContacts.firstOrNull()

                // the first contact takes the rounding difference
                removePerson?.apply {
                    val remainder = Money(dividedAmount.add(calculatedRemainingAmount), currency)
                    money = remainder
                }
            }
        }

        // Counts all sections, including removed ones, so only the very last row hides its line.
        // Amount inputs are active only in custom mode.
        val size = controller.getContactSections().size

        controller.getContactSections().forEachIndexed { index, sectionItem ->
            sectionItem.isActive = !shareState.createSharingRequest.canUseAllSharedAmount()
            sectionItem.hideLine = index == size - 1
        }

        // selectThirdTab is queued through postAction rather than run now.
        controller.postAction { selectThirdTab() }
        // For example, 3 sections give "(3)". The item at index 1 must be a
        // TitleAndTextLinkSection or the cast throws.
        val countText = "(" + "${controller.getContactSections().size}" +")"
        (controller.findDtoAt(1) as TitleAndTextLinkSection).title =
            "shareWalletPersonTitleWithCount".fillPlaceholder1(countText)
    }

    private fun selectThirdTab() {
        // Removes whatever item sits at index 3 of the controller's list.
        controller.removeItemAt(3)
    }

    /**
     * Clicks on anything other than a contact row are ignored.
     */
    override fun onItemClick(holder: View, item: DataTransferObject) {
        if (item !is ConfigureContactItemSection) return

        if (item.shareAcceptStatus == null) { // no accept status yet, so the item is removed directly
            controller.getContactSections().remove(item)
        } else { // otherwise it is marked for removal
            item.shareAcceptStatus = ShareAcceptStatus.WILL_REMOVED
            item.isInputFocusable = false
            item.isEdited = true
        }
        // Shares are recalculated after either kind of removal.
        updateShareAmounts()
    }

}
