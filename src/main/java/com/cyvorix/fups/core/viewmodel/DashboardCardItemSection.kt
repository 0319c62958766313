/*
 * Wraps one CardResponse as a dashboard list row bound to the item_dashboard_card layout.
 * Constructor defaults derive the copy icon, date and CVV masks, card number and background from
 * the response, so callers usually pass only the response and click handlers. The date, CVV and
 * card number are bindable and notify the binding when reassigned, so the row can switch between
 * masked and revealed text in place. Other values are fixed at construction, except
 * contactlessIcon, which rereads the response on every access. Most remaining read-only properties
 * return these stored values under the names the layout reads.
 */
package com.cyvorix.fups.core.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.Bindable
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.enums.CardTypes
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.cardNumber
import com.cyvorix.fups.core.model.dto.card.isCardDetailsHidden
import com.cyvorix.fups.core.model.dto.card.isFupsCard

/**
 * Card row for the dashboard. A QR card shows the copy icon and neither the date nor the CVV mask.
 */
class DashboardCardItemSection(
		val cardResponse: CardResponse,
		val settingsClickEvent: ((View) -> Unit)? = null,
		val showSensitiveDataClickEvent: ((View) -> Unit)? = null,
		val copyIcon: String = if (cardResponse.isFupsCard) ResourceHelper.getString(R.string.font_icon_copy_2) else "",
		cardDate: String = if (cardResponse.isCardDetailsHidden) "" else ResourceHelper.getString(R.string.key_card_date_mask),
		cardCvv: String = if (cardResponse.isCardDetailsHidden) "" else ResourceHelper.getString(R.string.key_card_cvv_mask),
		val showFupsIcon: Boolean = false,
		formattedCardNumber: String = cardResponse.cardNumber ?: "",
		cardBackgroundResource: Int = CardTypes.fromValue(cardResponse.cardType).getBackgroundResId(),
		isFilledBackground: Boolean = false,
		addPadding: Boolean = false,
) : DataTransferObject() {

	/**
	 * Empty by default when the response has its details hidden, otherwise the date mask string.
	 */
	@get:Bindable
	var cardDate: String = cardDate
		set(value) {
			field = value
			// The field is assigned before notifying, so the binding reads the new value when it
			// refreshes; the other two bindable properties follow the same order.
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

	/**
	 * Captured once at construction, while contactlessIcon checks the response again on every
	 * read; a null isContactlessOn counts as off in both.
	 */
	val contactlessEnabled: Boolean = cardResponse.isContactlessOn == true
	val contactlessIcon: String
		get() {
			return if (cardResponse.isContactlessOn == true) ResourceHelper.getString(R.string.font_icon_contactless_on)
			else ResourceHelper.getString(R.string.font_icon_contactless_off)
		}

	/**
	 * Empty when showFupsIcon is true, which makes isIconVisible false; otherwise the card type
	 * label, or empty when that label is null.
	 */
	val fupsIconText: String = if (showFupsIcon) "" else cardResponse.cardTypeLabel ?: ""

	private val cardBackgroundResource: Int = cardBackgroundResource
	/**
	 * Resolved once here from the resource id, which by default comes from CardTypes for the
	 * response's cardType; it does not follow any later change to the response.
	 */
	val cardBackground: Drawable = ResourceHelper.getDrawable(cardBackgroundResource)

	val fupsCard: Boolean = cardResponse.isFupsCard
	val extraText: String = ""

	val active: Boolean = true
	/**
	 * Only a card that is not a Fups card and whose details are not hidden offers the reveal
	 * action.
	 */
	val showSensitiveData: Boolean = !cardResponse.isFupsCard && !cardResponse.isCardDetailsHidden

	override var isFilledBackground: Boolean = isFilledBackground
	/**
	 * The addPadding flag is carried in the inherited isHidden field.
	 */
	override var isHidden: Boolean = addPadding

	override val row: Int = R.layout.item_dashboard_card
	override val column: Int = -1

	val cardText: String get() = formattedCardNumber
	val isIconVisible: Boolean get() = fupsIconText.isNotEmpty()
	val isProducerLogoVisible: Boolean get() = !fupsCard
	val rightCornerIcon: String get() = contactlessIcon
	val isRightCornerIconVisible: Boolean get() = !fupsCard
	val cardCopyIcon: String get() = copyIcon
	val isCardCopyIconVisible: Boolean get() = copyIcon.isNotEmpty()
	val switchButtonText: String get() = fupsIconText
	val isTransparentBackground: Boolean get() = !isFilledBackground
	val cardNoTitle: String get() = extraText
	val onSettingsPressed: ((View) -> Unit)? get() = settingsClickEvent
	val onSensitiveDataPressed: ((View) -> Unit)? get() = showSensitiveDataClickEvent
	val isFrozenCard: Boolean get() = !active
}
