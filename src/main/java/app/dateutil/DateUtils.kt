package app.dateutil

import app.contacts.LocaleHelper.getCurrentLocale
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads the date texts the server sends and writes dates for the screen and for requests.
 * The server writes dates as yyyy-MM-dd (with HH:mm:ss after a space or a 'T'), dd.MM.yyyy or
 * yyyyMMdd, a card's expiry as CommonUtils.formatExpiryYear writes it (MM/yyyy); the screen shows dd.MM.yyyy and HH:mm.
 */
object DateUtils {

    private const val DATE = "dd.MM.yyyy"
    private const val TIME = "HH:mm"
    private const val DATE_TIME = "dd.MM.yyyy HH:mm"
    private const val API_DATE = "yyyy-MM-dd"

    private val parsePatterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm", "dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy HH:mm", "yyyyMMdd HHmmss", "yyyyMMddHHmmss", "MM/yyyy",
        "yyyy-MM-dd", "dd.MM.yyyy", "yyyyMMdd"
    )

    private fun formatter(pattern: String) = SimpleDateFormat(pattern, getCurrentLocale())

    /** Null for a null, blank or unreadable text; one pattern must match the whole text or the part before a space (an approval's "date time" text). */
    @JvmStatic
    fun parseDate(text: String?): Date? {
        val value = text?.trim()
        if (value.isNullOrEmpty()) return null
        for (pattern in parsePatterns) {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }
            val position = ParsePosition(0)
            val date = format.parse(value, position)
            if (date != null && (position.index == value.length || value[position.index] == ' ')) return date
        }
        return null
    }

    @JvmStatic
    fun parse(text: String?): Date? = parseDate(text)

    @JvmStatic
    fun parseApiDate(text: String?): Date? = parseDate(text)

    @JvmStatic
    fun formatApiDate(date: Date): String = SimpleDateFormat(API_DATE, Locale.ENGLISH).format(date)

    @JvmStatic
    fun formatDate(date: Date): String = formatter(DATE).format(date)

    @JvmStatic
    fun formatTime(date: Date): String = formatter(TIME).format(date)

    @JvmName("formatDateOf")
    fun Date.formatDate(): String = formatDate(this)

    @JvmName("formatTimeOf")
    fun Date.formatTime(): String = formatTime(this)

    /** A date before 1900, as an unreadable server text can give, is not valid. */
    fun Date.isValid(): Boolean = Calendar.getInstance().also { it.time = this }.get(Calendar.YEAR) >= 1900

    @JvmStatic
    fun format(date: Date): String = formatter(DATE_TIME).format(date)

    @JvmStatic
    fun formatShortDate(date: Date): String = formatter("dd.MM.yy").format(date)

    @JvmStatic
    fun formatDateShort(date: Date): String = formatShortDate(date)

    @JvmStatic
    fun formatLongDate(date: Date): String = formatter("dd MMMM yyyy").format(date)

    @JvmStatic
    fun formatDisplayDate(date: Date): String = formatLongDate(date)

    @JvmStatic
    fun formatDateKey(date: Date): String = formatLongDate(date)

    @JvmStatic
    fun formatFullDate(date: Date): String = formatter("dd MMMM yyyy HH:mm").format(date)

    @JvmStatic
    fun formatMonthYear(date: Date): String = formatter("MMMM yyyy").format(date)

    @JvmStatic
    fun getDateString(date: Date): String = formatDate(date)

    @JvmStatic
    fun getTimeString(date: Date): String = formatTime(date)

    @JvmStatic
    fun getFormattedDateString(date: Date): String = formatLongDate(date)

    @JvmStatic
    fun toTimestamp(date: Date): Long = date.time

    @JvmStatic
    fun addDays(date: Date, days: Int): Date = add(date, Calendar.DAY_OF_MONTH, days)

    @JvmStatic
    fun addYears(date: Date, years: Int): Date = add(date, Calendar.YEAR, years)

    @JvmStatic
    fun plusHours(date: Date, hours: Int): Date = add(date, Calendar.HOUR_OF_DAY, hours)

    @JvmStatic
    fun addSeconds(date: Date, seconds: Int): Date = add(date, Calendar.SECOND, seconds)

    private fun add(date: Date, field: Int, amount: Int): Date =
        Calendar.getInstance().apply { time = date; add(field, amount) }.time

    /** Midnight at the start of the date's day. */
    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic
    fun truncateToDay(date: Date): Date = startOfDay(date)

    @JvmStatic
    fun truncateTime(date: Date): Date = startOfDay(date)

    /**
     * The first day of each month from end's month back to start's month, newest first, e.g.
     * (15 Mar, 2 Jan) gives 1 Mar, 1 Feb, 1 Jan.
     */
    @JvmStatic
    fun getDatesBetween(end: Date, start: Date): List<Date> {
        val first = Calendar.getInstance().apply { time = startOfDay(start); set(Calendar.DAY_OF_MONTH, 1) }
        val month = Calendar.getInstance().apply { time = startOfDay(end); set(Calendar.DAY_OF_MONTH, 1) }
        val dates = mutableListOf<Date>()
        while (!month.before(first)) {
            dates.add(month.time)
            month.add(Calendar.MONTH, -1)
        }
        return dates
    }

    @JvmStatic
    fun toLocalDateTime(text: String): LocalDateTime? =
        parseDate(text)?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) }

    /** Rounded to the nearest minute, e.g. 10:15:31 shows as 10:16. */
    @JvmStatic
    fun formatRoundedLocalDateTime(dateTime: LocalDateTime): String =
        dateTime.plusSeconds(30).truncatedTo(ChronoUnit.MINUTES)
            .format(DateTimeFormatter.ofPattern(DATE_TIME, getCurrentLocale()))
}
