/*
 * Builds the screen for a QR payment at a POS terminal from the transaction in the navigation
 * arguments, with one layout for purchases and another for refunds. onLazyLoad appends the
 * sections in display order. For a purchase it also adds the card and account spinners and the
 * remember switch, then asks the handler to load cards and wallets. fillCardAndWalletSpinners and
 * onValueSelected read the handler's loaded response, choose a card and wallet, and write them
 * both to the spinners and to handler.selectedCard and handler.selectedWallet, which this
 * controller and its handler share.
 */
package com.cyvorix.controller.wallet.qr

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.WalletAndCardForQrResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.handler.wallet.qr.QrPosOperationHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import app.navigation5.QrPosOperationControllerArgs
import app.dateutil.DateUtils
import app.dateutil.isNotNullOrEmpty
import java.util.Date

class QrPosOperationController : BaseDynamicController() {

    /**
     * Built on first access, with this controller passed in, so the handler is not created before
     * the controller needs it.
     */
    override val mHandler: QrPosOperationHandler by lazy { QrPosOperationHandler(this) }
    /**
     * Exposes the same handler instance, with its JVM getter named getQrHandler.
     */
    @get:JvmName("getQrHandler") val handler get() = mHandler
    val navArgs: QrPosOperationControllerArgs by navArgs()
    /**
     * Starts as true and is replaced in onLazyLoad by the stored preference, before any spinner is
     * filled.
     */
    private var rememberSelection = true

    /**
     * Preference key read in onLazyLoad and returned unchanged by getRememberKey.
     */
    private val rememberKey = "RememberATMCashWithDrawalPair"

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            "POSTransactionWithQRPageHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE,
        )

        // toBooleanStrictOrNull accepts only "true" or "false"; a missing value or text such as
        // "TRUE" or "1" gives null, so remembering defaults to on.
        rememberSelection = AppSession.getInstance().preferences[rememberKey]?.toBooleanStrictOrNull() ?: true

        // Only refunds get the page background colours and the page title section; purchases show
        // just the toolbar title.
        if (!navArgs.transactionResponse.isPurchase) {
            applyBackgroundColors()
            addTitleSection("POSTransactionWithQRPageTitle")
        }

        appendItem(InputTitleSection("TransactionInfoTitle", false))

        // These rows are drawn together inside one shadowed card, appended below.
        val posTransactionElements = ObservableArrayList<DataTransferObjectInterface>().apply {
            add(EmptySection(8))
            add(
                TitleValueAndInfoSection(
                    "TransactionType",
                    valueText = "QR ile ÖDEME",
                )
            )

            add(LineSection(addPadding = true))
            add(TitleValueAndInfoSection("MerchantName", valueText = navArgs.transactionResponse.merchantName ?: ""))

            add(LineSection(addPadding = true))
            // Shows the device's current time when the screen is built, not a time taken from the
            // transaction response.
            add(
                TitleValueAndInfoSection(
                    "TransactionDate", valueText = DateUtils.formatDate(Date())
                )
            )
            add(LineSection(addPadding = true))
            add(
                TitleAndMoneySection(
                    "transactionAmount", moneyValue = navArgs.transactionResponse.money
                )
            )

            // The authorisation-code row appears only for a refund whose rrn is non-empty, so the
            // empty-string fallback is never shown.
            if (!navArgs.transactionResponse.isPurchase && navArgs.transactionResponse.rrn.isNotNullOrEmpty()) {
                add(LineSection(addPadding = true))
                add(
                    TitleValueAndInfoSection(
                        "transactionAuthCode", navArgs.transactionResponse.rrn ?: ""
                    )
                )
            }
        }
        appendElement(
            ShadowedDynamicItemSection(
                dynamicViews = posTransactionElements,
                addPadding = true,
            )
        )

        appendItem(EmptySection(8))

        // Only purchases get the spinners with itemIndex 1 and 2, which fillCardAndWalletSpinners
        // and onValueSelected look up.
        if (navArgs.transactionResponse.isPurchase) {
            addCardAndWalletSections()
        }

        // The switch appears only for a purchase when the session's isEnabled flag is set, and it
        // starts checked when rememberSelection is true.
        if (AppSession.getInstance().isEnabled && navArgs.transactionResponse.isPurchase) {
            appendElement(
                EmptySection(10)
            )
            appendItem(
                SwitchButtonSection(
                    "RememberMySelectedCardAndAccountSwitch",
                    isChecked = rememberSelection,
                    enabled = true,
                    itemIndex = 3,
                )
            )
        }

        val posButtonText = if (navArgs.transactionResponse.isPurchase)
            "StartPOSPaymentWithQRButton"
        else
            "StartPOSRefundWithQRButton"

        // A tap goes straight to the handler by function reference; this controller does no checks
        // first.
        appendButton(
            ButtonPositive(
                titleKey = posButtonText,
                onButtonClick = handler::onSubmitPosTransaction,
            )
        )

        // Called after the spinner sections are appended, so data loaded from it can be placed
        // into spinners that already exist.
        if (navArgs.transactionResponse.isPurchase) {
            handler.loadWalletAndCards(navArgs.transactionResponse.bkmKysTransactionType)
        }
    }

    /**
     * The card spinner (itemIndex 2) is added above the account spinner (itemIndex 1). Both report
     * picks to this controller's onValueSelected. An empty card list lets the user open the
     * handler's new-card dialog.
     */
    fun addCardAndWalletSections() {

        appendItem(InputTitleSection("cardToBeUsedForPayment"))


        // spinnerId 2 is the key that findDtoAt(2) uses to cast this to CylaRelSection.
        // Changing it breaks both lookups.
        appendItem(
            CylaRelSection(
                "cardSelectionComboPlaceHolder",
                selectedValueChangeListener = this,
                emptyIconResId = R.drawable.ic_icon_card_custom,
                emptyItemsOnClick = {
                    handler.showNewCardDialog()
                },
                itemIndex = 2,
            )

        )

        appendItem(InputTitleSection("accountToWithdrawMoney"))

        appendItem(
            CylaRelSection(
                "SelectAccount",
                selectedValueChangeListener = this,
                itemIndex = 1,
            )
        )

    }


    override fun onResume() {
        super.onResume()
        // Only a result that is exactly true reloads cards and wallets; null or false leaves the
        // screen as it is.
        val isCardCreated = peekNavigationResult<Boolean?>("IsCardCreated")
        if (isCardCreated == true) {
            handler.loadWalletAndCards(navArgs.transactionResponse.bkmKysTransactionType)
        }
    }

    fun fillCardAndWalletSpinners() {
        // Does nothing until the handler holds a loaded response.
        val response = handler.walletAndCardResponse ?: return
        // Throws ClassCastException if either index holds another kind of section, such as on a
        // refund screen, where no spinners are added.
        val cardSpinner = findDtoAt(2) as CylaRelSection
        val walletSpinner = findDtoAt(1) as CylaRelSection
        val cards = response.cardQRList?.map { it.cardDTO } ?: emptyList()

        // Preselect the card passed in, else the remembered one, else the default card, else the first one
        val selectedCard = if (navArgs.currentCard != null) {
            // A null id becomes 0L, so only a card with id 0 matches it. For example, if card 42
            // is passed in but is not in the list, the default card is used, then the first card,
            // and null if the list is empty.
            cards.firstOrNull { it.id == (navArgs.currentCard?.id ?: 0L) }
                ?: cards.firstOrNull { it.isDefault }
                ?: cards.firstOrNull()
        } else if (rememberSelection) {
            cards.firstOrNull { it.id == (response.lastCardIdOfRelatedQrTransaction ?: 0L) }
                ?: cards.firstOrNull { it.isDefault }
                ?: cards.firstOrNull()
        } else {
            cards.firstOrNull { it.isDefault } ?: cards.firstOrNull()
        }
        val cardItems = buildCardItems(cards, selectedCard)

        // Wallets come only from the selected card's entry, so with no card selected the account
        // list is empty.
        val wallets = response.cardQRList
            ?.firstOrNull { selectedCard != null && it.cardDTO.id == selectedCard.id }
            ?.dashboardWallets ?: emptyList()

        // Preselect the wallet passed in, else the remembered one, else the first one
        val selectedWallet = if (navArgs.currentWallet != null) {
            // A wallet matches if either its walletId or its accountId equals the one passed in.
            wallets.firstOrNull {
                it.walletId == (navArgs.currentWallet?.walletId ?: 0L) ||
                    it.accountId == (navArgs.currentWallet?.accountId ?: 0L)
            } ?: wallets.firstOrNull()
        } else if (rememberSelection) {
            wallets.firstOrNull {
                // The remembered wallet matches on walletId, or on ownerId against the remembered
                // share id.
                it.walletId == (response.lastWalletIdOfRelatedQrTransaction ?: 0L) || it.ownerId == (response.lastShareIdOfRelatedQrTransaction ?: 0L)
            } ?: wallets.firstOrNull()
        } else {
            wallets.firstOrNull()
        }

        // The handler's selection is set from the same values used to mark the spinner items, so
        // both agree.
        handler.selectedCard = selectedCard
        handler.selectedWallet = selectedWallet
        val walletItems = buildWalletItems(wallets, selectedWallet)
        cardSpinner.items = cardItems
        walletSpinner.items = walletItems
    }

    /**
     * A card pick rebuilds the account spinner from that card's wallets. A wallet pick only
     * updates the handler.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        when (value) {
            is CardSpinnerItemSection -> {
                val selectedCardId = value.response.id
                val resp = walletCardResponse
                val cardEntry = resp?.cardQRList?.firstOrNull { it.cardDTO.id == selectedCardId }
                val walletList = cardEntry?.dashboardWallets ?: emptyList()
                val walletSpinner = findDtoAt(1) as CylaRelSection
                val selectedWallet = if (navArgs.currentWallet != null) {
                    walletList.firstOrNull {
                        it.walletId == (navArgs.currentWallet?.walletId ?: 0L) ||
                            it.accountId == (navArgs.currentWallet?.accountId ?: 0L)
                    } ?: walletList.firstOrNull()
                } else if (rememberSelection) {
                    // Here the remembered wallet is matched on walletId alone, with no ownerId
                    // check.
                    walletList.firstOrNull { it.walletId == (walletCardResponse?.lastWalletIdOfRelatedQrTransaction ?: 0L) }
                        ?: walletList.firstOrNull()
                } else {
                    walletList.firstOrNull()
                }
                val walletItems = buildWalletItems(
                    wallets = walletList,
                    selectedWallet = selectedWallet
                )
                walletSpinner.items = walletItems
                // The card is stored from the picked item, even if it has no entry in the loaded
                // response; the wallet list is then empty and selectedWallet is null.
                handler.selectedCard = value.response
                handler.selectedWallet = selectedWallet
            }

            is WalletSpinnerItemSection -> {
                handler.selectedWallet = value.response
            }
        }
    }

    private fun buildCardItems(
        cards: List<CardResponse>,
        selectedCard: CardResponse?
    ): ArrayList<DataTransferObjectInterface> {
        // The shared factory marks currentSelectedCard as selected and uses "chooseCardTitle" as
        // the list's title key.
        return CardSpinnerItemSection.createCardList(
            cardList = cards,
            currentSelectedCard = selectedCard,
            titleKey = "chooseCardTitle"
        )
    }

    private fun buildWalletItems(
        wallets: List<DashboardWalletInterface>,
        selectedWallet: DashboardWalletInterface?
    ): ArrayList<DataTransferObjectInterface> {
        // The account list is built the same way, with "yourSenderAccount" as its title key.
        return WalletSpinnerItemSection.buildSections(
            walletList = wallets,
            selectedWallet = selectedWallet,
            titleKey = "yourSenderAccount"
        )
    }

    /**
     * Reads the handler's current response on each access; it is null until cards and wallets have
     * loaded.
     */
    val walletCardResponse: WalletAndCardForQrResponse?
        get() = handler.walletAndCardResponse
    fun getRememberKey(): String {
        return rememberKey
    }
}
