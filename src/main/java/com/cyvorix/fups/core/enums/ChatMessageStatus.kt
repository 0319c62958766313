/*
 * Chat message lifecycle states, each with an integer code; WAIT alone is negative, at -1.
 */
package com.cyvorix.fups.core.enums

enum class ChatMessageStatus(val value: Int) {
    WAIT(-1),
    SENT(0),
    DELIVERED(1),
    READ(2),
    FAILED(3),
    DELETED(4),
    DELETED_COMPLETELY(5),
}
