/*
 * Shows one split payment share, built from the summary in the navigation args, and lets the user
 * act on it. onLazyLoad builds the screen in a fixed order: the toolbar, the owner row, a shadowed
 * block of amounts and date, a shadowed block of wallet and note, then at most one action button.
 * The pay button opens a swipe sheet. The leave and hide buttons ask for confirmation and then
 * send the acceptance request with this controller as delegate, so the result comes back through
 * onRequestSuccess or handleRequestError. Success rebuilds the operations screen on the back
 * stack, while failure reloads this screen and shows the error.
 */
package com.cyvorix.controller.wallet.splitPayment

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.dateutil.fillPlaceholder1
import app.dateutil.DateUtils.formatDate
import app.dateutil.stripHashes
import app.dateutil.toDate
import app.payment.SplitPaymentDetailControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.moneytransfer.WalletActionApprovalSwipeController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ShareRejectType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.HandleAcceptanceOfSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.wallet.SplitPaymentIncomingApprovalResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection
import com.cyvorix.fups.core.viewmodel.text.TitleValueAndInfoSection
import com.cyvorix.model.poko.recyclerview.item.NotificationIncomingSplitSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.math.BigDecimal

/**
 * Detail screen for one split payment, built entirely from the summary passed in navigation args.
 * It is also the delegate for the acceptance request sent from its leave and hide buttons; its
 * payment button opens the share's payment sheet.
 */
class SplitPaymentDetailController: BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * Read from the fragment's arguments on first access, so it can only be used once the screen
     * has been created with them. Every section and request below reads its
     * splitPaymentSummaryResponse.
     */
    val args: SplitPaymentDetailControllerArgs by navArgs()

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {

        // Runs the delegate's default handling first. It then hides the progress started by a
        // confirmed action and calls reloadData, and only after that shows the error message.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()

        showExceptionMessage(exceptionInfo)
    }

    /**
     * The order of the append calls below is the order in which the sections appear on screen.
     */
    override fun onLazyLoad() {

        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle("splitPaymentTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        this.appendItemQuietly(InputTitleSection("splitPaymentOwnerTitle", false))

        // The owner's name and numeric id fill the contact row, with the id shown as its string
        // form.
        val ownerNameText = args.splitPaymentSummaryResponse.splitPaymentOwnerPersonName
        val ownerTitleText = args.splitPaymentSummaryResponse.splitPaymentOwnerPersonId.toString()

        val sentAtDate = args.splitPaymentSummaryResponse.splitPaymentDateTime.toDate()
        // A missing or unparsable sent date leaves the text empty rather than failing. The date is
        // shown in the contact row's second name line.
        val sentAtDateText = sentAtDate?.formatDate() ?: ""

        appendElement(SelectedContactSection(
            fullName = ownerNameText,
            id = ownerTitleText,
            memberFullName = sentAtDateText
        ))

        appendItemQuietly(InputTitleSection("spendingDetailTitle", false))

        val shadowedItemList = ObservableArrayList<DataTransferObjectInterface>()

        shadowedItemList.add(
            EmptySection(2)
        )

        // A null share amount is shown as zero in the transaction currency. The total amount below
        // is passed through without a default.
        val participationAmount = this.args.splitPaymentSummaryResponse.participantAmount ?: BigDecimal.ZERO
        val currency = args.splitPaymentSummaryResponse.transactionCurrency
        val currencyType = currency
        val participationMoney = Money(participationAmount, currencyType)

        shadowedItemList.add(
            TitleAndMoneySection(
                "participationAmountTitle",
                participationMoney
            )
        )

        shadowedItemList.add(LineSection(addPadding = true))

        shadowedItemList.add(
            EmptySection(2)
        )

        val totalAmount = this.args.splitPaymentSummaryResponse.transactionAmount
        val sentCurrency = args.splitPaymentSummaryResponse.transactionCurrency
        val sentCurrencyType = sentCurrency
        val sentMoney = Money(totalAmount, sentCurrencyType)

        shadowedItemList.add(
            TitleAndMoneySection(
                "spendingAmountTitle",
                sentMoney
            )
        )

        shadowedItemList.add(LineSection(addPadding = true))

        shadowedItemList.add(
            EmptySection(2)
        )

        // The transaction time is shown only for a transaction that is not still waiting
        val date =
            if(this.args.splitPaymentSummaryResponse.walletTransactionDTO != null
                && this.args.splitPaymentSummaryResponse.walletTransactionDTO?.isIndependentSplitPaymentAndWaitsTransaction != true)
                this.args.splitPaymentSummaryResponse.walletTransactionDTO!!.transactionTimeText
            else
                "TodoTransaction".stripHashes()

        shadowedItemList.add(
            TitleValueAndInfoSection(
                "date",
                date
            )
        )

        this.appendElement(ShadowedDynamicItemSection(shadowedItemList))



        // The wallet is looked up in the session by the summary's target wallet id. If none
        // matches, the row shows an empty name and the balance placeholder is filled with an empty
        // string.
        val sentWallet = AppSession.instance.findWallet(this.args.splitPaymentSummaryResponse.targetWalletId)

        this.appendItemQuietly(InputTitleSection("SendMoneySenderWalletAndNoteTitle", false))

        val walletAndNoteShadowedItemList = ObservableArrayList<DataTransferObjectInterface>()

        walletAndNoteShadowedItemList.add(
             AccountAndBalanceSection(
                 sentWallet?.name ?: "",
                 "walletBalanceTitle".fillPlaceholder1(sentWallet?.availableBalance?.formatDisplay() ?: "")
             )
        )

        val note = this.args.splitPaymentSummaryResponse.splitPaymentDesc

        // The separator line and note row are added only for a non-null, non-empty description.
        // Without a note, the wallet row stands alone in its block with no trailing line.
        note?.let { noteText->
            if (noteText.isNotEmpty()) {

                walletAndNoteShadowedItemList.add(LineSection(addPadding = true))

                walletAndNoteShadowedItemList.add(
                    TitleValueAndInfoSection(
                        "Note",
                        info = this.args.splitPaymentSummaryResponse.splitPaymentDesc!!
                    )
                )
            }
        }

        this.appendElement(ShadowedDynamicItemSection(walletAndNoteShadowedItemList))

        // At most one button is added, checked in this order: pay, leave, hide. The flags are
        // nullable, so null counts as false. For example, isPaymentEnabled null with
        // isRejectEnabled true gives only the leave button.
        if (this.args.splitPaymentSummaryResponse.isPaymentEnabled == true)
            this.appendButton(ButtonNegative("MakePayment", this::makePaymentPressed))
        else if (this.args.splitPaymentSummaryResponse.isRejectEnabled == true)
            this.appendButton(ButtonNegative("RejectPayment", this::rejectPaymentPressed))
        else if (this.args.splitPaymentSummaryResponse.isNoLongerShowEnabled == true)
            this.appendButton(ButtonNegative("NoLongerShow", this::noLongerShowPressed))
    }

    /**
     * Receives the result of each request sent with this controller as delegate; the response body
     * itself is not read.
     */
    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {

        // Only the acceptance request is handled here, and any other method reaching this delegate
        // is ignored.
        when(method) {
            ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT -> {

                hideLoading()

                // With inclusive set to true, the operations screen itself is popped, so the
                // navigate below opens a new instance of it, by its id, as this screen and its
                // actions are popped too. popBackStack returns false when that screen is not on
                // the back stack; in that case the user goes home and nothing else runs.
                if(!this.navController.popBackStack(R.id.splitPaymentOperationsController, true)) {
                    this.navigateToHome()
                    return
                }

                this.navController.navigate(R.id.splitPaymentOperationsController)
            }
            else -> {}
        }
    }

    /**
     * Opens the payment of the person's share, the sheet the inbox opens for an incoming split
     * payment, filled from this summary.
     */
    fun makePaymentPressed(view: View) {

        // Copies the summary into an incoming-approval response, the shape the swipe sheet takes,
        // and fields the summary lacks are set to null. approvalId comes from
        // splitPaymentPersonId. hasPartialPayment is true only when part of the share was already
        // sent: participantAmountSent 25 gives signum 1 and true, while null or 0 gives false.
        val summary = this.args.splitPaymentSummaryResponse

        val approval = SplitPaymentIncomingApprovalResponse(
            splitPaymentId = summary.splitPaymentId,
            transactionAmount = summary.transactionAmount,
            participantAmount = summary.participantAmount,
            transactionAmountSent = summary.transactionAmountSent,
            participantAmountSent = summary.participantAmountSent,
            transactionCurrency = summary.transactionCurrency,
            ownerPersonName = summary.splitPaymentOwnerPersonName,
            ownerPersonId = summary.splitPaymentOwnerPersonId,
            approvalId = summary.splitPaymentPersonId,
            hasPartialPayment = (summary.participantAmountSent ?: BigDecimal.ZERO).signum() > 0,
            endDate = null, startDate = null, isTransactionDone = null, splitPaymentInsertDate = null,
            splitPaymentInsertTime = null, infoText = null, readAt = null, notificationGuid = null
        )

        // Any sheet already held in the field is dismissed before the field is replaced, so a
        // repeated tap does not leave an earlier sheet showing without a reference.
        swipeModalController?.dismiss()
        swipeModalController = WalletActionApprovalSwipeController(NotificationIncomingSplitSection(approval))
        swipeModalController?.let { showFragment(it) }
    }

    /**
     * Asks the user to confirm hiding this split payment, showing the amount of the share already
     * sent, then sends the acceptance request for this person.
     */
    fun noLongerShowPressed(view: View) {

        // The person id is required. If the summary has none, the !! throws before any dialog
        // appears.
        val splitPaymentUserId = this.args.splitPaymentSummaryResponse.splitPaymentPersonId!!

        // The confirmation text shows the amount of this share already sent, formatted in the
        // transaction currency. When the summary has no sent amount, it shows zero.
        val requestedAmount = this.args.splitPaymentSummaryResponse.participantAmountSent ?: BigDecimal.ZERO
        val currency = this.args.splitPaymentSummaryResponse.transactionCurrency
        val currencyType = currency
        val requestedMoney = Money(requestedAmount, currencyType)

        // On confirm, the overlay is dismissed and delayed progress is shown before the request
        // goes out with this controller as delegate. The response then arrives in onRequestSuccess
        // or handleRequestError, and each of them hides the progress. Cancelling sends nothing.
        showConfirmMessage(
            titleKey = "areYouSureNoLongerShowSplitPaymentHeader",
            messageKey = "areYouSureNoLongerShowSplitPaymentMessage".fillPlaceholder1(
                requestedMoney.formatDisplay()
            ),
            positiveButtonTitleKey = "splitPaymentNoLongerShowApproveButton",
            positiveAction = {

                this.dismissCurrentOverlay()
                this.showProgressDelayed()

                val request = HandleAcceptanceOfSplitPaymentRequest(
                    approvalId = splitPaymentUserId,
                    shareRejectType = ShareRejectType.IRRELEVANT.value
                )

                ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT.execute(this, request).call()

            },
            negativeButtonTitleKey = "splitPaymentNoLongerShowCancelButton"
        )
    }

    /**
     * Asks the user to confirm leaving the split payment, then sends the acceptance request for
     * this person.
     */
    fun rejectPaymentPressed(view: View) {

        // As in noLongerShowPressed, a null person id throws before the dialog is shown.
        val splitPaymentUserId = this.args.splitPaymentSummaryResponse.splitPaymentPersonId!!

        // The message has no amount placeholder. The confirmed action sends the same acceptance
        // request, with the same reject type, as noLongerShowPressed, so success and failure take
        // the same paths.
        showConfirmMessage(
            titleKey = "areYouSureLeaveSplitPaymentHeader",
            messageKey = "areYouSureLeaveSplitPaymentMessage",
            positiveButtonTitleKey = "splitPaymentLeaveApproveButton",
            positiveAction = {

                this.dismissCurrentOverlay()
                this.showProgressDelayed()

                val request = HandleAcceptanceOfSplitPaymentRequest(
                    approvalId = splitPaymentUserId,
                    shareRejectType = ShareRejectType.IRRELEVANT.value
                )

                ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT.execute(this, request).call()
            },
            negativeButtonTitleKey = "splitPaymentLeaveCancelButton"
        )
    }
}
