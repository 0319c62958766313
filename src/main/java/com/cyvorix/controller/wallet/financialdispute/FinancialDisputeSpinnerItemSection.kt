/*
 * Spinner row model for one financial dispute reason, bound to the item_financial_dispute_spinner
 * layout. buildItems turns a list of reasons into rows, showing each reason's name and keeping its
 * description for the screen to read later. A row starts selected when its reasonValue equals that
 * of the given selected reason. Changing isSelected afterwards notifies the data bindings.
 */
package com.cyvorix.controller.wallet.financialdispute

import com.cyvorix.fups.core.model.dto.wallet.reasonDescription
import com.cyvorix.fups.core.model.dto.wallet.reasonName
import com.cyvorix.fups.core.model.dto.wallet.reasonValue
import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.FinancialDisputeReasonResponse
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.BR

class FinancialDisputeSpinnerItemSection(
    override val response: FinancialDisputeReasonResponse,
    override val text: String,
    val description: String,
    selected: Boolean = false,
    didSelectEvent: ((View, DataTransferObject) -> Unit)? = null,
) : CylaRelItemSection(
    text = text,
    selected = selected,
    response = response
) {

    /**
     * Overridden so that every assignment notifies the binding for BR.selected.
     */
    override var isSelected: Boolean = selected
        set(value) {
            field = value
            // notify bindings of the changed selection
            notifyPropertyChanged(BR.selected)
        }

    /**
     * Stored as a mutable override; buildItems never passes one, so rows it builds start with
     * null.
     */
    override var didSelectEvent: ((View, DataTransferObject) -> Unit)? = didSelectEvent

    override val row: Int get() = R.layout.item_financial_dispute_spinner


    companion object {
        /**
         * Marks a row selected only when its reasonValue equals selectedItem's. For example, with
         * reasons A, B and C and a selectedItem sharing B's reasonValue, only B's row is selected.
         * With selectedItem null, a row is marked only if its own reasonValue is also null.
         */
        fun buildItems(selectedItem: FinancialDisputeReasonResponse?, reasonList: List<FinancialDisputeReasonResponse>): ArrayList<DataTransferObjectInterface> {
            return arrayListOf<DataTransferObjectInterface>().apply {
                clear()
                addAll(reasonList.map {
                    // The reason name becomes the row text, and the description is kept so
                    // onValueSelected can show it.
                    FinancialDisputeSpinnerItemSection(
                        response = it,
                        it.reasonName,
                        it.reasonDescription,
                        selectedItem?.reasonValue == it.reasonValue
                    )
                })
            }
        }
    }
}
