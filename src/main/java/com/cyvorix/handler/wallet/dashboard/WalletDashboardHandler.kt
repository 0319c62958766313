/*
 * Runs the wallet dashboard screen by turning taps and wallet-function choices into navigation and
 * by sending service requests whose replies all come back through handleSuccess or
 * handleRequestError. handleSuccess picks a branch by the method that was called, stores results
 * in the UserSession singleton and pushes them into the controller's lists, pager, chart and
 * banners. Currency exchange is a chain: availability, then rules, then the buy or sell screen,
 * and the flags on each request decide which step runs after its reply. Profile images load lazily
 * as rows are bound in onBind, with ContactCache allowing one request per person, and replies
 * patch matching share and transaction rows. Several loaders check a UserSession cache (tags,
 * cards, exchange availability) and call the service only when it is empty.
 */
package com.cyvorix.handler.wallet.dashboard

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.ShareOutgoingBinding
import app.binding.TransactionItemBaseBinding
import com.cyvorix.controller.dialog.SwipeMenuController
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.assingtocard.AssignToCardDialogController
import com.cyvorix.controller.wallet.dashboard.WalletDashboardController
import com.cyvorix.controller.wallet.dashboard.WalletFunctionModalFragment
import com.cyvorix.controller.wallet.dashboard.showBadgeShare
import com.cyvorix.controller.wallet.dashboard.showCancelShare
import com.cyvorix.controller.wallet.dashboard.showEditShare
import com.cyvorix.controller.wallet.dashboard.timeFrameSpinner
import com.cyvorix.controller.wallet.dashboard.transactionSearchSpinner
import com.cyvorix.controller.wallet.walletsettings.WalletSettingsController
import com.cyvorix.fups.R
import app.ui.BindingListener
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.BannerType
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.SwipeMenuType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.enums.WalletFunctionType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse
import com.cyvorix.fups.core.model.dto.campaign.BannerRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateAvailabilityRequest
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateAvailabilityResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateHistoryRequest
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateHistoryResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateRulesItemResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateRulesRequest
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.TagResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletActionResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletIdRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.viewmodel.share.ShareOutgoingItemSection
import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.abstraction.WalletFunctionManager
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.args.ContactListDirections
import app.navigation2.NavigationActions
import app.contacts.ProfileImageProvider
import app.listeners.WalletFunctionCallback as DashboardMenuDelegate
import app.listeners.WalletDashboardDirections
import com.cyvorix.fups.core.WalletFunctionCallback
import java.io.IOException

class WalletDashboardHandler(private val controller: WalletDashboardController) : BaseHandler(),
    DashboardMenuDelegate, BindingListener, CyvorixServiceDelegate, WalletFunctionCallback {

    // Ascending by share order
    class ShareOutgoingComparator : Comparator<ShareOutgoingResponse> {
        /**
         * compareValues places a null order before any non-null one, so shares without an order
         * come first.
         */
        override fun compare(o1: ShareOutgoingResponse, o2: ShareOutgoingResponse): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    // Newest transactions first
    class WalletTransactionComparator : Comparator<WalletTransactionResponse> {
        override fun compare(o1: WalletTransactionResponse, o2: WalletTransactionResponse): Int {
            // The swapped arguments (o2 before o1) reverse the natural order, and a null date,
            // being smallest under compareValues, ends up last.
            return compareValues(o2.transactionDateTime, o1.transactionDateTime)
        }
    }

    /**
     * The reply is handled in handleSuccess, which hides the loading indicator, stores the wallets
     * in UserSession, refreshes every wallet's functions, rebuilds the balance pager and notifies
     * the main activity's listeners.
     */
    fun loadWalletAndShareIncoming() {

        showProgressDelayed(2)
        ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeWithEmptyRequest(this).call()

    }

    // The dashboard's banners; the reply goes to controller.fillBanners.
    fun fetchBanners() {
        ServiceFactory.Campaign.GET_ALL_ACTIVE_BANNERS.execute(this, BannerRequest(BannerType.WALLET)).call()
    }

    // What the wallet functions rely on: the user's tags and the cards a wallet can be assigned to.
    fun fetchDashboardInfo() {
        // Each loader returns at once when UserSession already holds its data, so calling this
        // repeatedly costs a request only while tags or cards are still missing.
        loadTags()
        loadActiveCards()
    }

    // Once the dashboard is set up, the exchange availability (and from it the rate history) is
    // loaded for the selected wallet.
    fun start() {
        loadExchangeAvailability()
    }

    // The rate chart's button opens the currency purchase for the selected wallet.
    fun lineChartButtonPressed(view: View) {
        // Takes the same availability, then rules, then screen path as the CURRENCY_BUY wallet
        // function; the view argument is not read.
        loadExchangeRatesForBuy()
    }

    fun showQrCashWithdrawal() {

        // With no selected wallet the tap does nothing and shows no message.
        val wallet = UserSession.instance.findSelectedWallet() ?: return

        navController.navigate(
            WalletDashboardDirections.qrPermissions(QROperationType.ATM, currentWallet = wallet)
        )
    }

    fun showTransactionDetail(view: View?, modelView: DataTransferObjectInterface) {

        // Both casts are unchecked: a section of another type, or one whose response is not a
        // WalletTransactionResponse, throws ClassCastException.
        val transactionItemSection = modelView as TransactionItemSection

        val response = transactionItemSection.response as WalletTransactionResponse

        navController.navigate(
            NavigationActions.transactionDetailViewAction(response)
        )

    }

    fun showWalletFunctions(view: View) {

        navController.navigate(WalletDashboardDirections.walletDetail())

    }

    fun loadTags() {

        // Tags live in UserSession.pendingItems and are fetched only while that list is empty;
        // handleSuccess replaces them only with a non-empty reply, so an empty reply leaves the
        // list empty and the next call asks again.
        if (UserSession.instance.pendingItems.isEmpty()) {
            ServiceFactory.Wallet.GET_TAGS.executeWithEmptyRequest(this).call()
        }
    }

    fun showShareDetail(view: View, modelView: DataTransferObjectInterface) {

        // Other section types are ignored; a ShareOutgoingItemSection without a response throws on
        // the !! below.
        if (modelView is ShareOutgoingItemSection) {

            val shareOutgoingResponse = modelView.response!!

            navController.navigate(
                WalletDashboardDirections.walletShareDetail(shareOutgoingResponse)
            )
        }

    }

    fun showShareOutgoingDetails(view: View?) {

        // Keeps only the ShareOutgoingItemSection rows of sharedPersonList, in their list order;
        // header or other rows are skipped, and rows whose response is null are dropped before the
        // array is handed to the share order screen.
        val iterator = controller.sharedPersonList.iterator()

        val shareOutgoingItemSections: MutableList<ShareOutgoingItemSection> = mutableListOf()

        while (iterator.hasNext()) {

            val item = iterator.next()

            if (item is ShareOutgoingItemSection) {
                shareOutgoingItemSections.add(item)
            }
        }

        val shareList = shareOutgoingItemSections
            .map {
                it.response
            }

        navController.navigate(
            WalletDashboardDirections.walletShareOrder(
                shareList
                    .filterNotNull()
                    .toTypedArray()
            )
        )
    }

    fun showShareCreate(view: View, modelView: DataTransferObjectInterface) {

        // The wallet is read before the upgrade check, so the contact list opens with the wallet
        // that was selected when the user tapped.
        val wallet = UserSession.instance.findSelectedWallet() ?: return

        // Navigation happens only inside the callback, that is after
        // startUpgradeOperationWithDefaults fires onEvent for SHARE_CREATE.
        startUpgradeOperationWithDefaults(UpgradeOperationType.SHARE_CREATE, object : CheckRequiredEventCallback() {
            override fun onEvent() {
                navController.navigate(
                    ContactListDirections.contactListPage(
                        pageType = ContactListPageType.WALLET_SHARE,
                        walletResponse = wallet,
                    )
                )
            }
        })
    }

    private fun showSplitPayment() {

        navController.navigate(
            NavigationActions.splitPaymentAction()
        )
    }

    fun showWalletTransfer(view: View) {

        // Closes whatever modal is held in swipeModalController, such as the send-money menu,
        // before leaving the dashboard.
        swipeModalController?.dismiss()

        val wallet = UserSession.instance.findSelectedWallet() ?: return

        navController.navigate(
            WalletDashboardDirections.transferToWallet(
                currentWallet = wallet
            )
        )
    }


    fun showWalletSettings(view: View) {

        // The modal is kept in swipeModalController so that later actions, such as a transfer
        // started from it, can dismiss it.
        swipeModalController = WalletSettingsController()

        (swipeModalController ?: return).showFragment()

    }

    fun showWalletInfo(view: View? = null) {

        refreshUi()

        val wallet = UserSession.instance.findSelectedWallet() ?: return

        navController.navigate(
            WalletDashboardDirections.ePinList(wallet)
        )
    }

    fun loadActiveCards() {
        // The card cache in UserSession is filled only once; showAssignToCard reads it to decide
        // between the card dialog and the apply-for-card warning.
        if (UserSession.instance.cards.isNotEmpty()) {
            return
        }
        ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeWithEmptyRequest(this).call()
    }

    fun showSendMoneyToMember(view: View) {

        // Dismissing first closes the send-money menu this action is usually started from.
        swipeModalController?.dismiss()

        val wallet = UserSession.instance.findSelectedWallet() ?: return

        // Navigation waits for the SEND_MONEY_TO_MEMBER upgrade check; the wallet captured above
        // goes into the contact list in TRANSFER_TO_PERSON mode.
        startUpgradeOperationWithDefaults(UpgradeOperationType.SEND_MONEY_TO_MEMBER, object : CheckRequiredEventCallback() {
            override fun onEvent() {

                navController.navigate(
                    NavigationActions.contactListAction(
                        pageType = ContactListPageType.TRANSFER_TO_PERSON,
                        walletResponse = wallet
                    )
                )
            }
        })

    }

    private fun showAskForMoney() {

        refreshUi()

        val wallet = UserSession.instance.findSelectedWallet() ?: return

        navController.navigate(NavigationActions.contactListAction(
            pageType = ContactListPageType.ASK_FOR_MONEY,
            walletResponse = wallet
        ))
    }

    private fun showSendMoneyMenu() {

        refreshUi()

        // The handler is passed to the menu as its listener, and the send-money actions here
        // (member, IBAN, QR) dismiss swipeModalController first, which closes this menu.
        swipeModalController = SwipeMenuController(SwipeMenuType.SEND_MONEY_ITEMS, this)

        (swipeModalController ?: return).showFragment()

    }

    private fun showWalletFunctionModal() {

        refreshUi()

        val fragment = WalletFunctionModalFragment()

        // Both listeners point at this handler; onResult below is its WalletFunctionCallback
        // implementation, which swaps a function for the selected wallet.
        fragment.removeListener = this
        fragment.swapListener = this

        fragment.showFragment()
    }

    private fun showInvoicePayment() {
        navController.navigate(WalletDashboardDirections.billPaymentMenu())
    }

    fun showQrPos() {

        val wallet = UserSession.instance.findSelectedWallet() ?: return

        navController.navigate(
            WalletDashboardDirections.qrPermissions(QROperationType.POS, currentWallet = wallet)
        )
    }

    private fun showTalmeVo() {

        refreshUi()

        navController.navigate(
            WalletDashboardDirections.talmeVo()
        )
    }

    private fun showTopUp() {

        refreshUi()

        // Pops back to the dashboard destination while keeping it (inclusive is false), so the
        // top-up menu is pushed directly above the dashboard rather than over whatever screen was
        // on top.
        navController.popBackStack(R.id.walletDashboardController, false)

        navController.navigate(
            WalletDashboardDirections.topupMenu()
        )
    }

    private fun showAssignToCard() {

        refreshUi()

        // Relies on the card list cached by loadActiveCards; if it is empty, even because that
        // load has not finished yet, the user gets the warning offering to apply for a card
        // instead of the assign dialog.
        if (UserSession.instance.cards.isNotEmpty()) {

            swipeModalController = AssignToCardDialogController()

            (swipeModalController ?: return).showFragment()

            return
        }

        // The positive button clears the current overlay before navigating to the card application
        // menu; the negative button only closes the message.
        showWarningMessage(
            titleKey = "createFupsCardDialogHeader",
            messageKey = "createFupsCardDialogWarning",
            positiveButtonTitleKey = "createFupsCard",
            negativeButtonTitleKey = "cancelCreateFupsCard",
            positiveAction = { provider ->

                dismissCurrentOverlay()

                navController.navigate(
                    WalletDashboardDirections.applyCardMenu()
                )

            },
        )
    }

    fun showSendMoneyToIban(view: View) {

        swipeModalController?.dismiss()

        // The transfer-to-IBAN menu opens only after the SEND_MONEY_TO_IBAN upgrade check calls
        // back.
        startUpgradeOperationWithDefaults(UpgradeOperationType.SEND_MONEY_TO_IBAN, object : CheckRequiredEventCallback() {
            override fun onEvent() {
                navController.navigate(
                    WalletDashboardDirections.transferToIbanMenu()
                )
            }
        })
    }

    fun showScanQrTransfer(view: View) {

        swipeModalController?.dismiss()

        // Uses the same upgrade type as sending to a member; the selected wallet is read when the
        // callback fires and may be null, in which case null is passed as currentWallet.
        startUpgradeOperationWithDefaults(UpgradeOperationType.SEND_MONEY_TO_MEMBER, object : CheckRequiredEventCallback() {
            override fun onEvent() {
                val action = WalletDashboardDirections.scanQr(
                    ScanQrType.MONEY_TRANSFER,
                    currentWallet = UserSession.instance.findSelectedWallet()
                )
                navController.navigate(action)
            }
        })
    }

    /**
     * Works as a chain across replies: with no cached availability it requests it with
     * forCurrencyBuy, and handleSuccess stores the reply and calls this method again; with no
     * cached rules it requests them, and that reply goes straight to showExchangeBuy. From empty
     * caches a tap takes two round trips; with both cached it opens the screen at once.
     */
    private fun loadExchangeRatesForBuy() {

        refreshUi()

        if (UserSession.instance.exchangeRateAvailability.isEmpty()) {

            showProgressDelayed()

            ServiceFactory.Exchange.GET_EXCHANGE_RATE_AVAILABILITY.execute(
                this,
                ExchangeRateAvailabilityRequest(
                    forCurrencyBuy = true
                )
            ).call()

            return
        }

        if (UserSession.instance.exchangeRateRules.isEmpty()) {
            showProgressDelayed()

            ServiceFactory.Exchange.GET_EXCHANGE_RATE_RULES
                .execute(this, ExchangeRateRulesRequest(forCurrencyBuy = true))
                .call()

            return
        }

        showExchangeBuy()
    }

    private fun showExchangeBuy() {

        val defaultWallet = UserSession.instance.findDefaultWallet() ?: return

        val selectedWallet = UserSession.instance.findSelectedWallet() ?: return

        // For a purchase the entry needed has buyCurrency equal to the selected wallet's currency
        // and sellCurrency equal to the default wallet's: with the default wallet in A and the
        // selected one in B, only a B-for-A entry matches.
        val availability =
            UserSession.instance.exchangeRateAvailability.firstOrNull {

                val buyCurrencyCode = selectedWallet.currency.code

                val sellCurrencyCode = defaultWallet.currency.code

                it.buyCurrency?.code == buyCurrencyCode && it.sellCurrency?.code == sellCurrencyCode
            }

        // No matching entry, or an isAvailable of null, counts as closed and shows the
        // market-closed warning.
        val isAvailableForBuy = availability?.isAvailable ?: false

        if (!isAvailableForBuy) {
            showWarningMessage(
                titleKey = "exchangeMarketCloseWarningHeader",
                messageKey = "exchangeMarketCloseWarning",
            )
            return
        }

        navController.navigate(WalletDashboardDirections.currencyExchange(ExchangeOperationType.Buy))
    }

    /**
     * Mirrors loadExchangeRatesForBuy with the forCurrencySell flags, so the replies lead back
     * here and end in showExchangeSell.
     */
    private fun loadExchangeRatesForSell() {

        refreshUi()

        if (UserSession.instance.exchangeRateAvailability.isEmpty()) {
            showProgressDelayed()

            ServiceFactory.Exchange.GET_EXCHANGE_RATE_AVAILABILITY
                .execute(this, ExchangeRateAvailabilityRequest(forCurrencySell = true))
                .call()

            return
        }

        if (UserSession.instance.exchangeRateRules.isEmpty()) {
            showProgressDelayed()

            ServiceFactory.Exchange.GET_EXCHANGE_RATE_RULES
                .execute(this, ExchangeRateRulesRequest(forCurrencySell = true))
                .call()

            return
        }

        showExchangeSell()
    }

    private fun showExchangeSell() {

        val defaultWallet = UserSession.instance.findDefaultWallet() ?: return

        val selectedWallet = UserSession.instance.findSelectedWallet() ?: return

        // The pair is the reverse of a purchase: the selected wallet's currency is sold and the
        // default wallet's is bought.
        val availability =
            UserSession.instance.exchangeRateAvailability.firstOrNull {

                val buyCurrencyCode = defaultWallet.currency.code

                val sellCurrencyCode = selectedWallet.currency.code

                it.sellCurrency?.code == sellCurrencyCode && it.buyCurrency?.code == buyCurrencyCode
            }

        val isAvailableForBuy = availability?.isAvailable ?: false

        if (!isAvailableForBuy) {
            showWarningMessage(
                titleKey = "exchangeMarketCloseWarningHeader",
                messageKey = "exchangeMarketCloseWarning",
            )
            return
        }

        // Only a balance of exactly zero after conversion to Float is stopped here; any other
        // value, positive or negative, goes on to the sell screen.
        val balance = selectedWallet.availableBalance.value.toFloat()

        if (balance == 0f) {
            showWarningMessage(
                messageKey = "BalanceIsNotEnoughMessage",
            )
            return
        }

        navController.navigate(WalletDashboardDirections.currencyExchange(ExchangeOperationType.Sell))
    }

    fun showTopUpMenu(view: View) {
        showTopUp()
    }

    fun onNoOp(view: View) {

    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The super call names CyvorixServiceDelegate explicitly to pick that supertype's
        // implementation among the several this class inherits.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)

        hideLoading()

        reloadData()

        // A failed small profile image request shows no message; every other failed request shows
        // the exception dialog.
        if (method != ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            showExceptionMessage(exception = exceptionInfo)
        }
    }

    fun loadShareOutgoingByWallet() {

        val wallet =
            UserSession.instance.findSelectedWallet() ?: return

        // When isEnabled2 is false the outgoing shares are requested and handled in handleSuccess;
        // otherwise the shared list is emptied without a request.
        if (!wallet.isEnabled2) {
            ServiceFactory.Dashboard.GET_SHARE_OUTGOING_LIST_BY_WALLET_ID.execute(
                this,
                WalletIdRequest(walletId = wallet.walletId),
            ).call()
        } else {
            controller.fillSharedWalletList(listOf())
        }
    }

    @Throws(IOException::class)
    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {

        // Each branch checks the reply type and returns early on a mismatch; a method that matches
        // no branch is ignored.
        if (method == ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) {

            if (response !is WalletAndShareIncomingResponse) {
                return
            }

            hideLoading()

            // UserSession gets the new wallets before the function refresh and the pager fill that
            // come after it.
            UserSession.instance.setWallets(response)

            WalletFunctionManager.instance.refreshAllWallets()

            controller.fillWalletBalancePager()

            mainActivity.notifyListeners()

        } else if (method == ServiceFactory.Dashboard.GET_SHARE_OUTGOING_LIST_BY_WALLET_ID) {

            if (response !is List<*>) {
                logger4.error("$method response is not expected type")
                return
            }

            val wallet = UserSession.instance.findSelectedWallet() ?: return

            // A reply for a wallet that is no longer selected is dropped, so switching wallets
            // during the request cannot show another wallet's shares.
            if (request is WalletIdRequest && request.walletId == wallet.walletId) {

                controller.mBinding.showCancelShare.clearAnimation()
                controller.mBinding.showEditShare.clearAnimation()
                controller.mBinding.showBadgeShare.clearAnimation()

                // Elements that are not ShareOutgoingResponse are discarded and the rest are
                // sorted by order, nulls first; the sorted list is stored on the wallet and shown.
                val shareOutgoingResponseList = response
                    .filterIsInstance<ShareOutgoingResponse>()

                    .sortedWith(ShareOutgoingComparator())

                (wallet as WalletResponse).shares = shareOutgoingResponseList

                controller.fillSharedWalletList(shareOutgoingResponseList)
            }

        } else if (method == ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST) {

            if (response !is List<*>) {
                logger4.error("$method response is not expected type")
                return
            }

            val wallet = UserSession.instance.findSelectedWallet() ?: return

            // Accepts the reply when either id of the request equals the selected wallet's
            // walletId; loadTransactions fills shareId from ownerId and walletId from accountId.
            if (!(request is WalletTransactionFilterRequest && (request.walletId == wallet.walletId || request.shareId == wallet.walletId))) {
                return
            }

            val result = response.filterIsInstance<WalletTransactionResponse>()
                .sortedWith(WalletTransactionComparator())


            // Only a request made with both spinners at their defaults (loaded true) overwrites
            // the wallet's cached transactions; filtered results go to the screen only.
            if (request.loaded == true) {
                wallet.transactions.clear()
                wallet.transactions.addAll(result)
            }

            hideLoading()

            controller.fillTransactions(result)

        } else if (method == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {

            if (request !is ImageRequest) {
                return
            }

            if (response !is ProfileImageResponse) {
                return
            }

            // After storing the image, both the share rows and the transaction rows of that person
            // are given the new image source.
            val personId = request.personId

            saveProfileImage(personId, response = response)

            updateShareOutgoingItems(personId)

            updateTransactionItems(personId)

            return

        } else if (method == ServiceFactory.Wallet.GET_TAGS) {

            // The cast is unchecked, so a reply that is not a list throws ClassCastException; an
            // empty tag list keeps the previous tags.
            val tagList = (response as List<*>)
                .filterIsInstance<TagResponse>()

            if (tagList.isNotEmpty()) {
                UserSession.instance.pendingItems.clear()
                UserSession.instance.pendingItems.addAll(tagList)
            }

            return

        } else if (method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST) {

            // Replaces the session's card list with the card elements of the reply and drops
            // anything else.
            UserSession.instance.setCards((response as List<*>).filterIsInstance<CardResponse>())

        } else if (method == ServiceFactory.Exchange.GET_EXCHANGE_RATE_AVAILABILITY) {

            // Progress is hidden before the type check, so a reply of the wrong type still clears
            // it.
            hideProgress()

            if (response !is List<*>) {
                logger4.error("$method response is not expected type")
                return
            }

            val exchangeRequest = request as ExchangeRateAvailabilityRequest

            val exchangeList = response
                .filterIsInstance<ExchangeRateAvailabilityResponse>()

            val userSession = UserSession.instance

            // The cache is replaced as a whole, never merged with earlier entries.
            userSession.exchangeRateAvailability.clear()

            userSession.exchangeRateAvailability.addAll(exchangeList)

            // The flags are checked in order, rate history first, then buy, then sell; the
            // follow-up now finds the cache filled and moves on to its next step.
            if (exchangeRequest.forRateHistory) {

                loadExchangeHistory()

            } else if (exchangeRequest.forCurrencyBuy) {

                loadExchangeRatesForBuy()

            } else if (exchangeRequest.forCurrencySell) {
                loadExchangeRatesForSell()
            }

        } else if (method == ServiceFactory.Exchange.GET_EXCHANGE_RATE_RULES) {

            hideProgress()

            if (response !is List<*>) {
                logger4.error("$method response is not expected type")
                return
            }

            val exchangeRequest = request as ExchangeRateRulesRequest

            val exchangeRulesItemList = response.filterIsInstance<ExchangeRateRulesItemResponse>()

            val userSession = UserSession.instance

            userSession.exchangeRateRules.clear()

            userSession.exchangeRateRules.addAll(exchangeRulesItemList)

            // The rules reply goes straight to the buy or sell screen without passing through the
            // loader's cache checks again.
            if (exchangeRequest.forCurrencyBuy) {
                showExchangeBuy()
            } else if (exchangeRequest.forCurrencySell) {
                showExchangeSell()
            }

        } else if (method == ServiceFactory.Exchange.GET_EXCHANGE_RATE_HISTORY) {

            if (response !is List<*>) {
                logger4.error("$method response is not expected type")
                return
            }

            val exchangeRateHistoryItemList =
                response.filterIsInstance<ExchangeRateHistoryResponse>()

            // toList copies the filtered items into a new list before it is handed to the chart
            // section.
            val listWithIndex = exchangeRateHistoryItemList.toList()

            controller.addLineChartSection(listWithIndex)

            controller.updateStompConnection()

        } else if (method == ServiceFactory.Wallet.GET_WALLET_ACTIONS) {

            if (response !is WalletActionResponse) {
                logger4.error("$method response is not expected type")
                return
            }
        } else if (method == ServiceFactory.Campaign.GET_ALL_ACTIVE_BANNERS) {

            if (response !is List<*>) {
                logger4.error("$method response is not expected type")
                return
            }

            controller.fillBanners(response.filterIsInstance<BannerItemResponse>())
        }
    }

    override fun onResult(oldFunction: WalletFunctionResponse, newFunction: WalletFunctionResponse) {

        // The selected wallet's accountId, converted to Long, is the key under which the function
        // is replaced; with no selected wallet or no accountId nothing is replaced and no buttons
        // are reloaded.
        val wallet = UserSession.instance.findSelectedWallet()

        val accountId = wallet?.accountId

        if (accountId != null) {

            WalletFunctionManager
                .instance
                .replaceFunction(
                    walletId = accountId.toLong(),
                    oldFunction = oldFunction,
                    newFunction = newFunction
                )

            val balanceSection = controller.findCurrentBalanceSection()

            // The current balance section reloads its function buttons so the swap shows at once;
            // without a current section only the stored functions change.
            balanceSection?.loadFunctionButtons()

        }

    }

    override fun onWalletFunctionSelected(function: WalletFunctionResponse) {

        // Gold buy and sell use the same exchange chains as currency buy and sell; types not
        // listed here do nothing.
        when (function.type) {
            WalletFunctionType.SEND_MONEY -> showSendMoneyMenu()
            WalletFunctionType.TOPUP -> showTopUp()
            WalletFunctionType.ASK_FOR_MONEY -> showAskForMoney()
            WalletFunctionType.INVOICE_PAYMENT -> showInvoicePayment()
            WalletFunctionType.GAME_E_PIN -> showWalletInfo()
            WalletFunctionType.SPLIT_PAYMENT -> showSplitPayment()
            WalletFunctionType.ASK_FOR_LIMIT -> showTalmeVo()
            WalletFunctionType.ASSIGN_TO_CARD -> showAssignToCard()
            WalletFunctionType.CURRENCY_SELL -> loadExchangeRatesForSell()
            WalletFunctionType.CURRENCY_BUY -> loadExchangeRatesForBuy()
            WalletFunctionType.GOLD_SELL -> loadExchangeRatesForSell()
            WalletFunctionType.GOLD_BUY -> loadExchangeRatesForBuy()
            WalletFunctionType.QR_CASH_WITHDRAWAL -> showQrCashWithdrawal()
            WalletFunctionType.QR_POS_PAYMENT -> showQrPos()
            WalletFunctionType.OTHER -> showWalletFunctionModal()
            else -> {}
        }
    }

    override fun onBind(binding: ViewDataBinding) {

        when (binding) {

            is ShareOutgoingBinding -> {

                // The cast assumes the binding holds a ShareOutgoingItemSection; rows showing a
                // tag icon load no image, and updateShareOutgoingItems skips them as well.
                val shareOutgoingItemSection = binding.shareOutgoingItemSection as ShareOutgoingItemSection

                if (shareOutgoingItemSection.hasTagIcon) {
                    return
                }

                loadShareProfileImage(shareOutgoingItemSection)

            }

            is TransactionItemBaseBinding -> {

                val transactionItemSection = binding.section as TransactionItemSection

                loadTransactionProfileImage(transactionItemSection)

            }
        }
    }

    private fun loadShareProfileImage(section: ShareOutgoingItemSection) {

        // Rows without a personId load nothing.
        val personId = section.personId ?: return

        loadProfileImage(personId)

    }

    private fun loadTransactionProfileImage(section: TransactionItemSection) {

        val response = section.response

        // Only transactions carrying the person flag and a personId start an image load.
        val isShared = response.hasPersonFlag()

        if (!isShared) {
            return
        }

        val personId = response.personId ?: return

        loadProfileImage(personId)
    }

    /**
     * Wallets whose currency features lack the rate graph load nothing; otherwise cached
     * availability leads straight to the history, and an empty cache is first filled by a
     * forRateHistory request whose reply calls loadExchangeHistory.
     */
    fun loadExchangeAvailability() {

        val selectedWallet = UserSession.instance.findSelectedWallet() ?: return

        if (!selectedWallet.currencyFeatures.hasBuySellExchangeRateGraph) {
            return
        }

        if (UserSession.instance.exchangeRateAvailability.isEmpty()) {

            ServiceFactory.Exchange.GET_EXCHANGE_RATE_AVAILABILITY
                .execute(this, ExchangeRateAvailabilityRequest(forRateHistory = true))
                .call()

            return
        }

        loadExchangeHistory()

    }

    fun loadExchangeHistory() {

        val defaultWallet = UserSession.instance.findDefaultWallet() ?: return

        val selectedWallet = UserSession.instance.findSelectedWallet() ?: return

        // Uses the same pair as a purchase: the selected wallet's currency bought with the default
        // wallet's.
        val availability =
            UserSession.instance.exchangeRateAvailability.firstOrNull {

                val buyCurrencyCode = selectedWallet.currency.code

                val sellCurrencyCode = defaultWallet.currency.code

                it.buyCurrency?.code == buyCurrencyCode && it.sellCurrency?.code == sellCurrencyCode
            }

        // Without a matching entry, or with a null or empty currencyPair, no history request is
        // sent and the chart stays as it is.
        val currencyType = availability?.currencyPair

        if (currencyType.isNullOrEmpty()) {
            return
        }

        // The reply goes to handleSuccess, which adds the line chart section and then updates the
        // stomp connection.
        val request = ExchangeRateHistoryRequest(
            currencyPair = currencyType,
            timeUnit = "MINUTES"
        )

        ServiceFactory.Exchange.GET_EXCHANGE_RATE_HISTORY
            .execute(this, request)
            .call()

    }

    /**
     * Wallets with a null or empty description get an empty transaction list and send no request.
     */
    fun loadTransactions(showProgress: Boolean = false) {

        val wallet = UserSession.instance.findSelectedWallet() ?: return

        if (wallet.description?.isNotEmpty() == true) {

            // Reads the selected item of each spinner; the !! throws if a spinner or its items are
            // missing, and first throws if no item is selected.
            val selectedTimeFrame =
                controller.mBinding.timeFrameSpinner
                    ?.items
                    ?.filterIsInstance<TransactionSearchItemSection>()!!
                    .first {
                        it.isSelected
                    }

            val selectedTransactionSearch =
                controller.mBinding.transactionSearchSpinner
                    ?.items
                    ?.filterIsInstance<TransactionSearchItemSection>()!!
                    .first {
                        it.isSelected
                    }


            // handleSuccess accepts the reply when either of these ids equals the selected
            // wallet's walletId.
            val transactionRequest = WalletTransactionFilterRequest(
                shareId = wallet.ownerId,
                walletId = wallet.accountId
            )


            transactionRequest.tmc = selectedTimeFrame.getKeyString()
            transactionRequest.transactionSearchPeriod = selectedTransactionSearch.getKeyString()
            // loaded is true only when both spinners are at their defaults, and handleSuccess uses
            // it to decide whether the wallet's cached transactions are overwritten.
            transactionRequest.loaded = selectedTimeFrame.isDefault && selectedTransactionSearch.isDefault

            if (showProgress) {

                showProgressDelayed()
            }

            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST
                .execute(this, transactionRequest)
                .call()

        } else {

            controller.fillTransactions(listOf())
        }
    }

    private fun updateShareOutgoingItems(personId: Long) {

        // An empty map means no stored image for this person, and the rows are left unchanged.
        val profileImageMap = ProfileImageProvider.getSmallImageUriById(personId)

        if (profileImageMap.isNotEmpty()) {

            val shareOutgoingItemSectionList =
                controller.sharedPersonList
                    .filterIsInstance<ShareOutgoingItemSection>()

            val shareOutgoingItemSections =
                shareOutgoingItemSectionList.filter {
                    // Rows with a tag icon are skipped, matching onBind, which never loads images
                    // for them.
                    !it.hasTagIcon && it.personId == personId
                }

            for (shareOutgoingItemSection in shareOutgoingItemSections) {

                shareOutgoingItemSection.imageSource = profileImageMap
            }
        }

    }

    private fun updateTransactionItems(personId: Long) {

        val profileImageMap = ProfileImageProvider.getSmallImageUriById(personId)

        if (profileImageMap.isNotEmpty()) {

            val transactionItemSectionList =
                controller.transactionList
                    .filterIsInstance<TransactionItemSection>()

            val transactionItemSections =
                transactionItemSectionList.filter {

                    val response = it.response

                    // Split-payment transactions are excluded, so only person-flagged rows of
                    // other kinds for this person get the badge image.
                    val isSharedTransaction =
                        response.hasPersonFlag() && !response.hasSplitPayment()

                    isSharedTransaction && response.personId == personId

                }

            for (transactionItemSection in transactionItemSections) {

                transactionItemSection.badgeImageSource = profileImageMap
            }
        }
    }

    private fun loadProfileImage(personId: Long) {

        val contactCache = ContactCache.getInstance()

        // ContactCache lets a personId be requested only once while it stays in the cache, so
        // binding the same person in many rows sends one request.
        if (!contactCache.addPersonIdIfAbsent(personId)) {
            return
        }

        val cache =
            DbManager.instance.getImageCache(personId)

        // The request carries the hash of the small image cached in the database when there is
        // one, and a null hash otherwise.
        val smallImageHash = cache?.smallImageHash

        val imageRequest =
            ImageRequest(hash = smallImageHash, personId = personId)

        ServiceFactory.Crm
            .GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID
            .execute(this, imageRequest)
            .call()
    }
}
