/*
 * Turns an incoming ask-for-money approval response into a notification list row for the shared
 * approval-notification interface. The response-only constructor works out every display string
 * once, and each interface property then returns one stored value, often under a member with a
 * different name. Click handlers, the collapsed count and the draggable and collapsed flags can be
 * changed after the object is built. The same instance therefore keeps its list state between
 * binds.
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
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyIncomingApprovalResponse
import com.cyvorix.fups.core.model.simple.Money
import java.math.BigDecimal

/**
 * Callers normally build this through the response-only constructor. The group is fixed to
 * WALLET_ACTION, and the icon defaults to that group's icon.
 */
class NotificationAskForMoneySection(
	override val guid: String,
	private val infoText: String,
	private val fullPhoneNumber: String,
	private val personMessage: String,
	private val headerMoneyString: String,
	private val infoMoneyString: String,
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
	val response: AskForMoneyIncomingApprovalResponse,
	private var onViewClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
	private var onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)? = null,
	private val swipeActionExpandedTitleKey: String = "notificationItemReadButton",
	private val swipeActionCollapsedTitleKey: String = "notificationReadAllButton",
	override val icon: String = NotificationGroup.WALLET_ACTION.icon
) : DataTransferObject(),
	NotificationItemApprovalInterface {
	override val group: NotificationGroup = NotificationGroup.WALLET_ACTION
	private val layoutResId: Int = R.layout.section_notification_item
	/**
	 * layoutResId is a fixed private value, so every instance inflates section_notification_item.
	 */
	override val row: Int
		get() = layoutResId

	/**
	 * Returns whatever setClickAction last stored. It is null unless a handler was passed to the
	 * primary constructor.
	 */
	override val clickAction: ((View, DataTransferObjectInterface) -> Unit)?
		get() = onViewClick

	override fun setClickAction(onViewClick: ((View, DataTransferObjectInterface) -> Unit)?) {
			this.onViewClick = onViewClick
		}

	/**
	 * The long-click action and the swipe-action handler are the same field, so setLongClickAction
	 * replaces the swipe handler.
	 */
	override val longClickAction: ((View, DataTransferObjectInterface) -> Unit)?
		get() = onSwipeActionClick

	override fun setLongClickAction(onSwipeActionClick: ((View, DataTransferObjectInterface) -> Unit)?) {
			this.onSwipeActionClick = onSwipeActionClick
		}


	/**
	 * detailText, message and body all come from parsing approvalGuid as a date. If that parse
	 * returns null, the two date texts are empty and NotificationTime is filled with an empty
	 * time.
	 */
	override val detailText: String
		get() = dateString

	override val message: String
		get() = timeString
	override val body: String
		get() = formattedDateString
	override val subtitle: String
		get() = infoText
	/**
	 * From a response, approvalNote is always the SendMoney key and approvalStatus is always the
	 * Reject key.
	 */
	override val approvalNote: String
		get() = positiveButtonTitle
	override val approvalStatus: String
		get() = negativeButtonTitle
	/**
	 * Holds the asking person's id only if UserSession was enabled when the item was built, and
	 * null otherwise. Later session changes do not update it.
	 */
	override val notificationId: Long?
		get() = personId
	/**
	 * Built from a response, this is always an empty string, because infoMoneyString is set to ""
	 * there.
	 */
	override val approverName: String
		get() = infoMoneyString
	/**
	 * Holds the formatted asking amount. A null askingAmount is formatted as BigDecimal.ZERO in
	 * askingCurrency, so a missing amount still gives a zero money string.
	 */
	override val approvalId: String
		get() = headerMoneyString
	override val count: Int
		get() = collapsedCount
	override fun setCount(count: Int) {
		collapsedCount = count
	}
	/**
	 * Reads the draggable flag, which starts true only when readAt is null. setFocusable
	 * overwrites that same flag.
	 */
	override val isEnabled: Boolean
		get() = isDraggable
	override fun setFocusable(focusable: Boolean) {
		isDraggable = focusable
	}

	/**
	 * The names cross over: collapsedText returns the item-read key, and expandedText returns the
	 * read-all key.
	 */
	override val collapsedText: String
		get() = swipeActionExpandedTitleKey
	override val expandedText: String
		get() = swipeActionCollapsedTitleKey
	override val isExpandable: Boolean
		get() = isCollapsed
	override fun setExpandable(expandable: Boolean) {
		isCollapsed = expandable
	}

	// Builds the notification row from an incoming ask-for-money approval; unread items stay draggable.
	constructor(response: AskForMoneyIncomingApprovalResponse) : this(
		guid = response.notificationGuid.orEmpty(),
		infoText = response.infoText.orEmpty(),
		fullPhoneNumber = response.askingPersonFullPhoneNumber.orEmpty(),
		personMessage = response.askingPersonMessage.orEmpty(),
		headerMoneyString = Money(response.askingAmount ?: BigDecimal.ZERO, response.askingCurrency).formatDisplay(),
		infoMoneyString = "",
		dateString = DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatDate(it) } ?: "",
		timeString = "NotificationTime".fillPlaceholder1(
			DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatTime(it) } ?: ""
		),
		formattedDateString = DateUtils.parseDate(response.approvalGuid)?.let { DateUtils.formatFullDate(it) } ?: "",
		positiveButtonTitle = "SendMoney",
		negativeButtonTitle = "Reject",
		timeInterval = DateUtils.parseDate(response.approvalGuid)?.time ?: 0L,
		personId = if (UserSession.instance.isEnabled) response.askingPersonId else null,
		isRead = response.readAt != null,
		isDraggable = response.readAt == null,
		response = response
	)
}
