/*
 * Supplies profile images: a cropped bitmap from a drawable resource, and file URIs for each
 * person's large and small cached pictures. The URI helpers look the person up in the image cache.
 * They build "<personId>big.jpg" or "<personId>small.jpg" under the app's files directory, so id
 * 42 maps to "42big.jpg". They return the file URI only when that file exists. The result is an
 * empty string when the file is missing or no cache row exists. Only the row's personId is used,
 * so once a row is found the path depends on the id alone.
 */
package app.contacts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import androidx.annotation.DrawableRes
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.ImageCache
import java.io.File
import org.slf4j.LoggerFactory

object ProfileImageProvider {

    private val logger = LoggerFactory.getLogger(ProfileImageProvider::class.java)

    val appContext: Context
        get() = FupsApplication.instance

    /**
     * Decodes the whole resource, which may be scaled to the screen density, then copies the
     * viewWidth by viewHeight rectangle starting at (x, y). Coordinates are therefore in the
     * decoded bitmap's pixels. createBitmap throws IllegalArgumentException when the rectangle
     * reaches past the bitmap's edges.
     */
    fun createCroppedDrawable(
        @DrawableRes drawableId: Int,
        x: Int,
        y: Int,
        viewWidth: Int,
        viewHeight: Int
    ): Bitmap {
        val bitmapFactoryOptions = BitmapFactory.Options().also {
            // From API 26, decoding uses RGB_565, which has no alpha and takes 2 bytes per pixel.
            // Older versions use ARGB_8888, which keeps colour and alpha.
            it.inPreferredConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bitmap.Config.RGB_565
            } else {
                Bitmap.Config.ARGB_8888
            }
        }

        return Bitmap.createBitmap(
            BitmapFactory.decodeResource(appContext.resources, drawableId, bitmapFactoryOptions),
            x,
            y,
            viewWidth,
            viewHeight
        )
    }

    /**
     * Both lookups give an empty string when the person has no cache row.
     */
    fun getBigImageUriById(personId: Long) = DbManager.getInstance().getImageCache(personId)?.let { getBigImageUri(it) } ?: ""

    fun getSmallImageUriById(personId: Long) = DbManager.getInstance().getImageCache(personId)?.let { getSmallImageUri(it) } ?: ""

    fun getBigImageFileName(personId: Long) = "${personId}big.jpg"

    fun getBigImageUri(imageCache: ImageCache) = getFilePath(getBigImageFileName(imageCache.personId)).toValidImageUri()

    fun getSmallImageFileName(personId: Long) = "${personId}small.jpg"

    fun getSmallImageUri(imageCache: ImageCache) = getFilePath(getSmallImageFileName(imageCache.personId)).toValidImageUri()

    // Returns the file URI of this path, or an empty string if the file is missing or the URI is invalid.
    private fun String.toValidImageUri(): String {
        val file = File(this)
        val fileUri = Uri.fromFile(file).toString()

        val isUriValid = file.exists() && URLUtil.isValidUrl(fileUri)

        return if (isUriValid) {
            fileUri
        } else {
            ""
        }
    }

}
