/*
 * Contract for a pie chart section's mutable state, with a default copyFrom that moves another
 * section's values onto this one.
 */
package com.cyvorix.fups.core.viewmodel.chart

import android.view.View
import androidx.databinding.ObservableList
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money

interface PieChartSectionInterface : DataTransferObjectInterface {

    var titleKey: String
    var totalAmount: Money?
    var categoryData: ObservableList<PieChartItemInterface>?
    var customAlpha: Float?
    var messageKey: String
    var buttonClickEvent: ((View) -> Unit)?
    fun getId(): String

    fun setItemId(id: String)
    /**
     * Copies the id first through setItemId, then each property by assignment, so the
     * implementer's setters run; categoryData is shared as the same list object, not duplicated.
     */
    fun copyFrom(pieChartSection: PieChartSectionInterface) {
        this.setItemId(pieChartSection.getId())
        this.titleKey = pieChartSection.titleKey
        this.messageKey = pieChartSection.messageKey
        this.totalAmount = pieChartSection.totalAmount
        this.buttonClickEvent = pieChartSection.buttonClickEvent
        this.categoryData = pieChartSection.categoryData
        this.customAlpha = pieChartSection.customAlpha

    }
}
