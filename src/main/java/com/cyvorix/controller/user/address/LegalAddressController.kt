package com.cyvorix.controller.user.address

import androidx.navigation.fragment.navArgs
import app.dateutil.toLowerNormalized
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
    override val handler by lazy { LegalAddressHandler(this) }

    override fun initialize() {
        super.initialize()

        addToolbarWithTitle(
            "LegalAddressFormPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        appendDescription("LegalAddressFormPageTitleDesc")

        appendItem(
            InputTitleSection(
                "addressInformationTitle", false
            )
        )

        // City
        appendItem(
            CylaRelSection(
                "city", listener = this, column = 1
            )
        )

        // Town
        appendItem(
            CylaRelSection(
                "town", listener = this, column = 2
            )
        )

        // District
        appendItem(
            CylaRelSection(
                "Neighbourhood", listener = this, column = 3
            )
        )

        // Street
        appendItem(
            CylaRelSection(
                "Street", listener = this, column = 4
            )
        )

        // Building
        appendItem(
            CylaRelSection(
                "Building", listener = this, column = 5
            )
        )

        // Apartment
        appendItem(
            CylaRelSection(
                "Apartment", listener = this, column = 6
            )
        )

        appendButton(
            ButtonSecondary(
                text = "Ok", onClick = handler::onContinuePressed
            )
        )

        // Only the city list loads up front; each lower level waits for a pick in the level above.
        handler.loadCityList()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fupsAdapter.getItemList().filterIsInstance<CylaRelSection>().forEach { spinnerSection ->
            getSpinnerModalAt(spinnerSection.column)?.apply {
                // Only the open modal is filtered, so the other spinners keep their full lists.
                if (isVisible()) {
                    // A null query becomes empty, and every text contains "", so all items are
                    // shown.
                    val query = newText ?: ""
                    // Keep only the items whose normalized text contains the normalized query
                    val filteredItems = spinnerSection.items.filterIsInstance<CylaRelItemSection>()
                        .filter {
                            toLowerNormalized(it.text).contains(
                                toLowerNormalized(query)
                            )
                        }
                    setItemPredicate() { it is CylaRelItemSection }
                    updateItems(filteredItems)
                }
            }
        }
        // Returning false tells the SearchView the change was not fully handled here.
        return false
    }

    /**
     * Each pick clears the spinners below it and loads the next level's list, keyed by the picked
     * item's keyAsLong.
     */
    override fun onValueSelected(
        spinner: CylaRel, value: DataTransferObjectInterface
    ) {
        if (value !is CylaRelItemSection) return
        // A missing or non-numeric spinner tag gives null, so the selection is ignored. Tag 6
        // (apartment) has no branch because it is the last level.
        val index = spinner.tag?.toString()?.toIntOrNull()
        when (index) {
            1 -> {
                clearSpinner(2)
                clearSpinner(3)
                clearSpinner(4)
                handler.loadTownList(value.keyAsLong)
            }

            2 -> {
                clearSpinner(3)
                clearSpinner(4)
                handler.loadDistrictList(value.keyAsLong)
            }

            3 -> {
                clearSpinner(4)
                clearSpinner(5)
                clearSpinner(6)
                handler.loadStreetList(value.keyAsLong)
            }

            4 -> {
                clearSpinner(5)
                clearSpinner(6)
                handler.loadStreetBuildingList(value.keyAsLong)
            }

            5 -> {
                clearSpinner(6)
                handler.loadBuildingApartmentList(value.keyAsLong)
            }

        }
    }

    /**
     * The index is used both as a list position for findDtoAt and for removeItemAt. The cast
     * throws if the item at that position is not a CylaRelSection.
     */
    private fun clearSpinner(index: Int) {
        val spinnerSection = findDtoAt(index) as CylaRelSection
        spinnerSection.setListItem(emptyList())
        removeItemAt(index)
    }
}
