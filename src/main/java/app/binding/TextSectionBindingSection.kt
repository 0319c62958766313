package app.binding

import com.cyvorix.fups.core.viewmodel.text.TextSection

/** The section a text section binding shows, as the handlers that style its text read it. */
val TextSectionBinding.textSection: TextSection?
    get() = section
