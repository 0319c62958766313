/*
 * Listens for XMPP chat markers and, when one carries the stanza id of the message shown by the
 * controller, re-populates that message's status list by posting to the controller's recycler
 * view.
 */
package com.cyvorix.handler.chat

import app.chat.nav.ChatMessageInfoControllerArgs
import com.cyvorix.controller.chat.ChatMessageInfoController
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.handler.base.BaseHandler

class ChatMessageInfoHandler(private val controller: ChatMessageInfoController): BaseHandler(), XMPPClient.MarkerListener {
    // Only markers for the message shown on this screen refresh its status list
    override fun onMarkerReceived(stanzaId: String) {
        if(stanzaId == expectedStanza.chatMessageId)
            controller.recyclerView.post { refreshMessageInfo() }
    }

    private fun refreshMessageInfo() {
        this.controller.populateStatus()
    }
    /**
     * Read through on every access, so it follows whatever args the controller holds when a marker
     * arrives.
     */
    private val expectedStanza: ChatMessageInfoControllerArgs  get() = controller.args
}
