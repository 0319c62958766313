package app.dateutil

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/** The localization text of a key, as stripHashes reads it. */
fun locale(key: String): String = key.stripHashes()

/** An ISO local date-time the server writes in Turkey's time; null when the text is not one. */
fun String.fromIsoTurkey(): Date? = runCatching {
    Date.from(LocalDateTime.parse(this).atZone(ZoneId.of("Europe/Istanbul")).toInstant())
}.getOrNull()
