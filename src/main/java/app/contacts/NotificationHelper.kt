package app.contacts

import android.content.Context
import yq.b_2

object NotificationHelper {
    fun cancelReminders(context: Context) {
        b_2.d(context)
    }

    fun setBadgeCount(context: Context, count: Int?) {
        // A null count is sent as 0.
        b_2.a(context, count ?: 0)
    }
}
