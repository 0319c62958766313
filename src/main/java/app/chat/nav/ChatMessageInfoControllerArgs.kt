/*
 * Reads the chat message info screen's two required string arguments from a Bundle. Each key must
 * be present and non-null; otherwise fromBundle throws IllegalArgumentException with a message
 * naming the argument that failed. A caller must therefore supply both chatMessageId and
 * messageBase64Image.
 */
package app.chat.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatMessageInfoControllerArgs(val chatMessageId: String, val messageBase64Image: String) : NavArgs {
    companion object ChatMessageInfoControllerArgsCompanion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatMessageInfoControllerArgs {
            bundle.setClassLoader(ChatMessageInfoControllerArgs::class.java.classLoader)
            // The arguments are checked in order, so when both are bad the error names
            // chatMessageId. A present key holding null and an absent key give different messages.
            return ChatMessageInfoControllerArgs(
                if (bundle.containsKey("chatMessageId")) bundle.getString("chatMessageId")?: throw IllegalArgumentException("Argument \"chatMessageId\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException(
                    "Required argument \"chatMessageId\" is missing and does not have an android:defaultValue"
                ),
                if (bundle.containsKey("messageBase64Image")) bundle.getString("messageBase64Image")?: throw IllegalArgumentException("Argument \"messageBase64Image\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException(
                    "Required argument \"messageBase64Image\" is missing and does not have an android:defaultValue"
                )
            )
        }
    }
}
