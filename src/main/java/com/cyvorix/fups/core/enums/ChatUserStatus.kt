/*
 * Chat user presence states whose toString returns a string key instead of the constant name;
 * OFFLINE returns an empty string.
 */
package com.cyvorix.fups.core.enums

enum class ChatUserStatus(private val value: Int) {
    ONLINE(0),
    OFFLINE(1),
    WRITING(2);

    override fun toString(): String {
        return when (this) {
            ONLINE -> "onlineStatus"
            OFFLINE -> ""
            WRITING -> "headWritingPlaceHolder"
        }
    }

}
