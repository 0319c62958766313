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
 * Notification row for an incoming split payment. It uses the same slot mapping as the
 * ask-for-money row, with different sources for the button keys and subtitle.
 */
class NotificationIncomingSplitSection(
	override val notificationGuid: String,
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
	isCollapsed: Boolean = false,
	isDraggable: Boolean = false,
	private val isClickable: Boolean = false,
	collapsedCount: Int = 0,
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

	override var clickAction: ((View, DataTransferObjectInterface) -> Unit)?
		get() = onViewClick
		set(value) {
			onViewClick = value
		}

	override var longClickAction: ((View, DataTransferObjectInterface) -> Unit)?
		get() = onSwipeActionClick
		set(value) {
			onSwipeActionClick = value
		}


	override val detailText: String
		get() = dateString
	override val message: String
		get() = timeString

	override val body: String
		get() = formattedDateString
	/**
	 * When infoText is null, falls back to the SplitPaymentPersonMessage template filled with the
	 * owner's name, or with "" if that is missing.
	 */
	override val subtitle: String
		get() = infoText
	/**
	 * "MakePayment" once isTransactionDone is true, otherwise "AdmitSplitPayment". A null flag
	 * counts as false.
	 */
	override val approvalNote: String
		get() = positiveButtonTitle
	/**
	 * "NoLongerShow" when hasPartialPayment is true, otherwise "Reject". A null flag counts as
	 * false.
	 */
	override val approvalStatus: String
		get() = negativeButtonTitle
	/**
	 * Always empty when built from a response, because headerMoneyString keeps its default there.
	 */
	override val approvalId: String
		get() = headerMoneyString
	/**
	 * The owner's person id, or null whenever the user session is not enabled.
	 */
	override val notificationId: Long?
		get() = personId
	override val approverName: String
		get() = infoMoneyString
	override var count: Int = collapsedCount
	/**
	 * From a response, true only while readAt is null, so read items start disabled.
	 */
	override var isEnabled: Boolean = isDraggable

	override val collapsedText: String
		get() = swipeActionExpandedTitleKey
	override val expandedText: String
		get() = swipeActionCollapsedTitleKey
	override var isExpandable: Boolean = isCollapsed

	// Builds the notification row from an incoming split payment approval; unread items stay draggable.
	constructor(response: SplitPaymentIncomingApprovalResponse) : this(
		notificationGuid = response.notificationGuid.orEmpty(),
		infoText = response.infoText
			?: "SplitPaymentPersonMessage".fillPlaceholder1(response.ownerPersonName.orEmpty()),
		dateString = DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatDate(it) }.toString(),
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
