/*
 * Turns incoming push data maps into Android notifications and groups chat messages by a key, so
 * that later messages for the same key update one notification. onMessageReceived picks a branch
 * by which keys the map holds. Chat messages go through processChatMessage. Silent orders are
 * rebroadcast to NotificationReceiver, and so is anything posted while the app is inactive. Titled
 * notifications are saved through DbManager and then posted. postNotification maps each key to an
 * integer id in the shared groups map, appends the message, and picks MessagingStyle, InboxStyle
 * or BigTextStyle from the stored history. Every access to groups locks on the map itself.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.contacts.NotificationHelper as BadgeUtils
import app.dateutil.DateUtils
import app.dateutil.stripHashes
import com.cyvorix.MainActivity
import com.cyvorix.fups.R
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.NotificationReceiver
import com.cyvorix.fups.core.util.NotificationType
import org.slf4j.LoggerFactory
import java.util.Date

class NotificationHelper {
    /**
     * One stored chat line; sentTime defaults to the moment the object is built, which is when
     * addMessage runs.
     */
    private class NotificationMessage(val senderName: String = "", val messageBody: String = "", val sentTime: Long = System.currentTimeMillis())
    /**
     * Messages collected under one group key; findGroupId matches the key to recover the integer
     * notification id.
     */
    private class NotificationGroup2(val key: String = "", val messages: ArrayList<NotificationMessage> = ArrayList())

    private val logger = LoggerFactory.getLogger(javaClass)
    /**
     * Chat-count limit: below 3 the notification gets the default sound and all defaults, at 3 or
     * more only vibration.
     */
    private val chatThreshold = 3
    /**
     * Maps notification id to group and is shared across threads, so each access locks on this
     * map. Entries stay until clearGroups, so an id keeps belonging to its key.
     */
    private val groups = HashMap<Int, NotificationGroup2>()
    private val maxInboxLines = 6
    /**
     * Cap on MessagingStyle history: 25 messages on Android 7 and later, 6 before.
     */
    private val maxGroupMessages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 25 else 6

    companion object {
        /**
         * Single shared instance used by getInstance.
         */
        @JvmField val instance = NotificationHelper()

        fun getInstance(): NotificationHelper {
            return instance
        }
    }

    private fun getContext(): Context {
        return FupsApplication.context
    }

    /**
     * Clears the messages of the key's group but keeps the entry, so the same key later gets the
     * same id again. Returns that id, or null when the key is unknown or empty.
     */
    private fun removeGroup(groupKey: String): Int? {
        val groupId: Int?
        synchronized(groups) {
            groupId = findGroupId(groupKey)
            if (groupId != null) {
                val group = groups[groupId]
                if (group != null) {
                    group.messages.clear()
                }
            }
        }
        return groupId
    }

    private fun createMainIntent(): Intent {
        val intent = Intent(getContext(), MainActivity::class.java)
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Builds the broadcast for one OTP action button; the extras carry the question, verification
     * type and choice so that NotificationReceiver can act on the tap.
     */
    private fun createOtpActionIntent(notificationSeq: Int, notificationGuid: String, longOtpQuestion: String, verificationType: String, isApproved: Boolean): PendingIntent {
        val actionIntent = Intent(getContext(), NotificationReceiver::class.java)
        actionIntent.action = getContext().getString(R.string.notification_receiver_action)
        actionIntent.putExtra("notification_type", NotificationType.LongOtpQuestion.value)
        actionIntent.putExtra("notification_seq", notificationSeq)
        actionIntent.putExtra("notification_guid", notificationGuid)
        actionIntent.putExtra("long_otp_question", longOtpQuestion)
        actionIntent.putExtra("long_otp_verification_type", verificationType)
        actionIntent.putExtra("long_otp_is_approved", isApproved)
        // Request code is the current time truncated to Int, doubled, plus 1 for approve. For a
        // truncated time t, reject gets 2t and approve gets 2t+1, so the two buttons get distinct
        // PendingIntents and neither replaces the other. FLAG_IMMUTABLE is required from Android
        // 12.
        return PendingIntent.getBroadcast(getContext(), Date().time.toInt() * 2 + if (isApproved) 1 else 0, actionIntent,  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Returns the group's own message list, or an empty list when the key has no group.
     */
    private fun getGroupMessages(groupKey: String): List<NotificationMessage> {
        synchronized(groups) {
            val groupId = findGroupId(groupKey)
            if (groupId != null) {
                val group = groups[groupId]
                if (group != null) {
                    return group.messages
                }
            }
        }
        return emptyList()
    }

    /**
     * The next id is one above the largest in use, e.g. ids {1, 4} give 5, and an empty map gives
     * 1. Registers a new empty group under the key without checking for an existing one, so
     * callers look the key up first.
     */
    private fun allocateGroupId(groupKey: String): Int {
        synchronized(groups) {
            // find a free group id
            var id = 1
            if (groups.size > 0) {
                id = groups.maxBy { it.key }.key + 1
            }
            groups[id] = NotificationGroup2(groupKey)
            return id
        }
    }

    private fun findGroupId(groupKey: String): Int? {
        synchronized(groups) {
            // An empty key never matches, so each post with an empty key gets a fresh id and
            // stores no messages.
            if (groupKey.isNotEmpty()) {
                groups.forEach fe@{ (id, group) ->
                    if (group.key == groupKey) {
                        return id
                    }
                }
            }
            return null
        }
    }

    private fun createContentIntent(intent: Intent): PendingIntent {
        // The request code is the current time truncated to Int, so successive notifications
        // usually get separate PendingIntents that keep their own extras.
        return PendingIntent.getActivity(getContext(), Date().time.toInt(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Copies every push field into the activity intent, then sets deepLink, which overrides any
     * field of that name.
     */
    private fun putDeepLinkExtras(intent: Intent, data: Map<String, String>, deepLink: String) {
        data.forEach { entry ->
            intent.putExtra(entry.key, entry.value)
        }
        intent.putExtra("deepLink", deepLink)
    }

    /**
     * Appends only when the key already has a group; postNotification allocates one before calling
     * this.
     */
    private fun addMessage(groupKey: String, senderName: String, messageBody: String) {
        synchronized(groups) {
            val groupId = findGroupId(groupKey)
            val group = if (groupId == null) null else groups[groupId]
            if (group != null) {
                group.messages.add(NotificationMessage(senderName, messageBody))
            }
        }
    }

    /**
     * Derives the sender name, title and group key from a chat push, then posts it unless the push
     * is flagged as a financial transaction.
     */
    private fun processChatMessage(intent: Intent, data: Map<String, String>) {
        val messageId = data["message-id"]
        val preTitle = data[""] ?: ""
        val messageBodyId = data["last-message-body"]
        val senderUsername = data["sender-jid"]
        val toName = data[""]
        val messageCount = data["message-count"]?.toIntOrNull() ?: 0
        val backendMessageCount = data["corebackend-message-count"]?.toIntOrNull()
        val chatCount = data["chat-message-count"]?.toIntOrNull() ?: 0
        val lastMessageSenderJid = data["last-message-sender"]
        val receivedMessageUrl = data["received-message-url"]
        // Only the exact string "true" counts; any other or missing value means false.
        val isFinancialTransaction = data["is-financial-transaction"]?.toBooleanStrictOrNull() ?: false

        // The ping is sent before the financial check, so it fires even when nothing is shown.
        if (receivedMessageUrl != null) {
            UrlPinger.getInstance().ping(receivedMessageUrl)
        }

        val toNumber = toName?.split(*charArrayOf())?.first()
        val contactNumber = senderUsername?.split(*charArrayOf())?.first()
        val contact = if (contactNumber.isNullOrEmpty()) null else DbManager.getInstance().findContactByUsername(contactNumber)
        val contactFullName = contact?.getContactFullName() ?: ""
        val personId = contact?.personId
        // Falls back to a localized default name when the contact has no name or its name is just
        // its number.
        val senderName =
            if (contactFullName.isEmpty() || contactFullName == contactNumber) {
                "notificationDefaultUserName".stripHashes()
            } else {
                contactFullName
            }

        if (!isFinancialTransaction) {
            // Joins the non-empty parts, e.g. "Ann" and "Team" give "Ann @ Team", and an empty
            // preTitle gives just "Ann".
            val title = listOf(senderName, preTitle).filter { it.isNotEmpty() }.joinToString(" @ ")
            // Key precedence is recipient number, then sender number, then message id. If all are
            // empty the key is "", which findGroupId never matches.
            val groupKey = when {
                !toNumber.isNullOrEmpty() -> toNumber
                !contactNumber.isNullOrEmpty() -> contactNumber
                !messageId.isNullOrEmpty() -> messageId
                else -> ""
            }
            val isGroup = !toNumber.isNullOrEmpty()

            postNotification(groupKey, intent, data, title, messageBodyId ?: "", messageCount, chatCount, personId, isGroup, preTitle, senderName)
        }
    }

    private fun postNotification(
        groupKey: String,
        intent: Intent,
        data: Map<String, String>,
        title: String,
        messageBody: String,
        notificationBadgeCount: Int?,
        notificationChatCount: Int?,
        personId: Long?,
        isGroupMessage: Boolean, // is message sent to more than one person, group chat.
        groupName: String,
        senderName: String)
    {
        // When the app is not active nothing is shown here. Title, body, person id and every push
        // field are broadcast to NotificationReceiver, which handles them.
        if (!FupsApplication.instance.isAppActive()) {
            val actionIntent = Intent(getContext(), NotificationReceiver::class.java)
            actionIntent.action = getContext().getString(R.string.notification_receiver_action)
            actionIntent.putExtra("notification_title", title)
            actionIntent.putExtra("notification_message", messageBody)
            actionIntent.putExtra("notification_person_id", personId)
            actionIntent.putExtra("notification_type", NotificationType.Notification.value)
            data.forEach {
                actionIntent.putExtra(it.key, it.value)
            }
            getContext().applicationContext.sendBroadcast(actionIntent)
            return
        }

        val isTransparent = FupsApplication.instance.isAppActive()

        val notificationPriority =
            if (isTransparent) {
                NotificationCompat.PRIORITY_HIGH
            } else {
                NotificationCompat.PRIORITY_DEFAULT
            }

        // create pending intent
        val contentIntent = createContentIntent(intent)

        // Lookup and allocation share one lock, so two threads posting the same key cannot
        // allocate two ids. JVM locks are reentrant, so the nested synchronized calls do not
        // block.
        val groupId = synchronized(groups) {
            findGroupId(groupKey) ?: allocateGroupId(groupKey)
        }

        // create notification and expanded style
        addMessage(groupKey, senderName, messageBody)

        val style: NotificationCompat.Style
        // Group chats use MessagingStyle with the last maxGroupMessages entries. Other chats with
        // two or more stored messages use InboxStyle with the last 6 bodies, and everything else
        // uses BigTextStyle. The history already includes the message just added, so the second
        // message for a key switches to inbox.
        if (isGroupMessage) {
            val style_ = NotificationCompat.MessagingStyle(groupName)
            style = style_
            style_.setConversationTitle(groupName)
            style_.setGroupConversation(true)
            getGroupMessages(groupKey).takeLast(maxGroupMessages).forEach {
                style_.addMessage(
                        NotificationCompat.MessagingStyle.Message(
                                it.messageBody,
                                it.sentTime,
                                it.senderName
                        )
                )
            }
        } else if (getGroupMessages(groupKey).size >= 2) {
                val style_ = NotificationCompat.InboxStyle()
                style_.setBigContentTitle(title)

                style = style_
                getGroupMessages(groupKey).takeLast(maxInboxLines).forEach {
                    style_.addLine(it.messageBody)
                }

        } else {
                val style_ = NotificationCompat.BigTextStyle()
                style = style_

                style_.setBigContentTitle(title)
                style_.bigText(messageBody)
        }

        val channelId = getContext().getString(R.string.default_notification_channel_id)
        val builder = NotificationCompat.Builder(getContext(), channelId)
                .setColor(ContextCompat.getColor(getContext(), R.color.ic_launcher_background))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setCategory("msg")
                .setStyle(style)
                .setNumber(1)
                .setContentIntent(contentIntent)
                .setPriority(notificationPriority)

        // for long otp questions
        val longOtpQuestion = data["LongOTPQuestion"]
        // OTP pushes get Reject and then Approve buttons, both carrying the group id and key so
        // the receiver can tell which notification was answered.
        if (longOtpQuestion != null) {
            // approve, reject
            val verificationType =
                    data["VerificationType"] ?: ""
            // reject
            builder.addAction(0, "notificationReject".stripHashes(), createOtpActionIntent(groupId, groupKey, longOtpQuestion, verificationType, false))
            // approve
            builder.addAction(0, "notificationApprove".stripHashes(), createOtpActionIntent(groupId, groupKey, longOtpQuestion, verificationType, true))
        }

        // A missing chat count counts as 0: a count of 2 plays the sound, while 3 only vibrates.
        if ((notificationChatCount ?: 0) < chatThreshold) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            builder.setDefaults(Notification.DEFAULT_ALL)
        } else {
            builder.setDefaults(Notification.DEFAULT_VIBRATE)
        }

        // present notification
        val notificationManager = NotificationManagerCompat.from(getContext())
        // The group id is the notification id, so posting again for the same key replaces the
        // shown notification instead of adding another.
        notificationManager.notify(groupId, builder.build())

        // set the badge count on the launcher's icon
        BadgeUtils.setBadgeCount(getContext(), notificationBadgeCount)
    }

    /**
     * Cancels only when the key has a group, and clears its history so the next post for that key
     * starts fresh.
     */
    fun cancelGroup(groupKey: String) {
        val notificationManager = NotificationManagerCompat.from(getContext())
        removeGroup(groupKey)?.let {
            notificationManager.cancel(it)
        }
    }

    /**
     * Channels exist only from Android 8; the default channel is created just once, when it is not
     * yet registered.
     */
    fun createChannel() {
        val notificationManager = NotificationManagerCompat.from(getContext())

        // Check if android oreo (API 26) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //create notification channel based upon if it already exists.
            val mChannelId = getContext().getString(R.string.default_notification_channel_id)
            if (notificationManager.getNotificationChannel(mChannelId) == null) {
                val mChannel =
                        NotificationChannel(mChannelId,  "FUPS App Notifications", NotificationManager.IMPORTANCE_DEFAULT)

                mChannel.setShowBadge(true)
                mChannel.enableLights(true)
                mChannel.lightColor = Color.RED

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Bubbles exist only from Android 10.
                    mChannel.setAllowBubbles(true)
                }

                notificationManager.createNotificationChannel(mChannel)
            }
        }
    }

    /**
     * Drops every group, so the next allocation restarts at 1 and earlier ids can be given to
     * different keys.
     */
    fun clearGroups() {
        synchronized(groups) {
            groups.clear()
        }
    }

    /**
     * Branches by key presence in this order: message-id, SilentNotificationOrder,
     * NotificationTitle. A map with none of these is ignored, and a present but empty message-id
     * shows nothing.
     */
    fun onMessageReceived(data: Map<String, String>) {
        val intent = createMainIntent()

        if (data.containsKey("message-id")) {
            val messageId = data["message-id"]
            if (!messageId.isNullOrEmpty()) {
                val deepLink = CommonUtils.buildDeepLink(DeepLinkType.CHAT_DETAIL.value, data)
                putDeepLinkExtras(intent, data, deepLink)
                processChatMessage(intent, data)
            }
        } else if (data.containsKey("SilentNotificationOrder")) {
            // Silent orders are forwarded with all fields and the SilentNotification type; no
            // notification is shown.
            val actionIntent = Intent(getContext(), NotificationReceiver::class.java)
            actionIntent.action = getContext().getString(R.string.notification_receiver_action)
            data.forEach {
                actionIntent.putExtra(it.key, it.value)
            }
            actionIntent.putExtra("notification_type", NotificationType.SilentNotification.value)
            getContext().applicationContext.sendBroadcast(actionIntent)
        } else if (data.containsKey("NotificationTitle")) {
            val fromPersonId = data["fromPersonId"].orEmpty()
            val messageID = data["chatMessageId"].orEmpty()
            var deepLink = ""

            val notificationGUID = data["NotificationGuid"].orEmpty()
            val title = data["NotificationTitle"]
            val messageBody = data["NotificationBody"] ?: ""
            val deliveredUrl = data["NotificationDeliveredUrl"]
            // Uses the pushed badge count; when it is missing, the count is 0 for chat-linked
            // notifications and null otherwise.
            val notificationBadgeCount = data["NotificationBadgeCount"]?.toIntOrNull() ?: if (messageID.isNotEmpty()) 0 else null
            val notificationChatCount = data["NotificationBadgeChatCount"]?.toIntOrNull()
            val notificationGroup = data["notificationGroup"].orEmpty()
            val notificationDateStr = data["notificationDate"].orEmpty()
            val notificationTimeStr = data["notificationTime"].orEmpty()
            deepLink = data["deepLinkUrl"] ?: ""

            val notificationDate = Date()
            // The date and time strings are joined before parsing. If either is empty or parsing
            // returns null, the current time is used.
            val creationTime = if (notificationDateStr.isEmpty() || notificationTimeStr.isEmpty()) notificationDate else DateUtils.parseDate(notificationDateStr + notificationTimeStr) ?: notificationDate

            // The delivery ping is sent even when the title is empty and nothing is posted.
            if (deliveredUrl != null) {
                UrlPinger.getInstance().ping(deliveredUrl)
            }

            if (!title.isNullOrEmpty()) {
                /* inbox/chat message, generic message */
                if (messageID.isNotEmpty()) {
                    deepLink = CommonUtils.buildDeepLink(DeepLinkType.CHAT_DETAIL.value, data)
                } else if (deepLink.isEmpty()) {
                    deepLink = CommonUtils.buildDeepLink(DeepLinkType.NOTIFICATION.value, data)
                }

                val dbManager = DbManager.getInstance()
                // Saved before posting, so the record exists even when the post is only forwarded
                // because the app is inactive.
                dbManager.saveNotification(notificationGUID, messageBody, title, notificationGroup, deepLink, fromPersonId, creationTime)

                putDeepLinkExtras(intent, data, deepLink)
                // The GUID serves as the group key. With no chat count, the sound always plays
                // here.
                postNotification(notificationGUID, intent, data, title, messageBody, notificationBadgeCount, null, null, false, "", "")
            }
        }
    }
}
