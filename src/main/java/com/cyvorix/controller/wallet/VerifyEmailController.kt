package com.cyvorix.controller.wallet

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.navArgs
import java.lang.ref.WeakReference
import app.contacts.ResourceHelper
import app.dateutil.getLastOtpExpirySeconds
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import app.wallet.VerifyEmailControllerArgs
import app.wallet.VerifyEmailDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.user.SavePersonEmailRequest
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Collects an e-mail address and saves it through SAVE_EMAIL. On success it moves to the OTP
 * screen with the address, the incoming wallet transaction and the OTP expiry.
 */
class VerifyEmailController : BaseDynamicController(), CyvorixServiceDelegate {

    val args: VerifyEmailControllerArgs by navArgs()

    //Whether the entered e-mail has a valid format
    private var emailValid = false

    //The e-mail field that already has the validation watcher attached
    private var watchedEmailInput: WeakReference<FupsInputText>? = null

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("defineEMailHeader", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        /*
        * Add the header subtitle and message
        * */
        this.addTitleSection("financialDisputeDefineEmailTitle")
        //Add the image view header
        appendItem(
            CircleImageViewSection(
                ResourceHelper.getString(R.string.font_icon_message),
                backgroundColor = ResourceHelper.getColor(R.color.white),
                iconTextSize = ResourceHelper.getDimension(R.dimen.textSize22),
                strokeWidth = 3,
                strokeColor = ResourceHelper.getColor(R.color.white)
            )
        )
        //Add an empty space
        appendItem(
            EmptySection(20)
        )
        // inputEditTextId 0 is the id that submitPressed and onServiceSuccess look up with
        // findDtoAt(0).
        appendItemQuietly(
            EditTextSection(
                titleKey = "defineYourEMailAddress",
                onFocusChange = ::onEmailInputFocusChange,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                maxLength = 60,
                itemIndex = 0
            )
        )
        //Add an empty space
        appendItem(
            EmptySection(20)
        )
        //Add the submit button
        appendItem(
            ContinueSecondaryButton(::submitPressed, false, itemIndex = 1)
        )
    }

    /**
     * Id 1 is the continue button; if it is not found, the call does nothing.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        val submitSection = findDtoAt(1) as? ButtonSection
        submitSection?.enabled = enabled
    }

    /**
     * Validation only starts after the field first loses focus. Until then emailValid stays false,
     * and submit shows the error instead of sending.
     */
    fun onEmailInputFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Assumes the focus view is a FupsInputText; any other view makes the cast throw.
            val inputEditTextView = view as FupsInputText
            //Validate the input editText
            val textWatcher = object : TextWatcher {
                /**
                 * This method is called to notify you that, within [s],
                 * the [count] characters beginning at [start]
                 * have just replaced old text that had length [before].
                 * It is an error to attempt to make changes to [s] from
                 * this callback.
                 */
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                /**
                 * This method is called to notify you that, within [s],
                 * the [count] characters beginning at [start]
                 * are about to be replaced by new text with length [after].
                 * It is an error to attempt to make changes to [s] from
                 * this callback.
                 */
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                /**
                 * This method is called to notify you that, somewhere within
                 * `s`, the text has been changed.
                 * It is legitimate to make further changes to `s` from
                 * this callback, but be careful not to get yourself into an infinite
                 * loop, because any changes you make will cause this method to be
                 * called again recursively.
                 * (You are not told where the change took place because other
                 * afterTextChanged() methods may already have made other changes
                 * and invalidated the offsets.  But if you need to know here,
                 * you can use [Spannable.setSpan] in [.onTextChanged]
                 * to mark your place and then look up from here where the span
                 * ended up.
                 */
                override fun afterTextChanged(s: Editable?) {
                    // The flag and the submit button are updated together on every text change, so
                    // the enabled state matches the last validation.
                    emailValid = CommonUtils.isValidEmail(inputEditTextView.inputText)
                    setSubmitEnabled(emailValid)
                }
            }
            if (watchedEmailInput?.get() !== inputEditTextView) {
                inputEditTextView.addTextWatcher(textWatcher)
                watchedEmailInput = WeakReference(inputEditTextView)
            }
            emailValid = CommonUtils.isValidEmail(inputEditTextView.inputText)
            setSubmitEnabled(emailValid)
        }
    }

    fun submitPressed(v: View?) {
        val dto = findDtoAt(0)
        // Returns silently if id 0 is not the e-mail section.
        if (dto !is EditTextSection) {
            return
        }
        if (emailValid) {
            resetView()
            val request = SavePersonEmailRequest(dto.text)
            // This controller is the delegate, so the reply arrives in onServiceSuccess or
            // onServiceError.
            val saveEmailRequest = ServiceFactory.Security.SAVE_EMAIL.execute(this, request)
            saveEmailRequest.call()
        } else {
            dto.hint = "emptyEmailErrorMessage"
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Only the SAVE_EMAIL reply is handled; other successful calls are ignored here.
        if (method == ServiceFactory.Security.SAVE_EMAIL) {
            //Close the screen
            onScreenClosed()
            //Get the lastOtpExpirySec from header response
            val lastOtpExpirySec: Int = headers.getLastOtpExpirySeconds()

            // The address is read from the field again, not from the request that was sent.
            val emailTextURl = (findDtoAt(0) as EditTextSection).text

            // The expiry read from the response headers is handed on in seconds.
            val action = VerifyEmailDirections.actionVerifyEmailToPinVerification(
                emailTextURl,
                args.walletTransactionResponse,
                lastOtpExpirySec
            )
            navController.navigate(action)
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call runs the CyvorixServiceDelegate default before the screen is
        // closed and the message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        //Close the screen
        onScreenClosed()
        //Show the exception message
        showExceptionMessage(exceptionInfo)
    }
}
