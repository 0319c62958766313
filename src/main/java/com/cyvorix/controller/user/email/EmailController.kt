/*
 * Screen for entering a new email address. onLazyLoad builds a mail icon, an info text, an input
 * prefilled with the session's current email and a Continue button that starts disabled. Each text
 * change enables the button only while validateFormat accepts the input. submitPressed checks the
 * input again, shows loading and sends SAVE_EMAIL with the entered text. On success it navigates
 * to the verification page with the email, the CHANGE_EMAIL type and an OTP expiry read from the
 * response headers. On error it hides both indicators and shows the exception message. The
 * itemIndex values 0 and 1 are how findDtoAt later finds the input and the button.
 */
package com.cyvorix.controller.user.email

import android.text.InputType
import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.validateEditTextFormat
import app.dateutil.validateFormat
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.user.SavePersonEmailRequest
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import fups.navigation.register.EmailControllerDirections

class EmailController: BaseDynamicController(),
    CyvorixServiceDelegate
{
    // Calls the CyvorixServiceDelegate implementation by name, then hides both progress and
    // loading so the screen is usable again before the message appears.
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideProgress()
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()

        addToolbarWithTitle(
            "defineEMailPageHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        val icon = ResourceHelper.getString(R.string.font_icon_mail)
        val padding = ShadowHelper.dpToPxByDensity(16)
        val iconColor = ResourceHelper.getColor(R.color.colorFupsWhiteIconText)
        val borderColor = ResourceHelper.getColor(R.color.colorFupsWhiteIconStroke)
        val surfaceColor = ResourceHelper.getColor(R.color.colorPrimaryIconBackground)

        appendItem(
            CircleImageViewSection(
                iconText = icon,
                iconTextColor = iconColor,
                strokeWidth = 3,
                strokeColor = borderColor,
                widthInDp = 100,
                heightInDp = 100,
                iconTextSize = 24f,
                backgroundColor = surfaceColor
            )
        )

        appendItem(EmptySection(20))

        appendItem(TextSection("defineEMailPageInfo", textAlignment = View.TEXT_ALIGNMENT_CENTER))

        appendItem(EmptySection(20))

        // This session value seeds the field. The button state is not updated from it here.
        val preFillText = UserSession.getInstance().personInfo.eMail

        appendItemQuietly(
            EditTextSection(
                value = preFillText,
                titleKey = "defineYourEMailAddress",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                maxLength = 60,
                onTextChange = ::onTextChange,
                itemIndex = 0
            )
        )

        appendItem(EmptySection(20))

        // false starts the button disabled. It is enabled only after onTextChange sees valid text,
        // even when the prefilled address is already valid. itemIndex 1 is the index that
        // setButtonEnabled reads.
        appendItem(ContinueButton(::submitPressed, false, itemIndex = 1))
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Only SAVE_EMAIL is handled. For any other method the success is ignored and loading is
        // left as it is.
        when(method) {
            ServiceFactory.Security.SAVE_EMAIL -> {
                hideLoading()

                // If the request is not a SavePersonEmailRequest, the method returns after hiding
                // loading and does not navigate.
                val saveEmailRequest  = request as? SavePersonEmailRequest ?: return

                // The expiry read from the headers becomes remainingTime for the verification
                // page's countdown.
                val expiry = headers.getLastOtpExpirySeconds()

                val action = EmailControllerDirections.newAction(
                    email = saveEmailRequest.email,
                    emailValidationPageType = EmailValidationPageType.CHANGE_EMAIL,
                    remainingTime = expiry
                )

                navController.navigate(action)
            }
        }
    }

    private fun setButtonEnabled(enable: Boolean) {
        // This is a hard cast, so it throws if the item at index 1 is not a ButtonSection.
        val buttonSection = findDtoAt(1) as ButtonSection
        buttonSection.enabled = enable
    }

    fun onTextChange(textView: View) {
        // This is a hard cast. The callback is expected to come only from the FupsInputText of the
        // input section.
        val inputText = textView as FupsInputText
        val validInput = inputText.validateFormat()

        setButtonEnabled(validInput)
    }

    fun submitPressed(view: View) {
        // A safe cast. If no EditTextSection is at index 0, the press does nothing.
        val editTextSection = findDtoAt(0) as? EditTextSection ?: return
        // The key names the error used for empty input. The request is sent only when validation
        // passes.
        val validInput = editTextSection.validateEditTextFormat("EmptyEmailErrorMessage")

        if (!validInput)
            return

        // Loading is shown before the call. handleSuccess or handleRequestError hides it again.
        showLoading()
        val emailRequest = SavePersonEmailRequest(editTextSection.text)
        ServiceFactory.Security.SAVE_EMAIL.execute(this, emailRequest).call()
    }
}
