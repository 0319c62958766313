/*
 * Builds the ATM cash-withdrawal-by-QR form: a daily remaining-limit bar, an account spinner, an
 * amount field, a card spinner with an info line, an optional remember switch and a Continue
 * button that calls the handler's submitWithdrawal. The handler loads the limit and the wallet and
 * card data. refreshSpinnerSections then fills both spinners from the handler's response and
 * writes the chosen wallet and card back into the handler. Spinner picks arrive in
 * onValueSelected: choosing an account rebuilds the card list for that account, and choosing a
 * card only updates handler.card.
 */
package com.cyvorix.controller.wallet.qr

import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.BkmKysTransactionType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.qr.WalletAndCardForQrResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CardSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.wallet.qr.WithdrawMoneyFromAtmWithQRHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.util.LocationManager
import com.cyvorix.widget.CylaRel
import app.navigation5.WithdrawAtmArgs
import app.contacts.ResourceHelper
import java.math.BigDecimal

class WithdrawMoneyFromAtmWithQRController : BaseDynamicController() {
    override val mHandler: WithdrawMoneyFromAtmWithQRHandler by lazy {
        WithdrawMoneyFromAtmWithQRHandler(this)
    }
    @get:JvmName("getQrHandler") val handler get() = mHandler

    /**
     * Read from the handler on every access, so it can be null; onValueSelected therefore uses
     * safe calls on it.
     */
    val qrResponse: WalletAndCardForQrResponse? get() = handler.walletAndCardResponse
    val args: WithdrawAtmArgs by navArgs()

    /**
     * Decides whether the last wallet and card used in a related QR transaction are preselected;
     * onLazyLoad overwrites it from preferences.
     */
    private var rememberSelectionDefaultValue: Boolean = true
    val rememberKey = "RememberATMCashWithDrawalPair"

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("ATMCashWithDrawalWithQRPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Only the exact strings "true" or "false" parse, so a missing entry or a value such as
        // "TRUE" falls back to true.
        rememberSelectionDefaultValue = (UserSession.getInstance().preferences[rememberKey] as String?)?.toBooleanStrictOrNull() ?: true

        // Daily Remain Limit
        appendElement(
            RemainingLimitMoneyProgressBarItemSection(
                "ATMCashWithDrawalDailyRemainLimit",
                isProgressValueReversed = true,
                itemIndex = 1
            )
        )

        // Account Selection Spinner
        appendItem(InputTitleSection("ATMCashWithDrawalAccountAndAmountTitle"))
        // The account spinner carries itemIndex 2 and is later fetched with findDtoAt(2); this
        // controller listens, so picks reach onValueSelected.
        appendItem(
            CylaRelSection(
                titleKey = "SelectAccount",
                selectedValueChangeListener = this,
                valueOnHint = true,
                itemIndex = 2,
            )
        )

        appendItem(
            MoneyAmountSection(
                titleKey = "Amount",
                money = Money(BigDecimal.ZERO),
                itemIndex = 4
            ),
        )

        // Card Selection Spinner
        appendItem(InputTitleSection("ATMCashWithDrawalChooseCardTitle"))

        // The card spinner carries itemIndex 3, matching findDtoAt(3). With no cards, a tap opens
        // the create-card dialog, and onResume reloads the data when that flow reports
        // IsCardCreated.
        appendItem(
            CylaRelSection(
                titleKey = "cardSelectionComboPlaceHolder",
                selectedValueChangeListener = this,
                valueOnHint = true,
                emptyIconResId = R.drawable.ic_icon_card_custom,
                emptyItemsOnClick = {
                    handler.showCreateCardDialog()
                },
                itemIndex = 3
            )
        )
        appendElement(EmptySection(8))

        appendItem(
            IconAndTextViewSection(
                icon = ResourceHelper.getString(R.string.font_icon_info),
                text = "ATMCashWithDrawalChooseCardInfo",
                iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                textColor = ResourceHelper.getColor(R.color.coolGrey),
            )
        )

        // The remember switch appears only when the session is enabled, and it starts from the
        // stored preference.
        if (UserSession.getInstance().isEnabled) {
            appendElement(EmptySection(10))
            appendItemQuietly(
                SwitchButtonSection(
                    titleKey = "RememberMySelectedCardAndAccountSwitch",
                    isChecked = rememberSelectionDefaultValue,
                    enabled = true,
                    itemIndex = 5
                )
            )
        }

        //Send Button
        appendButton(
            ButtonPositive(
                titleKey = "Continue",
                onButtonClick = handler::submitWithdrawal,
            )
        )

        // Starts loading the limit and the wallets and cards for the cash-withdrawal transaction
        // type, then requests a location fix.
        handler.loadMaxAmount()
        handler.loadWalletAndCards(BkmKysTransactionType.CASH_WITH_DRAWAL)
        LocationManager.getInstance().requestLocation()
    }

    override fun onResume() {
        super.onResume()

        // Only an explicit true reloads, so a null or false result leaves the current spinner data
        // unchanged.
        val isCardAdded = peekNavigationResult<Boolean?>("IsCardCreated")
        if (isCardAdded == true) {
            handler.loadWalletAndCards(BkmKysTransactionType.CASH_WITH_DRAWAL)
        }
    }

    fun refreshSpinnerSections() {
        // Returns without touching the spinners when the handler holds no response yet.
        val qrResponse = handler.walletAndCardResponse ?: return

        val cardPairSpinner = findDtoAt(3) as CylaRelSection
        val accountSpinner = findDtoAt(2) as CylaRelSection
        // Entries without a dashboardWallet are dropped, and a null list becomes empty.
        val walletResponseList = (qrResponse.walletAndShareIncomingQRList?.mapNotNull { it.dashboardWallet })
            ?: emptyList()

        // Priority: prop > remember preference
        val account = when {
            // If a wallet was passed in, the remember preference is skipped entirely. When that
            // wallet matches nothing by accountId or ownerId, the when yields null and the first
            // wallet is used; an empty list leaves account null.
            args.currentWallet != null -> walletResponseList.firstOrNull { it.accountId == (args.currentWallet?.accountId ?: 0L) || it.ownerId == (args.currentWallet?.ownerId ?: 0L) }
            rememberSelectionDefaultValue -> walletResponseList.firstOrNull { it.accountId == (qrResponse.lastWalletIdOfRelatedQrTransaction ?: 0L) || it.ownerId == (qrResponse.lastShareIdOfRelatedQrTransaction ?: 0L) }
            else -> null
        } ?: walletResponseList.firstOrNull()

        // Every wallet item is marked expanded before it is handed to the spinner.
        val accountWallets = buildWalletItems(walletResponseList, account).onEach { item ->
                    (item as? WalletSpinnerItemSection)?.isExpanded = true
                }

        // Only the cards of the entry whose accountId equals the chosen account are offered; no
        // match gives an empty list.
        val cards = qrResponse.walletAndShareIncomingQRList?.firstOrNull { it.dashboardWallet?.accountId == account?.accountId }?.cardDTOList ?: emptyList()

        // Priority: prop > remember preference > lazy computation
        val card = when {
            // Fallback chain: the passed-in card, else the remembered card, then the default card,
            // then the first card. For example, a remembered id of 9 that is absent from the list
            // yields the isDefault card, and an empty list yields null.
            args.currentCard != null -> cards.firstOrNull { it.id == (args.currentCard?.id ?: 0L) }
            rememberSelectionDefaultValue -> cards.firstOrNull { it.id == (qrResponse.lastCardIdOfRelatedQrTransaction ?: 0L) }
            else -> null
        } ?: cards.firstOrNull { it.isDefault } ?: cards.firstOrNull()

        val cardItems = buildCardItems(cards, card)
        
        // The handler's wallet and card hold the selection that is submitted; they are kept equal
        // to what the spinners show here and in onValueSelected.
        handler.wallet = account
        handler.card = card

        accountSpinner.items = accountWallets
        cardPairSpinner.items = cardItems
    }

    override fun onValueSelected(cylaRel: CylaRel, item: DataTransferObjectInterface) {
        when (item) {
            is WalletSpinnerItemSection -> {
                // Repeats the card choice from refreshSpinnerSections for the picked wallet, so a
                // passed-in card still has priority after the user changes account. If its id is
                // not in the new list, the default card or the first card is used.
                val cards = qrResponse?.walletAndShareIncomingQRList?.firstOrNull { it.dashboardWallet?.accountId == item.response.accountId }?.cardDTOList ?: emptyList()
                
                // Priority: prop > remember preference > lazy computation
                val card = when {
                    args.currentCard != null -> cards.firstOrNull { it.id == (args.currentCard?.id ?: 0L) }
                    rememberSelectionDefaultValue -> cards.firstOrNull { it.id == (qrResponse?.lastCardIdOfRelatedQrTransaction ?: 0L) }
                    else -> null
                } ?: cards.firstOrNull { it.isDefault } ?: cards.firstOrNull()

                val cardItems = buildCardItems(cards, card)

                val cardSpinner = findDtoAt(3) as CylaRelSection
                cardSpinner.items = cardItems
                handler.wallet = item.response
                handler.card = card
            }

            is CardSpinnerItemSection -> {
                // Picking a card changes only handler.card; the wallet stays as it was.
                handler.card = item.response
            }
        }
    }

    /**
     * Builds the card spinner items with the chosen card given priority, titled by the
     * "chooseCardTitle" key.
     */
    private fun buildCardItems(cards: List<CardResponse>, prioritizedCard: CardResponse?): ArrayList<DataTransferObjectInterface> {
        return CardSpinnerItemSection.createCardList(cards, prioritizedCard, "chooseCardTitle")
    }

    /**
     * Builds the wallet spinner items with the chosen account given priority, titled by the
     * "yourSenderAccount" key.
     */
    private fun buildWalletItems(walletsList: List<DashboardWalletInterface>, prioritizedAccount: DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> {
        return WalletSpinnerItemSection.buildSections(walletsList, prioritizedAccount, "yourSenderAccount")
    }
}
