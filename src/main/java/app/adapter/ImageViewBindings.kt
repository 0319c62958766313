/*
 * Data-binding adapters for a plain ImageView that set its image from a string, a bitmap, a
 * resource id or a url. Null input is skipped, except in setImageUrlOrHide, which clears the
 * image.
 */
package app.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import app.dateutil.clearImage
import app.dateutil.loadImage
import app.dateutil.setBase64Image

@Keep
object ImageViewBindings {

    @Keep
    @JvmStatic
    @BindingAdapter("setImage")
    fun setImageUrl(imageView: ImageView, url: String?) {
        // Despite the method name, the string goes to setBase64Image rather than loadImage; null
        // or empty leaves the old image.
        url?.let {
            if (it.isNotEmpty())
                imageView.setBase64Image(it)
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setBitmap")
    fun setImageBitmap(imageView: ImageView, bitmap: Bitmap?) {
        bitmap?.let { imageView.setImageBitmap(it) }
    }

    @Keep
    @JvmStatic
    @BindingAdapter(value = ["setImageResourceId"])
    fun setImageResource(imageView: ImageView, imageResourceId: Int?) {
        // Only null is skipped; 0 is passed to setImageResource.
        imageResourceId?.let { imageView.setImageResource(imageResourceId) }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setImageUrlOrHide")
    fun setImageUrlOrHide(imageView: ImageView, url: String?) {
        // Null or empty calls clearImage, unlike setImage, which keeps the previous picture.
        if (!url.isNullOrEmpty()) {
            imageView.loadImage(url)
            imageView.requestLayout()
        } else
            imageView.clearImage()
    }

}
