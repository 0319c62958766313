package app.dateutil

import com.cyvorix.fups.core.util.CommonUtils

/** The key's label (or the text itself), each space-separated word with its first letter in upper case (in the app's locale). */
fun String.capitalizeWords(): String =
    (CommonUtils.getLabel(this) ?: this).split(" ").joinToString(" ") { if (it.isEmpty()) it else it.capitalizeFirstChar2() }
