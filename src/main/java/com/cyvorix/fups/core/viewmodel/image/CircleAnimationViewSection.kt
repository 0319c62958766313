package com.cyvorix.fups.core.viewmodel.image

import com.cyvorix.fups.core.BR as Bindings
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * ViewSection for displaying a Lottie animation.
 *
 * @param lottieFileName File name of the Lottie animation.
 * @param autoPlay Determines whether the animation should autoplay.
 * @param loop Sets whether the animation should loop continuously or play only once.
 * @param scale Scale of the animation; for example, 0.2 scales the animation down to 20%.
 * @param speed Playback speed of the animation.
 * @param progress Current progress of the animation, from 0.0 to 1.0, representing the animation's completion.
 * @param itemIndex Optional index of the item within a list used for layout purposes.
 */
class CircleAnimationViewSection(
    val lottieFileName: String = "", // File name of the Lottie animation.
    val autoPlay: Boolean = true, // Autoplay setting for the animation.
    val loop: Boolean = true, // Loop setting for the animation.
    val scale: Float = 1.0f, // Scale of the animation.
    val speed: Float = 1.0f, // Speed of the animation playback.
    // Animation progress from 0.0 to 1.0 represents the progress of the animation completion.
    progress: Float = 0.0f,
    private val itemIndex: Int = -1 // Index of the item in a list, used for layout positioning.
): DataTransferObject() {

    private val layoutId = R.layout.section_circle_animation_view // Layout resource ID.

    /**
     * Progress of the animation; setting it notifies any observers of the change.
     * A float value between 0.0 and 1.0 representing the current progress of the animation.
     */
    var progress: Float = progress
        set(value) {
            // The field is stored before notifying so observers reading progress see the new
            // value. No clamping is applied, so values outside 0.0 to 1.0 are kept as given.
            field = value
            // Only progress raises a change notification; every other value is read-only and fixed
            // at construction.
            notifyPropertyChanged(Bindings.progress) // Notifies observers when progress changes.
        }

    /**
     * column carries itemIndex unchanged; the default -1 is passed through as is when no index is
     * given.
     */
    override val column: Int
        /**
         * Returns the index of the item in a list, used for grid or list layouts.
         */
        get() = itemIndex

    override val row: Int
        /**
         * Returns the layout resource ID for this section.
         */
        get() = layoutId
}
