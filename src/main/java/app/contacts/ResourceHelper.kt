package app.contacts

import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.FupsApplication

/**
 * Reads the app's resources through the application context, so code without a context of its
 * own (sections, view models, DTOs) can resolve colors, texts, sizes, drawables and fonts.
 */
object ResourceHelper {

    private val resources: Resources
        get() = FupsApplication.resources

    @JvmStatic
    fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(FupsApplication.context, colorRes)

    @JvmStatic
    fun color(@ColorRes colorRes: Int): Int = getColor(colorRes)

    @JvmStatic
    fun getString(@StringRes stringRes: Int): String = resources.getString(stringRes)

    @JvmStatic
    fun string(@StringRes stringRes: Int): String = getString(stringRes)

    /** The dimension in pixels, unrounded. */
    @JvmStatic
    fun getDimension(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)

    @JvmStatic
    fun getDimen(@DimenRes dimenRes: Int): Float = getDimension(dimenRes)

    @JvmStatic
    fun getFloatDimension(@DimenRes dimenRes: Int): Float = getDimension(dimenRes)

    @JvmStatic
    fun dimension(@DimenRes dimenRes: Int): Float = getDimension(dimenRes)

    /** The dimension in whole pixels, rounded as for a size. */
    @JvmStatic
    fun getDimensionInt(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

    /** A plain float value stored as a dimen item, e.g. a guideline bias. */
    @JvmStatic
    fun getFloatResource(@DimenRes dimenRes: Int): Float = ResourcesCompat.getFloat(resources, dimenRes)

    @JvmStatic
    fun getDrawable(@DrawableRes drawableRes: Int): Drawable =
        ContextCompat.getDrawable(FupsApplication.context, drawableRes)!!

    @JvmStatic
    fun getTypeface(@FontRes fontRes: Int): Typeface? = ResourcesCompat.getFont(FupsApplication.context, fontRes)

    @JvmStatic
    fun getFont(@FontRes fontRes: Int): Typeface? = getTypeface(fontRes)

    @JvmStatic
    fun fillPlaceholder1(key: String, value: String): String = key.fillPlaceholder1(value)
}
