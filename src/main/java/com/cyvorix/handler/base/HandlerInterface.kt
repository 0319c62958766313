/*
 * Default behaviour that controllers gain by implementing this interface on top of
 * BaseHandlerInterface, all driven through the inherited navController, mainActivity and
 * baseActivity. Most methods build NavDirections from NavigationActions and navigate, often
 * popping up to the graph root so the target becomes the only screen above it; a few first try to
 * reuse an existing back-stack entry. The upgrade flow reads UserSession's missing-information
 * list: startUpgradeOperation finds the first active step for a key and opens a confirmation or
 * intro screen, and navigateToUpgradeStep returns to the intro screen and routes on to the next
 * active step or the summary. Results between screens go through saved-value helpers whose default
 * key is "result". Other members cover profile image caching, analytics, dialogs, progress and
 * external intents.
 */
package com.cyvorix.handler.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.dismissTopBottomSheet
import com.cyvorix.controller.dialog.message.dismissTopMessageDialog
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.user.profile.MyQRCodeController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.BaseHandlerInterface
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.BuildFlavor
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.dto.devices.PairedDeviceResponse
import com.cyvorix.fups.core.model.dto.login.LoginEventServiceResponse
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.xmpp.StringPair
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import app.contacts.ProfileImageProvider
import app.contacts.SecureTokenStore
import app.contacts.deleteFile
import app.contacts.saveBase64File
import app.dateutil.copyToClipboard
import app.dateutil.defaultNavOptions
import app.dateutil.getSavedValue
import app.dateutil.popBackStackTo
import app.dateutil.setCurrentSavedValue
import app.dateutil.setSavedValueForDestination
import app.dateutil.setTopSavedValue
import app.dateutil.showToast
import app.dateutil.takeSavedValue
import app.dateutil.vibrate2
import app.dateutil.fillPlaceholder1
import app.navigation2.NavigationActions
import java.io.IOException

interface HandlerInterface: BaseHandlerInterface {

    /**
     * Pops up to destinationId before showing the phone validation screen. With the defaults,
     * main_navigation and inclusive false, every screen above the graph root is removed, so the
     * new screen sits alone on top of it. Passing another destinationId keeps the screens below
     * that one.
     */
    fun navigateToPhoneNumberValidationController(pageAction: PageAction, request: PersonRegisterRequest? = null,
                                                  requestCode: Int = 180, loginRequest: LoginRequest? = null,
                                                  phoneNumber: String = "", countryCode: String = "",
                                                  destinationId: Int = R.id.main_navigation,
                                                  inclusive: Boolean = false) {
        val action: NavDirections = NavigationActions.phoneNumberValidationAction(pageAction, request, requestCode, loginRequest, phoneNumber, countryCode)
        val navOptions: NavOptions = createNavOptions().setPopUpTo(destinationId, inclusive).build()
        navController.navigate(action, navOptions)
    }

    /**
     * Shares the default key "result" with setNavigationResult, setCurrentNavigationResult and
     * peekNavigationResult, so a writer and a reader that both omit the key meet on the same
     * entry. The caller chooses T, and it is not checked here.
     */
    fun <T> getNavigationResult(key: String = "result"): T = navController.getSavedValue(key)

    fun <T> setNavigationResult(result: T, key: String = "result") {
        navController.setTopSavedValue(result, key)
    }

    fun <T> setCurrentNavigationResult(result: T, key: String = "result") {
        navController.setCurrentSavedValue(result, key)
    }

    /**
     * Reads through takeSavedValue rather than getSavedValue, with the same default key as the
     * setters.
     */
    fun <T> peekNavigationResult(key: String = "result"): T = navController.takeSavedValue(key)

    /**
     * Most navigate helpers start from this builder. navigateToOnboarding, navigateToHome,
     * navigateToHomeScreen and the dashboard helpers use a bare NavOptions.Builder instead, so
     * whatever defaults this adds do not apply there.
     */
    fun createNavOptions(): NavOptions.Builder = navController.defaultNavOptions()

    /**
     * The welcome screen's sign-in entry: opens the login screen.
     */
    fun navigateToAccountSettings(view: View?) {
        navController.navigate(R.id.loginController)
    }

    /**
     * Pops up to main_navigation without removing it, so the welcome screen is left as the only
     * screen above the graph root.
     */
    fun navigateToWelcomeController(view: View? = null) {
        val action: NavDirections = NavigationActions.welcomeAction()
        val navOptions: NavOptions = createNavOptions().setPopUpTo(R.id.main_navigation, false).build()
        navController.navigate(action, navOptions)
    }

    /**
     * Follows the same pop-up rule as the phone validation helper: destinationId and inclusive
     * decide how much of the back stack survives.
     */
    fun navigateToEmailVerificationController(emailValidationPageType: EmailValidationPageType, email: String = "",
                                              requestCode: Int = 180, request: PersonRegisterRequest? = null,
                                              destinationId: Int = R.id.main_navigation,
                                              inclusive: Boolean = false) {
        val action: NavDirections = NavigationActions.emailVerificationAction(email, emailValidationPageType, requestCode, request)
        val navOptions: NavOptions = createNavOptions().setPopUpTo(destinationId, inclusive).build()
        navController.navigate(action, navOptions)
    }

    /**
     * Always clears the stack down to the graph root before showing the pin screen. Both arguments
     * may be null, which is the form navigateToPinIfNeeded uses.
     */
    fun navigateToPinController(request: LoginRequest? = null, response: LoginEventServiceResponse? = null) {
        val destinationId: Int = R.id.main_navigation
        val inclusive: Boolean = false
        val navOptions: NavOptions = createNavOptions().setPopUpTo(destinationId, inclusive).build()

        val action: NavDirections = NavigationActions.pinAction(request, response)
        navController.navigate(action, navOptions)
    }

    // Pops back to an existing pin screen, otherwise opens a new one
    fun navigateToPinIfNeeded() {
        if (navController.popBackStackTo(R.id.pinController)) {
            return
        }

        navigateToPinController()
    }

    fun navigateToSettings(view: View?) {
        navController.navigate(NavigationActions.userProfileAction())
    }

    fun navigateToProfileSettings() {
        navController.navigate(R.id.userProfileSettingsController)
    }

    fun navigateToLimitsInfo(view: View?) {
        navController.navigate(NavigationActions.legalLimitsAction())
    }

    // In production, a missing action is logged instead of being navigated
    fun navigateSafely(directions: NavDirections, options: NavOptions? = null) {
        // Only production builds check the action. Other builds skip the check and always reach
        // navigate.
        val isProd: Boolean = BuildFlavor.isProdEnvironment()

        if (isProd) {
            val currentDestination: NavDestination? = navController.currentDestination
            // Looks up the action id on the current destination. When there is no current
            // destination, this is also null and leads to the warning branch.
            val nextAction = currentDestination?.getAction(directions.actionId)

            if (nextAction == null) {
                val currentClassName: String? = navController.currentDestination?.displayName
                // Takes the text before the first parenthesis of the directions' toString as a
                // readable name for the log; for example, "PinAction(request=null)" gives
                // "PinAction".
                val nextClassName: String = directions.toString().split("(").first()

                logger4.warn("$currentClassName -> $nextClassName not found!")
                return
            }
        }

        navController.navigate(directions, options)
    }

    /**
     * Passes flags straight through to setSavedValueForDestination. Unlike the other result
     * setters, it has no default key.
     */
    fun <T> setNavigationResultWithFlags(result: T, key: String, flags: Int) {
        navController.setSavedValueForDestination(result, key, flags)
    }

    fun dialPhoneNumber(phoneNumber: String) {
        val number = Uri.parse("tel:" + phoneNumber)
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val callIntent = Intent(Intent.ACTION_DIAL, number)

        // Any exception from startActivity, such as when no dialer is installed, is swallowed, so
        // the method returns silently.
        try {
            baseActivity.startActivity(callIntent)
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Copies the text, then shows the fixed "Copied" toast and vibrates through the view, in that
     * order.
     */
    fun copyToClipboard(view: View, text: String) {
        view.context.copyToClipboard(text)

        view.context.showToast("Copied")
        view.vibrate2()
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
    }

    /**
     * Keeps one cached image per size per person, keyed by the server hash. A null or empty hash
     * clears both sizes and returns "". When the stored hash for the requested size differs from
     * the new one, both sizes are cleared before writing. Example: stored small hash "a", response
     * hash "b", isBig false, image present: both files and the cache entry go, "b" is saved as the
     * small hash and the small file is rewritten. The size-specific URI is returned even when no
     * image data was sent.
     */
    @Throws(IOException::class)
    fun saveProfileImage(personId: Long, isBig: Boolean = false, response: ProfileImageResponse): String {
        val hash: String? = response.hash

        if (hash.isNullOrEmpty()) {
            clearProfileImage(personId)
            return ""
        }

        // An empty stored hash means nothing is cached for this size, so nothing is cleared.
        val imageHash: String? = DbManager.instance.getImageHash(personId, isBig)

        if (!imageHash.isNullOrEmpty()) {
            if (imageHash != hash) {
                clearProfileImage(personId)
            }
        }

        val profileImage: String? = response.profileImage

        // Without image data, the cache and files stay as the hash check left them.
        if (profileImage != null) {
            if (!isBig) {
                DbManager.instance.saveSmallImageCache(personId, hash)
            } else {
                DbManager.instance.saveImageCache(personId, hash)
            }

            val fileName: String = if (!isBig) ProfileImageProvider.getSmallImageFileName(personId) else ProfileImageProvider.getBigImageFileName(personId)
            saveBase64File(profileImage, fileName)
        }

        return if (isBig) ProfileImageProvider.getBigImageUriById(personId) else ProfileImageProvider.getSmallImageUriById(personId)
    }

    /**
     * Deletes both size files and the cache entry together. saveProfileImage relies on this to
     * drop both sizes whenever one hash changes.
     */
    fun clearProfileImage(personId: Long) {
        deleteFile(ProfileImageProvider.getSmallImageFileName(personId))
        deleteFile(ProfileImageProvider.getBigImageFileName(personId))
        DbManager.instance.deleteImageCache(personId)
    }

    fun logEventToAdjustAnalytics(event: AnalyticsEventForAdjust, bundle: Map<String, String> = emptyMap()) {
        // Each map entry becomes an Adjust callback parameter; an empty map sends the bare event
        // built from event.getValue().
        val adjustEvent = AdjustEvent(event.getValue())
        for ((key, value) in bundle) {
            adjustEvent.addCallbackParameter(key, value)
        }
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Defaults to Bundle.EMPTY, so events without parameters still log through the same path.
     */
    fun logEventToAnalytics(event: AnalyticsEvent, bundle: Bundle = Bundle.EMPTY) {
        val eventName: String = event.getValue()
        logAnalyticsEvent(eventName, bundle)
    }

    fun logAnalyticsEvent(eventName: String, bundle: Bundle) {
        // Takes the instance from the application object, so any implementer can log without its
        // own Context.
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(FupsApplication.instance)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun dismissActiveDialog() {
        // Only hides the keyboard through mainActivity.
        mainActivity.hideKeyboard()
    }

    fun refreshUi() {
        // Only dismisses the topmost bottom sheet through mainActivity.
        mainActivity.dismissTopBottomSheet()
    }

    fun dismissCurrentOverlay() {
        // Dismisses the top message dialog. Dialog actions and the dismissAnd helpers call this
        // before navigating, so the dialog does not stay over the new screen.
        mainActivity.dismissTopMessageDialog()
    }

    fun navigateToOnboarding() {
        val currentDestination: NavDestination? = navController.currentDestination
        val isSplashScreenOnTop: Boolean = currentDestination?.id == R.id.splashController

        // Returns early when the splash screen is already current, so repeated calls do not stack
        // another one.
        if (isSplashScreenOnTop) {
            return
        }

        val action: NavDirections = NavigationActions.splashAction()
        val navOptions: NavOptions = NavOptions.Builder().setPopUpTo(R.id.main_navigation, false)
            .build()

        navController.navigate(action, navOptions)
    }

    // Opens the support page with the current screen's name
    fun navigateToCurrentPage(view: View) {
        // this::class resolves to the runtime class of the implementing controller, so the support
        // page receives its simple name; an anonymous class has none and sends "".
        val currentScreen: String = this::class.simpleName ?: ""

        val action: NavDirections = NavigationActions.supportAction(currentScreen)
        navController.navigate(action)
    }

    /**
     * requestCode here serves as the popUpTo destination id and defaults to the graph root.
     */
    fun navigateToPasswordController(pageAction: PageAction, requestCode: Int = R.id.main_navigation,
                                     inclusive: Boolean = false) {
        val action: NavDirections = NavigationActions.passwordAction(pageAction)
        val navOptions: NavOptions = createNavOptions().setPopUpTo(requestCode, inclusive).build()

        navController.navigate(action, navOptions)
    }

    fun showProgressDelayed(code: Int = 1) {
        mainActivity.showProgressDelayed(code)
    }

    fun startUpgradeOperationWithDefaults(type: UpgradeOperationType, listener: CheckRequiredEventCallback) {
        // Passes null for uiOperationType, so startUpgradeOperation looks up the
        // missing-information entry by type.value.
        startUpgradeOperation(type, null, listener)
    }

    /**
     * Finds the missing-information entry whose uiOperationType equals uiOperationType, or
     * type.value when that is null, and takes its first step with isActiveExternal set. An UPGRADE
     * step asks for confirmation and then opens the limits page with the wrapped callback; any
     * other step opens the intro screen. With no entry or no active step, the callback runs at
     * once, so the listener fires without any screen being shown.
     */
    fun startUpgradeOperation(type: UpgradeOperationType, uiOperationType: String?, listener: CheckRequiredEventCallback) {
        // Captured now so the callback can return here later. The !! throws if there is no current
        // destination.
        val destinationId: Int = navController.currentDestination!!.id

        val key: String = uiOperationType ?: type.value
        val informationResponse: MissingInformationResponse? = UserSession.instance.missingInformation
            .firstOrNull { it.uiOperationType == key }

        val stepResponse: MissingInformationStepResponse? = informationResponse?.uiStepList
            ?.firstOrNull { it.isActiveExternal }

        // Returns to the starting screen before notifying the listener
        val callback: CheckRequiredEventCallback = object : CheckRequiredEventCallback() {
            override fun onEvent() {
                super.onEvent()

                // The non-inclusive pop removes the screens the upgrade flow opened but keeps the
                // starting screen. It runs before listener.onEvent, so the listener sees that
                // screen on top.
                navController.popBackStack(destinationId, false)
                listener.onEvent()
            }
        }

        if (stepResponse != null) {
            if (stepResponse.stepType == UpgradeOperationStepType.UPGRADE) {
                showConfirmMessage("UpgradeKycLimitTitle",
                        "UpgradeKycLimitMessage",
                        "upgradeButton", { _ ->
                    dismissCurrentOverlay()
                    navigateToCallbackPage(callback)
                }, "cancel")
            } else {
                val action: NavDirections = NavigationActions.upgradeStepIntroAction(type, uiOperationType, callback)
                navController.navigate(action)
            }
        }

        // Exclusive with the check above, so exactly one of the two branches runs.
        if (stepResponse == null) {
            callback.onEvent()
        }
    }

    fun showCallCenterDialog() {
        // When local settings hold no call-center number, no dialog is shown.
        val phoneNumber: String? = CommonUtils.getLocalSettings().callCenterPhoneNumber

        if (phoneNumber != null) {
            // The number fills the placeholder of the "SupportCall" text. That text is passed in
            // the position the upgrade dialog uses for its confirm button label.
            val message: String = "SupportCall".fillPlaceholder1(phoneNumber)

            showConfirmMessage("",
                    "PleaseCallCallCenter",
                    message, { _ ->
                dismissCurrentOverlay()
                // Dismisses the dialog before opening the dialer.
                dialPhoneNumber(phoneNumber)
            }, "laterTitle", useSecondaryBackground = true)
        }

    }

    fun hideDialogOverlay() {
        // Behaves like hideLoading: hides through scheduleProgressHide rather than at once.
        mainActivity.scheduleProgressHide()
    }

    fun hideProgress() {
        // Hides at once, unlike the scheduled hide that hideLoading and hideDialogOverlay use.
        mainActivity.hideProgress()
    }

    fun showSnackbar() {
        // Only hides the progress indicator at once; it shows nothing itself.
        hideProgress()
    }

    fun hideLoading() {
        mainActivity.scheduleProgressHide()
    }

    fun showProgress() {
        mainActivity.showProgress()
    }

    fun showLoading() {
        // Delegates to showProgress.
        showProgress()
    }

    fun reloadData() {
        // Only hides the keyboard.
        mainActivity.hideKeyboard()
    }

    fun clearBackStack() {
        // Only shows the progress indicator; the back stack is not touched.
        mainActivity.showProgress()
    }

    fun navigateToTermsDefault() {
        // Uses the same action as navigateToLimitsInfo, without a listener.
        navController.navigate(NavigationActions.legalLimitsAction())
    }

    fun navigateToCallbackPage(listener: CheckRequiredEventCallback) {
        // The listener travels as an argument of the limits action. startUpgradeOperation and
        // navigateBackOnRequiredEvent pass wrappers that pop back to the screen they started from.
        navController.navigate(NavigationActions.legalLimitsAction(listener))
    }

    // Returns to the current screen once the required event completes
    fun navigateBackOnRequiredEvent(view: View?) {
        // Captured before navigating. The !! throws if no destination is current.
        val destinationId = navController.currentDestination!!.id

        val listener = object : CheckRequiredEventCallback() {
            override fun onEvent() {
                super.onEvent()

                navController.popBackStack(destinationId, false)
            }
        }

        navigateToCallbackPage(listener)
    }

    /**
     * Clears everything above the graph root and shows the wallet dashboard, without the reuse
     * check that navigateToWalletDashboard makes.
     */
    fun navigateToHome() {
        val action: NavDirections = NavigationActions.walletDashboardAction()

        val destinationId = R.id.main_navigation
        val inclusive: Boolean = false

        val options: NavOptions = NavOptions.Builder().setPopUpTo(destinationId, inclusive).build()
        navController.navigate(action, options)
    }

    fun navigateToUserProfileController(view: View?) {
        navController.navigate(NavigationActions.userProfileAction())
    }

    /**
     * Dismisses the top message dialog first, then opens the system app-details settings for this
     * package. The result returns to the given fragment under requestCode.
     */
    fun openAppSettings(fragment: Fragment, requestCode: Int) {
        dismissCurrentOverlay()
        fragment.startActivityForResult(Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", FupsApplication.instance.packageName, null)), requestCode, Bundle.EMPTY)
    }

    /**
     * Pops back to the intro screen, keeping it, and marks "IsStepChanged" true on the fragment
     * then current. It then rereads the active step for the key. If that step differs from
     * stepType, it opens that step's screen; if they are equal, nothing more happens. With no
     * active step, KYC upgrades show the summary, and others run the listener or, when there is
     * none, go home.
     */
    fun navigateToUpgradeStep(stepType: UpgradeOperationStepType,
                              type: UpgradeOperationType,
                              uiOperationType: String?,
                              completionListener: CheckRequiredEventCallback?) {
        navController.popBackStack(R.id.upgradeStepIntroController, false)

        // Returns without navigating when the current fragment is not a BaseFragmentController.
        val fragment = getCurrentFragment() as? BaseFragmentController<*> ?: return

        fragment.navController.setCurrentSavedValue(true, "IsStepChanged")

        val key: String = uiOperationType ?: type.value
        // first throws NoSuchElementException when no entry matches the key, unlike the
        // firstOrNull lookup in startUpgradeOperation.
        val informationResponse: MissingInformationResponse = UserSession.instance.missingInformation.first { it.uiOperationType == key }
        val stepResponse: MissingInformationStepResponse? = informationResponse.uiStepList
            .firstOrNull { it.isActiveExternal }

        if (stepResponse != null) {
            if (stepResponse.stepType != stepType) {
                when (stepResponse.stepType) {
                    UpgradeOperationStepType.OBNORIA -> {
                        navController.navigate(NavigationActions.upgradeStepObnoriaAction(type, uiOperationType, completionListener))
                    }
                    UpgradeOperationStepType.PERSONAL_INFORMATION -> {
                        navController.navigate(NavigationActions.upgradeStepPersonalInformationAction(type, uiOperationType, completionListener))
                    }
                    UpgradeOperationStepType.ADDRESS -> {
                        navController.navigate(NavigationActions.upgradeStepAddressAction(type, uiOperationType, completionListener))
                    }
                    UpgradeOperationStepType.LEGAL_ADDRESS -> {
                        navController.navigate(NavigationActions.upgradeStepLegalAddressAction(type, uiOperationType, completionListener))
                    }
                    UpgradeOperationStepType.BANK_APPROVAL -> {
                        navController.navigate(NavigationActions.upgradeStepBankApprovalAction(type, uiOperationType, completionListener))
                    }
                    UpgradeOperationStepType.DIGITAL_ON_BOARDING -> {
                        navController.navigate(NavigationActions.upgradeStepDigitalOnBoardingAction(type, uiOperationType, completionListener))
                    }
                    else -> {
                        // Step types without a screen here end the flow. KYC upgrades pop the
                        // existing limits page, including it, and open a fresh one; others go
                        // home.
                        if (type.isKycUpgrade) {
                            navController.popBackStack(R.id.legalLimitsController, true)

                            navController.navigate(NavigationActions.legalLimitsAction())
                        } else {
                            navigateToHome()
                        }
                    }
                }
            }
        }

        // Go to summary page
        if (stepResponse == null) {
            if (type.isKycUpgrade) {
                val action: NavDirections = NavigationActions.upgradeStepSummaryAction(type, uiOperationType, completionListener)

                navController.navigate(action)
            } else {
                // Goes home only when there is no listener; otherwise the listener decides what
                // follows.
                if (completionListener == null) {
                    navigateToHome()
                }

                completionListener?.onEvent()
            }
        }
    }

    /**
     * The call form most callers use; typed Fragment so that it does not clash on the JVM with
     * the extension below.
     */
    fun showFragment(fragment: Fragment) = (fragment as DialogFragment).showFragment()

    // Replaces an already shown instance with the same tag
    fun DialogFragment.showFragment() {
        // The simple class name is the tag, so a second call for the same dialog class replaces
        // the first. The existing instance is removed in its own committed transaction before show
        // adds the new one.
        val fragmentTag: String = this.javaClass.simpleName
        val existingFragment: Fragment? = mainActivity.hostFragmentManager.findFragmentByTag(fragmentTag)

        if (existingFragment != null) {
            val transaction = mainActivity.hostFragmentManager.beginTransaction()
            transaction.remove(existingFragment)
            transaction.commit()
        }

        show(mainActivity.hostFragmentManager, fragmentTag)
    }

    fun connectPairedDevice() {
        // Connects only when a device is stored as paired and the person id string is not empty.
        // It registers the XMPP user before starting the async connection with the id and the
        // paired device token.
        val isDevicePaired: Boolean = SecureTokenStore.shared.isPaired()
        val personId: String = UserSession.instance.personInfo.personId.toString()

        if (isDevicePaired && personId.isNotEmpty()) {
            UserSession.instance.registerXmppUser(personId)

            val connectionCredentials = StringPair(personId, SecureTokenStore.shared.pairedDeviceToken)
            XMPPClient.instance.connectAsync(connectionCredentials)
        }
    }

    /**
     * inclusive defaults to true here, unlike the other helpers, so the popUpTo destination itself
     * is removed too. The list is turned into an array for the action arguments.
     */
    fun navigateToPairedDevicesController(devices: List<PairedDeviceResponse> = emptyList(),
                                          requestCode: Int = R.id.main_navigation,
                                          inclusive: Boolean = true, configureHeaderKey: String,
                                          removeOriginalLink: Boolean = true) {
        val action: NavDirections = NavigationActions.pairedDevicesAction(devices.toTypedArray(), configureHeaderKey, removeOriginalLink)
        val navOptions: NavOptions = createNavOptions().setPopUpTo(requestCode, inclusive).build()

        navController.navigate(action, navOptions)
    }

    fun navigateToDashboard(view: View?) {
        // Dismisses the top message dialog, then goes to the wallet dashboard through
        // navigateToHome.
        dismissCurrentOverlay()
        navigateToHome()
    }

    fun dismissAndNavigateToHomeScreen(view: View?) {
        // Dismisses the top message dialog, then opens the card dashboard through
        // navigateToHomeScreen, which always creates a new entry.
        dismissCurrentOverlay()
        navigateToHomeScreen()
    }

    fun showQrCodeFragment(view: View?) {
        val controller: DialogFragment = MyQRCodeController()
        // Shown through the tag-replacing DialogFragment.showFragment, so an open QR dialog is
        // replaced.
        controller.showFragment()
    }

    fun navigateToHomeScreen() {
        // Works like navigateToCardDashboard but never reuses an existing entry.
        val action: NavDirections = NavigationActions.cardDashboardAction()

        val destinationId = R.id.main_navigation
        val inclusive: Boolean = false

        val options: NavOptions = NavOptions.Builder().setPopUpTo(destinationId, inclusive).build()
        navController.navigate(action, options)
    }

    fun navigateBack(view: View) {
        // Goes through the activity's back handling rather than popping navController directly.
        baseActivity.onBackPressed()
    }

    // Pops back to an existing card dashboard, otherwise opens a new one
    fun navigateToCardDashboard() {
        if (navController.popBackStackTo(R.id.cardDashboardController)) {
            return
        }

        val action: NavDirections = NavigationActions.cardDashboardAction()

        val destinationId = R.id.main_navigation
        val inclusive: Boolean = false

        val options: NavOptions = NavOptions.Builder().setPopUpTo(destinationId, inclusive).build()
        navController.navigate(action, options)
    }

    fun dismissAndNavigateToCardDashboard(view: View?) {
        // Dismisses the top message dialog, then reuses an existing card dashboard when one is on
        // the stack.
        dismissCurrentOverlay()
        navigateToCardDashboard()
    }

    // Pops back to an existing wallet dashboard, otherwise opens a new one
    fun navigateToWalletDashboard() {
        if (navController.popBackStackTo(R.id.walletDashboardController)) {
            return
        }

        val action: NavDirections = NavigationActions.walletDashboardAction()

        val destinationId = R.id.main_navigation
        val inclusive: Boolean = false

        val options: NavOptions = NavOptions.Builder().setPopUpTo(destinationId, inclusive).build()
        navController.navigate(action, options)
    }

    fun dismissAndCloseFlow(view: View? = null) {
        // Ends a flow by dismissing the top message dialog and returning to the wallet dashboard,
        // reusing an existing one.
        dismissCurrentOverlay()
        navigateToWalletDashboard()
    }

    // Test builds open the app distribution tester when it is installed, others the store page
    fun updateApp(view: View) {
        // Only test builds look for the tester package; when its launch intent is missing, they
        // fall through to the store.
        if (BuildFlavor.isTestEnvironment()) {
            val launchIntent: Intent? = FupsApplication.instance.packageManager
                .getLaunchIntentForPackage("dev.firebase.appdistribution")

            if (launchIntent != null) {
                baseActivity.startActivity(launchIntent)
                baseActivity.finish()
                return
            }
        }

        try {
            // Tries the store app scheme first and falls back to the web store page when that
            // throws ActivityNotFoundException. The activity finishes either way.
            baseActivity.openUri(Uri.parse("market://details?id=com.cyvorix.fups"))
        } catch (e: ActivityNotFoundException) {
            baseActivity.openUri(Uri.parse("https://play.google.com/store/apps/details?id=com.cyvorix.fups"))
        }

        baseActivity.finish()
    }

    /**
     * navigateToUpgradeStep reads this after popping to the intro screen.
     */
    private fun getCurrentFragment(): Fragment? = mainActivity.currentFragment
}
