package com.cyvorix.fups.core.viewmodel.text

import app.dateutil.stripHashes

/**
 * The view model of an input that shows only a hint: the localized text of [hintKey], e.g. the
 * chat screen's message input.
 */
class TextHintSection(hintKey: String = "WriteMessage") {
    val hint: String = hintKey.stripHashes()
}
