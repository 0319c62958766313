/*
 * Sets or clears the app icon badge through ShortcutBadger; a null count applies zero.
 */
package app.contacts

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

object NotificationHelper {
    fun cancelReminders(context: Context) {
        ShortcutBadger.removeCount(context)
    }

    fun setBadgeCount(context: Context, count: Int?) {
        ShortcutBadger.applyCount(context, count ?: 0)
    }
}
