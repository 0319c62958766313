/*
 * Stands in for the bank's push app server (XEP-0357) on push.localhost, an external component
 * (XEP-0114) attached like MucLightComponent. The chat server's mod_cloud_notify publishes to it a
 * summary of a message that reached a person while her app was away (node = the app's id, which
 * the app enabled after its chat login); it answers the publish as an app server does and hands
 * the push on as the push service would, with the data the app's chat push carries (message-id,
 * sender-jid, last-message-body, message-count). Firebase itself is not rebuilt: [deliver] gets
 * the node and the data (the backend stand-in keeps them in its push list).
 */
package stubs.muclight

class PushAppServer(domain: String, private val deliver: (String, Map<String, String>) -> Unit) : MucLightComponent(domain) {

    override fun handle(stanza: Element) {
        if (stanza.name != "iq" || stanza.attr("type") != "set" && stanza.attr("type") != "get") return // each request is answered (a client waits on it)
        val id = stanza.attr("id") ?: ""
        val reply = "id='${esc(id)}' from='${esc(domain)}' to='${esc(stanza.attr("from") ?: "")}'"
        val publish = stanza.child("pubsub")?.child("publish")
        val form = publish?.child("item")?.child("notification")?.child("x")
        if (form == null) {
            val condition = if (stanza.attr("type") == "get") "service-unavailable" else "bad-request"
            send("<iq type='error' $reply><error type='cancel'><$condition xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>")
            return
        }
        send("<iq type='result' $reply/>")
        val fields = form.children.filter { it.name == "field" }.associate { (it.attr("var") ?: "") to (it.childText("value") ?: "") }
        val sender = fields["last-message-sender"].orEmpty()
        deliver(publish.attr("node") ?: "", mapOf(
            "message-id" to id, "sender-jid" to sender.substringBefore('@'), "last-message-sender" to sender,
            "last-message-body" to fields["last-message-body"].orEmpty(), "message-count" to fields["message-count"].orEmpty(),
        ))
    }
}
