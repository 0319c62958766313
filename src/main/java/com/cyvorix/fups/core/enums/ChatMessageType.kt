/*
 * Chat message kinds with integer codes from zero to two; the companion keeps a private copy of
 * the values array.
 */
package com.cyvorix.fups.core.enums

enum class ChatMessageType(val value: Int) {
    TEXT(0),
    FINANCIAL(1),
    INFO(2);

    companion object {
        private val values = ChatMessageType.values()
    }
}
