/*
 * Builds a wallet-to-wallet money transfer form with two modes chosen by args.isOrder. Order mode
 * shows only a receiver picker and a button wired to onNextClick; the other mode shows sender and
 * receiver pickers, an amount and a note, and its button calls onConfirmTransfer. The chosen
 * sender and receiver wallets live on the handler, and this controller both reads and writes them.
 * The sender and receiver pickers use itemIndex 1 and 2, the same values onValueSelected matches
 * against spinner.tag to route a selection.
 */
package com.cyvorix.controller.wallet.moneytransfer

import android.text.InputType
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.wallet.moneytransfer.TransferToWalletHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import app.contacts.ShadowHelper
import transfer.navigation.TransferToWalletControllerArgs
import java.math.BigDecimal

class TransferToWalletController : BaseDynamicController() {
    //region Private Fields
    private val args by navArgs<TransferToWalletControllerArgs>()
    //endregion

    //region Initialization
    val handler: TransferToWalletHandler by lazy { TransferToWalletHandler(controller = this) }
    /**
     * Getter with no backing field, so every read goes to the handler and sees its latest value.
     */
    private val selectedWallet get() = handler.receiverWallet
    private val senderWallet get() = handler.senderWallet
    //endregion

    //region UI Layers
    // Re-applies the current amount in the currency of the newly selected sender wallet.
    private fun updateAmountSection() {
        // Null when no sender wallet is set or it has no balance, so the amount can end up without
        // a currency.
        val newCurrency = senderWallet?.availableBalance?.currencyType
        (findDtoAt(3) as? MoneyAmountSection)?.run {
            // Keeps the typed value and swaps only the currency, with no conversion: 50 in the old
            // currency becomes 50 in the new one.
            this.money = Money(money.value, newCurrency)
        }
    }
    //endregion

    //region Lifecycle
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            if (args.isOrder) "walletTransferOrderToMyOwnAccountHeader" else "moneyTransferHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE,
        )

        // Without a current wallet the screen stops after the toolbar and adds no sections.
        if (args.currentWallet == null) {
            showGeneralErrorMessage()
            return
        }
        if (args.isOrder) {

            addHeaderSection("walletTransferOrderToMyOwnAccountPageTitle")
            // This branch never assigns senderWallet, so the exclusion and currency passed when
            // building the receivers come from whatever the handler already holds.
            val receiverWallets = loadReceiverWallets()
            addSpacer(ShadowHelper.dpToPx(8), true)
            appendItem(
                InputTitleSection(
                    titleKey = "accountNumberOfReceiver",
                    isLarge = false
                )
            )

            appendItem(
                CylaRelSection(
                    titleKey = "destinationWalletPlaceholder",
                    items = receiverWallets,
                    selectedValueChangeListener = this,
                    itemIndex = 2,
                )
            )


            addButton(ContinueSecondaryButton(onButtonClick = handler::onNextClick))

        } else {
            // Set before loadSenderWallets so that wallet is the preselected one;
            // loadSenderWallets then overwrites it with the selected section's response.
            handler.senderWallet = args.currentWallet
            val senderWallets = loadSenderWallets()

            appendItem(InputTitleSection(titleKey = "yourSenderAccount"))

            appendItem(
                CylaRelSection(
                    titleKey = "senderWalletPlaceholder",
                    items = senderWallets,
                    selectedValueChangeListener = this,
                    itemIndex = 1,
                )
            )

            // On a repeat, the receiver is preselected from the earlier transfer. This must run
            // before loadReceiverWallets, which reads selectedWallet, and after the sender is set,
            // since the receivers are filtered by sender.
            handler.receiverWallet = args.repeatDto?.let { UserSession.instance.findWalletByAnyId(it.toWalletId) }
            val receiverWallets = loadReceiverWallets()

            appendItem(
                InputTitleSection(
                    titleKey = "accountNumberOfReceiverAndAmount"
                )
            )

            appendItem(
                CylaRelSection(
                    titleKey = "destinationWalletPlaceholder",
                    items = receiverWallets,
                    selectedValueChangeListener = this,
                    itemIndex = 2,
                )
            )

            // The amount comes from the repeated transfer or defaults to zero; either way it uses
            // the sender wallet's currency.
            appendItem(
                MoneyAmountSection(
                    titleKey = "Amount",
                    money = args.repeatDto?.transactionAmount?.let {
                        Money(it, senderWallet?.currency)
                    } ?: Money(
                        BigDecimal.ZERO,
                        senderWallet?.currency
                    ),
                    itemIndex = 3
                ),

                )
            appendItem(InputTitleSection(titleKey = "NoteTitle", isLarge = false))
            // The note is prefilled from the repeated transfer or left blank, and capped at 250
            // characters.
            appendItem(
                MultilineTextSection(
                    titleKey = "writeNote",
                    value = args.repeatDto?.note ?: "",
                    maxLength = 250,
                    itemIndex = 4,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                )
            )
            addButton(ContinueSecondaryButton(onButtonClick = handler::onConfirmTransfer))
        }
    }
    //endregion

    //region Sections

    fun loadReceiverWallets(): ArrayList<DataTransferObjectInterface> {
        // Passes the sender as the wallet to leave out and its currency as the filter, so the
        // receiver choices depend on the current sender.
        val wallets = WalletSpinnerItemSection.buildSessionSections(
            selectedWallet = selectedWallet,
            except = senderWallet,
            currency = senderWallet?.currency,
            titleKey = "yourReceiverAccount",

        )


        val selectedReceiver =
            wallets.filterIsInstance<WalletSpinnerItemSection>().firstOrNull { it.isSelected }

        // Replaces the handler's receiver with the preselected section's response, or null if no
        // section is marked selected.
        handler.receiverWallet = selectedReceiver?.response
        return wallets
    }

    fun loadSenderWallets(): ArrayList<DataTransferObjectInterface> {
        val wallets = WalletSpinnerItemSection.buildSessionSections(
            selectedWallet = senderWallet,
            titleKey = "yourSenderAccount",
        )

        val selectedSender =
            wallets.filterIsInstance<WalletSpinnerItemSection>().firstOrNull { it.isSelected }
        // Becomes null if no sender section comes back selected, even when a current wallet was
        // passed in.
        handler.senderWallet = selectedSender?.response
        return wallets
    }

    //endregion

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // Values that are not wallet items are ignored.
        if (value is WalletSpinnerItemSection) {
            val selectedWalletInterface = value.response

            when (spinner.tag) {
                1 -> {   // Sender Spinner
                    // Picking the same sender again returns early, so the amount and receiver list
                    // are not rebuilt.
                    if (senderWallet == selectedWalletInterface) return
                    handler.senderWallet = selectedWalletInterface
                    // The sender must be stored first, because updateAmountSection reads the new
                    // currency from senderWallet.
                    updateAmountSection()
                    handler.populateReceiverSpinner()
                }

                2 -> {
                    // A receiver choice is only stored; nothing else on the form is refreshed.
                    handler.receiverWallet = selectedWalletInterface
                }
            }
        }
    }
}
