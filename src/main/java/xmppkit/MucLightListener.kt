package xmppkit

import org.jivesoftware.smack.packet.Message

/** Hears the chat markers (XEP-0333) that arrive for messages of a MUC Light room or a chat. */
interface MucLightListener {
    fun onMarkable(message: Message)
    fun onReceived(message: Message)
    fun onDisplayed(messageMam: Message)
    fun onAcknowledged(message: Message)
}
