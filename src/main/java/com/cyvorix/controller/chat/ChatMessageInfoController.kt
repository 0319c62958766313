/*
 * Shows delivery details for one chat message: the message image on top, then who has seen it and
 * who has received it. On lazy load the toolbar and image are added, then populateStatus looks the
 * message up by id in DbManager and appends status rows. Group messages get per-member read and
 * received lists, and one-to-one messages get two fixed rows. Between onResume and onStop the
 * handler is the XMPP marker listener, and populateStatus is public, so it can be called again
 * after load.
 */
package com.cyvorix.controller.chat

import androidx.navigation.fragment.navArgs
import app.chat.nav.ChatMessageInfoControllerArgs
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.formatTime
import app.dateutil.stripHashes
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.chat.ChatMessageUserInfoSection
import com.cyvorix.fups.core.viewmodel.image.BitmapImageViewSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.chat.ChatMessageInfoHandler
import com.cyvorix.model.iconview.IconViewSection
import java.util.Date

class ChatMessageInfoController : BaseDynamicController() {

    /**
     * Supplies chatMessageId, used to look the message up, and messageBase64Image, the image shown
     * above the statuses.
     */
    val args: ChatMessageInfoControllerArgs by navArgs()
    /**
     * Set on each populateStatus run from the database; it stays null if no message matches the
     * id.
     */
    private var message: CustomChatMessage? = null
    /**
     * Built on first access with this controller, then reused as the XMPP marker listener.
     */
    override val mHandler: ChatMessageInfoHandler by lazy {
        ChatMessageInfoHandler(this)
    }
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            "messageInformation",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        // Appended before populateStatus runs, so the image comes before every status row.
        appendElement(BitmapImageViewSection(args.messageBase64Image))
        populateStatus()

    }

    /**
     * Gray header for the received group; the spacers of height 16 above and below are the same in
     * both header methods.
     */
    fun addReceivedStatus() {
        appendElement(EmptySection(16, true))
        appendElement(
            IconAndTextViewSection(
                icon = ResourceHelper.getString(R.string.font_icon_chat_double),
                text = "messageReceived",
                iconColor = ResourceHelper.getColor(R.color.gray),
                textColor = ResourceHelper.getColor(R.color.textBlackColor)
            )
        )
        appendElement(EmptySection(16, true))
    }

    /**
     * Same layout as the received header, but with the displayed text and a blue icon.
     */
    fun addDisplayedStatus() {
        appendElement(EmptySection(16, true))
        appendElement(
            IconAndTextViewSection(
                icon = ResourceHelper.getString(R.string.font_icon_chat_double),
                text = "messageDisplayed",
                iconColor = ResourceHelper.getColor(R.color.fupsBlue),
                textColor = ResourceHelper.getColor(R.color.textBlackColor)
            )
        )
        appendElement(EmptySection(16, true))
    }

    override fun onResume() {
        super.onResume()
        // Marker events reach mHandler only while the screen is resumed; onStop passes null to
        // drop the listener again.
        XMPPClient.instance.setMarkerListener(mHandler)
    }

    override fun onStop() {
        super.onStop()
        XMPPClient.instance.setMarkerListener(null)
    }

    fun populateStatus() {
        // Everything except the message image is rebuilt below
        anyDtoMatches { it !is BitmapImageViewSection }

        message =
            DbManager.instance.findChatMessage(args.chatMessageId)?.toCustomChatMessage()

        // A null message falls through to the one-to-one branch, where both rows show an empty
        // time and "..." as the date.
        if (message?.isGroupMessage == true) {
            val readStatuses =
                message?.messageDeliveryStatus?.filter { it.isRead } ?: listOf()
            // Receipts that were also read are left out here, so a read receipt never shows under
            // received: with A read, B only received and C neither, A is listed under displayed, B
            // under received and C nowhere.
            val receivedStatuses =
                message?.messageDeliveryStatus?.filter { it.isReceived && !it.isRead } ?: listOf()

            if (readStatuses.isNotEmpty()) {
                addDisplayedStatus()
                // A status whose username has no contact in DbManager adds no row, so the header
                // can stand with no entries below it.
                readStatuses.forEach { status ->
                    DbManager.instance.findContactByUsername(status.userName)?.let { user ->
                        appendItem(
                            ChatMessageUserInfoSection(
                                imageSource = ProfileImageProvider.getSmallImageUriById(user.personId),
                                userFullName = user.fupsUserFullName,
                                time = Date(status.readTime).formatTime(),
                                date = formatDate(Date(status.readTime))
                            )
                        )
                    }
                }
            } else {
                // Placeholder icon shown in place of the displayed header when nobody has read the
                // message.
                appendItem(IconViewSection(ResourceHelper.getString(R.string.font_icon_other)))

            }

            val hasReceived = receivedStatuses.isNotEmpty()
            // The received header is appended whether or not any receipts exist; the placeholder
            // below fills an empty list.
            addReceivedStatus()
            receivedStatuses.forEach { status ->
                DbManager.instance.findContactByUsername(status.userName)?.let { user ->
                    appendItem(
                        ChatMessageUserInfoSection(
                            imageSource = ProfileImageProvider.getSmallImageUriById(user.personId),
                            userFullName = user.fupsUserFullName,
                            time = Date(status.receivedTime).formatTime(),
                            date = formatDate(Date(status.receivedTime))
                        )
                    )
                }
            }
            if (!hasReceived) {
                appendItem(IconViewSection(ResourceHelper.getString(R.string.font_icon_other)))
            }
        } else {

            // Only the first delivery status is used; readTime and receivedTime stay null unless
            // its read or received flag is set.
            val status = message?.messageDeliveryStatus?.firstOrNull()
            val readTime = if (status != null && status.isRead) Date(status.readTime) else null
            val receivedTime =
                if (status != null && status.isReceived) Date(status.receivedTime) else null

            // With no read time, this row shows an empty time and "..." in place of a date; the
            // received row works the same way.
            appendItem(
                ChatMessageUserInfoSection(
                    icon = ResourceHelper.getString(R.string.font_icon_chat_double),
                    userFullName = "messageDisplayed".stripHashes(),
                    time = readTime?.formatTime() ?: "",
                    date = readTime?.let { formatDate(it) } ?: "...",
                    iconColor = ResourceHelper.getColor(R.color.fupsBlue)
                )
            )
            appendItem(
                ChatMessageUserInfoSection(
                    icon = ResourceHelper.getString(R.string.font_icon_chat_double),
                    userFullName = "messageReceived".stripHashes(),
                    time = receivedTime?.formatTime() ?: "",
                    date = receivedTime?.let { formatDate(it) } ?: "...",
                    iconColor = ResourceHelper.getColor(R.color.gray)
                )
            )
        }
    }
}
