/*
 * Data binding adapters that map layout attributes onto a Lottie animation view: a height ratio,
 * autoplay, the animation asset, looping, progress and speed. Each adapter writes straight to the
 * view, and none of them depends on another.
 */
package app.adapter

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import java.util.Locale

object LottieBinding {

    @JvmStatic
    @BindingAdapter("layout_constraintDimensionRatioHeight")
    fun setDimensionRatio(lottieAnimationView: LottieAnimationView, ratio: Float) {
        // The cast throws unless the view sits inside a ConstraintLayout.
        val lp = lottieAnimationView.layoutParams as ConstraintLayout.LayoutParams
        // Locale.US keeps a dot as the decimal separator, which the ratio string needs; for
        // example, ratio 0.5 becomes "H,1:0.500", which is width 1 to height 0.5.
        val formattedRatio = String.format(Locale.US, "%.3f", ratio)
        lp.dimensionRatio = "H,1:$formattedRatio"
    }


    @JvmStatic
    @BindingAdapter("lottie_playAutomatically")
    fun playIfEnabled(lottieAnimationView: LottieAnimationView, playAuto: Boolean) {
        // A false value does nothing, so it never stops an animation that is already playing.
        if (playAuto) lottieAnimationView.playAnimation()
    }

    @JvmStatic
    @BindingAdapter("lottie_file")
    fun setAnimationFile(lottieAnimationView: LottieAnimationView, fileName: String) {
        // An empty name is skipped, so the current animation stays.
        if (fileName.isNotEmpty()) {
            lottieAnimationView.setAnimation(fileName)
        }
    }

    @JvmStatic
    @BindingAdapter("lottie_loop")
    fun setLoop(lottieAnimationView: LottieAnimationView, loop: Boolean) {
        // INFINITE repeats forever, while 0 plays the animation once with no repeats.
        lottieAnimationView.repeatCount = if (loop) {
            ValueAnimator.INFINITE
        } else {
            0
        }
    }

    @JvmStatic
    @BindingAdapter("lottie_progress")
    fun setProgress(lottieAnimationView: LottieAnimationView, progress: Float) {
        lottieAnimationView.progress = progress
    }

    @JvmStatic
    @BindingAdapter("lottie_speed")
    fun setSpeed(lottieAnimationView: LottieAnimationView, speed: Float) {
        lottieAnimationView.speed = speed
    }
}
