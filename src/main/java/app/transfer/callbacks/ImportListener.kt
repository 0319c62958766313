/*
 * Callback contract for a picked URI, whose handling may throw IOException, and for loading-state
 * changes.
 */
package app.transfer.callbacks

import android.net.Uri
import java.io.IOException

interface ImportListener {
  @Throws(IOException::class)
  fun onUriPicked(uri: Uri)
  fun onLoadingChanged(isLoading: Boolean)
}
