/*
 * Supplies default request callbacks that screens mix in. On failure they hide loading and fill in
 * a fallback error message, and they turn server-required events into navigation, dialogs or
 * upgrade flows. Most defaults act only when the implementer is also a HandlerInterface, whose
 * navController, loading and dialog helpers they use; otherwise they return without effect. Events
 * that need user action first get a CheckRequiredEventCallback that re-executes the original
 * request with this delegate as listener, so the retried call reports back through the same
 * callbacks.
 */
package com.cyvorix.model.service

import androidx.navigation.NavOptions
import callback.RequestCallback
import app.contacts.ResourceHelper
import app.exceptions.DetailedErrorResponse
import app.exceptions.SimpleErrorResponse
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.message.dismissTopMessageDialog
import com.cyvorix.controller.dialog.message.showForceUpdateMessage
import com.cyvorix.controller.dialog.message.showMessageWithAction
import com.cyvorix.controller.dialog.message.showUpgradeMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.NotifyPersonToKycUpgradeRequest
import com.cyvorix.fups.core.model.dto.PersonId
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.handler.base.HandlerInterface

interface CyvorixServiceDelegate: RequestCallback {

    /**
     * Offers to notify the person behind personId about a KYC upgrade, or to go to the dashboard
     * instead. It is reached from the KYC_TO_CUSTOMER event with an id read from the response
     * headers.
     */
    fun showKycLevelToWarning(personId:Long) {

        if (this !is HandlerInterface)
            return

        val textSize14 = ResourceHelper.getDimension(R.dimen.textSize16)

        this.showResultScreen(
            titleKey = "kycLevelToWarningTitle",
            messageKey = "kycLevelWarningToFirstDesc",
            positiveButtonTitleKey = "kycLevelWarningToPrimaryButton",
            positiveButtonAction = {
                this.notifyPersonToKycUpgrade(personId)
        },
            negativeButtonTitleKey = "kycLevelWarningToSecondButton",
            negativeButtonAction = this::navigateToDashboard,
            extraMessageKey = "kycLevelWarningToSecondDesc",
            extraMessageTextSize = textSize14,
            imageResource = R.drawable.ic_validation_warning
        )

    }


    /**
     * Sends the notify request with a one-off anonymous delegate whose only override shows a
     * success screen. That object is not itself a HandlerInterface, so its inherited failure path
     * neither hides loading nor logs the error.
     */
    fun notifyPersonToKycUpgrade(personId:Long) {

        object: CyvorixServiceDelegate {
            override fun <T> handleSuccess(
                response: T,
                method: RequestSender,
                request: BaseRequest,
                headers: Map<String, Any>
            ) {
                // this@CyvorixServiceDelegate is the enclosing delegate, not the anonymous
                // listener, so the check and the result screen use the screen that made the
                // request.
                if (this@CyvorixServiceDelegate !is HandlerInterface)
                    return

                this@CyvorixServiceDelegate.showResultScreen(
                    titleKey = "kycLevelNotifySuccessHeader",
                    messageKey = "kycLevelNotifySuccessDesc"
                )

            }

        }.let {
            ServiceFactory.Crm.NOTIFY_PERSON_TO_KYC_UPGRADE.execute(
                listener = it,
                request = NotifyPersonToKycUpgradeRequest(PersonId(personId))
            )
        }.call()

    }


    /**
     * handleSuccess and handleRequestError under the names some handlers override; a call lands
     * in both pairs.
     */
    fun <T> onRequestSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {}

    /**
     * By default a success is ignored, because onRequestSuccess has an empty body.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) =
        onRequestSuccess(response, method, request, headers)

    fun onRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) =
        handleRequestError(exceptionInfo, method, request)

    /**
     * Loading is hidden before error handling runs, whether or not an implementer overrides
     * onRequestError.
     */
    override fun onFailure(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        dismissLoading()
        onRequestError(exceptionInfo, method, request)
    }

    override fun dismissLoading() {
        if (this !is HandlerInterface)
            return
        
        hideLoading()
    }

    /**
     * Loading is shown before branching, and no branch here hides it. The destination id is
     * captured before any navigation, so the retry callbacks can pop back to the screen that
     * raised the event.
     */
    override fun handleRequiredEvent(eventType: RequiredEventType, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {

        if (this !is HandlerInterface)
            return

        showLoading()

        val currentDestinationId = navController.currentDestination?.id

        when (eventType) {

            RequiredEventType.OBNORIA -> {

                val navDirections = NavigationActions.obnoriaAction(
                    object : CheckRequiredEventCallback() {
                        override fun onEvent() {

                            // Return to the screen that raised the event, then retry the request
                            currentDestinationId?.let {
                                // inclusive = false leaves the raising screen on top rather than
                                // removing it. If no destination was current, the pop is skipped
                                // and only the retry runs.
                                navController.popBackStack(it, false)
                            }

                            method.execute(this@CyvorixServiceDelegate, request).call()

                        }
                    }
                )

                navController.navigate(navDirections)

            }

            RequiredEventType.PASSWORD_CHANGE -> {

                this.showMessageWithAction(
                    titleTextKey = "InformationAlertTitle",
                    contentKey = "TimeToChangePassword",
                    passButtonClick = {
                        mainActivity.dismissTopMessageDialog()

                        NavigationActions.passwordAction(PageAction.CHANGE_PASSWORD_EVENT).apply {
                            // The dialog is dismissed before navigating. popUpTo main_navigation
                            // with inclusive true removes that whole graph from the back stack, so
                            // Back cannot return to it.
                            navController.navigate(this, NavOptions.Builder().setPopUpTo(R.id.main_navigation, true).build())
                        }
                    }
                )
            }

            RequiredEventType.KYC_FROM_CUSTOMER -> {
                showKycLevelFromWarning()
            }

            RequiredEventType.KYC_TO_CUSTOMER -> {
                (headers["KycToCustomerRequiredKey"] as? String)?.toLongOrNull()?.let {
                    showKycLevelToWarning(it)
                }
            }

            RequiredEventType.LEGAL_ADDRESS -> {

                // Same flow as OBNORIA: pop back to the captured screen, then resend the request.
                val navDirections = NavigationActions.legalAddressAction(
                    object: CheckRequiredEventCallback() {
                        override fun onEvent() {

                            currentDestinationId?.let {
                                navController.popBackStack(it, false)
                            }

                            method.execute(this@CyvorixServiceDelegate, request).call()

                        }
                    }
                )

                navController.navigate(navDirections)
            }

            RequiredEventType.MISSING_INFORMATION -> {

                // The header under MISSING_INFORMATION.value is cast with as String, so it must be
                // present and a String, or the cast throws. Unlike the other retry callbacks, this
                // one resends without popping the back stack.
                this.startUpgradeOperation(UpgradeOperationType.UNDEFINED, uiOperationType = headers.get(RequiredEventType.MISSING_INFORMATION.value) as String, listener = object :
                    CheckRequiredEventCallback() {
                    override fun onEvent() {
                        method.execute(this@CyvorixServiceDelegate, request).call()
                    }
                } )

            }

            RequiredEventType.FORCED_UPGRADE_APP -> {
                // Forced and optional upgrades differ only in the dialog helper and the message
                // key; both buttons call updateApp.
                showForceUpdateMessage(
                    message = "ForceUpdateErrorMessage",
                    buttonTextKey =  "updateNow",
                    updateButtonClick = this::updateApp
                )
            }

            RequiredEventType.UPGRADE_APP -> {

                this.showUpgradeMessage(
                    message = "UpdateRequiredMessage",
                    buttonTextKey =  "updateNow",
                    updateButtonClick = this::updateApp
                )
            }

        }

    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {

        // The fallback is set before logging, so the log line shows GeneralErrorMessage rather
        // than null when no message came back. Logging is skipped for DetailedErrorResponse, and
        // also when this is not a HandlerInterface.
        exceptionInfo.errorMessage = exceptionInfo.errorMessage ?: "GeneralErrorMessage"

        if (this is HandlerInterface && exceptionInfo !is DetailedErrorResponse) {
            logger4.error("$method -> (${exceptionInfo.code}) ${exceptionInfo.errorMessage}")
        }

        (exceptionInfo as? SimpleErrorResponse)?.apply {
            errorMessage = "GeneralErrorMessage"
        }

    }

    /**
     * The default refresh does not reload the current screen; it navigates to profile settings.
     */
    override fun refreshScreen() {

        if (this !is HandlerInterface)
            return

        this.navigateToProfileSettings()

    }

    /**
     * Empty defaults for implementers to override.
     */
    fun onCancel() {}

    fun onRetry() {}

    /**
     * Mirrors showKycLevelToWarning. Its positive action goes home first and then opens
     * onboarding, in that order.
     */
    fun showKycLevelFromWarning() {

        if (this !is HandlerInterface)
            return

        val textSize14 = ResourceHelper.getDimension(R.dimen.textSize16)

        this.showResultScreen(
            titleKey = "kycLevelFromWarningTitle",
            messageKey = "kycLevelWarningFromFirstDesc",
            positiveButtonTitleKey = "kycLevelWarningFromPrimaryButton",
            positiveButtonAction = {
                this.navigateToHome()
                this.navigateToOnboarding()
            },
            negativeButtonTitleKey = "kycLevelWarningFromSecondButton",
            negativeButtonAction = this::navigateToDashboard,
            extraMessageKey = "kycLevelWarningFromSecondDesc",
            extraMessageTextSize = textSize14,
            imageResource = R.drawable.ic_validation_warning
        )

    }

}
