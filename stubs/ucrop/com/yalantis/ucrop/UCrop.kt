/*
 * Stands in for uCrop (com.yalantis.ucrop), the image-cropping library, which no registry here
 * serves. It opens no crop screen: start() does the crop at once (the centred area of the asked
 * aspect ratio, scaled down to the maximum size, written to the destination in the chosen format
 * and quality) and hands the fragment the result the crop screen would have returned. The
 * options that only style the crop screen are accepted and have nothing to style.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var aspectX = 0f
    private var aspectY = 0f
    private var maxWidth = 0
    private var maxHeight = 0
    private var options = Options()

    fun withAspectRatio(x: Float, y: Float): UCrop = apply { aspectX = x; aspectY = y }

    fun withOptions(options: Options): UCrop = apply { this.options = options }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply { maxWidth = width; maxHeight = height }

    @Suppress("DEPRECATION")
    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val resultCode = if (runCatching { crop(context) }.isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED
        fragment.onActivityResult(requestCode, resultCode, Intent().putExtra(OUTPUT, destination))
    }

    private fun crop(context: Context) {
        val resolver = context.contentResolver
        val image = resolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("no image at $source")
        var width = image.width
        var height = image.height
        if (aspectX > 0f && aspectY > 0f) {
            if (width * aspectY > height * aspectX) width = (height * aspectX / aspectY).toInt()
            else height = (width * aspectY / aspectX).toInt()
        }
        var result = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            val scale = minOf(maxWidth / width.toFloat(), maxHeight / height.toFloat())
            result = Bitmap.createScaledBitmap(result, maxOf(1, (width * scale).toInt()), maxOf(1, (height * scale).toInt()), true)
        }
        resolver.openOutputStream(destination).use { out ->
            result.compress(options.compressFormat, options.compressionQuality, out ?: throw IllegalArgumentException("cannot write $destination"))
        }
    }

    class Options {
        internal var compressFormat = Bitmap.CompressFormat.JPEG
        internal var compressionQuality = 90

        fun setCompressionFormat(format: Bitmap.CompressFormat) { compressFormat = format }

        fun setCompressionQuality(quality: Int) { compressionQuality = quality }

        fun setCircleDimmedLayer(circle: Boolean) {}

        fun setHideBottomControls(hide: Boolean) {}

        fun setFreeStyleCropEnabled(enabled: Boolean) {}

        fun setCropFrameColor(color: Int) {}

        fun setStatusBarColor(color: Int) {}

        fun setToolbarColor(color: Int) {}

        fun setToolbarTitle(title: String?) {}
    }

    companion object {
        private const val OUTPUT = "output"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(OUTPUT)
    }
}
