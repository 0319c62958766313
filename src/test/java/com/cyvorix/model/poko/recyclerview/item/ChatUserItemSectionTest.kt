/*
 * Checks which text a chat row shows as its last message. Typing text comes first; then a
 * financial message's operation title; otherwise the message text.
 */
package com.cyvorix.model.poko.recyclerview.item

import app.dateutil.stripHashes
import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.chat.CustomChatMesssageFinancial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatUserItemSectionTest {

    /**
     * Builds a row for chat c1 whose typing text defaults to null, meaning nobody is typing.
     */
    private fun row(lastMessage: CustomChatMessage, typing: String? = null) =
        ChatUserItemSection(CustomChatList(chatListId = "c1", lastMessage = lastMessage), chatStateText = typing)

    @Test
    fun aChatRowShowsTypingFirstThenAFinancialMessagesOperationThenTheMessageText() {
        val text = CustomChatMessage(messageData = "hello")
        val split = CustomChatMessage(
            messageData = "dinner",
            financialData = CustomChatMesssageFinancial(chatFinancialType = ChatFinancialType.SPLIT_PAYMENT.getValue())
        )
        // Typing text wins over the message text.
        assertEquals("Ali is writing", row(text, typing = "Ali is writing").lastMessageText)
        assertEquals("hello", row(text).lastMessageText)
        // For a split payment, the message's own text "dinner" is not shown. The expected value
        // comes from the same stripHashes helper applied to the key, so the test does not depend
        // on the resource's wording.
        assertEquals("splitPaymentTitle".stripHashes(), row(split).lastMessageText)
    }
}
