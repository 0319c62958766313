/*
 * Wraps each SecureCardResponse as a spinner row. The row's text is the card alias, its key is
 * secureCardId, count carries the brand icon resource and its display text is the normalized card
 * number. fromCards builds the list and marks rows selected by comparing ids, so a null
 * selectedCard leaves every row unselected. Changing isSelected later notifies data binding so the
 * bound view updates.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.BR as PropertyIds

class SecureCardSpinnerItemSection(
    override val response: SecureCardResponse,
    override val text: String = response.cardAlias,
    override val key: Long = response.secureCardId
,
    override var didSelectEvent: ((View, DataTransferObject) -> Unit)? = null,
    selected: Boolean = false
) : CylaRelItemSection(selected = selected, response = response) {
    override var isSelected: Boolean = selected
        set(value) {
            field = value
            // Without this notification, a bound layout would keep showing the old selection after
            // the property changes.
            notifyPropertyChanged(PropertyIds.selected)
        }

    @Transient
    val maskedNumber = response.cardAlias

    @Transient
    val cardNumber = response.cardNoNormalized

    override val row: Int
        get() = R.layout.section_credit_card_spinner_item

    /**
     * The value is read once at construction, so a later brand change on response is not
     * reflected.
     */
    override val count: Int = response.brand.getIconResId()

    override val displayText: String
        get() = cardNumber


    companion object {
        fun fromCards(
            selectedCard: SecureCardResponse?,
            items: List<SecureCardResponse>
        ): ArrayList<SecureCardSpinnerItemSection> {
            return arrayListOf<SecureCardSpinnerItemSection>().apply {
                items.forEach { card ->
                    val sectionItem = SecureCardSpinnerItemSection(
                        response = card,
                        selected = card.secureCardId == selectedCard?.secureCardId
                    )
                    add(sectionItem)
                }
            }
        }


    }

}
