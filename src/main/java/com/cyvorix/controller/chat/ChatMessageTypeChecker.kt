/*
 * Tells ChatKit's MessageHolders whether a message has the custom content type it asks about, by
 * mapping the message to a single type byte and comparing the two.
 */
package com.cyvorix.controller.chat

import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.model.chat.ChatMessageDto
import com.stfalcon.chatkit.messages.MessageHolders

internal class ChatMessageTypeChecker : MessageHolders.ContentChecker<ChatMessageDto> {
    override fun hasContentFor(message: ChatMessageDto?, type: Byte): Boolean {
        if (message == null) return false;

        // Other messages map to an Int, which never equals the Byte type
        return when {
            // The first matching case wins, so an edited financial message maps to 100 rather than
            // 4 to 7, and an info message maps to 1 even if edited.
            message.isInfoMessage -> 1.toByte()
            message.isEdited -> 100.toByte()
            !message.hasFinancial -> 2.toByte()
            message.financialType == ChatFinancialType.SEND_MONEY -> 4.toByte()
            message.financialType == ChatFinancialType.ASK_FOR_MONEY -> 5.toByte()
            message.financialType == ChatFinancialType.SPLIT_PAYMENT -> 6.toByte()
            message.financialType == ChatFinancialType.SHARING -> 7.toByte()

            else -> type + 1
        } == type
    }
}
