/*
 * Keeps one shared Smack XMPP connection and moves chat traffic between it, the local DbManager
 * store and the UI listeners. connect() builds the connection once from stored chat settings and
 * the session credentials; the connection listener then logs in on connect and, once
 * authenticated, sends presence, enables push, loads roster, rooms and block list, and resends
 * pending messages. Incoming stanzas go through processStanza, which splits one-to-one traffic
 * from MUC Light group traffic, stores messages, membership changes and marker receipts, and
 * reports them to chatListener, groupListener and markerListener. Outgoing text, financial,
 * delete, typing and marker messages are built here with custom jabber:client extension elements.
 * Fields such as groupIds, chatGroups, onlineUsers, pendingUpdateIds and currentRoom are shared by
 * these paths.
 */
package com.cyvorix.fups.core.util.xmpp

import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import app.chat.ChatMessageInfo
import app.contacts.NotificationHelper
import app.contacts.PreferenceStore
import app.contacts.SecureTokenStore
import app.contacts.getMillisSinceSessionStart
import app.dateutil.capitalizeFirstChar
import app.dateutil.stripHashes
import org.jxmpp.util.XmppDateTime
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.adapter.BigDecimalAdapter
import com.cyvorix.fups.core.adapter.JSONObjectAdapter
import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.enums.ChatMessageType
import com.cyvorix.fups.core.enums.ChatUserStatus
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.enums.NotificationGroup
import com.cyvorix.fups.core.enums.NotificationSystem
import com.cyvorix.fups.core.model.dto.chat.ChatDeletedMessagesInfo
import com.cyvorix.fups.core.model.dto.chat.ChatFinancialResponse
import com.cyvorix.fups.core.model.dto.chat.ChatGroupInfo
import com.cyvorix.fups.core.model.dto.chat.ChatLeaveUserInfo
import com.cyvorix.fups.core.model.dto.chat.CustomChatGroup
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.chat.CustomChatMesssageFinancial
import com.cyvorix.fups.core.model.dto.chat.CustomChatParticipantTransaction
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.model.storage.ChatSettingsResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.DeviceUtils
import com.squareup.moshi.Moshi
import xmppkit.MucLightListener
import org.jivesoftware.smackx.muclight.MultiUserChatLight
import org.jivesoftware.smackx.muclight.MultiUserChatLightManager
import xmppkit.XmppClientHandler
import org.jivesoftware.smack.AsyncButOrdered
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.filter.MessageTypeFilter
import org.jivesoftware.smack.filter.NotFilter
import org.jivesoftware.smack.filter.OrFilter
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.StanzaError
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.roster.RosterLoadedListener
import org.jivesoftware.smack.roster.RosterListener
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.blocking.BlockingCommandManager
import org.jivesoftware.smackx.chat_markers.ChatMarkersManager
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.ChatStateManager
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager
import org.jivesoftware.smackx.muclight.MUCLightAffiliation
import org.jivesoftware.smackx.muclight.MUCLightRoomConfiguration
import org.jivesoftware.smackx.muclight.element.MUCLightElements
import org.jivesoftware.smackx.ping.PingManager
import org.jivesoftware.smackx.push_notifications.PushNotificationsManager
import org.jivesoftware.smackx.time.EntityTimeManager
import org.jxmpp.jid.DomainBareJid
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException
import org.minidns.dnsname.DnsName
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import app.ui.BaseBindingActivity
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberUsernameRequest
import com.cyvorix.fups.core.util.ContactCache
import concurrent.MainThreadExecutor
import callback.RequestCallback

/**
 * #XMPPClient class to manage chat operations.
 */
class XMPPClient {

    companion object {

        /**
         * Accepts only stanzas that carry no chat-markers element; addMarkableExtension uses it so
         * a message that already has a marker gets no second one.
         */
        private val notMarkerFilter: StanzaFilter = NotFilter(StanzaExtensionFilter("urn:xmpp:chat-markers:0"))

        /**
         * Accepts only stanzas without a chat state element, so a rejection in isInactiveChatState
         * means a chat state is present.
         */
        private val notChatStateFilter: StanzaFilter =
            NotFilter(StanzaExtensionFilter("http://jabber.org/protocol/chatstates"))

        /**
         * Limits the outgoing markable interceptor to normal, chat and groupchat messages.
         */
        private val normalOrChatFilter: StanzaFilter =
            OrFilter(MessageTypeFilter.NORMAL_OR_CHAT, MessageTypeFilter.GROUPCHAT)

        /**
         * Single shared client, created when the class loads; its init block installs the default
         * handler. getInstance returns this same object.
         */
        @JvmField val instance = XMPPClient()

        fun getInstance(): XMPPClient = instance
    }

    val logger : Logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Resolved on first access and then kept; the !! throws if the application has no host at that
     * moment.
     */
    private val baseActivity: FupsHost by lazy { FupsApplication.instance.getFupsHost()!! }

    /**
     * The getter is evaluated on every access and throws through !! when no host is registered;
     * processIncomingMessage uses it to show notifications.
     */
    private val mainActivity: FupsHost get() = FupsApplication.instance.getFupsHost()!! // the activity shown now, not the first one

    /**
     * Built only once by initConnection. isLoggedIn, isConnected and scheduleDisconnect check
     * isInitialized, but most other methods use it directly, so connect must have run first or the
     * lateinit access throws.
     */
    private lateinit var connection: XMPPTCPConnection
    /**
     * Login name in first and password in second; connect assigns it before initConnection and
     * login read it.
     */
    private lateinit var sessionParameters: StringPair

    /**
     * Created in initConnection together with the connection and used for every group room lookup.
     */
    private lateinit var mucManager: MultiUserChatLightManager

    /**
     * Position of the next room processRooms will handle; loadOccupiedRooms resets it to 0 and
     * each processRooms call advances it by one before its work.
     */
    private var pendingRoomIndex = 0

    /**
     * Last room touched by a group operation; many methods overwrite it, so it only describes a
     * room right after it is assigned.
     */
    private var currentRoom: MultiUserChatLight? = null

    private var markersManager: ChatMarkersManager? = null

    /**
     * UI callback for messages, presence, chat list and connection changes; when it is null,
     * contact lookups fall back to handler and the other events are dropped.
     */
    var chatListener: ChatListener? = null

    /**
     * Receives the id of each received or displayed marker handled in handleMarkerReceipt.
     */
    private var markerListener: MarkerListener? = null

    /**
     * createRoom replaces this with the listener it was given, so group callbacks after that go to
     * the most recent createRoom caller.
     */
    var groupListener: OnGroupOperationsListener? = null

    /**
     * Fallback for contact lookups when chatListener is null; init sets an implementation that
     * does nothing, and callers may assign their own.
     */
    lateinit var handler: XmppClientHandler

    /**
     * Kept so registerCallbacks can remove the listener it added before adding it again on the
     * next connect.
     */
    private var stanzaListener: StanzaListener? = null

    private var reconnectionManager: ReconnectionManager? = null

    /**
     * Usernames (JID localparts) known to be blocked; blockUser adds, unblockUser removes and
     * fetchBlockList merges the server list without duplicates.
     */
    val blockedUsers = mutableListOf<String>()

    /**
     * Read from DbManager on every connect; supplies XMPP domain, host, port, MUC Light domain and
     * push service domain. While null, connecting stops early and the JID helpers return their
     * input unchanged.
     */
    private var chatSettings: ChatSettingsResponse? = null

    private var loaded = false

    /**
     * Pending delayed disconnect created by scheduleDisconnect; connect cancels it so a quick
     * reconnect is not undone one second later.
     */
    private var reconnectFuture: ScheduledFuture<*>? = null

    /**
     * Bare JID of the session user, set in initConnection and passed to syncServerTime after
     * connect and login.
     */
    var ownJid: EntityBareJid? = null
        private set

    /**
     * While true, live incoming non-financial messages raise a notification in
     * processIncomingMessage.
     */
    var readReceiptsEnabled = true
        private set

    /**
     * Localparts of roster contacts whose presence is available, held without duplicates;
     * sendChatTypingState only sends to names listed here.
     */
    val onlineUsers = mutableListOf<String>()

    /**
     * Usernames for which processRooms created placeholder contacts; loadOccupiedRooms clears it
     * and updateChatListIfNeeded hands it to the listener or handler for lookup.
     */
    private val pendingUpdateIds = ArrayList<String>()

    /**
     * Copy of the stored groups rebuilt by loadChatGroups; processRooms checks it to decide
     * whether a known room still needs its title or participants fetched.
     */
    private val chatGroups = ArrayList<CustomChatGroup>()

    /**
     * Ids of groups known locally. It is a concurrent set because the stanza listener thread and
     * the room-loading executor both add to it.
     */
    private val groupIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Updated by connect and the connection listener; CONNECTING makes a second connect call
     * return without starting another connection.
     */
    var connectionState = ConnectionState.DISCONNECTED

    private var loggedInState = LoggedInState.LOGGED_OUT

    /**
     * Copy-on-write set that is also locked on add, remove and snapshot, so processStanza always
     * dispatches to a stable copy.
     */
    private val listeners = CopyOnWriteArraySet<MucLightListener>()

    /**
     * Runs listener callbacks for one Chat in arrival order while callbacks for different chats
     * may run at the same time.
     */
    private val stanzaOrderer: AsyncButOrdered<Chat> = AsyncButOrdered<Chat>()

    /**
     * Registered by registerCallbacks; turns received and displayed markers in one-to-one chats
     * into message status updates via handleMarkerReceipt with isGroup false.
     */
    private var defaultListener: MucLightListener = object : MucLightListener {
        override fun onMarkable(message: Message) {
        }

        override fun onDisplayed(messageMam: Message) {
            handleMarkerReceipt(messageMam,false)
        }

        override fun onReceived(message: Message) {
            handleMarkerReceipt(message,false)
        }

        override fun onAcknowledged(message: Message) {
        }
    }

    /**
     * The handler must exist before any fallback lookup in processIncomingMessage,
     * updateChatListIfNeeded or manageGroupParticipants can run.
     */
    init {
        initHandler()
    }

    enum class ConnectionState {
        CONNECTED, AUTHENTICATED, CONNECTING, DISCONNECTING, DISCONNECTED
    }

    enum class LoggedInState {
        LOGGED_IN, LOGGED_OUT
    }

    fun setMarkerListener(listener: MarkerListener?) {
        markerListener = listener
    }

    // Marks outgoing messages with a body as markable (XEP-0333)
    private fun addMarkableExtension(stanza: Stanza) {
        // Runs for each outgoing message accepted by normalOrChatFilter, which passes only message
        // types, so the cast holds. A message is marked only when it carries an active chat state
        // or none, has at least one body, and has no marker yet; typing and marker-only messages
        // therefore stay unmarked.
        val message = stanza as Message
        if (isInactiveChatState(message)) return
        if (message.bodies.isEmpty()) return
        val accept = notMarkerFilter.accept(message)
        if (!accept) return
        message.addExtension(ChatMarkersElements.MarkableExtension.INSTANCE)
    }

    /**
     * Entry point for every stanza from the async listener. Chat and normal messages go straight
     * to chat state and body handling; groupchat messages first update local group membership or
     * room name from MUC Light notifications. Afterwards chat messages are fanned out to
     * MucLightListeners in per-sender order, and group marker receipts are handled directly.
     */
    private fun processStanza(stanza: Stanza) {
        if (stanza is Message) {

            // Logs the full stanza XML, including message bodies, at debug level.
            logger.debug("xmpp_connection : processStanza message_text :" + stanza.toXML(null))
            val message = stanza
            when (message.type) {
                // One-to-one messages update typing/online state first and then store any body.
                Message.Type.chat, Message.Type.normal -> {
                    handleChatState(message)
                    handleMessageStanza(message)
                }
                Message.Type.groupchat -> {

                    try {
                        // The room id is the part before @ of the room's bare JID; the sender
                        // resource after / is dropped by entityBareFrom.
                        val from = stanza.from.toString()
                        val bareJid = JidCreate.entityBareFrom(from)
                        val roomId = bareJid.localpart.toString()
                        // An empty set means nothing has been loaded yet, so groups are read from
                        // the database first to keep known rooms from being recreated as empty
                        // ones below.
                        if (groupIds.isEmpty()) {
                            loadChatGroups()
                        }

                        // A room seen for the first time is recorded and gets an empty group row
                        // before any membership update refers to it.
                        if (!groupIds.contains(roomId)) {
                            groupIds.add(roomId)
                            DbManager.instance.createEmptyGroup(roomId)
                        }

                        // The transacting-user element names who caused the change; its text up to
                        // the first @ becomes lastNickName, for example "user1@host" gives
                        // "user1", and it is empty when the element is missing.
                        val transactingUsers = stanza.getExtensions("transacting-user", "jabber:client")
                        var lastNickName: String =
                            if (transactingUsers.size > 0) (transactingUsers[0] as StandardExtensionElement).text else ""

                        lastNickName = lastNickName.split("@").firstOrNull() ?: ""

                        // A delay element marks a stored or offline stanza; its stamp in epoch
                        // milliseconds then replaces the default creation time.
                        val delayedElement = DelayInformation.from(stanza)

                        var createTime = getMillisSinceSessionStart()

                        if (delayedElement != null)
                            createTime = delayedElement.stamp.time

                        // Membership change notification: each listed user is stored with its
                        // mapped role through DbManager.manageGroupParticipant.
                        if (stanza.hasExtension("urn:xmpp:muclight:0#affiliations")) {
                            val affilExt = MUCLightElements.AffiliationsChangeExtension.from(stanza)

                            if (affilExt != null) {
                                // Delayed stanzas are handled 500 ms later on a separate scheduler
                                // thread, live ones at once on the listener thread.
                                runWithDelay(delayedElement != null) {
                                    // A version without a previous version is taken as the room's
                                    // first notification: the room configuration and full member
                                    // list are fetched from the server and the local room is
                                    // created before members are stored, with the sixth argument
                                    // false.
                                    if (affilExt.version != null && affilExt.prevVersion == null) {
                                        currentRoom = mucManager.getMultiUserChatLight(bareJid)

                                        var mlaffelations: HashMap<Jid, MUCLightAffiliation>? = affilExt.affiliations
                                        var roomConfiguration: MUCLightRoomConfiguration? = null
                                        // If the server queries fail, the configuration stays null
                                        // and the member list carried in the stanza is used
                                        // instead.
                                        try {
                                            roomConfiguration = currentRoom?.configuration
                                            mlaffelations = currentRoom?.affiliations
                                        } catch (e: Exception) {
                                            logger.debug(" xmpp_group_creategroup info exeception " + e.message)
                                        }
                                        createRoom(bareJid, roomConfiguration, lastNickName, null)
                                        if (mlaffelations != null) {
                                            for (invitedRoomJid in mlaffelations.keys) {
                                                val mlaff = mlaffelations[invitedRoomJid]
                                                val userName = invitedRoomJid.localpartOrNull.toString()
                                                val affiliationName = mlaff?.name
                                                // For example an affiliation named "owner" becomes
                                                // ADMIN, "member" becomes MEMBER, and "none" or any
                                                // other name becomes NONE.
                                                val chatgroupType: ChatGroupMemberType =
                                                    if (affiliationName == "owner") ChatGroupMemberType.ADMIN
                                                    else if (affiliationName == "member") ChatGroupMemberType.MEMBER
                                                    else ChatGroupMemberType.NONE

                                                DbManager.instance.manageGroupParticipant(
                                                    roomId,
                                                    userName,
                                                    chatgroupType,
                                                    createTime,
                                                    lastNickName,
                                                    false,
                                                    { chatMessage ->
                                                        if (chatMessage != null) {
                                                            chatListener?.onMessageReceived(chatMessage, false)
                                                        }
                                                        groupListener?.onGroupUpdated(roomId)
                                                    },
                                                    { groupListener?.onGroupUpdated(roomId) },
                                                    { chatListener?.onChatListRefreshed() }
                                                )
                                            }
                                        }
                                    } else {
                                        // Any other version pair is an update to an existing room;
                                        // members are stored with the sixth argument true and the
                                        // group listener update from the first callback is posted
                                        // to the main thread.
                                        val mlaffelations = affilExt.affiliations
                                        if (mlaffelations != null) {
                                            for (invitedRoomJid in mlaffelations.keys) {
                                                val mlaff = affilExt.affiliations!![invitedRoomJid]
                                                val userName = invitedRoomJid.localpartOrNull.toString()
                                                val affiliationName = mlaff!!.name
                                                val chatgroupType: ChatGroupMemberType =
                                                    if (affiliationName == "owner") ChatGroupMemberType.ADMIN
                                                    else if (affiliationName == "member") ChatGroupMemberType.MEMBER
                                                    else ChatGroupMemberType.NONE

                                                DbManager.instance.manageGroupParticipant(
                                                    roomId,
                                                    userName,
                                                    chatgroupType,
                                                    createTime,
                                                    lastNickName,
                                                    true,
                                                    { chatMessage ->
                                                        if (chatMessage != null) {
                                                            chatListener?.onMessageReceived(chatMessage, false)
                                                        }
                                                        Handler(Looper.getMainLooper()).post { groupListener?.onGroupUpdated(roomId) } // an open group info page reloads
                                                    },
                                                    { groupListener?.onGroupUpdated(roomId) },
                                                    { chatListener?.onChatListRefreshed() }
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (stanza.hasExtension("urn:xmpp:muclight:0#configuration")) {
                            // Configuration change: only a new room name creates a stored group
                            // message and a chat list refresh; a change without a name is ignored.
                            val confExt = stanza.getExtension("urn:xmpp:muclight:0#configuration")
                                    as MUCLightElements.ConfigurationsChangeExtension
                            val roomName = confExt.roomName
                            if (roomName != null) {
                                DbManager.instance.createGroupChatMessage(
                                    roomId,
                                    roomName,
                                    createTime
                                ) {
                                    if (it != null) {
                                        chatListener?.onMessageReceived(it, false)
                                    }
                                }
                                chatListener?.onChatListRefreshed()
                            }
                        }

                    } catch (e: Exception) {
                        println("New message from ")
                    }
                    // After the group-specific handling, the body and chat state go through the
                    // same handlers as one-to-one messages, in the opposite order, and they run
                    // even when the block above threw.
                    handleMessageStanza(message)
                    handleChatState(message)
                }

                else -> {}
            }
            // Only chat-type messages reach the registered MucLightListeners, serialised per
            // sender through stanzaOrderer.
            if (message.type == Message.Type.chat) {

                // Extract the bare JID of the message sender, so that messages from the same sender go to the same chat
                val from = message.from.asEntityBareJidIfPossible()
                // chatWith uses the sender's bare JID, so all resources of one user share a Chat
                // and therefore one ordering queue.
                val chat: Chat =
                    ChatManager.getInstanceFor(connection).chatWith(from)
                // Take a snapshot of the current listeners in order to be in a race condition free environment
                val finalListeners = synchronized(listeners) {
                    ArrayList<MucLightListener>(listeners)
                }

                // Perform the listener invocation multiple chat messages from the same chat can be processed in-order.
                // The order of messages from different chats is undefined. See AsyncButOrdered interface.
                stanzaOrderer.performAsyncButOrdered(chat, Runnable {
                    notifyStanzaListeners(finalListeners, stanza)
                })

            } else if (ChatMarkersElements.MarkableExtension.from(message) == null) {
                // Notify for all but chat messages, as only the later should be
                // serialized
                if (ChatMarkersElements.ReceivedExtension.from(message) != null) {
                    // Non-chat messages (groupchat or normal) without a markable element are
                    // handled here directly, with the sender taken from the occupant resource;
                    // received and displayed markers update status, and an acknowledged marker
                    // leads to no action.
                    handleMarkerReceipt(message, true)
                } else if (ChatMarkersElements.DisplayedExtension.from(message) != null) {
                    handleMarkerReceipt(message, true)
                } else {
                    ChatMarkersElements.AcknowledgedExtension.from(message)
                }
            }
        }
    }

    /**
     * Each listener gets at most one callback, chosen by the first marker found in the order
     * markable, received, displayed, acknowledged; a message without any marker produces no call.
     */
    private fun notifyStanzaListeners(
        finalListeners: List<MucLightListener>,
        stanza: Stanza
    ) {
        for (c in finalListeners) {
            val message = stanza as Message
            if (ChatMarkersElements.MarkableExtension.from(message) != null) {
                c.onMarkable(message)
            } else if (ChatMarkersElements.ReceivedExtension.from(message) != null) {
                c.onReceived(message)
            } else if (ChatMarkersElements.DisplayedExtension.from(message) != null) {
                c.onDisplayed(message)
                logger.debug("displayedMessage ${ChatMarkersElements.DisplayedExtension.from(message).id}")
            } else if (ChatMarkersElements.AcknowledgedExtension.from(message) != null) {
                c.onAcknowledged(message)
            }
        }
    }

    /**
     * Returns true when a chat state element is present and is not active, and false when there is
     * none. For example composing gives true and active gives false; an element name that is not a
     * ChatState value leaves the result true.
     */
    private fun isInactiveChatState(message: Message): Boolean {
        val accept = notChatStateFilter.accept(message)
        if (!accept) {
            val elementName = message.getExtension("http://jabber.org/protocol/chatstates").elementName
            var state = true
            try {
                state = ChatState.valueOf(elementName) != ChatState.active
            } catch (e: Exception) {

            }
            return state
        }
        return false
    }

    /**
     * Creates the unavailable presence sent before disconnecting
     */
    private fun createUnavailablePresence(): Presence {
        // Unavailable presence with away mode and priority -1, sent by scheduleDisconnect and
        // passed to disconnect in disconnectSafely.
        val presence = Presence(Presence.Type.unavailable)
        presence.setMode(Presence.Mode.away)
        presence.priority = -1

        return presence
    }

    /**
     * Registers this device for push delivery with the service named in chat settings; without
     * settings nothing is registered, and any failure is ignored.
     */
    private fun enablePushNotifications() {

        // Devices without a push system never register.
        if (DeviceUtils.notificationSystem == NotificationSystem.NONE) return

        try {

            val push = PushNotificationsManager.getInstanceFor(connection)
            push.isSupported
            val tokenStore = SecureTokenStore.shared
            // Options sent with the enable request: the device's push system name, the session id
            // from the token store, and the silent and high priority flags.
            val pushOptions = HashMap<String, String>()
            pushOptions["service"] = DeviceUtils.notificationSystem.value
            pushOptions["device_id"] = tokenStore.sessionId
            pushOptions["silent"] = "true"
            pushOptions["priority"] = "high"

            // The push service JID comes from the settings domain and the node is the token
            // store's appId.
            chatSettings?.let {
                push.enable(
                    JidCreate.domainBareFrom(it.pushNotificationServiceDomain),
                    tokenStore.appId, pushOptions
                )
            }

        } catch (ex: Exception) {

        }
    }

    /**
     * Configures and creates the reconnection manager
     */
    private fun configureReconnection() {
        // Reconnects automatically with a fixed 5 second delay and logs each attempt; the static
        // calls also change Smack's defaults for any connection created later. The ping manager
        // then pings every 300 seconds.
        reconnectionManager = ReconnectionManager.getInstanceFor(connection)
        reconnectionManager?.setFixedDelay(5) // 5 sec
        ReconnectionManager.setDefaultReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.FIXED_DELAY)
        reconnectionManager?.enableAutomaticReconnection()
        ReconnectionManager.setEnabledPerDefault(true)
        reconnectionManager?.addReconnectionListener(object : ReconnectionListener {
            override fun reconnectingIn(seconds: Int) {
                logger.debug("xmpp_connection: reconnectingIn")
            }

            override fun reconnectionFailed(e: Exception) {
                logger.debug("xmpp_connection: reconnectingIn")
            }
        })
        val pingManager = PingManager.getInstanceFor(connection)
        pingManager.setPingInterval(300) // 5 min
    }

    /**
     * Creates the connection resource the first time it runs and stores it in preferences
     * @return connection resource
     */
    private fun getOrCreateResource(): String {

        // The resource is stored in preferences so the device reuses the same XMPP resource across
        // restarts; an empty stored value means none has been created, and a random UUID is
        // generated and saved.
        val resource: String =
            PreferenceStore.instance.getString("PrefKey_XMPP_CONNECTION_RESOURCE_VALUE")

        return if (resource.isEmpty()) {

            val resourceName = UUID.randomUUID().toString()

            PreferenceStore.instance.putString("PrefKey_XMPP_CONNECTION_RESOURCE_VALUE", resourceName)
            logger.debug("new chat token generated : $resourceName")
            resourceName

        } else {
            resource
        }
    }

    /**
     * Builds the connection, MUC Light manager, connection listeners and reconnection settings
     * once; after the first successful build it returns at once, so later credential or settings
     * changes do not rebuild it. sessionParameters must already be assigned, which connect does.
     */
    private fun initConnection() {

        if (::connection.isInitialized) return

        if (chatSettings == null) {
            logger.debug("xmpp_connection: chat settings null")
            return
        }

        if (sessionParameters.second.isEmpty()) {
            logger.debug("xmpp_connection: chat settings null")
            return
        }

        // Restores the saved local-minus-server clock offset until syncServerTime measures a new
        // one.
        UserSession.instance.lastUpdateTime =
            PreferenceStore.instance.getLong("PrefKey_XMPP_TIME_DIFF_VALUE")

        ownJid = JidCreate.entityBareFrom(toFullJid(UserSession.instance.userName,true))

        // Lifts StrictMode checks for the calling thread so the blocking network calls here and in
        // connect are not flagged when run on it.
        val tp = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(tp)

        // TLS is required, the connect timeout is 60 seconds, and the resource is the persisted
        // per-device id.
        val config =
            XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(sessionParameters.first, sessionParameters.second)
                .setXmppDomain(chatSettings!!.xmppDomain)
                .setHost(DnsName.from(chatSettings!!.host))
                .setPort(chatSettings!!.port.toInt())
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setConnectTimeout(60000)
                .setResource(getOrCreateResource())
                .build()

        connection = XMPPTCPConnection(config)

        // Create the muclight manager
        mucManager = MultiUserChatLightManager.getInstanceFor(connection)

        // Listeners are attached before connect is ever called, so the connected and authenticated
        // callbacks fire for the first connection.
        addConnectionListeners()

        // Stream management and resumption are enabled as Smack-wide defaults.
        XMPPTCPConnection.setUseStreamManagementDefault(true)
        XMPPTCPConnection.setUseStreamManagementResumptionDefault(true)
        configureReconnection()
    }

    /**
     * Turns a username into a JID string: input that already has @ is returned unchanged,
     * otherwise "@" and the XMPP domain are added and, when addResource is true, "/" and the
     * device resource. For example "user1" becomes "user1@<domain>/<resource>"; without chat
     * settings the name is returned as is.
     */
    private fun toFullJid(userName: String, addResource: Boolean = false): String {

        if (userName.contains("@")) return userName

        return chatSettings?.let {

            if(addResource){
                userName + "@" + it.xmppDomain +"/"+ getOrCreateResource()
            }
            else {
                userName + "@" + it.xmppDomain
            }
        } ?: userName
    }

    /**
     * Same rule for rooms: ids without @ get "@" plus the MUC Light domain, for example "g1"
     * becomes "g1@<muclight>".
     */
    private fun toGroupJid(groupId: String): String {
        if (groupId.contains("@")) {
            return groupId
        }
        return chatSettings?.let {
            groupId + "@" + it.muclight
        } ?: groupId
    }

    /**
     * Updates stored message status from a marker. For groups the sender is the occupant resource
     * with "@<xmppDomain>" removed; for one-to-one it is the JID localpart. A received marker sets
     * DELIVERED and a displayed one READ; markerListener then gets the last id found, or an empty
     * string when neither was present.
     */
    private fun handleMarkerReceipt(message: Message, isGroup: Boolean) {
        val chatSettings = chatSettings ?: return

        val fromUsername = if (isGroup) {
            message.from.resourceOrEmpty.toString().replace("@${chatSettings.xmppDomain}", "")
        } else {
            message.from.localpartOrNull.toString()
        }

        var messageId = ""
        val receivedExtension = ChatMarkersElements.ReceivedExtension.from(message)
        if (receivedExtension != null && receivedExtension.id != null) {
            messageId = receivedExtension.id
            DbManager.instance
                .updateMessageStatus(
                    receivedExtension.id,
                    fromUsername,
                    ChatMessageStatus.DELIVERED
                ) { updatedMessage ->
                    chatListener?.onMessageUpdated(updatedMessage)
                }
        }

        val displayedExtension = ChatMarkersElements.DisplayedExtension.from(message)
        if (displayedExtension != null && displayedExtension.id != null) {
            messageId = displayedExtension.id
            DbManager.instance.updateMessageStatus(
                displayedExtension.id,
                fromUsername,
                ChatMessageStatus.READ
            ) { updatedMessage ->
                chatListener?.onMessageUpdated(updatedMessage)
            }
        }

        markerListener?.onMarkerReceived(messageId)
    }

    /**
     * Logs in only if not yet authenticated; a failure is only logged, so the caller in the
     * connected callback still goes on.
     */
    private fun login() {
        try {
            if (!isLoggedIn()) {
                connection.login(sessionParameters.first, sessionParameters.second)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            logger.debug("xmpp_connection : login failed${ex.localizedMessage}")
        }
    }

    /**
     * Maps the chat state element to a user status for chatListener: active to ONLINE, composing
     * to WRITING, and paused, gone or inactive to OFFLINE. The first argument is the sender's
     * resource up to its first @, the second the JID localpart; other states report nothing.
     */
    private fun handleChatState(message: Message) {

        val chatState = message.getExtension("http://jabber.org/protocol/chatstates")

        if (chatState != null) {

            val userName = message.from.resourceOrEmpty.toString()

            val userObject = userName.split("@")

            val fromPhone = userObject.takeIf { it.isNotEmpty() }?.firstOrNull() ?: ""

            when (chatState.elementName) {
                ChatState.active.name -> {

                    chatListener?.onUserStatusChanged(
                        fromPhone,
                        message.from.localpartOrNull.toString(),
                        ChatUserStatus.ONLINE
                    )

                }
                ChatState.composing.name -> {

                    chatListener?.onUserStatusChanged(
                        fromPhone,
                        message.from.localpartOrNull.toString(),
                        ChatUserStatus.WRITING
                    )

                }
                ChatState.paused.name, ChatState.gone.name, ChatState.inactive.name -> {

                    chatListener?.onUserStatusChanged(
                        fromPhone,
                        message.from.localpartOrNull.toString(),
                        ChatUserStatus.OFFLINE
                    )
                }
                else -> {

                }
            }
        }

    }

    /**
     * Drops "seenAllMessage" control messages, found either as a Jive property or anywhere in the
     * body text, then posts the message to the main thread, where all database work and listener
     * calls of processIncomingMessage run.
     */
    fun handleMessageStanza(message: Message) {

        try {

            if (JivePropertiesManager.getProperties(message).containsKey("seenAllMessage")) return

            if (message.body != null && message.body.contains("seenAllMessage")) return

            Handler(Looper.getMainLooper())
                .post { processIncomingMessage(message) }
        } catch (error: Exception) {
            logger.error("chat_new_message", error)
        }
    }

    // Stores an incoming chat message (or deletion / financial update) and notifies the listeners
    private fun processIncomingMessage(message: Message) {
        // Three kinds of payload are tried in order: a deletedMessages body, a chatMessage body
        // with a financial or leave update, and finally a normal message carrying the custom
        // message extension.
        val deletedMessagesBody = message.getBody("deletedMessages")
        if (deletedMessagesBody != null) {
            try {
                val info = Moshi.Builder().add(BigDecimalAdapter()).add(JSONObjectAdapter()).build()
                    .adapter(ChatDeletedMessagesInfo::class.java).fromJson(deletedMessagesBody)
                // Each listed id is stored as DELETED and reported; the method then returns even
                // when the list is empty or null. A JSON error instead falls through to the checks
                // below.
                info?.messages?.forEach { deletedMessageId ->
                    val status = ChatMessageStatus.DELETED
                    DbManager.instance.updateMessageStatus(
                        deletedMessageId,
                        message.from.localpartOrNull.toString(),
                        status,
                        null
                    )
                    chatListener?.onMessageStatusChanged(deletedMessageId, status)
                }
                return
            } catch (e: Exception) {
            }
        }

        val chatMessageBody = message.getBody("chatMessage")
        if (chatMessageBody != null) {
            try {
                val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(JSONObjectAdapter()).build()
                // A leave notice only renames the group locally and does not return, so the
                // message continues to the normal parsing below, which ends early if it has no
                // message extension.
                if (chatMessageBody.contains("byLeaveAdmin")) {
                    val info = moshi.adapter(ChatLeaveUserInfo::class.java).fromJson(chatMessageBody)
                    if (info != null && !info.groupId.isNullOrEmpty()) {
                        DbManager.instance.updateGroupName(info.groupId ?: "", info.groupTitle ?: "")
                    }
                } else {
                    val response = moshi.adapter(ChatFinancialResponse::class.java).fromJson(chatMessageBody)
                    if (response != null) {
                        // For a group response the receiver id is passed in the group position,
                        // otherwise in the user position; a null parse result falls through to
                        // normal parsing.
                        val updatedMessage = if (response.isGroup == true) {
                            DbManager.instance.updateFinancialMessage(
                                response.messageId, null, response.receiverId, response.status, response.financial
                            )
                        } else {
                            DbManager.instance.updateFinancialMessage(
                                response.messageId, response.receiverId, null, response.status, response.financial
                            )
                        }
                        if (updatedMessage != null) {
                            chatListener?.onMessageUpdated(updatedMessage)
                        }
                        return
                    }
                }
            } catch (e: Exception) {
            }
        }

        // A delay element marks the message as offline: it gets the delay stamp as creation time
        // and raises no notification below.
        val delayInformation = DelayInformation.from(message)
        val isOffline = delayInformation != null
        var createTime = getMillisSinceSessionStart()
        if (delayInformation != null) {
            createTime = delayInformation.stamp.time
        }

        // Messages without the custom message extension or its attributes, such as typing notices
        // and markers, are not stored.
        val extension: StandardExtensionElement? = message.getExtension("message", "jabber:client")
        if (extension == null) return
        val attributes = extension.attributes ?: return

        val chatMessage = CustomChatMessage()
        chatMessage.chatMessageId = attributes["chatMessageId"] ?: ""
        chatMessage.messageData = message.body
        chatMessage.isGroupMessage = attributes["isGroupMessage"] == "1"
        chatMessage.isForward = attributes["isForward"] == "1"
        chatMessage.createTime = createTime

        var groupId = ""
        val isGroupChat = message.type == Message.Type.groupchat
        val fromUserName: String
        val toUserName: String
        // In groups the room localpart is the group id and the sender is the occupant resource up
        // to its first @; there is no receiver. In one-to-one chats both names are JID localparts.
        if (isGroupChat) {
            groupId = message.from.localpartOrNull.toString()
            fromUserName = message.from.resourceOrEmpty.toString().split("@").firstOrNull() ?: ""
            toUserName = ""
        } else {
            fromUserName = message.from.localpartOrNull.toString()
            toUserName = message.to.localpartOrNull.toString()
        }

        // An unknown sender or receiver gets a placeholder contact named with the capitalised
        // username; any name whose contact has personId 0 or none is collected for a server
        // lookup.
        var sender = DbManager.instance.findContactByUsername(fromUserName)
        var receiver = DbManager.instance.findContactByUsername(toUserName)
        val unknownUserNames = ArrayList<String>()
        if (sender == null) {
            sender = DbManager.instance.createFupsContact(fromUserName, "", fromUserName.capitalizeFirstChar(), "")
        }
        if ((sender?.personId ?: 0L) == 0L && fromUserName.isNotEmpty()) {
            unknownUserNames.add(fromUserName)
        }
        if (receiver == null && !isGroupChat) {
            receiver = DbManager.instance.createFupsContact(toUserName, "", toUserName.capitalizeFirstChar(), "")
            unknownUserNames.add(toUserName)
        }
        if ((receiver?.personId ?: 0L) == 0L && toUserName.isNotEmpty()) {
            unknownUserNames.add(toUserName)
        }
        if (unknownUserNames.isNotEmpty()) {
            // onGroupsUpdated returns Unit, so the elvis branch runs only when chatListener is
            // null and the handler does the lookup instead.
            chatListener?.onGroupsUpdated(unknownUserNames) ?: handler.fetchMembersByUsernames(unknownUserNames)
        }

        // A reply uses the stored parent message when it exists; otherwise a stub is built from
        // the parentMessage attributes and saved with status DELETED_COMPLETELY, and isFromMe is
        // set when its fromUser equals the session user.
        val parentElement = extension.getFirstElement("parentMessage", "jabber:client")
        var parentMessage: CustomChatMessage? = null
        if (parentElement != null) {
            try {
                if (parentElement.attributes != null) {
                    val parentAttributes = parentElement.attributes
                    val parentId = parentAttributes["chatMessageId"].toString()
                    val parentFromUser = parentAttributes["fromUser"].toString()
                    val parentText = parentAttributes["messageText"].toString()
                    val storedMessage = DbManager.instance.findChatMessage(parentId)
                    if (storedMessage != null) {
                        parentMessage = storedMessage.toCustomChatMessage()
                    } else {
                        val newParent = CustomChatMessage()
                        parentMessage = newParent
                        newParent.chatMessageId = parentId
                        newParent.fromUser = parentFromUser
                        newParent.messageData = parentText
                        newParent.isFromMe = parentFromUser == UserSession.instance.userName
                        DbManager.instance.saveMessage(newParent, ChatMessageStatus.DELETED_COMPLETELY)
                    }
                }
            } catch (e: Exception) {
            }
        }

        val financialElements = extension.getElements("financialData", "jabber:client")
        if (financialElements != null && financialElements.isNotEmpty()) {
            // Senders put "-" in the body of financial messages whose body would be empty (see
            // addFinancialExtension), so it is turned back into an empty string here.
            if (chatMessage.messageData == "-") {
                chatMessage.messageData = ""
            }
            val financialElement = financialElements[0] as StandardExtensionElement
            val financialAttributes = financialElement.attributes
            val financial = CustomChatMesssageFinancial()
            // The type is parsed as an Int and defaults to 0; the id falls back to
            // remoteReferenceId and then to an empty string.
            financial.chatFinancialType = financialAttributes["chatFinancialType"]?.toInt() ?: 0
            financial.chatMessageFinancialId = financialAttributes["chatMessageFinancialId"] ?: financialAttributes["remoteReferenceId"] ?: ""
            financial.merchantName = financialAttributes["merchantName"] ?: ""
            financial.remoteReferenceId = financialAttributes["remoteReferenceId"] ?: ""
            financial.totalPaidAmount = financialAttributes["totalPaidAmount"] ?: ""
            financial.transactionCurrency = financialAttributes["transactionCurrency"] ?: ""

            // The sender's buildMessageExtension always writes all four child lists, and each is
            // read below.
            val participantsElement = financialElement.getFirstElement("participantPersons", "jabber:client")
            val completedElement = financialElement.getFirstElement("completedPersons", "jabber:client")
            val waitingElement = financialElement.getFirstElement("waitingPersons", "jabber:client")
            val rejectedElement = financialElement.getFirstElement("rejectedPersons", "jabber:client")

            val participantPersons = ArrayList<CustomChatParticipantTransaction>()
            for (personElement in participantsElement.elements) {
                val participantUserName = personElement.getAttributeValue("userName")
                val participantAmount = personElement.getAttributeValue("amount")
                participantPersons.add(
                    CustomChatParticipantTransaction(userName = participantUserName, amount = participantAmount)
                )
            }
            financial.participantPersons = participantPersons

            val completedPersons = ArrayList<CustomChatParticipantTransaction>()
            for (personElement in completedElement.elements) {
                val completedUserName = personElement.getAttributeValue("userName")
                val completedAmount = personElement.getAttributeValue("amount")
                completedPersons.add(
                    CustomChatParticipantTransaction(userName = completedUserName, amount = completedAmount)
                )
            }
            financial.completedPersons = completedPersons

            val waitingPersons = ArrayList<CustomChatParticipantTransaction>()
            for (personElement in waitingElement.elements) {
                val waitingUserName = personElement.getAttributeValue("userName")
                val waitingAmount = personElement.getAttributeValue("amount")
                waitingPersons.add(
                    CustomChatParticipantTransaction(userName = waitingUserName, amount = waitingAmount)
                )
            }
            financial.waitingPersons = waitingPersons

            // Rejected persons are read from each child's text, not from attributes;
            // buildMessageExtension always sends this list empty.
            val rejectedPersons = ArrayList<String>()
            for (personElement in rejectedElement.elements) {
                rejectedPersons.add(personElement.text)
            }
            financial.rejectedPersons = rejectedPersons
            chatMessage.financialData = financial
        }

        // Messages carrying financial data are stored as FINANCIAL, all others as TEXT.
        val messageType = if (chatMessage.financialData != null) ChatMessageType.FINANCIAL else ChatMessageType.TEXT
        val senderContact = sender
        if (senderContact != null) {
            // Stored only when a sender contact exists; the callback then reports the saved
            // message with its offline flag.
            DbManager.instance.saveIncomingMessage(
                chatMessage.chatMessageId,
                false,
                receiver?.let { CustomFupsContact.fromFupsContact(it) },
                CustomFupsContact.fromFupsContact(senderContact),
                chatMessage.financialData,
                groupId,
                null,
                chatMessage.messageData,
                parentMessage,
                messageType,
                chatMessage.createTime,
                null,
                null,
                chatMessage.isForward
            ) { savedMessage ->
                if (savedMessage != null) {
                    chatListener?.onMessageReceived(savedMessage, isOffline)
                    // Only live, non-financial messages raise a notification, and only while
                    // readReceiptsEnabled is true; the deep link data carries the group id or, for
                    // one-to-one chats, the sender's username.
                    if (!isOffline && readReceiptsEnabled && savedMessage.financialData == null) {
                        val data = HashMap<String, String>()
                        if (groupId.isNotEmpty()) {
                            data["groupId"] = groupId
                        } else {
                            data["userName"] = fromUserName
                        }
                        data["chatMessageId"] = chatMessage.chatMessageId
                        val fupsUserFullName = senderContact.fupsUserFullName
                        var groupName: String? = null
                        if (groupId.isNotEmpty()) {
                            groupName = if (savedMessage.recipientGroup?.title.isNullOrEmpty()) {
                                "unknownGroupName".stripHashes()
                            } else {
                                savedMessage.recipientGroup?.title
                            }
                        }
                        // The title joins sender and group with " @ ", for example "<full name> @
                        // <group title>"; the default user label replaces a full name that is
                        // empty or equals the username, and one-to-one messages get the name
                        // alone.
                        val title = listOfNotNull(
                            if (fupsUserFullName.isEmpty() || fupsUserFullName == fromUserName)
                                "notificationDefaultUserName".stripHashes()
                            else fupsUserFullName,
                            groupName
                        ).joinToString(" @ ")
                        mainActivity.showNotification(
                            title,
                            chatMessage.messageData,
                            DeepLinkType.CHAT_DETAIL,
                            data,
                            senderContact.personId,
                            NotificationGroup.CHAT
                        )
                    }
                    // A received marker goes back for every stored message, offline ones too,
                    // using the incoming stanza id; the badge count is then refreshed.
                    sendSeenMessage(false, fromUserName, message.stanzaId) {}
                    updateUnreadCount()
                }
            }
        }
    }

    /**
     * Walks the server's room list one room per call. Rooms already stored with a title and
     * participants are skipped by calling itself at once; other rooms are fetched, stored through
     * startGroupChat, and the next call happens inside that callback, so rooms are stored one
     * after another. After the last room it passes all known group ids to leaveGroups, refreshes
     * the chat list and sets the rooms-requested flag.
     */
    private fun processRooms(rooms: List<Jid>, manager: MultiUserChatLightManager) {

        try {
            if (pendingRoomIndex > rooms.size - 1) {
                try {
                    DbManager.instance.leaveGroups(groupIds.toList(), true)
                    updateChatListIfNeeded()
                    PreferenceStore.instance.putBoolean(
                        "PrefKey_IS_CHAT_ROOMS_REQUESTED_BEFORE",
                        true
                    )
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            val it = rooms[pendingRoomIndex]

            pendingRoomIndex++

            val bareJidGroup = it.asEntityBareJidIfPossible().localpart.toString()

            val chatGroup  = chatGroups.find { it.groupId == bareJidGroup }

            var checkFlag = false

            if (chatGroup != null) {

                // A stored group with an empty title or no participants is fetched again even
                // though its id is known.
                checkFlag = chatGroup.title.isEmpty() ||
                        chatGroup.participants.isNullOrEmpty()
            }

            // A room is skipped only when no refetch is needed and its id is already known.
            if (!checkFlag && groupIds.contains(it.asEntityBareJidIfPossible().localpart.toString())) {
                processRooms(rooms, manager)
            } else {

                val participants = ArrayList<CustomFupsContact>()
                val managedRoom = manager.getMultiUserChatLight(it.asEntityBareJidIfPossible())
                val config = managedRoom.configuration
                val affiliations: HashMap<Jid, MUCLightAffiliation> =
                    managedRoom.affiliations
                var userKey = ""

                for (j in affiliations.keys) {
                    val unique = j.asEntityBareJidIfPossible().localpart.toString()
                    val element = affiliations[j]
                    // The owner becomes the group admin passed as userKey; with several owners the
                    // last one seen in map order wins.
                    if (element?.name == "owner") userKey = unique

                    val contact = DbManager.instance.findContactByUsername(unique)
                    if (contact != null) participants.add(
                        CustomFupsContact.fromFupsContact(
                            contact
                        )
                    )
                    else {
                        // Unknown members get a placeholder contact and are queued in
                        // pendingUpdateIds for a later lookup.
                        val invitedContact = DbManager.instance.createFupsContact(
                            unique,
                            "",
                            unique.capitalizeFirstChar(),
                            ""
                        )
                        if (invitedContact != null) {
                            participants.add(
                                CustomFupsContact.fromFupsContact(
                                    invitedContact
                                )
                            )
                            pendingUpdateIds.add(unique)
                        }
                    }
                }

                val invitedRoomJid = it.localpartOrNull.toString()

                groupIds.add(it.localpartOrNull.toString())

                // Group info is parsed from the room subject, which createGroupWithMembers fills
                // with ChatGroupInfo JSON.
                DbManager.instance.startGroupChat(
                    invitedRoomJid,
                    userKey,
                    participants,
                    config.roomName,
                    "",
                    parseGroupInfo(config.subject), true
                ){
                    try {
                        // onRoomsLoaded fires only until the first complete walk has set the
                        // rooms-requested flag.
                        if (!PreferenceStore.instance.getBoolean("PrefKey_IS_CHAT_ROOMS_REQUESTED_BEFORE")) {
                            it?.let { it1 ->
                                chatListener?.onRoomsLoaded(
                                    it1
                                )
                            }

                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                    // Continues the walk from inside the store callback; an exception in any room
                    // stops the walk, and the final cleanup is then not reached.
                    processRooms(rooms, manager)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the custom message element read back by processIncomingMessage: attributes for id,
     * group flag, forward flag, sender, target and send time, then an optional recipientGroup
     * block with participants, an optional parentMessage, a recipientContact and optional
     * financialData.
     */
    private fun buildMessageExtension(
        message: CustomChatMessage,
        jidId: String,
        participants: List<String>,
        parentMessage: CustomChatMessage?,
        isGroup: Boolean
    ): StandardExtensionElement.Builder {
        val messageAttributes = HashMap<String, String>()
        messageAttributes["chatMessageId"] = message.chatMessageId
        if (isGroup) {
            messageAttributes["isGroupMessage"] = "1"
            messageAttributes["fromUser"] = message.fromUser
        } else {
            messageAttributes["isGroupMessage"] = "0"
            messageAttributes["fromUser"] = message.fromUser
        }
        messageAttributes["isForward"] = if (message.isForward) "1" else "0"
        messageAttributes["toUser"] = jidId
        // createTime is the local send time in epoch milliseconds, not the stored creation time of
        // the message.
        messageAttributes["createTime"] = "" + Date().time
        messageAttributes["messageType"] = "0"
        val builder = StandardExtensionElement.builder("message", "jabber:client")
            .addAttributes(messageAttributes)

        if (isGroup) {
            // The group block repeats the group id and title, and lists each participant with
            // their username as both participant id and contact username.
            val groupAttributes = HashMap<String, String>()
            groupAttributes["groupId"] = message.recipientGroup?.groupId ?: ""
            groupAttributes["titleKey"] = message.recipientGroup?.title ?: ""
            groupAttributes["createTime"] = "" + Date().time
            val groupBuilder = StandardExtensionElement.builder("recipientGroup", "jabber:client")
                .addAttributes(groupAttributes)
            HashMap<String, String>()
            groupAttributes["groupId"] = message.recipientGroup?.groupId ?: ""
            val participantsBuilder = StandardExtensionElement.builder("participants", "jabber:client")
            for (participant in participants) {
                val participantBuilder = StandardExtensionElement.builder("participant", "jabber:client")
                val participantContactBuilder =
                    StandardExtensionElement.builder("participantContact", "jabber:client")
                val participantAttributes = HashMap<String, String>()
                participantAttributes["groupParticipantId"] = participant
                participantAttributes["fupsGroupId"] = message.recipientGroup?.groupId ?: ""
                val contactAttributes = HashMap<String, String>()
                contactAttributes["fupsUsername"] = participant
                participantContactBuilder.addAttributes(contactAttributes)
                participantBuilder.addAttributes(participantAttributes)
                participantBuilder.addElement(participantContactBuilder.build())
                participantsBuilder.addElement(participantBuilder.build())
            }
            groupBuilder.addElement(participantsBuilder.build())
            builder.addElement(groupBuilder.build())
        }

        // The parent's type is "financial" when it has financial data, otherwise "image" when it
        // has media, otherwise "text".
        if (parentMessage != null) {
            val parentAttributes = HashMap<String, String>()
            parentAttributes["chatMessageId"] = parentMessage.chatMessageId
            parentAttributes["fromUser"] = parentMessage.fromUser
            parentAttributes["messageText"] = parentMessage.messageData
            if (parentMessage.financialData != null) {
                parentAttributes["messageType"] = "financial"
            } else if (parentMessage.mediaData != null) {
                parentAttributes["messageType"] = "image"
            } else {
                parentAttributes["messageType"] = "text"
            }
            builder.addElement(
                StandardExtensionElement.builder("parentMessage", "jabber:client")
                    .addAttributes(parentAttributes).build()
            )
        }

        val recipientAttributes = HashMap<String, String>()
        // recipientContact carries the sender's own username.
        recipientAttributes["fupsUsername"] = message.fromUser
        builder.addElement(
            StandardExtensionElement.builder("recipientContact", "jabber:client")
                .addAttributes(recipientAttributes).build()
        )

        val financial = message.financialData
        if (financial != null) {
            val financialAttributes = HashMap<String, String>()
            financialAttributes["chatMessageFinancialId"] = message.financialData?.chatMessageFinancialId ?: ""
            financialAttributes["remoteReferenceId"] = message.financialData?.remoteReferenceId ?: ""
            financialAttributes["chatFinancialType"] = message.financialData?.chatFinancialType?.toString() ?: ""
            financialAttributes["merchantName"] = message.financialData?.merchantName ?: ""
            financialAttributes["transactionCurrency"] = message.financialData?.transactionCurrency ?: ""
            financialAttributes["totalPaidAmount"] = message.financialData?.totalPaidAmount ?: ""

            val participantPersonsBuilder = StandardExtensionElement.builder("participantPersons", "jabber:client")
            val completedPersonsBuilder = StandardExtensionElement.builder("completedPersons", "jabber:client")
            val waitingPersonsBuilder = StandardExtensionElement.builder("waitingPersons", "jabber:client")
            val rejectedPersonsBuilder = StandardExtensionElement.builder("rejectedPersons", "jabber:client")

            // The sender is left out of the participant and waiting lists but kept in the
            // completed list; the rejected list is always sent empty.
            for (transaction in financial.participantPersons) {
                if (transaction.userName != message.fromUser) {
                    val personAttributes = HashMap<String, String>()
                    personAttributes["userName"] = transaction.userName
                    personAttributes["amount"] = transaction.amount
                    participantPersonsBuilder.addElement(
                        StandardExtensionElement.builder("participantPerson", "jabber:client")
                            .addAttributes(personAttributes).build()
                    )
                }
            }
            for (transaction in financial.waitingPersons) {
                if (transaction.userName != message.fromUser) {
                    val personAttributes = HashMap<String, String>()
                    personAttributes["userName"] = transaction.userName
                    personAttributes["amount"] = transaction.amount
                    waitingPersonsBuilder.addElement(
                        StandardExtensionElement.builder("waitingPerson", "jabber:client")
                            .addAttributes(personAttributes).build()
                    )
                }
            }
            for (transaction in financial.completedPersons) {
                val personAttributes = HashMap<String, String>()
                personAttributes["userName"] = transaction.userName
                personAttributes["amount"] = transaction.amount
                completedPersonsBuilder.addElement(
                    StandardExtensionElement.builder("completedPerson", "jabber:client")
                        .addAttributes(personAttributes).build()
                )
            }

            val financialBuilder = StandardExtensionElement.builder("financialData", "jabber:client")
            financialBuilder.addAttributes(financialAttributes)
            financialBuilder.addElement(participantPersonsBuilder.build())
            financialBuilder.addElement(completedPersonsBuilder.build())
            financialBuilder.addElement(waitingPersonsBuilder.build())
            financialBuilder.addElement(rejectedPersonsBuilder.build())
            builder.addElement(financialBuilder.build())
        }
        return builder
    }

    /**
     * Adds an empty dontsendpushmessage element; callers add it when asked not to trigger a
     * notification.
     */
    private fun addNoPushExtension(message: Message) {
        message.addExtension(StandardExtensionElement("dontsendpushmessage", "jabber:client"))
    }

    /**
     * Marks a message as financial and gives it the body "-" when its body is empty;
     * processIncomingMessage turns "-" back into an empty body.
     */
    private fun addFinancialExtension(xmppMessage: Message) {
        val element = StandardExtensionElement("financialtransaction", "jabber:client")
        if (xmppMessage.body.isEmpty()) {
            xmppMessage.setBody("-")
        }
        xmppMessage.addExtension(element)
    }

    /**
     * Returns null for a null or empty subject and for text that does not parse as ChatGroupInfo
     * JSON.
     */
    fun parseGroupInfo(subject: String?): ChatGroupInfo? {
        if (subject.isNullOrEmpty()) return null

        return try {
            val moshi =
                Moshi.Builder().add(BigDecimalAdapter())
                    .add(JSONObjectAdapter()).build()
            moshi.adapter(ChatGroupInfo::class.java).fromJson(subject)
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Hands the pendingUpdateIds list itself, not a copy, to the listener or, without one, to the
     * handler. It is not cleared here, so later calls send the same names again until
     * loadOccupiedRooms clears it.
     */
    fun updateChatListIfNeeded() {
        if (pendingUpdateIds.isNotEmpty()) {
            val listener = chatListener
            if (listener != null) {
                listener.onGroupsUpdated(pendingUpdateIds)
                listener.onChatListRefreshed()
            } else {
                handler.fetchMembersByUsernames(pendingUpdateIds)
            }

            logger.debug("xmpp_message_group_discover needUpdateChatList")
        }
    }

    /**
     * Stores participant changes through DbManager; an added member's message is reported to
     * chatListener, both success and failure notify groupListener, and the chat list refresh
     * either goes to chatListener with all contact usernames or, without a listener, asks the
     * handler to look them up.
     */
    private fun manageGroupParticipants(
        groupId: String,
        title: String?,
        participants: List<ChatMessageInfo>?,
        oldParticipants: List<ChatMessageInfo>?,
        allParticipants: List<ChatMessageInfo>,
        lastNickName: String
    ) {
        DbManager.instance.manageGroupParticipants(
            groupId = groupId,
            title = null,
            participants = participants,
            oldParticipants = oldParticipants,
            allParticipants = allParticipants,
            lastNickName = lastNickName,
            onGroupMemberAdded = { message ->
                if (message != null) {
                    chatListener?.onMessageReceived(message,false)
                }
                groupListener?.onGroupUpdated(groupId)
            },
            onGroupMemberFailed = { groupListener?.onGroupUpdated(groupId) },
            fetchChatList = {
                if (chatListener != null) {
                    chatListener?.onChatListChanged()
                    chatListener?.onGroupsUpdated(DbManager.instance.getContactUsernames())
                } else {
                    handler.fetchMembersByUsernames(DbManager.instance.getContactUsernames())
                }
            }
        )
    }

    /**
     * Add Listeners to manage connection status
     */
    fun addConnectionListeners() {

        // The callbacks below drive the session: connected logs in, authenticated loads all chat
        // state, and either closure marks the state DISCONNECTED.
        connection.addConnectionListener(object : ConnectionListener {
            override fun authenticated(connection: XMPPConnection, resumed: Boolean) {

                // After authentication, available presence goes out first, then push registration,
                // markers, roster, rooms and block list are loaded; only then is chatListener
                // told, messages queued while offline are resent and the server clock is measured.
                connectionState = ConnectionState.AUTHENTICATED

                sendAvailablePresence()
                enablePushNotifications()
                initMarkersManager()

                loadRosterAndListen()
                loadOccupiedRooms()
                fetchBlockList()

                chatListener?.onConnectionStateChanged(connectionState)
                resendPendingMessages()

                syncServerTime(ownJid)
            }

            // Stanza callbacks are registered before login so messages that arrive right after
            // authentication are processed. Login runs inside this callback, and the state is set
            // to CONNECTED after it returns; any failure is logged.
            override fun connected(connection: XMPPConnection) {

                try {
                    registerCallbacks()
                    syncServerTime(ownJid)
                    login()
                    connectionState = ConnectionState.CONNECTED
                } catch (ex: Exception) {
                    logger.debug("xmpp_connection : connection error ${ex.localizedMessage}")
                    ex.printStackTrace()
                }
            }

            // Both close paths only record the state; retries come from the reconnection manager
            // set up in configureReconnection.
            override fun connectionClosedOnError(e: Exception) {
                logger.debug("xmpp_connection : connectionClosedOnError ${e.localizedMessage}")
                connectionState = ConnectionState.DISCONNECTED
            }

            override fun connectionClosed() {
                connectionState = ConnectionState.DISCONNECTED
            }
        })
    }

    /**
     * Registers recipient receiving general events callbacks
     */
    fun registerCallbacks() {
        // Runs on every connect. Another markable interceptor is added each time, but
        // addMarkableExtension skips messages that already carry a marker, so a message gets only
        // one. The stanza listener is removed and added again and the default MucLightListener is
        // re-added, keeping a single copy of each; chat marker support is then advertised through
        // service discovery.
        try {

            // Add markable filter
            // XEP-0333: Chat Markers you can add '<markable />'
            connection.addStanzaInterceptor(
                { stanza -> addMarkableExtension(stanza) },
                normalOrChatFilter
            )

            // Add a global stanza listener
            if (this.stanzaListener != null) connection.removeAsyncStanzaListener(stanzaListener)
            else this.stanzaListener = StanzaListener { stanza -> processStanza(stanza) }

            // The filter accepts every stanza, so all filtering happens inside processStanza.
            connection.addAsyncStanzaListener(stanzaListener) { true }

            removeListener(defaultListener)
            addListener(defaultListener)

            ServiceDiscoveryManager.getInstanceFor(connection).addFeature("urn:xmpp:chat-markers:0")

        } catch (ex: Exception) {

        }
    }

    /**
     * Default handler whose lookup does nothing, used until a caller assigns another.
     */
    private fun initHandler(){
        // Initialize the handler
        handler = object : XmppClientHandler {
            override fun fetchMembersByUsernames(userNames: List<String>) {
            }
        }
    }

    /**
     * Called after authentication; a failure leaves the manager unset and is ignored.
     */
    fun initMarkersManager() {
        try {
            this.markersManager = ChatMarkersManager.getInstanceFor(connection)
        } catch (e: Exception) {

        }
    }

    /**
     * Load recipients presence on connection successful
     */
    fun loadRosterAndListen() {

        // Accepts all subscription requests, fills onlineUsers from the presences already held for
        // each roster entry, and adds a roster listener that keeps onlineUsers in sync, stores
        // each status text and sends the full list to chatListener; it then reloads the roster
        // from the server.
        try {
            val roster = Roster.getInstanceFor(connection)
            roster.subscriptionMode = Roster.SubscriptionMode.accept_all
            val entries = roster.entries
            for (entry in entries) {
                val entryPresence: Presence = roster.getPresence(entry.jid)
                if (entryPresence.isAvailable) {
                    val from = entryPresence.from.localpartOrNull.toString()
                    if (!onlineUsers.contains(from)) {
                        onlineUsers.add(from)
                    }
                }
            }

            roster.addRosterLoadedListener(object : RosterLoadedListener {
                override fun onRosterLoaded(roster: Roster) {
                }

                override fun onRosterLoadingFailed(exception: Exception) {
                }
            })

            // Add one more listener for future roster presence changes
            roster.addRosterListener(object : RosterListener {

                override fun entriesAdded(addresses: MutableCollection<Jid>?) {
                }

                override fun entriesUpdated(addresses: MutableCollection<Jid>?) {
                }

                override fun entriesDeleted(addresses: MutableCollection<Jid>?) {
                }

                override fun presenceChanged(presence: Presence) {

                    try {
                        val from = presence.from.localpartOrNull.toString()
                        if (presence.isAvailable) {
                            if (!onlineUsers.contains(from)) {
                                onlineUsers.add(from)
                            }
                        } else {
                            onlineUsers.remove(from)
                        }
                        // update in database
                        DbManager.instance.updateUserSetting(from, presence.status)
                        chatListener?.onPresenceList(onlineUsers)

                    } catch (e: Exception) {

                    }
                }
            })

            // Reload the roster from the server
            roster.reload()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fills onlineUsers from current roster presences without adding listeners; onComplete runs
     * only when no exception occurs.
     */
    fun loadOnlineUsers(onComplete: () -> Unit) {
        try {
            val roster = Roster.getInstanceFor(connection)
            roster.subscriptionMode = Roster.SubscriptionMode.accept_all
            for (entry in roster.entries) {
                val entryPresence: Presence = roster.getPresence(entry.jid)
                if (entryPresence.isAvailable) {
                    val from = entryPresence.from.localpartOrNull.toString()
                    if (!onlineUsers.contains(from)) {
                        onlineUsers.add(from)
                    }
                }
            }
            onComplete()
        } catch (ex: Exception) {
        }
    }

    /**
     * Adds a roster entry for the user's bare JID with the given name and no groups; failures are
     * only printed.
     */
    fun addContact(toUserJId: String, toUserName: String?) {

        try {
            val roster = Roster.getInstanceFor(connection)
            roster.createEntry(JidCreate.bareFrom(toFullJid(toUserJId)), toUserName, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Resends only TEXT messages that DbManager reports as pending, through the group or
     * one-to-one sender; a failure on one message is ignored and the loop goes on.
     */
    fun resendPendingMessages() {

        for (message in DbManager.instance.getPendingTextMessages()) {

            try {
                if (message.messageType == ChatMessageType.TEXT.value) {
                    if (message.isGroupMessage) {
                        sendGroupChatMessage(
                            message,
                            message.getParticipantNames(),
                            message.parentMessage
                        )
                    } else {
                        sendChatMessage(
                            message,
                            message.parentMessage,
                            message.getParticipantNames()
                        )
                    }
                }

            } catch (e: Exception) {

            }
        }
    }

    /**
     * Blocking entry point. It reads chat settings, stores the credentials, stops if either is
     * missing, builds the connection once and cancels any pending delayed disconnect. If already
     * logged in it only re-sends available presence; otherwise it starts a synchronous connect
     * unless one is already in progress, and login follows from the connected callback.
     */
    fun connect(parameters: StringPair?) {

        chatSettings = DbManager.instance.chatSettings

        if (parameters == null) {
            logger.debug("xmpp_connection: sessionParameters is null")
            return
        }

        sessionParameters = parameters

        if (chatSettings == null) {
            logger.debug("xmpp_connection: chat settings null")
            return
        }
        if (parameters.second.isEmpty()) {
            logger.debug("xmpp_connection: chat settings null")
            return
        }

        initConnection()

        reconnectFuture?.cancel(true)

        if (isLoggedIn()) {
            sendAvailablePresence()
        }
        else {
            // Prevent connecting and authenticating before current (dis)connection is done
            if (connectionState == ConnectionState.CONNECTING) {

                return
            }

            // The state is set before the blocking call so a concurrent call returns at the
            // CONNECTING check above.
            connectionState = ConnectionState.CONNECTING

            try {
                connection.connect() // sync call + it throws
            } catch (e: Exception) {
                // A failed connect resets the state so a later call can try again.
                connectionState = ConnectionState.DISCONNECTED
            }
        }

    }

    /**
     * Disconnects while sending the unavailable presence; a NotConnectedException is only logged.
     */
    private fun disconnectSafely(){
        try {
            this.connection.disconnect(createUnavailablePresence())
        } catch (e2: SmackException.NotConnectedException) {

            logger.debug("xmpp_connection: " + e2.localizedMessage)
            logger.debug("xmpp_connection: disconnect error${e2.localizedMessage}")

            e2.printStackTrace()
        }
    }

    /**
     * Runs connect on a new single-thread executor so the caller does not block.
     */
    fun connectAsync(sessionParameters: StringPair){

        Executors.newSingleThreadExecutor().execute { connectInBackground(sessionParameters) }

    }

    private fun connectInBackground(sessionParameters: StringPair)
    {
        try {
            connect(sessionParameters)
        } catch (e1: Exception) {

            e1.printStackTrace()
        }
    }

    /**
     * Announces unavailability at once and schedules the real disconnect one second later; a
     * connect call within that second cancels it. Any finished or still pending future is cleared
     * first, so at most one disconnect is pending.
     */
    fun scheduleDisconnect() {
        // Nothing to disconnect before the connection exists
        if (!::connection.isInitialized) return

        try {
            connection.sendStanza(createUnavailablePresence())

            if (reconnectFuture != null && reconnectFuture!!.isDone) reconnectFuture = null

            reconnectFuture?.let { it.cancel(true); reconnectFuture = null }

            val disconnectExecutor = Executors.newSingleThreadScheduledExecutor()
            reconnectFuture = disconnectExecutor
                .schedule(Runnable { disconnectSafely() }, 1000, TimeUnit.MILLISECONDS)
            // shutdown stops new tasks, but the already scheduled disconnect still runs and the
            // thread ends after it.
            disconnectExecutor.shutdown()
        } catch (ex: Exception) {
            logger.debug("xmpp_connection_2: ${ex.localizedMessage}")
        }
    }

    /**
     * Disables every push registration for the connected user; errors are ignored.
     */
    fun disablePushNotifications() {
        try {
            val push = PushNotificationsManager.getInstanceFor(connection)
            push.disableAll(connection.user)
        } catch (ex: Exception) {
        }
    }

    // Create a group with the given members
    fun createGroupWithMembers(
        adminUser: CustomFupsContact, chatUsers: List<String>,
        title: String?, listener: OnGroupOperationsListener?
    ) {

        // Does nothing when not logged in, and any failure below is swallowed. The new random room
        // id is added to groupIds before creation, so the room's own affiliation notification in
        // processStanza is not treated as an unknown room.
        if (!isLoggedIn()) {
            return
        }

        try {
            val roomId: String = UUID.randomUUID().toString()
            groupIds.add(roomId)
            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(roomId))
            currentRoom = mucManager.getMultiUserChatLight(bareJid)
            val extension: String?

            try {
                // Group info (creation time, admin username, admin name) is stored as JSON in the
                // room subject, where parseGroupInfo reads it back.
                val info = ChatGroupInfo(Date().time, adminUser.fupsUsername, adminUser.name)
                val moshi =
                    Moshi.Builder().add(JSONObjectAdapter())
                        .build()
                extension = moshi.adapter(ChatGroupInfo::class.java).toJson(info)
            } catch (ex: Exception) {
                println("New message from ")
                throw ex
            }
            // adding room members
            val roomMembers = ArrayList<Jid>()
            // Each member name becomes a bare JID through toFullJid without a resource.
            for (jid in chatUsers) {
                roomMembers.add(JidCreate.entityBareFrom(toFullJid(jid)))
            }

            // create the actual MUC Light room
            try {
                logger.debug(extension)
                // Creates the room on the server, then the local record with the same name and
                // subject, with the admin as owner and the listener taking over groupListener.
                currentRoom?.create(title, extension, null, roomMembers)
                createRoom(bareJid, MUCLightRoomConfiguration(title, extension, null), adminUser.fupsUsername, listener)
            } catch (ex: Exception) {
                println("New message from ")
                throw ex
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Sends composing or paused only to users currently in onlineUsers; a null or offline user
     * gets nothing.
     */
    fun sendChatTypingState(isTyping: Boolean, toUserName: String?) {
        if(toUserName == null){
            return
        }
        if(!(onlineUsers.contains(toUserName))){

            return
        }
        try {

            val chat = ChatManager.getInstanceFor(connection).chatWith(JidCreate.entityBareFrom(toFullJid(toUserName)))

            ChatStateManager.getInstance(connection)
                .setCurrentState(if (isTyping) ChatState.composing else ChatState.paused, chat)

        } catch (e: Exception) {
            println("New message from ")
        }

    }

    /**
     * On success the username is added to blockedUsers; each listed failure is logged and rethrown
     * to the caller.
     */
    @Throws(java.lang.Exception::class)
    fun blockUser(userName: String) {

        val toFullUserName = toFullJid(userName)

        val blockingCommandManager = BlockingCommandManager.getInstanceFor(connection)
        val blockContacts: MutableList<Jid> = ArrayList()
        try {
            blockContacts.add(JidCreate.bareFrom(toFullUserName))
            blockingCommandManager.blockContacts(blockContacts)

            blockedUsers.add(userName)

        } catch (ex: XmppStringprepException) {
            ex.printStackTrace()
            logger.error("addNewBlockedList", ex)
            throw ex
        } catch (ex: SmackException.NoResponseException) {
            ex.printStackTrace()
            logger.error("addNewBlockedList", ex)
            throw ex
        } catch (ex: XMPPException.XMPPErrorException) {
            ex.printStackTrace()
            logger.error("addNewBlockedList", ex)
            throw ex
        } catch (ex: SmackException.NotConnectedException) {
            ex.printStackTrace()
            logger.error("addNewBlockedList", ex)
            throw ex
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
            logger.error("addNewBlockedList", ex)
            throw ex
        }
    }

    /**
     * Removes the server block first and the local entry only on success; any failure is rethrown.
     */
    fun unblockUser(userName: String) {

        val toFullUserName = toFullJid(userName)

        val blockingCommandManager = BlockingCommandManager.getInstanceFor(connection)
        val unblockContact: MutableList<Jid> = ArrayList()
        try {
            unblockContact.add(JidCreate.bareFrom(toFullUserName))
            blockingCommandManager.unblockContacts(unblockContact)
            blockedUsers.remove(userName)

        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    /**
     * Returns the localparts of the server block list and merges them into blockedUsers without
     * duplicates; on the caught failures the list built so far is returned.
     */
    fun fetchBlockList(): MutableList<String> {

        val blockingCommandManager = BlockingCommandManager.getInstanceFor(connection)
        val listUserName: MutableList<String> = mutableListOf<String>()

        try {

            for (item in blockingCommandManager.blockList) {
                val blockedUserName = item.asEntityJidOrThrow().localpart.toString()
                listUserName.add(blockedUserName)
                val fullJidWithoutResource =  item.localpartOrNull.toString()
                if(!blockedUsers.contains(fullJidWithoutResource)){
                    blockedUsers.add(fullJidWithoutResource)
                }
            }
        } catch (ex: SmackException.NoResponseException) {
            ex.printStackTrace()
        } catch (ex: XMPPException.XMPPErrorException) {
            ex.printStackTrace()
        } catch (ex: SmackException.NotConnectedException) {
            ex.printStackTrace()
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
        }

        return listUserName
    }

    /**
     * Reads the room's name and members from the server and stores them. The admin is the first
     * owner found; a room without an owner makes firstNotNullOf throw, which is caught, so
     * onComplete is not called.
     */
    fun loadGroupUsers(groupId: String, onComplete: () -> Unit) {

        try {

            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
            val currentRoom = mucManager.getMultiUserChatLight(bareJid)
            val config = currentRoom.configuration

            val groupUsers: HashMap<Jid, MUCLightAffiliation> = currentRoom.affiliations

            val admin: String = groupUsers.filter { it.value == MUCLightAffiliation.owner }
                .firstNotNullOf { it.key.asEntityBareJidIfPossible().localpart.toString() }

            val participants = groupUsers.map { it.key.asEntityBareJidIfPossible().localpart.toString() }

            DbManager.instance.updateGroupMembers(
                groupId,
                config.roomName,
                admin,
                participants,
                onComplete
            )

        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    /**
     * Sends affiliations only for users not already in the room, as owner when isAdmin is set and
     * member otherwise; users already present are left unchanged.
     */
    fun updateGroupParticipants(groupId: String, newParticipants: List<ChatMessageInfo>) {

        try {
            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
            val room = mucManager.getMultiUserChatLight(bareJid)
            currentRoom = room

            val existingAffiliations: HashMap<Jid, MUCLightAffiliation>? = room?.affiliations

            var admin = ""
            val existingParticipants = mutableListOf<String>()
            existingAffiliations?.let {
                for (item in it.keys) {
                    val participantName = item.localpartOrNull.toString()
                    existingParticipants.add(participantName)
                    if (existingAffiliations[item]?.name == MUCLightAffiliation.owner.name)
                        admin = participantName
                }
            }

            val newParticipantsList = mutableListOf<ChatMessageInfo>()
            val affiliations: HashMap<Jid, MUCLightAffiliation> = HashMap()
            newParticipants.forEach {
                if (!existingParticipants.contains(it.userName)) {
                    val participantJid: EntityBareJid =
                        JidCreate.entityBareFrom(toFullJid(it.userName))

                    var aff = MUCLightAffiliation.member

                    if (it.isAdmin)
                        aff =
                            MUCLightAffiliation.owner
                    affiliations[participantJid] = aff
                    newParticipantsList.add(
                        ChatMessageInfo(
                            it.userName,
                            it.userName == admin,
                            Date().time
                        )
                    )
                }
            }
            currentRoom?.changeAffiliations(affiliations)

        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    /**
     * Creates only the local group record, with the owner name and an empty participant list, and
     * does not contact the server. The given listener becomes groupListener, and
     * RoomCreatedHandler reports the stored chat list to it or refreshes the chat list.
     */
    fun createRoom(
        room: Jid,
        configuration: MUCLightRoomConfiguration?,
        ownerUserName: String,
        listener: OnGroupOperationsListener?
    ) {

        try {
            logger.debug("xmpp_group_create_step1 : $room")

            val participants: MutableList<Any> = ArrayList<Any>()
            val customParticipants = ArrayList<CustomFupsContact>()
            val roomName: String = configuration?.roomName ?: ""
            // The subject carries the ChatGroupInfo JSON that parseGroupInfo decodes.
            val title: String? = configuration?.subject
            logger.debug("xmpp_group_create_step2 : $room")
            DbManager.instance
                .startGroupChat(
                    room.localpartOrNull.toString(),
                    ownerUserName,
                    customParticipants,
                    roomName,
                    "",
                    parseGroupInfo(title), false
                ) {
                    logger.debug("xmpp_group_create_step3 : $room")
                    groupListener = listener
                    it?.let(RoomCreatedHandler(listener, this))
                }
            updateChatListIfNeeded()
        } catch (ex: Exception) {
            logger.error("xmpp_group_create_error", ex)
        }
    }

    /**
     * Sends owner affiliation for the member whose localpart matches userName; if none matches an
     * empty change is sent. The callback fires only when no exception occurs.
     */
    fun promoteGroupOwner(groupId: String, userName: String, callback: OnGroupOperationsListener) {

        try {

            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
            currentRoom = mucManager.getMultiUserChatLight(bareJid)

            val affiliations: HashMap<Jid, MUCLightAffiliation> = HashMap()
            currentRoom?.affiliations?.keys?.forEach {
                if (it.localpartOrNull?.toString() == userName) {
                    affiliations[it] = MUCLightAffiliation.owner
                }
            }
            currentRoom?.changeAffiliations(affiliations)
            callback.onGroupUpdated(groupId)

        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    /**
     * Renames the room on the server and then locally; the callback gets the new title as its
     * second argument, and failures are rethrown.
     */
    fun renameGroup(groupId: String, title: String?, callback: OnGroupOperationsListener) {

        try {

            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
            val room = mucManager.getMultiUserChatLight(bareJid)
            currentRoom = room

            room?.changeRoomName(title)
            DbManager.instance.updateGroupName(groupId, title ?: "")
            callback.onGroupMemberUpdated(groupId, title)

        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        }
    }

    /**
     * Fetches the room's full info to check that it exists; when the server answers
     * item_not_found, a local group is created with createGroup. Other errors are only printed.
     */
    fun joinOrCreateGroup(lastNickName: String?, groupId: String, callback: OnGroupOperationsListener) {

        try {

            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
            val room = mucManager.getMultiUserChatLight(bareJid)
            currentRoom = room
            room?.fullInfo
        } catch (ex: XMPPException.XMPPErrorException) {

            if (ex.stanzaError.condition == StanzaError.Condition.item_not_found) {
                createGroup(groupId, callback)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    /**
     * onGroupMemberLeft runs first, then the user's affiliation is set to none and the callback is
     * told the group changed.
     */
    fun removeGroupMember(groupTitle: String?, groupId: String, userName: String, callback: OnGroupOperationsListener) {

        val title = groupTitle ?: ""
        try {
            onGroupMemberLeft(title, groupId, true, userName)
            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
            currentRoom = mucManager.getMultiUserChatLight(bareJid)

            val affiliations: HashMap<Jid, MUCLightAffiliation> = HashMap()
            currentRoom?.affiliations?.keys?.forEach {
                if (it.localpartOrNull?.toString() == userName) {
                    affiliations[it] = MUCLightAffiliation.none
                }
            }
            currentRoom?.changeAffiliations(affiliations)
            callback.onGroupUpdated(groupId)

        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    /**
     * Has an empty body, so removeGroupMember's call to it has no effect.
     */
    fun onGroupMemberLeft(groupTitle: String, groupId: String, isLeaving: Boolean, leaveUser: String) {
    }

    /**
     * Creates the local group with the session user as its only participant and admin, then
     * reports onGroupDeleted to the callback.
     */
    fun createGroup(
        groupId: String,
        callback: OnGroupOperationsListener
    ) {

        val lastNickName = UserSession.instance.userName

        val currentParticipants = ArrayList<ChatMessageInfo>()
        currentParticipants.add(ChatMessageInfo(lastNickName, true, Date().time))

        manageGroupParticipants(groupId,null,null,null,currentParticipants,lastNickName)

        callback.onGroupDeleted(groupId)
    }

    /**
     * Sends the deleted ids as JSON in a deletedMessages body, which processIncomingMessage reads
     * on the other side; one-to-one deletes get a new random id and the no-push element. A null
     * target does nothing.
     */
    fun sendDeleteMessage( data: ChatDeletedMessagesInfo?, isGroup: Boolean, toId: String?) {
        if (toId == null) return

        try {
            val moshi = Moshi.Builder().add(JSONObjectAdapter())
                .build()
            val jsonAdapter = moshi.adapter(ChatDeletedMessagesInfo::class.java)

            val body = jsonAdapter.toJson(data)

            if (isGroup){
                sendGroupBodyMessage("deletedMessages", body, toId)
            } else {
                sendRawMessage("deletedMessages","deletedMessages", UUID.randomUUID().toString(), body, toId,true)
            }


        } catch (e: Exception) {
            println("sendDeleteMessage failed!")
        }
    }

    /**
     * Sends a bodiless groupchat message holding only composing or paused; without a body it gets
     * no markable element and is not stored by receivers.
     */
    fun sendGroupTypingState(isTyping: Boolean, groupId: String?) {
        if (groupId == null) return

        try {
            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
            currentRoom = mucManager.getMultiUserChatLight(bareJid)
            val message = Message(bareJid)
            message.setType(Message.Type.groupchat)
            val id = UUID.randomUUID().toString()
            message.setStanzaId(id)
            message.setBody(null as String?)

            val state = if (isTyping) ChatState.composing else ChatState.paused
            message.addExtension(ChatStateExtension(state))
            sendGroupMessage(message)
        } catch (e: Exception) {
            println("New message from ")
        }

    }

    /**
     * Sends the financial response as JSON in a chatMessage body, which receivers apply through
     * updateFinancialMessage; the no-push element is added when dontSendNotification is true.
     */
    fun sendFinancialGroupMessage(
        response: ChatFinancialResponse?, subject: String?,
        groupId: String, dontSendNotification: Boolean
    ) {
        val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(JSONObjectAdapter()).build()
        val jsonAdapter = moshi.adapter(ChatFinancialResponse::class.java)

        val body = jsonAdapter.toJson(response)
        val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
        val xmppMsg = Message(bareJid)
        xmppMsg.setType(Message.Type.groupchat)
        xmppMsg.addBody("chatMessage", body)

        if(dontSendNotification){
            addNoPushExtension(xmppMsg)
        }

        sendGroupMessage(xmppMsg)
    }

    /**
     * Sends an empty default body plus the given text under the title as body language.
     */
    fun sendGroupBodyMessage(title: String?, body: String?, groupId: String) {
        val bareJid: EntityBareJid = JidCreate.entityBareFrom(toGroupJid(groupId))
        val xmppMsg = Message(bareJid)
        xmppMsg.setType(Message.Type.groupchat)
        xmppMsg.setBody("")
        xmppMsg.addBody(title, body)

        sendGroupMessage(xmppMsg)
    }

    /**
     * Reloads known groups, resets the walk state and asks the server for occupied rooms on the
     * calling thread; the rooms are then processed on a new background thread. loaded becomes true
     * even when the query fails.
     */
    fun loadOccupiedRooms() {

        loadChatGroups()
        pendingUpdateIds.clear()
        pendingRoomIndex = 0
        try {

            chatSettings?.muclight?.let {
                val occupiedRooms = mucManager.getOccupiedRooms(JidCreate.domainBareFrom(it))

                Executors.newSingleThreadExecutor().execute { processRooms(occupiedRooms, mucManager) }

            }


        } catch (e: Exception) {

            e.printStackTrace()
        }

        loaded = true
    }

    /**
     * The stanza id is the chat message id, so markers and status updates refer to the same id.
     * Nothing is sent when the message has no recipient group id, and failures are swallowed.
     */
    fun sendGroupChatMessage(message: CustomChatMessage, participants: List<String>, parentMessage: CustomChatMessage?) {

        try {
            message.recipientGroup?.groupId?.let {

                val groupJid = toGroupJid(it)
                val bareJid: EntityBareJid = JidCreate.entityBareFrom(groupJid)
                currentRoom = mucManager.getMultiUserChatLight(bareJid)
                val xmppMsg = Message(bareJid)
                xmppMsg.setType(Message.Type.groupchat)
                xmppMsg.setStanzaId(message.chatMessageId)
                xmppMsg.setBody(message.messageData)
                val msg = buildMessageExtension(message, groupJid,
                    participants, parentMessage,true)
                xmppMsg.addExtension(msg.build())

                if (message.financialData != null) addFinancialExtension(xmppMsg)

                sendGroupMessage(xmppMsg)

            }
        } catch (e: Exception) {
            println("New message from ")
        }
    }

    /**
     * With needDelay the action runs 500 ms later on a new scheduler thread, which ends after it;
     * otherwise it runs at once on the caller's thread.
     */
    fun runWithDelay(needDelay: Boolean, action: () -> Unit) {
        if (needDelay) {
            val delayExecutor = Executors.newSingleThreadScheduledExecutor()
            delayExecutor.schedule(Runnable { action() }, 500, TimeUnit.MILLISECONDS)
            delayExecutor.shutdown()
        } else
            action()
    }

    // Send a message to the muc
    fun sendGroupMessage(xmppMessage: Message) {
        // When not logged in the message is dropped and its status stays unchanged; after a send
        // the message stored under the stanza id is marked SENT.
        try {
            if (!isLoggedIn()) {
                logger.debug("xmpp_connection: sendGroupMessage, cant send  ${xmppMessage.body}")
                return
            }

            val room = mucManager.getMultiUserChatLight(xmppMessage.to.asEntityBareJidIfPossible())
            currentRoom = room
            room?.sendMessage(xmppMessage)

            DbManager.instance.updateMessageStatus(xmppMessage.stanzaId, UserSession.instance.userName, ChatMessageStatus.SENT, null)
        } catch (e: Exception) {
            logger.debug("xmpp_connection: sendGroupMessage, exception cant send  ${xmppMessage.body}")
        }
    }

    /**
     * Rebuilds groupIds from the active chat lists plus every stored group, and chatGroups from
     * the stored groups.
     */
    fun loadChatGroups() {

        val activeChatListEntities = DbManager.instance.getActiveChatLists()
        groupIds.clear()
        chatGroups.clear()
        groupIds.addAll(activeChatListEntities.mapNotNull { it.chatGroup?.groupId })
        // load all groups from db
        DbManager.instance.getChatGroups().forEach {
            chatGroups.add(it.toCustomChatGroup())
            if (groupIds.contains(it.groupId).not()) {
                groupIds.add(it.groupId)
            }
        }
    }

    // Sends a received or displayed marker for the given message id
    fun sendSeenMessage(
        isDisplayed: Boolean,
        to: String,
        stanzaId: String?,
        onSuccess: () -> Unit
    ) {

        // Needs an open connection and chat settings; displayed markers are also skipped when the
        // read-message preference is off, which it is not by default. Received markers ignore that
        // preference.
        try {

            if(!isConnected()){
                return
            }

            if(isDisplayed){
                logger.debug("send_seen_message-2 $stanzaId")
            }


            if (chatSettings == null) {

                if(isDisplayed){
                    logger.debug("send_seen_message-3 $stanzaId")
                }

                return
            }


            if(isDisplayed && !PreferenceStore.instance.getBooleanOrDefault("PrefKey_IS_CHAT_READ_MESSAGE_AVAILABLE",true)){

                return
            }

            if(isDisplayed){
                logger.debug("send_seen_message-4 $stanzaId")
            }

            // The marker goes to the user's bare JID with a new random stanza id and carries the
            // original message id.
            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toFullJid(to))

            // create the message entity
            val msg = Message(bareJid)

            msg.setStanzaId(UUID.randomUUID().toString())

            msg.setType(Message.Type.chat)


            val receiptExtension : ExtensionElement  = if(isDisplayed)
                ChatMarkersElements.DisplayedExtension(stanzaId)
            else
                ChatMarkersElements.ReceivedExtension(stanzaId)

            msg.addExtension(receiptExtension)

            // onSuccess runs only after the send returns; any early return or failure skips it.
            ChatManager.getInstanceFor(connection).chatWith(bareJid).send(msg)
            onSuccess.invoke()

            if(isDisplayed){
                logger.debug("send_seen_message-5 $stanzaId")
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns null when not logged in; otherwise returns the stanza id, which equals the chat
     * message id, after marking the message SENT. Failures are rethrown.
     */
    @Throws(java.lang.Exception::class)
    fun sendChatMessage(message: CustomChatMessage, parentMessage: CustomChatMessage?, participants: List<String>): String? {
        try {
            if (!isLoggedIn()) {
                return null
            }
            val chat = ChatManager.getInstanceFor(connection)
            val filteredJid = toFullJid(message.toUser)
            val bareJid: EntityBareJid = JidCreate.entityBareFrom(filteredJid)
            val myChat = chat.chatWith(bareJid)

            val xmppMsg = Message(bareJid)

            xmppMsg.setType(Message.Type.chat)
            xmppMsg.setBody(message.messageData)
            xmppMsg.setStanzaId(message.chatMessageId)
            val msg = buildMessageExtension(message, message.toUser, participants, parentMessage,false)

            if (parentMessage != null) { // reply to message
                // A reply carries a full message element built from the parent nested inside the
                // outer one, besides the parentMessage element.
                msg.addElement(buildMessageExtension(parentMessage, filteredJid, participants, parentMessage, false).build()
                )
            }
            xmppMsg.addExtension(msg.build())

            if (message.financialData != null) addFinancialExtension(xmppMsg)

            myChat.send(xmppMsg)

            DbManager.instance.updateMessageStatus(xmppMsg.stanzaId, UserSession.instance.userName, ChatMessageStatus.SENT, null)

            return xmppMsg.stanzaId

        } catch (e: Exception) {
            println("New message from ")
            throw e
        }
    }

    /**
     * Serialises the response as JSON and sends it as a chatMessage body under the response's
     * messageId; failures are rethrown.
     */
    @Throws(Exception::class)
    fun sendFinancialMessage(
        chatFinancialResponse: ChatFinancialResponse,
        messageTitle: String?, to: String, dontSendNotification: Boolean
    ): String? {
        try {
            val moshi = Moshi.Builder().add(BigDecimalAdapter()).add(JSONObjectAdapter()).build()
            val jsonAdapter = moshi.adapter(ChatFinancialResponse::class.java)

            val body = jsonAdapter.toJson(chatFinancialResponse)

            return sendRawMessage("chatMessage", messageTitle, chatFinancialResponse.messageId, body, to, dontSendNotification)
        } catch (e: Exception) {
            println("New message from ")
            throw e
        }
    }

    /**
     * Sends the JSON text as a body in the languageKey language with the given stanza id and
     * returns that id; it does not check login, so a missing connection shows up as a thrown
     * exception.
     */
    @Throws(Exception::class)
    fun sendRawMessage(
        languageKey: String?, userMessage: String?, messageId: String?, jsonText: String?,
        to: String, dontSendNotification: Boolean
    ): String? {
        try {
            val chat = ChatManager.getInstanceFor(connection)

            val bareJid: EntityBareJid = JidCreate.entityBareFrom(toFullJid(to))

            val myChat = chat.chatWith(bareJid)

            val xmppMsg = Message(bareJid)

            xmppMsg.setType(Message.Type.chat)
            xmppMsg.addBody(languageKey, jsonText)
            xmppMsg.setStanzaId(messageId)

            if(dontSendNotification){
                addNoPushExtension(xmppMsg)
            }

            myChat.send(xmppMsg)
            return xmppMsg.stanzaId
        } catch (e: Exception) {
            println("New message from ")
            throw e
        }
    }

    /**
     * Only while logged in: the status text is stored locally first, then sent with away presence;
     * send errors are printed.
     */
    fun updateStatus(status: String?) {
        if (isLoggedIn()) {
            val presence = Presence(Presence.Type.available)
            presence.setMode(Presence.Mode.away)
            presence.status = status
            DbManager.instance.updateUserSetting(UserSession.instance.userName, status)
            try {
                connection.sendStanza(presence)
            } catch (e: SmackException.NotConnectedException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    // Stores the difference between the local clock and the server clock
    fun syncServerTime(jid: Jid?) {
        // Offset is local time minus server time in milliseconds, for example local 10000 and
        // server 9200 give 800. It is kept in UserSession and persisted so initConnection can
        // restore it; any failure keeps the old value.
        if (isConnected()) {
            try {
                val timeManager = EntityTimeManager.getInstanceFor(connection)
                val jidTime: DomainBareJid = JidCreate.domainBareFrom(chatSettings?.xmppDomain)
                val utc = timeManager.getTime(jidTime).utc
                val serverTime = XmppDateTime.parseDate(utc)?.time ?: 0L
                val localTime = (Calendar.getInstance() as GregorianCalendar).time.time
                UserSession.instance.lastUpdateTime = localTime - serverTime
                PreferenceStore.instance.putLong("PrefKey_XMPP_TIME_DIFF_VALUE", UserSession.instance.lastUpdateTime)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sets the launcher badge to the stored unread count and posts the same count to the session's
     * errorState.
     */
    fun updateUnreadCount() {
        val unreadCount = DbManager.instance.getUnreadMessageCount()
        NotificationHelper.setBadgeCount(FupsApplication.context, unreadCount)
        UserSession.instance.errorState.postValue(unreadCount)
    }

    /**
     * Sends available presence only while logged in; send errors are printed.
     */
    fun sendAvailablePresence() {
        if (isLoggedIn()) {
            val presence = Presence(Presence.Type.available)
            presence.setMode(Presence.Mode.available)
            try {
                connection.sendStanza(presence)
            } catch (e: SmackException.NotConnectedException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when the listener was not already registered.
     */
    fun addListener(listener: MucLightListener): Boolean {
        return synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Returns true only when the listener was registered.
     */
    fun removeListener(listener: MucLightListener): Boolean {
        return synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Returns false before connect has built the connection instead of throwing.
     */
    fun isLoggedIn() = ::connection.isInitialized && connection.isConnected && connection.isAuthenticated

    fun isConnected() = if(::connection.isInitialized) connection.isConnected else false

    /**
     * UI callbacks; processStanza paths call them from the stanza thread, the main thread or
     * DbManager callbacks, depending on the event.
     */
    interface ChatListener {
        fun onConnectionStateChanged(state:ConnectionState)

        fun onUserStatusChanged(userName: String,fullUserName:String,userStatus: ChatUserStatus)

        fun onPresenceList(userNames: List<String>)

        fun onMessageReceived(chatMessage: CustomChatMessage,isOffline: Boolean?)

        fun onGroupsUpdated(userList: List<String>)

        fun onMessageUpdated(chatMessage: CustomChatMessage)

        fun onChatListChanged()

        fun onMessageStatusChanged(messageId:String,messageStatus: ChatMessageStatus)

        fun onRoomsLoaded(chatGroups:CustomChatList)

        fun onChatListRefreshed()
    }

    /**
     * Gets the id taken from each received or displayed marker, or an empty string when none was
     * found.
     */
    interface MarkerListener {
        fun onMarkerReceived(messageId:String)
    }


    /**
     * createRoom's store callback: reports the stored chat list to the given listener, or
     * refreshes chatListener's list when there is no listener.
     */
    class RoomCreatedHandler(
        private val listener: OnGroupOperationsListener?,
        private val client: XMPPClient
    ) : (CustomChatList) -> Unit {
        override operator fun invoke(list: CustomChatList) {
            val createGroupListener = listener
            if (createGroupListener != null) {
                createGroupListener.onGroupCreated(list)
                client.logger.debug("xmpp_group_create_step2 onGroupCreated")
            } else {
                client.chatListener?.onChatListRefreshed()
                client.logger.debug("xmpp_group_create_step2 needUpdateChatList")
            }
        }
    }

    /**
     * Returns the current activity; the !! throws when none is set.
     */
    internal class BaseActivityProvider : () -> BaseBindingActivity<*> {
        override fun invoke(): BaseBindingActivity<*> {
            return FupsApplication.instance.getCurrentActivity()!!
        }
    }

    /**
     * Returns the current host; the !! throws when none is set.
     */
    internal class MainActivityProvider : () -> FupsHost {
        override fun invoke(): FupsHost {
            return FupsApplication.instance.getFupsHost()!!
        }
    }

    /**
     * Roster load listener that ignores both outcomes.
     */
    internal class RosterLoadListener : RosterLoadedListener {
        override fun onRosterLoaded(roster: Roster) {

        }

        override fun onRosterLoadingFailed(exception: Exception) {

        }
    }

    /**
     * Passes a non-null message to chatListener as live; null is ignored.
     */
    private class ChatMessageCallback(
        private val client: XMPPClient
    ) : Function1<CustomChatMessage?, Unit> {
        override operator fun invoke(message: CustomChatMessage?) {
            message ?: return
            client.chatListener?.onMessageReceived(message, false)
        }
    }

    /**
     * Tells groupListener the group changed.
     */
    private class GroupUpdateFallbackAction(
        private val client: XMPPClient,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            client.groupListener?.onGroupUpdated(groupId)
        }
    }

    /**
     * Tells groupListener the group changed, then refreshes the chat list and contact lookup
     * through chatListener or, without one, through the handler.
     */
    private class GroupUpdateAndRefreshAction(
        private val client: XMPPClient,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            client.groupListener?.onGroupUpdated(groupId)
            val listener = client.chatListener
            if (listener != null) {
                listener.onChatListChanged()
                listener.onGroupsUpdated(DbManager.getInstance().getContactUsernames())
            } else {
                client.handler.notifyContacts(DbManager.getInstance().getContactUsernames())
            }
        }
    }

    /**
     * Refreshes the chat list and contact lookup like GroupUpdateAndRefreshAction; when the user
     * is the app session user it also finds the group's chat list on the main thread and reports
     * it to groupListener as created.
     */
    private class ChatListFetchAction(
        private val client: XMPPClient,
        private val userName: String,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            val listener = client.chatListener
            if (listener != null) {
                listener.onChatListChanged()
                listener.onGroupsUpdated(DbManager.getInstance().getContactUsernames())
            } else {
                client.handler.notifyContacts(DbManager.getInstance().getContactUsernames())
            }

            if (userName == AppSession.getInstance().userName) {
                MainThreadExecutor(Looper.getMainLooper()).execute { fetchChatListAndNotify(groupId, client) }
            }
        }

        companion object {
            private fun fetchChatListAndNotify(groupId: String, client: XMPPClient) {
                val element = DbManager.getInstance().findChatListByGroupId(groupId)
                if (element != null) {
                    client.groupListener?.onGroupCreated(CustomChatList.toCustomChatList(element))
                }
            }
        }
    }

    /**
     * Tells groupListener the group changed.
     */
    private class GroupUpdateAction(
        private val client: XMPPClient,
        private val groupId: String
    ) : () -> Unit {
        override operator fun invoke() {
            client.groupListener?.onGroupUpdated(groupId)
        }
    }

    /**
     * Action that does nothing.
     */
    private object IncomingMessageNoOp : () -> Unit {
        override operator fun invoke() {}
    }

    /**
     * Reports a non-null message as live, then tells groupListener the group changed in any case.
     */
    private class MessageReceivedCallback(
        private val client: XMPPClient,
        private val groupId: String
    ) : (CustomChatMessage?) -> Unit {
        override operator fun invoke(message: CustomChatMessage?) {
            message?.let { client.chatListener?.onMessageReceived(it, false) }
            client.groupListener?.onGroupUpdated(groupId)
        }
    }

    /**
     * Looks up members by username on the server and, when the member-list request returns a
     * non-empty list, saves its FupsMemberResponse items in ContactCache; responses to other
     * requests are ignored.
     */
    internal class MemberLookupCallback : RequestCallback, XmppClientHandler {
        override fun <T> onSuccess(
            response: T,
            method: RequestSender,
            request: BaseRequest,
            headers: Map<String, Any>
        ) {
            if (method != ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST) return
            if (response is List<*> && response.isNotEmpty()) {
                val members = response.filterIsInstance<FupsMemberResponse>()
                ContactCache.getInstance().saveMembers(members)
            }
        }

        override fun fetchMembersByUsernames(userNames: List<String>) {
            if (userNames.isEmpty()) return
            // The lookup request carries at most 500 usernames
            val usernamesString = userNames.take(500).joinToString(",")
            // Names are joined with commas, and names past the first 500 are dropped, for example
            // 620 names send only the first 500; an empty list sends nothing.
            val req = FupsMemberUsernameRequest(usernamesString)
            ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST
                .execute(this, req)
                .call()
        }
    }
}
