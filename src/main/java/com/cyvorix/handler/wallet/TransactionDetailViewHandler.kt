/*
 * Drives the transaction detail screen: UI callbacks build requests, send them through
 * ServiceFactory with this handler as delegate, and every result comes back to handleSuccess,
 * which picks a branch by service method. Those branches update controller sections, fill the
 * shared AppSession pending tag list, or navigate to another screen. Three pieces of state link
 * calls that must run in order: transactionDetail is filled by refreshTransactionDetail and later
 * read by the repeat, chat and unblock actions. splitPaymentResponse must be loaded before
 * onSplitPaymentPressed, and inputMessageDialog must be shown before sendReceiptPressed. Failed
 * requests go to handleRequestError, which hides loading, reloads data and shows the error.
 */
package com.cyvorix.handler.wallet

import android.util.Patterns
import android.view.View
import app.contacts.ProfileImageProvider
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.navigation2.NavigationActions
import app.wallet.TransactionDetailDirections
import com.cyvorix.controller.dialog.MultiPurposeSwipeModal
import com.cyvorix.controller.dialog.message.MessageDialogController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInputMessageDialog
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.wallet.TransactionDetailViewController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.RepeatUiOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.epin.RetrieveTransactionRequest
import com.cyvorix.fups.core.model.dto.epin.RetrieveTransactionsResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentIdRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.dto.subscription.BlockMerchantResponse
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionRequest
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.ReceiptRequest
import com.cyvorix.fups.core.model.dto.wallet.TagResponse
import com.cyvorix.fups.core.model.dto.wallet.TransactionTagChangeRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionDetailRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionDetailResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.dto.wallet.fromWallet
import com.cyvorix.fups.core.model.dto.wallet.wallet
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.ChatNavigationManager
import java.io.IOException

/**
 * Every request below passes this instance as the delegate, so all results and errors return to
 * the two overrides here.
 */
class TransactionDetailViewHandler(private val controller: TransactionDetailViewController) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Stays null until a GET_WALLET_TRANSACTION_DETAIL response arrives; the readers use safe
     * calls, so their actions do nothing before then.
     */
    var transactionDetail: WalletTransactionDetailResponse?=null
        private set

    /**
     * Assigned by sendReceiptDialogPressed; sendReceiptPressed reads its response, so the dialog
     * must have been shown first.
     */
    private lateinit var inputMessageDialog: MessageDialogController
    /**
     * Set only by the GET_SPLIT_PAYMENT success branch and read by onSplitPaymentPressed, so
     * loadSplitPayment must finish before that press.
     */
    private lateinit var splitPaymentResponse : SplitPaymentResponse

    /**
     * The transaction comes from the navigation arguments, and every request here takes its ids
     * from it.
     */
    private fun getWalletTransaction(): WalletTransactionResponse = controller.navArgs.walletTransactionResponse

    /**
     * Assumes the section at index 0 is the badge image; if it is not, the safe cast gives null
     * and nothing is refreshed.
     */
    private fun refreshSmallProfileImage(personId: Long) {
        val imageSection = controller.findDtoAt(0) as? CircleBadgeImageViewSection
        imageSection?.badgeImageSource = ProfileImageProvider.getSmallImageUriById(personId)
        if(imageSection != null)
            controller.refreshSection(imageSection)
    }


    /**
     * The qualified super call runs the CyvorixServiceDelegate default, not BaseHandler's. Errors
     * from the profile image fetch are not shown to the user, but loading is still hidden and data
     * reloaded.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, serviceMethod: ServiceMethod, BaseRequest: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, serviceMethod, BaseRequest)
        hideLoading()
        reloadData()
        if(serviceMethod != ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID)
            showExceptionMessage(exceptionInfo)
    }

    @Throws(IOException::class)
    override fun <T> handleSuccess(response: T, serviceMethod: ServiceMethod, BaseRequest: BaseRequest, headerFields: Map<String, Any>) {
        // Loading is hidden before dispatch, so every branch, including one that returns early on
        // a wrong response type, leaves the screen interactive.
        hideLoading()
        if (serviceMethod == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            if (response !is ProfileImageResponse) return
            // The request here is the ImageRequest built by loadSmallProfileImage, which carries
            // the person id the image belongs to.
            val personId = (BaseRequest as ImageRequest).personId
            val hash = saveProfileImage(personId, response = response)
            // The section is refreshed only when saving returns a non-empty hash.
            if (hash.isNotEmpty()) {
                refreshSmallProfileImage(personId)
            }
        } else if(serviceMethod == ServiceFactory.Wallet.GET_TAGS) {
            if(response !is List<*>) return
            // Elements that are not TagResponse are dropped; an empty result leaves the existing
            // session cache untouched.
            val list = response.filterIsInstance<TagResponse>()
            if(list.isNotEmpty()) {
                // Clear then addAll replaces the shared cache that loadTags checks to skip this
                // network call next time.
                AppSession.instance.pendingItems.clear()
                AppSession.instance.pendingItems.addAll(list)
                controller.fillTags()
            }
        }
        else if(serviceMethod == ServiceFactory.Wallet.SEND_RECEIPT_FOR_WALLET_TRANSACTION) {
            showSuccessMessage("ReceiptSubmission","TransactionReceiptSentInfo")
        }
        else if(serviceMethod == ServiceFactory.Wallet.GET_SPLIT_PAYMENT) {
            if(response !is SplitPaymentResponse) return
            splitPaymentResponse = response
             controller.fillSplitPaymentList(response)
        }
        else if(serviceMethod == ServiceFactory.Wallet.CHANGE_TRANSACTION_TAG) {
            if(BaseRequest !is TransactionTagChangeRequest) return
             // The chosen section is found by the tag id in the request, not from the response
             // body.
             val sections = controller.getSections().filterIsInstance<TagImageTextViewSection>()
            val item = sections.first { it.id == BaseRequest.tagId?.id }
            // The session item whose createdAt equals the section id becomes the new tag; no
            // match, or a non-TagResponse item, sets the tag to null.
            val pendingItem = AppSession.instance.pendingItems.firstOrNull { it.createdAt == item.id  }
            getWalletTransaction().setTag(pendingItem as? TagResponse)
            (controller.findDtoAt(6) as TextSection).setTitleKey(item.text)
            // The badge switches to the tag's icon text only when the transaction has neither an
            // icon name nor an icon URL, so a real icon is kept.
            if(getWalletTransaction().transactionIconName.isNullOrEmpty() && getWalletTransaction().transactionIconUrl.isNullOrEmpty()) {
                (controller.findDtoAt(0) as CircleBadgeImageViewSection).apply {
                    this.viewState = 3
                    this.iconText = item.iconText
                }
            }
            // Exactly one section ends up selected, so tagSectionPressed ignores a second tap on
            // the current tag.
            controller.getSections().forEach {
                it.isSelected = it == item
            }
            controller.removeItemAt(2)
        }
        else if(serviceMethod == ServiceFactory.Wallet.GET_FINANCIAL_DISPUTE_OF_WALLET_TRANSACTION)
        {
            // Any other response type ends here without navigating.
            if (response is FinancialDisputeDetailOfWalletTransactionResponse)
            {
                val navDirections =
                    TransactionDetailDirections.factory.financialDisputeSummary(
                        getWalletTransaction(),
                        financialDisputeDetailOfTransaction = response
                    )
                navController.navigate(navDirections)
            }
        }
        else if(serviceMethod == ServiceFactory.Wallet.RETRIEVE_EPIN_TRANSACTION)
        {
            if (response is RetrieveTransactionsResponse)
            {
                // An empty page does nothing; only the first entry is passed to the expenditure
                // details screen.
                if(response.pagedList.isNotEmpty()) {
                    val navDirections = TransactionDetailDirections.factory.expenditureDetails(response.pagedList.first())
                    navController.navigate(navDirections)
                }
            }
        }
        else if(serviceMethod == ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_DETAIL)
        {
            if(response is WalletTransactionDetailResponse) {
                // The detail is stored before the controller rebuilds its bottom menu, so the menu
                // sees the new value.
                transactionDetail = response
                controller.prepareBottomMenu()
            }
        }
        else if (serviceMethod == ServiceFactory.Subscription.BLOCK_MERCHANT) {
            if (response !is BlockMerchantResponse) return
            // Reloading the detail makes its success branch call prepareBottomMenu again with the
            // new block state.
            refreshTransactionDetail()
            showSuccessMessage(
                titleKey = "successBlockMerchantDialogHeader",
                messageKey = "successBlockMerchantDialogMessage".fillPlaceholder1(getWalletTransaction().titleText),
                positiveButtonTitleKey = "showBlockedMerchantList",
                positiveAction = {
                    dismissCurrentOverlay()
                    navController.navigate(TransactionDetailDirections.factory.blockedMerchants())
                }
            )
        }
        else if (serviceMethod == ServiceFactory.Subscription.UNBLOCK_MERCHANT) {
            // Unblocking only reloads the detail; no success dialog is shown.
            refreshTransactionDetail()
        }
        else if(serviceMethod == ServiceFactory.Wallet.SEND_AGAIN_PAYMENT_LINK) {
            // Its confirm button runs sendAgainPaymentLinkSuccess, which only closes the overlay.
            showSuccessMessage(
                "SplitPaymentRemindPaymentSuccessHeader",
                "SplitPaymentRemindPaymentSuccessMessage",
                positiveAction = ::sendAgainPaymentLinkSuccess
            )
        }
    }

    /**
     * The success branch opens the first e-pin transaction returned for this wallet transaction
     * id.
     */
    fun retrieveEpinTransaction(view: View) {
        showProgressDelayed()
        val request = RetrieveTransactionRequest(
            transactionId = getWalletTransaction().walletTransactionIdValue
        )
        ServiceFactory.Wallet.RETRIEVE_EPIN_TRANSACTION.execute(this, request).call()
    }

    /**
     * An id of 0 or below sends no request, so transactionDetail and the bottom menu keep their
     * previous values.
     */
    fun refreshTransactionDetail() {
        if (getWalletTransaction().walletTransactionIdValue > 0) {
            showProgressDelayed()
            val request = WalletTransactionDetailRequest(walletTransactionId = getWalletTransaction().walletTransactionIdValue)
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_DETAIL.execute(this, request).call()
        }
    }

    /**
     * The flags map as removeFromUpcomingTransactions to applyToUpcomingTransactions and
     * doesNotAutoTaggable to applyToPreviousTransactions; both default to false when no modal was
     * shown.
     */
    fun changeTransactionTag(v: View, modelView: TagImageTextViewSection, removeFromUpcomingTransactions: Boolean = false, doesNotAutoTaggable: Boolean = false) {
        dismissCurrentOverlay()
        showProgressDelayed()
        val request = TransactionTagChangeRequest(
            tagId = IdValue(modelView.id),
            walletTransactionId = IdValue(getWalletTransaction().walletTransactionId),
            applyToUpcomingTransactions = removeFromUpcomingTransactions,
            applyToPreviousTransactions = doesNotAutoTaggable
        )
        ServiceFactory.Wallet.CHANGE_TRANSACTION_TAG.execute(this, request).call()
    }

    fun tagSectionPressed(v:View, modelView: DataTransferObjectInterface) {
        if(modelView !is TagImageTextViewSection) return
        // Tapping the tag that is already selected sends nothing.
        if(modelView.isSelected) return
        // Comparing to true treats a null feature flag as disabled, so the request goes out
        // directly with false flags.
        if(getWalletTransaction().getApplyToUpcomingTransactionFeatureEnabledDuringTagChange() == true) {
            swipeModalController = MultiPurposeSwipeModal(MultiPurposeSwipeModal.MultiPurposeType.TAG_CHANGE) {
                // The modal's results are read by position: index 0 is the upcoming-transactions
                // choice and index 1 is the previous-transactions choice.
                val removeFromUpcomingTransactions = it.results[0] as Boolean
                val doesNotAutoTaggable = it.results[1] as Boolean
                changeTransactionTag(v, modelView, removeFromUpcomingTransactions, doesNotAutoTaggable)
            }
            swipeModalController?.let {
                it.showFragment()
            }
        } else {
            changeTransactionTag(v, modelView)
        }
    }

    fun onSplitPaymentPressed(view: View) {
        // Uses the response stored by the GET_SPLIT_PAYMENT branch.
        val navDestination = TransactionDetailDirections.factory.splitPaymentSummary(splitPaymentResponse)
        navController.navigate(navDestination)
    }

    fun loadSplitPayment(transactionId : Long) {
        showProgressDelayed()
        // The given transaction id is sent as the split payment id.
        val request = SplitPaymentIdRequest(splitPaymentId = transactionId)
        ServiceFactory.Wallet.GET_SPLIT_PAYMENT.execute(this, request).call()
    }

    fun openSplitPaymentContacts(view: View?) {
        // With no selected wallet in the session, nothing happens.
        AppSession.instance.findSelectedWallet()?.let {
            val navDirections = NavigationActions.contactListAction(
                walletTransactionResponse = getWalletTransaction(),
                pageType = ContactListPageType.SPLIT_PAYMENT,
                isMultiSelect = false,
                walletResponse = it
            )
            navController.navigate(navDirections)
        }
    }

    fun resendPaymentLink(requestId : Long) {
        dismissCurrentOverlay()
        // The overlay and back stack are cleared before the request, so the success dialog opens
        // on a clean stack.
        clearBackStack()
        ServiceFactory.Wallet.SEND_AGAIN_PAYMENT_LINK.execute(this, IdRequest(requestId)).call()
    }

    fun sendAgainPaymentLinkSuccess(view: View) {
        dismissCurrentOverlay()
    }

    fun openDetailController(v: View) {
        val navDestination = TransactionDetailDirections.factory.tag()
        // popUpTo with inclusive false removes every destination above the detail screen but keeps
        // it, then pushes the tag screen.
        val navOptions = createNavOptions()
            .setPopUpTo(R.id.transactionDetailViewController, false)
            .build()
        navController.navigate(navDestination, navOptions)
    }


    fun loadSmallProfileImage(personId: Long) {
        // addPersonIdIfAbsent returning false means the id is already recorded, so each person is
        // fetched at most once while the cache holds it.
        if(!ContactCache.getInstance().addPersonIdIfAbsent(personId)) return
        // The stored small-image hash goes in the request; it is null when nothing is cached for
        // this person.
        val hash = DbManager.instance.getImageCache(personId)?.smallImageHash
        val request = ImageRequest(hash = hash, personId = personId)
        ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID.execute(this, request).call()
    }

    fun sendReceiptDialogPressed(v: View) {
        val email = AppSession.instance.personInfo.eMail
        // The field is prefilled with the user's email; the amount's display string and the title
        // fill the two message placeholders.
        inputMessageDialog = showInputMessageDialog(
            "ReceiptSubmission",
            "ReceiptSubmissionInfo".fillPlaceholder2(getWalletTransaction().absoluteAmountMoney.toDisplayString(),getWalletTransaction().titleText),
            "EnterEmailAddress",
            email,
            ::sendReceiptPressed) as MessageDialogController
    }


    fun loadFinancialDispute(view: View?) {
        showProgressDelayed()
        val request = FinancialDisputeDetailOfWalletTransactionRequest(
            walletTransactionId = getWalletTransaction().walletTransactionIdValue
        )
        ServiceFactory.Wallet.GET_FINANCIAL_DISPUTE_OF_WALLET_TRANSACTION.execute(this, request).call()
    }

    fun onRepeatTransactionPressed(view: View) {
        // A null detail or any other operation type falls through to the empty else branch; each
        // handled branch returns early if its repeat data is missing.
        when (this@TransactionDetailViewHandler.transactionDetail?.repeatUiOperation) {
            RepeatUiOperationType.SEND_MONEY_TO_IBAN -> {
                val ibanResponse = this.transactionDetail?.repeatDtoForSendMoneyToIban ?: return
                val navDirections = TransactionDetailDirections.factory.transferToIban(
                    repeatDto = ibanResponse,
                    initialWallet = ibanResponse.wallet ?: AppSession.instance.findSelectedWallet(),
                )
                navController.navigate(navDirections)
            }
            RepeatUiOperationType.SEND_MONEY_TO_MEMBER -> {
                val walletDto = this@TransactionDetailViewHandler.transactionDetail?.repeatDtoForSendMoneyToFupsMember ?: return
                // This path navigates only when the repeat data has a phone number and
                // ContactCache finds a matching contact that converts to a member response.
                val fupsContact = walletDto.toPhone?.let {
                    ContactCache.getInstance().findFupsContactByPhone(it)
                }
                val fupsMemberResponse = fupsContact?.toFupsMemberResponse() ?: return

                val navDirections = TransactionDetailDirections.factory.transferToFupsMember(
                    initialWallet = walletDto.wallet ?: AppSession.instance.findSelectedWallet(),
                    fupsMember = fupsMemberResponse,
                    requestor = walletDto,
                )
                navController.navigate(navDirections)
            }
            RepeatUiOperationType.SEND_MONEY_TO_OWN_WALLET -> {
                val walletDto = this@TransactionDetailViewHandler.transactionDetail?.repeatDtoForSendMoneyToOwnWallet ?: return

                val navDirections = TransactionDetailDirections.factory.transferToWallet(
                    initialWallet = (walletDto.fromWallet) ?: AppSession.instance.findSelectedWallet(),
                    preloadWalletRequest = walletDto
                )
                navController.navigate(navDirections)
            }
            else -> {}
        }
    }

    fun onChatPressed(view: View?) {
        // Chat starts only when the loaded detail carries a phone number.
        this@TransactionDetailViewHandler.transactionDetail?.gsmNumberForChatWithPerson?.let {
            ChatNavigationManager().requestMemberByPhone(it)
        }
    }

    fun sendReceiptPressed(v: View?) {
        val response = inputMessageDialog.response
        // The input must be non-empty and match Android's Patterns.EMAIL_ADDRESS; otherwise an
        // error is shown and this method does not dismiss the input dialog.
        if(response.inputText.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(response.inputText).matches()) {
            dismissCurrentOverlay()
            clearBackStack()
            val request = ReceiptRequest(getWalletTransaction().walletTransactionIdValue, response.inputText)
            ServiceFactory.Wallet.SEND_RECEIPT_FOR_WALLET_TRANSACTION.execute(this, request).call()
        }
        else {
            showErrorMessage("ErrorAlertTitle","emptyEmailErrorMessage","Ok")
        }
    }

    fun loadTags() {
        // A non-empty session cache fills the tags at once; otherwise GET_TAGS is requested
        // silently and its success branch fills them.
        if(AppSession.instance.pendingItems.isNotEmpty()) {
            controller.fillTags()
        }
        else {
            ServiceFactory.Wallet.GET_TAGS.executeSilently(this).call()
        }
    }

    fun onSendMoneyPressed(view: View) {
        // A non-empty user email leads to the financial dispute screen; an empty one leads to the
        // send money screen.
        val navDirections = when (AppSession.instance.personInfo.eMail.length > 0) {
            true -> TransactionDetailDirections.factory.financialDispute(getWalletTransaction())
            false -> TransactionDetailDirections.factory.sendMoney(getWalletTransaction())
        }
        navController.navigate(navDirections)
    }

    fun onBlockMerchantConfirmed(v: View) {
        dismissCurrentOverlay()
        clearBackStack()
        // The block request carries the wallet transaction id; its success branch reloads the
        // detail and shows a dialog linking to the blocked merchant list.
        val request = WalletTransactionDetailRequest(getWalletTransaction().walletTransactionId)
        ServiceFactory.Subscription.BLOCK_MERCHANT.execute(this, request).call()
    }

    fun onBlockMerchantPressed(view: View) {
        // Nothing is sent until the user confirms, which runs onBlockMerchantConfirmed.
        showConfirmMessage(
            titleKey = "transactionDetailBlockMerchantDialogHeader",
            messageKey = "transactionDetailBlockMerchantDialogMessage".fillPlaceholder1(getWalletTransaction().titleText),
            positiveButtonTitleKey = "transactionDetailBlockMerchantDialogApproveButton",
            positiveAction = ::onBlockMerchantConfirmed,
            negativeButtonTitleKey = "transactionDetailBlockMerchantDialogCancelButton",
        )
    }

    fun onUnBlockMerchantConfirmed(view: View) {
        dismissCurrentOverlay()
        clearBackStack()
        // The id comes from the loaded detail, so it is null when refreshTransactionDetail has not
        // completed.
        val request = IdRequest(transactionDetail?.merchantBasedOrderId)
        ServiceFactory.Subscription.UNBLOCK_MERCHANT.execute(this, request).call()
    }

    fun onUnBlockMerchantPressed(view: View) {
        // Confirming runs onUnBlockMerchantConfirmed; cancelling sends nothing.
        showConfirmMessage(
            titleKey = "transactionDetailUnBlockMerchantDialogHeader",
            messageKey = "transactionDetailUnBlockMerchantDialogMessage".fillPlaceholder1(getWalletTransaction().titleText),
            positiveButtonTitleKey = "transactionDetailUnBlockMerchantDialogApproveButton",
            positiveAction = ::onUnBlockMerchantConfirmed,
            negativeButtonTitleKey = "transactionDetailUnBlockMerchantDialogCancelButton",
        )
    }
}
