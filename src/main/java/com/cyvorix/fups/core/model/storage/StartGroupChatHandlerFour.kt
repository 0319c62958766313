/*
 * Singleton handler taking a custom chat message and performing no action, usable where a message
 * callback is required.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage

internal object StartGroupChatHandlerFour : (CustomChatMessage) -> Unit {

    // Nothing to do with the message.
    private fun handleMessage(message: CustomChatMessage) {

    }

    override fun invoke(message: CustomChatMessage) {
        handleMessage(message)
    }
}
