/*
 * Runs a QR point-of-sale payment screen. It loads the user's wallets and QR cards for a
 * transaction type, checks the chosen wallet and card against the transaction amount, can save a
 * "remember" setting, and then starts the POS transaction. Each request is sent through
 * ServiceFactory with this handler as the delegate. Every success comes back to onRequestSuccess,
 * which picks its next step by the request method; every failure goes to handleRequestError.
 * selectedWallet and selectedCard are public and must be set before a purchase is submitted, or
 * submission stops without a message.
 */
package com.cyvorix.handler.wallet.qr

import android.view.View
import app.dateutil.isZeroAmount
import app.dateutil.popBackStackTo
import app.dateutil.stripHashes
import app.navigation5.ApplyCardDirections
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.qr.QrPosOperationController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.BkmKysTransactionType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.PersonSettingsRequest
import com.cyvorix.fups.core.model.dto.qr.PosQrTransactionRequest
import com.cyvorix.fups.core.model.dto.qr.WalletAndCardForQrRequest
import com.cyvorix.fups.core.model.dto.qr.WalletAndCardForQrResponse
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal

class QrPosOperationHandler(
    private val controller: QrPosOperationController,
) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * Wallet chosen for a purchase; when null, validateInputs treats the available amount as zero
     * and fails.
     */
    var selectedWallet: DashboardWalletInterface? = null
    /**
     * Last wallet-and-card list received, assigned only inside this class when
     * GET_WALLET_AND_CARD_LIST succeeds.
     */
    var walletAndCardResponse: WalletAndCardForQrResponse? = null
        private set
    /**
     * Card chosen for a purchase; validateInputs reports an error on the card field while this is
     * null.
     */
    var selectedCard: CardResponse? = null


    // Goes back to the QR operations screen if it is on the back stack, otherwise closes the flow;
    // without an enabled session it goes back to the PIN screen.
    private fun returnToMainPagePressed(view: View) {

        if (AppSession.instance.isEnabled)
            if (navController.popBackStackTo(
                    R.id.qrOperationsController
                )
            ) return
            else dismissAndCloseFlow()
        else navController.popBackStack(R.id.pinController, false)
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Hides the progress indicator first, then refreshes the data and shows the error, so the
        // message is not covered by the loading view.
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Called from the new-card dialog's positive action. Clearing the overlay and back stack first
     * leaves a clean stack for the navigation that the GET_PRODUCT_DASHBOARD_DESCRIPTIONS success
     * branch performs.
     */
    fun loadCardProducts() {
        dismissCurrentOverlay()
        clearBackStack()
        ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS.executeSilently(this).call()
    }

    fun loadWalletAndCards(transactionType: BkmKysTransactionType) {
        // The delayed progress indicator is hidden again in onRequestSuccess or
        // handleRequestError.
        showProgressDelayed()
        val request = WalletAndCardForQrRequest(transactionType.getValue())
        ServiceFactory.BkmKys.GET_WALLET_AND_CARD_LIST.execute(this, request)
            .call()

    }

    fun onSubmitPosTransaction(view: View) {
        with(controller) {
            // Purchases need a validated wallet and card and send them with the QR data. Any other
            // transaction sends only the QR data.
            if (navArgs.transactionResponse.isPurchase) {
                if (!validateInputs()) return
                // validateInputs already fails when either selection is null, so these elvis
                // returns mostly give non-null locals.
                val card = selectedCard ?: return
                val wallet = selectedWallet ?: return
                // Section at position 3 is the "remember" switch
                val remember =
                    findDtoAt(3) as? SwitchButtonSection
                // The settings request is sent without waiting, just before the transaction
                // request. Its success branch copies the value into local preferences.
                remember?.let {
                    val personSettingsRequest = PersonSettingsRequest(
                        mapOf(
                            Pair(
                                getRememberKey(), remember.isChecked().toString()
                            )
                        )
                    )
                    ServiceFactory.Crm.SAVE_PERSON_SETTINGS.execute(this@QrPosOperationHandler, request = personSettingsRequest).call()
                }
                val request = with(navArgs) {
                    PosQrTransactionRequest(
                        bkmQRDataDTO = transactionResponse,
                        cardId = CardId(card.cardId),
                        shareId = wallet.ownerId?.toLong()
                            ?.let { ShareId(it) },
                        walletId = wallet.accountId?.toLong()
                            ?.let { WalletId(it) }
                    )
                }
                clearBackStack()
                ServiceFactory.BkmKys.START_QR_POS_TRANSACTION.execute(
                    this@QrPosOperationHandler,
                    request
                )
                    .call()
            } else {
                clearBackStack()
                val request = with(navArgs) { PosQrTransactionRequest(transactionResponse) }
                ServiceFactory.BkmKys.START_QR_POS_TRANSACTION.execute(
                    this@QrPosOperationHandler,
                    request
                )
                    .call()
            }
        }

    }

    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every successful method, including the silent settings save.
        hideLoading()
        when (method) {
            ServiceFactory.BkmKys.START_QR_POS_TRANSACTION -> {
                showResultScreen(
                    titleKey = "POSTransactionWithQRSuccessTitle",
                    messageKey = "POSTransactionWithQRSuccessDesc",
                    positiveButtonAction = ::returnToMainPagePressed
                )
            }
            ServiceFactory.BkmKys.GET_WALLET_AND_CARD_LIST -> {
                val walletAndCard = response as WalletAndCardForQrResponse
                walletAndCardResponse = walletAndCard
                // A null or empty card list means the user has no QR card, so the create-card
                // dialog replaces the spinners.
                if (walletAndCard.cardQRList.isNullOrEmpty())
                    showNewCardDialog()
                else controller.fillCardAndWalletSpinners()
            }
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS -> {
                // Only a PersonSettingsRequest carries the map to copy, so any other request type
                // is ignored.
                if(request !is PersonSettingsRequest) return
                val preferences = AppSession.instance.preferences
                with(controller){
                    // Mirrors the saved server value locally. For example, a checked switch stores
                    // "true". A missing key stores an empty string.
                    preferences[getRememberKey()] = request.settingsMap[getRememberKey()] ?: ""
                }
            }
            ServiceFactory.Card.GET_PRODUCT_DASHBOARD_DESCRIPTIONS -> {
                // filterIsInstance drops any element that is not a CardProductDefinitionResponse,
                // so the array holds only usable products.
                with(response as List<*>) {
                    val cardDashboardInfo =
                        this.filterIsInstance<CardProductDefinitionResponse>()
                    val cardProducts = cardDashboardInfo.toTypedArray()
                    val action =
                        ApplyCardDirections.toApplyCardDetail(ApplyCardType.QR_CARD,cardProducts)
                    showSnackbar()
                    navController.navigate(action)

                }

            }
        }

    }

    /**
     * Both checks always run, so the wallet error and the card error can appear together. Clearing
     * both messages first removes errors that no longer apply after the user changes a selection.
     */
    fun validateInputs(): Boolean {
        var valid = true
        with(controller) {
            // Sections at positions 1 and 2 are the wallet and card spinners
            val wallet = (findDtoAt(1) as? CylaRelSection)!!
            val card = (findDtoAt(2) as? CylaRelSection)!!

            wallet.selectedValue = ""
            card.selectedValue = ""

            val transactionAmount = navArgs.transactionResponse.amount
            val walletAvailableAmount = selectedWallet?.limitAmount ?: BigDecimal.ZERO
            // For example, an amount of 150 against a limit of 100 fails. A limit of 0 fails for
            // any amount, including 0. An amount equal to the limit passes.
            if (walletAvailableAmount.isZeroAmount() || transactionAmount > walletAvailableAmount) {
                wallet.selectedValue = "POSTransactionInsufficientBalanceError".stripHashes()
                valid = false
            }
            if (selectedCard == null) {
                card.selectedValue = "POSTransactionChooseCardError".stripHashes()
                valid = false
            }
            return valid
        }
    }

    fun showNewCardDialog() {
        // Choosing the positive button starts loadCardProducts, which leads to the QR card
        // application screen.
        showConfirmMessage(
            titleKey = "CreateQRCardDialogTitle",
            messageKey = "CreateQRCardDialogDesc",
            positiveButtonTitleKey = "CreateQRCardDialogButton",
            positiveAction = { loadCardProducts() },
            negativeButtonTitleKey = "cancel",
            imageSource = R.drawable.ic_qr_card_popup_image
        )
    }

}
