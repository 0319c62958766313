package app.dateutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The month of this date as a transaction period, yyyyMM, the form the period filters send. */
fun Date.asYYMM(): String = SimpleDateFormat("yyyyMM", Locale.ENGLISH).format(this)

/** The first day of each month from this date's month back to start's month, newest first. */
fun Date.monthsUntil(start: Date): List<Date> = DateUtils.getDatesBetween(this, start)

fun String.toDate(): Date? = DateUtils.parseDate(this)

/** A month list entry, e.g. "March 2024". */
fun Date.toMonthTitle(): String = DateUtils.formatMonthYear(this)

/** A day group's title over its transactions. */
fun Date.toDateTitle(): String = DateUtils.formatDate(this)
