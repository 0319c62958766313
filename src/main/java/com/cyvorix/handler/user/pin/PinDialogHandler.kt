/*
 * Drives a PIN-entry dialog in which an on-screen keypad feeds digits into a PinView. Once six
 * characters are present, it sends an authentication request chosen by the controller's dialog
 * type. Both onBind paths must run before clicks work, because onClick relies on the stored
 * pinView and actionButtonBinding. Results return through onRequestSuccess and onRequestError.
 * Success stores the token in AppSession, dismisses the dialog and invokes the controller's
 * success callback, while failure clears the entered PIN and shows a message.
 */
package com.cyvorix.handler.user.pin

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.TextInputOtpBinding
import app.contacts.SecureTokenStore
import app.dateutil.fillPlaceholder1
import app.dateutil.hideKeyboard
import app.dateutil.stripHashes
import app.databinding.PinKeyboardBinding
import app.databinding.PinKeyboardPanelBinding
import app.masking.ValueCallback
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showMessageDialog
import com.cyvorix.controller.user.pin.PinDialogController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.HttpStatusCode
import com.cyvorix.fups.core.enums.PinDialogType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticateQRRequest
import com.cyvorix.fups.core.view.otp.PinView
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

class PinDialogHandler(private val controller: PinDialogController) : BaseHandler(),
    BindingListener,
    View.OnClickListener,
    ValueCallback,
    CyvorixServiceDelegate {

    /**
     * Set only by onBind for a TextInputOtpBinding and null until then, so key clicks and error
     * clearing do nothing before that bind.
     */
    private var pinView: PinView? = null
    /**
     * Kept so onClick can compare a clicked view's id with the OK button's id.
     */
    private var actionButtonBinding: PinKeyboardBinding? = null

    override fun <T> onRequestSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Both branches run the same steps, and AppSession receives the raw token from the
        // request, not the encrypted password. A request of any other type returns without
        // dismissing the dialog.
        if (method === ServiceFactory.Security.DEVICE_PAIR_QR_LOGIN) {
            if (request !is AuthenticateQRRequest) return
            AppSession.instance.setPassword(request.loggedInToken)
            controller.dismissDialog()
            controller.onSuccessAuth.invoke()
            showSnackbar()
        } else if (method === ServiceFactory.Security.AUTHENTICATE_FOR_QR) {
            if (request !is AuthenticateQRRequest) return
            AppSession.instance.setPassword(request.loggedInToken)
            controller.dismissDialog()
            controller.onSuccessAuth.invoke()
            showSnackbar()
        }
    }

    override fun onRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest,
    ) {
        super<CyvorixServiceDelegate>.onRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        // Clearing the PinView lets the user type a fresh PIN, and onValueChanged acts again only
        // when the length reaches six.
        pinView?.text?.clear()
        // This is true for DEVICE_PAIR_QR_LOGIN and AUTHENTICATE_FOR_QR. Errors from every other
        // method skip to the generic exception message.
        if (method === ServiceFactory.Security.DEVICE_PAIR_QR_LOGIN || method === ServiceFactory.Security.AUTHENTICATE_FOR_QR) {
            // A request of another type ends here with no message shown.
            if (request !is AuthenticateQRRequest) return
            // On Unauthorized for either QR method, only the message dialog is shown, and the
            // generic exception message below is skipped. For a biometric attempt, the stored
            // password and biometric token are also cleared.
            if (exceptionInfo.code == HttpStatusCode.Unauthorized.code) {
                val message = "LoginWrongUserInfoErrorMessage".fillPlaceholder1(
                    "DidYouForget".stripHashes()
                )
                showMessageDialog(message = message)
                if (request.isBiometricLogin) {
                    AppSession.instance.setPassword("")
                    SecureTokenStore.shared.clearBiometricToken()
                }
                return
            }
        }
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    // Authenticates once the full six-digit PIN has been entered
    override fun onValueChanged(value: String) {
        // For example, "12345" does nothing, while "123456" calls authenticateWithToken with
        // biometric left false.
        if (value.length != 6) return
        authenticateWithToken(value)
    }

    override fun onBind(binding: ViewDataBinding) {
        if (binding is TextInputOtpBinding) {
            // Focus is taken and the soft keyboard hidden, so input comes from the on-screen
            // keypad.
            binding.pinView.requestFocus()
            binding.pinView.hideKeyboard()
            pinView = binding.pinView

        } else if (binding is PinKeyboardPanelBinding) {
            actionButtonBinding = binding.keyboardBinding
            // All keys share this one listener, and onClick tells them apart by tag and id.
            binding.keyboardBinding.clearButton.setOnClickListener(this)
            binding.keyboardBinding.key5Button.setOnClickListener(this)
            binding.keyboardBinding.key0Button.setOnClickListener(this)
            binding.keyboardBinding.key9Button.setOnClickListener(this)
            binding.keyboardBinding.key3Button.setOnClickListener(this)
            binding.keyboardBinding.key2Button.setOnClickListener(this)
            binding.keyboardBinding.key8Button.setOnClickListener(this)
            binding.keyboardBinding.key7Button.setOnClickListener(this)
            binding.keyboardBinding.key1Button.setOnClickListener(this)
            binding.keyboardBinding.key4Button.setOnClickListener(this)
            binding.keyboardBinding.okButton.setOnClickListener(this)

            binding.keyboardBinding.footerLayout.visibility = View.INVISIBLE
            binding.keyboardBinding.dividerView.visibility = View.INVISIBLE
        }
    }

    override fun onClick(view: View) {
        pinView?.requestFocus()
        // Number keys are recognised by their "number_button" tag, and their label text is
        // appended to the PIN.
        if (view.tag != null && view.tag == "number_button") {
            pinView?.append((view as TextView).text)
            return
        }
        val id: Int = view.id
        // Any other view that is not a number key and not the OK button falls through with no
        // effect.
        val setOKButton: Boolean = id == actionButtonBinding?.okButton?.id
        if (setOKButton) {
            // Removes the last entered digit
            val textSize: Int = pinView?.text?.length ?: 0
            // For example, text "123" has length 3, so the range 2 to 3 is deleted, leaving "12".
            // Empty text is left alone.
            if (textSize > 0) pinView?.text?.delete(textSize - 1, textSize)
        }
    }

    fun authenticateWithToken(loggedInToken: String, biometric: Boolean = false) {
        // Runs before every request, even when dialogType matches no branch and nothing is sent.
        clearBackStack()
        when (controller.dialogType) {
            PinDialogType.LOGIN -> {
                // LOGIN mutates the controller's prepared request, and if none exists, nothing is
                // sent.
                val request = controller.authenticateRequest ?: return
                request.loggedInToken = loggedInToken
                request.isBiometricLogin = biometric
                request.password = SecureTokenStore.shared.encryptWithServerKey(loggedInToken)
                ServiceFactory.Security.DEVICE_PAIR_QR_LOGIN.execute(this, request).call()
            }
            PinDialogType.PAY_WITH_QR, PinDialogType.WITHDRAW_FROM_ATM -> {
                // QR payment and ATM withdrawal build a fresh request on each call.
                val request = AuthenticateQRRequest(
                    password = SecureTokenStore.shared.encryptWithServerKey(loggedInToken),
                    isBiometricLogin = biometric,
                    loggedInToken = loggedInToken
                )
                ServiceFactory.Security.AUTHENTICATE_FOR_QR.execute(this, request).call()
            }
            else -> {}
        }
    }
}
