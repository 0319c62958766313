package app.chat.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.chat.CustomChatList

/**
 * The chat screen's arguments, read under the keys its actions write: the chat under
 * "chatListItem", the focus flag under "focusToWriteMessage", and "fromLoginPage", which the chat
 * history forwards when it opens a chat, as isFromHistory (back then pops to the history).
 */
data class ChatControllerArgs(
    val chatList: CustomChatList,
    val isFromHistory: Boolean = false,
    val shouldFocusInput: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatControllerArgs {
            bundle.classLoader = ChatControllerArgs::class.java.classLoader
            val chatList = bundle.get("chatListItem") as CustomChatList?
                ?: throw IllegalArgumentException("Required argument \"chatListItem\" is missing or null")
            return ChatControllerArgs(
                chatList,
                bundle.getBoolean("fromLoginPage", false),
                bundle.getBoolean("focusToWriteMessage", false)
            )
        }
    }
}
