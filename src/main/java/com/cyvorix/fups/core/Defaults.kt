/*
 * Shared constants: private resource ids, a Turkish locale, 100 as a BigDecimal, and a timeout
 * chosen by Android version.
 */
package com.cyvorix.fups.core

import android.os.Build
import java.math.BigDecimal
import java.util.Locale

object Defaults {
    private val ICON_RES: Int = R.font.icon

    private val WHITE_COLOR: Int = R.color.white

    private val MIDDLE_GRAY_COLOR: Int = R.color.fupsMiddleGray

    private val TEXT_SIZE_10: Int = R.dimen.textSize10

    val TURKISH_LOCALE: Locale = Locale("tr", "TR")

    val HUNDRED: BigDecimal = BigDecimal(100.0)

    // Shorter on newer Android versions
    val timeoutMillis: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        400L
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        500L
    } else {
        750L
    }
}
