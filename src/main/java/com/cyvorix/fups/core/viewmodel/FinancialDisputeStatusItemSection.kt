/*
 * Holds the text, colors, sizes and font for one status entry of a financial dispute, shown with
 * the section_financial_dispute_status_item layout. Color and dimension defaults are resolved
 * through ResourceHelper when the object is built, so they reflect the resources at that moment.
 */
package com.cyvorix.fups.core.viewmodel

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeDetailOfWalletTransactionResponse

class FinancialDisputeStatusItemSection(
	response: FinancialDisputeDetailOfWalletTransactionResponse,
	val resultText: String = "",
	val itemDate: String? = "",
	val eventInfo: String? = "",
	val textFontFamily: Int = R.font.semibold,
	val resultTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
	val resultTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize14),
	val statusColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
	val iconSize: Float = ResourceHelper.getDimension(R.dimen.textSize10),
	val lineColor: Int = ResourceHelper.getColor(R.color.colorSecondaryText),
	addPadding: Boolean = true,
	isFilledBackground: Boolean = false,
	itemIndex: Int = -1
) : DataTransferObject() {

	private val response: FinancialDisputeDetailOfWalletTransactionResponse = response

	/**
	 * Unlike the other rows here, addPadding defaults to true, so isHidden starts true unless the
	 * caller passes false.
	 */
	override var isHidden: Boolean = addPadding
	override var isFilledBackground: Boolean = isFilledBackground

	override val row: Int = R.layout.section_financial_dispute_status_item
	override val column: Int = itemIndex
}
