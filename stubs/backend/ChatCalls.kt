/*
 * The bank server's side of chat, for the backend stand-in (BackendStandIn). The chat itself runs
 * on a real XMPP server on this machine (Debian's prosody, tools/xmpp/prosody.cfg.lua, started by
 * tools/xmpp/start.sh), one per process with its own data dir and free ports (the ChatSettings
 * group gives the port), so that test runs side by side don't overwrite each other's accounts;
 * the MUC Light groups are served by stubs/muclight, the pushes of chat messages by its PushAppServer.
 * As the bank's server does, the stand-in keeps the chat accounts: a person's account (user name =
 * the person id, as getAuthenticatedUser gives it) gets the paired device's token as its password
 * when the device is paired; the other members get a random password at start.
 * BackendState.chatPasswords holds each account's last password, with which a test logs in as that member.
 */
package stubs.backend

import stubs.muclight.MucLightComponent
import stubs.muclight.PushAppServer
import java.io.File
import java.nio.file.Files
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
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
        // Where the money requests a chat shows stand (by reference): the person's own wait until
        // cancelled; another's to him waits until he pays or rejects it. Shares and split payments
        // of a chat are not served here: their lists stay empty.
        server.route("POST", "wallet/getControlActionStatus") { call ->
            val person = security.activeSession(call).person
            val references = (call.json?.get("askForMoneyIdList") as? List<*>).orEmpty().map { it.toString() }
            val incoming = state.incomingAsks.filter { it.reference in references && it.askedId == person.id }
            val outgoing = state.pendingActions.filter { it.type == "AskForMoney" && it.reference.toString() in references }.map { it.reference.toString() }
            Answer(mapOf(
                "askForMoneyStatus" to mapOf(
                    "acceptedAskForMoneyIdList" to incoming.filter { it.status == "Paid" }.map { mapOf("askForMoneyReference" to it.reference, "amount" to it.amount) },
                    "pendingAskForMoneyIdList" to outgoing,
                    "rejectedAskForMoneyIdList" to incoming.filter { it.status == "Rejected" }.map { it.reference },
                    "otherAskForMoneyIdList" to references - incoming.map { it.reference }.toSet() - outgoing.toSet(),
                    "pendingAskForMoneyIdListIncoming" to incoming.filter { it.status == null }.map(people::askJson),
                ),
                "shareStatusList" to emptyList<Any>(), "splitPaymentStatusList" to emptyList<Any>(),
            ))
        }
        server.texts(
            "newChatTitle" to "New chat", "newChatGroup" to "New group", "newPerson" to "New contact",
            "headWritingPlaceHolder" to "typing…", "onlineStatus" to "online", "answerIt" to "Reply", "fowardIt" to "Forward",
            "copy" to "Copy", "chatInfo" to "Info", "DeleteFromEveryone" to "Delete for everyone",
            "DeleteFromMe" to "Delete for me", "chatSettings" to "Chat settings", "manageChatSettings" to "Status message and read receipts",
            "chatSettingsTitle" to "Chat settings", "statusMessageTitle" to "Status message", "readInformationTitle" to "Read receipts",
            "messageOfSittuation" to "Status message", "setMessageTitle" to "Your status", "alreadySetMessageTitle" to "Or pick one",
            "WriteMessage" to "Write a message", "chatUserDefaultStatus" to "Hey there, I use Fups", "ImAvailableNowText" to "Available",
            "iAmBusy" to "Busy", "iAmAtSchool" to "At school", "iAmAtCinema" to "At the cinema", "justFups" to "Only Fups",
            "saveButton" to "Save",
            "financialTransaction" to "Money", "SendMoney" to "Send money", "youCanSendMoneyToXUser" to "Send money to #",
            "RequestMoney" to "Ask for money", "askForMoneyFromXUser" to "Ask # for money", "shareYourAccount" to "Share a wallet",
            "youCanShareYourAccountWithXUser" to "Share a wallet with #", "doSplitPayment" to "Split a payment",
            "doSplitPaymentWithXUser" to "Split a payment with #", "youCanShareYourAccountToYourFriends" to "Share a wallet with the group",
            "doSplitPaymentMessage" to "Split a payment with the group", "sendMoneyTitle" to "Money sent",
            "askForMoneyTitle" to "Money asked", "ZenveNexTitle" to "Money request", "youSendMoneyToXperson" to "You sent money to #", "XpersonSendMoneyToYou" to "# sent you money",
            "newChatGroupTitle" to "New group", "groupImageAndName" to "Group name", "groupName" to "Group name", "Persons" to "# people",
            "createGroup" to "Create group", "choosenPersonList" to "Chosen people", "addPerson" to "Add people",
            "groupInformation" to "Group info", "XparticipantCount" to "# people", "addParticipant" to "Add people",
            "groupNameEdit" to "Change the name", "cleanChatHistory" to "Clear the chat", "leaveTheGroup" to "Leave the group", "leaveGroup" to "Leave the group", "chatGroupInfo" to "Group info",
            "areYouSureLeaveGroup" to "Leave the group?", "chatHeaderUnique" to "Chat",
            "removeChatPage" to "Delete the chat", "participantsTitle" to "Members", "manager" to "Admin", "You" to "You",
            "SomeBodyCreateThisGroup" to "# made this group", "CreatedTimeDesc" to "Made on #", "groupNameChangeTitle" to "Group name",
            "youCanChangeGroupName" to "Give the group a new name", "writeGroupName" to "The group's name", "nameChangeAction" to "Change name",
            "unknownGroupName" to "Group", "areYouSureLeaveXGroup" to "Leave #?", "DidntGroupNameChangeErrorMessage" to "The name could not be changed",
            "ChatGroupCreated" to "Group # made", "ChatGroupUserAdded" to "# is in the group", "ChatGroupUserLeft" to "# left the group",
            "complated" to "Completed", "waitingStatus" to "Waiting", "rejectedStatus" to "Rejected", "chatFinancialCancelled" to "Cancelled",
            "Remove" to "Remove", "chatSelectedMessagCount" to "# selected", "youDeletedThisMessage" to "You deleted this message",
            "messageIsDeleted" to "This message was deleted", "chatSendMessage" to "Send a message", "chatDoAdmin" to "Make admin",
            "messageInformation" to "Message info", "messageDisplayed" to "Read", "messageReceived" to "Delivered",
            "chatKickUser" to "Remove from the group", "areYouSureDoAdminXXXUser" to "Make # an admin?", "areYouSureKickXXXUser" to "Remove # from the group?",
            "notificationDefaultUserName" to "A member", "allRead" to "Mark as read", "chatRead" to "Mark as read",
        )
        val env = startServer() ?: return
        state.chatSettings["Port"] = env.getValue("FUPS_XMPP_PORT")
        for (member in state.persons) {
            if (member.id != state.person.id) account(state, member.id, BackendStandIn.randomHex(16))
        }
        MucLightComponent.start(GROUP_DOMAIN, env.getValue("FUPS_XMPP_COMPONENT_PORT").toInt(), COMPONENT_SECRET)
        // A chat push (her app away) goes to the device that enabled it: keyed by its node, the app's id.
        MucLightComponent.start(PUSH_DOMAIN, env.getValue("FUPS_XMPP_COMPONENT_PORT").toInt(), PUSH_SECRET) {
            PushAppServer(it) { node, data -> synchronized(state) { state.pushes.add(node to data) } }
        }
    }

    companion object {
        const val DOMAIN = "localhost"
        const val GROUP_DOMAIN = "muclight.localhost"
        private const val COMPONENT_SECRET = "muclight-secret"
        const val PUSH_DOMAIN = "push.localhost"
        private const val PUSH_SECRET = "push-secret"
        private val config = File("tools/xmpp/prosody.cfg.lua").absoluteFile

        /** This process's chat server: prosody's FUPS_XMPP_* settings (data dir, ports), once it runs. */
        private var server: Map<String, String>? = null

        /** Starts this process's chat server once; null (and a line on the console) when it can't. */
        @Synchronized
        fun startServer(): Map<String, String>? {
            server?.let { return it }
            val ports = List(2) { ServerSocket(0, 1, InetAddress.getLoopbackAddress()) }.map { it.use { s -> s.localPort.toString() } }
            val dir = Files.createTempDirectory("fups-xmpp").toFile()
            val env = mapOf("FUPS_XMPP_DIR" to dir.path, "FUPS_XMPP_PORT" to ports[0], "FUPS_XMPP_COMPONENT_PORT" to ports[1])
            runCatching { run(env, "sh", File(config.parentFile, "start.sh").path) }
            val deadline = System.currentTimeMillis() + 10_000
            while (!listening(ports[0].toInt()) && System.currentTimeMillis() < deadline) Thread.sleep(100)
            Runtime.getRuntime().addShutdownHook(Thread {
                runCatching { run(env, "prosodyctl", "--config", config.path, "stop") }
                dir.deleteRecursively()
            })
            if (!listening(ports[0].toInt())) {
                println("[backend stand-in] no chat server on 127.0.0.1:${ports[0]} (tools/xmpp/start.sh)")
                return null
            }
            trustServerCertificate()
            return env.also { server = it }
        }

        private fun listening(port: Int) = runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500) } }.isSuccess

        /** Runs [command] with this process's chat server settings; true when it exits with 0. */
        private fun run(env: Map<String, String>, vararg command: String, quiet: Boolean = false): Boolean =
            ProcessBuilder(*command).apply { environment().putAll(env) }
                .let { if (quiet) it.redirectErrorStream(true) else it.inheritIO() }.start()
                .also { if (quiet) it.inputStream.readAllBytes() }.waitFor() == 0

        /** Creates the account [user]@localhost, or gives it [password] if it exists, and notes the password. */
        fun account(state: BackendState, user: Long, password: String): Boolean {
            val env = server ?: return false
            val done = runCatching { run(env, "prosodyctl", "--config", config.path, "register", user.toString(), DOMAIN, password, quiet = true) }
            if (done.getOrDefault(false)) state.chatPasswords[user] = password
            return done.getOrDefault(false)
        }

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
