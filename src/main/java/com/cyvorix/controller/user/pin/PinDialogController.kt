/*
 * Shows a bottom-sheet modal that asks for a PIN, or optionally a fingerprint, before an ATM
 * withdrawal, a web QR login or a QR payment. initViews builds the content as a list of sections,
 * and LOGIN and PAY_WITH_QR get a locked sheet with no header or icon. The OTP input section
 * reports completed input to PinDialogHandler, and the biometric path passes a decrypted token to
 * the same handler. As in the full-screen PIN controller, biometricPrompt keeps the prompt from
 * opening more than once per instance.
 */
package com.cyvorix.controller.user.pin

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.enums.PinDialogType
import com.cyvorix.fups.core.model.dto.login.AuthenticateQRRequest
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.user.pin.PinDialogHandler
import com.cyvorix.model.poko.recyclerview.item.PinKeyboardSection
import app.dateutil.hideKeyboard
import app.dateutil.showToast
import app.dateutil.stripHashes
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.contacts.SecureTokenStore

/**
 * PinDialogController - Dialog for PIN entry with OTP-style input.
 *
 * This controller renders a PIN entry dialog for the following flows:
 * ## Dialog Types (PinDialogType)
 * - [PinDialogType.WITHDRAW_FROM_ATM]: PIN entry with header and icon
 * - [PinDialogType.LOGIN]: PIN entry for web QR login (not cancelable by touching outside, not draggable)
 * - [PinDialogType.PAY_WITH_QR]: PIN entry for QR payment (not cancelable by touching outside, not draggable)
 *
 * @param dialogType The type of dialog to create
 * @param onSuccessAuth Callback when authentication succeeds
 */
class PinDialogController(
    val dialogType              : PinDialogType,
    val onSuccessAuth           : () -> Unit,
    val authenticateRequest     : AuthenticateQRRequest? = null
) : BaseDynamicSwipeModalController() {

    // =====================================================================
    //region: Handler
    // =====================================================================

    val mHandler by lazy { PinDialogHandler(this) }

    /**
     * Returns the lazily created PinDialogHandler, so the base class and the OTP section share a
     * single instance.
     */
    override fun getHandler() = mHandler

    //endregion

    // =====================================================================
    //region: View Initialization
    // =====================================================================

    override fun initViews() {
        super.initViews()

        setWrapContentHeights()
        setPrimaryBackground()
        setSwipeBackground()

        // LOGIN and PAY_WITH_QR count as non-dismissable; WITHDRAW_FROM_ATM keeps the default
        // swipe-to-dismiss sheet.
        val isNonDismissable = dialogType == PinDialogType.LOGIN || dialogType == PinDialogType.PAY_WITH_QR

        // region: Non-Dismissable Dialog Configuration
        if (isNonDismissable) {
            animationStyle = -1
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setWindowAnimations(animationStyle)
            dialog?.window?.clearFlags(2)
            // Tapping outside no longer cancels the sheet, but a cancel from another source still
            // runs onDismissCallback.
            dialog?.setOnCancelListener { onDismissCallback() }
            // Stops the sheet from being hidden or dragged, so it can only close through code or
            // the cancel listener.
            bottomSheetBehavior.setHideable(false)
            bottomSheetBehavior.setDraggable(false)
        }
        // endregion

        // region: Header Section (Dismissable Mode Only)
        if (!isNonDismissable) {
            // Dismissable order: header, 20 spacer, lock icon, then the shared description, OTP
            // and keyboard sections; non-dismissable starts with a 10 spacer instead.
            addHeaderSection("PinEntryDialogHeader")
            addElement(EmptySection(height = 20))
        }
        // endregion

        // region: Lock Icon (Dismissable Mode Only)
        if (!isNonDismissable) {
            addPlainElement(CircleImageViewSection(imageDrawable = R.drawable.ic_pinview_password))
        }
        // endregion

        if(isNonDismissable) {
            addElement(EmptySection(10))
        }

        // region: Description Text
        val descriptionKey = when (dialogType) {
            PinDialogType.LOGIN      -> "QRReaderWebLoginPinDesc"
            PinDialogType.WITHDRAW_FROM_ATM -> "EnterPinForBeforeLoginOperation"
            PinDialogType.PAY_WITH_QR -> "EnterPinForBeforeLoginOperation"
        }
        addElement(TextSection(descriptionKey, 4, ResourceHelper.getDimension(R.dimen.textSize16)))
        addElement(EmptySection(height = 24))
        // endregion

        // region: OTP Input
        addPlainElement(TextInputOtpEditTextSection(onCompleteListener = mHandler))
        addElement(EmptySection(height = 36))
        // endregion

        // region: PIN Keyboard
        val keyboardHeight = (ScreenMetrics.heightDp * 0.42f).toInt()
        addPlainElement(PinKeyboardSection(heightInDp = keyboardHeight))
        // endregion

        if (DeviceUtils.isBiometricLoginEnabled()) {
            if (DeviceUtils.isBiometricAvailable().not()) {
                SecureTokenStore.shared.clearBiometricToken()
            } else if (biometricPrompt == null) {
                // When dialogDecorView is null nothing is posted and no prompt appears; otherwise
                // the prompt opens after the current layout pass.
                dialogDecorView?.post { startBiometricAuth() }
            }
        }
    }

    // endregion

    override fun onResume() {
        super.onResume()
        // Focus is set only when item 1 is the OTP section; with any other item there the method
        // returns without changing focus.
        val pinSection = getItemAt(1) as? TextInputOtpEditTextSection ?: return

        pinSection.findPinView()?.requestFocus()

        // Focus is requested first so that hideKeyboard works against the focused pin view.
        pinSection.findPinView()?.let { it.hideKeyboard()}
    }

    // =====================================================================
    //region: Biometric
    // =====================================================================

    private var biometricPrompt: BiometricPrompt? = null

    /**
     * Unlike the full-screen controller, a decrypted token goes to authenticateWithToken, and no
     * image fades in.
     */
    fun startBiometricAuth() {
        val executor = ContextCompat.getMainExecutor(requireContext())
        biometricPrompt = BiometricPrompt(requireActivity(), executor, object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                requireContext().showToast("Parmak izi doğrulanamadı!")
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // A result without a cipher cannot decrypt the token, so success then does
                // nothing.
                val cipher = result.cryptoObject?.cipher ?: return
                cipher.let { it ->
                    SecureTokenStore.shared.decryptBiometricToken(it)?.let { token ->
                        mHandler.authenticateWithToken(token, true)
                    }
                }
            }
        })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Parmak İzi İle Giriş")
            .setDescription("Parmak izi ile uygulamaya giriş için parmak izini okutabilirsin.")
            .setNegativeButtonText("cancel".stripHashes())
            .setConfirmationRequired(true)
            .build()

        // If no decrypt cipher can be made the prompt stays closed, yet biometricPrompt is already
        // non-null, so initViews will not start it again.
        val cipher = SecureTokenStore.shared.createDecryptCipher() ?: return
        biometricPrompt?.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    //endregion
}
