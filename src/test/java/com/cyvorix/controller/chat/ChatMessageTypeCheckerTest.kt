/*
 * Checks which content type ChatMessageTypeChecker picks for each kind of chat message. typeOf
 * wraps a CustomChatMessage in a ChatMessageDto and tries every type code; single fails the test
 * if no code matches or if more than one does. Plain text gets 2, info gets 1, the four financial
 * kinds get 4 to 7, and a deleted financial message gets 100.
 */
package com.cyvorix.controller.chat

import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.enums.ChatMessageType
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.chat.CustomChatMesssageFinancial
import com.cyvorix.handler.chat.ChatHandler
import com.cyvorix.model.chat.ChatMessageDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatMessageTypeCheckerTest {

    /**
     * ChatMessageDto needs a handler, and this one is built around a fresh ChatController.
     */
    private val handler = ChatHandler(ChatController())

    /** The one content type (of those ChatController registers) that takes the message. */
    private fun typeOf(message: CustomChatMessage): Byte =
        listOf<Byte>(1, 2, 4, 5, 6, 7, 100).single { ChatMessageTypeChecker().hasContentFor(ChatMessageDto(message, handler), it) }

    /**
     * Only the financial type is set, as the enum's value, so the checker can decide from that
     * field alone.
     */
    private fun financial(type: ChatFinancialType) = CustomChatMesssageFinancial(chatFinancialType = type.getValue())

    @Test
    fun eachMessageGetsTheHolderOfItsKindAndADeletedFinancialOneTheDeletedHolder() {
        assertEquals(2.toByte(), typeOf(CustomChatMessage(messageData = "hi")))
        assertEquals(1.toByte(), typeOf(CustomChatMessage(messageType = ChatMessageType.INFO.value)))
        assertEquals(4.toByte(), typeOf(CustomChatMessage(financialData = financial(ChatFinancialType.SEND_MONEY))))
        assertEquals(5.toByte(), typeOf(CustomChatMessage(financialData = financial(ChatFinancialType.ASK_FOR_MONEY))))
        assertEquals(6.toByte(), typeOf(CustomChatMessage(financialData = financial(ChatFinancialType.SPLIT_PAYMENT))))
        assertEquals(7.toByte(), typeOf(CustomChatMessage(financialData = financial(ChatFinancialType.SHARING))))
        assertEquals(100.toByte(), typeOf(CustomChatMessage(isDeleted = true, financialData = financial(ChatFinancialType.SEND_MONEY))))
    }
}
