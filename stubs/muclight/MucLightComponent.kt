/*
 * Stands in for a MUC Light service (urn:xmpp:muclight:0, the group chat that XMPPClient uses
 * through Smack's smackx.muclight), which neither prosody nor ejabberd serves. It is an external
 * component (XEP-0114) that attaches to the chat server's component port on 127.0.0.1 as muclight.localhost and
 * keeps the rooms in memory: configuration (room name, subject) and the members with their
 * affiliation (owner or member), each change under a new version. It answers what the client asks:
 * the rooms of a user (disco#items), create, configuration, affiliations and info (get and set),
 * and fans a group message out to every member, from room/sender as MUC Light does. Only the
 * owner changes the configuration or other members; a member may only leave.
 */
package stubs.muclight

import org.jivesoftware.smack.xml.SmackXmlParser
import org.jivesoftware.smack.xml.XmlPullParser
import java.io.InputStreamReader
import java.io.Writer
import java.net.Socket
import java.security.MessageDigest
import java.util.UUID

/** One XML element as read from the stream. */
class Element(val name: String, val ns: String, val attrs: Map<String, String>, val children: List<Element>, val text: String) {
    fun child(name: String) = children.firstOrNull { it.name == name }
    fun childText(name: String) = child(name)?.text
    fun attr(name: String) = attrs[name]
}

open class MucLightComponent protected constructor(protected val domain: String) {

    private class Room(val jid: String) {
        var name = ""
        var subject = ""
        var version = newVersion()
        val members = LinkedHashMap<String, String>() // bare JID -> "owner" | "member"
    }

    private val rooms = HashMap<String, Room>()
    private lateinit var out: Writer

    private fun run(port: Int, secret: String) {
        val socket = Socket("127.0.0.1", port)
        out = socket.getOutputStream().writer(Charsets.UTF_8)
        send("<stream:stream xmlns='jabber:component:accept' xmlns:stream='http://etherx.jabber.org/streams' to='$domain'>")
        val parser = SmackXmlParser.newXmlParser(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
        while (parser.next() != XmlPullParser.Event.START_ELEMENT) Unit
        val streamId = parser.getAttributeValue("", "id")
        val digest = MessageDigest.getInstance("SHA-1").digest((streamId + secret).toByteArray())
        send("<handshake>${digest.joinToString("") { "%02x".format(it) }}</handshake>")
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.Event.END_DOCUMENT) return
            if (event != XmlPullParser.Event.START_ELEMENT) continue
            val stanza = read(parser)
            synchronized(this) { runCatching { handle(stanza) }.onFailure { it.printStackTrace() } }
        }
    }

    private fun read(parser: XmlPullParser): Element {
        val name = parser.name
        val ns = parser.namespace ?: ""
        val attrs = LinkedHashMap<String, String>()
        for (i in 0 until parser.attributeCount) {
            val prefix = if (parser.getAttributeNamespace(i) == "http://www.w3.org/XML/1998/namespace") "xml:" else ""
            attrs[prefix + parser.getAttributeName(i)] = parser.getAttributeValue(i)
        }
        val children = ArrayList<Element>()
        val text = StringBuilder()
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> children.add(read(parser))
                XmlPullParser.Event.TEXT_CHARACTERS, XmlPullParser.Event.ENTITY_REFERENCE -> text.append(parser.text)
                XmlPullParser.Event.END_ELEMENT -> return Element(name, ns, attrs, children, text.toString())
                XmlPullParser.Event.END_DOCUMENT -> throw IllegalStateException("stream closed")
                else -> Unit
            }
        }
    }

    protected open fun handle(stanza: Element) {
        val from = stanza.attr("from") ?: return
        val to = stanza.attr("to") ?: return
        val user = from.substringBefore('/')
        when (stanza.name) {
            "iq" -> if (stanza.attr("type") == "get" || stanza.attr("type") == "set") {
                val error = try { iq(stanza, user, to); null } catch (e: Refusal) { e.condition }
                if (error != null) send("<iq type='error' id='${esc(stanza.attr("id") ?: "")}' from='${esc(to)}' to='${esc(from)}'>" +
                    "<error type='${if (error == "item-not-found") "cancel" else "auth"}'><$error xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>")
            }
            "message" -> {
                val room = rooms[to] ?: return
                if (stanza.attr("type") != "groupchat" || user !in room.members) return
                val payload = stanza.children.joinToString("") { xml(it, "jabber:component:accept") }
                val id = stanza.attr("id")?.let { " id='${esc(it)}'" } ?: ""
                for (member in room.members.keys) {
                    send("<message type='groupchat' from='${esc(room.jid)}/${esc(user)}' to='${esc(member)}'$id>$payload</message>")
                }
            }
        }
    }

    private class Refusal(val condition: String) : Exception(condition)

    private fun iq(iq: Element, user: String, to: String) {
        val query = iq.children.firstOrNull() ?: throw Refusal("bad-request")
        val set = iq.attr("type") == "set"
        fun result(body: String) = send("<iq type='result' id='${esc(iq.attr("id") ?: "")}' from='${esc(to)}' to='${esc(iq.attr("from")!!)}'>$body</iq>")
        if (to == domain) {
            // At the service address only disco#items is answered. MUC Light also lets a client
            // send a create there to get a room with a server-chosen name, and manage blocking
            // lists in the #blocking namespace; this stub refuses both with
            // feature-not-implemented.
            if (query.ns != "http://jabber.org/protocol/disco#items") throw Refusal("feature-not-implemented")
            val items = rooms.values.filter { user in it.members }
                .joinToString("") { "<item jid='${esc(it.jid)}' name='${esc(it.name)}' version='${it.version}'/>" }
            return result("<query xmlns='http://jabber.org/protocol/disco#items'>$items</query>")
        }
        if (query.ns == "$NS#create" && set) {
            if (rooms.containsKey(to)) throw Refusal("conflict")
            val room = Room(to)
            query.child("configuration")?.let { room.name = it.childText("roomname") ?: ""; room.subject = it.childText("subject") ?: "" }
            room.members[user] = "owner"
            query.child("occupants")?.children?.forEach { if (it.text != user && it.attr("affiliation") != "none") room.members[it.text] = "member" }
            rooms[to] = room
            result("")
            val all = users(room.members)
            room.members.keys.forEach { notify(room, it, "$NS#affiliations", "<version>${room.version}</version>$all") }
            return
        }
        val room = rooms[to] ?: throw Refusal("item-not-found")
        if (user !in room.members) throw Refusal("forbidden")
        val config = "<roomname>${esc(room.name)}</roomname><subject>${esc(room.subject)}</subject>"
        when {
            !set && query.ns == "$NS#configuration" ->
                result("<query xmlns='$NS#configuration'><version>${room.version}</version>$config</query>")
            !set && query.ns == "$NS#affiliations" ->
                result("<query xmlns='$NS#affiliations'><version>${room.version}</version>${users(room.members)}</query>")
            !set && query.ns == "$NS#info" ->
                result("<query xmlns='$NS#info'><version>${room.version}</version><configuration>$config</configuration>" +
                    "<occupants>${users(room.members)}</occupants></query>")
            set && query.ns == "$NS#configuration" -> {
                if (room.members[user] != "owner") throw Refusal("forbidden")
                val prev = room.version
                query.childText("roomname")?.let { room.name = it }
                query.childText("subject")?.let { room.subject = it }
                room.version = newVersion()
                result("")
                val changed = query.children.filter { it.name == "roomname" || it.name == "subject" }.joinToString("") { xml(it, "$NS#configuration") }
                room.members.keys.forEach { notify(room, it, "$NS#configuration", "<prev-version>$prev</prev-version><version>${room.version}</version>$changed") }
            }
            set && query.ns == "$NS#affiliations" -> changeAffiliations(room, user, query.children.filter { it.name == "user" }, ::result)
            else -> throw Refusal("feature-not-implemented")
        }
    }

    private fun changeAffiliations(room: Room, user: String, items: List<Element>, result: (String) -> Unit) {
        val changes = items.associate { it.text.substringBefore('/') to (it.attr("affiliation") ?: "member") }
        val isOwner = room.members[user] == "owner"
        if (!isOwner && changes.any { (jid, affiliation) -> jid != user || affiliation != "none" }) throw Refusal("forbidden")
        val before = LinkedHashMap(room.members)
        changes.forEach { (jid, affiliation) -> if (affiliation == "none") room.members.remove(jid) else room.members[jid] = affiliation }
        if (room.members.isNotEmpty() && "owner" !in room.members.values) room.members[room.members.keys.first()] = "owner"
        val prev = room.version
        room.version = newVersion()
        result("")
        val changed = users(changes + room.members.filter { before[it.key] != it.value }) // with the member made owner
        for (jid in (before.keys + room.members.keys).toSet()) when {
            jid !in room.members -> notify(room, jid, "$NS#affiliations", "<user affiliation='none'>${esc(jid)}</user>")
            jid !in before -> notify(room, jid, "$NS#affiliations", "<version>${room.version}</version>${users(room.members)}")
            else -> notify(room, jid, "$NS#affiliations", "<prev-version>$prev</prev-version><version>${room.version}</version>$changed")
        }
        if (room.members.isEmpty()) rooms.remove(room.jid)
    }

    private fun notify(room: Room, to: String, ns: String, body: String) =
        send("<message type='groupchat' from='${esc(room.jid)}' to='${esc(to)}' id='${UUID.randomUUID()}'><body/><x xmlns='$ns'>$body</x></message>")

    private fun users(members: Map<String, String>) =
        members.entries.joinToString("") { "<user affiliation='${it.value}'>${esc(it.key)}</user>" }

    private fun xml(e: Element, parentNs: String): String {
        val sb = StringBuilder("<").append(e.name)
        if (e.ns != parentNs) sb.append(" xmlns='").append(esc(e.ns)).append('\'')
        e.attrs.forEach { (k, v) -> sb.append(' ').append(k).append("='").append(esc(v)).append('\'') }
        sb.append('>').append(esc(e.text))
        e.children.forEach { sb.append(xml(it, e.ns)) }
        return sb.append("</").append(e.name).append('>').toString()
    }

    @Synchronized
    protected fun send(xml: String) {
        out.write(xml)
        out.flush()
    }

    companion object {
        private const val NS = "urn:xmpp:muclight:0"
        private val running = HashSet<String>()

        private fun newVersion() = UUID.randomUUID().toString().take(8)

        internal fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("'", "&apos;").replace("\"", "&quot;")

        /**
         * Attaches the component to the chat server on a daemon thread, once per process; if the
         * connection drops (another process holds the name, or the server restarts) it tries again.
         * [make] gives the component that serves [domain] (PushAppServer for the push service).
         */
        @Synchronized
        fun start(domain: String, port: Int, secret: String, make: (String) -> MucLightComponent = ::MucLightComponent) {
            if (!running.add(domain)) return
            Thread({
                while (true) {
                    runCatching { make(domain).run(port, secret) }
                    Thread.sleep(2000)
                }
            }, "$domain-component").apply { isDaemon = true; start() }
        }
    }
}
