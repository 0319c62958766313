/*
 * Presents a game item as a spinner row bound with section_epin_spinner_item, pairing its name
 * with a price held as MoneyInterface. createSections builds one row per GameItemResponse and
 * wraps its itemPrice and currency in a Money. A row is selected only when its id equals the given
 * item's id; with a null selection or no match, no row is selected and no fallback applies.
 * Setting isSelected refreshes every binding of the row.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.epin.GameItemResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface

class EPinSpinnerItemSection(
    override val response: GameItemResponse,
    val moneyValue: MoneyInterface? = null,
    override val text: String,
    override val key: Long,
    selected: Boolean = false,
    override var didSelectEvent: ((view: View, baseResponseSection: DataTransferObject) -> Unit)? = null,
    private val itemIndex :Int = -1
) : CylaRelItemSection(text, key, selected, response = response){

    override val column: Int
        get() = itemIndex

    private val layoutId = R.layout.section_epin_spinner_item

    override val row: Int
        get() = layoutId

    override val displayText: String
        get() = "$text: ${moneyValue?.formatDisplay()}"

    override var isSelected: Boolean = selected
        set(value) {
            field = value
            notifyPropertyChanged(BR._all)
        }

    companion object{

        fun createSections(
            selectedItem: GameItemResponse?,
            items: List<GameItemResponse>
        ): ArrayList<EPinSpinnerItemSection> {
            val sections = ArrayList<EPinSpinnerItemSection>()
            sections.clear()
            // Every row gets a Money built from the item's own price and currency, so rows from
            // this builder always carry a price for displayText.
            for ( item in items ) {

                val section = EPinSpinnerItemSection(
                    response = item,
                    moneyValue = Money(
                        value = item.itemPrice,
                        currencyResponse = item.currency
                    ),
                    text = item.name,
                    key = item.id,
                    selected = selectedItem != null && selectedItem.id == item.id,
                )

                sections.add(section)
            }
            return sections
        }
    }

    /**
     * Exposes the same object as moneyValue under a read-only name.
     */
    val money: MoneyInterface? get() = moneyValue
}
