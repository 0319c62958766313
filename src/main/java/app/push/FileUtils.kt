package app.push

import android.content.Context
import android.net.Uri
import java.io.File

/** Files behind content the user picks (a gallery image for the QR scanner). */
object FileUtils {

    /**
     * The file of a file: Uri, else a copy of the content in the cache directory, under the
     * content's last path segment.
     */
    fun getFile(context: Context?, uri: Uri): File {
        if (uri.scheme == "file") return File(uri.path!!)
        val ctx = context ?: throw IllegalStateException("No context to read $uri")
        val file = File(ctx.cacheDir, File(uri.lastPathSegment ?: "picked").name)
        ctx.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
