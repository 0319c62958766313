/*
 * Builds the country rows for a spinner, one SectionCountryItem per SupportedCountryResponse, each
 * holding a flag bitmap, a calling code and a name. buildCountryItems puts the local country
 * first, then every other supported country, and marks one row as selected. That selection is
 * based on CommonUtils.defaultCountry. Each row uses section_country_item as its layout and shows
 * its calling code as its display text.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.graphics.Bitmap
import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.storage.SupportedCountryResponse
import com.cyvorix.fups.core.util.CommonUtils

/**
 * countryCode holds a calling code when built through fromSupportedCountry, and it is passed to
 * the base class after countryName.
 */
class SectionCountryItem(
    val countryFlag: Bitmap,
    val countryCode: String = "",
    val countryName: String = "",
    override var didSelectEvent: ((View, DataTransferObject) -> Unit)? = null
) :
    CylaRelItemSection(countryName, countryCode) {
    override val row: Int = R.layout.section_country_item
    override val displayText: String
        get() = countryCode

    companion object {
        fun fromSupportedCountry(country: SupportedCountryResponse): SectionCountryItem {
            return SectionCountryItem(
                country.countryFlag,
                country.callingCode,
                country.countryName
            )
        }

        fun buildCountryItems(): ArrayList<DataTransferObjectInterface> {
            val items = arrayListOf<DataTransferObjectInterface>()
            val currentCountry = CommonUtils.localCountry
            // The local country always sits at index 0.
            items.add(fromSupportedCountry(currentCountry))

            items.addAll(
                CommonUtils.getSupportedCountries()
                    .filterNot { it.alpha2 == currentCountry.alpha2 }
                    .map { fromSupportedCountry(it) }
            )
            val selectedCountry = CommonUtils.defaultCountry

            // Only one item is selected: the default country itself, or else the first item
            // sharing its calling code.
            val countryItems = items.filterIsInstance<SectionCountryItem>()
            // An exact name and code match wins; if the default country is absent by name but
            // shares "+1" with listed rows, the first "+1" row is chosen.
            val selectedItem = countryItems.firstOrNull {
                it.countryName == selectedCountry.countryName && it.countryCode == selectedCountry.callingCode
            } ?: countryItems.firstOrNull { it.countryCode == selectedCountry.callingCode }
            countryItems.forEach {
                it.isSelected = it === selectedItem
            }

            // If no row has the default calling code, the first row, which is the local country,
            // becomes selected.
            if (!items.any { it.isSelected }) {
                items.firstOrNull()?.apply { isSelected = true }
            }

            return items
        }
    }

    val onClickListener: ((View, DataTransferObject) -> Unit)? get() = didSelectEvent
    fun hasPageMargin(): Boolean = isHidden
    val flagBitmap: Bitmap get() = countryFlag
}
