package com.cyvorix.fups.core.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.Bindable
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.CardResponse

/**
 * Card row for the dashboard. Nullable flags on the response count as set only when exactly true,
 * so null hides the copy icon and keeps the date and CVV masks shown.
 */
class DashboardCardItemSection(
		response: CardResponse,
		val settingsClickEvent: ((View) -> Unit)? = null,
		val showSensitiveDataClickEvent: ((View) -> Unit)? = null,
		val copyIcon: String = if (response.isFupsCard == true) ResourceHelper.getString(R.string.font_icon_copy_2) else "",
		cardDate: String = if (response.isCardDetailsHidden == true) "" else ResourceHelper.getString(R.string.key_card_date_mask),
		cardCvv: String = if (response.isCardDetailsHidden == true) "" else ResourceHelper.getString(R.string.key_card_cvv_mask),
		val showFupsIcon: Boolean = false,
		formattedCardNumber: String = response.cardNumber ?: "",
		cardBackgroundResource: Int = response.cardStyle.backgroundResource,
		isFilledBackground: Boolean = false,
		addPadding: Boolean = false,
) : DataTransferObject() {

	val cardResponse: CardResponse = response

	/**
	 * The setters for cardDate, cardCvv and formattedCardNumber notify the binding so the layout
	 * redraws; writing the backing field elsewhere would skip that.
	 */
	@get:Bindable
	var cardDate: String = cardDate
		set(value) {
			field = value
			notifyPropertyChanged(BR.cardDate)
		}

	@get:Bindable
	var cardCvv: String = cardCvv
		set(value) {
			field = value
			notifyPropertyChanged(BR.cardCvv)
		}

	@get:Bindable
	var formattedCardNumber: String = formattedCardNumber
		set(value) {
			field = value
			notifyPropertyChanged(BR.formattedCardNumber)
		}

	val contactlessEnabled: Boolean = response.isContactlessEnabled == true
	/**
	 * Resolved from cardResponse on every read rather than stored at construction.
	 */
	val contactlessIcon: String
		get() {
			return if (cardResponse.isContactlessOn == true) ResourceHelper.getString(R.string.font_icon_contactless_on)
			else ResourceHelper.getString(R.string.font_icon_contactless_off)
		}

	/**
	 * Empty when showFupsIcon is set; otherwise iconText, or empty if that is null.
	 */
	val fupsIconText: String = if (showFupsIcon) "" else response.iconText ?: ""

	private val cardBackgroundResource: Int = cardBackgroundResource
	/**
	 * The drawable is looked up once, when the section is built.
	 */
	val cardBackground: Drawable = ResourceHelper.getDrawable(cardBackgroundResource)

	val fupsCard: Boolean = response.isFupsCard == true
	val extraText: String = ""

	val active: Boolean = true
	/**
	 * Needs both flags explicitly false, so null in either leaves sensitive data hidden.
	 */
	val showSensitiveData: Boolean = response.isFupsCard == false && response.isCardDetailsHidden == false

	override var isFilledBackground: Boolean = isFilledBackground
	override var isHidden: Boolean = addPadding

	override val row: Int = R.layout.item_dashboard_card
	override val column: Int = -1
}
