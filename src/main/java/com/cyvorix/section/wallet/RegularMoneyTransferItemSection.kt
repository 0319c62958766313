/*
 * Builds the display values for one active regular transfer order: formatted end and next
 * execution dates, the amount in the wallet currency, the receiver's image and a description.
 * Values are fixed at construction, and the getters at the end derive a first letter, an image
 * path and layout flags from them.
 */
package com.cyvorix.section.wallet

import app.contacts.ProfileImageProvider
import app.dateutil.fillPlaceholder1
import app.dateutil.DateUtils.formatDate
import app.dateutil.DateUtils.parseDate
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.WalletTransferFindAllActiveOrdersResponse
import com.cyvorix.fups.core.model.simple.Money

class RegularMoneyTransferItemSection(
	val response: WalletTransferFindAllActiveOrdersResponse,
	isFilledBackground: Boolean = false,
	addPadding: Boolean = false,
	itemIndex: Int = -1
) : DataTransferObject() {
	override val row = R.layout.section_regular_money_transfer_item
	override val column = itemIndex
	override var isExpanded = isFilledBackground
	override var isHidden = addPadding
	/**
	 * One-time orders show endDate as their execution date and recurring orders show it as their
	 * end date; a date that cannot be parsed fills the placeholder with an empty text.
	 */
	val dateInfo = if (response.orderIntervalEnum == OrderInterval.ONE_TIME) {
		"walletTransferOrderXDateInfo".fillPlaceholder1(parseDate(response.endDate)
			?.formatDate()
			?: "")
	} else {
		"walletTransferOrderXEndDataInfo".fillPlaceholder1(parseDate(response.endDate)
			?.formatDate()
			?: "")
	}
	/**
	 * A one-time order has no next run, so the text stays empty and nextExecutionDate is never
	 * read.
	 */
	val nextDateInfo = if (response.orderIntervalEnum == OrderInterval.ONE_TIME) {
		""
	} else {
		"walletTransferOrderXNextDataInfo".fillPlaceholder1(parseDate(response.nextExecutionDate)
			?.formatDate()
			?: "")
	}
	val title = response.title
	val subtitle = response.subtitle
	val amount =
		Money(response.orderAmount, response.walletCurrency).formatDisplay()
	val personId =
		response.receiverPersonId?.personId?.let { ProfileImageProvider.getSmallImageUriById(it.toLong()) }
			?: ""
	val description = if (response.receiverIbanName?.isNotEmpty() == true) {
		response.receiverIbanName
	} else {
		response.receiverPersonName
	}
	val lineCount = if (personId.isNotEmpty()) 2 else 1

	/**
	 * The first character of description, or empty when description is null or empty.
	 */
	val descriptionLetter: String get() = description.orEmpty().take(1)
	val imagePath: String get() = personId
	/**
	 * Follows the same rule as lineCount: 2 when personId holds an image URI, otherwise 1.
	 */
	val showState: Int get() = if (personId.isNotEmpty()) 2 else 1
	val isPageMargin: Boolean get() = isHidden
	val isPrimaryBackground: Boolean get() = isExpanded
}
