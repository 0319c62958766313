/*
 * Validates a four-field identity form and, once it passes, sends the verification request. A
 * separate silent call fetches person details to prefill the form. Every response comes back
 * through one handleSuccess, which branches on the RequestSender that answered. Results are
 * written into UserSession.instance and the controller. Any failure, including one partway through
 * the success chain, goes to handleRequestError. That path reloads data, hides loading and shows
 * the error, and the caller's listener is never notified.
 */
package com.cyvorix.handler.user

import android.view.View
import app.dateutil.DateUtils
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.ObnoriaController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.GenericResponse
import com.cyvorix.fups.core.model.dto.crm.ObnoriaRequest
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.PersonDetailResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.util.Date

/**
 * Runs identity verification. A valid form sends VERIFY_OBNORIA. On success it then fetches missing
 * information and the authenticated user, in that order, before notifying the caller's callback.
 */
class ObnoriaHandler(private val controller: ObnoriaController) :
    BaseHandler(), CyvorixServiceDelegate {

    /**
     * Fetches person details silently; the answer lands in the GET_PERSON_DETAIL_INFORMATION
     * branch of handleSuccess, which stores it on the controller, calls populateFields and hides
     * loading.
     */
    fun loadPersonDetail() {
        clearBackStack()
        ServiceFactory.Crm
            .GET_PERSON_DETAIL_INFORMATION
            .executeSilently(this)
            .call()
    }


    /**
     * Common failure path for every request this handler sends, silent ones included, so a failed
     * follow-up call ends the flow here without reaching the listener.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call picks the delegate interface's implementation among the class's
        // supertypes.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        reloadData()
        hideLoading()

        showExceptionMessage(exception = exceptionInfo)
    }

    /**
     * Form fields are read by fixed positions 1 to 4 in the controller's list; if that order
     * changes, the casts throw ClassCastException.
     */
    fun onVerifyClicked(view: View) {
        val nameSection = controller.findDtoAt(1) as EditTextSection
        val lastNameSection = controller.findDtoAt(2) as EditTextSection
        val nationalIdSection = controller.findDtoAt(3) as EditTextSection
        val birthDateSection = controller.findDtoAt(4) as ClickableDateSection

        // Latest birth date that still meets the minimum age
        val minimumDate =
            DateUtils.addYears(DateUtils.startOfDay(Date()), -controller.minimumAge)


        // errorIndex keeps the first failing position in form order: the first check assigns it
        // and later ones use ?: so they fill it only while it is still null, yet every failing
        // field still gets its error text. Example: empty name and empty birth date set both
        // hints, and errorIndex stays 1.
        var errorIndex: Int? = null
        if (nameSection.text.trim().isEmpty()) {
            nameSection.hint = "NameFieldError"
            errorIndex = 1
        }
        if (lastNameSection.text.trim().isEmpty()) {
            lastNameSection.hint = "LastNameFieldError"
            errorIndex = errorIndex ?: 2
        }
        if (nationalIdSection.text.trim().isEmpty()) {
            nationalIdSection.hint = "TCKNFieldError"
            errorIndex = errorIndex ?: 3
        }
        // This check and the age check below cannot both fire, because the age check requires a
        // non-null date.
        if (birthDateSection.valueAsDate == null) {
            birthDateSection.displayText = "BirthDateFieldError"
            errorIndex = errorIndex ?: 4
        }

        // A birth date later than minimumDate is too young: one day after midnight minus
        // minimumAge years compares greater and fails, while exactly that midnight compares equal
        // and passes.
        if (birthDateSection.valueAsDate != null && birthDateSection.valueAsDate!!.compareTo(minimumDate) > 0) {
            birthDateSection.displayText =
                "BirthDateFieldMinAgeError"
            errorIndex = errorIndex ?: 4
        }

        // Scrolls to the first invalid field and returns before any request is sent.
        if (errorIndex != null) {
            controller.scrollToItem(errorIndex, true)
            return
        }

        clearBackStack()
        reloadData()

        // Text is trimmed just as during validation, and the birth date is sent as formattedValue
        // rather than as the Date.
        val request =
            ObnoriaRequest(nationalIdSection.text.trim(), nameSection.text.trim(), lastNameSection.text.trim(), birthDateSection.formattedValue)

        ServiceFactory.Crm
            .VERIFY_OBNORIA
            .execute(this, request)
            .call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Branches are matched by equality against the ServiceFactory constants, so each response
        // is routed by the sender that produced it.
        if (method == ServiceFactory.Crm.VERIFY_OBNORIA) {
            // Only "0000" continues the chain and keeps loading visible for the next calls; every
            // other code hides loading and ends with a dialog.
            when ((response as GenericResponse).responseCode) {
                "0000" -> {
                    logEventToAdjustAnalytics(AnalyticsEventForAdjust.TCKNVerify)

                    ServiceFactory.Crm
                        .GET_MISSING_INFORMATION_ALL
                        .executeSilently(this)
                        .call()
                }

                "0001" -> {
                    hideLoading()
                    showConfirmMessage(
                        titleKey = "IdentityVerificationFailDialogTitle",
                        messageKey = "IdentityVerificationWithNFCFailDialogDesc",
                    )
                }

                "0002" -> {
                    hideLoading()
                    // If no call center number is configured, the let block is skipped and no
                    // dialog is shown after loading is hidden.
                    CommonUtils.getLocalSettings().callCenterPhoneNumber?.let { callCenterNumber ->
                        showConfirmMessage(
                            titleKey = "IdentityVerificationFailDialogTitle",
                            messageKey = "IdentityVerificationWithNFCFailDialogCallCenterDesc",
                            positiveButtonTitleKey = "CallTheCallCenterDialogButton",
                            positiveAction = {
                                dismissCurrentOverlay()

                                dialPhoneNumber(callCenterNumber)
                            },
                            negativeButtonTitleKey = "cancel"
                        )
                    }
                }

                "0003" -> {
                    hideLoading()
                    showWarningMessage(
                        titleKey = "IdentityVerificationFailDialogAgeTitle",
                        messageKey = "IdentityVerificationFailDialogAgeDesc",
                        positiveButtonTitleKey = "ReturnToDashboardDialogButton",
                        positiveAction = {
                            dismissCurrentOverlay()
                            navigateToHome()
                        }
                    )
                }

                else -> {
                    // Any unlisted code gets the same dialog as "0001".
                    hideLoading()
                    showConfirmMessage(
                        titleKey = "IdentityVerificationFailDialogTitle",
                        messageKey = "IdentityVerificationWithNFCFailDialogDesc",
                    )
                }
            }
        } else if (method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {
            // Clearing before addAll replaces the session list rather than appending.
            // filterIsInstance drops elements of other types, and the List cast throws if the
            // response is not a list.
            UserSession.instance.missingInformation.clear()
            UserSession.instance.missingInformation.addAll((response as List<*>).filterIsInstance<MissingInformationResponse>())

            ServiceFactory.Security
                .GET_AUTHENTICATED_USER
                .executeSilently(this)
                .call()

        } else if (method == ServiceFactory.Security.GET_AUTHENTICATED_USER) {

            // A response of another type ends the chain silently, without updating the session or
            // notifying the listener.
            if (response !is AuthenticatedUserResponse) return

            UserSession.instance.updateUserInfo(response)
            // The listener runs only after the session holds the fresh user info.
            controller.args.listener.onEvent()

        } else if (method == ServiceFactory.Crm.GET_PERSON_DETAIL_INFORMATION) {
            controller.mPersonDetailInfo = response as PersonDetailResponse
            controller.populateFields()
            hideLoading()
        }
    }
}
