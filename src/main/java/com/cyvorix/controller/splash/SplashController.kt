/*
 * Drives the splash screen. On first lazy load it registers the device for push messages and
 * requests parameter groups. Service responses then chain into local settings, an extra
 * last-login-events request for paired devices, a set of simultaneous animations and finally
 * navigation. handleSuccess, handleRequestError and navigateToController check isPausedState and
 * queue themselves in waitingMethods, to be replayed after resume instead of touching the UI while
 * paused. The paired flag, captured once at construction, picks the request chain, the animation
 * target colors and the destination screen.
 */
package com.cyvorix.controller.splash

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.util.TypedValue
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.BuildFlavor
import com.cyvorix.fups.core.enums.NotificationSystem
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.login.LoginEventServiceResponse
import com.cyvorix.fups.core.model.dto.parameter.GetParameterListByGroupListRequest
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.DeviceUtils
import com.cyvorix.handler.language.LanguageHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.PreferenceStore
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore
import app.contacts.ShadowHelper
import app.contacts.buildParameterRequest
import app.databinding.SplashBinding
import java.util.concurrent.Executors

class SplashController : BaseFragmentController<SplashBinding>(R.layout.fragment_splash), CyvorixServiceDelegate {
    override val mHandler: LanguageHandler by lazy {
        LanguageHandler(
            isDialog = true,
        )
    }

    /**
     * Converted to Long for ValueAnimator.duration. The same value times every animation and the
     * navigation delay, so navigation is scheduled for when the animations end.
     */
    private val animationDuration = FupsApplication.resources.getInteger(R.integer.config_animation_850ms).toLong()
    /**
     * Read once when the controller is created; a pairing change during this controller's life is
     * not seen by any branch that uses it.
     */
    private val isDevicePaired = SecureTokenStore.shared.isPaired()
    /**
     * Set only by a GET_LAST_LOGIN_EVENTS success. Stays null for unpaired devices, which never
     * send that request.
     */
    private var lastLoginEvents: LoginEventServiceResponse? = null

    private val systemLocalSettings by lazy {
        CommonUtils.getLocalSettings()
    }

    /**
     * Push registration and the parameter request run independently; navigation does not wait for
     * a push session id to be stored.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        initPushNotifications()
        requestParameterGroups()
    }

    private fun requestParameterGroups() {
        val request: GetParameterListByGroupListRequest = buildParameterRequest()
        ServiceFactory.Parameter.GET_PARAMETER_LIST_BY_GROUP_LIST.execute(this, request).call()
    }

    /**
     * Dispatches on the request that produced the response and wraps the UI work in postAction.
     * While paused, the whole call is queued with the same arguments and re-entered after resume,
     * so each response is handled once. Responses from other requests fall through the when and
     * are ignored.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        if (isPausedState) {
            waitingMethods.add {
                handleSuccess(response, method, request, headers)
            }
            return
        }
        when {
            method == ServiceFactory.Parameter.GET_PARAMETER_LIST_BY_GROUP_LIST -> {
                // Elements that are not ParameterGroupResponse are dropped rather than failing a
                // cast; an empty list still continues the chain.
                val parameterGroupList = (response as List<*>).mapNotNull { it as? ParameterGroupResponse }
                postAction { handleParameterGroupListResponse(parameterGroupList) }
            }
            method == ServiceFactory.Security.GET_LAST_LOGIN_EVENTS -> {
                // Stored before the animation starts so navigateToController, which runs after the
                // animation delay, can pass it to the pin screen.
                lastLoginEvents = response as LoginEventServiceResponse
                postAction { playSplashAnimation() }
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest,
    ) {
        // Runs on every call, including one that is then queued, so the delegate's handling runs
        // again when the queued call is replayed.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        if (isPausedState) {
            waitingMethods.add {
                handleRequestError(exceptionInfo, method, request)
            }
            return
        }
        // Any request failure ends the splash: confirming the message finishes the activity and
        // nothing is retried.
        showExceptionMessage(
            exceptionInfo,
            positiveAction = { requireActivity().finish() },
        )
    }

    /**
     * Each preference is seeded from system settings only when empty, so saved values survive
     * restarts. Example: on first launch with system language "en", APP_LANGUAGE is stored as "en"
     * and deviceName set to "en"; on the next launch the let block sets deviceName from the stored
     * "en" and the empty-check branch is skipped. The AppSession locale and token are set only on
     * the launch that seeds them.
     */
    fun initLocaleSettings() {
        val preferenceStore = PreferenceStore.getInstance()
        if (preferenceStore.getString("PrefKey_APP_LOCALE").isEmpty()) {
            preferenceStore.putString("PrefKey_APP_LOCALE", systemLocalSettings.language)
            AppSession.getInstance().setLocale(systemLocalSettings.locale)
        }
        if (preferenceStore.getString("PrefKey_APP_ORATORY").isEmpty()) {
            preferenceStore.putString("PrefKey_APP_ORATORY", systemLocalSettings.oratoryId.toString())
            AppSession.getInstance().token = systemLocalSettings.oratoryId.toString()
        }
        preferenceStore.getString("PrefKey_APP_LANGUAGE")?.let { languageIso ->
            if (languageIso.isNotEmpty()) {
                AppSession.getInstance().deviceName = languageIso
            }
        }
        if (preferenceStore.getString("PrefKey_APP_LANGUAGE").isEmpty()) {
            preferenceStore.putString("PrefKey_APP_LANGUAGE", systemLocalSettings.language)
            AppSession.getInstance().deviceName = systemLocalSettings.language
        }
        // Country loading runs on a new single-thread executor so it does not hold up the caller.
        Executors.newSingleThreadExecutor().execute {
            refreshSupportedCountries()
        }
    }

    /**
     * Reads countryFlag of every supported country and discards the value; any exception is
     * printed and swallowed, so a failure here never reaches the splash flow.
     */
    private fun refreshSupportedCountries() {
        try {
            CommonUtils.getSupportedCountries().forEach {
                it.countryFlag
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Devices reporting neither FCM nor HMS skip push registration.
     */
    private fun initPushNotifications() {
        when (DeviceUtils.notificationSystem) {
            NotificationSystem.FCM -> initFcm()
            NotificationSystem.HMS -> initHms()
            else -> Unit
        }
    }

    /**
     * The token fetch runs off the calling thread. An ApiException leaves the stored session id
     * unchanged; other exception types are not caught here.
     */
    private fun initHms() {
        Executors.newSingleThreadExecutor().execute {
            try {
                // The app id read from the AGConnect configuration is the scope passed to the HMS
                // token request.
                val appId = AGConnectOptionsBuilder().build(FupsApplication.context).getString("client/app_id")
                val sessionId =
                    HmsInstanceId.getInstance(FupsApplication.context).getToken(appId, "HCM")
                SecureTokenStore.shared.setSessionId(sessionId)
            } catch (e: ApiException) {
            }
        }
    }

    // Retrieve FCM token
    private fun initFcm() {
        // Firebase is initialized before the token is requested. The listener stores the token
        // only when the task succeeds, so a failed task leaves the stored session id unchanged.
        FirebaseApp.initializeApp(FupsApplication.context)
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val sessionId = task.result
                    SecureTokenStore.shared.setSessionId(sessionId)
                }
            }
    }

    /**
     * Runs after the animation delay; queued like the service callbacks when paused, so navigation
     * happens once after resume.
     */
    private fun navigateToController() {
        if (isPausedState) {
            waitingMethods.add {
                navigateToController()
            }
            return
        }
        // Rooted devices outside the development flavor stop here: the warning's only action
        // closes the activity and no screen is opened.
        if (DeviceUtils.isDeviceRooted && !BuildFlavor.isDevelopmentEnvironment()) {
            showWarningMessage(
                titleKey = "Warning",
                messageKey = "deviceIsRootedWarningMessage",
                positiveButtonTitleKey = "UNDERSTOOD",
                positiveAction = { requireActivity().finish() },
            )
            return
        }
        // Paired devices go to the pin screen with the stored login events and then any pending
        // deep link is handled; unpaired devices go to the welcome screen.
        if (isDevicePaired) {
            mHandler.navigateToPinController(
                response = lastLoginEvents,
            )
            mainActivity.handlePendingDeepLink()
        } else {
            mHandler.navigateToWelcomeController()
        }
    }

    /**
     * Parameter groups are cached and local settings initialized before the next step. Paired
     * devices wait for GET_LAST_LOGIN_EVENTS, whose success starts the animation; unpaired devices
     * animate at once.
     */
    private fun handleParameterGroupListResponse(parameterGroupList: List<ParameterGroupResponse>) {
        mHandler.cacheParameterGroups(parameterGroupList)
        initLocaleSettings()
        if (isDevicePaired) {
            ServiceFactory.Security.GET_LAST_LOGIN_EVENTS.executeSilently(this).call()
        } else {
            playSplashAnimation()
        }
    }

    /**
     * Runs all splash animations and navigates on once they are finished.
     */
    private fun playSplashAnimation() {
        // All five animators start together with the same duration. Navigation is scheduled by
        // time, not by animator end listeners.
        animateBackgroundColor()
        animateButtonTextColor()
        animateButtonTranslation()
        animateButtonTextSize()
        animateStatusBarColor()
        binding.loadingBar.show()
        postDelayedAction({ navigateToController() }, animationDuration)
    }

    /**
     * Animates the color of the status bar from secondary to primary or secondary background.
     */
    private fun animateStatusBarColor() {
        // Paired devices fade to the secondary background, unpaired ones to the primary
        // background. animateBackgroundColor makes the same choice, so the status bar and root
        // layout end on the same color.
        val targetColor = when (isDevicePaired) {
            true -> R.color.colorSecondaryBackground
            else -> R.color.colorPrimaryBackground
        }
        // ArgbEvaluator interpolates each ARGB channel separately, so frames pass through
        // intermediate colors instead of jumping to the target.
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            ResourceHelper.getColor(R.color.colorSecondary),
            ResourceHelper.getColor(targetColor),
        ).apply {
            duration = animationDuration
            // The safe calls let a frame that arrives after the fragment has left its activity
            // skip the update instead of throwing.
            addUpdateListener { animator ->
                activity?.window?.statusBarColor = animator.animatedValue as Int
            }
        }.start()
    }

    /**
     * Animates the background color of the root layout from secondary to primary or secondary background.
     */
    private fun animateBackgroundColor() {
        val targetColor = when (isDevicePaired) {
            true -> R.color.colorSecondaryBackground
            else -> R.color.colorPrimaryBackground
        }
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            ResourceHelper.getColor(R.color.colorSecondary),
            ResourceHelper.getColor(targetColor),
        ).apply {
            duration = animationDuration
            addUpdateListener { animator ->
                binding.rootLayout.setBackgroundColor(animator.animatedValue as Int)
            }
        }.start()
    }

    /**
     * Animates the text color of the logo button from primary background to secondary.
     */
    private fun animateButtonTextColor() {
        // Runs in the opposite direction to the background: the text starts as the primary
        // background color and ends as the secondary color.
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            ResourceHelper.getColor(R.color.colorPrimaryBackground),
            ResourceHelper.getColor(R.color.colorSecondary),
        ).apply {
            duration = animationDuration
            addUpdateListener { animator ->
                binding.logoButton.setTextColor(animator.animatedValue as Int)
            }
        }.start()
    }

    /**
     * Animates the text size of the logo button from the splash size to the toolbar logo size.
     */
    private fun animateButtonTextSize() {
        // getDimension returns pixels, matching COMPLEX_UNIT_PX in the listener; setTextSize's
        // default unit would scale the values a second time.
        ValueAnimator.ofFloat(
            ResourceHelper.getDimension(R.dimen.textToolbarFupsLogoSplashSize),
            ResourceHelper.getDimension(R.dimen.textToolbarFupsLogoSize),
        ).apply {
            duration = animationDuration
            addUpdateListener { animator ->
                binding.logoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, animator.animatedValue as Float)
            }
        }.start()
    }

    /**
     * Animates the vertical translation of the logo button.
     */
    private fun animateButtonTranslation() {
        // The target offset comes from laid-out positions, which read as zero before layout.
        // Example: logoButton.top 400, titleText.height 60, endEdge.top 0, titleText.top 100 and a
        // dpToPxByDensity(8) of 24 give -400 - 30 - 0 + 100 - 24 = -354, moving the logo up 354
        // px.
        ValueAnimator.ofFloat(
            0f,
            ((-(binding.logoButton.top) -
                (binding.titleText.height / 2) -
                binding.endEdge.top +
                binding.titleText.top -
                ShadowHelper.dpToPxByDensity(8)).toFloat()),
        ).apply {
            duration = animationDuration
            addUpdateListener { animator ->
                binding.logoButton.translationY = animator.animatedValue as Float
            }
        }.start()
    }
}
