/*
 * Builds a money-transfer form that sends to a masked card, appending the recipient, sender wallet
 * picker, amount, note and send button in display order. The handler receives the navigation args
 * when it is created. It learns the sender wallet through setDashboardWallet, first from the
 * preselected spinner item and later from onValueSelected. The send button passes control to the
 * handler's onSubmitClicked.
 */
package com.cyvorix.controller.wallet.moneytransfer

import android.text.InputType
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.ToCardSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.wallet.moneytransfer.TransferToCardHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import transfer.navigation.TransferToCardControllerArgs

class TransferToCardController : BaseDynamicController() {

    private val args : TransferToCardControllerArgs by navArgs()

    override val mHandler by lazy {
        TransferToCardHandler(args)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("moneyTransferHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItem(InputTitleSection("sendMoneyReceiverCardTitle", false)) //To
        // args.person must be non-null here, because the !! throws a NullPointerException while
        // the form is being built.
        appendItem(
            ToCardSection(
                args.cardNoMasked,
                args.person!!.fullName
            ))

        val sampleSenderAccounts = buildSenderAccounts(args.currentWallet)
        // Seeds the handler with the preselected item's wallet so that a submit without touching
        // the spinner still has a sender. If no item is selected, or the selected item is not a
        // WalletSpinnerItemSection, null is passed.
        mHandler.setDashboardWallet(
            (sampleSenderAccounts.find { it.isSelected } as? WalletSpinnerItemSection)?.wallet
        )
        appendItem(InputTitleSection("senderAccountAndAmount")) //account
        appendItem(
            CylaRelSection(
                titleKey = "senderWalletPlaceholder",
                items = sampleSenderAccounts,
                selectedValueChangeListener = this,
            ))
        appendItem(MoneyAmountSection(titleKey = "Amount", money = Money.zero())) //amount
        appendItem(InputTitleSection("NoteTitle", false)) //note
        // The note is capped at 250 characters and the keyboard capitalises the start of each
        // sentence.
        appendItem(
            MultilineTextSection(
                titleKey = "writeNote",
                maxLength = 250,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            ))//note describtion
        appendItem(
            ButtonSecondary(
                titleKey = "Send",
                onButtonClick = mHandler::onSubmitClicked
            )
        )
    }

    /**
     * Only wallet items change the sender, and any other selected value is ignored.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        when (value) {
            is WalletSpinnerItemSection -> mHandler.setDashboardWallet(value.wallet)
        }
    }

    /**
     * Builds the sender spinner items, forwarding the wallet from the navigation args, which may
     * be null, as selectedWallet.
     */
    private fun buildSenderAccounts(
        selectedWallet: DashboardWalletInterface?
    ) = WalletSpinnerItemSection.buildSessionSections(
        selectedWallet = selectedWallet,
        titleKey = "yourSenderAccount",
    )
}
