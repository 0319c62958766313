package app.dateutil

import java.util.Calendar
import java.util.Date

/** A date text from the server as a date; null when it can't be read. */
fun String.parseDate(): Date? = DateUtils.parseDate(this)

/** This date [months] calendar months later. */
fun Date.addMonths(months: Int): Date = Calendar.getInstance().apply { time = this@addMonths; add(Calendar.MONTH, months) }.time

/** The date as the screen shows it in a sentence, e.g. "12 March 2025". */
fun Date.formatDisplayDate(): String = DateUtils.formatDisplayDate(this)

/** The date as requests send it, yyyy-MM-dd. */
fun Date.formatRequestDate(): String = DateUtils.formatApiDate(this)
