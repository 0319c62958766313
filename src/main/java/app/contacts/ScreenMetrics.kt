package app.contacts

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The screen's size and density, in pixels and in dp.
 */
object ScreenMetrics {

    private val metrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    @JvmStatic
    val heightPixels: Int
        get() = metrics.heightPixels

    @JvmStatic
    val widthPixels: Int
        get() = metrics.widthPixels

    @JvmStatic
    val heightDp: Int
        @JvmName("heightDpValue") get() = (metrics.heightPixels / metrics.density).toInt()

    /** heightDp under the call form some callers use. */
    @JvmStatic
    fun getHeightDp(): Int = heightDp

    @JvmStatic
    val widthDp: Int
        get() = (metrics.widthPixels / metrics.density).toInt()

    /** The screen density in dots per inch. */
    @JvmStatic
    fun getDensity(): Int = metrics.densityDpi

    @JvmStatic
    fun dpToPxByDensity(dp: Int): Int = ShadowHelper.dpToPxByDensity(dp)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** For example "1080x2400". */
    @JvmStatic
    fun getResolutionString(): String = "${widthPixels}x$heightPixels"
}
