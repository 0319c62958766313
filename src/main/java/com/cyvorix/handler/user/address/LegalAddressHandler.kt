/*
 * Drives a six-level cascading address picker (city, town, district, street, building, apartment)
 * whose sections the controller holds at positions 1 to 6. It loads each level's options from the
 * CRM service and then verifies the chosen apartment as the customer's legal address. Each load
 * method shows a delayed progress indicator and fires one request, with this handler as the
 * callback target. handleSuccess routes each reply by its request type, sorts the entries by name
 * with collator, and replaces that position's items. A verified address triggers a refresh of the
 * session's missing-information list, then a snackbar and the listener passed through navArgs.
 */
package com.cyvorix.handler.user.address

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.user.address.LegalAddressController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory.Crm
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
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.ShadowHelper as DensityUtils

/**
 * Implements CyvorixServiceDelegate because every request passes this handler to execute, so
 * replies come back through handleSuccess and handleRequestError below.
 */
class LegalAddressHandler(private val controller:LegalAddressController) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * Checks all six positions before returning, so every empty level gets its error key in one
     * pass rather than only the first. The error key is written into selectedValue in place of a
     * shown selection.
     */
    fun verifyLegalAddress(view: View) {
        var valid = true
        val citySection = controller.findDtoAt(1) as CylaRelSection
        val townSection = controller.findDtoAt(2) as CylaRelSection
        val districtSection = controller.findDtoAt(3) as CylaRelSection
        val streetSection = controller.findDtoAt(4) as CylaRelSection
        val buildingSection = controller.findDtoAt(5) as CylaRelSection
        val apartmentSection = controller.findDtoAt(6) as CylaRelSection

        if (citySection.selectedItemLongValue == null) {
            valid = false
            citySection.selectedValue = "cityErrorMessage"
        }
        if (townSection.selectedItemLongValue == null) {
            valid = false
            townSection.selectedValue = "townErrorMessage"
        }
        if (districtSection.selectedItemLongValue == null) {
            valid = false
            districtSection.selectedValue = "neighborhoodComboErrorMessage"
        }
        if (streetSection.selectedItemLongValue == null) {
            valid = false
            streetSection.selectedValue = "neighborhoodDetailComboErrorMessage"
        }
        if (buildingSection.selectedItemLongValue == null) {
            valid = false
            buildingSection.selectedValue = "neighborhoodDetailBuildingComboErrorMessage"
        }
        if (apartmentSection.selectedItemLongValue == null) {
            valid = false
            apartmentSection.selectedValue = "neighborhoodDetailBuildingApartmentComboErrorMessage"
        }

        // Any missing level stops here, so no request is sent and clearBackStack and reloadData do
        // not run.
        if (!valid) return

        clearBackStack()
        reloadData()

        // The 0L fallback only satisfies the type, because a null apartment already returned
        // above. Only the apartment id is sent; the five higher levels are not part of the
        // request.
        val request = VerifyCustomerLegalAddressRequest(apartmentSection.selectedItemLongValue ?: 0L)
        Crm.VERIFY_CUSTOMER_LEGAL_ADDRESS.execute(this, request).call()
    }

    /**
     * The response is generic and unchecked. Each list branch casts to List<*> and keeps only
     * elements of the expected DTO type, so stray elements are dropped silently, while a non-list
     * response would throw ClassCastException.
     */
    override fun <T> handleSuccess(response: T, method:RequestSender, request:BaseRequest, headers: Map<String, Any>) {
        when(method) {
            Crm.GET_CITY_LIST -> {
                // Sorting uses collator on name rather than plain string order, so the order
                // follows the collator's rules for case and accents, not raw character codes.
                val data = (response as List<*>).filterIsInstance<CityResponse>().sortedWith(compareBy(collator) { it.name })
                (controller.findDtoAt(1) as CylaRelSection).items =
                    buildSpinnerItems(CylaRelItemSection.createSections(data), "cityTitle", "searchCityPlaceholder")
                hideLoading()
            }
            Crm.GET_TOWN_LIST -> {
                val data = (response as List<*>).filterIsInstance<TownResponse>().sortedWith(compareBy(collator) { it.name })
                (controller.findDtoAt(2) as CylaRelSection).items =
                    buildSpinnerItems(CylaRelItemSection.createSections(data), "townTitle", "searchTownPlaceholder")
                hideLoading()
            }
            Crm.GET_DISTRICT_LIST -> {
                val data = (response as List<*>).filterIsInstance<DistrictResponse>().sortedWith(compareBy(collator) { it.name })
                (controller.findDtoAt(3) as CylaRelSection).items =
                    buildSpinnerItems(CylaRelItemSection.createSections(data), "neighbourhoodTitle", "searchNeighbourhoodPlaceholder")
                hideLoading()
            }
            Crm.GET_STREET_LIST -> {
                val data = (response as List<*>).filterIsInstance<StreetResponse>().sortedWith(compareBy(collator) { it.name })
                (controller.findDtoAt(4) as CylaRelSection).items =
                    buildSpinnerItems(CylaRelItemSection.createSections(data), "streetTitle", "searchStreetPlaceholder")
                hideLoading()
            }
            Crm.GET_STREET_BUILDING_LIST -> {
                val data = (response as List<*>).filterIsInstance<StreetBuildingResponse>().sortedWith(compareBy(collator) { it.name })
                (controller.findDtoAt(5) as CylaRelSection).items =
                    buildSpinnerItems(CylaRelItemSection.createSections(data), "buildingTitle", "searchBuildingPlaceholder")
                hideLoading()
            }
            Crm.GET_BUILDING_APARTMENT_LIST -> {
                val data = (response as List<*>).filterIsInstance<BuildingApartmentResponse>().sortedWith(compareBy(collator) { it.name })
                (controller.findDtoAt(6) as CylaRelSection).items =
                    buildSpinnerItems(CylaRelItemSection.createSections(data), "apartmentTitle", "searchApartmentPlaceholder")
                hideLoading()
            }
            Crm.VERIFY_CUSTOMER_LEGAL_ADDRESS -> {
                // A reply of any other type returns without calling hideLoading, so the indicator
                // stays up.
                if(response !is VerifyCustomerLegalAddressResponse) return;
                if(response.isVerified){
                    // Loading is left showing across this chained request. It is hidden later in
                    // the GET_MISSING_INFORMATION_ALL branch or in handleRequestError.
                    Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
                }else{
                    hideLoading()
                    showInfoMessage(messageKey = "legalAddressNotVerifiedMessage")
                }
            }
            Crm.GET_MISSING_INFORMATION_ALL -> {
                // Clearing and then refilling changes the shared session list in place, so any
                // other holder of that same list sees the new contents.
                AppSession.instance.missingInformation.clear()
                AppSession.instance.missingInformation.addAll((response as List<*>).filterIsInstance<MissingInformationResponse>())
                hideLoading()
                showSnackbar()
                // The listener fires last, only after the session list has been replaced and the
                // snackbar shown.
                controller.navArgs.listener.onEvent()
            }
        }
    }

    /**
     * Runs the delegate's default handling first, then hides the indicator and shows the error, so
     * one failure in any of the eight request types ends the loading state.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method:RequestSender, request:BaseRequest){
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * The city list has no parent, so it is sent without a request body. Every other level needs
     * the id selected one level above.
     */
    fun loadCityList() {
        showProgressDelayed()
        Crm.GET_CITY_LIST.executeSilently(this).call()
    }

    /**
     * For example, loadTownList(34) sends TownListRequest(34), and its reply fills position 2
     * through the GET_TOWN_LIST branch.
     */
    fun loadTownList(cityId: Long) {
        showProgressDelayed()
        val request = TownListRequest(cityId)
        Crm.GET_TOWN_LIST.execute(this, request).call()
    }

    fun loadDistrictList(townId: Long) {
        showProgressDelayed()
        val request = DistrictListRequest(townId)
        Crm.GET_DISTRICT_LIST.execute(this, request).call()
    }

    /**
     * The parameter is the district id chosen at position 3, despite its name.
     */
    fun loadStreetList(neighborhoodId: Long) {
        showProgressDelayed()
        val request = StreetListRequest(neighborhoodId)
        Crm.GET_STREET_LIST.execute(this, request).call()
    }

    /**
     * Takes the street id chosen at position 4 and fills position 5 with buildings.
     */
    fun loadStreetBuildingList(neighborhoodDetailId: Long) {
        showProgressDelayed()
        val request = StreetBuildingListRequest(neighborhoodDetailId)
        Crm.GET_STREET_BUILDING_LIST.execute(this, request).call()
    }

    /**
     * Takes the building id chosen at position 5 and fills position 6 with apartments, whose
     * selection is what verifyLegalAddress sends.
     */
    fun loadBuildingApartmentList(neighborhoodDetailBuildingId: Long) {
        showProgressDelayed()
        val request = BuildingApartmentListRequest(neighborhoodDetailBuildingId)
        Crm.GET_BUILDING_APARTMENT_LIST.execute(this, request).call()
    }

    /**
     * Builds the section list in a fixed order: header at index 0, then the optional search box,
     * then the entries. With three towns and a non-empty hint, the result has five elements; with
     * an empty hint it has four.
     */
    private fun buildSpinnerItems(
        items: List<DataTransferObjectInterface>, titleKey: String, queryHintKey: String): ArrayList<DataTransferObjectInterface> {
        val modelObjects: ArrayList<DataTransferObjectInterface> = ArrayList<DataTransferObjectInterface>()
        modelObjects.add(BottomSheetHeaderSection(titleKey))
        if (queryHintKey.isNotEmpty()) {
            modelObjects.add(
                SearchViewSection(
                    queryHintKey = queryHintKey, onQueryTextListener = controller,
                    marginTop = DensityUtils.dpToPxByDensity(8),
                ))
        }
        modelObjects.addAll(items)
        return modelObjects
    }
}
