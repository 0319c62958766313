/*
 * Hosts the app's navigation graph and serves as the FupsHost for its screens, routing intents,
 * session timing, a progress overlay, notification popups and back presses through one activity.
 * Launch and new intents are saved as a pending deep link or turned into a long-OTP navigation.
 * handlePendingDeepLink later uses that link, or keeps it while it still needs a logged-in
 * session. Each user interaction pushes a session deadline forward on sessionHandler; a lapsed
 * deadline or a failed reauthentication leads to logout, which waits for onPostResume while the
 * activity is paused. The progress overlay and touch blocking are applied to the activity window
 * and to each bottom sheet dialog window together.
 */
package com.cyvorix

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.navigation4.update
import com.valrevia.evvotra.EvvoTraCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.card.dashboard.CardDashboardController
import com.cyvorix.controller.chat.ChatController
import com.cyvorix.controller.chat.ChatHistoryController
import com.cyvorix.controller.contact.list.ContactListController
import com.cyvorix.controller.dialog.message.dismissAllBottomSheets
import com.cyvorix.controller.dialog.message.dismissAllMessageDialogs
import com.cyvorix.controller.notification.NotificationController
import com.cyvorix.controller.wallet.dashboard.WalletDashboardController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.Refreshable
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.enums.NotificationGroup
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.notification.LongOtpQuestionParams
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.DeeplinkManager
import com.cyvorix.util.SilentNotificationManager
import com.cyvorix.util.SilentNotificationOrder
import app.databinding.DrawerBinding
import app.navigation2.NavigationActions
import app.dateutil.cancelToast
import app.dateutil.hideKeyboard
import app.dateutil.hideKeyboardFromFragment
import app.dateutil.isBackStackEmpty
import app.dateutil.loadImage
import app.dateutil.showToast
import app.dateutil.vibrate2
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.binding.CoordinatorViewBinding
import app.listeners.TouchListener
import app.ui.BaseBindingActivity
import app.ui.Dismissible
import app.evvotra.fragment.IdVerifyCallbackRelay
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Root activity — hosts the Navigation Component NavHostFragment and wires up
 * app-wide services (notifications, session timer, progress dialog, back-press
 * handling, deep-link dispatch).
 *
 * The identity-verification callbacks keep the default implementations of [IdVerifyCallbackRelay].
 */
class MainActivity : BaseBindingActivity<DrawerBinding>(R.layout.activity_main), FupsHost, IdVerifyCallbackRelay {

    // --- Navigation component host fragment ---
    private lateinit var navHostFragment: NavHostFragment

    // --- State ---
    private var deepLink: String? = null
    /**
     * Optional hook that dispatchTouchEvent feeds every touch event to before normal dispatch;
     * nothing happens while it is null.
     */
    private var touchHandler: TouchListener? = null
    /**
     * Time of the last back press that showed the exit warning, compared against a 2000 ms window
     * in handleExitConfirm.
     */
    private var lastBackPressTime: Long = 0
    /**
     * The single notification popup currently shown; showNotificationPopup replaces it and
     * dismissPopup clears it to null.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Starts as true, so a logout requested before the first onResume is deferred rather than run
     * while the activity cannot navigate.
     */
    private var isPaused = true
    /**
     * Set when logout is called while paused; onPostResume checks it and runs the deferred logout.
     */
    private var pendingLogout = false
    /**
     * Refreshable listeners held in insertion order; addListener keeps each listener at most once.
     */
    private val listeners = ArrayList<Refreshable>()

    // --- Progress dialog handler ---
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as fields so removeCallbacks can cancel the exact instances posted earlier; a new
     * lambda on each call could not be removed.
     */
    private val showProgressRunnable = Runnable { showProgress() }
    private val hideProgressRunnable = Runnable { hideProgress() }

    // --- Animation ---
    private val animationDuration = FupsApplication.resources.getInteger(R.integer.config_animation_200ms).toLong()

    // --- Session expiry ---
    private var sessionExpiryTime = Long.MAX_VALUE
    /**
     * Shared by the session-expiry and idle-timeout runnables, so each can be cancelled on its own
     * by reference while the other stays queued.
     */
    private val sessionHandler = Handler(Looper.getMainLooper())

    /**
     * Fires when the session deadline set by checkSessionExpiry passes without a new user
     * interaction.
     */
    private val sessionExpiryRunnable = Runnable {
        logout()
    }

    // Re-authenticates periodically while a session is active
    private val idleTimeoutRunnable = Runnable {
        // The timer is re-armed before reauthenticating, so the cycle repeats every
        // serverSessionTimeout. Once the session is disabled, the next run re-arms nothing and the
        // chain stops.
        if (UserSession.getInstance().isEnabled) {
            resetSessionTimer()
            reauthenticate()
        }
    }

    // --- Popup notification ---
    private val popupHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 15000 ms after a popup is shown, so an untouched popup closes on its own.
     */
    private val dismissPopupRunnable = Runnable { dismissPopup() }

    // =========================================================================
    // Lifecycle
    // =========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate, so that views inflated during creation use
        // AppTheme.
        setTheme(R.style.AppTheme)
        // Passing null instead of savedInstanceState means the framework gets no saved state to
        // restore here.
        super.onCreate(null)
        val intent = getIntent()
        // Captures any deep link from the launch intent; it is kept in deepLink until
        // handlePendingDeepLink uses it.
        storeDeepLink(intent)
        // Watches global layout changes on the root view to detect when the soft keyboard appears
        // or hides.
        registerKeyboardListener(mView)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // Replaces the stored intent, so later getIntent calls return this newer one.
        setIntent(intent)

        // A long OTP question is handled on its own; the deep link is left untouched then
        if (handleLongOtpIntent(intent)) return

        // Stores first, then handles at once. If the link needs a login the user lacks, it stays
        // stored for a later handlePendingDeepLink call.
        storeDeepLink(intent)
        handlePendingDeepLink()
        
        // Runs for every non-OTP new intent, so the unread badge is refreshed whether or not a
        // deep link was present.
        SilentNotificationManager.getInstance().scheduleUnreadCountRefresh()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs the logout that was deferred while paused. It goes before checkSessionExpiry, which
        // then sees a cleared session and resets the deadline to Long.MAX_VALUE.
        if (pendingLogout) logout()
        // Also covers returning from the background: if the deadline passed while away, logout is
        // posted now.
        checkSessionExpiry()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key press extends the session deadline by another clientSessionTimeout.
        checkSessionExpiry()
    }

    // =========================================================================
    // Setup
    // =========================================================================

    override fun initViews() {
        // Setup here only resolves the nav host; everything that reads navController or
        // currentFragment depends on it having run.
        initNavHost()
    }

    private fun initNavHost() {
        // Must run before any use of navController or currentFragment; both dereference this
        // lateinit property and would throw if it were unset.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.activityMainNavHostFragment) as NavHostFragment
        // Listen for destination changes to update status bar
        navController.addOnDestinationChangedListener { _, destination, _ ->
            setStatusBarColor(destination.id)
            // On every destination change, open bottom sheets, message dialogs and the keyboard
            // are cleared, so they do not carry over to the next screen.
            dismissAllBottomSheets()
            dismissAllMessageDialogs()
            hideKeyboardInFragments()
        }
    }

    // =========================================================================
    // Refreshable / Listener interface
    // =========================================================================

    override fun notifyListeners() {
        // Each listener runs in its own try block, so one listener that throws does not stop the
        // rest from refreshing.
        for (listener in listeners) {
            try { listener.refresh() } catch (e: Exception) { e.printStackTrace() }
        }
    }

    /**
     * Works only when the current fragment is a ContactListController, calling its onCancel; on
     * any other screen it does nothing.
     */
    override fun refreshContactList() {
        if (!navHostFragment.isAdded) return
        val frag = currentFragment
        (frag as? ContactListController)?.onCancel()
    }

    /**
     * Duplicate registrations are ignored, so a listener added twice is refreshed once per
     * notifyListeners call.
     */
    override fun addListener(listener: Refreshable) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: Refreshable) {
        if (listeners.contains(listener)) listeners.remove(listener)
    }

    override fun registerObserver(observer: Any) {
        // Only app.push.Refreshable observers are forwarded to SilentNotificationManager; any
        // other object is ignored without error.
        if (observer is app.push.Refreshable) {
            SilentNotificationManager.getInstance().addListener(observer)
        }
    }

    override fun unregisterObserver(observer: Any) {
        if (observer is app.push.Refreshable) {
            SilentNotificationManager.getInstance().removeListener(observer)
        }
    }

    // =========================================================================
    // FupsHost — session & auth
    // =========================================================================

    override fun checkSessionExpiry(): Boolean {
        // The old expiry callback is always removed first, so at most one is queued no matter how
        // often this runs.
        sessionHandler.removeCallbacks(sessionExpiryRunnable)
        if (!UserSession.getInstance().isEnabled) {
            // With no active session the deadline is parked at Long.MAX_VALUE, so a later session
            // starts from a fresh timeout instead of an old one.
            sessionExpiryTime = Long.MAX_VALUE
            return false
        }
        // A deadline already in the past means the app sat idle too long, for example while in the
        // background. Logout is posted, and true tells the caller the session has lapsed.
        if (sessionExpiryTime < System.currentTimeMillis()) {
            sessionHandler.post(sessionExpiryRunnable)
            return true
        }
        val serverExpiryTime = CommonUtils.getLocalSettings().clientSessionTimeout
        // The value is used directly as milliseconds. For example, a timeout of 300000 sets the
        // deadline five minutes from now, and logout runs if no interaction arrives within that
        // time.
        sessionExpiryTime = System.currentTimeMillis() + serverExpiryTime
        sessionHandler.postDelayed(sessionExpiryRunnable, serverExpiryTime)
        return false
    }

    override fun resetSessionTimer() {
        // Cancelling before posting keeps at most one idle-timeout cycle queued.
        sessionHandler.removeCallbacks(idleTimeoutRunnable)
        val delay = CommonUtils.getLocalSettings().serverSessionTimeout
        sessionHandler.postDelayed(idleTimeoutRunnable, delay)
    }

    override fun logout() {
        // While paused, logout is only remembered. The next onPostResume runs it.
        if (isPaused) {
            pendingLogout = true
            return
        }
        pendingLogout = false
        // Any showing or pending progress overlay is hidden 250 ms later, so it does not stay on
        // screen over the splash destination.
        scheduleProgressHide()
        val session = UserSession.getInstance()
        if (session.isEnabled) {
            // The server logout call is made only while the session is still enabled; its result
            // is ignored, and the local session is cleared either way.
            ServiceFactory.Security.LOGOUT.executeIgnoringResult().call()
        }
        session.clear()
        navigateToMain()
    }

    fun reauthenticate() {
        // Runs without the progress overlay. A successful response changes nothing, while both
        // failure paths end in logout.
        ServiceFactory.Security.REAUTHENTICATE.executeSilently(object : CyvorixServiceDelegate {
            override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {}

            override fun onUnauthorized() {
                // The session is disabled before logout, so logout skips the server LOGOUT call
                // and only clears local state.
                UserSession.getInstance().isEnabled = false
                logout()
            }

            override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
                // Any other request error still has the session enabled, so this logout also sends
                // the server LOGOUT call.
                logout()
            }
        }).call()
    }

    // =========================================================================
    // FupsHost — navigation
    // =========================================================================

    override val navController: NavController
        get() = navHostFragment.findNavController()

    override val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    /**
     * Returns the nav host's child manager, which holds the fragments for the navigation
     * destinations.
     */
    fun getChildFragmentManagerOf(): FragmentManager =
        navHostFragment.childFragmentManager

    override val currentFragment: Fragment?
        get() {
            // Returns null before the nav host fragment is attached, so callers treat "no screen
            // yet" the same as "unknown screen".
            if (!navHostFragment.isAdded) return null
            // Taken to be the shown destination, as the first fragment in the nav host's child
            // manager.
            return getChildFragmentManagerOf().fragments.firstOrNull()
        }

    override fun setBottomNavState(visibility: Int, backgroundColorId: Int) {
        val currentFrag = currentFragment ?: return
        // Only these four controller types have a bottomNavigation binding; on any other screen
        // the call is a no-op.
        val bottomNav = when (currentFrag) {
            is WalletDashboardController -> currentFrag.binding.bottomNavigation
            is CardDashboardController   -> currentFrag.binding.bottomNavigation
            is ChatHistoryController     -> currentFrag.binding.bottomNavigation
            is BaseDynamicController     -> currentFrag.binding.bottomNavigation
            else                         -> null
        }
        if (bottomNav != null) {
            bottomNav.update(visibility, backgroundColorId)
        }
    }

    // =========================================================================
    // FupsHost — progress dialog
    // =========================================================================

    override fun showProgressDelayed(delay: Int) {
        // Any earlier show or hide is cancelled so only this request stands.
        mainHandler.removeCallbacks(showProgressRunnable)
        mainHandler.removeCallbacks(hideProgressRunnable)
        // The delay is counted in half-second units; for example, delay 2 shows the overlay after
        // 1000 ms.
        mainHandler.postDelayed(showProgressRunnable, delay * 500L)
        // Touch is blocked at once, and the overlay is added invisible right away, so input is
        // stopped even before the spinner appears.
        blockTouchOnWindows()
        setProgressDialogVisibleAll(false)
    }

    override fun showProgress() {
        mainHandler.removeCallbacks(showProgressRunnable)
        mainHandler.removeCallbacks(hideProgressRunnable)
        blockTouchOnWindows()
        // Unlike the delayed path, the overlay becomes visible at once.
        setProgressDialogVisibleAll(true)
    }

    override fun scheduleProgressHide() {
        mainHandler.removeCallbacks(showProgressRunnable)
        mainHandler.removeCallbacks(hideProgressRunnable)
        // Hiding waits 250 ms, so a show request that follows within that time can cancel it and
        // avoid a flicker.
        mainHandler.postDelayed(hideProgressRunnable, 250L)
    }

    override fun hideProgress() {
        mainHandler.removeCallbacks(showProgressRunnable)
        mainHandler.removeCallbacks(hideProgressRunnable)
        unblockTouchOnWindows()
        // Hiding removes the overlay views from the windows instead of making them invisible, so
        // the next show inflates them again and replays the fade-in.
        removeProgressDialogs()
    }

    override fun hideKeyboard() {
        val view = currentFocus
        // Hides the keyboard only for the view that has focus; with no focused view nothing
        // happens.
        view?.hideKeyboard()
    }

    // =========================================================================
    // FupsHost — notifications / intents
    // =========================================================================

    override fun showNotification(
        title: String,
        message: String,
        deepLinkType: DeepLinkType?,
        parameters: HashMap<String, String>?,
        personId: Long?,
        notificationGroup: NotificationGroup
    ) {
        // A chat notification is suppressed when the open ChatController already shows the same
        // chat, matched by its groupId and userName parameters.
        val shouldSuppress = deepLinkType == DeepLinkType.CHAT_DETAIL
            && (currentFragment as? ChatController)?.chatListItem?.matchesChat(parameters?.get("groupId"), parameters?.get("userName")) == true

        if (!shouldSuppress) {
            showNotificationPopup(title, message, deepLinkType, parameters, personId, notificationGroup)
        }
    }

    override fun handleNotificationIntent(intent: Intent) {
        val notificationList = currentFragment
        if (notificationList != null && notificationList is NotificationController) {
            // If the notification list is on screen, it reloads at once, even when no popup is
            // shown afterwards.
            notificationList.reloadNotificationList()
        }

        SilentNotificationManager.getInstance().scheduleUnreadCountRefresh()
        // While paused no popup is shown, and because of the order of checks a long-OTP extra is
        // not consumed then and stays in the intent.
        if (isPaused() || handleLongOtpIntent(intent)) return

        val title = intent.getStringExtra("notification_title") ?: ""
        val message = intent.getStringExtra("notification_message") ?: ""
        // A missing person id becomes 0, which showNotificationPopup treats as having no profile
        // image.
        val personIdKey = intent.getLongExtra("notification_person_id", 0L)
        val notificationGroup = intent.getStringExtra("notificationGroup")?.let { NotificationGroup.fromValue(it)} ?: NotificationGroup.NONE
        
        val params: HashMap<String, String> = CommonUtils.bundleToMap(intent.extras)
        // The group NONE gives no deep link, so tapping the popup does nothing. A chatMessageId
        // parameter leads to the chat; anything else leads to the notification list.
        val deepLinkType = when {
            notificationGroup == NotificationGroup.NONE -> null
            params.containsKey("chatMessageId") -> DeepLinkType.CHAT_DETAIL
            else -> DeepLinkType.NOTIFICATION
        }
        
        showNotificationPopup(title, message, deepLinkType, CommonUtils.bundleToMap(intent.extras), personIdKey, notificationGroup)
    }

    override fun handlePendingDeepLink(): Boolean {
        val currentDeepLink = deepLink
        if (currentDeepLink != null) {
            val link = currentDeepLink
            // Without a session, a link that needs a login is kept, and false is returned. The
            // exception is a notification link, which is sent to the notification screen instead.
            if (!UserSession.getInstance().isEnabled && !DeeplinkManager.isLoginFree(link)) {
                if (DeeplinkManager.isNotificationLink(link)) {
                    navigateToNotifications()
                    deepLink = null
                } else {
                    return false
                }
            } else {
                // With a session, or for a login-free link, the link is dispatched and cleared. A
                // cleared link is never handled twice.
                DeeplinkManager().handleDeeplink(link)
                deepLink = null
            }
            // True means the link was used, either dispatched or redirected. False means there was
            // no link, or it is waiting for a login.
            return true
        }
        return false
    }

    override fun handleSilentIntent(intent: Intent) {
        // Only the two dashboard refresh orders have an effect; any other or unknown order is
        // ignored.
        val order = SilentNotificationOrder.fromType(intent.getStringExtra("SilentNotificationOrder"))

        when (order) {
            SilentNotificationOrder.UpdateAllCardDashboard -> {
                SilentNotificationManager.getInstance().scheduleCardDashboardRefresh()
            }
            SilentNotificationOrder.UpdateAllWalletDashboard -> {
                SilentNotificationManager.getInstance().scheduleWalletDashboardRefresh()
            }

            else -> {}
        }
    }

    override fun handleLongOtpIntent(intent: Intent): Boolean {
        val question = intent.getStringExtra("LongOTPQuestion")
        if (question != null) {
            // The extra is removed so the same intent cannot start a second OTP navigation later,
            // for example through handleNotificationIntent.
            intent.removeExtra("LongOTPQuestion")

            // Missing fields fall back to defaults: 180 seconds of expiry, a zero amount and the
            // local currency. A non-numeric ExpiryInSeconds or currency code makes toInt throw,
            // and a malformed PurchaseAmount makes BigDecimal throw.
            val params = LongOtpQuestionParams(
                intent.getStringExtra("NotificationGuid"),
                intent.getStringExtra("VerificationType") ?: "",
                question,
                intent.getStringExtra("ExpiryInSeconds")?.toInt() ?: 180,
                intent.getStringExtra("MerchantName") ?: "",
                intent.getStringExtra("MaskedCardNo") ?: "",
                intent.getStringExtra("PurchaseAmount")?.let { BigDecimal(it) }
                    ?: BigDecimal.ZERO,
                intent.getStringExtra("PurchaseCurrencyNumeric")?.toInt()
                    ?: CommonUtils.getLocalSettings().localCurrency.numeric,
                intent.getStringExtra("ExpiryTime") ?: ""
            )
            // Navigation is posted to the root view's queue instead of being run inline, so it
            // happens after the current intent callback finishes.
            mView.post { navigateToLongOtp(params) }
            return true
        }
        return false
    }

    private fun storeDeepLink(intent: Intent) {
        // Intents that carry a long-OTP question leave any stored deep link unchanged. Any other
        // intent overwrites it, to null if the extra is absent.
        if (intent.getStringExtra("LongOTPQuestion") == null) {
            deepLink = intent.getStringExtra("deepLink")
        }
        if (Intent.ACTION_VIEW == intent.action) {
            // For VIEW intents the data URI is used only when no deepLink extra was found. For
            // example, a URI-only intent stores its data string.
            deepLink = deepLink ?: intent.dataString
        }
    }

    private fun navigateToMain() {
        // Nothing happens when the splash screen is already shown, so repeated logouts do not
        // stack splash destinations.
        if (navController.currentDestination?.id == R.id.splashController) return
        val splashDir = NavigationActions.splashAction()
        // Pops back to the main graph without removing the graph itself, so the back stack holds
        // only the splash screen on top of it.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.main_navigation, false)
            .build()
        navController.navigate(splashDir, navOptions)
    }

    private fun navigateToNotifications() {
        if (navController.currentDestination?.id == R.id.notificationController) return
        val directions = NavigationActions.notificationAction()
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.notificationController, true)
            .build()
        navController.navigate(directions, navOptions)
    }

    private fun navigateToLongOtp(params: LongOtpQuestionParams) {
        val directions = NavigationActions.loginWithNotificationAction(params)
        navController.navigate(directions)
    }

    // =========================================================================
    // FupsHost — misc
    // =========================================================================

    override var callback: EvvoTraCallback? = null

    fun setDeepLink(deepLink: String?) {
        this.deepLink = deepLink
    }

    fun isPaused(): Boolean = isPaused

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The hook only observes the event; normal dispatch always continues and decides the
        // return value.
        touchHandler?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    // =========================================================================
    // Back press
    // =========================================================================

    fun hasProgressDialog(): Boolean = window?.decorView is ViewGroup &&
        (window.decorView as ViewGroup).findViewWithTag<View?>("ProgressDialog") != null

    override fun onBackPressed() {
        // While a progress overlay exists, back presses are swallowed, so an ongoing request
        // cannot be left behind.
        if (hasProgressDialog()) return
        hideKeyboardInFragments()
        val currentFrag = currentFragment
        // A Dismissible fragment that reports it can dismiss has handled the back press itself,
        // for example by closing an inner panel.
        if (currentFrag is Dismissible && currentFrag.canDismiss()) return
        // At the root, a logged-in user must press back twice to exit, while a logged-out user
        // exits at once. Otherwise back pops one destination.
        if (isBackStackEmpty(navController)) {
            if (UserSession.getInstance().isEnabled) {
                handleExitConfirm()
            } else {
                onBackPressedActionConfirmed(window.decorView)
            }
        } else {
            navController.popBackStack()
        }
    }

    fun handleExitConfirm() {
        // For example, presses at 0 ms and 1500 ms exit the app. Presses at 0 ms and 2500 ms only
        // show the warning again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            onBackPressedActionConfirmed(window.decorView)
        } else {
            mView.vibrate2()
            lastBackPressTime = System.currentTimeMillis()
            showToast("ApplicationExitWarning")
        }
    }

    fun onBackPressedActionConfirmed(view: View) {
        if (UserSession.getInstance().isEnabled) {
            ServiceFactory.Security.LOGOUT.executeIgnoringResult().call()
        }
        dismissPopup()
        // Both session callbacks are removed so no logout or reauthentication runs against a
        // finishing activity.
        sessionHandler.removeCallbacks(idleTimeoutRunnable)
        sessionHandler.removeCallbacks(sessionExpiryRunnable)
        // The activity finishes at 150 ms and the exit-warning toast is cancelled at 200 ms, so
        // the toast does not outlast the exit.
        window?.decorView?.postDelayed({ cancelToast() }, 200)
        window?.decorView?.postDelayed({ finish() }, 150)
    }

    // =========================================================================
    // Status bar color per destination
    // =========================================================================

    private fun setStatusBarColor(destinationId: Int) {
        val w = window ?: return
        // Chat and PIN screens use the secondary background color and the splash screen the
        // secondary color; all others use the primary background.
        val colorRes = when (destinationId) {
            R.id.chatController, R.id.pinController -> R.color.colorSecondaryBackground
            R.id.splashController                       -> R.color.colorSecondary
            else                                                -> R.color.colorPrimaryBackground
        }
        val from = w.statusBarColor
        val to = ResourceHelper.getColor(colorRes)
        // Skipping equal colors avoids starting an animation that would not change anything.
        if (from == to) return
        // The Window's statusBarColor property is animated with ARGB blending, so the color fades
        // instead of jumping.
        ObjectAnimator.ofArgb(w, "statusBarColor", from, to).start()
    }

    // =========================================================================
    // Popup notification
    // =========================================================================

    @SuppressLint("ClickableViewAccessibility")
    fun showNotificationPopup(
        title: String,
        message: String,
        deepLinkType: DeepLinkType?,
        parameters: HashMap<String, String>?,
        personId: Long?,
        notificationGroup: NotificationGroup
    ) {
        // A new popup always replaces the old one and cancels its auto-dismiss, so only one popup
        // and one timer exist.
        popupHandler.removeCallbacks(dismissPopupRunnable)
        popupWindow?.dismiss(); popupWindow = null

        val binding = DataBindingUtil.inflate<CoordinatorViewBinding>(
            layoutInflater, R.layout.view_notification_dialog, null, false
        )
        binding.titleView.text = title
        binding.subtitleView.text = message

        if (notificationGroup == NotificationGroup.CHAT) {
            // A cached profile image is looked up only for a positive person id. A null or zero id
            // falls back to the group icon.
            val profileImage = if ((personId ?: 0L) > 0L) {
                DbManager.instance.getImageCache(personId!!)
            } else {
                null
            }

            if (profileImage != null) {
                binding.avatarView.showState = 2
                binding.avatarView.loadImage(ProfileImageProvider.getSmallImageUri(profileImage))
            } else {
                setupNotificationIcon(binding, notificationGroup)
            }
        } else {
            setupNotificationIcon(binding, notificationGroup)
        }

        // The popup spans the full width at the top with a transparent background. It is not
        // focusable and not outside-touchable, so the screen underneath keeps input focus and
        // receives outside touches.
        popupWindow = PopupWindow(binding.root).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            animationStyle = R.style.PopupAnimationTop
            contentView.isClickable = false
            contentView.isFocusable = false
            isFocusable = false
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        popupWindow?.showAtLocation(window.decorView, Gravity.TOP, 0, 0)
        popupWindow?.contentView?.bringToFront()

        val gestureDetector = GestureDetector(
            applicationContext,
            NotificationTapListener(deepLinkType, this@MainActivity, parameters)
        )
        // Down, up and move events are consumed so the gesture detector sees whole taps and
        // flings; other actions are passed on.
        popupWindow?.contentView?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> true
                else -> false
            }
        }
        
        popupHandler.removeCallbacks(dismissPopupRunnable)
        // Auto-dismiss after 15 seconds, unless a tap or swipe-up dismisses it first.
        popupHandler.postDelayed(dismissPopupRunnable, 15000)
    }

    private fun setupNotificationIcon(binding: CoordinatorViewBinding, group: NotificationGroup) {
        // Shows the group's icon glyph drawn in the icon font, in place of a profile photo.
        binding.avatarView.showState = 3
        binding.avatarView.text = group.icon
        binding.avatarView.iconFontPath = R.font.icon
        binding.avatarView.textColor = ResourceHelper.getColor(R.color.colorPrimaryText)
        binding.avatarView.textSize = ResourceHelper.getDimension(R.dimen.textToolbarNotificationIconSize)
    }

    private fun dismissPopup() {
        // Also cancels the pending auto-dismiss, so a later popup is not closed early by an old
        // timer.
        popupHandler.removeCallbacks(dismissPopupRunnable)
        popupWindow?.dismiss()
        popupWindow = null
    }

    // =========================================================================
    // Keyboard & progress dialog helpers
    // =========================================================================

    private fun registerKeyboardListener(view: View) {
        // The listener keeps a reference to this activity for as long as it stays registered on
        // the view tree.
        view.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(view, this))
    }

    private fun hideKeyboardInFragments() {
        // Clears the keyboard from every top-level fragment, as well as from the current
        // navigation destination nested inside the nav host.
        for (fragment in hostFragmentManager.fragments) fragment.hideKeyboardFromFragment()
        currentFragment?.hideKeyboardFromFragment()
    }

    // Each bottom sheet dialog has its own Window; all must be blocked and show/hide the overlay.
    private fun blockTouchOnWindows() {
        // FLAG_NOT_TOUCHABLE makes each window ignore touches while a request is running;
        // unblockTouchOnWindows clears the same flag from the same set of windows.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BottomSheetDialogFragment) {
                fragment.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    private fun unblockTouchOnWindows() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BottomSheetDialogFragment) {
                fragment.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    /**
     * Each window receives its own overlay, because a bottom sheet's dialog window would otherwise
     * stay above the activity's overlay and remain usable.
     */
    private fun setProgressDialogVisibleAll(visible: Boolean) {
        window?.let { setProgressDialogVisible(it, visible) }
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BottomSheetDialogFragment) {
                fragment.dialog?.window?.let { setProgressDialogVisible(it, visible) }
            }
        }
    }

    private fun removeProgressDialogs() {
        window?.let { removeProgressDialog(it) }
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BottomSheetDialogFragment) {
                fragment.dialog?.window?.let { removeProgressDialog(it) }
            }
        }
    }

    private fun setProgressDialogVisible(window: Window, visible: Boolean) {
        val root = window.decorView as? ViewGroup ?: return
        val dialog = root.findViewWithTag<ViewGroup?>("ProgressDialog")
        // An existing overlay is only ever made visible here. A call with visible false leaves it
        // as it is.
        if (dialog != null) {
            if (visible) dialog.visibility = View.VISIBLE
        } else {
            val progressView = layoutInflater.inflate(R.layout.progress_dialog, root, false)
            // A new overlay fades from transparent to the dim background over the 200 ms animation
            // duration.
            animateBackgroundColor(progressView, R.color.transparent, R.color.progressDialogBackground)
            progressView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            // The tag is how hasProgressDialog and removeProgressDialog find the overlay again.
            progressView.tag = "ProgressDialog"
            root.addView(progressView)
        }
    }

    private fun removeProgressDialog(window: Window) {
        val root = window.decorView as? ViewGroup ?: return
        // Returns quietly when there is no overlay, so hiding twice is harmless.
        val dialog = root.findViewWithTag<ViewGroup?>("ProgressDialog") ?: return
        root.removeView(dialog)
    }

    private fun animateBackgroundColor(view: View, colorFrom: Int, colorTo: Int) {
        val colorFromVal = ResourceHelper.getColor(colorFrom)
        val colorToVal   = ResourceHelper.getColor(colorTo)
        ValueAnimator.ofObject(ArgbEvaluator(), colorFromVal, colorToVal).apply {
            duration = animationDuration
            // Each animation frame sets the interpolated ARGB color on the view's background.
            addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
            start()
        }
    }

    // =========================================================================
    // Inner classes
    // =========================================================================

    class KeyboardVisibilityListener(
        private val view: View,
        private val activity: MainActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * The last reported state, so fragments are told only when visibility actually flips, not
         * on every layout pass.
         */
        private var lastKeyboardVisible = false

        override fun onGlobalLayout() {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            // The keyboard counts as visible when more than 20% of the root height is hidden. For
            // example, with a 2000 px root and a visible bottom at 1200 px, 800 > 400 means it is
            // visible.
            val isNowVisible = keypadHeight > screenHeight * 0.2f
            if (isNowVisible != lastKeyboardVisible) {
                // The new state is recorded before the nav host check, so a change seen while no
                // fragment is attached is not reported later.
                lastKeyboardVisible = isNowVisible
                if (!activity.navHostFragment.isAdded) return
                val frag = activity.currentFragment
                (frag as? BaseFragmentController<*>)?.onVisibilityChanged(isNowVisible)
            }
        }
    }

    /** Shared base for popup gesture listeners — subclasses override [onSingleTapUp]. */
    open class FlingDismissListener : GestureDetector.SimpleOnGestureListener() {
        open fun onSwipeUp() {}

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null || e2 == null) return false
            // Flings that drift more than 250 px sideways are ignored, so only mostly vertical
            // swipes count.
            if (Math.abs(e1.x - e2.x) > 250) return false
            // An upward move of more than 25 px, at over 100 px/s vertical speed, triggers
            // onSwipeUp. For example, a move from y=300 to y=200 at −800 px/s qualifies.
            if (e1.y - e2.y > 25 && Math.abs(velocityY) > 100) onSwipeUp()
            return false
        }
    }

    class NotificationTapListener(
        private val type: DeepLinkType?,
        private val activity: MainActivity,
        private val map: HashMap<String, String>?
    ) : FlingDismissListener() {
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            when (type) {
                // Chat notifications become a deep link that is dispatched at once, and the popup
                // is closed.
                DeepLinkType.CHAT_DETAIL, DeepLinkType.CHAT_HISTORY -> {
                    activity.setDeepLink(CommonUtils.buildDeepLink(type.value, map ?: HashMap()))
                    activity.handlePendingDeepLink()
                    activity.dismissPopup()
                }
                DeepLinkType.NOTIFICATION -> {
                    val notList = activity.currentFragment
                    // When the notification list is already open, it is scrolled to the top, reset
                    // to its first segment and reloaded in place, and the popup stays open.
                    if (notList != null && notList is NotificationController) {
                        notList.binding.notificationRecyclerView.scrollToPosition(0)
                        notList.selectedSegment = 0
                        notList.viewModelList.clear()
                        notList.refresh()
                        return true
                    }
                    // From any other screen, the tap opens the notification list through a deep
                    // link and closes the popup.
                    activity.setDeepLink(CommonUtils.buildDeepLink(type.value, map ?: HashMap()))
                    activity.handlePendingDeepLink()
                    activity.dismissPopup()
                }
                else -> {}
            }
            // The tap is always reported as consumed, even for types that do nothing.
            return true
        }

        /**
         * A swipe up closes the popup early and cancels its auto-dismiss timer.
         */
        override fun onSwipeUp() { activity.dismissPopup() }
    }
}
