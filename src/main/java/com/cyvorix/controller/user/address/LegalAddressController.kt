/*
 * Builds a six-level cascading address form with a title, one dropdown per level and a confirm
 * button, and leaves list loading and verification to LegalAddressHandler. Each dropdown reports
 * selections back to this controller. The controller then empties every deeper dropdown and asks
 * the handler for the next level's list, keyed by the chosen item. Search text filters the items
 * shown in whichever spinner modal is visible.
 */
package com.cyvorix.controller.user.address

import androidx.navigation.fragment.navArgs
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.navigation.address.LegalAddressControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.handler.user.address.LegalAddressHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel

class LegalAddressController : BaseDynamicController() {

    val navArgs: LegalAddressControllerArgs by navArgs()
    /**
     * Built lazily on first use, and mHandler hands this same instance to the base controller.
     */
    val handler by lazy { LegalAddressHandler(this) }
    override val mHandler get() = handler

    override fun initialize() {
        super.initialize()

        addToolbarWithTitle(
            "LegalAddressFormPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        addInfoMessage("LegalAddressFormPageTitleDesc")

        // The itemIndex values 1 to 6 below are the numbers onValueSelected matches against
        // spinner tags and that clearSpinner passes to findDtoAt, so any renumbering here must be
        // mirrored in both places.
        appendItem(
            InputTitleSection(
                "addressInformationTitle", false
            )
        )

        // City
        appendItem(
            CylaRelSection(
                "city", selectedValueChangeListener = this, itemIndex = 1
            )
        )

        // Town
        appendItem(
            CylaRelSection(
                "town", selectedValueChangeListener = this, itemIndex = 2
            )
        )

        // District
        appendItem(
            CylaRelSection(
                "Neighbourhood", selectedValueChangeListener = this, itemIndex = 3
            )
        )

        // Street
        appendItem(
            CylaRelSection(
                "Street", selectedValueChangeListener = this, itemIndex = 4
            )
        )

        // Building
        appendItem(
            CylaRelSection(
                "Building", selectedValueChangeListener = this, itemIndex = 5
            )
        )

        // Apartment
        appendItem(
            CylaRelSection(
                "Apartment", selectedValueChangeListener = this, itemIndex = 6
            )
        )

        appendButton(
            ButtonSecondary(
                titleKey = "Ok", onButtonClick = handler::verifyLegalAddress
            )
        )

        // Only the city list is loaded up front; each deeper list is requested from
        // onValueSelected once its parent level has a selection.
        handler.loadCityList()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every dropdown section is checked, but a null modal or one that is not visible is
        // skipped.
        fupsAdapter.getItems().filterIsInstance<CylaRelSection>().forEach { spinnerSection ->
            getSpinnerModalAt(spinnerSection.column)?.apply {
                if (isVisible) {
                    // A null query becomes empty, and every string contains the empty string, so
                    // clearing the search restores the section's full item list.
                    val query = newText ?: ""
                    // Keep only the items whose normalized text contains the normalized query
                    val filteredItems = spinnerSection.items.filterIsInstance<CylaRelItemSection>()
                        .filter {
                            // Item text and query both go through the same normalization before
                            // comparison.
                            it.text.toLowerNormalized().contains(
                                query.toLowerNormalized()
                            )
                        }
                    // Filtering always starts from spinnerSection.items rather than the modal's
                    // current rows, so a query can be widened again after narrowing; rows that are
                    // not items stay in the modal.
                    removeItems { it is CylaRelItemSection }
                    addItems(filteredItems)
                }
            }
        }
        return false
    }

    override fun onValueSelected(
        spinner: CylaRel, value: DataTransferObjectInterface
    ) {
        // Only item selections drive the cascade; other values are ignored.
        if (value !is CylaRelItemSection) return
        // A missing or non-numeric tag yields null, which matches no branch, so nothing is cleared
        // or loaded.
        val index = spinner.tag?.toString()?.toIntOrNull()
        when (index) {
            1 -> {
                // Choosing level n empties levels n+1 to 6 before loading n+1. For example, a new
                // town (2) clears 3 to 6 and then loads neighbourhoods for that town's key.
                clearSpinner(2)
                clearSpinner(3)
                clearSpinner(4)
                clearSpinner(5)
                clearSpinner(6)
                handler.loadTownList(value.getKeyAsLong())
            }

            2 -> {
                clearSpinner(3)
                clearSpinner(4)
                clearSpinner(5)
                clearSpinner(6)
                handler.loadDistrictList(value.getKeyAsLong())
            }

            3 -> {
                clearSpinner(4)
                clearSpinner(5)
                clearSpinner(6)
                handler.loadStreetList(value.getKeyAsLong())
            }

            4 -> {
                clearSpinner(5)
                clearSpinner(6)
                handler.loadStreetBuildingList(value.getKeyAsLong())
            }

            5 -> {
                clearSpinner(6)
                // Level 6 has no branch because it is the last level, with nothing deeper to clear
                // or load.
                handler.loadBuildingApartmentList(value.getKeyAsLong())
            }

        }
    }

    /**
     * The index is the spinner's item index for findDtoAt. The cast
     * throws if the item at that position is not a CylaRelSection.
     */
    private fun clearSpinner(index: Int) {
        val spinnerSection = findDtoAt(index) as CylaRelSection
        // Only the item list is replaced; the section object itself stays at its position.
        spinnerSection.items = emptyList()
    }
}
