/*
 * Turns an incoming split-payment approval response into a notification list row for the shared
 * approval-notification interface. The response-only constructor picks the subtitle and button
 * keys from flags on the response, and formats the date texts once. Each interface property then
 * returns one stored value. Handlers, the collapsed count and the draggable and collapsed flags
 * stay mutable after construction.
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
import com.cyvorix.fups.core.model.dto.wallet.SplitPaymentIncomingApprovalResponse

/**
 * The money-string fields default to "", and the response constructor never sets them. Built from
 * a response, approvalId and approverName are therefore always empty.
 */
class NotificationIncomingSplitSection(
	override val guid: String,
	private val infoText: String,
	private val headerMoneyString: String = "",
	private val infoMoneyString: String = "",
	private val dateString: String,
	private val timeString: String,
	private val formattedDateString: String,
	private val positiveButtonTitle: String,
	private val negativeButtonTitle: String,
	private val timeInterval: Long,
	private val personId: Long?,
	override var isRead: Boolean,
	private var isCollapsed: Boolean = false,
	private var isDraggable: Boolean = false,
	private val isClickable: Boolean = false,
	private var collapsedCount: Int = 0,
	val response: SplitPaymentIncomingApprovalResponse,
	private var onViewClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
	private var onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
	private val swipeActionExpandedTitleKey: String = "notificationItemReadButton",
	private val swipeActionCollapsedTitleKey: String = "notificationReadAllButton",
	override val icon: String = NotificationGroup.WALLET_ACTION.icon
) : DataTransferObject(),
	NotificationItemApprovalInterface {
	override val group: NotificationGroup = NotificationGroup.WALLET_ACTION
	private val layoutResId: Int = R.layout.section_notification_item
	override val row: Int
		get() = layoutResId

	/**
	 * Returns the tap handler that setClickAction last stored, or null by default.
	 */
	override val clickAction: ((View, DataTransferObjectInterface) -> Unit)?
		get() = onViewClick

	override fun setClickAction(onViewClick: ((View, DataTransferObjectInterface) -> Unit)?) {
			this.onViewClick = onViewClick
		}

	/**
	 * The long-click action shares its field with the swipe handler, so setting one replaces the
	 * other.
	 */
	override val longClickAction: ((View, DataTransferObjectInterface) -> Unit)?
		get() = onSwipeActionClick

	override fun setLongClickAction(onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)?) {
			this.onSwipeActionClick = onSwipeActionClick
		}


	/**
	 * Empty when approvalGuid does not parse to a date. timeInterval then falls back to 0L.
	 */
	override val detailText: String
		get() = dateString
	/**
	 * The NotificationTime key, filled with the formatted time, or with an empty string when the
	 * date does not parse.
	 */
	override val message: String
		get() = timeString

	override val body: String
		get() = formattedDateString
	/**
	 * Uses response.infoText when it is present. When it is null, SplitPaymentPersonMessage is
	 * filled with the owner's name, or with "" if the name is also null.
	 */
	override val subtitle: String
		get() = infoText
	/**
	 * MakePayment only when isTransactionDone is exactly true. A false or null value gives
	 * AdmitSplitPayment.
	 */
	override val approvalNote: String
		get() = positiveButtonTitle
	/**
	 * NoLongerShow only when hasPartialPayment is exactly true. A false or null value gives
	 * Reject.
	 */
	override val approvalStatus: String
		get() = negativeButtonTitle
	override val approvalId: String
		get() = headerMoneyString
	/**
	 * The owner's person id if UserSession was enabled when the item was built, otherwise null.
	 */
	override val notificationId: Long?
		get() = personId
	override val approverName: String
		get() = infoMoneyString
	/**
	 * Starts at 0 and changes only through setCount.
	 */
	override val count: Int
		get() = collapsedCount
	override fun setCount(count: Int) {
		collapsedCount = count
	}
	/**
	 * True at build time only for unread responses, where readAt is null. setFocusable overwrites
	 * the same flag.
	 */
	override val isEnabled: Boolean
		get() = isDraggable
	override fun setFocusable(focusable: Boolean) {
		isDraggable = focusable
	}

	/**
	 * The keys cross over: collapsedText gives notificationItemReadButton, and expandedText gives
	 * notificationReadAllButton.
	 */
	override val collapsedText: String
		get() = swipeActionExpandedTitleKey
	override val expandedText: String
		get() = swipeActionCollapsedTitleKey
	/**
	 * Backed by isCollapsed, which is false by default and changed only through setExpandable.
	 */
	override val isExpandable: Boolean
		get() = isCollapsed
	override fun setExpandable(expandable: Boolean) {
		isCollapsed = expandable
	}

	// Builds the notification row from an incoming split payment approval; unread items stay draggable.
	constructor(response: SplitPaymentIncomingApprovalResponse) : this(
		guid = response.notificationGuid.orEmpty(),
		infoText = response.infoText
			?: "SplitPaymentPersonMessage".fillPlaceholder1(response.ownerPersonName.orEmpty()),
		dateString = DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatDate(it) } ?: "",
		formattedDateString = DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatFullDate(it) } ?: "",
		positiveButtonTitle =
		if (response.isTransactionDone == true)
			"MakePayment"
		else
			"AdmitSplitPayment",
		negativeButtonTitle =
		if (response.hasPartialPayment == true)
			"NoLongerShow"
		else
			"Reject",
		timeString = "NotificationTime".fillPlaceholder1(
			DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatTime(it) } ?: ""
		),
		timeInterval = DateUtils.parseDate(response.approvalGuid)?.time ?: 0L,
		personId = if (UserSession.instance.isEnabled) response.ownerPersonId else null,
		isRead = response.readAt != null,
		isDraggable = response.readAt == null,
		response = response
	)
}
