package app.dateutil

import java.util.Calendar
import java.util.Date

/**
 * A chat list time: the clock time for a moment of today, the short date for an earlier day.
 */
fun Long.formatTimestamp(): String {
    val date = Date(this)
    val day = Calendar.getInstance().apply { time = date }
    val today = Calendar.getInstance()
    val isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
    return if (isToday) DateUtils.formatTime(date) else DateUtils.formatShortDate(date)
}
