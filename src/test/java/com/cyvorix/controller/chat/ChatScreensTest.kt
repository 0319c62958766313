package com.cyvorix.controller.chat

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvorix.MainActivity
import com.cyvorix.SharedScreensTest
import com.cyvorix.StartTest
import com.cyvorix.controller.contact.list.ContactListController
import com.cyvorix.Taps
import com.cyvorix.shown
import com.cyvorix.type
import com.cyvorix.tap
import app.contacts.PreferenceStore
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager
import org.jivesoftware.smackx.muclight.element.MUCLightElements
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import stubs.backend.ChatCalls
import stubs.backend.Person
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Chat through the screens against the chat server, a member's side being a plain Smack client. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
class ChatScreensTest {
    private val backend = BackendStandIn.shared
    private val ece: Person get() = backend.state.persons.first { it.phone == "905321234567" }
    private val peers = ArrayList<Peer>()

    companion object {
        private var paired = false

        /**
         * The app's disconnect, scheduled by tearDown, runs a second later on its own thread: it ends here, not while
         * the next test (or test class) connects again (a wall-clock wait: idling the main looper would move the app's
         * timers on).
         */
        fun awaitDisconnect() {
            val deadline = System.currentTimeMillis() + 10_000
            while (XMPPClient.instance.isConnected() && System.currentTimeMillis() < deadline) Thread.sleep(50)
            assertTrue("the app's chat connection closed", !XMPPClient.instance.isConnected())
        }
    }

    /** A member on their own phone: a Smack client logged in to the chat server. */
    inner class Peer(val person: Person) {
        val connection = XMPPTCPConnection(
            XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(person.id.toString(), backend.state.chatPasswords.getValue(person.id))
                .setXmppDomain(ChatCalls.DOMAIN).setHost("127.0.0.1").setPort(backend.state.chatSettings.getValue("Port").toInt())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build()
        )
        val received = CopyOnWriteArrayList<Message>()
        val presences = CopyOnWriteArrayList<Presence>()

        init {
            connection.addAsyncStanzaListener({ received.add(it as Message) }) { it is Message }
            connection.addAsyncStanzaListener({ presences.add(it as Presence) }) { it is Presence }
            connection.connect().login()
            peers.add(this)
        }

        /** A message as the app writes it: the text, and its id (and any [financial] data) in the "message" extension. */
        fun say(text: String, to: String = backend.state.person.id.toString(), financial: StandardExtensionElement? = null): String {
            val id = UUID.randomUUID().toString()
            send(to, StandardExtensionElement.builder("message", "jabber:client")
                .addAttribute("chatMessageId", id).addAttribute("isGroupMessage", "0")
                .apply { if (financial != null) addElement(financial) }.build(), text, id)
            return id
        }

        fun send(to: String, extension: ExtensionElement, body: String? = null, id: String = UUID.randomUUID().toString()) =
            connection.sendStanza(Message(JidCreate.entityBareFrom("$to@${ChatCalls.DOMAIN}")).apply {
                type = Message.Type.chat
                stanzaId = id
                if (body != null) setBody(body)
                addExtension(extension)
            })
    }

    /** The phone book of the device: the stand-in's other members. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                BackendStandIn.shared.state.persons.drop(1).forEach { p ->
                    addRow(projection!!.map { column ->
                        when (column) {
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME -> "${p.name} ${p.surname}"
                            ContactsContract.CommonDataKinds.Phone._ID -> p.id
                            else -> "+" + p.phone
                        }
                    })
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        StartTest.startBackend()
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        peers.forEach { it.connection.disconnect() }
        XMPPClient.instance.scheduleDisconnect()
        DbManager.instance.clearAllData()
        com.cyvorix.fups.core.util.ContactCache.getInstance().clearAll() // the phone book is read again into the cleared store
        // The read receipts setting stays in the process's preferences: back to its default for the other tests.
        PreferenceStore.instance.putBoolean("PrefKey_IS_CHAT_READ_MESSAGE_AVAILABLE", true)
        awaitDisconnect()
    }

    private fun MainActivity.tap(view: View) {
        Thread.sleep(450) // ButtonSection's click lock reads the wall clock
        assertTrue("tap on $view", Taps.click(view))
    }

    /** The shown view whose text is [text]. */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** The clickable row around the view showing [text], the lists scrolled until it shows. */
    private fun MainActivity.row(text: String): View {
        waitUntil("\"$text\" on screen") { (window.decorView.find(text) != null).also { if (!it) Taps.scrollLists() } } // scrolled to, as a person does
        var view: View = window.decorView.find(text)!!
        while (!view.isClickable) view = view.parent as View
        return view
    }

    /** The message row (the list's child) showing [text]. */
    private fun MainActivity.message(text: String): View {
        waitUntil("\"$text\" on screen") { (window.decorView.find(text) != null).also { if (!it) Taps.scrollLists() } } // scrolled to, as a person does
        var view: View = window.decorView.find(text)!!
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return view
    }

    /** Unlocks the app and waits for the chat connection. */
    private fun unlockChat(): MainActivity {
        if (!paired) { // this device, paired anew: earlier tests of the run may have cleared its stored user
            app.contacts.SecureTokenStore.shared.clearPairedDeviceToken()
            StartTest.pairDevice(StartTest.launch())
            paired = true
        }
        val activity = StartTest.unlock()
        waitUntil("chat login") { XMPPClient.instance.isConnected() && XMPPClient.instance.isLoggedIn() }
        return activity
    }

    /** Opens a 1:1 chat with [person] from the chat tab. */
    private fun openChatWith(person: Person, activity: MainActivity = unlockChat()): Pair<MainActivity, ChatController> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS) // the person allows it
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(5, 0)
        waitUntil("chat tab") { activity.at(R.id.chatHistoryController) }
        activity.tap((activity.currentFragment as ChatHistoryController).mBinding.actionButton)
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap(activity.row("${person.name} ${person.surname}"))
        waitUntil("chat screen") { activity.at(R.id.chatController) }
        return activity to activity.currentFragment as ChatController
    }

    @Test
    @Config(shadows = [com.cyvorix.util.ShadowPlayServicesPresent::class])
    fun chatWithAMember() {
        val peer = Peer(ece)
        Roster.getInstanceFor(peer.connection).subscriptionMode = Roster.SubscriptionMode.accept_all // Ece lets people follow her presence
        val activity = unlockChat()
        val me = backend.state.person.id.toString()
        // Ece writes once she sees the person online, while no chat is open: a note on top tells, the chat tab lists her
        // chat, which opens with it.
        val meJid = JidCreate.bareFrom("$me@${ChatCalls.DOMAIN}")
        Roster.getInstanceFor(peer.connection).createItemAndRequestSubscription(meJid, "Deniz", null)
        waitUntil("Ece sees the person online") {
            // Until the app listens to its roster (after enabling its push, on a phone with Play services) it refuses her ask: she asks again.
            if (peer.presences.removeIf { it.type == Presence.Type.unsubscribed && it.from.asBareJid() == meJid })
                Roster.getInstanceFor(peer.connection).createItemAndRequestSubscription(meJid, "Deniz", null)
            Roster.getInstanceFor(peer.connection).getPresence(meJid).isAvailable
        }
        peer.say("Are you free today?")
        waitUntil("the note of Ece's message") { "Are you free today?" in Taps.shown() }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(5, 0)
        waitUntil("chat tab") { activity.at(R.id.chatHistoryController) }
        val pictures = Taps.all(activity.row("Ece Yilmaz")).filterIsInstance<CircleImageView>().filter { it.isShown }
        assertEquals("Ece's initials in her row's picture", listOf("EY"), pictures.map { app.dateutil.initialsOf(it.text) })
        activity.tap(activity.row("Ece Yilmaz"))
        waitUntil("chat screen") { activity.at(R.id.chatController) }
        val chat = activity.currentFragment as ChatController
        waitUntil("her message in the chat") { "Are you free today?" in texts(activity.window.decorView) }
        assertTrue(chat.mBinding.chatSendMessageButton.isShown)
        activity.tap(chat.mBinding.chatSendMessageButton) // nothing typed: nothing goes
        waitUntil("Ece online on top") { "online" in texts(chat.toolbar.getBinding().root) }

        chat.mBinding.chatMessageEditText.setText("Hi Ece, lunch at noon?")
        waitUntil("Ece sees the person typing") { peer.received.any { it.toXML().toString().let { x -> ChatStateExtension.NAMESPACE in x && "composing" in x } } }
        val sentAt = app.dateutil.DateUtils.formatTime(java.util.Date())
        activity.tap(chat.mBinding.chatSendMessageButton)
        val shownAt = texts(activity.message("Hi Ece, lunch at noon?"))
        assertTrue("the own message shows the local time it was sent, $sentAt: $shownAt", sentAt in shownAt || app.dateutil.DateUtils.formatTime(java.util.Date()) in shownAt)
        waitUntil("Ece gets the message") { peer.received.any { it.body == "Hi Ece, lunch at noon?" } }
        val sent = peer.received.first { it.body != null }
        assertEquals("Hi Ece, lunch at noon?", sent.body)
        assertEquals("$me@${ChatCalls.DOMAIN}", sent.from.asBareJid().toString())

        peer.send(me, ChatStateExtension(ChatState.composing))
        waitUntil("typing shown") { texts(activity.window.decorView).any { it.contains("typing") } }
        assertTrue("Ece's name on top", chat.toolbar.getBinding().subtitleText.let { it.isShown && it.text.toString().trim() == "Ece Yilmaz" })
        assertEquals("Ece's initials in her picture on top", "EY", app.dateutil.initialsOf(chat.toolbar.getBinding().avatarImage.text))
        val answerId = peer.say("Sure, see you there")
        waitUntil("the answer on screen") { "Sure, see you there" in texts(activity.window.decorView) }
        waitUntil("read receipt to Ece") { peer.received.any { ChatMarkersElements.DisplayedExtension.from(it)?.id == answerId } }

        // A reply to Ece's answer, from its menu.
        assertTrue(activity.message("Sure, see you there").performLongClick())
        activity.tap(activity.row("Reply"))
        waitUntil("the reply bar shows Ece's answer") { "Sure, see you there" in texts(chat.mBinding.chatReplyLayout) }
        chat.mBinding.chatMessageEditText.setText("Great")
        activity.tap(chat.mBinding.chatSendMessageButton)
        waitUntil("Ece gets the reply") { peer.received.any { it.body == "Great" } }
        val reply = peer.received.first { it.body == "Great" }.getExtension<StandardExtensionElement>("message", "jabber:client")
        assertEquals(answerId, reply.getFirstElement("parentMessage", "jabber:client").getAttributeValue("chatMessageId"))
        chat.mBinding.chatMessageEditText.setText("   ")
        assertTrue("no send button for a blank message", !chat.mBinding.chatSendMessageButton.isShown)

        // Ece reads the reply: its info tells when; she goes offline and the top says so no more.
        val replyId = reply.getAttributeValue("chatMessageId")
        peer.send(me, ChatMarkersElements.ReceivedExtension(replyId))
        peer.send(me, ChatMarkersElements.DisplayedExtension(replyId))
        assertTrue(activity.message("Great").performLongClick())
        activity.tap(activity.row("Info"))
        waitUntil("the reply's info with its read and delivery times") { activity.at(R.id.chatMessageInfoController) && "Read" in activity.shown() && "..." !in activity.shown() }
        activity.onBackPressedDispatcher.onBackPressed()
        peer.connection.disconnect()
        waitUntil("Ece offline") { activity.at(R.id.chatController) && "online" !in texts(chat.toolbar.getBinding().root) }
        // Back on the chat tab: her chat is listed with its last message, and her next message shows in its row.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the chat tab") { activity.at(R.id.chatHistoryController) }
        waitUntil("Ece's row with the last message") { texts(activity.row("Ece Yilmaz")).any { "Great" in it } }
        Peer(ece).say("One more thing")
        waitUntil("her new message in her row") { "One more thing" in texts(activity.row("Ece Yilmaz")) }

        // Push (a phone with Play services): the chat server holds the push the app enabled after its login (node = its
        // id, on push.localhost); with the app's chat closed, as on stop, Ece's message goes to the push app server,
        // which hands it to the push service for the person's phone; delivered there, the app makes its note.
        val appId = app.contacts.SecureTokenStore.shared.appId
        val registrations = java.io.File(ChatCalls.startServer()!!.getValue("FUPS_XMPP_DIR"), "localhost/cloud_notify/$me.dat")
        waitUntil("her push enabled") { registrations.exists() && appId in registrations.readText() && ChatCalls.PUSH_DOMAIN in registrations.readText() }
        XMPPClient.instance.scheduleDisconnect()
        awaitDisconnect()
        Peer(ece).say("Call me when you are back")
        fun pushed() = synchronized(backend.state) { backend.state.pushes.firstOrNull { it.first == appId && it.second["last-message-body"] == "Call me when you are back" } }
        waitUntil("the push for her phone") { pushed() != null }
        assertEquals(ece.id.toString(), pushed()!!.second["sender-jid"])
        Robolectric.setupService(com.cyvorix.util.NotificationService::class.java)
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("fups@fcm.googleapis.com").setData(pushed()!!.second).build())
        val app = RuntimeEnvironment.getApplication() // its note: on top of the app, or the phone's notification
        val notes = shadowOf(app).broadcastIntents.map { it.getStringExtra("notification_title") to it.getStringExtra("notification_message") } +
            shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
                .map { it.extras.getString(android.app.Notification.EXTRA_TITLE) to it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() }
        assertTrue("$notes", notes.any { !it.first.isNullOrEmpty() && it.second == "Call me when you are back" })
        synchronized(backend.state) { backend.state.pushes.removeAll { it.first == appId } }
    }

    /**
     * Ece's message forwarded to Mert from its menu (Forward, the forward button, Mert picked), and the person's own
     * message deleted for everyone from its menu (Remove, the delete button, "Delete for everyone").
     */
    @Test
    fun aMessageForwardedAndOneDeleted() {
        val peer = Peer(ece)
        val mert = Peer(backend.state.persons.first { it.name == "Mert" })
        val (activity, chat) = openChatWith(ece)
        peer.say("The station at nine")
        assertTrue(activity.message("The station at nine").performLongClick())
        activity.tap(activity.row("Forward"))
        activity.tap(chat.mBinding.chatForwardButton)
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap(activity.row("Mert Kaya"))
        activity.tap((activity.currentFragment as ContactListController).mBinding.actionButton)
        waitUntil("Mert gets the forwarded message") { mert.received.any { it.body == "The station at nine" } }
        waitUntil("Mert's chat with the message") { activity.at(R.id.chatController) && activity.shown().any { it.trim() == "Mert Kaya" } && "The station at nine" in activity.shown() }
        activity.onBackPressedDispatcher.onBackPressed()

        val (_, again) = openChatWith(ece, activity)
        again.mBinding.chatMessageEditText.setText("Wrong chat, sorry")
        activity.tap(again.mBinding.chatSendMessageButton)
        waitUntil("Ece gets it") { peer.received.any { it.body == "Wrong chat, sorry" } }
        val sent = peer.received.first { it.body == "Wrong chat, sorry" }.getExtension<StandardExtensionElement>("message", "jabber:client").getAttributeValue("chatMessageId")
        assertTrue(activity.message("Wrong chat, sorry").performLongClick())
        activity.tap(activity.row("Remove"))
        activity.tap(again.mBinding.chatDeleteButton)
        Taps.tap("Delete for everyone")
        waitUntil("Ece is told it is deleted") { peer.received.any { it.toXML().toString().let { x -> "deletedMessages" in x && sent in x } } }
        waitUntil("deleted on screen") { "You deleted this message" in activity.shown() }
    }

    /** Makes the group [name] with Ece and Mert from the chat tab, less [takenOff] (taken off the sheet); its chat opens. */
    private fun newGroup(name: String, emptyFirst: Boolean = false, takenOff: String? = null): MainActivity {
        val activity = unlockChat()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS) // the person allows it
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(5, 0)
        waitUntil("chat tab") { activity.at(R.id.chatHistoryController) }
        activity.tap((activity.currentFragment as ChatHistoryController).mBinding.actionButton)
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap(activity.row("New group"))
        waitUntil("the people to choose") { "Add people" in activity.shown() }
        activity.tap(activity.row("Ece Yilmaz"))
        activity.tap(activity.row("Mert Kaya"))
        activity.tap((activity.currentFragment as ContactListController).mBinding.actionButton)
        if (emptyFirst) { // no name: the sheet stays and no group is made
            Taps.tap("Create group")
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
            assertTrue("the sheet stays", "Create group" in Taps.shown() && activity.at(R.id.contactListController))
        }
        if (takenOff != null) { // the sheet's "Edit", then a tap on the person's row
            Taps.tap("Edit")
            Taps.tap(takenOff)
        }
        Taps.type(name)
        Taps.tap("Create group")
        waitUntil("the group's chat") { activity.at(R.id.chatController) }
        return activity
    }

    /**
     * A group made with Ece and Mert from the chat tab (not without a name), Mert taken off the sheet before it is made,
     * opens its chat, Ece is in the room on the group service (Mert is not) and is told so; each of her messages, from
     * then on, shows in the group's chat and the person's reaches her; the chat opens again from the groups the person
     * has in common with her.
     */
    @Test
    fun aGroupIsCreatedAndItsMembersTalk() {
        val peer = Peer(ece)
        val activity = newGroup("Lunch club", emptyFirst = true, takenOff = "Mert Kaya")
        // The room on the group service holds Ece and not Mert, under the name typed.
        val lights = MultiUserChatLightManager.getInstanceFor(peer.connection)
        val rooms = lights.getOccupiedRooms(JidCreate.domainBareFrom(ChatCalls.GROUP_DOMAIN))
        val room = rooms.first { lights.getMultiUserChatLight(it.asEntityBareJidIfPossible()).configuration.roomName == "Lunch club" }
        assertEquals("the room's people", setOf("${backend.state.person.id}", "${ece.id}"),
            lights.getMultiUserChatLight(room.asEntityBareJidIfPossible()).affiliations.keys.map { it.localpartOrNull.toString() }.toSet())
        waitUntil("Ece is told she is in the group") {
            peer.received.any { it.from == room && MUCLightElements.AffiliationsChangeExtension.from(it) != null }
        }
        val chat = activity.currentFragment as ChatController
        for (text in listOf("Yes, at eight", "I bring the drinks", "See you there")) { // each of her messages shows
            val message = StandardExtensionElement.builder("message", "jabber:client")
                .addAttribute("chatMessageId", UUID.randomUUID().toString()).addAttribute("isGroupMessage", "1").build()
            lights.getMultiUserChatLight(room.asEntityBareJidIfPossible()).sendMessage(Message(room).apply {
                type = Message.Type.groupchat
                setBody(text)
                addExtension(message)
            })
            waitUntil("Ece's message \"$text\" in the group's chat") { text in texts(activity.window.decorView) }
        }
        chat.mBinding.chatMessageEditText.setText("Pizza on Friday?")
        activity.tap(chat.mBinding.chatSendMessageButton)
        waitUntil("Ece gets the group message") { peer.received.any { it.type == Message.Type.groupchat && it.body == "Pizza on Friday?" } }
        // The group is among those the person has in common with Ece (her details, from her chat), and opens from there.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("chat list") { activity.at(R.id.chatHistoryController) || activity.at(R.id.contactListController) }
        val (_, withEce) = openChatWith(ece, activity)
        Thread.sleep(450)
        Taps.touch(withEce.toolbar.getBinding().avatarImage)
        waitUntil("her details") { activity.at(R.id.personDetailController) }
        Taps.tap("Groups in common")
        waitUntil("groups in common") { activity.at(R.id.chatGroupListController) }
        Taps.tap("Lunch club")
        waitUntil("the group's chat again") { activity.at(R.id.chatController) && "Yes, at eight" in texts(activity.window.decorView) }
        // The person goes back; the group chat's calls for its members end before the next test.
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
    }

    /**
     * The group's owner renames it (not to an empty name), adds Selin and removes her, makes Mert an admin and leaves
     * it from its info screen; the open page follows the group service's notices (Mert an admin, Ece gone when she leaves
     * on her phone), which keeps the new name and Mert.
     */
    @Test
    fun aGroupIsRenamedAndLeft() {
        val peer = Peer(ece)
        val activity = newGroup("Book club")
        val lights = MultiUserChatLightManager.getInstanceFor(peer.connection)
        waitUntil("Ece is told she is in the group") { peer.received.any { MUCLightElements.AffiliationsChangeExtension.from(it) != null } }
        val room = lights.getMultiUserChatLight(peer.received.first { MUCLightElements.AffiliationsChangeExtension.from(it) != null }.from.asEntityBareJidIfPossible())
        Thread.sleep(450)
        Taps.touch((activity.currentFragment as ChatController).toolbar.getBinding().avatarImage) // the group's picture on top
        waitUntil("group info") { activity.at(R.id.groupDetailController) }
        Taps.tap("Change the name")
        waitUntil("the name screen") { activity.at(R.id.changeGroupNameController) }
        Taps.type("")
        Taps.tap("Change name")
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        assertTrue("no name: the screen stays", activity.at(R.id.changeGroupNameController) && room.configuration.roomName == "Book club")
        Taps.type("Reading club")
        Taps.tap("Change name")
        waitUntil("group info with the new name") { activity.at(R.id.groupDetailController) && "Reading club" in activity.shown() }
        assertEquals("Reading club", room.configuration.roomName)
        // Selin added from "Add people": on the open page and in the room.
        val selin = backend.state.persons.first { it.name == "Selin" }
        Taps.tap("Add people")
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        activity.tap(activity.row("Selin Demir"))
        activity.tap((activity.currentFragment as ContactListController).mBinding.actionButton)
        waitUntil("Selin on the page and in the room") {
            activity.at(R.id.groupDetailController) && "${selin.id}" in room.affiliations.keys.map { it.localpartOrNull.toString() }
        }
        activity.row("Selin Demir ")
        // Selin removed from her row's menu: off the page and out of the room.
        Taps.tap("Selin Demir ")
        Taps.tap("Remove from the group")
        Taps.tap("Approve")
        waitUntil("Selin out of the room and off the page") {
            "${selin.id}" !in room.affiliations.keys.map { it.localpartOrNull.toString() } && "Selin Demir " !in activity.shown()
        }
        // Mert made an admin from his row's menu: an owner of the room on the group service too.
        val mert = backend.state.persons.first { it.name == "Mert" }
        Taps.tap("Mert Kaya ")
        Taps.tap("Make admin")
        Taps.tap("Approve")
        waitUntil("Mert an owner of the room") { room.affiliations.entries.any { it.key.localpartOrNull.toString() == "${mert.id}" && it.value.toString() == "owner" } }
        waitUntil("Mert shown as admin on the open page") { "Admin" in texts(activity.row("Mert Kaya ")) }
        // Ece leaves on her phone: the open page no longer lists her.
        assertTrue("Ece listed", "Ece Yilmaz " in activity.shown())
        room.leave()
        waitUntil("Ece gone from the open page") { "Ece Yilmaz " !in activity.shown() }
        val room2 = MultiUserChatLightManager.getInstanceFor(Peer(mert).connection).getMultiUserChatLight(room.room.asEntityBareJidIfPossible())
        Taps.tap("Leave the group")
        Taps.tap("Approve")
        waitUntil("the group service took the person out") { "${backend.state.person.id}" !in room2.affiliations.keys.map { it.localpartOrNull.toString() } }
        waitUntil("the open page lets the chat only be deleted") { activity.at(R.id.groupDetailController) && "Delete the chat" in activity.shown() }
        assertEquals(setOf("${mert.id}"), room2.affiliations.keys.map { it.localpartOrNull.toString() }.toSet())
    }

    /** A group left from its row on the chat tab (slid open, its menu, leave, approved): the group service takes the person out. */
    @Test
    fun aGroupIsLeftFromItsRow() {
        val peer = Peer(ece)
        val activity = newGroup("Film club")
        waitUntil("Ece is told she is in the group") { peer.received.any { MUCLightElements.AffiliationsChangeExtension.from(it) != null } }
        val room = MultiUserChatLightManager.getInstanceFor(peer.connection)
            .getMultiUserChatLight(peer.received.first { MUCLightElements.AffiliationsChangeExtension.from(it) != null }.from.asEntityBareJidIfPossible())
        activity.onBackPressedDispatcher.onBackPressed()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(5, 0)
        waitUntil("chat tab") { activity.at(R.id.chatHistoryController) && "Film club" in activity.shown() }
        val row = Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<SwipeRevealLayout>().first { "Film club" in texts(it) }
        Taps.swipeLeft(row)
        waitUntil("the row open") { row.isOpened() }
        Taps.touch(row.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(1)) // its menu button
        Taps.tap("Leave the group")
        Taps.tap("Approve")
        waitUntil("the group service took the person out") { "${backend.state.person.id}" !in room.affiliations.keys.map { it.localpartOrNull.toString() } }
    }

    /** With read receipts off in the chat settings, a member's message is shown without a read marker going back. */
    @Test
    fun readReceiptsOffSendNoReadMarker() {
        val peer = Peer(ece)
        val activity = unlockChat()
        activity.tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        Taps.tap("Chat settings")
        waitUntil("chat settings") { activity.at(R.id.chatSettingsController) }
        activity.tap(SharedScreensTest.find(activity.window.decorView) { it is SwitchButton && it.isShown }!!)
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        val (_, chat) = openChatWith(ece, activity)
        val id = peer.say("Are you there?")
        waitUntil("the message on screen") { "Are you there?" in texts(activity.window.decorView) }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) } // time for a read marker to go out
        assertTrue(chat.isVisible)
        assertTrue(peer.received.none { ChatMarkersElements.DisplayedExtension.from(it)?.id == id })
    }

    /** Money sent to Ece from the chat's money menu leaves the main wallet and shows in the chat, on both sides. */
    @Test
    fun moneySentFromTheChat() {
        val peer = Peer(ece)
        val (activity, chat) = openChatWith(ece)
        val wallet = backend.state.wallets.first { it.isDefault }
        val before = synchronized(backend.state) { backend.state.balance(wallet) }
        activity.tap(chat.mBinding.chatFinancialOperationsButton)
        Taps.tap("Send money")
        waitUntil("transfer screen") { activity.at(R.id.transferToPersonController) }
        activity.type(1, "1250")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.transferSummaryController) }
        activity.tap("Approve")
        waitUntil("back in the chat") { activity.at(R.id.chatController) }
        waitUntil("the money row") { activity.shown().any { it.startsWith("You sent money to Ece Yilmaz") } }
        assertEquals(before - java.math.BigDecimal("12.50"), synchronized(backend.state) { backend.state.balance(wallet) })
        waitUntil("Ece gets the money message") { peer.received.any { it.toXML().toString().contains("12.5") } }
    }

    /**
     * The person asks Ece for money from the chat's money menu (the request row in the chat, her message, the
     * server's request); then Ece's request for the theatre tickets, sent in the chat, is paid from its row.
     */
    @Test
    fun moneyAskedAndARequestPaidInTheChat() {
        val peer = Peer(ece)
        val (activity, chat) = openChatWith(ece)
        activity.tap(chat.mBinding.chatFinancialOperationsButton)
        Taps.tap("Ask for money")
        waitUntil("ask form") { activity.at(R.id.askForMoneyController) }
        activity.type(1, "3000")
        activity.type(2, "Airport taxi")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.transferSummaryController) }
        activity.tap("Approve")
        waitUntil("back in the chat") { activity.at(R.id.chatController) }
        waitUntil("the request row") { "Airport taxi" in activity.shown() }
        waitUntil("Ece gets the request") { peer.received.any { it.body == "Airport taxi" } }
        val asked = synchronized(backend.state) { backend.state.pendingActions.last { it.note == "Airport taxi" } }
        assertEquals(ece.id to java.math.BigDecimal("30.00"), asked.personId to asked.amount.setScale(2))
        // Ece pays 25 of it with a note: the row's detail text (its template given here) fills the slots in order.
        com.cyvorix.fups.core.util.CommonUtils.resourceLabels["XXXPersonWithXXXNoteSendYouXXXDifferentAmountXXXYourDemandAmount"] = "#, note \"#\": # / #"
        val askedId = peer.received.first { it.body == "Airport taxi" }.stanzaId
        val paidPart = "{\"userName\":\"${ece.id}\",\"amount\":\"25.00\"}"
        peer.connection.sendStanza(Message(JidCreate.entityBareFrom("${backend.state.person.id}@${ChatCalls.DOMAIN}")).apply {
            type = Message.Type.chat
            addBody("chatMessage", "{\"messageId\":\"$askedId\",\"transactionAmount\":\"25.00\",\"status\":1,\"financial\":{\"chatFinancialType\":0," +
                "\"transactionCurrency\":\"TRY\",\"totalPaidAmount\":\"30.00\",\"approvedMessage\":\"Half now\",\"participantPersons\":[$paidPart],\"completedPersons\":[$paidPart]}}")
        })
        waitUntil("the row paid in part") { texts(activity.message("Airport taxi")).any { it.endsWith(", note \"Half now\": ₺30,00 / ₺25,00") } }

        val wallet = backend.state.wallets.first { it.isDefault }
        val before = synchronized(backend.state) { backend.state.balance(wallet) }
        val me = backend.state.person.id.toString()
        fun persons(name: String) = StandardExtensionElement.builder(name, "jabber:client").apply {
            if (name != "completedPersons" && name != "rejectedPersons")
                addElement(StandardExtensionElement.builder(name.dropLast(1), "jabber:client").addAttribute("userName", me).addAttribute("amount", "40.00").build())
        }.build()
        val request = StandardExtensionElement.builder("financialData", "jabber:client")
            .addAttribute("chatFinancialType", "0").addAttribute("remoteReferenceId", "AFM-7002").addAttribute("merchantName", "")
            .addAttribute("transactionCurrency", "TRY").addAttribute("totalPaidAmount", "40.00")
            .apply { listOf("participantPersons", "completedPersons", "waitingPersons", "rejectedPersons").forEach { addElement(persons(it)) } }.build()
        val requestId = peer.say("Theatre tickets", financial = request)
        val row = activity.message("Theatre tickets")
        activity.tap(row.findViewById(R.id.chatSendMoneyRequestApproveButton))
        waitUntil("the payment form") { "Sender wallet and amount" in activity.shown() }
        Taps.tap("Send")
        waitUntil("paid") { synchronized(backend.state) { backend.state.incomingAsks.first { it.reference == "AFM-7002" }.status } == "Paid" }
        assertEquals(before - java.math.BigDecimal("40.00"), synchronized(backend.state) { backend.state.balance(wallet) })
        waitUntil("Ece is told") { peer.received.any { it.getBody("chatMessage")?.contains(requestId) == true } }
        waitUntil("the row paid") { "Completed" in texts(activity.message("Theatre tickets")) }
    }

    /** A status message set in the chat settings' sheet shows on the settings page and goes out with the person's presence. */
    @Test
    fun statusMessage() {
        val peer = Peer(ece)
        val me = JidCreate.bareFrom("${backend.state.person.id}@${ChatCalls.DOMAIN}")
        val activity = unlockChat()
        // Ece follows the person's presence (the app accepts her request).
        Roster.getInstanceFor(peer.connection).createItemAndRequestSubscription(me, "Deniz", null)
        activity.tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        Taps.tap("Chat settings")
        waitUntil("chat settings") { activity.at(R.id.chatSettingsController) }
        Taps.tap("Deniz Aydin")
        waitUntil("status sheet") { "Or pick one" in activity.shown() }
        Taps.type("At the gym")
        Taps.tap("Save")
        waitUntil("status on the settings page") { "At the gym" in activity.shown() }
        waitUntil("Ece sees the status") { peer.presences.any { it.from.asBareJid() == me && it.status == "At the gym" } }
    }
}
