package com.cyvorix.fups.core

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.enums.NotificationGroup
import java.util.HashMap

/**
 * Interface for activities that host the app's fragments and navigation.
 */
interface FupsHost {

    fun notifyListeners()

    fun refreshContactList()

    /**
     * Pair each add with a remove.
     */
    fun addListener(listener: Refreshable)

    fun removeListener(listener: Refreshable)

    fun registerObserver(observer: Any)

    fun unregisterObserver(observer: Any)

    /**
     * The Boolean result tells the caller whether a logout was posted.
     */
    fun checkSessionExpiry(): Boolean

    fun resetSessionTimer()

    fun logout()

    val navController: NavController

    val hostFragmentManager: FragmentManager

    val currentFragment: Fragment?

    fun setBottomNavState(visibility: Int, backgroundColorId: Int)

    fun showProgressDelayed(delay: Int)

    fun showProgress()

    fun scheduleProgressHide()

    fun hideProgress()

    fun hideKeyboard()

    /**
     * personId may be null. parameters is passed to the notification together with the deep link
     * type.
     */
    fun showNotification(title: String, message: String, deepLinkType: DeepLinkType?, parameters: HashMap<String, String>?, personId: Long?, notificationGroup: NotificationGroup)

    fun handleNotificationIntent(intent: Intent)

    /**
     * The Boolean result tells the caller whether the pending link was handled.
     */
    fun handlePendingDeepLink(): Boolean

    fun handleSilentIntent(intent: Intent)

    fun handleLongOtpIntent(intent: Intent): Boolean
}
