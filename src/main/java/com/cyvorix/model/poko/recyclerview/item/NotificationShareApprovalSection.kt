/*
 * Wraps a wallet share-approval response as a notification list row model. It keeps the response
 * itself in shareApprovalResponse and fixes the group to WALLET_ACTION. The secondary constructor
 * derives all dates from the approvalGuid field through DateUtils.parseDate and builds the money
 * text from the response. Getters map these values onto the approval interface's names, and
 * setters let the list owner change the draggable and collapsed state, the count and both
 * callbacks after construction. The class is open, so subclasses can extend it.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.NotificationGroup
import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.ShareApprovalResponse
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1

open class NotificationShareApprovalSection(
    notificationGuid: String,
    private val infoText: String,
    private val headerMoneyString: String = "",
    private val infoMoneyString: String,
    private val dateString: String,
    private val timeString: String,
    private val formattedDateString: String,
    private val positiveButtonTitle: String = "Approve",
    private val negativeButtonTitle: String = "Reject",
    private val timeInterval: Long,
    private val personId: Long?,
    isRead: Boolean,
    private var isCollapsed: Boolean = false,
    private var isDraggable: Boolean = false,
    private val isClickable: Boolean = false,
    private var collapsedCount: Int = 0,
    response: ShareApprovalResponse,
    private var onViewClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    private var onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    private val swipeActionExpandedTitleKey: String = "notificationItemReadButton",
    private val swipeActionCollapsedTitleKey: String = "notificationReadAllButton",
    override val icon: String = NotificationGroup.WALLET_ACTION.icon
) : DataTransferObject(), NotificationItemApprovalInterface {
    private val layoutResId = R.layout.section_notification_item
    override val guid: String = notificationGuid

    /**
     * The group is always WALLET_ACTION, whatever the response holds.
     */
    override val group: NotificationGroup = NotificationGroup.WALLET_ACTION

    override var isRead: Boolean = isRead

    val shareApprovalResponse: ShareApprovalResponse = response

    /**
     * approvalGuid is parsed separately for each date field. When parsing returns null, dateString
     * and formattedDateString become empty, timeInterval becomes 0L, and timeString is still built
     * from the key with an empty time. The time string is built for every response, with no
     * priority check. headerMoneyString keeps its empty default. isRead is true when readAt is set
     * and isDraggable is its opposite, so unread approvals start draggable. personId is kept only
     * while the user session is enabled.
     */
    constructor(
        response: ShareApprovalResponse
    ) : this(
        notificationGuid = response.notificationGuid ?: "",
        infoText = response.infoText ?: "",
        infoMoneyString = response.money.formatDisplay(),
        dateString = DateUtils.parseDate(response.approvalGuid)
            ?.let { DateUtils.getDateString(it) } ?: "",
        formattedDateString =
        DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.getFormattedDateString(it) } ?: "",
        timeString =
        "NotificationTime".fillPlaceholder1(
            DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.getTimeString(it) } ?: ""
        ),
        timeInterval = DateUtils.parseDate(response.approvalGuid)?.time ?: 0L,
        personId = if (UserSession.instance.isEnabled) response.shareOwnerPersonId else null,
        isRead = response.readAt != null,
        isCollapsed = false,
        isDraggable = response.readAt == null,
        isClickable = false,
        collapsedCount = 0,
        response = response
    )

    override val body: String
        get() = formattedDateString
    /**
     * approvalId returns the header money text, which is empty for instances built from a
     * response.
     */
    override val approvalId: String
        get() = headerMoneyString
    /**
     * approverName returns the formatted money amount from the response.
     */
    override val approverName: String
        get() = infoMoneyString
    override val subtitle: String
        get() = infoText

    override val notificationId: Long?
        get() = personId

    /**
     * message returns the time string, which is built even when the date could not be parsed.
     */
    override val message: String
        get() = timeString
    /**
     * Positive button title; approvalStatus carries the negative one.
     */
    override val approvalNote: String
        get() = positiveButtonTitle
    override val approvalStatus: String
        get() = negativeButtonTitle
    override val count: Int
        get() = collapsedCount
    /**
     * Reads the flag that setFocusable writes; count and isExpandable likewise read what setCount
     * and setExpandable store.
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
     * expandedText gives the collapsed swipe title key and collapsedText the expanded one.
     */
    override val expandedText: String
        get() = swipeActionCollapsedTitleKey
    override val collapsedText: String
        get() = swipeActionExpandedTitleKey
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
     * Every instance reports the same notification-item layout as its row type.
     */
    override val row: Int
        get() = layoutResId
}
