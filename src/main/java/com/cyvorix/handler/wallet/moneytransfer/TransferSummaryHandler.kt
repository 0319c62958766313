/*
 * Runs the last step of a wallet money transfer. Each send button casts the navigation argument's
 * transfer request to the type it expects, clears the back stack and sends the request through one
 * wallet service, with this handler as the delegate. handleSuccess branches on which service
 * answered, formats the amount into formattedAmount and logs analytics. It then either passes the
 * result to the caller's completion listener or shows a result screen. An EFT reply can first ask
 * the user to approve a postponed transfer, which resends the same request as an order; after a QR
 * transfer, a recipient missing from ContactCache can be offered a permission-gated contact form.
 */
package com.cyvorix.handler.wallet.moneytransfer

import android.view.View
import app.callbacks.ActionCallbacks
import app.contacts.PermissionHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.toInternationalPhoneNumber
import com.cyvorix.controller.chat.newcontact.CreateContactController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.wallet.moneytransfer.TransferSummaryController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.register.PhoneNumberRequest
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyResponse
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferCardRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferIbanRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferIbanResponse
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferInternalRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferPersonRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferToPersonResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import nav.result.ResultControllerDirections
import transfer.navigation.TransferSummaryControllerArgs

/**
 * The controller supplies every navigation argument through navArgs, and it is also the component
 * handed to PermissionHelper when write-contacts access is requested.
 */
class TransferSummaryHandler(private val controller: TransferSummaryController) : BaseHandler(), CyvorixServiceDelegate, ActionCallbacks
{
    // Stays empty until handleSuccess sets it for the service that answered; showQrTransferResult
    // and onSuccess only read it, so if they run before any success their message carries an empty
    // amount.
    private var formattedAmount: String = ""

    // This override and the five below only forward to BaseHandler and add no behaviour of their
    // own.
    override fun refreshScreen()
    {
        super.refreshScreen()
    }

    override fun dismissLoading()
    {
        super.dismissLoading()
    }

    override fun handleRequiredEvent(type: RequiredEventType, service: RequestSender, request: BaseRequest, headers: Map<String, Any>)
    {
        super.handleRequiredEvent(type, service, request, headers)
    }

    override fun notifyPersonToKycUpgrade(personId: Long)
    {
        super.notifyPersonToKycUpgrade(personId)
    }

    override fun showKycLevelFromWarning()
    {
        super.showKycLevelFromWarning()
    }

    override fun showKycLevelToWarning(personId: Long)
    {
        super.showKycLevelToWarning(personId)
    }

    // Closes the current overlay first, then shows the QR success message; an empty name is used
    // when navArgs has no person.
    fun showQrTransferResult(view: View)
    {
        dismissCurrentOverlay()
        val personName = navArgs.person?.fullName ?: ""
        showResultScreen(
            titleKey = "transferedSuccesfullyHeader",
            messageKey = "MoneyTransferToQrMessage".fillPlaceholder2(personName, formattedAmount))
    }

    fun askForMoneyButtonPressed(view: View)
    {
        // Every send button clears the back stack before sending and passes this handler as the
        // delegate, so the reply comes back through handleSuccess or handleRequestError.
        clearBackStack()

        // The hard cast requires the summary to have been opened with an AskForMoneyRequest; any
        // other request type throws ClassCastException here.
        val request = navArgs.transferRequest as AskForMoneyRequest
        ServiceFactory.Wallet.ASK_FOR_MONEY.execute(this, request).call()
    }

    fun cardTransferButtonPressed(view: View)
    {
        clearBackStack()

        val request = navArgs.transferRequest as MoneyTransferCardRequest
        // Card and person transfers share the REMITTANCE service; handleSuccess tells them apart
        // by the request type.
        ServiceFactory.Wallet.REMITTANCE.execute(this, request).call()
    }

    // Shows the same QR success text as showQrTransferResult but leaves any open overlay in place.
    override fun onSuccess()
    {
        val personName = navArgs.person?.fullName ?: ""
        showResultScreen(
            titleKey = "transferedSuccesfullyHeader",
            messageKey = "MoneyTransferToQrMessage".fillPlaceholder2(personName, formattedAmount))
    }

    fun ibanTransferButtonPressed(view: View)
    {
        clearBackStack()

        val request = navArgs.transferRequest as MoneyTransferIbanRequest
        // createAsOrder is sent as the caller left it; only the postponement approval below sets
        // it to true.
        ServiceFactory.Wallet.EFT.execute(this, request).call()
    }

    fun personTransferButtonPressed(view: View)
    {
        clearBackStack()

        val request = navArgs.transferRequest as MoneyTransferPersonRequest
        ServiceFactory.Wallet.REMITTANCE.execute(this, request).call()
    }

    fun internalTransferButtonPressed(view: View)
    {
        clearBackStack()

        val request = navArgs.transferRequest as MoneyTransferInternalRequest
        ServiceFactory.Wallet.VIREMENT.execute(this, request).call()
    }

    fun addNewContact()
    {
        val request = navArgs.transferRequest as MoneyTransferPersonRequest
        // A plus sign is put in front of toPhone before conversion, and the form is prefilled with
        // localNumber followed by trailingDigits. The cast requires a MoneyTransferPersonRequest.
        val localizedPhoneNumberRequest = PhoneNumberRequest(("+" + request.toPhone).toInternationalPhoneNumber())
        val phoneNumber = localizedPhoneNumberRequest.localNumber + localizedPhoneNumberRequest.trailingDigits
        // Any swipe modal still open is dismissed before the reference is replaced by the new
        // contact form.
        swipeModalController?.dismiss()
        swipeModalController = CreateContactController(listener = this, phoneNumber = phoneNumber)
        swipeModalController?.let { showFragment(it) }
    }

    fun addNewContactButtonAction(view: View)
    {
        dismissCurrentOverlay()

        // The contact form opens only when requestWriteContacts returns true; on false nothing
        // further happens in this method.
        if (PermissionHelper.requestWriteContacts(controller)) {
            addNewContact()
        }
    }

    private fun eftApproveDialogApproveButtonPressed(view: View)
    {
        clearBackStack()

        val request = navArgs.transferRequest as MoneyTransferIbanRequest
        // The flag is set on the same request object that navArgs holds, so when this second EFT
        // call succeeds, handleSuccess sees createAsOrder == true and shows the order result
        // screen.
        request.createAsOrder = true
        ServiceFactory.Wallet.EFT.execute(this, request).call()
    }

    private fun okButtonPressed(view: View)
    {
        // Used as the Ok action of the person result screen and when the QR recipient is already a
        // known contact.
        navigateToHome()
    }

    private fun qrTransferredSuccessfully(view: View)
    {
        val person = navArgs.person
        val phoneNumber = person?.fullPhoneNumber ?: ""
        // A null result means the recipient is not in the contact cache, so the user is asked to
        // add them: Yes runs the permission-gated contact form, No closes the dialog and goes
        // home.
        val phoneContact = ContactCache.getInstance().findPhoneContact(phoneNumber)

        if (phoneContact == null) {
            showConfirmMessage(
                titleKey = "InformationAlertTitle",
                messageKey = "addPersonToGuideNowQuestion",
                positiveButtonTitleKey = "Yes",
                positiveAction = { addNewContactButtonAction(it) },
                negativeButtonTitleKey = "No",
                negativeAction = {
                    dismissCurrentOverlay()
                    navigateToHome()
                })
        } else {
            okButtonPressed(view)
        }
    }

    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>)
    {
        // Loading is hidden before branching, so a service that matches no branch below only ends
        // the loading state.
        hideLoading()

        if (method == ServiceFactory.Wallet.REMITTANCE) {
            val moneyTransferToPersonResponse = response as? MoneyTransferToPersonResponse
            val moneyTransferPersonRequest = navArgs.transferRequest as? MoneyTransferPersonRequest
            val moneyTransferCardRequest = navArgs.transferRequest as? MoneyTransferCardRequest
            // The amount comes from the person request if there is one, then from the card
            // request, else it is empty. For example, a card request goes Money(transactionAmount,
            // wallet currency).formatDisplay().
            formattedAmount = moneyTransferPersonRequest?.let {
                Money(it.transactionAmount, navArgs.currentWallet.currency).formatDisplay()
            } ?: moneyTransferCardRequest?.let {
                Money(it.transactionAmount, navArgs.currentWallet.currency).formatDisplay()
            } ?: ""

            // The caller's listener takes a person transfer result if there is one; otherwise the result screen is shown
            moneyTransferPersonRequest?.let { personRequest ->
                navArgs.completionListener?.transferToPerson(
                    moneyTransferToPersonResponse?.transactionUniqueIdFrom ?: 0, personRequest
                )
            } ?: if (navArgs.isComingFromQrCode) {
                // Reached when there is no person request or no completion listener, because the
                // let then yields null and the elvis falls through; a card transfer started from a
                // QR code lands here. When the listener does take the result, the transaction id
                // is 0 if the response is not a MoneyTransferToPersonResponse.
                logEventToAnalytics(AnalyticsEvent.SendMoneyToQRCodeSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.SendMoneySuccess)
                val personName = navArgs.person?.fullName ?: ""
                // Ok goes through qrTransferredSuccessfully to check whether the recipient is a
                // known contact, while the extra button opens order creation.
                showResultScreen(
                    titleKey = "transferedSuccesfullyHeader",
                    messageKey = "MoneyTransferToQrMessage".fillPlaceholder2(personName, formattedAmount),
                    positiveButtonTitleKey = "Ok",
                    positiveButtonAction = {
                        qrTransferredSuccessfully(it)
                    },
                    extraButtonTitleKey = "transferedSuccesfullyCreateOrderButton",
                    extraButtonAction = { createOrderButtonPressed(it) })
            } else {
                // Non-QR remittance uses the person message key, and Ok goes straight home instead
                // of through the contact check.
                logEventToAnalytics(AnalyticsEvent.SendMoneyToMyContactsSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.SendMoneySuccess)
                val personName = navArgs.person?.fullName ?: ""
                showResultScreen(
                    titleKey = "transferedSuccesfullyHeader",
                    messageKey = "moneyTransferToPersonMessage".fillPlaceholder2(personName, formattedAmount),
                    positiveButtonAction = {
                        okButtonPressed(it)
                    },
                    extraButtonTitleKey = "transferedSuccesfullyCreateOrderButton",
                    extraButtonAction = { createOrderButtonPressed(it) })
            }
        } else if (method == ServiceFactory.Wallet.VIREMENT) {
            logEventToAnalytics(AnalyticsEvent.SendMoneyToMyOwnAccountSuccess)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.SendMoneySuccess)

            // Internal transfers require a MoneyTransferInternalRequest; the message uses the
            // receiver wallet's name, or an empty one when navArgs has no receiver wallet.
            val request = navArgs.transferRequest as MoneyTransferInternalRequest
            formattedAmount = Money(request.transactionAmount, navArgs.currentWallet.currency).formatDisplay()
            val receiverWalletName = navArgs.receiverWallet?.name ?: ""
            showResultScreen(
                titleKey = "transferedSuccesfullyHeader",
                messageKey = "MoneyTransferToWalletMessage".fillPlaceholder2(receiverWalletName, formattedAmount),
                positiveButtonAction = {
                    okButtonPressed(it)

                },
                extraButtonTitleKey = "transferedSuccesfullyCreateOrderButton",
                extraButtonAction = { createOrderButtonPressed(it) })
        } else if (method == ServiceFactory.Wallet.EFT) {
            // A reply of any other type is logged and dropped: loading is already hidden, but no
            // screen or dialog follows.
            if (response !is MoneyTransferIbanResponse) {
                logger4.error("$method response is not expected type")
                return
            }
            // Only an explicit true counts, so null behaves like false. Approve resends the
            // request as an order; the cancel button is given no action here.
            if (response.eftCanBePostponed == true) {
                showConfirmMessage(
                    titleKey = "eftApproveDialogHeader",
                    messageKey = "eftApproveDialogMessage".fillPlaceholder1(response.formattedBusinessDate),
                    positiveButtonTitleKey = "eftApproveDialogApproveButton",
                    positiveAction = { eftApproveDialogApproveButtonPressed(it) },
                    negativeButtonTitleKey = "eftApproveDialogCancelButton")
            } else {
                // Any open overlay, such as the postponement dialog, is closed before the result
                // is shown.
                dismissCurrentOverlay()

                logEventToAnalytics(AnalyticsEvent.SendMoneyToIBANSuccess)
                logEventToAdjustAnalytics(AnalyticsEventForAdjust.SendMoneySuccess)

                val request = navArgs.transferRequest as MoneyTransferIbanRequest
                formattedAmount = Money(request.transactionAmount, navArgs.currentWallet.currency).formatDisplay()
                // Order results get a header and message only, with no button actions supplied,
                // unlike the immediate-transfer screen below.
                if (request.createAsOrder == true) {
                    showResultScreen(
                        titleKey = "transferOrderSuccessfullyHeader",
                        messageKey = "MoneyTransferOrderToIbanMessage".fillPlaceholder2(request.toName, formattedAmount)
                    )
                } else {
                    // Ok leads to the dashboard. The order button appears only when suggestSave is
                    // true; otherwise the title is empty and the action null.
                    showResultScreen(
                        titleKey = "transferedSuccesfullyHeader",
                        messageKey = "MoneyTransferToIbanMessage".fillPlaceholder2(request.toName, formattedAmount),
                        positiveButtonAction = {
                            navigateToDashboard(it)

                        },
                        extraButtonTitleKey = if (response.suggestSave == true) "transferedSuccesfullyCreateOrderButton" else "",
                        extraButtonAction = if (response.suggestSave == true) {
                            { createOrderButtonPressed(it) }
                        } else null)
                }
            }
        } else if (method == ServiceFactory.Wallet.ASK_FOR_MONEY) {
            logEventToAnalytics(AnalyticsEvent.SendMoneyToMyContactsSuccess)
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.SendMoneySuccess)

            val request = navArgs.transferRequest as AskForMoneyRequest
            val askForMoneyResponse = response as? AskForMoneyResponse
            val reference = askForMoneyResponse?.reference

            // Ask-for-money uses askingAmount rather than transactionAmount, still formatted in
            // the current wallet's currency.
            formattedAmount = Money(request.askingAmount, navArgs.currentWallet.currency).formatDisplay()
            // Without a listener the result screen is shown; with one, the listener gets the
            // reference, which is empty when the response is not an AskForMoneyResponse or has no
            // reference.
            if (navArgs.completionListener == null) {
                showResultScreen(
                    titleKey = "AskForMoneySuccessfullyHeader",
                    messageKey = "AskForMoneySuccessMessage".fillPlaceholder2(navArgs.person?.fullName ?: "", formattedAmount),
                    positiveButtonAction = { v ->
                        navigateToDashboard(v)
                    })
            } else {
                navArgs.completionListener?.askForMoney(reference ?: "", request)
            }
        }
    }

    // The contact form reports a saved contact through onCancel.
    override fun onCancel()
    {
        logger4.debug("TransferSummaryHandler onCancel() contact added")
        // Continue leads to the dashboard, not back to the result screen.
        showSuccessMessage(
            titleKey = "Congratulations",
            messageKey = "addedNewPersonSuccessfullyMessage",
            positiveButtonTitleKey = "Continue",
            positiveAction = { navigateToDashboard(it) })
    }

    // Shows fixed title and message keys for denied contact access and takes no other action.
    fun showPermissionDenied(view: View) = showInfoMessage("unableAccessContactTitle", "unableAccessContactMessage")

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest)
    {
        // The base handling runs first, then loading is hidden and the exception details are shown
        // to the user.
        super.handleRequestError(exceptionInfo, method, request)

        hideLoading()

        showExceptionMessage(exception = exceptionInfo)
    }

    private fun createOrderButtonPressed(view: View)
    {
        // An IBAN request maps to EXTERNAL_TRANSFER and an internal request to
        // INTERNAL_TRANSFER_WALLETS; every other type, including person, card and ask-for-money
        // requests, falls to INTERNAL_TRANSFER_MEMBERS.
        val type = when (controller.navArgs.transferRequest) {
            is MoneyTransferIbanRequest -> OrderType.EXTERNAL_TRANSFER
            is MoneyTransferInternalRequest -> OrderType.INTERNAL_TRANSFER_WALLETS
            else -> OrderType.INTERNAL_TRANSFER_MEMBERS
        }
        // The IBAN and recipient name are passed only for IBAN requests and are null for every
        // other type.
        val directions =
            ResultControllerDirections.regularMoneyCreateTransfer(
                type,
                controller.navArgs.receiverWallet,
                controller.navArgs.person,
                (controller.navArgs.transferRequest as? MoneyTransferIbanRequest)?.toIban,
                (controller.navArgs.transferRequest as? MoneyTransferIbanRequest)?.toName)
        navController.navigate(directions)
    }

    // Read from the controller on each access rather than stored, so every method sees the
    // controller's current arguments.
    private val navArgs: TransferSummaryControllerArgs
        get() = controller.navArgs
}
