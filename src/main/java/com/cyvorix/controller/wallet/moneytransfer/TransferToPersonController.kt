/*
 * Builds the send-money-to-person form from navigation arguments and turns its input into a
 * transfer request. onLazyLoad returns early when the person or the current wallet is missing.
 * Otherwise it appends the receiver, a sender wallet spinner, an amount field and a note, tagged
 * with item indexes 1, 2 and 3. onSendMoneyButtonPressed looks those sections up by the same
 * indexes, checks the amount and the balance, builds a MoneyTransferPersonRequest and navigates on
 * with it.
 */
package com.cyvorix.controller.wallet.moneytransfer

import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.controller.dialog.message.showDefaultMessage
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferPersonRequest
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import app.dateutil.fillPlaceholder1
import app.dateutil.validateAmountNotZero
import transfer.navigation.TransferToPersonControllerArgs
import transfer.navigation.TransferToPersonDirections
import java.math.BigDecimal
import java.util.ArrayList

class TransferToPersonController : BaseDynamicController() {
    val args: TransferToPersonControllerArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("moneyTransferHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Without a person or a current wallet the screen cannot be built. It pops the back
        // stack, shows the default message and returns before any section is appended.
        if (args.person == null) {
            navController.popBackStack()
            showDefaultMessage()
            return
        }

        if (args.currentWallet == null) {
            navController.popBackStack()
            showDefaultMessage()
            return
        }

        appendItemQuietly(
            InputTitleSection("moneySendChoosenPerson", false)
        )
        // region The receiving user
        appendElement(
            SelectedContactSection(
                args.person!!.personId.personId.toString(),
                args.person!!.fullPhoneNumber,
                args.person!!.fullName
            )
        )
        // endregion

        // region The sending user
        appendItem(
            InputTitleSection("senderAccountAndAmount")
        )

        // args.currentWallet cannot be null here because of the guard above, and it is passed as
        // the preselected wallet of the spinner.
        val walletSection = buildWalletItems(args.currentWallet)
        // itemIndex 1 is the index onSendMoneyButtonPressed gives to findDtoAt to get this spinner
        // back, so both places must change together.
        appendItem(
            CylaRelSection(
                titleKey = "senderWalletPlaceholder",
                items = walletSection,
                selectedValueChangeListener = this,
                itemIndex = 1
            )
        )

        // Prefill from a repeated transfer, then from the passed amount, else zero
        val amountNeeded: MoneyInterface = args.repeatDto
            ?.transactionAmount?.let { Money(it, this.resolveCurrency()) }
            ?: args.transactionAmountMoney
            ?: Money(BigDecimal.ZERO, this.resolveCurrency())

        // For example, a repeatDto with transactionAmount 50 gives Money(50, currency) even when
        // transactionAmountMoney is also set, and with neither the field starts at zero.
        appendItem(
            MoneyAmountSection(
                "Amount",
                amountNeeded,
                itemIndex = 2
            )
        )
        // endregion

        // region Additional notes
        this.appendItem(
            InputTitleSection("NoteTitle", false)
        )
        // The note is prefilled from the repeated transfer or left empty, and maxLength 250 caps
        // the text that later becomes the request note.
        appendItem(
            MultilineTextSection(
                "writeNote",
                args.repeatDto?.note ?: "",
                maxLength = 250,
                itemIndex = 3,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            )
        )
        // endregion

        addButton(
            ContinueSecondaryButton(this::onSendMoneyButtonPressed)
        )
    }

    // region Navigation
    fun onSendMoneyButtonPressed(view: View) {
        // If the section at an index is missing or has another type, its lookup returns and the
        // press does nothing.
        val senderSpinner: CylaRelSection =
            findDtoAt(1) as? CylaRelSection ?: return
        val moneyAmount: MoneyAmountSection = findDtoAt(2) as? MoneyAmountSection ?: return
        val messageSection: MultilineTextSection = findDtoAt(3) as? MultilineTextSection ?: return

        val senderWallet = senderSpinner.walletSelection ?: return
        // The two message keys differ only by whether the flow started from a QR code, and a false
        // result stops the press here.
        if (!moneyAmount.validateAmountNotZero(
                if (args.isComingFromQrCode) {
                    "TransferToQrMoneyAmountSelected"
                } else {
                    "TransferToPersonMoneyAmountSelected"
                }
            )) return

        val transferAmount = moneyAmount.money.value
        // compareTo ignores scale, so a balance of 10.00 against an amount of 10 passes, while
        // 9.99 against 10 fails.
        if (senderWallet.availableBalance.value.compareTo(transferAmount) < 0) {
            // When the balance is too low, the warning filled with the formatted amount is written
            // into the spinner's selectedValue and no navigation happens.
            senderSpinner.selectedValue = "SenderAccountAmountWarning".fillPlaceholder1(moneyAmount.money.formatDisplay())
            return
        }

        val requestDto = MoneyTransferPersonRequest(
            fromWalletId = senderWallet.updatedAt,
            toPhone = args.person!!.fullPhoneNumber,
            transactionAmount = transferAmount,
            note = messageSection.text,
            chatMessageId = args.chatMessageId
        )


        // The wallet selected in the spinner, not args.currentWallet, is forwarded together with
        // the request, the person and the listener.
        val navigator = TransferToPersonDirections.create(
            currentWallet = senderWallet,
            transferRequest = requestDto,
            person = args.person,
            isComingFromQrCode = args.isComingFromQrCode,
            completionListener=args.completionListener
        )

        navController.navigate(navigator)
    }
    // endregion

    // region Util methods

    /**
     * Builds the wallet items for the sender wallet spinner.
     */
    private fun buildWalletItems(selectedWallet: DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> {
        return WalletSpinnerItemSection.buildSessionSections(
            selectedWallet = selectedWallet,
            currency = resolveCurrency(),
            titleKey = "yourSenderAccount"
        )
    }

    /**
     * Prefers the currency of the passed amount, falls back to the current wallet's currency, and
     * returns null when both are absent.
     */
    fun resolveCurrency(): CurrencyResponse? {
        return args.transactionAmountMoney?.currencyResponse
            ?: args.currentWallet?.currency
    }
    // endregion
}
