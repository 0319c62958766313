/*
 * Runs the PIN login screen: it greets the signed-in person, shows when the last failed login
 * happened, keeps a keyboard badge in step with unseen chats and offers fingerprint login.
 * onLazyLoad drives setup by binding PinHandler, adding the toolbar and then calling initViews,
 * and the handler fetches any login events the navigation arguments did not carry. onStart
 * launches the biometric prompt at most once per instance, using biometricPrompt as the marker.
 * The cipher created before the prompt opens is the one the success callback uses to decrypt the
 * stored token, which then goes to the handler for login.
 */
package com.cyvorix.controller.user.pin

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.handler.user.pin.PinHandler
import com.cyvorix.util.SilentNotificationManager
import app.databinding.PinBinding
import app.dateutil.DateUtils
import app.dateutil.fadeIn
import app.dateutil.fillPlaceholder1
import app.dateutil.hideKeyboard
import app.dateutil.isNotBlankString
import app.dateutil.show
import app.dateutil.showToast
import app.dateutil.stripHashes
import app.pin.nav.PinControllerArgs
import app.contacts.SecureTokenStore

class PinController :
    BaseFragmentController<PinBinding>(R.layout.fragment_pin) {

    /**
     * Navigation arguments; lastLoginEvents may be null, and initViews then falls back to a
     * request through the handler.
     */
    val args: PinControllerArgs by navArgs()

    override val mHandler by lazy { PinHandler(this) }

    /**
     * Stays null until startBiometricAuth runs; onStart checks for null so it does not open a
     * second prompt.
     */
    private var biometricPrompt: BiometricPrompt? = null

    // =====================================================================
    //region: View Initialization
    // =====================================================================
    private fun initViews() {
        val displayName =
            UserSession.getInstance().personInfo.displayName
        binding.helpText.titleKey = "HelloAndCallName".fillPlaceholder1(displayName)

        // The bottom keyboard key is shown only when this check on the key string passes;
        // otherwise its visibility is left as is.
        if ("QROperationsMenuNewChipButton".isNotBlankString()) {
            binding.pinKeyboard.keyBottomView.show()
        }

        // =====================================================================
        //region: Login Events Handling
        val lastEventsSource = args.lastLoginEvents
        // Events passed in navigation arguments are used directly, and only the first entry of the
        // fail list supplies the date; a missing list, entry or date leaves the subtitle
        // untouched.
        if (lastEventsSource != null) {
            lastEventsSource.lastFailEventList?.firstOrNull()?.eventDateTime?.let {
                showLastFailDate(it)
            }
        } else {
            mHandler.requestLastLoginEvents()
        }
        //endregion

        // =====================================================================
        //region: Badge Observers
        UserSession.getInstance().errorState.observe(this) {
            updateBadgeVisibility()
        }

        // Repeats the badge check 250 ms later so the count is applied even if errorState has not
        // emitted yet.
        postDelayedAction({ updateBadgeVisibility() }, 250)
        //endregion
    }

    /**
     * Updates the badge visibility from the unseen count in the database.
     */
    private fun updateBadgeVisibility() {
        val unseenCount = DbManager.getInstance().unseenChatListCount
        // Shown for any positive count; zero hides the key completely with GONE rather than
        // INVISIBLE.
        binding.pinKeyboard.keyTopView.visibility = if (unseenCount > 0) View.VISIBLE else View.GONE
    }
    //endregion

    override fun refresh() {
        super.refresh()

        // Each titleKey gets its own value again so its setter runs once more during refresh.
        binding.button.titleKey = binding.button.titleKey
        binding.titleText.titleKey = binding.titleText.titleKey

        binding.pinKeyboard.titleText.titleKey = binding.pinKeyboard.titleText.titleKey
        binding.pinKeyboard.subtitleText.titleKey = binding.pinKeyboard.subtitleText.titleKey
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The handler is bound before initView and initViews run, and initViews may already call
        // into mHandler.
        binding.setPinHandler(mHandler)
        mHandler.initView()

        addDefaultToolbar(ToolbarType.NOTIFICATION_LOGO_WITH_DOT_MENU)
        initViews()
        mHandler.loadProfileImage()

        // Schedules the unread count refresh and then asks the handler for unread notifications
        // right away.
        SilentNotificationManager.getInstance().scheduleUnreadCountRefresh()
        mHandler.requestUnreadNotifications()
    }

    fun showLastFailDate(failDate: String) {
        // When parse returns null, the subtitle keeps its current text and does not fade in.
        DateUtils.parse(failDate)?.let {
            val formattedDate = DateUtils.format(it)
            binding.subtitleText.titleKey = "LastFailDateTime".fillPlaceholder1(formattedDate)
            binding.subtitleText.fadeIn()
        }
    }

    // =====================================================================
    //region: Biometric Authentication
    /**
     * Starts biometric authentication using the device's fingerprint sensor.
     * If successful, reads the token with the authenticated cipher and initiates login.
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
                // Without a CryptoObject cipher the token cannot be decrypted, so the callback
                // stops here.
                val cipher = result.cryptoObject?.cipher ?: return
                cipher.let { it ->
                    SecureTokenStore.shared.decryptBiometricToken(it)?.let { token ->
                        mHandler.loginWithToken(token, true)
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

        // If no cipher can be created the prompt is never shown, but biometricPrompt is already
        // set, so onStart will not try again for this instance.
        val cipher = SecureTokenStore.shared.createDecryptCipher() ?: return
        // Tying the prompt to this cipher means the success result hands back the same cipher, now
        // unlocked for decryption.
        biometricPrompt?.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        binding.imageView.fadeIn()
    }
    //endregion

    override fun onResume() {
        super.onResume()
        binding.pinView.requestFocus()
        binding.pinView.hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // With biometric login enabled but no usable hardware, the stored token is cleared rather
        // than prompting.
        if (DeviceUtils.isBiometricLoginEnabled()) {
            if (DeviceUtils.isBiometricAvailable().not()) {
                SecureTokenStore.shared.clearBiometricToken()
            } else if (biometricPrompt == null) {
                // Posting delays the prompt until after the current start pass has finished.
                postAction { startBiometricAuth() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the soft keyboard hidden, since PIN entry uses the on-screen pin keyboard.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }
}
