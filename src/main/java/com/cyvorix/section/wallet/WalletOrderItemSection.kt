/*
 * Presents one wallet as a draggable entry in an ordering list, exposing its name, its available
 * balance and an owner title built from the uppercased IBAN.
 */
package com.cyvorix.section.wallet

import app.dateutil.fillPlaceholder1
import app.dateutil.uppercaseLocale
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.BR

class WalletOrderItemSection(
	val walletItemResponse: DashboardWalletInterface?,
	isDraggable: Boolean = true,
	isFilledBackground: Boolean = false,
	addPadding: Boolean = false,
	itemIndex: Int = -1
) : DataTransferObject() {
	override val row = R.layout.section_wallet_order_item
	override val column = itemIndex
	override val isEnabled = isDraggable
	private var filledBackground = isFilledBackground

	// Reads and writes both go through filledBackground.
	override var isExpanded: Boolean
		get() = filledBackground
		set(value) {
			filledBackground = value
		}
	override var isHidden = addPadding
	val title = walletItemResponse?.name
	/**
	 * Null when walletItemResponse is null.
	 */
	val amount: MoneyInterface? = walletItemResponse?.availableBalance

	/**
	 * Recomputed on each read, and null when the wallet or its IBAN is null.
	 */
	val accountOwnerTitle
		get() = walletItemResponse?.iban?.uppercaseLocale()?.let { iban ->
			"accountOwnerTitle".fillPlaceholder1(iban)
		}

	/**
	 * Setting the selection fires the draggingStarted binding notification, so views bound to it
	 * read the state again.
	 */
	override var isSelected: Boolean = false
		set(value) {
			field = value
			notifyPropertyChanged(BR.draggingStarted)
		}
}
