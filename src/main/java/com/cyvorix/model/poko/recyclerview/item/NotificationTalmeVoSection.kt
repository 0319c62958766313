/*
 * Adapts a TalmeVoApprovalResponse to NotificationItemApprovalInterface so that a limit-approval
 * request can be shown as a notification row. The secondary constructor reads the response into
 * display strings, and each interface property then returns one of those private fields. Some of
 * these pairings cross names, for example message returns timeString and approvalNote returns the
 * positive button title. The click callbacks, count, focusable and expandable state stay mutable
 * through setters, so a list can change a row after building it.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.NotificationGroup
import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.TalmeVoApprovalResponse
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal

/**
 * Notification item for an ask-for-limit approval request.
 */
class NotificationTalmeVoSection(
    override val guid: String,
    private val infoText: String,
    private val fullPhoneNumber: String,
    private val personMessage: String,
    private val headerMoneyString: String,
    private val infoMoneyString: String = "",
    private val dateString: String,
    private val timeString: String,
    private val formattedDateString: String,
    private val positiveButtonTitle: String = "Approve",
    private val negativeButtonTitle: String = "Reject",
    private val timeInterval: Long,
    private val personId: Long?,
    override var isRead: Boolean,
    private var isCollapsed: Boolean = false,
    private var isDraggable: Boolean = false,
    private val isClickable: Boolean = false,
    private var collapsedCount: Int = 0,
    val response: TalmeVoApprovalResponse,
    private var onViewClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    private var onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    private val swipeActionExpandedTitleKey: String = "notificationItemReadButton",
    private val swipeActionCollapsedTitleKey: String = "notificationReadAllButton",
    override val icon: String = NotificationGroup.WALLET_ACTION.icon,
) : DataTransferObject(), NotificationItemApprovalInterface {

    /**
     * The group is fixed at WALLET_ACTION whatever icon is passed in.
     */
    override val group: NotificationGroup = NotificationGroup.WALLET_ACTION
    
    private val layoutId = R.layout.section_notification_item
    override val row: Int = layoutId

    override val clickAction: ((View, DataTransferObjectInterface) -> Unit)?
        get() = onViewClick

    /**
     * Replaces the callback that clickAction returns; passing null removes it.
     */
    override fun setClickAction(onViewClick: ((View, DataTransferObjectInterface) -> Unit)?) {
        this.onViewClick = onViewClick
    }

    /**
     * The long-click action is the swipe-action callback held in onSwipeActionClick.
     */
    override val longClickAction: ((View, DataTransferObjectInterface) -> Unit)?
        get() = onSwipeActionClick

    override fun setLongClickAction(onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)?) {
        this.onSwipeActionClick = onSwipeActionClick
    }

    /**
     * Each of the next overrides returns the field named beside it, unchanged.
     */
    override val detailText: String
        get() = dateString
    override val message: String
        get() = timeString
    override val body: String
        get() = formattedDateString
    override val subtitle: String
        get() = infoText
    override val approvalNote: String
        get() = positiveButtonTitle
    override val approvalStatus: String
        get() = negativeButtonTitle
    /**
     * Holds askingPersonId only when the session allowed it at construction, otherwise null.
     */
    override val notificationId: Long?
        get() = personId
    override val approverName: String
        get() = infoMoneyString
    override val approvalId: String
        get() = headerMoneyString
    override val count: Int
        get() = collapsedCount

    /**
     * Stores the collapsed count that count returns next.
     */
    override fun setCount(count: Int) {
        collapsedCount = count
    }

    override val isEnabled: Boolean
        get() = isDraggable

    /**
     * Focusable and isEnabled share the isDraggable flag, so setting one changes what the other
     * reports.
     */
    override fun setFocusable(focusable: Boolean) {
        isDraggable = focusable
    }

    /**
     * collapsedText returns the expanded-title key and expandedText the collapsed-title key, as
     * these fields are currently wired.
     */
    override val collapsedText: String
        get() = swipeActionExpandedTitleKey
    override val expandedText: String
        get() = swipeActionCollapsedTitleKey
    override val isExpandable: Boolean
        get() = isCollapsed

    /**
     * isExpandable then reports the same value through isCollapsed.
     */
    override fun setExpandable(expandable: Boolean) {
        isCollapsed = expandable
    }

    /**
     * Each date string comes from DateUtils.parseDate on approvalGuid, which runs four times; when
     * it returns null the string falls back to "" and timeInterval to 0. A null readAt makes the
     * item unread and draggable, and any readAt makes it read and not draggable. Missing text
     * fields become "", and a missing amount is shown as zero in the asking currency.
     */
    constructor(response: TalmeVoApprovalResponse) : this(
        guid = response.notificationGuid ?: "",
        infoText = response.infoText ?: "",
        fullPhoneNumber = response.askingPersonFullPhoneNumber ?: "",
        personMessage = response.askingPersonMessage ?: "",
        headerMoneyString = Money(response.askingAmount ?: BigDecimal.ZERO, response.askingCurrency).formatDisplay(),
        dateString = DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatShortDate(it) } ?: "",
        timeString = "NotificationTime".fillPlaceholder1(
            DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatTime(it) } ?: ""
        ),
        formattedDateString = DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatLongDate(it) } ?: "",
        timeInterval = DateUtils.parseDate(response.approvalGuid)?.time ?: 0L,
        personId = if (UserSession.instance.isEnabled) response.askingPersonId else null,
        isRead = response.readAt != null,
        isDraggable = response.readAt == null,
        response = response,
    )

}
