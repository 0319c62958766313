/*
 * Wraps a CurrencyResponse as a spinner row bound with section_currency_spinner_item, keyed by the
 * currency's numeric value and labelled with its code. createAllCurrencies builds one row for each
 * entry of CommonUtils.getCurrencies(), in that order, with every row unselected. Unlike the card
 * builders, it neither preselects a row nor adds a header, so callers must set isSelected
 * themselves. Setting isSelected refreshes every binding of the row.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.util.CommonUtils

class CurrencySpinnerItemSection(
    override val response: CurrencyResponse,
    override val key: Any = response.numeric,
    override val text: String = response.code,
    override var didSelectEvent: ((view: View, baseResponseSection: DataTransferObject) -> Unit)? = null,
    selected: Boolean = false,
    private val itemIndex : Int = -1,
) : CylaRelItemSection(text, key, selected, response = response){

    private val layoutId = R.layout.section_currency_spinner_item

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    override var isSelected: Boolean = selected
        set(value) {
            field = value
            notifyPropertyChanged(BR._all)
        }

    companion object{

        fun createAllCurrencies(): ArrayList<DataTransferObjectInterface> {
            val currencies = ArrayList<DataTransferObjectInterface>()
            currencies.clear()
            for ( currencyResponse in CommonUtils.getCurrencies() ) {
                currencies.add(createSection(
                    response = currencyResponse,
                    selected = false
                ))
            }
            return currencies
        }

        /**
         * Leaves didSelectEvent null and itemIndex at -1. A click handler can be assigned
         * afterwards because didSelectEvent is a var, but a position needs a direct constructor
         * call.
         */
        fun createSection(response : CurrencyResponse, selected : Boolean) : CurrencySpinnerItemSection{
            return CurrencySpinnerItemSection(
                response=response,
                selected = selected
            )
        }
    }
}
