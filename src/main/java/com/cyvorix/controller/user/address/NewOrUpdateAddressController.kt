/*
 * Builds the form for creating or editing an address as a list of sections, each tagged with a
 * column index: city 1, town 2, address text 3, post code 4, title 5 and save switch 6. Values
 * come from three places: the navigation args (an existing address and a card request), the
 * handler's city and town fetches, and a parsed location that another screen returns and onResume
 * reads. Picking a city, by hand or from a parsed location, empties the town list and asks the
 * handler for that city's towns. A Continue footer button passes the save to the handler.
 */
package com.cyvorix.controller.user.address

import android.location.Geocoder
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.address.ParsedLocationAddressResponse
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.handler.user.address.NewOrUpdateAddressHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.navigation.address.NewOrUpdateAddressControllerArgs
import app.navigation.address.NewOrUpdateAddressControllerDirections

class NewOrUpdateAddressController : BaseDynamicController() {

    val navArgs: NewOrUpdateAddressControllerArgs by navArgs()
    val handler: NewOrUpdateAddressHandler by lazy { NewOrUpdateAddressHandler(this) }
    override val mHandler get() = handler
    /**
     * Set only in onResume, and only when the returned location has a city id; otherwise it keeps
     * its previous value, null at first.
     */
    var parsedLocation: ParsedLocationAddressResponse? = null
        private set

    /**
     * The cast is unchecked, so it throws if the section at this column is not a CylaRelSection.
     */
    private fun clearSpinnerItems(spinnerIndex: Int) {
        val spinnerSection = findDtoAt(spinnerIndex) as CylaRelSection
        spinnerSection.items = emptyList()
    }

    /**
     * Without fine location permission this only asks for it; onPermissionResult calls it again
     * once the permission is granted. The selected address is passed on even when it is null, as
     * it is for a new address.
     */
    private fun verifyWithLocationPressed(view: View) {
        when {
            !PermissionHelper.hasFineLocation() -> PermissionHelper.requestLocation(this)
            else -> navController.navigate(
                NewOrUpdateAddressControllerDirections
                    .actionNewOrUpdateAddressControllerToNewOrUpdateAddressLocationController(navArgs.selectedAddress)
            )
        }
    }

    override fun initialize() {
        super.initialize()

        /* Toolbar */
        addToolbarWithTitle(
            when {
                // An existing address picks the update title; a null one picks the new-address
                // title.
                navArgs.selectedAddress != null -> "addressUpdateHeader"
                else -> "newAddress"
            }, ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        /* Location Link */
        when {
            // The location link row and its spacers are added only when the device has a Geocoder.
            Geocoder.isPresent() -> {
                EmptySection(8).also(::appendElement)
                OperationMenuItemSection(
                    titleKey = "SetAddressWithLocationLinkButton",
                    onViewClick = ::verifyWithLocationPressed,
                    iconSource = ResourceHelper.getString(R.string.font_icon_location),
                    titleColor = ResourceHelper.getColor(R.color.blue),
                    actionIcon = "",
                    showDivider = true,
                    newTitleKey = "SetAddressWithLocationNewChipButton"
                ).also(::appendItemQuietly)
                LineSection().also(::appendItemQuietly)
                EmptySection(4).also(::appendElement)
            }
        }

        /* City Spinner */
        CylaRelSection(
            "city",
            selectedValueChangeListener = this@NewOrUpdateAddressController,
            itemIndex = 1
        ).also(::appendItem)

        /* Town Spinner */
        CylaRelSection(
            "town",
            selectedValueChangeListener = this@NewOrUpdateAddressController,
            itemIndex = 2
        ).also(::appendItem)

        /* Post Code */
        NumberTextSection(
            titleKey = "postCode",
            value = navArgs.selectedAddress?.postalCode ?: "",
            maxLength = 5,
            itemIndex = 4
        ).also(::appendItem)

        /* Address */
        MultilineTextSection(
            titleKey = "adress",
            value = navArgs.selectedAddress?.addressText ?: "",
            maxLength = 120,
            itemIndex = 3,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        ).also(::appendItem)

        // Only a new address in the card flow gets the save switch, with the title field added
        // later below it. In every other case the title field goes straight in at column 5,
        // prefilled with the alias or left empty.
        when {
            navArgs.selectedAddress == null && navArgs.createCardRequest != null -> {
                SwitchButtonSection(
                    titleKey = "saveSavedAddress",
                    onCheckedChanged = handler::onSwitchChanged,
                    itemIndex = 6
                ).also(::appendItem)
                // Deferred because setAddressTitleVisible looks up the adapter position of column
                // 6, so the switch must already be in the adapter.
                postAction { setAddressTitleVisible(true) }
            }
            else -> {
                /* Address Title */
                EditTextSection(
                    value = navArgs.selectedAddress?.alias ?: "",
                    titleKey = "addressTitle",
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                    maxLength = 50,
                    itemIndex = 5
                ).also(::appendItem)
            }
        }

        // The delete row appears only when editing an existing address outside the card flow.
        if (navArgs.selectedAddress != null && navArgs.createCardRequest == null) {
            addSpacer(20)

            OperationMenuItemSection(
                titleKey = "addressDeleteMenuItem",
                onViewClick = handler::addressDeleteMenuItemPressed,
                titleColor = ResourceHelper.getColor(R.color.fupsRed),
                actionIcon = ""
            ).also(::appendItem)
        }

        addSpacer(8)
        ButtonSecondary(
            titleKey = "Continue",
            onButtonClick = handler::saveAddress
        ).also(::addFooterItem)
        // Cities are always fetched. Towns are fetched up front only for an existing address,
        // using its city id, so the town spinner has items before any city is picked.
        handler.fetchCityList()
        navArgs.selectedAddress?.let { handler.fetchTownList(it.cityId) }
    }

    /**
     * For each spinner section whose modal is visible, this replaces the modal's item rows with
     * the section's items whose normalized lower-case text contains the query. A null query
     * becomes "", which keeps every item. For example, items "Foo" and "Bar" with the query "O"
     * leave only "Foo".
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        fupsAdapter.getItems()
            .filterIsInstance<CylaRelSection>()
            .forEach { section ->
                getSpinnerModalAt(section.column)?.takeIf { it.isVisible }?.also { spinner ->
                    val searchKeyWord = newText ?: ""
                    section.items.filterIsInstance<CylaRelItemSection>().filter {
                        it.text.toLowerNormalized().contains(searchKeyWord.toLowerNormalized())
                    }.also { matchingItem ->
                        spinner.removeItems { it is CylaRelItemSection }
                        spinner.addItems(matchingItem)
                    }
                }
            }
        return false
    }

    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        when {
            // Reacts only to the location request code, and only when the permission is now held;
            // a denial does nothing here.
            requestCode == PermissionHelper.LOCATION_CODE && PermissionHelper.hasFineLocation() -> {
                postAction { verifyWithLocationPressed(rootView) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the result left by the location screen. If a target column is missing or is not
        // the expected section type, the let block exits and nothing is applied.
        mHandler.peekNavigationResult<ParsedLocationAddressResponse?>("ParsedLocation")
            ?.let { location ->
                val citySpinnerSection = findDtoAt(1) as? CylaRelSection
                    ?: return@let
                val addressSection = findDtoAt(3) as? EditTextSection
                    ?: return@let
                val postCodeSection = findDtoAt(4) as? EditTextSection
                    ?: return@let
                // A missing city id skips the whole update, so the spinners, the text fields and
                // parsedLocation stay as they were.
                val cityId = location.cityId?.toLong()
                if (cityId != null) {
                    parsedLocation = location
                    // Marks exactly the items whose key equals the city id as selected. If none
                    // match, selectItem gets null.
                    citySpinnerSection.items.filterIsInstance<CylaRelItemSection>().forEach {
                        it.isSelected = it.getKeyAsLong() == cityId
                    }
                    citySpinnerSection.selectItem(citySpinnerSection.items.firstOrNull { it.isSelected })
                    // The town list is emptied before refetching, so towns from the old city never
                    // stay next to the new one.
                    clearSpinnerItems(2)
                    handler.fetchTownList(cityId, parsedLocation = true)
                    addressSection.text = location.addressText ?: ""
                    // The text came in: the field's error goes, as when the person types it.
                    addressSection.hint = ""
                    postCodeSection.text = location.postalCode ?: ""
                }
            }
    }

    /**
     * Adds or removes the title field (column 5). Removal goes by column, so it does not depend on
     * where the field sits.
     */
    fun setAddressTitleVisible(enable: Boolean) {
        when {
            enable -> {
                // Title input goes right below the save switch (column 6)
                val position = getAdapterPosition(6)
                // Placed at the switch's position + 1; for example, a switch at adapter position 6
                // puts the title at 7.
                insertItemAt(position + 1, EditTextSection(
                    titleKey = "addressTitle",
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                    maxLength = 50,
                    itemIndex = 5
                ))
            }
            else -> {
                removeDtoAt(5)
            }
        }
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        when (value) {
            // Values that are not picker items are ignored, because key lookup below needs a
            // CylaRelItemSection.
            !is CylaRelItemSection -> return
        }
        // The spinner's tag, read as an Int, identifies its column. A null or non-numeric tag
        // matches no branch, and only the city column (1) reacts. Choosing a city with key 34
        // empties column 2 and fetches the towns for 34.
        when (spinner.tag?.toString()?.toIntOrNull()) {
            1 -> {
                clearSpinnerItems(2)
                handler.fetchTownList(value.getKeyAsLong(), true)
            }
        }
    }

}
