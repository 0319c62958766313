/*
 * Handles the actions on a screen for editing an existing wallet share. It checks the inputs,
 * builds a CreateSharingRequest from the controller's sections, moves to the summary, settings,
 * preview and person-detail screens, splits the share amount among the persons, and calls the
 * reset-limit and stop-share services. Each service call passes this handler as its delegate, so
 * the result comes back to onRequestSuccess or handleRequestError. onRequestSuccess shows a
 * success message whose OK action pops back to the sharing list or goes home. The original share
 * data is read from the controller's navigation args, while each edit is read live from the
 * controller's sections.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import app.dateutil.fillPlaceholder2
import app.dateutil.isZeroAmount
import app.navigation6.WalletShareDetailControllerDirections
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.wallet.share.WalletShareDetailController
import com.cyvorix.controller.wallet.share.warning
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ReceiverAmountType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.WalletShareSummaryPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.share.SharePersonCreation
import com.cyvorix.fups.core.model.dto.wallet.WalletRequest
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.cyvorix.fups.core.viewmodel.share.WalletSharingInfoItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal
import kotlin.math.roundToLong

/**
 * Acts as both the screen's click handler and the service delegate for the calls it starts, so the
 * delegate members below name CyvorixServiceDelegate explicitly.
 */
class WalletShareDetailHandler(private val controller: WalletShareDetailController) : BaseHandler(),
    CyvorixServiceDelegate {

    /**
     * Navigation args whose shareOutgoingResponse describes the share as it was loaded; the amount
     * split, the person lookup and both service calls read from it rather than from edited fields.
     */
    private val walletState = controller.args

    override fun <T> onRequestSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Only the delete and reset calls are handled here. Any other method falls through without
        // hiding the loading indicator. Each success message's positive action does the follow-up
        // navigation.
        when (method) {
            ServiceFactory.Wallet.DELETE_SHARE -> {
                hideLoading()
                showSuccessMessage(
                    "InformationAlertTitle", "stopSharingSuccessMessage", positiveAction = ::stopSharingOkPressed
                )

            }
            ServiceFactory.Wallet.RESET_SHARE_LIMIT_USED -> {
                hideLoading()
                showSuccessMessage(
                    "WalletShareResetUsedLimitSuccessHeader",
                    "WalletShareResetUsedLimitsSuccessMessage",
                    positiveAction = ::resetShareOkPressed
                )
            }
        }
    }

    override fun dismissLoading() {
        // Explicitly picks the CyvorixServiceDelegate implementation, which the overrides below
        // also do.
        super<CyvorixServiceDelegate>.dismissLoading()
    }

    fun onShareSummaryPressed(view: View) {
        navController.navigate(WalletShareDetailControllerDirections.actionToWalletShareSettings(buildCreateSharingRequest()))
    }


    /**
     * Clears every warning first so stale ones vanish, then runs every check without returning
     * early, so all failing fields show their warnings at once.
     */
    fun onSubmitPressed(view: View) {
        var valid = true
        controller.spinnerSection.warning = ""
        controller.amountSection.warning = ""
        controller.nameSection.warning = ""
        controller.tagListSection.warning = ""

        if (selectedWallet == null) {
            controller.spinnerSection.warning = "SelectSenderAccount"
            valid = false
        }
        if (controller.amountSection.money.isZero) {
            controller.amountSection.warning = "ShareAmountWarning"
            valid = false
        }
        if (controller.nameSection.text.isEmpty()) {
            controller.nameSection.warning = "ShareNameEmptyWarning"
            valid = false
        }

        // Only persons still in the share count, so removing one of two persons also removes the
        // need for an icon.
        val personCount = controller.personSections.count {
            !it.isRemovedFromSharing()
        }
        if (personCount >= 2 && controller.selectedTagSection == null) {
            controller.tagListSection.warning = "SelectShareIconWarning"
            valid = false
        }

        if (!valid) return

        navController.navigate(
            WalletShareDetailControllerDirections.actionToWalletShareSummary(
                buildCreateSharingRequest(),
                WalletShareSummaryPageType.WALLET_SHARE_EDIT_SUMMARY
            )
        )

    }

    /**
     * Null when nothing is selected or the selected item is not a WalletSpinnerItemSection;
     * onSubmitPressed treats either case as a missing sender account.
     */
    val selectedWallet: DashboardWalletInterface?
        get() {
            return (controller.spinnerSection.selectedItem as? WalletSpinnerItemSection)?.wallet
        }

    fun onShareConfirmPressed(view: View) {
        navController.navigate(WalletShareDetailControllerDirections.actionToWalletShareEdit(buildCreateSharingRequest()))
    }

    /**
     * Rebuilt from the current screen state on every call, so each navigation and session update
     * sees the latest edits. The person list maps every person section, including removed ones,
     * while validation and amount splitting skip removed ones. The receiver amount type follows
     * controller.active.
     */
    fun buildCreateSharingRequest(): CreateSharingRequest {
        val shareAmount = controller.amountSection.money.value
        val personList = controller.personSections.map {
            SharePersonCreation(
                receiverPersonId = it.getId().toLong(),
                sharedAmount = it.money.value,
                shareAcceptStatus = it.shareAcceptStatus,
                spentAmount = it.spentMoney.value,
                isEdited = it.isEdited,
                fullName = it.getFullName()
            )
        }
        return CreateSharingRequest(
            walletId = selectedWallet?.updatedAt,
            shareAmount = shareAmount,
            spentAmount = controller.args.shareOutgoingResponse.sharedAmountUsed,
            isBlocked = controller.sharedWithAll,
            isRepeatEveryMonth = controller.allowSpending,
            shareName = controller.nameSection.text,
            iconName = controller.selectedTagSection?.tagInfo?.note,
            receiverAmountType = if (controller.active)
                ReceiverAmountType.CAN_USE_ALL_SHARED_AMOUNT.value else ReceiverAmountType.CAN_USE_CUSTOM_SHARED_AMOUNT.value,
            sharePersonList = personList,
            shareRestrictionList = ArrayList(controller.restrictions),
            endDate = controller.sharingName,
            walletRequest = WalletRequest(walletId = controller.args.shareOutgoingResponse.walletId)
        )
    }

    /**
     * The cast fails for a null or non-MoneyAmountEditText view. The split is redone only on focus
     * loss, and only when the value differs from the one held when focus was gained.
     */
    fun onAmountFocusChanged(view: View?, hasFocus: Boolean) {
        (view as MoneyAmountEditText).also {
            if (!hasFocus) {
                if (!(it.money.value == it.hasFocusValue)) {
                    distributeAmountEqually()
                }
            }
        }
    }

    /**
     * If the amount is zero, or the share lets receivers use the whole amount, each remaining
     * person gets the full amount. Otherwise the amount is split evenly and rounded to cents, and
     * the rounding leftover goes to the first person. Example: 100 among 3 gives 33.33 each, a
     * total of 99.99, and the first person gets 33.34. Example: 200 among 3 gives 66.67 each, a
     * total of 200.01, and the first person gets 66.66. The split branch needs at least one
     * remaining person, since first() throws on an empty list.
     */
    fun distributeAmountEqually() {
        val shareAmount = controller.amountSection.money.value
        val currencyType = controller.amountSection.money.currencyType

        val personSections = controller.personSections.filter { !it.isRemovedFromSharing() }
        if (shareAmount.isZeroAmount() || walletState.shareOutgoingResponse.canUseAllSharedAmount) {
            personSections.forEach { it.money = Money(shareAmount, currencyType) }
        } else {
            val amountForEachPerson = shareAmount.toDouble() / personSections.size
            // Rounding through a string gives a BigDecimal with exactly two decimals. A BigDecimal
            // built straight from the double would carry its full binary expansion.
            val stringValue = (amountForEachPerson * 100).roundToLong().div(100.0).toString()
            val decimalValue = BigDecimal(stringValue)
            personSections.forEach {
                it.money = Money(decimalValue, currencyType)
            }

            var totalSum = 0.toBigDecimal()
            personSections.forEach { totalSum += it.money.value }


            val row = personSections.first()
            // The difference can be negative when rounding went up, so the first person can end up
            // below the others.
            val calculatedCentAdded = shareAmount.minus(totalSum) // sum of cents which are rounded
            val calculatedTotal = decimalValue + calculatedCentAdded
            row.money = Money(calculatedTotal, currencyType)
        }
        controller.postAction {
            controller.removeItemAt(6)
        }
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        when (modelView) {
            is WalletSharingInfoItemSection -> {
                // Looks up the tapped person in the originally loaded share by person id. If there
                // is no match, as for a person added only on this screen, nothing happens.
                walletState.shareOutgoingResponse.sharePersonList.firstOrNull {
                    it.receiver.personId == modelView.getId().toLong()
                }?.let { item ->
                    navController.navigate(
                        WalletShareDetailControllerDirections.actionToWalletSharePersonDetail(
                            personClientResponse = item.receiver,
                            shareId = walletState.shareOutgoingResponse.shareId,
                            walletId = walletState.shareOutgoingResponse.walletId,
                            sharePersonId = item.sharePersonId,
                            isOnlyOnePerson = walletState.shareOutgoingResponse.sharePersonList.size == 1,
                            startDate = walletState.shareOutgoingResponse.startDate,
                            createSharingRequest = buildCreateSharingRequest(),
                            isShouldShowResetLimitMenu = !modelView.spentMoney.isZero
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps the tags single-select: every other tag is cleared, then the tapped one is flipped.
     * Tapping the selected tag therefore leaves none selected, which submit rejects when two or
     * more persons remain.
     */
    fun onItemToggled(view: View, modelView: DataTransferObjectInterface) {
        controller.tagSections.filter { it != modelView }
            .forEach {
                it.isSelected = false
            }
        controller.tagListSection.warning = ""
        modelView.isSelected = !modelView.isSelected
    }

    /**
     * Asks for approval first; only the approve button reaches resetUsedLimit, and Cancel does
     * nothing further.
     */
    fun walletShareResetUsedLimitsPressed(view: View) {
        showConfirmMessage(
            "WalletShareResetUsedLimitWarningHeader",
            "WalletShareResetUsedLimitApproveMessage",
            "approve",
            ::resetUsedLimit,
            "Cancel"
        )
    }

    /**
     * Clears the back stack and closes the confirm dialog before starting the call. Success is
     * handled in onRequestSuccess, and failure in handleRequestError.
     */
    fun resetUsedLimit(view: View) {
        clearBackStack()
        dismissCurrentOverlay()
        ServiceFactory.Wallet.RESET_SHARE_LIMIT_USED.execute(
            this, IdRequest(walletState.shareOutgoingResponse.walletId)
        )
            .call()
    }

    fun resetShareOkPressed(view: View) {
        dismissCurrentOverlay()
        // Stores the wallet of a freshly built request as the session's selected wallet before
        // leaving the screen.
        AppSession.instance.selectedWallet = buildCreateSharingRequest().dashboardWallet
        // Returns to the sharing list with a true result if it is on the back stack, so the list
        // can refresh; otherwise goes home.
        val hasControllerInStack = navController.popBackStack(R.id.walletSharingController, false)
        if (hasControllerInStack) controller.setCurrentNavigationResult(FragmentResultDto(true))
        else navigateToHome()
    }

    fun onSharePreviewPressed(view: View) {
        navController.navigate(WalletShareDetailControllerDirections.actionToWalletShareExpense(buildCreateSharingRequest(),
            controller.args.shareOutgoingResponse.startDate))
    }

    fun stopSharingPressed(view: View) {
        val shareName = walletState.shareOutgoingResponse.shareName
        val money = walletState.shareOutgoingResponse.sharedAmountMoney
        // A share without an amount shows an empty string in the amount placeholder.
        val formattedAmount = money?.formatDisplay() ?: ""
        showConfirmMessage(
            "confirmationWalletShareStopHeader",
            "stopSharingXWalletNameXAmount".fillPlaceholder2(shareName, formattedAmount),
            "stopShareConfirmButton",
            ::stopSharingConfirmPressed,
            "giveUpStopShareConfirmButton"
        )
    }


    /**
     * Same order as resetUsedLimit: the back stack and overlay are cleared before the delete call.
     * Its success message leads to stopSharingOkPressed.
     */
    fun stopSharingConfirmPressed(view: View) {
        clearBackStack()
        dismissCurrentOverlay()
        ServiceFactory.Wallet.DELETE_SHARE.execute(
            this, IdRequest(walletState.shareOutgoingResponse.walletId)
        )
            .call()
    }

    /**
     * Mirrors resetShareOkPressed: it updates the session wallet, then pops to the sharing list
     * with a true result or falls back to home.
     */
    fun stopSharingOkPressed(view: View) {
        dismissCurrentOverlay()
        AppSession.instance.selectedWallet = buildCreateSharingRequest().dashboardWallet
        if (navController.popBackStack(R.id.walletSharingController, false))
            controller.setCurrentNavigationResult(FragmentResultDto(true))
        else navigateToHome()
    }

    /**
     * Each of these overrides forwards unchanged to the CyvorixServiceDelegate default.
     */
    override fun handleRequiredEvent(
        type: RequiredEventType,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        super<CyvorixServiceDelegate>.handleRequiredEvent(type, method, request, headers)
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // Hides loading after the delegate's error handling, since on success loading is hidden
        // only inside the two handled branches.
        hideLoading()
    }

    override fun notifyPersonToKycUpgrade(personId: Long) {
        super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(personId)
    }

    override fun refreshScreen() {
        super<CyvorixServiceDelegate>.refreshScreen()
    }

    override fun showKycLevelFromWarning() {
        super<CyvorixServiceDelegate>.showKycLevelFromWarning()
    }

    override fun showKycLevelToWarning(currentLevel: Long) {
        super<CyvorixServiceDelegate>.showKycLevelToWarning(currentLevel)
    }
}
