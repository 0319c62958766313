/*
 * Holds a single Long card id for the order step and rebuilds it from a navigation Bundle, reading
 * the "cardId" key.
 */
package app.virtualcard

import android.os.Bundle
import androidx.navigation.NavArgs

data class VirtualCardLimitOrderControllerArgs(
    val cardId: Long = 0L,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualCardLimitOrderControllerArgs {
            bundle.classLoader = VirtualCardLimitOrderControllerArgs::class.java.classLoader
            val __cardId : Long
            // If no card id was passed, the value falls back to 0L rather than failing.
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getLong("cardId")
            } else {
                __cardId = 0L
            }
            return VirtualCardLimitOrderControllerArgs(__cardId)
        }
    }
}
