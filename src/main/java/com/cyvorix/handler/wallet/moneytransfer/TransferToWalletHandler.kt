/*
 * Drives a screen for moving money between the user's own wallets. It reads the controller's rows
 * by position: 1 is the sender spinner, 2 the receiver spinner, 3 the amount and 4 the note.
 * populateReceiverSpinner fills the receiver list and records the selected wallet in
 * receiverWallet. senderWallet is assigned from outside this class. onNextClick checks that
 * another wallet in the receiver's currency has a non-zero balance before opening the money entry
 * screen. onConfirmTransfer validates every input and navigates to a summary carrying a
 * MoneyTransferInternalRequest.
 */
package com.cyvorix.handler.wallet.moneytransfer

import android.view.View
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.wallet.moneytransfer.TransferToWalletController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferInternalRequest
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import app.dateutil.fillPlaceholder1
import app.dateutil.validateAmountNotZero
import transfer.navigation.TransferWalletDirections

class TransferToWalletHandler(private val controller: TransferToWalletController) : BaseHandler() {
    /**
     * Re-reads row 2 on each access, so it follows whatever the controller holds now; it throws a
     * NullPointerException if that row is not a CylaRelSection.
     */
    private val receiverSpinner: CylaRelSection get() = (controller.findDtoAt(2) as? CylaRelSection)!!

    /**
     * Not assigned anywhere in this class; onConfirmTransfer reads it.
     */
    var senderWallet: DashboardWalletInterface? = null
    private val senderSpinner: CylaRelSection get() = (controller.findDtoAt(1) as? CylaRelSection)!!

    var receiverWallet: DashboardWalletInterface? = null
    fun populateReceiverSpinner() {
        val spinner: List<DataTransferObjectInterface> = controller.loadReceiverWallets()
        receiverSpinner.items = spinner
        // Becomes null when no item is selected or the selected item is not a
        // WalletSpinnerItemSection, which makes onNextClick and onConfirmTransfer stop at their
        // receiver checks.
        receiverWallet = spinner.firstOrNull { it.isSelected }?.run {
            (this as? WalletSpinnerItemSection)?.wallet
        }
    }

    fun onNextClick(view: View) {
        if (receiverWallet == null) {
            // The error is shown by writing the key into the receiver spinner's displayed value
            // rather than in a dialog.
            receiverSpinner.selectedValue = "SelectReceiverAccount"
            return
        }
        // Other wallets in the receiver's currency
        val allReceiverAble: MutableList<DashboardWalletInterface> = mutableListOf()
        AppSession.instance.wallets.forEach {
            // Skips the receiver itself and any wallet in another currency; with a EUR receiver
            // among wallets [receiver EUR, B EUR, C USD], only B is kept.
            if (it == receiverWallet || it.currency.code != receiverWallet?.currency?.code) {
                return@forEach
            }
            allReceiverAble.add(it)
        }
        if (allReceiverAble.isEmpty()) {
            // No candidate wallet exists, so the dialog's negative button closes the overlay and
            // then opens wallet creation.
            showInfoMessage(
                    titleKey = "InformationTitle",
                    messageKey = "destinationWalletNotFoundWarning", negativeButtonTitleKey = "createANewAccount",
                    negativeAction = {
                        dismissCurrentOverlay()
                        val action = TransferWalletDirections.createCreateWalletAction()
                        navController.navigate(action)
                    })
        } else {
            val walletsWithBalance: MutableList<DashboardWalletInterface> = mutableListOf()
            allReceiverAble.forEach {
                // Wallets with a zero available balance cannot send, so only funded ones count.
                if (!it.availableBalance.isZero) {
                    walletsWithBalance.add(it)
                }
            }
            if (walletsWithBalance.isEmpty()) {
                showInfoMessage(titleKey = "InformationTitle", messageKey = "BalanceIsNotEnoughAccountMessage")
            } else {
                val action = TransferWalletDirections.createRegularMoneyCreateAction(
                        orderType = OrderType.INTERNAL_TRANSFER_WALLETS, currentWallet = receiverWallet)
                navController.navigate(action)
            }
        }
    }


    fun onConfirmTransfer(view: View) {
        // A local copy lets the compiler smart-cast the mutable property after the null checks
        // below.
        val senderWallet = senderWallet
        // If either row has an unexpected type, the method ends with no message.
        val amountSection: MoneyAmountSection? = controller.findDtoAt(3) as? MoneyAmountSection ?: return
        val textSection: MultilineTextSection = controller.findDtoAt(4) as? MultilineTextSection ?: return
        // Failures are gathered instead of returned at once, so a single tap flags every empty
        // field.
        var validInput = true
        if (senderWallet == null) {
            senderSpinner.selectedValue = "SelectSenderAccount"
            validInput = false
        }
        if (receiverWallet == null) {
            receiverSpinner.selectedValue = "SelectReceiverAccount"
            validInput = false
        }
        if (!amountSection!!.validateAmountNotZero("TransferToWalletMoneyAmountSelected")) {
            validInput = false
        }
        // This check returns right away; with a balance of 50 and an amount of 80, the sender
        // spinner shows the warning filled with the formatted 80, and nothing is sent.
        if (senderWallet != null && senderWallet.availableBalance.value < amountSection.money.value) {
            senderSpinner.selectedValue = "SenderAccountAmountWarning".fillPlaceholder1(amountSection.money.formatDisplay())
            return
        }
        if (validInput) {
            // Both wallets are non-null here, because validInput stays true only when both null
            // checks above passed.
            val parameter = MoneyTransferInternalRequest(senderWallet!!.updatedAt,
                    receiverWallet!!.updatedAt, transactionAmount = amountSection.money.value, note = textSection.text)
            val action = TransferWalletDirections.createTransferSummaryAction(
                    currentWallet = senderWallet,
                    transferRequest = parameter,
                    receiverWallet = receiverWallet)
            navController.navigate(action)
        }
    }
}
