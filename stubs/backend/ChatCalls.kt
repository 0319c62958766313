/*
 * The bank server's side of chat, for the backend stand-in (BackendStandIn). The chat itself runs
 * on a real XMPP server on this machine (Debian's prosody, tools/xmpp/prosody.cfg.lua, started by
 * tools/xmpp/start.sh when 127.0.0.1:5222 is closed), with the MUC Light groups served by
 * stubs/muclight. As the bank's server does, the stand-in keeps the chat accounts: a person's
 * account (user name = the person id, as getAuthenticatedUser gives it) gets the paired device's
 * token as its password when the device is paired; the other members get a random password at
 * start (BackendState.chatPasswords), with which a test logs in as them.
 */
package stubs.backend

import stubs.muclight.MucLightComponent
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.security.KeyStore
import java.security.cert.CertificateFactory

class ChatCalls(private val server: BackendStandIn) {
    private val state = server.state

    fun register() {
        val people = PeopleCalls(server)
        val security = SecurityCalls(server)
        // The members the chat names by user name (a comma-separated list), for their names.
        server.route("POST", "crm/getMemberListByUsernameList") { call ->
            security.pairedDevice(call)
            val names = call.param("usernameList").orEmpty().split(',')
            Answer(state.persons.filter { it.id.toString() in names }.map(people::memberJson))
        }
        server.texts(
            "newChatTitle" to "New chat", "newChatGroup" to "New group", "newPerson" to "New contact",
            "headWritingPlaceHolder" to "typing…", "onlineStatus" to "online", "answerIt" to "Reply", "fowardIt" to "Forward",
            "copy" to "Copy", "chatInfo" to "Info", "DeleteFromEveryone" to "Delete for everyone",
            "DeleteFromMe" to "Delete for me", "chatSettings" to "Chat settings", "manageChatSettings" to "Status message and read receipts",
            "chatSettingsTitle" to "Chat settings", "statusMessageTitle" to "Status message", "readInformationTitle" to "Read receipts",
            "messageOfSittuation" to "Status message", "setMessageTitle" to "Your status", "alreadySetMessageTitle" to "Or pick one",
            "WriteMessage" to "Write a status", "chatUserDefaultStatus" to "Hey there, I use Fups", "ImAvailableNowText" to "Available",
            "iAmBusy" to "Busy", "iAmAtSchool" to "At school", "iAmAtCinema" to "At the cinema", "justFups" to "Only Fups",
            "saveButton" to "Save",
        )
        if (!startServer()) return
        for (member in state.persons) {
            if (member.id == state.person.id) continue
            val password = BackendStandIn.randomHex(16)
            if (account(member.id.toString(), password)) state.chatPasswords[member.id] = password
        }
        MucLightComponent.start(GROUP_DOMAIN, COMPONENT_SECRET)
    }

    companion object {
        const val DOMAIN = "localhost"
        const val GROUP_DOMAIN = "muclight.localhost"
        private const val COMPONENT_SECRET = "muclight-secret"
        private val config = File("tools/xmpp/prosody.cfg.lua").absoluteFile

        /** Starts the chat server unless it runs; false (and a line on the console) when it can't. */
        @Synchronized
        fun startServer(): Boolean {
            if (!listening()) {
                runCatching { ProcessBuilder("sh", File(config.parentFile, "start.sh").path).inheritIO().start().waitFor() }
                val deadline = System.currentTimeMillis() + 10_000
                while (!listening() && System.currentTimeMillis() < deadline) Thread.sleep(100)
            }
            if (!listening()) {
                println("[backend stand-in] no chat server on 127.0.0.1:5222 (tools/xmpp/start.sh)")
                return false
            }
            trustServerCertificate()
            return true
        }

        private fun listening() = runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", 5222), 500) } }.isSuccess

        /** Creates the account [user]@localhost, or gives it [password] if it exists. */
        fun account(user: String, password: String): Boolean = runCatching {
            ProcessBuilder("prosodyctl", "--config", config.path, "register", user, DOMAIN, password)
                .redirectErrorStream(true).start().also { it.inputStream.readAllBytes() }.waitFor() == 0
        }.getOrDefault(false)

        /*
         * The device trusts the chat server's certificate (tools/xmpp/localhost.crt), as a phone
         * trusts the real server's: the JVM's default trust store holds just that certificate.
         */
        private fun trustServerCertificate() {
            if (System.getProperty("javax.net.ssl.trustStore") != null) return
            val cert = File(config.parentFile, "localhost.crt").inputStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("fups-xmpp", cert) }
            val file = File.createTempFile("fups-xmpp-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, "changeit".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        }
    }
}
