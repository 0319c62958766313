/*
 * Backs the wallet share creation form: it checks the entered values, spreads the share amount
 * over the chosen people and moves on to the edit, settings and summary screens. Each of these
 * screens gets a fresh CreateSharingRequest from buildSharingRequest, which reads the controller's
 * current sections at that moment. The sender wallet is read from the account spinner each time it
 * is needed. distributeShareAmounts runs when the amount field loses focus.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import com.cyvorix.controller.wallet.share.WalletShareCreationController
import com.cyvorix.controller.wallet.share.amountSection
import com.cyvorix.controller.wallet.share.horizontalTagSection
import com.cyvorix.controller.wallet.share.isAmountEditable
import com.cyvorix.controller.wallet.share.nameInputSection
import com.cyvorix.controller.wallet.share.warning
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.enums.ReceiverAmountType
import com.cyvorix.fups.core.enums.WalletShareSummaryPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.share.SharePersonCreation
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.isZeroAmount
import kotlin.math.roundToLong
import app.navigation6.WalletShareDirections

class WalletShareCreationHandler(
    private val controller: WalletShareCreationController
) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Taken once, when the handler is built; its completionListener and chatMessageId are passed
     * on to the summary screen and into the request.
     */
    private val shareSource = controller.navArgs

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        // Only hides the progress; unlike the category handler, no error message is shown here.
        hideLoading()
    }

    fun openShareLink(@Suppress("UNUSED_PARAMETER") view: View) {
        navController.navigate(
            WalletShareDirections.actionToEdit(buildSharingRequest())
        )
    }

    fun validateShareCreation(@Suppress("UNUSED_PARAMETER") view: View) {
        // Warnings are cleared first so a section that is now valid does not keep its old warning.
        controller.accountSpinnerSection.warning = ""
        controller.amountSection.warning = ""
        controller.nameInputSection.warning = ""
        controller.horizontalTagSection.warning = ""

        var isAllSuccess = true

        if (senderWallet == null) {
            controller.accountSpinnerSection.warning = "SelectSenderAccount"
            controller.scrollToItem(controller.accountSpinnerSection)
            isAllSuccess = false
        }

        if (controller.amountSection.money.isZero) {
            controller.amountSection.warning = "ShareAmountWarning"
            // Scrolls only while no earlier check has failed, so the view lands on the first
            // invalid section. This one is reached by index 1, not by section.
            if (isAllSuccess) controller.scrollToItem(1)
            isAllSuccess = false
        }

        if (controller.nameInputSection.text.isEmpty()) {
            controller.nameInputSection.warning = "ShareNameEmptyWarning"
            if (isAllSuccess) controller.scrollToItem(controller.nameInputSection)
            isAllSuccess = false
        }

        // A share icon is required only when there are two or more people.
        if (controller.personSections.size >= 2 && controller.selectedTagSection == null) {
            controller.horizontalTagSection.warning = "SelectShareIconWarning"
            if (isAllSuccess) controller.scrollToItem(controller.horizontalTagSection)
            isAllSuccess = false
        }

        // The summary screen is opened only when all four checks pass.
        if (isAllSuccess) {
            navController.navigate(
                WalletShareDirections.actionToSummary(
                    buildSharingRequest(),
                    WalletShareSummaryPageType.WALLET_SHARE_CREATE_SUMMARY,
                    shareSource.completionListener,
                    shareSource.chatMessageId
                )
            )
        }
    }

    /**
     *  Auto fill shared person share amount or reset share amount
     *  based on input amount.
     */
    fun distributeShareAmounts() {
        // Expects at least one person section, since last() is taken below.
        val orderedPersonSections = controller.personSections
        val orderedPersonSize = orderedPersonSections.size
        val totalAmount = controller.amountSection.money.value
        val currencyType = controller.amountSection.money.currencyType

        // Amounts are split only when a non-zero total is entered and isAmountEditable is false.
        // Otherwise each person gets the whole total with the amount hidden.
        if (totalAmount.isZeroAmount().not() && !controller.isAmountEditable) {
            // Even share rounded to two decimals
            val distributedAmount = ((totalAmount.toDouble() / orderedPersonSize * 100.0).roundToLong() / 100.0)
                .toString().toBigDecimal()

            orderedPersonSections.forEach {
                it.showMoney = true
                it.money = Money(distributedAmount, currencyType)
            }

            var summedAmount = 0.toBigDecimal()
            orderedPersonSections.forEach {
                summedAmount = summedAmount.add(it.money.value)
            }

            // The rounding remainder goes to the last person
            val handleFloorCalculation = totalAmount - summedAmount
            orderedPersonSections.last().money = Money(distributedAmount + handleFloorCalculation, currencyType)

        } else {
            controller.personSections.forEach {
                it.showMoney = false
                it.money = Money(totalAmount, currencyType)
            }
        }

        // Posted so that the item at position 6 is removed after the current work finishes.
        controller.postAction {
            controller.removeItemAt(6)
        }
    }

    fun openShareOptions(@Suppress("UNUSED_PARAMETER") view: View) {
        navController.navigate(
            WalletShareDirections.actionToSettings(buildSharingRequest())
        )
    }

    fun buildSharingRequest(): CreateSharingRequest {
        // The wallet id is null when no sender wallet is selected.
        return CreateSharingRequest(
            walletId = senderWallet?.updatedAt,
            isBlocked = controller.sharePublic,
            isRepeatEveryMonth = controller.isLimited,
            receiverAmountType = if (controller.isAmountEditable) ReceiverAmountType.CAN_USE_ALL_SHARED_AMOUNT.value
            else ReceiverAmountType.CAN_USE_CUSTOM_SHARED_AMOUNT.value,
            shareAmount = controller.amountSection.money.value,
            shareName = controller.nameInputSection.text,
            iconName = controller.selectedTagSection?.tagInfo?.note,
            sharePersonList = controller.personSections.map {
                SharePersonCreation(
                    receiverPersonId = it.getId().toLong(),
                    sharedAmount = it.money.value,
                    isEdited = it.isEdited,
                    fullName = it.getFullName()
                )
            },
            shareRestrictionList = ArrayList(controller.restrictions),
            endDate = controller.shareName,
            chatMessageId = shareSource.chatMessageId
        )
    }

    /**
     * Handle exclusive for icons,
     * after selecting an item the other icons are deselected.
     */
    fun toggleExclusiveItem(@Suppress("UNUSED_PARAMETER") view: View, modelView: DataTransferObjectInterface) {
        // Every other tag is deselected before the tapped one flips. Tapping the selected tag
        // again therefore leaves no tag selected.
        controller.tagSections.filterNot { it == modelView }.forEach { it.isSelected = false }
        controller.horizontalTagSection.warning = ""

        modelView.isSelected = !modelView.isSelected
    }

    val senderWallet: DashboardWalletInterface?
        get() = (controller.accountSpinnerSection.selectedItem as? WalletSpinnerItemSection)?.wallet

    fun onAmountFocusChanged(v: View?, hasFocus: Boolean) {
        // The split is recalculated only when the amount field loses focus, not on each keystroke.
        if (!hasFocus) {
            distributeShareAmounts()
        }
    }

    /**
     * No request of this handler needs a success action, so this is left empty.
     */
    override fun <T> onRequestSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {}

}
