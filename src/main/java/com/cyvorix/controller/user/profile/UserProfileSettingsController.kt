/*
 * Builds a profile settings screen as a list of section titles and tappable menu rows, and sends
 * each tap to in-app navigation, a paired-device service call or a fingerprint login toggle.
 * onLazyLoad fills the list in a fixed order. Two rows get an itemIndex, 1 for photo privacy and 2
 * for biometric login, and findDtoAt is later called with those same numbers to change their
 * right-hand labels. The paired-device tap shows loading before the service call, and the delegate
 * callbacks hide it again. Navigation results peeked in onResume can update the privacy label or
 * run onLazyLoad again.
 */
package com.cyvorix.controller.user.profile

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore
import app.dateutil.stripHashes
import app.navigation2.NavigationActions
import profilesettings.UserProfileSettingsActions
import profilesettings.UserProfileSettingsArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.BuildFlavor
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.devices.PairedDeviceResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Acts as the service delegate for its own requests, so results of calls started here come back to
 * handleSuccess and handleRequestError.
 */
class UserProfileSettingsController : BaseDynamicController(), CyvorixServiceDelegate {
    /**
     * profileInfo may be null. The privacy row, the privacy update in onResume and the privacy tap
     * handler each handle that case separately.
     */
    val navArgs by navArgs<UserProfileSettingsArgs>()

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse
        , method: ServiceMethod
        , request: BaseRequest
    ) {
        // The delegate's default handling runs first, then the spinner is hidden and a general
        // error is shown, for any failed request made with this controller as delegate.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showGeneralErrorMessage()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("profileSettingsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItem(
            InputTitleSection(
                titleKey = "profileOperationsTitle"
                , isLarge = false
            )
        )
        val iconPerson = ResourceHelper.getString(R.string.font_icon_person)
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "profileInformations"
                , iconSource = iconPerson
                , onViewClick = this::profileInformationChangePressed
            )
        )
        val iconPassword = ResourceHelper.getString(R.string.font_icon_password)
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "changeThePasswordSubTitle",
                iconSource = iconPassword,
                onViewClick = this::changePasswordPressed
            )
        )
        appendItem(
            InputTitleSection(
                titleKey = "applicationOperationsTitle"
            )
        )
        val countryIcon = CommonUtils.countryFlag
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "applicationLanguage"
                , imageSource = countryIcon
                , onViewClick = this::languageSettingsItemPressed
            )
        )
        val mobile = ResourceHelper.getString(R.string.font_icon_iphone)
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "profileSettingsPairedDeviceMenuItem"
                , iconSource = mobile
                , onViewClick = this::profileSettingsPairedDeviceMenuItemPressed
            )
        )
        appendItem(
            InputTitleSection(
                titleKey = "ProfileSettingsPrivacyTitle"
            )
        )
        // The privacy row is added only when profileInfo is present. Only isProfileImagePublic ==
        // true gives the "All" label, so both null and false give "JustMe".
        navArgs.profileInfo?.also { i ->
            val speaker = ResourceHelper.getString(R.string.font_icon_camera)
            val privacyKey =
                if (i.isProfileImagePublic == true) "ProfileSettingsProfilePhotoPrivacyAll"
                else "ProfileSettingsProfilePhotoPrivacyJustMe"
            // itemId 1 is looked up again in onResume
            appendItemQuietly(
                OperationMenuItemSection(
                    titleKey = "ProfileSettingsProfilePhotoPrivacy",
                    rightTitleKey = privacyKey,
                    iconSource = speaker,
                    onViewClick = this::profilePhotoPrivacyMenuItemPressed,
                    itemIndex = 1
                )
            )
        }
        // All four checks must pass for the row to appear: development environment, biometric
        // support, an existing biometric key and a non-empty session password.
        if (BuildFlavor.isDevelopmentEnvironment()) {
            if (DeviceUtils.isBiometricAvailable()) {
                val isKeyAvailable = SecureTokenStore.shared.isBiometricKeyAvailable()
                if (isKeyAvailable && UserSession.getInstance().password.isNotEmpty()) {
                    appendElement(EmptySection(8))
                    val iconPassword = ResourceHelper.getString(R.string.font_icon_password)
                    val isEnabled = DeviceUtils.isBiometricLoginEnabled()
                    // The label shows the current state, for example "DEVREDE" when biometric
                    // login is already enabled.
                    val keySide = if (isEnabled) "DEVREDE" else "DEVRE DIŞI"
                    // itemId 2 is looked up again in onBiometricLoginPressed
                    appendItem(OperationMenuItemSection(
                        titleKey = "Parmak İzi İle Giriş",
                        iconSource = iconPassword,
                        rightTitleKey = keySide,
                        onViewClick = this@UserProfileSettingsController::onBiometricLoginPressed,
                        itemIndex = 2
                    ))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> handleSuccess(
        response: T
        , method: ServiceMethod
        , request: BaseRequest
        , headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Security.GET_DEVICE_LIST -> {
                // Elements that are not PairedDeviceResponse are dropped, so a mixed list keeps
                // only the device entries.
                val devices = (response as List<*>).filterIsInstance<PairedDeviceResponse>()
                hideLoading()
                // With an empty list the spinner is hidden and nothing else happens: there is no
                // navigation and no message.
                if (devices.isEmpty().not()) {
                    navigateToPairedDevicesController(
                        devices = devices,
                        requestCode = R.id.userProfileSettingsController,
                        inclusive = false,
                        configureHeaderKey = "profileSettingsPairedDeviceTitle",
                        removeOriginalLink = false,
                    )
                }
            }
        }
    }

    fun changePasswordPressed(view: View) {
        val action = NavigationActions.passwordAction(PageAction.AUTHORIZED_CHANGE_PASSWORD_EVENT)
        // popUpTo this controller with inclusive false clears any destinations above this screen
        // before the password screen is pushed. This screen stays on the back stack.
        val navOptions: NavOptions = createNavOptions().setPopUpTo(
            R.id.userProfileSettingsController,
            false
        ).build()
        navController.navigate(action, navOptions)
    }

    fun languageSettingsItemPressed(view: View) {
        val action = UserProfileSettingsActions.actionToLanguageSettings()
        val navOptions: NavOptions = createNavOptions().setPopUpTo(
            R.id.userProfileSettingsController,
            false
        ).build()
        navController.navigate(action, navOptions)
    }

    override fun onResume() {
        super.onResume()
        // The result is cast to Boolean. It updates both the navigation argument and the privacy
        // row label, so a later tap passes the new value on.
        peekNavigationResult<Any?>("IsProfilePhotoPrivacyChanged")?.also {
            val isEnabled = it as Boolean
            navArgs.profileInfo?.isProfileImagePublic = isEnabled
            val dto = findDtoAt(1)
            (dto as? OperationMenuItemSection)?.rightTitleKey =
                if (navArgs.profileInfo?.isProfileImagePublic == true)
                    "ProfileSettingsProfilePhotoPrivacyAll"
                else "ProfileSettingsProfilePhotoPrivacyJustMe"
        }
        // When a reload is requested, the whole list is rebuilt through onLazyLoad.
        peekNavigationResult<Any?>("IsReloadRequired")?.let {
            val isReloadRequired = it as Boolean
            if (isReloadRequired) {
                onLazyLoad()
            }
        }
    }

    /**
     * Toggles fingerprint login. It returns silently if the row at 2 is missing or the session
     * password is empty, since enrollment needs the password to encrypt.
     */
    fun onBiometricLoginPressed(view: View) {
        val item = findDtoAt(2) as? OperationMenuItemSection ?: return
        val password = UserSession.getInstance().password
        if (password.isEmpty()) return
        // Disabling needs only a confirmation. Enabling goes through the biometric prompt below.
        if (DeviceUtils.isBiometricLoginEnabled()) {
            showConfirmMessage(
                messageKey = "Parmak izi ile giriş özelliği devre dışı bırakılacak.",
                positiveButtonTitleKey = "IConfirm",
                positiveAction = {
                    dismissCurrentOverlay()
                    SecureTokenStore.shared.clearBiometricToken()
                    requireContext().toast("Parmak izi ile giriş devredışı bırakıldı!")
                    item.rightTitleKey = "DEVRE DIŞI"
                },
                negativeButtonTitleKey = "IGiveUp"
            )
        } else {
            // Running the callbacks on the main executor lets them show toasts and change the row
            // label directly.
            val executor = ContextCompat.getMainExecutor(requireContext())
            val biometricPrompt = BiometricPrompt(
                requireActivity(),
                executor, object : BiometricPrompt.AuthenticationCallback() {

                    // This is called when a fingerprint is read but not recognised. The prompt
                    // stays open, so it may fire several times in one session.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        requireContext().toast("Parmak izi doğrulanamadı!")
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        // The session password is encrypted with the cipher that the prompt
                        // unlocked. If the result has no crypto object or cipher, nothing is
                        // saved, no toast is shown and the label stays unchanged.
                        result.cryptoObject?.cipher?.also { cipher ->
                            if (SecureTokenStore.shared.saveBiometricToken(cipher, password).not())
                                requireContext().toast("Parmak izi şifrelenirken sorun oluştu!")
                            else {
                                requireContext().toast("Parmak izi ile giriş devreye alındı!")
                                item.rightTitleKey = "DEVREDE"
                            }
                        }
                    }
                })
            // A negative button text is required when device credentials are not allowed. Turning
            // confirmation off skips the extra tap after a passive biometric match.
            val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Parmak İzi İle Giriş")
                .setDescription("Parmak izi ile uygulamaya giriş için parmak izini okutabilirsin.")
                .setNegativeButtonText("cancel".stripHashes())
                .setConfirmationRequired(false)
                .build()
            // If no cipher can be created, the prompt is never shown and the tap has no visible
            // effect.
            val cipher = SecureTokenStore.shared.createEncryptCipher() ?: return
            // Wrapping the cipher in a CryptoObject means it becomes usable only after a
            // successful authentication. That usable cipher is the one saveBiometricToken
            // receives.
            val cryptoObject = BiometricPrompt.CryptoObject(cipher)
            biometricPrompt.authenticate(promptInfo, cryptoObject)
        }
    }

    fun profileInformationChangePressed(view: View) {
        val action = UserProfileSettingsActions.actionToProfileInformation()
        val navOptions: NavOptions = createNavOptions().setPopUpTo(
            R.id.userProfileSettingsController,
            false
        ).build()
        navController.navigate(action, navOptions)
    }

    fun profilePhotoPrivacyMenuItemPressed(view: View) {
        // Passes false when profileInfo or its flag is null.
        val isProfileVisibleToAll = navArgs.profileInfo?.isProfileImagePublic ?: false
        val action = UserProfileSettingsActions.actionToProfilePhotoPrivacy(isProfileVisibleToAll)
        // Unlike the other menu actions, this navigation has no popUpTo options. onResume reads an
        // IsProfilePhotoPrivacyChanged result when this screen comes back.
        navController.navigate(action)
    }

    fun profileSettingsPairedDeviceMenuItemPressed(view: View) {
        // The matching hideLoading call happens in handleSuccess or handleRequestError.
        showLoading()
        // The request is made with this controller as delegate, so its outcome arrives in
        // handleSuccess or handleRequestError.
        ServiceFactory.Security.GET_DEVICE_LIST.executeSilently(this).call()
    }
}

/**
 * Shows a short-duration toast from any Context. It is private to this file and is used by the
 * biometric flow.
 */
private fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
