/*
 * Shows a spotlight overlay around a target view through SpotlightView's builder and keeps the
 * overlay so it can be dismissed later; one shared instance is exposed through the companion.
 */
package app.spotlight

import android.view.View
import androidx.annotation.ColorInt
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

@Suppress("unused")
class SpotlightController {

    private var spotlightView: SpotlightView? = null

    fun show(target: View, performClick: Boolean = false, @ColorInt maskColor: Int = ResourceHelper.getColor(R.color.spotlight_mask_color), radius: Float = 0f,
             rectangleMarginTop: Int = 0, rectangleMarginBottom: Int = 0): SpotlightView {
        // Each call replaces the stored reference, so dismiss reaches only the overlay from the
        // latest show; the default mask colour is read when show is called.
        return SpotlightView.Builder(target.context)
                .setPerformClick(performClick)
                .setTarget(target)
                .setMaskColor(maskColor)
                .setRectangleMarginTop(rectangleMarginTop)
                .setRectangleMarginBottom(rectangleMarginBottom)
                .setRadius(radius)
                .show()
                .apply { spotlightView = this }
    }

    fun dismiss() {
        spotlightView?.dismiss()
    }

    companion object{
        val instance = SpotlightController()
    }

}
