package webview

import android.os.Bundle
import androidx.navigation.NavArgs

/** The 3-D Secure page's argument: the link to load, written under "threeDLink". */
data class ThreeDWebViewArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreeDWebViewArgs =
            ThreeDWebViewArgs(bundle.getString("threeDLink")
                ?: throw IllegalArgumentException("Required argument \"threeDLink\" is missing or null"))
    }
}
