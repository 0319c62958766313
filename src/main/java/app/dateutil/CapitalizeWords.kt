package app.dateutil

/** Each space-separated word with its first letter in upper case (in the app's locale). */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { if (it.isEmpty()) it else it.capitalizeFirstChar2() }
