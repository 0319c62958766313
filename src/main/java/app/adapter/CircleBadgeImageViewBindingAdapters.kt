/*
 * Binding adapters that map XML attributes onto a CircleBadgeImageView's badge image, main circle
 * image, icon texts, text sizes, colors, show states and click listeners. Most of them assign the
 * bound value directly to a view property. The image adapters load into the view's inner image
 * views. Several adapters ignore null, empty or zero input, so the view keeps whatever it showed
 * before.
 */
package app.adapter

import android.view.View
import androidx.databinding.BindingAdapter
import app.dateutil.clearImage
import app.dateutil.isNotNullOrEmpty
import app.dateutil.isNotNullOrZero
import app.dateutil.loadImage
import com.cyvorix.fups.core.util.ImageHelper
import com.cyvorix.fups.core.view.view.CircleBadgeImageView
import kotlin.math.roundToInt

object CircleBadgeImageViewBindingAdapters {
    @JvmStatic
    @BindingAdapter("badgeClickListener")
    fun setBadgeOnClickListener(
            view: CircleBadgeImageView,
            listener: ((View) -> Unit)?
    ) {
        view.badgeOnClickListener = listener
    }

    @JvmStatic
    @BindingAdapter("circleBadgeOnClick")
    fun setCircleBadgeOnClick(
            view: CircleBadgeImageView,
            listener: ((View) -> Unit)?
    ) {
        view.circleBadgeImageViewOnClickListener = listener
    }

    @JvmStatic
    @BindingAdapter("badgeImage")
    fun setBadgeImage(view: CircleBadgeImageView, imageSource: String?) {
        // A null or empty source leaves the current badge image in place, whereas circleImage
        // clears its image when given an empty source.
        if (imageSource.isNotNullOrEmpty()) {
            view.badgeImageView.loadImage(imageSource)
            view.badgeImageView.requestLayout()
        }
    }

    @JvmStatic
    @BindingAdapter("badgeImageFromPersonId")
    fun setBadgeImageFromPersonId(view: CircleBadgeImageView, personId: Long?) {
        // A null or zero id skips loading entirely. Otherwise a new ImageHelper is built on every
        // call and loads by that id into the badge image view.
        if (personId.isNotNullOrZero()) {
            ImageHelper
                .Builder()
                .build()
                .load(personId)
                .into(view.badgeImageView)
        }
    }

    @JvmStatic
    @BindingAdapter("circleImage")
    fun setCircleImage(view: CircleBadgeImageView, imageSource: String) {
        // The parameter is non-nullable, so an empty string is the only input that clears the
        // circle image instead of loading one.
        imageSource.run {
            if(length > 0){
                view.circleImageView.loadImage(imageSource)
                view.circleImageView.requestLayout()
            } else{
                view.circleImageView.clearImage()
            }
        }
    }


    /**
     * The show state is passed through as a raw Int, not a Boolean, and the view decides what each
     * value means.
     */
    @JvmStatic
    @BindingAdapter("badgeShowState")
    fun setBadgeShowState(view: CircleBadgeImageView, visible: Int) {
        view.badgeShowState = visible
    }

    @JvmStatic
    @BindingAdapter("imageViewShowState")
    fun setImageViewShowState(view: CircleBadgeImageView, visible: Int) {
        view.imageViewShowState = visible
    }

    @JvmStatic
    @BindingAdapter("badgeIconText")
    fun setBadgeIconText(view: CircleBadgeImageView, text: String?) {
        // Null or empty text is ignored, so binding an empty string cannot erase badge text that
        // was already set.
        if (!text.isNullOrEmpty()) {
            view.badgeIconText = text
        }
    }

    @JvmStatic
    @BindingAdapter("badgeIconTextSize")
    fun setBadgeIconTextSize(view: CircleBadgeImageView, textSize: Float) {
        // The XML float is rounded to the nearest whole number. For example, 12.5 becomes 13 and
        // 12.4 becomes 12.
        view.badgeIconTextSize = textSize.roundToInt()
    }


    @JvmStatic
    @BindingAdapter("iconText")
    fun setIconText(view: CircleBadgeImageView, text: String?) {
        // This follows the same rule as badgeIconText: null or empty text keeps the current icon
        // text.
        text?.run {
            if(text.isNotEmpty()){
                view.iconText = text
            }
        }
    }

    @JvmStatic
    @BindingAdapter("iconTextSize")
    fun setIconTextSize(view: CircleBadgeImageView, textSize: Float) {
        view.iconTextSize = textSize.roundToInt()
    }

    @JvmStatic
    @BindingAdapter("badgeColor")
    fun setBadgeColor(view: CircleBadgeImageView, color: Int) {
        // badgeColor sets the avatar background color, while badgeTint, below, sets the badge icon
        // text color.
        view.badgeAvatarBackgroundColor = color
    }

    @JvmStatic
    @BindingAdapter("badgeTint")
    fun setBadgeTint(view: CircleBadgeImageView, color: Int) {
        view.badgeIconTextColor = color
    }
}
