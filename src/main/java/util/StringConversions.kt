package util

import app.dateutil.DateUtils

object StringConversions {
    /** An approval guid carries its date: the key is that date's time, 0 when it carries none. */
    fun toSortKey(value: String?): Long = DateUtils.parseDate(value)?.time ?: 0L
}
