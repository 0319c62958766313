/*
 * Binds one person's text, money value and color in a sharing row, exposing the private
 * observables through accessor functions. As a data class, its equals, hashCode and copy use all
 * four constructor values.
 */
package com.cyvorix.fups.core.viewmodel.share

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

data class PersonSharingItemSection (

        private val text: ObservableField<String> = ObservableField(""),

        private val moneyValue: ObservableField<String> = ObservableField(""),

        private val textColor: ObservableInt = ObservableInt(ResourceHelper.getColor(R.color.fupsGreen)),

        private val itemIndex: Int = -1

) : DataTransferObject() {

    override val row: Int
        get() = R.layout.section_person_sharing_item

    override val column: Int
        get() = itemIndex

    fun text(): ObservableField<String> = text

    fun moneyValue() = moneyValue

    fun textColor() = textColor

    /**
     * The title and subtitle getters return the same objects as text() and moneyValue().
     */
    fun getTitle(): ObservableField<String> = text
    fun getSubtitle(): ObservableField<String> = moneyValue
}
