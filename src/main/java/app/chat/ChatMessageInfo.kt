/*
 * Holds a chat message's sender name, admin flag and time, all fixed at construction.
 */
package app.chat

class ChatMessageInfo
{
    val userName: String
    val isAdmin: Boolean
    val messageTime: Long

    constructor(userName: String, isAdmin: Boolean, messageTime: Long)
    {
        this.userName = userName
        this.isAdmin = isAdmin
        this.messageTime = messageTime
    }
}
