/*
 * Drives the card fee payment step. It shows the product fee and lets the user pick a paying
 * wallet from a spinner. On continue it checks the balance and requests the customer's saved
 * addresses. handleSuccess then navigates to the address screen with an ApplyCardRequest, and also
 * to the new address screen when that list is empty. The fee counts as zero when missing and gates
 * wallets twice: limitAmount decides which spinner items are enabled, and availableBalance decides
 * whether the request is sent.
 */
package com.cyvorix.controller.card.apply.detail

import android.view.View
import androidx.navigation.fragment.navArgs
import app.applycard.nav.ApplyCardDetailProductControllerArgs
import app.applycard.nav.ApplyCardProductDirections
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.Refreshable
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.navigation.address.AddressInformationControllerDirections
import java.math.BigDecimal

class ApplyCardDetailProductController : BaseDynamicController(), CyvorixServiceDelegate, Refreshable {
    val navArgs: ApplyCardDetailProductControllerArgs by navArgs()

    /**
     * Re-applies the limit rule to the spinner's current wallet items without rebuilding the
     * screen; nothing changes if position 1 is not a CylaRelSection.
     */
    override fun refresh() {
        val amount = navArgs.productDefinition.amountModel?.amount ?: BigDecimal.ZERO
        (findDtoAt(1) as? CylaRelSection)?.items?.filterIsInstance<WalletSpinnerItemSection>()?.forEach {
            it.isEnabled = it.response.limitAmount >= amount
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("cardFeePaymentTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addHeaderSection("cardFeePaymentFirstLineDesc")
        navArgs.productDefinition.amountModel?.let {
            if (it.amount != null) {
                // A fee line appears only when the amount model has a non-null amount.
                appendElement(TitleSection("cardFeeAmount".fillPlaceholder1(it.amountText), textAlignment = View.TEXT_ALIGNMENT_CENTER))
            }
        }

        appendItem(EmptySection(16))

        appendItem(InputTitleSection("accountInformationTitle"))
        // Falls back to the default wallet when no wallet is selected in the session.
        val wallet = AppSession.instance.findSelectedWallet() ?: AppSession.instance.findDefaultWallet()
        // itemIndex = 1 matches the findDtoAt(1) lookups in refresh, handleSuccess and
        // onContinuePressed, so the spinner must stay at that position.
        appendItem(CylaRelSection("SelectAccount", buildWalletSections(wallet), itemIndex = 1))

        appendItemQuietly(ContinueSecondaryButton(onButtonClick = ::onContinuePressed))
    }

    override fun <T> handleSuccess(result: T, requestSender: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        onScreenClosed()
        when (requestSender) {
            ServiceFactory.Crm.GET_CUSTOMER_ADDRESS_LIST -> {
                val spinnerItemSection = (findDtoAt(1) as? CylaRelSection) ?: return
                val wallet = spinnerItemSection.walletSelection ?: return
                // The address screen is pushed first, with the chosen wallet's account and owner
                // ids, the product and the closedCardId from the nav args.
                val action = ApplyCardProductDirections.toAddressInformation(
                        ApplyCardRequest(wallet.accountId, wallet.ownerId, navArgs.productDefinition, closedCardId = navArgs.closedCardId))
                navController.navigate(directions = action)
                // No saved address yet: open the new address screen as well
                if ((result as List<*>).isEmpty()) {
                    val addAction = AddressInformationControllerDirections
                            .actionToNewOrUpdateAddressController(createCardRequest = ApplyCardRequest(wallet.accountId, wallet.ownerId, navArgs.productDefinition, closedCardId = navArgs.closedCardId))
                    navController.navigate(directions = addAction)
                }
            }
        }
    }

    override fun handleRequestError(responseError: ExceptionInfoResponse, requestSender: RequestSender, request: BaseRequest) {
        // The delegate's default handling runs first, then the screen is closed and reopened
        // before the error is shown.
        super<CyvorixServiceDelegate>.handleRequestError(responseError, requestSender, request)
        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exception = responseError)
    }

    /**
     * A wallet whose limitAmount is below the fee is disabled. With a fee of 50, a limit of 30 is
     * disabled and a limit of 50 stays enabled, since the test is >=.
     */
    private fun buildWalletSections(selectedWallet: DashboardWalletInterface?) = let {
        val amount = navArgs.productDefinition.amountModel?.amount ?: BigDecimal.ZERO
        WalletSpinnerItemSection.buildSessionSections(selectedWallet = selectedWallet,
                titleKey = "accountToWithdrawMoney").onEach {
            if (it is WalletSpinnerItemSection) {
                it.isEnabled = it.response.limitAmount >= amount
            }
        }
    }

    fun onContinuePressed(v: View) {
        val spinnerSection = (findDtoAt(1) as? CylaRelSection) ?: return
        val wallet = spinnerSection.walletSelection ?: return
        val amount = navArgs.productDefinition.amountModel?.amount ?: BigDecimal.ZERO
        // Checks the live balance, not the limit: with a fee of 25 and a balance of 20, the
        // spinner shows the message key and no request is sent.
        if (wallet.availableBalance.value < amount) {
            spinnerSection.selectedValue = "yourBalanceisnotAvailable"
        } else {
            showLoading()
            // Navigation happens only once the reply reaches handleSuccess or handleRequestError.
            ServiceFactory.Crm.GET_CUSTOMER_ADDRESS_LIST.executeSilently(this).call()
        }
    }
}
