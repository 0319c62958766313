/*
 * Reads the chat history screen's arguments from a Bundle, falling back to false for a missing
 * fromLoginPage and to null for a missing chatMessageId.
 */
package app.chat.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatHistoryControllerArgs(val fromLoginPage: Boolean = false, val chatMessageId: String? = null) : NavArgs {
    companion object ChatHistoryControllerArgsCompanion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatHistoryControllerArgs {
            // The class loader is set before any read so that values unparcelled from the Bundle
            // resolve with this class's loader.
            bundle.setClassLoader(ChatHistoryControllerArgs::class.java.classLoader)
            return ChatHistoryControllerArgs(
                if (bundle.containsKey("fromLoginPage")) bundle.getBoolean("fromLoginPage") else false,
                if (bundle.containsKey("chatMessageId")) bundle.getString("chatMessageId") else null
            )
        }
    }
}
