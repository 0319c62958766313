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

    /**
     * Accepts null. Pair each register with an unregister.
     */
    fun registerRefreshable(fragment: Refreshable?)

    fun unregisterRefreshable(fragment: Refreshable?)

    fun deliverResult(data: Intent?)

    /**
     * The Boolean result tells the caller whether the intent was handled.
     */
    fun handleResult(intent: Intent?): Boolean

    fun onRequestResult(requestCode: Int, resultCode: Int)

    fun finishWithResult(resultCode: Int)

    fun getHostFragmentManager(): FragmentManager

    fun getCurrentFragment(): Fragment

    fun requestPhoto()

    fun requestGalleryImage()

    fun requestDocument()

    fun requestContact()

    fun requestLocation()

    fun isRequestInProgress(): Boolean

    fun cancelPendingRequest()

    fun hasPendingRequest(): Boolean

    fun openAppSettings()

    fun openNotificationSettings()

    fun handleDeepLink(intent: Intent)

    /**
     * personId and notificationGroup may be null. parameters is passed to the notification
     * together with the deep link type.
     */
    fun showNotification(title: String, message: String, deepLinkType: DeepLinkType, parameters: HashMap<String, String>, personId: Long?, notificationGroup: NotificationGroup?)

    fun getNavController(): NavController

    fun showProgress(controller: Any)

    /**
     * Accepts null, unlike showProgress.
     */
    fun hideProgress(controller: Any?)
}
