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
    override val notificationGuid: String,
    override val infoText: String,
    private val fullPhoneNumber: String,
    private val personMessage: String,
    override val headerMoneyString: String,
    override val infoMoneyString: String = "",
    override val dateString: String,
    override val timeString: String,
    override val formattedDateString: String,
    override val positiveButtonTitle: String = "Approve",
    override val negativeButtonTitle: String = "Reject",
    private val timeInterval: Long,
    override val personId: Long?,
    override var isRead: Boolean,
    override var isCollapsed: Boolean = false,
    override var isDraggable: Boolean = false,
    private val isClickable: Boolean = false,
    override var collapsedCount: Int = 0,
    val response: TalmeVoApprovalResponse,
    override var onViewClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    override var onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
    override val swipeActionExpandedTitleKey: String = "notificationItemReadButton",
    override val swipeActionCollapsedTitleKey: String = "notificationReadAllButton",
    override val icon: String = NotificationGroup.WALLET_ACTION.icon,
) : DataTransferObject(), NotificationItemApprovalInterface {

    /**
     * Always the wallet action group, matching the default icon.
     */
    override val dataType: NotificationGroup = NotificationGroup.WALLET_ACTION
    
    private val layoutId = R.layout.section_notification_item
    override val row: Int = layoutId

    /**
     * Builds the item from the response alone. Missing strings become empty and button titles keep
     * their defaults.
     */
    constructor(response: TalmeVoApprovalResponse) : this(
        notificationGuid = response.guid ?: "",
        infoText = response.infoText ?: "",
        fullPhoneNumber = response.fullPhoneNumber ?: "",
        personMessage = response.personMessage ?: "",
        headerMoneyString = Money(response.askingAmount ?: BigDecimal.ZERO, response.currency).formatDisplay(),
        dateString = DateUtils.parseDate(response.createdAt)?.let { DateUtils.formatShortDate(it) }.toString(),
        timeString = "NotificationTime".fillPlaceholder1(
            DateUtils.parseDate(response.createdAt)?.let { DateUtils.formatTime(it) } ?: ""
        ),
        formattedDateString = DateUtils.parseDate(response.createdAt)?.let { DateUtils.formatLongDate(it) } ?: "",
        timeInterval = DateUtils.parseDate(response.createdAt)?.time ?: 0L,
        personId = if (UserSession.getInstance().isPersonIdVisible()) response.personId else null,
        isRead = response.approvalResult != null,
        isDraggable = response.approvalResult == null,
        response = response,
    )

}
