package app.contacts

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.View
import kotlin.math.roundToInt

/**
 * Converts dp to pixels with the screen density, and draws the soft shadow behind card views.
 */
object ShadowHelper {

    @JvmStatic
    fun dpToPxByDensity(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPxByDensity(dp)

    @JvmStatic
    fun dpToPxRounded(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * A rounded rectangle in backgroundColor with a shadow of shadowColor under it, inset by the
     * elevation on the sides the gravity names (FILL: all four), so the shadow shows there.
     */
    @JvmStatic
    fun createShadowDrawable(
        view: View,
        backgroundColor: Int,
        cornerRadius: Int,
        shadowColor: Int,
        elevation: Int,
        shadowGravity: Int
    ): Drawable {
        val radius = cornerRadius.toFloat()
        val shape = ShapeDrawable(RoundRectShape(FloatArray(8) { radius }, null, null))
        shape.paint.apply {
            color = backgroundColor
            style = Paint.Style.FILL
            isAntiAlias = true
            setShadowLayer(elevation / 2f, 0f, elevation / 4f, shadowColor)
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shape.paint)

        val inset = elevation
        val left = if (shadowGravity == Gravity.FILL || shadowGravity and Gravity.LEFT == Gravity.LEFT) inset else 0
        val top = if (shadowGravity == Gravity.FILL || shadowGravity and Gravity.TOP == Gravity.TOP) inset else 0
        val right = if (shadowGravity == Gravity.FILL || shadowGravity and Gravity.RIGHT == Gravity.RIGHT) inset else 0
        val bottom = if (shadowGravity == Gravity.FILL || shadowGravity and Gravity.BOTTOM == Gravity.BOTTOM) inset else 0
        return LayerDrawable(arrayOf<Drawable>(shape)).apply { setLayerInset(0, left, top, right, bottom) }
    }
}
