/*
 * Reads the support screen's two optional arguments, a summary text and a flag, and falls back to
 * the constructor's defaults when a key is absent.
 */
package ui.support

import android.os.Bundle
import androidx.navigation.NavArgs

data class SupportControllerArgs(
    val summary: String = "\"\"",
    val isComingFromScreen: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportControllerArgs {
            bundle.setClassLoader(SupportControllerArgs::class.java.classLoader)
            val __summary : String?
            if (bundle.containsKey("summary")) {
                __summary = bundle.getString("summary")
                if (__summary == null) {
                    throw IllegalArgumentException("Argument \"summary\" is marked as non-null but was passed a null value.")
                }
            } else {
                __summary = "\"\""
            }
            val __isComingFromScreen : Boolean
            if (bundle.containsKey("isComingFromScreen")) {
                // getBoolean would give false for a non-Boolean value, while a missing key gives
                // true here. Absence and a stored false therefore produce different results.
                __isComingFromScreen = bundle.getBoolean("isComingFromScreen")
            } else {
                __isComingFromScreen = true
            }
            return SupportControllerArgs(__summary, __isComingFromScreen)
        }
    }
}
