/*
 * Abstracts an object that exposes its Activity and can start another activity for a result.
 */
package app.util2

import android.app.Activity
import android.content.Intent

interface ActivityHost {
    val activity: Activity

    fun startActivityForResult(intent: Intent?, requestCode: Int)
}
