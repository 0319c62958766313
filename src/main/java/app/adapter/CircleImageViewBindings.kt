/*
 * Data-binding adapters that pass layout attributes to a CircleImageView. The resource-id, bitmap
 * and drawable setters first set showState to 2 through setShowState, then set the image and
 * request a layout. The text setter ignores null and empty strings. The url and person setters act
 * only when isNotNullOrEmpty or isNotNullOrZero allows, so an unset binding leaves the view as it
 * was. The color, size, progress and stroke-margin setters write their property directly.
 */
package app.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.annotation.NonNull
import androidx.databinding.BindingAdapter
import app.dateutil.isNotNullOrEmpty
import app.dateutil.isNotNullOrZero
import app.dateutil.loadImage
import com.cyvorix.fups.core.util.ImageHelper
import com.cyvorix.fups.core.view.view.CircleImageView

@Keep
object CircleImageViewBindings {


    @Keep
    @JvmStatic
    @BindingAdapter("circleImageText")
    fun setText(@NonNull view: CircleImageView, text: String?) {
        if (text == null) return
        // An empty string is skipped as well, so binding "" does not clear text set earlier.
        if (text.isNotEmpty()) {
            view.text = text
            view.requestLayout()
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circleImageId")
    fun setImageResourceId(@NonNull view: CircleImageView, resourceId: Int) {
        // Only negative ids are ignored; 0 passes this check and reaches setImageResource.
        if (resourceId >= 0) {
            // showState is set before the image is assigned; the bitmap and drawable setters do
            // the same.
            setShowState(view, 2)
            view.setImageResource(resourceId)
            view.requestLayout()
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circleImageBitmap")
    fun setImageBitmap(@NonNull view: CircleImageView, bitmap: Bitmap?) {
        bitmap?.let {
            setShowState(view, 2)
            view.setImageBitmap(it)
            view.requestLayout()
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circleImageDrawable")
    fun setImageDrawable(@NonNull view: CircleImageView, drawable: Drawable?) {
        drawable?.let {
            setShowState(view, 2)
            view.setImageDrawable(drawable)
            view.requestLayout()
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circleImageUrl")
    fun setImageUrl(@NonNull view: CircleImageView, url: String?) {
        if (url.isNotNullOrEmpty()) {
            view.loadImage(url)
            view.requestLayout()
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circularImagePerson")
    fun setPersonImage(@NonNull view: CircleImageView, personId: Long?) {
        if (personId.isNotNullOrZero()) {
            // A new ImageHelper is built on each call, and it loads by the person id straight into
            // this view.
            ImageHelper.Builder().build().load(personId).into(view)
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circleImageHasStrokeMargin")
    fun setHasStrokeMargin(view: CircleImageView, hasStrokeMargin: Boolean) {
        view.hasStrokeMargin = hasStrokeMargin
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circleImageTextColor")
    fun setTextColor(view: CircleImageView, textColor: Int) {
        view.textColor = textColor
    }

    @Keep
    @JvmStatic
    @BindingAdapter("circleImageTextSize")
    fun setTextSize(view: CircleImageView, textSize: Float) {
        view.textSize = textSize
    }


    @Keep
    @JvmStatic
    @BindingAdapter("circleImageProgressValue")
    fun setProgressValue(view: CircleImageView, progressValue: Float) {
        view.progressValue = progressValue
    }

    /**
     * The three image setters call this directly with 2, so a bound showState value can be
     * replaced whenever one of them runs after it.
     */
    @Keep
    @JvmStatic
    @BindingAdapter("circleImageShowState")
    fun setShowState(view: CircleImageView, showState: Int) {
        view.showState = showState
    }

}
