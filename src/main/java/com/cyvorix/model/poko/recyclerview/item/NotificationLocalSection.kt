/*
 * Turns a stored notification into a list row model. The secondary constructor derives every
 * display string from a NotificationData record, and the primary constructor stores them. The
 * interface getters then expose those values under the interface's own names, so the same value
 * can appear under a different name. After construction, the list owner can change the read flag,
 * selection, draggable and collapsed state, the group count and both callbacks through the
 * setters.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.NotificationGroup
import com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.storage.NotificationData
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1

/**
 * Only notificationGuid, infoText, title, the date and time strings, group, icon, personId and
 * isRead are required; the other parameters default to false, zero, null or fixed swipe title
 * keys.
 */
class NotificationLocalSection(
    notificationGuid: String,
    private val infoText: String,
    override val title: String,
    private val dateString: String,
    private val timeString: String,
    private val formattedDateString: String,
    private val timeInterval: Long,
    notificationGroup: NotificationGroup,
    override val icon: String,
    private val personId: Long?,
    isRead: Boolean,
    private var isDraggable: Boolean = false,
    private var isCollapsed: Boolean = false,
    isClickable: Boolean = false,
    private var collapsedCount: Int = 0,
    val deepLinkUrl: String? = null,
    private var onViewClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    private var onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    private val swipeActionExpandedTitleKey: String = "NotificationDelete",
    private val swipeActionCollapsedTitleKey: String = "killThemAllButton"
) : DataTransferObject(), NotificationItemLocalInterface {
    private val layoutResId = R.layout.section_notification_local_item
    override val guid: String = notificationGuid

    override val group: NotificationGroup = notificationGroup

    override var isRead: Boolean = isRead

    /**
     * Selection starts from the isClickable argument and has no other input here.
     */
    override var isSelected: Boolean = isClickable

    /**
     * Absent id, body or title become empty strings. The group is resolved from the same raw value
     * three times. The time string is built only for high-priority groups and is empty otherwise.
     * personId is set only when the user session is enabled and the sender parses as a Long: "42"
     * gives 42L, while "abc" or a null sender gives null. isDraggable starts equal to isRead, so
     * an unread item starts not draggable.
     */
    constructor(
        response: NotificationData,
        isClickable: Boolean
    ) : this(
        notificationGuid = response.messageId ?: "",
        infoText = response.body ?: "",
        title = response.title ?: "",
        dateString = DateUtils.getDateString(response.dateTime),
        timeString =
        if (NotificationGroup.fromValue(response.notificationGroup).isHighPriority)
            "NotificationTime".fillPlaceholder1(DateUtils.getTimeString(response.dateTime))
        else
            "",
        formattedDateString = DateUtils.getFormattedDateString(response.dateTime),
        timeInterval = response.dateTime.time,
        notificationGroup = NotificationGroup.fromValue(response.notificationGroup),
        icon = NotificationGroup.fromValue(response.notificationGroup).icon,
        personId = if (UserSession.instance.isEnabled) response.sender?.toLongOrNull() else null,
        isRead = response.isRead,
        isDraggable = response.isRead,
        isCollapsed = false,
        isClickable = isClickable,
        collapsedCount = 0,
        deepLinkUrl = response.url
    )

    /**
     * body carries the formatted date, while detailText carries the plain date string.
     */
    override val body: String
        get() = formattedDateString

    override val subtitle: String
        get() = infoText

    /**
     * Null when the session was disabled or the sender was not numeric at construction.
     */
    override val notificationId: Long?
        get() = personId

    override val message: String
        get() = timeString

    override val count: Int
        get() = collapsedCount

    /**
     * Reads the flag that setFocusable writes; count, isExpandable and isSelected pair with their
     * setters in the same way.
     */
    override val isEnabled: Boolean
        get() = isDraggable

    override val isExpandable: Boolean
        get() = isCollapsed

    override val clickAction: ((View, DataTransferObjectInterface) -> Unit)?
        get() = onViewClick

    override fun setClickAction(onViewClick: ((View, DataTransferObjectInterface) -> Unit)?) {
        this.onViewClick = onViewClick
    }

    override fun setFocusable(focusable: Boolean) {
        this.isDraggable = focusable
    }

    override fun setCount(count: Int) {
        this.collapsedCount = count
    }

    override fun setExpandable(expandable: Boolean) {
        this.isCollapsed = expandable
    }

    /**
     * Returns the expanded swipe title key; expandedText below returns the collapsed key.
     */
    override val collapsedText: String
        get() = swipeActionExpandedTitleKey

    override val expandedText: String
        get() = swipeActionCollapsedTitleKey

    /**
     * The long-click action is the swipe-action callback stored by setLongClickAction.
     */
    override val longClickAction: ((View, DataTransferObjectInterface) -> Unit)?
        get() = onSwipeActionClick

    override fun setLongClickAction(onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)?) {
        this.onSwipeActionClick = onSwipeActionClick
    }

    override val detailText: String
        get() = dateString
    /**
     * Every instance reports the same local-notification layout as its row type.
     */
    override val row: Int
        get() = layoutResId
}
