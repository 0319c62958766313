/*
 * Drives the PIN login screen: it turns six entered digits into a login request, finishes a second
 * login step and loads the session before navigating home. Server replies come back through
 * handleSuccess and handleRequestError, which switch on the ServiceMethod. While the controller is
 * paused, both replies are queued in its waitingMethods and replayed later. After the second step,
 * five silent requests plus the wallet-function callback each report to markMethodCompleted, and
 * home opens only once all six are recorded. Forget-me wipes local storage, deletes the push token
 * and returns to onboarding.
 */
package com.cyvorix.handler.user.pin

import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.user.pin.PinController
import com.cyvorix.controller.user.pin.PinQrOperationsController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.HeaderItem
import com.cyvorix.fups.core.enums.HttpStatusCode
import com.cyvorix.fups.core.enums.NotificationSystem
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.login.LoginEventServiceResponse
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.otp.LongOtpRequest
import com.cyvorix.fups.core.model.dto.wallet.TagResponse
import com.cyvorix.fups.core.model.dto.wallet.UnreadMobileActionNotificationListResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.NotificationData
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.view.otp.PinView
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.handler.abstraction.WalletFunctionManager
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.PreferenceStore
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore
import app.contacts.isSmsOtpRequired
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import app.dateutil.getHeaderValue
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.getLongOtpQuestion
import app.dateutil.stripHashes
import app.databinding.PinBinding
import app.databinding.PinKeyboardBinding
import app.masking.ValueCallback
import app.navigation2.NavigationActions
import app.pin.nav.PinControllerDirections
import app.push.NotificationHelper
import com.huawei.agconnect.AGConnectOptionsBuilder
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.Executors

class PinHandler(private val controller: PinController) : BaseHandler(), ValueCallback, View.OnClickListener, CyvorixServiceDelegate {

    private var username: String
    private var profileImageVersion: Long
    /**
     * Filled with the second-step response headers and passed to UserSession as consent headers
     * once the authenticated user arrives, so it must be written before GET_AUTHENTICATED_USER
     * succeeds.
     */
    private val responseHeaders = HashMap<String, Any>()
    /**
     * Shared by the parallel post-login replies; it is reached only inside
     * synchronized(completedMethods) in markMethodCompleted and is emptied on success or on a
     * failed login-chain request.
     */
    private val completedMethods = ArrayList<ServiceMethod>()

    private val mBinding: PinBinding
        get() = this.controller.binding

    private val pinField: PinView
        get() = this.mBinding.pinView
    private val digitKeyboard: PinKeyboardBinding
        get() = this.mBinding.pinKeyboard

    /**
     * Both values are read once from the current session; profileImageVersion holds the person id
     * and later keys the profile image lookup.
     */
    init {
        profileImageVersion = UserSession.getInstance().personInfo.id
        username = UserSession.getInstance().personInfo.username
    }

    /**
     * The base delegate handling runs first, on every call including a queued replay; the
     * screen-specific reaction is deferred while the controller is paused.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        if (this@PinHandler.controller.isPausedState) {
            // Replayed once the controller is active again
            this@PinHandler.controller.waitingMethods.add {
                handleRequestError(exceptionInfo, method, request)
            }
        } else {
            // A failure in any step of the login chain resets progress, so a retry starts from an
            // empty completion list, a cleared session and an empty PIN field.
            if (method == ServiceFactory.Security.LOGIN ||
                method == ServiceFactory.Wallet.GET_TAGS ||
                method == ServiceFactory.Security.LOGIN2FA ||
                method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST ||
                method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL ||
                method == ServiceFactory.Security.GET_AUTHENTICATED_USER ||
                method == ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) {
                this.completedMethods.clear()
                UserSession.getInstance().clear()
                this.pinField.text?.clear()
            }

            // A 401 on forget-me is treated like success and ends in logout; any other code falls
            // through to the generic exception message.
            if (method == ServiceFactory.Security.FORGET_ME) {
                if (exceptionInfo.code == HttpStatusCode.Unauthorized.code) {
                    logout()
                    return
                }
            } else if (method == ServiceFactory.Security.LOGIN) {
                if (request !is LoginRequest) return

                // A 401 on login shows the wrong-credentials message with the forgot hint, without
                // the generic exception dialog.
                if (exceptionInfo.code == HttpStatusCode.Unauthorized.code) {
                    hideLoading()
                    showErrorMessage("",
                        "LoginWrongUserInfoErrorMessage".fillPlaceholder1("DidYouForget".stripHashes()))
                    // A rejected biometric login drops the stored password and biometric token, so
                    // the stale token is not offered again.
                    if (request.isBiometricLogin) {
                        UserSession.getInstance().setPassword("")
                        SecureTokenStore.shared.clearBiometricToken()
                    }
                    return
                }
            }
            this.hideLoading()
            showExceptionMessage(exceptionInfo)
        }
    }

    /**
     * Queues itself while paused, otherwise branches on the method; the LOGIN and LOGIN2FA
     * branches start further requests whose replies re-enter here.
     */
    override fun <T> handleSuccess(value: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        if (this@PinHandler.controller.isPausedState) {
            // Replayed once the controller is active again
            this@PinHandler.controller.waitingMethods.add {
                handleSuccess(value, method, request, headers)
            }
            return
        }
        if (method == ServiceFactory.Security.LOGIN) {
            this.showSnackbar()

            if (request !is LoginRequest) return

            // The plain PIN from the request is kept as the session password after the first step
            // succeeds.
            UserSession.getInstance().setPassword(request.loggedInToken)

            // When the headers demand SMS OTP, the flow moves to phone validation, carrying the
            // OTP expiry, the masked phone and the last failed event date, formatted or "" when
            // absent or unparsable.
            if (isSmsOtpRequired(headers)) {
                val longOtpExpiryInSeconds = headers.getLastOtpExpirySeconds()
                val lastFailEventString = headers.getHeaderValue(HeaderItem.LAST_FAIL_EVENT)
                val lastFailDate = DateUtils.parseDate(lastFailEventString)
                val lastFailDateFormatted = if (lastFailDate != null) DateUtils.formatDate(lastFailDate) else null
                val maskedPhoneNumber = headers.getHeaderValue(HeaderItem.MASKED_PHONE_NUMBER)
                this.hideLoading()
                this.navigateToPhoneNumberValidationController(PageAction.LOGIN_TO_PHONE_VALIDATION,
                    null, longOtpExpiryInSeconds, request, lastFailDateFormatted ?: "", maskedPhoneNumber, 0, false)
            } else {
                val generatedOtp: String
                try {
                    // Without SMS, the second-step code is a signature over the stored OTP secret,
                    // the access token and the question from the response headers; any failure
                    // stops the login with a general error.
                    generatedOtp = SecureTokenStore.shared.computeSignature(SecureTokenStore.shared.otpSecret,
                        SecureTokenStore.shared.accessToken, headers.getLongOtpQuestion())
                } catch (e: Exception) {
                    showGeneralErrorMessage()
                    logger4.error("generatedOtp failed!", e)
                    return
                }

                this.clearBackStack()

                // The second step runs non-silently; its success lands in the LOGIN2FA branch
                // below.
                ServiceFactory.Security.LOGIN2FA.execute(this, LongOtpRequest(generatedOtp)).call()
            }
        } else if (method == ServiceFactory.Security.LOGIN2FA) {
            // Headers are copied rather than referenced, so later calls cannot change what becomes
            // the consent headers.
            for ((key, value2) in headers) {
                this.responseHeaders[key] = value2
            }

            // Wallet-function loading reports through onPersonSettingsReady, which counts as
            // GET_PERSON_SETTINGS in the completion check.
            WalletFunctionManager.instance.loadWalletFunctions(false) { this.onPersonSettingsReady() }

            // These five run in parallel; their replies may arrive in any order, which is why
            // completion is tracked as a set and not a sequence.
            ServiceFactory.Security.GET_AUTHENTICATED_USER.executeSilently(this).call()
            ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
            ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this).call()
            ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeSilently(this).call()
            ServiceFactory.Wallet.GET_TAGS.executeSilently(this).call()
        } else if (method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {

            // Replaces rather than appends, so replayed or repeated replies do not duplicate
            // entries; non-matching list elements are dropped by filterIsInstance.
            UserSession.getInstance().missingInformation.clear()
            UserSession.getInstance().missingInformation.addAll(
                    (value as List<*>).filterIsInstance<MissingInformationResponse>()
            )
            this.markMethodCompleted(method)
        } else if (method == ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) {
            if (value !is WalletAndShareIncomingResponse) {
                return
            }

            UserSession.getInstance().setWallets(value)
            WalletFunctionManager.instance.refreshAllWallets()
            this.markMethodCompleted(method)
        } else if (method == ServiceFactory.Card.GET_ACTIVE_CARD_LIST) {
            UserSession.getInstance().setCards((value as List<*>).filterIsInstance<CardResponse>())
            this.markMethodCompleted(method)
        } else if (method == ServiceFactory.Wallet.GET_TAGS) {
            UserSession.getInstance().setPendingItems((value as List<*>).filterIsInstance<TagResponse>())
            this.markMethodCompleted(method)
        } else if (method == ServiceFactory.Security.GET_AUTHENTICATED_USER) {

            if (value !is AuthenticatedUserResponse) return

            // The user is enabled and updated before consent headers and session timers are set;
            // markMethodCompleted is reached only after all of these.
            UserSession.getInstance().isEnabled = true
            UserSession.getInstance().onUserChanged(value)
            UserSession.getInstance().updateUserInfo(value)
            this.connectPairedDevice()
            UserSession.getInstance().setConsentHeaders(this.responseHeaders)
            this.mainActivity.resetSessionTimer()
            this.mainActivity.checkSessionExpiry()
            this.markMethodCompleted(method)
        } else if (method == ServiceFactory.Security.FORGET_ME) {

            this.logout()
        } else if (method == ServiceFactory.Security.GET_LAST_LOGIN_EVENTS) {
            if (value !is LoginEventServiceResponse) return

            // Only the first failed event is shown, and only if it carries a date-time.
            val firstFailed = value.lastFailEventList?.firstOrNull()
            if (firstFailed != null) {
                val eventDateTime = firstFailed.eventDateTime
                if (eventDateTime != null) {
                    this.controller.showLastFailDate(eventDateTime)
                }
            }
        } else if (method == ServiceFactory.Notification.GET_UNREAD_MOBILE_ACTION_NOTIFICATION_LIST) {
            if (value !is UnreadMobileActionNotificationListResponse) return

            // The notification is acted on only while the PIN screen is still the current
            // destination, so a late reply after navigating away is ignored.
            val currentDestination = this.navController.currentDestination
            if (currentDestination == null || currentDestination.id != R.id.pinController) {
                return
            }

            // Only the first unread action notification is turned into an intent.
            val nd = value.unreadMobileNotificationActionList.firstOrNull()
            if (nd != null) {
                this.mainActivity.handleNotificationIntent(nd.toIntent())
            }
        }
    }

    /**
     * Clears every local store, including secure tokens, preferences, session, contacts,
     * notification groups and database, before touching push services; navigation to onboarding
     * happens only after token deletion finishes.
     */
    private fun logout() {
        SecureTokenStore.shared.reset()
        PreferenceStore.getInstance().clearAll()
        UserSession.getInstance().clear()
        ContactCache.getInstance().clearAll()
        NotificationHelper.getInstance().clearGroups()

        DbManager.getInstance().clearAllData()
        val dbManager = DbManager.getInstance()
        // NotificationData rows are deleted in a Realm transaction; use closes the Realm instance
        // afterwards.
        dbManager.openRealm().use {
            val result = it.where(NotificationData::class.java).findAll()
            it.executeTransaction(DeleteAllNotificationsTransaction(result))
        }

        // Push over XMPP is disabled before the disconnect is scheduled.
        XMPPClient.instance.disablePushNotifications()
        XMPPClient.instance.scheduleDisconnect()

        this.registerForPushNotifications()
    }

    /**
     * Deletes the push token of whichever system the device uses; each branch ends with the
     * snackbar and onboarding, directly or from the token-deletion completion.
     */
    private fun registerForPushNotifications() {
        when (DeviceUtils.notificationSystem) {
            NotificationSystem.FCM -> FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { this.onFcmTokenRetrieved() }
            // The HMS deletion is blocking, so it runs on a one-off background thread; shutdown
            // right after execute lets that single task finish and then ends the executor.
            NotificationSystem.HMS -> Executors.newSingleThreadExecutor().also { it.execute { this.deleteHmsToken() } }.shutdown()
            else -> {
                this.showSnackbar()
                this.navigateToOnboarding()
            }
        }
    }

    private fun onFcmTokenRetrieved() {
        this.showSnackbar()
        this.navigateToOnboarding()
    }

    // Navigates home once every request started after the second login step has finished
    private fun markMethodCompleted(method: ServiceMethod) {
        synchronized(this.completedMethods) {
            if (!this.completedMethods.contains(method)) {
                this.completedMethods.add(method)
            }

            // Example: the five silent replies arrive but wallet functions have not reported, so
            // five of six are present and nothing happens; onPersonSettingsReady adds the sixth
            // and navigation fires.
            if (this.completedMethods.contains(ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) &&
                this.completedMethods.contains(ServiceFactory.Security.GET_AUTHENTICATED_USER) &&
                this.completedMethods.contains(ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) &&
                this.completedMethods.contains(ServiceFactory.Card.GET_ACTIVE_CARD_LIST) &&
                this.completedMethods.contains(ServiceFactory.Crm.GET_PERSON_SETTINGS) &&
                this.completedMethods.contains(ServiceFactory.Wallet.GET_TAGS)) {

                // Cleared before navigating, so a duplicate reply afterwards cannot trigger a
                // second navigation.
                this.completedMethods.clear()
                this.navigateToHome()
                this.hideLoading()
            }
        }
    }

    /**
     * Runs on the background thread from registerForPushNotifications; only ApiException is
     * caught, and in that case the UI step still follows.
     */
    private fun deleteHmsToken() {
        try {
            val appId = AGConnectOptionsBuilder().build(FupsApplication.context).getString("client/app_id")

            val instanceId = HmsInstanceId.getInstance(FupsApplication.context)
            instanceId.deleteToken(appId, "HCM")
        } catch (e: ApiException) {
            logger4.error("registerHms - deleteToken failed", e)
        }

        // Posts back through the controller so the snackbar and navigation run outside the worker
        // thread.
        this.controller.postAction { this.onHmsTokenDeleted() }
    }

    private fun onHmsTokenDeleted() {
        this.showSnackbar()
        this.navigateToOnboarding()
    }

    /**
     * Confirm callback of the forget-me warning; the back stack is cleared before the request so
     * the reply's logout starts from a clean stack.
     */
    private fun forgetMeConfirmPressed(view: View) {
        this.dismissCurrentOverlay()
        this.clearBackStack()

        ServiceFactory.Security.FORGET_ME.executeSilently(this).call()
    }

    private fun onDeviceCheckClicked(view: View) {
        if (DeviceUtils.isBiometricLoginEnabled()) {
            this.controller.startBiometricAuth()
        }
    }

    /**
     * Completion hook passed to loadWalletFunctions in the LOGIN2FA branch.
     */
    private fun onPersonSettingsReady() {
        this.markMethodCompleted(ServiceFactory.Crm.GET_PERSON_SETTINGS)
    }

    private fun onHelpClicked(view: View) {
        this.navController.navigate(NavigationActions.chatHistoryAction(true))
    }

    fun initView() {
        this.setupClickListeners()

        this.mBinding.imageView.setOnClickListener { this.onDeviceCheckClicked(it) }
    }

    /**
     * Every digit key, clear and ok share this handler's onClick; the parents of deleteText and
     * keyRowLayout get their own listeners for QR and help.
     */
    private fun setupClickListeners() {
        val digitKeyboard = this.digitKeyboard
        digitKeyboard.clearButton.setOnClickListener(this)

        digitKeyboard.key5Button.setOnClickListener(this)
        digitKeyboard.key0Button.setOnClickListener(this)
        digitKeyboard.key9Button.setOnClickListener(this)
        digitKeyboard.key3Button.setOnClickListener(this)
        digitKeyboard.key2Button.setOnClickListener(this)
        digitKeyboard.key8Button.setOnClickListener(this)
        digitKeyboard.key7Button.setOnClickListener(this)
        digitKeyboard.key1Button.setOnClickListener(this)
        digitKeyboard.key4Button.setOnClickListener(this)
        digitKeyboard.okButton.setOnClickListener(this)

        (digitKeyboard.deleteText.parent as View).setOnClickListener { this.onQrButtonClicked(it) }
        (digitKeyboard.keyRowLayout.parent as View).setOnClickListener { this.onHelpClicked(it) }
    }

    /**
     * Login starts only when the value is exactly six characters: typing the sixth digit of
     * "123456" triggers it, while "12345" does nothing.
     */
    override fun onValueChanged(value: String) {
        if (value.length != 6) return

        this.loginWithToken(value)
    }

    /**
     * Also the entry point for biometric login, where isBiometricLogin marks the request so a 401
     * can clear the stored biometric token.
     */
    fun loginWithToken(loggedInToken: String, isBiometricLogin: Boolean = false) {
        this.clearBackStack()

        // The request carries both the certificate-encrypted token and the plain one; the plain
        // one becomes the session password on success.
        val encryptedToken = SecureTokenStore.shared.encryptWithCertificate(loggedInToken)
        val loginRequest = LoginRequest(this.username, encryptedToken, loggedInToken, isBiometricLogin)
        // Session data is cleared before each attempt so nothing from a previous login survives
        // into this one.
        UserSession.getInstance().clear()
        ServiceFactory.Security.LOGIN.execute(this, loginRequest).call()
    }

    fun onQrButtonClicked(view: View) {
        // ButtonSection.isClickAllowed gates the QR flow, so a click it rejects opens nothing.
        if (!ButtonSection.isClickAllowed()) return

        PinQrOperationsController().showFragment()
    }

    fun showForgetMeDialog(view: View) {
        showWarningMessage("DoYouApprove", "ForgetMeMessage", "Approve",
            this::forgetMeConfirmPressed, "Cancel")
    }

    /**
     * Shows the stored big image when a URI exists, with show-state 2; otherwise show-state 3 with
     * the person icon font.
     */
    fun loadProfileImage() {
        val bigImageUri = ProfileImageProvider.getBigImageUriById(profileImageVersion)
        val frameLayoutBinding = this.mBinding
        if (bigImageUri.isNotEmpty()) {
            frameLayoutBinding.badgeImage.imageViewShowState = 2
            frameLayoutBinding.badgeImage.circleImageView.setImageURI(Uri.parse(bigImageUri))
        } else {
            frameLayoutBinding.badgeImage.imageViewShowState = 3
            frameLayoutBinding.badgeImage.iconText = ResourceHelper.getString(R.string.font_icon_person)
        }
    }

    /**
     * Focus goes to the PIN field first so appended text lands there.
     */
    override fun onClick(view: View) {
        this.pinField.requestFocus()

        // Digit buttons are recognised by their "number_button" tag and append their own label
        // text.
        if (java.lang.String.valueOf("number_button") == view.tag) {
            this.pinField.append((view as TextView).text)
        } else if (view.id == this.digitKeyboard.okButton.id) {
            val editable = this.pinField.text
            val oldLength = editable?.length ?: 0
            if (oldLength > 0) {
                editable?.delete(oldLength - 1, oldLength)
            }
        }
    }

    /**
     * Realm transaction that deletes the NotificationData results handed to it by logout.
     */
    class DeleteAllNotificationsTransaction(private val results: RealmResults<NotificationData>) : Realm.Transaction {
        override fun execute(realm: Realm) {
            this.results.deleteAllFromRealm()
        }
    }

    /**
     * Silent request whose reply shows the last failed login date through the controller.
     */
    fun requestLastLoginEvents() {
        ServiceFactory.Security.GET_LAST_LOGIN_EVENTS.executeSilently(this).call()
    }

    /**
     * Silent request; the reply opens the first unread action notification only if the PIN screen
     * is still current.
     */
    fun requestUnreadNotifications() {
        ServiceFactory.Notification.GET_UNREAD_MOBILE_ACTION_NOTIFICATION_LIST.executeSilently(this).call()
    }

    fun onSettingsClicked(view: View) {
        this.navController.navigate(PinControllerDirections.actionToResetPassword())
    }
}
