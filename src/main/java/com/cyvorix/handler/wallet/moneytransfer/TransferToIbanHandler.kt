/*
 * Handles the IBAN transfer screen by reading input sections from the controller at fixed
 * positions, validating them and navigating onward with their values. submitExternalTransfer uses
 * the IBAN, name and note sections to open an external transfer order. submitIbanTransfer also
 * reads the sender wallet, amount, description, save switch and alias, and builds a transfer
 * summary request. The controller's navigation arguments, exposed as repeatState, decide whether
 * the typed IBAN fields are checked and which source fills the receiver IBAN and name.
 * onSwitchChanged shows or hides the alias section at position 3.
 */
package com.cyvorix.handler.wallet.moneytransfer

import android.view.View
import app.dateutil.removeSpaces
import app.dateutil.validateAmountNotZero
import app.dateutil.validateEditTextNotEmpty
import app.dateutil.validateIbanLength
import app.dateutil.validateIbanNotEmpty
import com.cyvorix.controller.wallet.moneytransfer.TransferToIbanController
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferIbanRequest
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import transfer.navigation.TransferToIbanControllerArgs
import transfer.navigation.TransferToIbanDirections

class TransferToIbanHandler(

    private val controller: TransferToIbanController

) : BaseHandler() {

    /**
     * Prefilled receiver, saved IBAN or repeat data; any of these replaces the typed IBAN and name
     * in submitIbanTransfer.
     */
    val repeatState: TransferToIbanControllerArgs
        get() = controller.navArgs

    fun submitExternalTransfer(view: View) {
        // A missing section, or one of another type, at any of these positions ends the submit
        // silently.
        val ibanInput = controller.findDtoAt(4) as? IbanNumberTextSection ?: return
        val nameInput = controller.findDtoAt(1) as? EditTextSection ?: return
        val noteInput = controller.findDtoAt(3) as? EditTextSection ?: return

        // The || stops at the first failure, so the length check only runs on a non-empty IBAN.
        var hasError = !ibanInput.validateIbanNotEmpty("EmptyReceiverIbanErrorMessage") ||
                !ibanInput.validateIbanLength("wrongIBANNO")
        // The name is validated even when the IBAN fails, so every field shows its error
        if (!nameInput.validateEditTextNotEmpty("NameSurnameFieldPlaceHolder")) {
            hasError = true
        }
        if (hasError) return

        val args = TransferToIbanDirections.regularMoneyCreateTransferAction(
            orderType = OrderType.EXTERNAL_TRANSFER,
            toName = nameInput.text,
            toIban = ibanInput.text.removeSpaces(),
            orderName = noteInput.text.ifEmpty {
                nameInput.text
            }
        )
        navController.navigate(args)
    }

    fun submitIbanTransfer(view: View) {
        val ibanInput = controller.findDtoAt(4) as? IbanNumberTextSection
        val fullNameInput = controller.findDtoAt(1) as? EditTextSection
        val senderSpinner = controller.findDtoAt(5) as? CylaRelSection ?: return
        val amountInput = controller.findDtoAt(6) as? MoneyAmountSection ?: return
        val descriptionInput = controller.findDtoAt(7) as? EditTextSection ?: return
        val saveIbanSwitch = controller.findDtoAt(2) as? SwitchButtonSection
        val ibanAliasInput = controller.findDtoAt(3) as? EditTextSection

        var isValid = true
        // The typed IBAN, name and alias are validated only when nothing was prefilled from the
        // navigation arguments.
        if (repeatState.receiverIban == null &&
            repeatState.savedIban == null &&
            repeatState.repeatDto == null
        ) {
            if (ibanInput == null) return
            if (fullNameInput == null) return
            if (saveIbanSwitch == null) return
            if (ibanAliasInput == null) return
            isValid =
                ibanInput.validateIbanNotEmpty("EmptyReceiverIbanErrorMessage") &&
                        ibanInput.validateIbanLength("wrongIBANNO")
            // Each field is validated on its own, so every field shows its error
            if (!fullNameInput.validateEditTextNotEmpty("writeNameAndSurnameInformation")) {
                isValid = false
            }
            // An alias is required only while the save switch is on.
            if (saveIbanSwitch.isChecked() &&
                !ibanAliasInput.validateEditTextNotEmpty("IBANAliasNamePlaceHolder")
            ) {
                isValid = false
            }
        }
        // The amount is checked in every case, prefilled or not.
        if (!amountInput.validateAmountNotZero("TransferToIBANMoneyAmountSelected")) {
            isValid = false
        }
        val selectedWallet = senderSpinner.walletSelection
        // No selected sender wallet ends the submit without showing an error.
        if (selectedWallet == null) return
        val money = amountInput.money
        // With 100 available and 150 entered, the warning goes on the spinner and the submit stops
        // before the other errors are acted on.
        if (selectedWallet.maxBalance.value < money.value) {
            senderSpinner.selectedValue = "SenderWalletCashableAmountWarning"
            return
        }
        if (!isValid) return

        val args = TransferToIbanDirections.transferSummaryAction(
            currentWallet = selectedWallet,
            transferRequest = MoneyTransferIbanRequest(
                customerOwnIbanId = repeatState.savedIban?.customerIbanId,
                customerReceiverId = repeatState.receiverIban?.customerReceiverId,
                fromWalletId = selectedWallet.updatedAt,
                note = descriptionInput.text,
                receiverAlias = ibanAliasInput?.text ?: "",
                saveReceiver = saveIbanSwitch?.isChecked() ?: false,
                toIban = repeatState.receiverIban?.receiverValue
                    ?: repeatState.savedIban?.iban
                    ?: repeatState.repeatDto?.toIban
                    ?: ibanInput?.text?.removeSpaces()
                    ?: "",
                toName = repeatState.receiverIban?.receiverName
                    ?: repeatState.savedIban?.ibanName
                    ?: repeatState.repeatDto?.toName
                    ?: fullNameInput?.text
                    ?: "",
                transactionAmount = money.value
            )
        )
        navController.navigate(args)
    }

    fun onSwitchChanged(view: SwitchButton, checked: Boolean) {
        val ibanAliasInput = controller.findDtoAt(3) as? EditTextSection ?: return
        if (checked) {
            controller.adapter.notifyItemChanged(controller.indexOfDto(ibanAliasInput))
        }
        ibanAliasInput.isVisible = checked
        // Turning the switch either way clears the alias text and hint.
        ibanAliasInput.text = ""
        ibanAliasInput.hint = ""
    }
}
