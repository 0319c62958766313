/*
 * Rebuilds the notification screen's navigation arguments from a Bundle. Each of the four values
 * comes from its key when that key is present, and from its default otherwise.
 */
package notifications

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationControllerArgs(
    val locateToApprovalTab: Boolean = false,
    val notificationGuid: String? = null,
    val notificationActionTaken: Boolean = false,
    val notificationActionNegative: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationControllerArgs {
            // Setting the class loader before any read lets the Bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = NotificationControllerArgs::class.java.classLoader
            val __result = NotificationControllerArgs(
                if (bundle.containsKey("locateToApprovalTab")) bundle.getBoolean("locateToApprovalTab") else false,
                if (bundle.containsKey("notificationGuid")) bundle.getString("notificationGuid") else null,
                if (bundle.containsKey("notificationActionTaken")) bundle.getBoolean("notificationActionTaken") else false,
                if (bundle.containsKey("notificationActionNegative")) bundle.getBoolean("notificationActionNegative") else false
                )
            return __result
        }
    }
}
