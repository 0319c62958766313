package com.cyvorix.fups.core.enums

/** The menu function's title key under the name the card dashboard reads. */
val CardMenuFunction.titleKey: String
    get() = getTitleKey()
