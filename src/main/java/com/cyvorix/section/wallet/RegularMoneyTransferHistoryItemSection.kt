/*
 * Builds the display values for one executed transfer in an order's history list, combining the
 * execution event (date and outcome flags) with the order it belongs to (receiver, amount,
 * currency, icon). Values are computed once at construction, and the getters at the end return
 * them under other names; only isHighlighted reads a mutable field.
 */
package com.cyvorix.section.wallet

import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.parseDate
import app.dateutil.stripHashes
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.FindAllOrderExecutionHistoryResponse
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import com.cyvorix.fups.core.model.simple.Money

class RegularMoneyTransferHistoryItemSection(
	private val historyResponse: FindAllOrderExecutionHistoryResponse,
	private val activeOrdersResponse: WalletTransferFindAllActiveOrdersResponse,
	addPadding: Boolean = false,
	isFilledBackground: Boolean = false,
	itemIndex: Int = -1
) : DataTransferObject() {
	override val row = R.layout.section_regular_money_transfer_history_item
	override val column = itemIndex
	override var isExpanded = isFilledBackground
	override var isHidden = addPadding

	val title = activeOrdersResponse.receiverPersonName ?: ""
	val formattedDate =
		parseDate(historyResponse.eventDate)?.formatDate()
	val amount =
		Money(activeOrdersResponse.orderAmount, activeOrdersResponse.walletCurrency).formatDisplay()
	val iconUrl =
		activeOrdersResponse.receiverPersonId?.personId?.let { ProfileImageProvider.getSmallImageUriById(it.toLong()) }
			?: ""

	/**
	 * The IBAN name is used only when it is non-null and non-empty; otherwise the person name is
	 * used, which may itself be null.
	 */
	val subtitle =
		if (activeOrdersResponse.receiverIbanName?.isNotEmpty() == true) {
			activeOrdersResponse.receiverIbanName
		} else {
			activeOrdersResponse.receiverPersonName
		}
	/**
	 * Two lines when a profile image URI was found, one otherwise; this depends on iconUrl, not on
	 * subtitle.
	 */
	val lineCount = if (iconUrl.isNotEmpty()) 2 else 1
	/**
	 * The flags are checked in the order success, unauthorized, balance, and a null flag counts as
	 * false, so the first true flag wins; for example, isSuccess null with isFailureBalance true
	 * gives the balance text.
	 */
	val statusText = if (historyResponse.isSuccess == true) {
		"OrderIsSuccess".stripHashes()
	} else if (historyResponse.isFailureUnauthorized == true) {
		"OrderIsFailureUnauthorized".stripHashes()
	} else if (historyResponse.isFailureBalance == true) {
		"OrderIsFailureBalance".stripHashes()
	} else {
		"".stripHashes()
	}

	/**
	 * Uses the same flag order as statusText, so the color always matches the chosen text, and
	 * both failure kinds share the red color.
	 */
	val statusColor = when {
		historyResponse.isSuccess == true -> ResourceHelper.getColor(R.color.colorTertiary)
		historyResponse.isFailureUnauthorized == true -> ResourceHelper.getColor(R.color.fupsRed)
		historyResponse.isFailureBalance == true -> ResourceHelper.getColor(R.color.fupsRed)
		else -> ResourceHelper.getColor(R.color.colorPrimaryText)
	}

	val dateColor get() = statusColor
	val imageUrl get() = iconUrl
	val fallbackText get() = subtitle
	val date get() = formattedDate
	val headline get() = title
	val fallbackColor get() = statusColor
	val isHighlighted get() = isExpanded
}
