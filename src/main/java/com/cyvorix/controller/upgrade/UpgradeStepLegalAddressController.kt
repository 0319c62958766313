/*
 * Runs the legal-address step of an upgrade flow: the user either hands off to a government
 * verification screen or picks an address through six chained spinners (city, town, neighbourhood,
 * street, building, apartment). initialize builds the form and requests cities; each selection in
 * onValueSelected empties the later spinners and requests the next level, and onSuccess fills that
 * spinner and can open it at once. continuePressed checks that all six have a value and sends the
 * apartment id for verification. A successful verification reloads the missing-information list
 * into UserSession and moves the flow on with runUpgradeStep; errors go through
 * handleRequestError.
 */
package com.cyvorix.controller.upgrade

import android.view.View
import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.upgrade.navigation.LegalAddressControllerToGovernmentActionHolder
import app.upgrade.navigation.UpgradeStepLegalAddressControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.address.BuildingApartmentListRequest
import com.cyvorix.fups.core.model.dto.address.BuildingApartmentResponse
import com.cyvorix.fups.core.model.dto.address.CityResponse
import com.cyvorix.fups.core.model.dto.address.DistrictListRequest
import com.cyvorix.fups.core.model.dto.address.DistrictResponse
import com.cyvorix.fups.core.model.dto.address.StreetBuildingListRequest
import com.cyvorix.fups.core.model.dto.address.StreetBuildingResponse
import com.cyvorix.fups.core.model.dto.address.StreetListRequest
import com.cyvorix.fups.core.model.dto.address.StreetResponse
import com.cyvorix.fups.core.model.dto.address.TownListRequest
import com.cyvorix.fups.core.model.dto.address.TownResponse
import com.cyvorix.fups.core.model.dto.address.VerifyCustomerLegalAddressRequest
import com.cyvorix.fups.core.model.dto.address.VerifyCustomerLegalAddressResponse
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView

/**
 * Acts as its own service delegate, so every request below reports back to onSuccess or
 * handleRequestError here, and it is also the value-change and search-query listener for the
 * spinners it builds.
 */
class UpgradeStepLegalAddressController : BaseDynamicController(), CyvorixServiceDelegate {

    val navArgs: UpgradeStepLegalAddressControllerArgs by navArgs()

    /**
     * Fixed to LEGAL_ADDRESS; currentStepResponse and updateCurrentStep use it to find and advance
     * this step in the session's step list.
     */
    val stepType: UpgradeOperationStepType
        get() = UpgradeOperationStepType.LEGAL_ADDRESS

    override fun initialize() {
        super.initialize()

        // With only one missing step there is no step indicator, so the screen uses its own
        // header; otherwise the title comes from the operation type.
        addToolbarWithTitle(
            if (hasSingleStep())
                "LegalAddressFormPageHeader"
            else navArgs.operationType.headerKey,
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        if (hasSingleStep())
            addDescription("LegalAddressFormPageTitleDesc")
        else {
            // The step indicator reads the session's step list through currentStepResponse and
            // countMissingSteps, which throw if the list has no entry for this operation or no
            // LEGAL_ADDRESS step.
            addVisibleItems(
                listOf<DataTransferObject>(
                    EmptySection(8),
                    UpgradeCurrentStepSection(
                        currentStepResponse().stepIndex,
                        countMissingSteps(),
                        currentStepResponse().stepType.titleKey,
                        currentStepResponse().stepType.stepTitleKey,
                        isFinalPending = true
                    ),
                    EmptySection(8),
                    LineSection(addPadding = false)
                )
            )
        }

        appendElement(EmptySection(8))
        val icon = ResourceHelper.getString(R.string.font_icon_location_check)
        val iconColor = ResourceHelper.getColor(R.color.blue)
        // The government-verification card has no action icon, and tapping it navigates away
        // through verifyWithGovernmentPressed.
        appendItemQuietly(
            OperationMenuItemSection(
                "AddressVerificationWithGovernmentTitle",
                "AddressVerificationWithGovernmentDesc",
                onViewClick = ::verifyWithGovernmentPressed,
                iconSource = icon,
                iconColor = iconColor,
                actionIcon = "",
                newTitleKey = "AddressVerificationWithGovernmentChipButton"
            )
        )
        appendItemQuietly(LineSection())
        appendElement(EmptySection(4))

        // The six spinners are added in cascade order, and each one's itemIndex is the constant
        // that findDtoAt is later called with to reach it.
        appendItem(CylaRelSection("city", selectedValueChangeListener = this, itemIndex = SPINNER_CITY))
        appendItem(CylaRelSection("town", selectedValueChangeListener = this, itemIndex = SPINNER_TOWN))
        appendItem(CylaRelSection("Neighbourhood", selectedValueChangeListener = this, itemIndex = SPINNER_NEIGHBORHOOD))
        appendItem(CylaRelSection("Street", selectedValueChangeListener = this, itemIndex = SPINNER_STREET))
        appendItem(CylaRelSection("Building", selectedValueChangeListener = this, itemIndex = SPINNER_BUILDING))
        appendItem(CylaRelSection("Apartment", selectedValueChangeListener = this, itemIndex = SPINNER_APARTMENT_NO))

        addFooterSection(
            ButtonSecondary("Continue", ::continuePressed)
        )

        // Runs last because the city-list response writes into the city section, which has to be
        // appended before that response arrives.
        loadCities()
    }

    override fun onValueSelected(
        spinner: CylaRel,
        value: DataTransferObjectInterface
    ) {
        // Only a real option row triggers the cascade; any other selected value is ignored.
        if (value !is CylaRelItemSection) return

        // The spinner's tag is read as text and parsed to an Int, so a missing or non-numeric tag
        // matches no branch. Apartment has no branch either, since nothing depends on it.
        when (spinner.tag?.toString()?.toIntOrNull()) {
            // Each branch clears every spinner after the chosen level and then loads the next one.
            // For example, picking a town clears indices 3 to 6 and keeps the city at 1. It then
            // requests districts for the town's key with showNextDialog set to true, so the
            // neighbourhood spinner opens once it is filled.
            SPINNER_CITY -> {
                clearSpinnerSection(SPINNER_TOWN)
                clearSpinnerSection(SPINNER_NEIGHBORHOOD)
                clearSpinnerSection(SPINNER_STREET)
                clearSpinnerSection(SPINNER_BUILDING)
                clearSpinnerSection(SPINNER_APARTMENT_NO)
                loadTowns(value.keyAsLong, true)
            }
            SPINNER_TOWN -> {
                clearSpinnerSection(SPINNER_NEIGHBORHOOD)
                clearSpinnerSection(SPINNER_STREET)
                clearSpinnerSection(SPINNER_BUILDING)
                clearSpinnerSection(SPINNER_APARTMENT_NO)
                loadDistricts(value.keyAsLong, true)
            }
            SPINNER_NEIGHBORHOOD -> {
                clearSpinnerSection(SPINNER_STREET)
                clearSpinnerSection(SPINNER_BUILDING)
                clearSpinnerSection(SPINNER_APARTMENT_NO)
                loadStreets(value.keyAsLong, true)
            }
            SPINNER_STREET -> {
                clearSpinnerSection(SPINNER_BUILDING)
                clearSpinnerSection(SPINNER_APARTMENT_NO)
                loadStreetBuildings(value.keyAsLong, true)
            }
            SPINNER_BUILDING -> {
                clearSpinnerSection(SPINNER_APARTMENT_NO)
                loadBuildingApartments(value.keyAsLong, true)
            }
        }
    }

    /**
     * Empties the section's option list and then calls removeItemAt with the same index; the cast
     * fails if the section at that index is not a CylaRelSection.
     */
    private fun clearSpinnerSection(index: Int) {
        (findDtoAt(index) as CylaRelSection).items = listOf()
        removeItemAt(index)
    }

    /**
     * Filters whichever spinner bottom sheet is currently visible. It keeps the header and search
     * rows and swaps the option rows for those whose text contains the query.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.items
            .filterIsInstance<CylaRelSection>()
            .forEach { section ->
                val modal = getSpinnerModalAt(section.column)
                // Sections whose modal is hidden or absent are skipped, so typing affects only the
                // open sheet.
                if (modal != null && modal.isVisible) {
                    // A null query becomes empty text, which every option contains, so clearing
                    // the search brings back the full list.
                    val query = newText ?: ""
                    val filteredItems = section.items
                        .filterIsInstance<CylaRelItemSection>()
                        .filter { it.text.toLowerNormalized().contains(query.toLowerNormalized()) }
                    // Only CylaRelItemSection rows are removed, which is why buildSpinnerItems
                    // keeps options as the only rows of that type.
                    modal.removeItems { it is CylaRelItemSection }
                    modal.addItems(filteredItems)
                }
            }
        // Returning false leaves the query event unconsumed for any further handling by the search
        // view.
        return false
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's default handling runs first and the loading state is closed before any
        // dialog is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        // A failed verification offers a retry through the government route; its secondary button
        // runs verifyWithGovernmentPressed, and the primary button has no action. Every other
        // failure shows the generic exception message.
        if (method == ServiceFactory.Crm.VERIFY_CUSTOMER_LEGAL_ADDRESS) {
            showConfirmMessage(
                "NVIAddressVerificationErrorHeader",
                "NVIAddressVerificationErrorDesc",
                "NVIAddressVerificationErrorPrimaryButton", null,
                "NVIAddressVerificationErrorSecondaryButton",
                ::verifyWithGovernmentPressed
            )
        } else {
            showExceptionMessage(exceptionInfo)
        }
    }

    override fun <T : Any?> onSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Each list branch keeps only elements of the expected type, sorts them by name with the
        // collator, wraps them with a header and search row, and stores them in the matching
        // spinner section.
        when {
            method == ServiceFactory.Crm.GET_CITY_LIST -> {
                (response as List<*>)
                    .filterIsInstance<CityResponse>()
                    .sortedWith(compareBy(collator) { it.name })
                    .let { list ->
                        (findDtoAt(SPINNER_CITY) as CylaRelSection).items =
                            buildSpinnerItems(
                                CylaRelItemSection.createSections(list),
                                "cityTitle",
                                "searchCityPlaceholder"
                            )
                    }
                // Cities are requested without a request object, so this branch never opens its
                // spinner automatically.
                onScreenClosed()
            }
            method == ServiceFactory.Crm.GET_TOWN_LIST -> {
                (response as List<*>)
                    .filterIsInstance<TownResponse>()
                    .sortedWith(compareBy(collator) { it.name })
                    .let { list ->
                        (findDtoAt(SPINNER_TOWN) as CylaRelSection).also { section ->
                            section.items =
                                buildSpinnerItems(
                                    CylaRelItemSection.createSections(list),
                                    "townTitle",
                                    "searchTownPlaceholder"
                                )
                            onScreenClosed()
                            // Opens the loaded spinner right away when the request asked for it
                            if (request is TownListRequest && request.showNextDialog && !isPausedState) {
                                // The click is posted rather than made at once, so the spinner
                                // opens after the current message has finished. The check on
                                // isPausedState keeps it from opening while the screen is paused.
                                section.spinner?.let { spinner -> spinner.post { spinner.onClick(spinner) } }
                            }
                        }
                    }
            }
            // Same pattern as towns: fills the neighbourhood section and opens it if the request
            // asked for it.
            method == ServiceFactory.Crm.GET_DISTRICT_LIST -> {
                (response as List<*>)
                    .filterIsInstance<DistrictResponse>()
                    .sortedWith(compareBy(collator) { it.name })
                    .let { list ->
                        (findDtoAt(SPINNER_NEIGHBORHOOD) as CylaRelSection).also { section ->
                            section.items =
                                buildSpinnerItems(
                                    CylaRelItemSection.createSections(list),
                                    "neighbourhoodTitle",
                                    "searchNeighbourhoodPlaceholder"
                                )
                            onScreenClosed()
                            if (request is DistrictListRequest && request.showNextDialog && !isPausedState) {
                                section.spinner?.let { spinner -> spinner.post { spinner.onClick(spinner) } }
                            }
                        }
                    }
            }
            // Fills the street section; the auto-open check needs the request to be a
            // StreetListRequest.
            method == ServiceFactory.Crm.GET_STREET_LIST -> {
                (response as List<*>)
                    .filterIsInstance<StreetResponse>()
                    .sortedWith(compareBy(collator) { it.name })
                    .let { list ->
                        (findDtoAt(SPINNER_STREET) as CylaRelSection).also { section ->
                            section.items =
                                buildSpinnerItems(
                                    CylaRelItemSection.createSections(
                                        list
                                    ),
                                    "streetTitle",
                                    "searchStreetPlaceholder"
                                )
                            onScreenClosed()
                            if (request is StreetListRequest && request.showNextDialog && !isPausedState) {
                                section.spinner?.let { spinner -> spinner.post { spinner.onClick(spinner) } }
                            }
                        }
                    }
            }
            // Fills the building section; the auto-open check needs the request to be a
            // StreetBuildingListRequest.
            method == ServiceFactory.Crm.GET_STREET_BUILDING_LIST -> {
                (response as List<*>)
                    .filterIsInstance<StreetBuildingResponse>()
                    .sortedWith(compareBy(collator) { it.name })
                    .let { list ->
                        (findDtoAt(SPINNER_BUILDING) as CylaRelSection).also { section ->
                            section.items =
                                buildSpinnerItems(
                                    CylaRelItemSection.createSections(
                                        list
                                    ),
                                    "buildingTitle",
                                    "searchBuildingPlaceholder"
                                )
                            onScreenClosed()
                            if (request is StreetBuildingListRequest && request.showNextDialog && !isPausedState) {
                                section.spinner?.let { spinner -> spinner.post { spinner.onClick(spinner) } }
                            }
                        }
                    }
            }
            // Fills the last spinner, and the same auto-open rule applies.
            method == ServiceFactory.Crm.GET_BUILDING_APARTMENT_LIST -> {
                (response as List<*>)
                    .filterIsInstance<BuildingApartmentResponse>()
                    .sortedWith(compareBy(collator) { it.name })
                    .let { list ->
                        (findDtoAt(SPINNER_APARTMENT_NO) as CylaRelSection).also { section ->
                            section.items =
                                buildSpinnerItems(
                                    CylaRelItemSection.createSections(
                                        list
                                    ),
                                    "apartmentTitle",
                                    "searchApartmentPlaceholder"
                                )
                            onScreenClosed()
                            if (request is BuildingApartmentListRequest && request.showNextDialog && !isPausedState) {
                                section.spinner?.let { spinner -> spinner.post { spinner.onClick(spinner) } }
                            }
                        }
                    }
            }

            // The missing-information list is reloaded only when the response has the expected
            // type; any other payload ends here without further action.
            method == ServiceFactory.Crm.VERIFY_CUSTOMER_LEGAL_ADDRESS -> {
                response as? VerifyCustomerLegalAddressResponse ?: return
                ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL
                    .executeSilently(this@UpgradeStepLegalAddressController).call()
            }

            method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL -> {
                // Clearing before addAll replaces the session's list instead of appending to it,
                // so verified steps drop out and updateCurrentStep sees the current state.
                UserSession.getInstance().getMissingInformation().clear()
                UserSession.getInstance().getMissingInformation()
                    .addAll((response as List<*>).filterIsInstance<MissingInformationResponse>())
                // The step is advanced only after the session list has been refreshed, because
                // runUpgradeStep reads the step list from the session.
                onScreenPaused()
                updateCurrentStep()
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                          Methods                                           //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private fun verifyWithGovernmentPressed(view: View) {
        // Passes the same operation type, name and listener on, so the government screen continues
        // the same upgrade flow.
        navController.navigate(
            LegalAddressControllerToGovernmentActionHolder.create(
                navArgs.operationType,
                navArgs.operationTypeName,
                navArgs.listener
            )
        )
    }

    /**
     * Steps flagged as internal assessment are left out of the total shown in the step indicator.
     */
    fun countMissingSteps(): Int {
        return getMissingInformationSteps()
            .count { it.isNotInternalAssessment }
    }

    /**
     * first throws if the session holds no LEGAL_ADDRESS step for this operation.
     */
    fun currentStepResponse(): MissingInformationStepResponse {
        return getMissingInformationSteps()
            .first { it.stepType == stepType }
    }

    /**
     * An explicit operation type name takes precedence; the type's own value is used only when the
     * name is null.
     */
    fun getLegalAddressKey(): String {
        return navArgs.operationTypeName ?: navArgs.operationType.value
    }

    /**
     * Looks up the session entry whose UI operation type matches the legal-address key and returns
     * its step list; first throws if no entry matches.
     */
    fun getMissingInformationSteps(): List<MissingInformationStepResponse> {
        return UserSession
            .getInstance()
            .getMissingInformation()
            .first {
                it.uiOperationType == getLegalAddressKey()
            }.uiStepList
    }

    private fun updateCurrentStep() {
        runUpgradeStep(stepType, navArgs.operationType, navArgs.operationTypeName, navArgs.listener)
    }

    /**
     * Reads the session on each call; initialize calls it twice and relies on both calls agreeing.
     */
    fun hasSingleStep() = getMissingInformationSteps().size == 1

    fun buildSpinnerItems(
        items: List<DataTransferObjectInterface>,
        titleKey: String,
        queryHintKey: String
    ) = ArrayList<DataTransferObjectInterface>().apply {
        // The order is header, optional search row, then options; the query filter depends on the
        // options being the only CylaRelItemSection rows.
        add(BottomSheetHeaderSection(titleKey))
        // An empty hint key leaves out the search row, and the spinner then gets only a header and
        // its options.
        if (queryHintKey.length > 0) {
            // The controller itself is the query listener, so typing reaches onQueryTextChange
            // above.
            add(
                SearchViewSection(
                    queryHintKey = queryHintKey,
                    onQueryTextListener = this@UpgradeStepLegalAddressController,
                    marginBottom = ShadowHelper.dpToPxByDensity(8)
                )
            )
        }
        addAll(items)
    }

    fun loadCities(
    ) {
        showProgressDelayed()
        // Sent without a request body, unlike the later levels, which pass a parent id and the
        // showNextDialog flag.
        ServiceFactory.Crm.GET_CITY_LIST.executeSilently(this).call()
    }

    fun loadTowns(
        cityId: Long,
        showNextDialog: Boolean
    ) {
        showProgressDelayed()
        // The flag travels inside the request so the response handler can decide whether to open
        // the town spinner.
        ServiceFactory.Crm.GET_TOWN_LIST.execute(
            this,
            TownListRequest(cityId, showNextDialog)
        ).call()
    }

    fun loadDistricts(
        townId: Long,
        showNextDialog: Boolean
    ) {
        showProgressDelayed()
        // The parent id is the selected town's key, taken from keyAsLong in onValueSelected.
        ServiceFactory.Crm.GET_DISTRICT_LIST.execute(
            this,
            DistrictListRequest(townId, showNextDialog)
        ).call()
    }

    fun loadStreets(
        neighborhoodId: Long,
        showNextDialog: Boolean
    ) {
        showProgressDelayed()
        // The parent id is the selected neighbourhood's key.
        ServiceFactory.Crm.GET_STREET_LIST.execute(
            this,
            StreetListRequest(neighborhoodId, showNextDialog)
        ).call()
    }

    fun loadStreetBuildings(
        neighborhoodDetailId: Long,
        showNextDialog: Boolean
    ) {
        showProgressDelayed()
        // The parent id is the selected street's key.
        ServiceFactory.Crm.GET_STREET_BUILDING_LIST.execute(
            this,
            StreetBuildingListRequest(neighborhoodDetailId, showNextDialog)
        ).call()
    }

    fun loadBuildingApartments(
        neighborhoodDetailBuildingId: Long,
        showNextDialog: Boolean
    ) {
        showProgressDelayed()
        // The parent id is the selected building's key; the apartments returned here are the last
        // level of the chain.
        ServiceFactory.Crm.GET_BUILDING_APARTMENT_LIST.execute(
            this,
            BuildingApartmentListRequest(neighborhoodDetailBuildingId, showNextDialog)
        ).call()
    }

    fun continuePressed(view: View) {
        val citySection = findDtoAt(SPINNER_CITY) as CylaRelSection
        val townSection = findDtoAt(SPINNER_TOWN) as CylaRelSection
        val neighborhoodSection = findDtoAt(SPINNER_NEIGHBORHOOD) as CylaRelSection
        val streetSection = findDtoAt(SPINNER_STREET) as CylaRelSection
        val buildingSection = findDtoAt(SPINNER_BUILDING) as CylaRelSection
        val apartmentSection = findDtoAt(SPINNER_APARTMENT_NO) as CylaRelSection

        // Every empty spinner is checked and marked before returning, so all missing fields show
        // their error at once instead of stopping at the first.
        var isValid = true

        if (citySection.selectedItemLongValue == null) {
            isValid = false
            // The error is shown by putting a message key into the section's displayed value.
            citySection.selectedValue = "cityErrorMessage"
        }
        if (townSection.selectedItemLongValue == null) {
            isValid = false
            townSection.selectedValue = "townErrorMessage"
        }
        if (neighborhoodSection.selectedItemLongValue == null) {
            isValid = false
            neighborhoodSection.selectedValue = "neighborhoodComboErrorMessage"
        }
        if (streetSection.selectedItemLongValue == null) {
            isValid = false
            streetSection.selectedValue = "neighborhoodDetailComboErrorMessage"
        }
        if (buildingSection.selectedItemLongValue == null) {
            isValid = false
            buildingSection.selectedValue = "neighborhoodDetailBuildingComboErrorMessage"
        }
        if (apartmentSection.selectedItemLongValue == null) {
            isValid = false
            apartmentSection.selectedValue = "neighborhoodDetailBuildingApartmentComboErrorMessage"
        }

        // Nothing is sent unless all six levels have a value.
        if (!isValid) return

        // The view is reset and the loading state opened before the request; handleRequestError
        // closes it again on failure.
        resetView()
        onScreenOpened()

        ServiceFactory.Crm.VERIFY_CUSTOMER_LEGAL_ADDRESS.execute(
            this,
            VerifyCustomerLegalAddressRequest(apartmentSection.selectedItemLongValue ?: 0L)
        ).call()
    }

    /**
     * The indices run from 1 to 6 in cascade order, and each selection clears every index greater
     * than its own.
     */
    companion object {
        private const val SPINNER_CITY = 1
        private const val SPINNER_TOWN = 2
        private const val SPINNER_NEIGHBORHOOD = 3
        private const val SPINNER_STREET = 4
        private const val SPINNER_BUILDING = 5
        private const val SPINNER_APARTMENT_NO = 6
    }
}
