/*
 * Drives the card dashboard screen. It turns taps from the card pager, the bottom sheet menu and
 * dialogs into service requests, and sends each service result back to the dashboard controller or
 * on to a navigation step. Requests go through the service factory with this handler as the
 * delegate, so every reply arrives in handleSuccess or handleRequestError, where it is dispatched
 * by the service method it answers. Most actions work on the card selected in the user session,
 * which currentCard reads afresh on each access. Session state shared with other screens is
 * written here: the card list, each card's transactions and limit, and a cache of sensitive card
 * data keyed by card id.
 */
package com.cyvorix.handler.card.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.card.dashboard.CardDashboardDirections
import app.dateutil.groupDigitsByFour
import app.databinding.BottomSheetDynamicBinding
import app.dialog2.CardMenuFunctionListener
import app.navigation2.NavigationActions
import com.cyvorix.controller.card.dashboard.CardDashboardController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.wallet.WalletSelectModalController
import com.cyvorix.controller.card.CardSettingsController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.CardMenuFunction
import com.cyvorix.fups.core.enums.CardStatusPassiveReason
import com.cyvorix.fups.core.enums.CardWalletAssignmentFunction
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse
import com.cyvorix.fups.core.model.dto.CardSensitiveDataRequest
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.AssignWalletRequest
import com.cyvorix.fups.core.model.dto.card.CardAuthorityResponse
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardIdRequest
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.CardSensitiveDataResponse
import com.cyvorix.fups.core.model.dto.card.dualPinWallet
import com.cyvorix.fups.core.model.dto.card.provisionWallet
import com.cyvorix.fups.core.model.dto.card.ChangeDualCardPinRequest
import com.cyvorix.fups.core.model.dto.card.apply.detail.ActivateCardRequest
import com.cyvorix.fups.core.model.dto.card.apply.detail.CardRequestTrackingRequest
import com.cyvorix.fups.core.model.dto.card.apply.detail.CardRequestTrackingResponse
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.DashboardCardItemSection
import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Implements the service delegate so that replies come back here, and the card menu listener so
 * that the bottom sheet menu can call onCardMenuFunctionSelected. The controller supplies the view
 * binding, the pager items and the UI update calls.
 */
class CardDashboardHandler(private val controller: CardDashboardController)
    : BaseHandler(), CyvorixServiceDelegate, CardMenuFunctionListener {

    /**
     * Read from the session on every access rather than held, so it follows the current selection.
     * The !! makes any access throw a NullPointerException when no card is selected, which is why
     * the QR openers query the session themselves.
     */
    val currentCard: CardResponse
        get() = UserSession.instance.findSelectedCard()!!

    /**
     * The create-card callbacks set this just before they request product descriptions, and the
     * reply reads it to pick the apply-card flow. The request must be sent after the assignment,
     * or the reply would use the previous type.
     */
    var applyCardType: ApplyCardType = ApplyCardType.PHYSICAL_CARD

    /**
     * When showProgress is false, the request is sent without the delayed progress indicator.
     */
    fun loadTransactions(showProgress: Boolean = false) {
        // A card with no transaction cursor gets no request at all. The screen is filled with an
        // empty list instead.
        if (!currentCard.transactionCursor.isNullOrEmpty()) {
            // Uses the item marked selected in each spinner. A missing section list fails the !!,
            // and a spinner with no selected item makes first throw, so both spinners must be
            // filled before this runs.
            val transactionMainSection: TransactionSearchItemSection =
                controller.binding.secondSpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()!!.first {
                    it.isSelected
                }

            val transactionPeriodSection: TransactionSearchItemSection =
                controller.binding.firstSpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()!!.first {
                    it.isSelected
                }

            val request = WalletTransactionFilterRequest(cardId = currentCard.id)
            request.tmc = transactionMainSection.getKeyString()
            request.transactionSearchPeriod = transactionPeriodSection.getKeyString()
            // Marks the request as unfiltered only when both spinners sit on their defaults. The
            // success branch checks this flag to decide whether the reply may replace the card's
            // cached transactions.
            request.loaded = transactionMainSection.isDefault && transactionPeriodSection.isDefault
            if (showProgress) {
                showProgressDelayed()
            }
            // The reply arrives later in handleSuccess, where the request's card id is checked
            // against the card still selected.
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST.execute(this, request).call()
        } else {
            controller.fillTransactions(emptyList())
        }
    }

    /**
     * On success, the session's whole card list is replaced and the pager is rebuilt from it.
     */
    fun loadActiveCards() {
        showProgressDelayed()
        ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs before the dispatch, so the loading indicator is hidden for every method, including
        // branches that return early on unexpected types.
        hideLoading()
        when (method) {
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST -> {

                // Save the currently selected card's transactions to its model
                // Ensuring the response is in the expected format
                if (request !is WalletTransactionFilterRequest) {
                    return
                }
                // If user switched cards mid-request, ignore this late response
                if (request.cardId != currentCard.id) {
                    return
                }
                // Elements of any other type are dropped rather than failing the cast.
                val responseTransactions = (response as List<*>).filterIsInstance<WalletTransactionResponse>()
                // Sorted newest first before both caching and display, so the cached list and the
                // screen share one order.
                val orderedTransactions = responseTransactions.sortedWith(TransactionDateComparator())

                // Cache transactions only if no filters are applied — filtered results are not cached
                // as they represent a subset of all transactions
                if (request.loaded) {
                    currentCard.transactions.clear()
                    currentCard.transactions.addAll(orderedTransactions)
                }

                controller.fillTransactions(orderedTransactions)

            }

            ServiceFactory.Card.GET_ACTIVE_CARD_LIST -> {
                // Set the entire response as the new card list
                // Ensure the response matches the expected format before assignment
                if (response !is List<*>) {
                    // hideLoading has already run, so the screen keeps its current state and only
                    // the log entry is added.
                    logger4.error("$method response is not expected type")
                    return
                }
                // Elements that are not CardResponse are filtered out, so a list with none of them
                // is treated the same as an empty one.
                UserSession.instance.setCards(response.filterIsInstance<CardResponse>())

                // An empty list switches the pager to the create-card page. Otherwise the normal
                // card pager is built from the new list.
                if (UserSession.instance.cards.isEmpty()) {
                    controller.fillCreateCardPager()
                } else {
                    controller.fillCardPager()
                }
            }

            ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET -> {
                logEventToAnalytics(AnalyticsEvent.WalletAssignToCardSuccess)
                // The positive action reloads the card list, so the pager shows the newly linked
                // wallet as the server returns it rather than through a local edit.
                showSuccessMessage(
                    titleKey = "walletLinkToCardSuccessHeader",
                    messageKey = "walletLinkToCardSuccessMessage",
                    positiveAction = {
                        dismissCurrentOverlay()
                        loadActiveCards()
                    }
                )
            }

            ServiceFactory.Card.GET_VIRTUAL_CARD_LIMIT -> {
                // set new card limit response and fill the ui
                if (response !is VirtualCardLimitResponse || request !is CardIdRequest) {
                    return
                }
                // If user switched cards mid-request, ignore this late response
                if (request.cardId != currentCard.id) {
                    return
                }

                // Stored on the card so that refreshVirtualCardLimit can show it at once next time
                // and openCardLimit stops returning early.
                currentCard.virtualCardLimit = response
                controller.updateVirtualCardLimit(response)
            }

            ServiceFactory.Card.GET_CARD_REQUEST_TRACKING_DETAIL -> {
                if (response !is CardRequestTrackingResponse) {
                    return
                }
                // Shown for whichever card is selected when the reply arrives, which is not
                // necessarily the card passed to openCardRequestTracking.
                controller.showCardRequestTracking(currentCard, response)
            }

            // The card model is updated locally to active with no passive reason, so its details
            // refresh without reloading the card list.
            ServiceFactory.Card.ACTIVATE_CARD -> {
                currentCard.isActive = true
                currentCard.passiveReason = CardStatusPassiveReason.NONE.getValue()
                controller.showCardDetails(currentCard)
                showCardActivationResultDialog()
            }

            // Handled the same way as activation: a delivery confirmation leaves the card active
            // and offers the PIN setup dialog.
            ServiceFactory.Card.MARK_CARD_AS_DELIVERED -> {
                currentCard.isActive = true
                currentCard.passiveReason = CardStatusPassiveReason.NONE.getValue()
                controller.showCardDetails(currentCard)
                showCardActivationResultDialog()
            }

            // These four branches only update the controller's toggles. No field of currentCard is
            // changed here.
            ServiceFactory.Card.ON_CARD_AUTHORITY_CONTACTLESS -> {
                controller.setContactlessEnabled(true)
            }

            ServiceFactory.Card.OFF_CARD_AUTHORITY_CONTACTLESS -> {
                controller.setContactlessEnabled(false)
            }

            ServiceFactory.Card.FREEZE_CARD -> {
                controller.setCardFrozen(true)
            }

            ServiceFactory.Card.UN_FREEZE_CARD -> {
                controller.setCardFrozen(false)
            }

            ServiceFactory.Card.GET_CARD_SENSITIVE_DATA -> {
                // The request type is checked first, because its card id is the cache key below.
                if (request !is CardSensitiveDataRequest) {
                    return
                }
                if (response !is CardSensitiveDataResponse) {
                    logger4.error("GET_CARD_SENSITIVE_DATA is null")
                    showGeneralErrorMessage()
                    return
                }

                // Cached under the id from the request, not the selected card, so a reply for a
                // card the user has swiped away from is still kept.
                val cacheMap = UserSession.instance.cardSensitiveData
                cacheMap[request.cardId] = response

                // The pager item is filled only while that card is still selected. Otherwise the
                // reply is only cached.
                if (request.cardId == currentCard.id) {
                    applySensitiveData(request.cardId, response)
                }
            }

            ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS -> {
                if (response == null || response !is List<*>) {
                    logger4.error("GET_PRODUCT_DASHBOARD_DESCRIPTIONS is null")
                    showGeneralErrorMessage()
                    return
                }

                // Converted to an array for the navigation arguments.
                val cardProducts = response.filterIsInstance<CardProductDefinitionResponse>().toTypedArray()

                // applyCardType here holds the value set by the create-click callback that sent
                // this request.
                val navDirections = CardDashboardDirections.applyCardDetail(
                    applyCardType,
                    cardProducts
                )
                showSnackbar()
                navController.navigate(navDirections)
            }

            ServiceFactory.Card.GET_CARD_AUTHORITIES -> {
                when (response) {
                    is CardAuthorityResponse -> {
                        // Any open swipe modal is dismissed before the settings modal replaces it,
                        // so swipeModalController holds only one modal.
                        swipeModalController?.dismiss()
                        swipeModalController = CardSettingsController(response)
                        swipeModalController?.also { it.showFragment() }
                    }

                    else -> {
                        logger4.error("GET_CARD_AUTHORITIES is null")
                        showGeneralErrorMessage()
                    }
                }
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's default handling runs first. The loading indicator is then hidden and the
        // error message shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Orders transactions by transactionDateTime, newest first, by passing the arguments to
     * compareValues swapped. For dates 1 and 3, compare(1, 3) returns a positive value, so the
     * date 3 comes first. If the date is nullable, compareValues ranks null lowest, so those
     * entries end up last.
     */
    private class TransactionDateComparator : Comparator<WalletTransactionResponse> {
        override fun compare(
            s1: WalletTransactionResponse,
            s2: WalletTransactionResponse
        ): Int {
            return compareValues(s2.transactionDateTime, s1.transactionDateTime)
        }
    }

    fun onTransactionItemClick(view: View?, dto: DataTransferObjectInterface) {
        // The item is cast to TransactionItemSection, so any other item type throws a
        // ClassCastException.
        val uxDirections = NavigationActions.transactionDetailViewAction((dto as TransactionItemSection).response)
        navController.navigate(uxDirections)
    }

    fun activateCard(view: View) {
        // The back stack is cleared before the request is sent, the same order that the other
        // card-state changes here use.
        clearBackStack()
        val request = ActivateCardRequest(CardId(currentCard.id))
        ServiceFactory.Card.ACTIVATE_CARD.execute(this, request).call()
    }

    fun onCardDetailsClick(view: View) {
        // The first tap requests the card's sensitive data. Once the card holds that data, a tap
        // copies the formatted number instead.
        if (currentCard.sensitiveData == null) {
            loadSensitiveData(currentCard.id)
        } else {
            // Throws if no pager item matches the selected card, so this expects the pager to be
            // built.
            val cardDetail = findSelectedCardItem()
            copyToClipboard(view, cardDetail.formattedCardNumber)
        }
    }

    // About Card
    fun openAboutCard(view: View) {
        // The support page receives the selected card id inside its text argument.
        val supportDirections = NavigationActions.supportAction("About Card, cardId: ${currentCard.id}")
        navController.navigate(supportDirections)
    }

    /**
     * Opens subscriptions page.
     *
     */
    fun openSubscriptions() {
        val navDirections = CardDashboardDirections.subscriptions()
        navController.navigate(navDirections)
    }

    fun openCardLimit() {

        // Opens the limit page only after a limit has been stored on the card, for example by a
        // GET_VIRTUAL_CARD_LIMIT reply.
        if(currentCard.virtualCardLimit == null){
            return
        }

        val navDirections = CardDashboardDirections.virtualCardLimit()
        navController.navigate(navDirections)
    }

    /**
     * An assignmentType of 1 takes the provision branch, and any other value takes the dual pin
     * branch. The wallet modals in this class pass 1 and 2.
     */
    fun assignWallet(assignmentType: Int, wallet: DashboardWalletInterface) {
        // Looks up the session's own wallet for the one passed in and falls back to the passed
        // object, so the equality checks below compare against session data.
        val currentWallet = UserSession.instance.findWalletFor(wallet) ?: wallet

        if (assignmentType == 1) {   // if provision wallet is selected
            if (currentWallet == currentCard.provisionWallet) {   // if selected wallet is already assigned as provision wallet
                return
            }

            // A provision assignment is sent straight to the service, and success reloads the card
            // list. The constructor takes ownerId before accountId.
            val request = AssignWalletRequest(currentCard.id, currentWallet.ownerId, currentWallet.accountId)
            clearBackStack()
            ServiceFactory.Card.ASSIGN_AS_PROVISION_WALLET.execute(this, request).call()
        } else {  // if dual pin wallet is selected
            if (currentWallet == currentCard.dualPinWallet) {  // if selected wallet is already assigned as dual pin wallet
                return
            }

            // The dual pin change is not sent from here. The request is handed to the set-dual-PIN
            // page, and its constructor takes accountId before ownerId, the reverse of
            // AssignWalletRequest.
            val request = ChangeDualCardPinRequest(currentCard.id, currentWallet.accountId, currentWallet.ownerId)
            val navDirections = CardDashboardDirections.setDualCardPin(request)
            navController.navigate(navDirections)
        }
    }


    fun openPosQr() {
        // Unlike currentCard, this returns without acting when no card is selected, instead of
        // throwing.
        val card = UserSession.instance.findSelectedCard()?:return  //card is mandatory for pos qr operation
        val qrPermissionsDirections = CardDashboardDirections.qrPermissions(operationType = QROperationType.POS, currentCard = card )
        navController.navigate(qrPermissionsDirections)
    }


    fun openAtmQr() {

        val card = UserSession.instance.findSelectedCard()?:return  //card is mandatory for atm qr operation
        val qrPermissionsDirections = CardDashboardDirections.qrPermissions(operationType = QROperationType.ATM, currentCard = card)
        navController.navigate(qrPermissionsDirections)
    }

    fun onDefineCardClick(view: View) {
        // The navigation runs only in onEvent, which startUpgradeOperationWithDefaults is given to
        // call for the DEFINE_CARD operation.
        val checkRequiredEventCallback = object : CheckRequiredEventCallback() {
            override fun onEvent() {
                //define card button press callback
                val scanQrDirections = CardDashboardDirections.scanQr(
                    scanQrType = ScanQrType.DEFINE_CARD,
                    currentWallet = UserSession.instance.findSelectedWallet()
                )
                navController.navigate(scanQrDirections)
            }
        }
        startUpgradeOperationWithDefaults(UpgradeOperationType.DEFINE_CARD, checkRequiredEventCallback)
    }


    fun openTransactionHistory(view: View) {
        // The dual PIN page leaves out the card's provision wallet (0 when it has none).
        val currentPersonId = currentCard.provisionWalletId ?: 0L
        // The wallet id is passed under the name currentPersonId.
        val navDirections = CardDashboardDirections.dualPin(currentCard, currentPersonId)
        navController.navigate(navDirections)
    }



    fun onPhysicalCardCreateClick(view: View) {
        val checkRequiredEventCallback = object : CheckRequiredEventCallback() {
            override fun onEvent() {
                // card create button press callback
                clearBackStack()
                // Set before the request so that the reply builds the physical-card apply flow.
                applyCardType = ApplyCardType.PHYSICAL_CARD
                // Inside the object expression, a plain this would be the callback, so the handler
                // is named explicitly as the delegate that receives the reply.
                ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS.executeSilently(this@CardDashboardHandler).call()
            }
        }
        startUpgradeOperationWithDefaults(UpgradeOperationType.PHYSICAL_CARD_CREATE, checkRequiredEventCallback)
    }

    fun onVirtualCardCreateClick(view: View) {
        val checkRequiredEventCallback = object : CheckRequiredEventCallback() {
            override fun onEvent() {
                // card create button press callback
                clearBackStack()
                // Set before the request so that the reply builds the virtual-card apply flow.
                applyCardType = ApplyCardType.VIRTUAL_CARD
                ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS.executeSilently(this@CardDashboardHandler).call()
            }
        }
        startUpgradeOperationWithDefaults(UpgradeOperationType.VIRTUAL_CARD_CREATE, checkRequiredEventCallback)
    }

    // Ignores menu taps while the menu list is still scrolling
    override fun onCardMenuFunctionSelected(menuFunction: CardMenuFunctionResponse) {
        // The binding is cast to BottomSheetDynamicBinding, so a controller with another binding
        // type makes this throw a ClassCastException.
        if ((controller.binding as BottomSheetDynamicBinding).secondItemRecycler.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        // Freeze and contactless off go through confirmation dialogs first. Contactless on,
        // unfreeze and settings call the service directly. Limit, subscriptions and the two QR
        // items only navigate.
        when (menuFunction.function) {
            CardMenuFunction.CONTACTLESS_ON -> {
                turnContactlessOn()
            }

            CardMenuFunction.CONTACTLESS_OFF -> {
                makeCardContactLessOff()
            }

            CardMenuFunction.FREEZE -> {
                cardFreeze()
            }

            CardMenuFunction.UNFREEZE -> {
                unfreezeCard()
            }

            CardMenuFunction.SETTINGS -> {
                fetchCardAuthorities()
            }

            CardMenuFunction.LIMIT -> {
                openCardLimit()
            }

            CardMenuFunction.SUBSCRIPTIONS -> {
                openSubscriptions()
            }

            CardMenuFunction.QR_PAY -> {
                openPosQr()
            }

            CardMenuFunction.QR_WITHDRAW -> {
                openAtmQr()
            }

            else -> {} // do nothing
        }
    }

    /**
     * Fetches card authority details from the service.
     */
    private fun fetchCardAuthorities() {
        // The reply opens the card settings modal in the GET_CARD_AUTHORITIES branch.
        showProgressDelayed()
        ServiceFactory.Card.GET_CARD_AUTHORITIES.execute(this, CardIdRequest(currentCard.id)).call()
    }

    private fun cardFreeze() {
        // The service call runs only from the positive button, through cardFreezeCallService,
        // which receives the tapped view.
        showConfirmMessage(
            titleKey = "freezeCardDialogHeader",
            messageKey = "freezeCardDialoagWarning",
            positiveButtonTitleKey = "freezeCardDialogApproveButton",
            positiveAction = ::cardFreezeCallService,
            negativeButtonTitleKey = "freezeCardDialogCancelButton",
            imageSource = R.drawable.ic_freeze_card
        )

    }

    private fun makeCardContactLessOff() {
        showConfirmMessage(
            titleKey = "closeContactlessDialogHeader",
            messageKey = "closeContactlessDialoagWarning",
            positiveButtonTitleKey = "closeContactlessDialogApproveButton",
            positiveAction = ::cardContactLessServiceCall,
            negativeButtonTitleKey = "closeContactlessDialogCancelButton",
            imageSource = R.drawable.ic_close_contactless
        )
    }

    private fun showCardActivationResultDialog() {
        // The PIN button opens the set-PIN page. No action is passed for the later button.
        showSuccessMessage(
            titleKey = "cardActivateSuccessTitle",
            messageKey = "cardActivateSuccessMessage",
            positiveButtonTitleKey = "pinSetTitle",
            positiveAction = ::openSetPinPage,
            negativeButtonTitleKey = "laterTitle"
        )
    }

    fun onMarkCardAsDeliveredTapped(view: View) {
        // Inside this lambda, this is still the handler, unlike in the object expressions above,
        // so it can be passed directly as the delegate.
        showConfirmMessage(
            messageKey = "markedAsDeliveredConfirmMessage",
            positiveButtonTitleKey = "cardDeliveredConfirmButton",
            positiveAction = {
                dismissCurrentOverlay()
                clearBackStack()
                val request = CardRequestTrackingRequest(currentCard.id)
                ServiceFactory.Card.MARK_CARD_AS_DELIVERED.execute(this, request).call()
            },
            negativeButtonTitleKey = "laterTitle")
    }

    private fun turnContactlessOn() {
        showProgressDelayed()
        // Turning contactless on is sent with no confirmation, unlike turning it off.
        ServiceFactory.Card.ON_CARD_AUTHORITY_CONTACTLESS.execute(this, CardIdRequest(currentCard.id)).call()
    }

    private fun cardContactLessServiceCall(view: View) {
        // Closes the confirmation dialog before the progress indicator is shown and the request is
        // sent.
        dismissCurrentOverlay()
        showProgressDelayed()
        ServiceFactory.Card.OFF_CARD_AUTHORITY_CONTACTLESS.execute(this, CardIdRequest(currentCard.id)).call()
    }

    private fun cardFreezeCallService(view: View) {
        dismissCurrentOverlay()
        showProgressDelayed()
        // Freeze and unfreeze both send a CardRequestTrackingRequest, while the contactless and
        // settings calls use CardIdRequest.
        ServiceFactory.Card.FREEZE_CARD.execute(this, CardRequestTrackingRequest(currentCard.id)).call()
    }

    fun onCardLimitClick(view: View) {
        openCardLimit()
    }

    private fun unfreezeCard() {
        showProgressDelayed()
        ServiceFactory.Card.UN_FREEZE_CARD.execute(this, CardRequestTrackingRequest(currentCard.id)).call()
    }

    private fun openSetPinPage(view: View) {
        // Closes the activation success dialog before navigating.
        dismissCurrentOverlay()
        val navDirections =
            CardDashboardDirections.setPinToCard(pinToCardPageType = SetPinToCardPageType.CARD_DASHBOARD)
        navController.navigate(navDirections)
    }

    /**
     * Update the card limit display.
     */
    fun refreshVirtualCardLimit() {

        // An inactive card gets neither the cached display nor a request.
        if(!currentCard.isActive){
            return
        }

        // optimization: fill current data if exists
        currentCard.virtualCardLimit?.also {
            controller.updateVirtualCardLimit(it)
        }

        // request the new one
        ServiceFactory.Card.GET_VIRTUAL_CARD_LIMIT.execute(this, CardIdRequest(currentCard.id)).call()
    }

    // dual pin   -----------------------------------

    /**
     * Returns the card's provision wallet followed by its dual pin wallet;
     * empty when the card has no provision wallet.
     * @return wallet list
     */
    fun collectWallets(card: CardResponse?): List<DashboardWalletInterface> {
        // A new list is built on each call, so callers may change it.
        val wallets = mutableListOf<DashboardWalletInterface>()
        if (card == null) {
            return wallets
        }

        // Example: a provision wallet P and a dual pin wallet D give [P, D], while D alone gives
        // an empty list because of the check below.
        card.provisionWallet?.let { wallets.add(it) }
        if (wallets.isEmpty()) {
            return wallets
        }
        card.dualPinWallet?.let { wallets.add(it) }

        return wallets
    }

    fun getDualPinWallets(card: CardResponse?): List<DashboardWalletInterface> {
        // Gives a one-element list when the card has a dual pin wallet. A null card, or a card
        // without one, gives a new empty list.
        card?.dualPinWallet?.let {
            return mutableListOf(it)
        }

        return mutableListOf()
    }

    /** * Show dual pin activate confirm message.
     *
     * @param view current view
     */
    fun activateDualPin(view: View) {
        val defaultWallet = currentCard.provisionWallet

        // select dual pin validated currencies
        val dualPinWalletCurrencies = DbManager.instance.getCurrenciesForCardWalletFunction(
            CardWalletAssignmentFunction.DUAL_PIN_WALLET_ASSIGNMENT
        )

        // Wallets are matched to these currencies by their numeric codes.
        val currencyIds = dualPinWalletCurrencies.map { it.numeric }

        // Select dual wallets of validated currencies and different from default wallet
        val eligibleDualWallets = UserSession.instance.wallets.filter {
            // The provision wallet is left out so that one wallet cannot hold both roles.
            // selectLinkedAccount applies the mirror rule.
            it.currency.numeric in currencyIds && it != defaultWallet
        }

        if(eligibleDualWallets.isEmpty()){
            // With no eligible wallet, the user is offered a new wallet, created with the
            // dual-wallet flag set.
            showConfirmMessage(
                titleKey = "dualPinEditWalletNotFoundWarningHeader",
                messageKey = "dualWalletNewWalletInfo",
                positiveButtonTitleKey = "createANewAccount",
                positiveAction = {
                    dismissCurrentOverlay()
                    val navDirections =
                        CardDashboardDirections.createWallet(isDualWallet = true)
                    navController.navigate(navDirections)

                },
                negativeButtonTitleKey = "Cancel",
            )
            return
        }

        showConfirmMessage(
            titleKey = "dualPINTitle",
            messageKey = "dualPINDesc",
            positiveButtonTitleKey = "activateDualPINTitle",
            positiveAction = {
                dismissCurrentOverlay()
                swipeModalController?.dismiss()
                val dualWallet = currentCard.dualPinWallet
                swipeModalController =
                    WalletSelectModalController(
                        2,
                        "selectDualWalletHeader", "", eligibleDualWallets, dualWallet
                    ) { assignmentType, wallet ->
                        assignWallet(assignmentType, wallet)
                    }
                swipeModalController?.also { it.showFragment() }
            },
            imageSource = R.drawable.ic_dual_pin
        )

    }

    // ---------------------------- Accounts -----------------------------------------------//

    /**
     * Opens linked account selection.
     *
     * @param view current view
     */
    fun selectLinkedAccount(view: View) {
        val additionalCurrencies = DbManager.instance.getCurrenciesForCardWalletFunction(
            CardWalletAssignmentFunction.PROVISION_WALLET_ASSIGNMENT
        )
        val currencyIds = additionalCurrencies.map { it.numeric }

        val selectedWallet = currentCard.provisionWallet
        // Wallets of assignable currencies, excluding the dual pin wallet
        val eligibleWallets =
            UserSession.instance.wallets.filter { it.currency.numeric in currencyIds && it != currentCard.dualPinWallet }

        swipeModalController?.dismiss()
        swipeModalController =
            WalletSelectModalController(
                1,
                "AccountSelection", "cardDashboardAssignWalletPageTitle", eligibleWallets, selectedWallet, true
            ) { assignmentType, wallet ->
                assignWallet(assignmentType, wallet)
            }

        swipeModalController?.also { it.showFragment() }
    }

    /**
     * Applies sensitive data to the matching pager item.
     *
     */
    private fun applySensitiveData(cardId: Long, sensitiveDataResponse: CardSensitiveDataResponse) {
        // Searches the controller's items for the card pager item with this id. With no match, the
        // pager is left unchanged.
        val cardDetail = controller.getTransactionItems().filterIsInstance<DashboardCardItemSection>()
            .firstOrNull { it.cardResponse.id == cardId }
        if (cardDetail != null) {
            fillSensitiveData(cardDetail, sensitiveDataResponse)
        }
    }

    /**
     * Fill sensitive data to its pager item.
     *
     * @param cardDashboardDetail card detail view item
     */
    fun refreshSensitiveData(cardDashboardDetail: DashboardCardItemSection) {
        // Does nothing when the card holds no sensitive data, and sends no request.
        val sensitiveData = cardDashboardDetail.cardResponse.sensitiveData
        if (sensitiveData != null) {
            fillSensitiveData(cardDashboardDetail, sensitiveData)
        }
    }


    /**
     * Fill card's sensitive data to its pager detail item.
     *
     * @param cardDashboardDetail card detail view item
     * @param cardSensitiveDataResponse card sensitive data
     */
    private fun fillSensitiveData(
        cardDashboardDetail: DashboardCardItemSection,
        cardSensitiveDataResponse: CardSensitiveDataResponse
    ) {
        // The number is grouped for display and the CVV is copied as is. The expiry comes from the
        // card's own expiryDate, not from the response.
        cardDashboardDetail.formattedCardNumber = cardSensitiveDataResponse.decryptedPan.groupDigitsByFour()
        cardDashboardDetail.cardCvv = cardSensitiveDataResponse.decryptedCvv2
        cardDashboardDetail.cardDate = CommonUtils.formatExpiry(cardDashboardDetail.cardResponse.expiryDate)
    }

    /**
     * Load sensitive data of card's detail.
     *
     */
    fun loadSensitiveData(cardId: Long) {

        // This local shadows the currentCard property. It looks the card up by the given id, so it
        // can load data for a pager card other than the selected one.
        val currentCard = UserSession.instance.cards
            .firstOrNull { it.id == cardId } ?: return

        // An inactive card never loads its data.
        if(!currentCard.isActive){
            return
        }

        val sensitiveData = currentCard.sensitiveData
        if (sensitiveData != null) {
            // Data the card already holds is applied without a request.
            applySensitiveData(currentCard.id, sensitiveData)
        } else {
            val request = CardSensitiveDataRequest(currentCard.id)
            // The reply is cached by card id and applied to the pager only if that card is still
            // selected.
            ServiceFactory.Card.GET_CARD_SENSITIVE_DATA.execute(this, request).call()
        }
    }

    /**
     * Requests the card request tracking detail
     */
    fun openCardRequestTracking(card: CardResponse) {
        // Sent without a progress indicator. The reply is handled in the
        // GET_CARD_REQUEST_TRACKING_DETAIL branch.
        val request = CardRequestTrackingRequest(card.id)
        ServiceFactory.Card.GET_CARD_REQUEST_TRACKING_DETAIL.execute(this, request).call()
    }


    override fun showKycLevelToWarning(cardId: Long) {
        // Each of these overrides names the service delegate in super to pick its implementation
        // explicitly, and passes the arguments through unchanged.
        super<CyvorixServiceDelegate>.showKycLevelToWarning(cardId)
    }

    override fun refreshScreen() {
        super<CyvorixServiceDelegate>.refreshScreen()
    }

    override fun notifyPersonToKycUpgrade(cardId: Long) {
        super<CyvorixServiceDelegate>.notifyPersonToKycUpgrade(cardId)
    }

    override fun dismissLoading() {
        super<CyvorixServiceDelegate>.dismissLoading()
    }

    override fun onRequiredEvent(
        type: RequiredEventType,
        method: RequestSender,
        request: BaseRequest,
        output: Map<String, Any>
    ) {
        // Forwards to the delegate's handleRequiredEvent, which has a different name, with all
        // arguments unchanged.
        super<CyvorixServiceDelegate>.handleRequiredEvent(type, method, request, output)
    }

    override fun showKycLevelFromWarning() {
        super<CyvorixServiceDelegate>.showKycLevelFromWarning()
    }

    private fun findSelectedCardItem() : DashboardCardItemSection {
        // first throws NoSuchElementException when no item matches, so callers may use this only
        // once the pager holds the selected card.
        return controller.getTransactionItems().filterIsInstance<DashboardCardItemSection>()
            .first { it.cardResponse.id == currentCard.id }
    }

}
