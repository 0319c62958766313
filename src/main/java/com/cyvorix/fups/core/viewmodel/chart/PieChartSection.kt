/*
 * Holds the observable state of a pie chart section: title and message keys, total, categories,
 * alpha, button callback and id, shown with the section_pie_chart layout. It implements
 * PieChartSectionInterface, whose copyFrom writes through the setters here, so replacing values on
 * a live instance refreshes bound views. The class is open, and PieChartNoDataSection reuses it
 * with another layout.
 */
package com.cyvorix.fups.core.viewmodel.chart

import android.view.View
import androidx.databinding.ObservableList
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.Money

open class PieChartSection(id: String = "",
                           titleKey: String = "", messageKey: String = "totalTitle",
                           totalAmount: Money? = null,
                           buttonClickEvent: ((View) -> Unit)? = null, categoryData: ObservableList<PieChartItemInterface>? = null,
                           customAlpha: Float? = null,
                           itemIndex: Int = -1
) : DataTransferObject(), PieChartSectionInterface {


    override val row: Int
        get() = layoutId

    override val column = itemIndex
    /**
     * Each overridden property setter stores the value and then fires its own BR notification;
     * assigning the same value still notifies.
     */
    override var titleKey: String = titleKey
        set(value) {
            field = value
            notifyPropertyChanged(BR.titleKey)
        }

    override var messageKey: String = messageKey
        set(value) {
            field = value
            notifyPropertyChanged(BR.messageKey)
        }


    override var totalAmount: Money? = totalAmount
        set(value) {
            field = value
            notifyPropertyChanged(BR.totalAmount)
        }

    override var buttonClickEvent: ((View) -> Unit)? = buttonClickEvent
        set(value) {
            field = value
            notifyPropertyChanged(BR.buttonClickEvent)
        }
    override var categoryData: ObservableList<PieChartItemInterface>? = categoryData
        set(value) {
            field = value
            notifyPropertyChanged(BR.categoryData)
        }
    override var customAlpha: Float? = customAlpha
        set(value) {
            field = value
            notifyPropertyChanged(BR.customAlpha)
        }

    private val layoutId = R.layout.section_pie_chart
    private var itemId = id

    override fun getId(): String {
        return itemId
    }

    /**
     * The id is replaced through this method, which notifies BR.id, rather than through a property
     * setter.
     */
    override fun setItemId(id: String) {
        itemId = id
        notifyPropertyChanged(BR.id)
    }

}
