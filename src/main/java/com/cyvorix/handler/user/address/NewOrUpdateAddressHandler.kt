/*
 * Drives a form for creating or editing a customer address. It loads city and town lists into
 * picker sections, checks the form, and then either deactivates the address being shown or goes to
 * a summary screen with a built request. Fetches go through ServiceFactory.Crm request senders
 * with this handler as the delegate, and their results come back into handleSuccess, which
 * branches on the sender. Form sections are found by fixed index through controller.findDtoAt: 1
 * is city, 2 is town, 3 is address text, 4 is postal code and 5 is address title.
 */
package com.cyvorix.handler.user.address

import android.view.View
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.user.address.NewOrUpdateAddressController
import com.cyvorix.controller.user.address.customerAddress
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.address.CityResponse
import com.cyvorix.fups.core.model.dto.address.CreateCustomerAddressRequest
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.address.TownListRequest
import com.cyvorix.fups.core.model.dto.address.TownResponse
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.ShadowHelper as DensityConverter
import app.navigation.address.NewOrUpdateAddressControllerDirections
import app.dateutil.fillPlaceholder1
import app.dateutil.validateEditTextNotEmpty

class NewOrUpdateAddressHandler(private val controller: NewOrUpdateAddressController): BaseHandler(), CyvorixServiceDelegate {

    fun onSwitchChanged(button: SwitchButton, isChecked: Boolean) {
        // The switch only toggles title visibility here, but saveAddress later sets
        // addToCustomerRegisteredAddress from whether a title section exists at index 5.
        controller.setAddressTitleVisible(isChecked)
    }

    fun addressDeleteMenuItemPressed(view: View) {
        val address = controller.navArgs.selectedAddress
        // When no address was passed, or it has no alias, an empty name fills the dialog
        // placeholder.
        val addressName = address?.alias ?: ""
        showConfirmMessage(
            titleKey = "addressDeleteWarningDialoagHeader",
            messageKey = "addressDeleteWarningDialoagDesc".fillPlaceholder1(addressName),
            positiveButtonTitleKey = "Approve",
            positiveAction = {
                deactivateAddress(it)
            },
            negativeButtonTitleKey = "Cancel"
        )
    }

    fun saveAddress(view: View){
        // City, town and address text are required, so if any of these indexes does not hold the
        // expected section type, the save stops without any message. Postal code and title are
        // optional.
        val citySection = controller.findDtoAt(1) as? CylaRelSection ?: return
        val townSection = controller.findDtoAt(2) as? CylaRelSection ?: return
        val addressSection = controller.findDtoAt(3) as? EditTextSection ?: return
        val postalCodeSection = controller.findDtoAt(4) as? EditTextSection
        val addressTitleSection = controller.findDtoAt(5) as? EditTextSection

        val postalCode = postalCodeSection?.text
        // Every check runs before anything returns, so all invalid fields show their errors at
        // once rather than only the first one.
        var isEachItemValid = true
        if (addressTitleSection != null) {
            isEachItemValid = addressTitleSection.validateEditTextNotEmpty(
                "addressTitleErrorMessage"
            )
        }

        if (citySection.selectedItemLongValue == null) {
            // The error key is written into selectedValue, which is the text the picker displays.
            citySection.selectedValue = "cityErrorMessage"
            isEachItemValid = false
        }
        if (townSection.selectedItemLongValue == null) {
            townSection.selectedValue = "townErrorMessage"
            isEachItemValid = false
        }
        // The address check comes first in this condition, so it always runs and shows its error
        // even when an earlier field already failed.
        if(!addressSection.validateEditTextNotEmpty("addressErrorMessage") || !isEachItemValid) return
        // This stays null when no address was passed in the navigation arguments.
        val addressId = controller.navArgs.selectedAddress?.addressId
        // The 0L defaults for cityId and townId are never used, because the checks above already
        // returned when either id was null.
        val request = CreateCustomerAddressRequest(
            alias = addressTitleSection?.text ?:"",
            cityId = citySection.selectedItemLongValue?:0L,
            townId = townSection.selectedItemLongValue?:0L,
            addressText = addressSection.text,
            postalCode = postalCode,
            addToCustomerRegisteredAddress = (addressTitleSection != null),
            cityName = citySection.selectedItemText,
            townName = townSection.selectedItemText,
            addressId = addressId
        )

        // When coming from a card application, the entered address is also attached to that request
        controller.navArgs.createCardRequest?.let {
            // A null addressId becomes 0L in this copy of the address.
            val cardCustomerAddress= CustomerAddressResponse(
                alias = request.alias,
                cityId = request.cityId,
                cityName = request.cityName,
                addressId = request.addressId?:0L,
                postalCode = request.postalCode,
                townId = request.townId,
                townName = request.townName,
                addressText = request.addressText
            )
            it.customerAddress = cardCustomerAddress
        }
        // The card request is passed on as well, even when it is null.
        val action = NewOrUpdateAddressControllerDirections.actionNewOrUpdateAddressControllerToAddressSummaryController(request, controller.navArgs.createCardRequest)
        navController.navigate(action)
    }


    fun fetchCityList(){
        showProgress()
        ServiceFactory.Crm.GET_CITY_LIST.executeSilently(this).call()
    }
    fun fetchTownList(cityId: Long,
                      parsedLocation: Boolean = false,
                      showNextDialog: Boolean = false){
        showProgress()
        ServiceFactory.Crm.GET_TOWN_LIST.execute(this,
            TownListRequest(cityId,
                parsedLocation = parsedLocation,
                showNextDialog = showNextDialog)
        ).call()
    }
    /**
     * Results are routed by which request sender produced them.
     */
    override fun <T> handleSuccess(
        response: T,
        requestSender: RequestSender,
        baseRequest: BaseRequest,
        flags: Map<String, Any>
    ) {
        if(requestSender == ServiceFactory.Crm.GET_CITY_LIST){
            // This preselects the city of the address being edited, or 0L when there is none.
            val controllerId = controller.navArgs.selectedAddress?.cityId ?: 0L
            val citySection = controller.findDtoAt(1) as CylaRelSection
            // Elements that are not CityResponse are dropped, and the rest are sorted by name
            // using the collator.
            val cities =
                (response as List<*>).filterIsInstance(CityResponse::class.java).sortedWith(
                    CityNameComparator<CityResponse>(collator)
                )
            val item = CylaRelItemSection.createSections(cities, controllerId)
            citySection.items = (buildSectionList(
                list = item,
                headerTitle = "cityTitle",
                searchViewPlaceholderText = "searchCityPlaceholder"
            ))
            hideProgress()
        }else if (requestSender == ServiceFactory.Crm.GET_TOWN_LIST){
            if (baseRequest !is TownListRequest) return
            // For a request without parsedLocation set, the edited address's town is preselected.
            // Otherwise the controller's parsed location town is used. For example, when
            // parsedLocation is true, the preselected id is parsedLocation.townId, or 0L.
            val isParsedLocationRequest = !baseRequest.parsedLocation
            val controllerId =
                if(isParsedLocationRequest)
                    controller.navArgs.selectedAddress?.townId ?: 0L
                else
                    controller.parsedLocation?.townId ?: 0L
            val townSection = controller.findDtoAt(2) as CylaRelSection
            // Towns are filtered and sorted the same way as cities.
            val towns = (response as List<*>).filterIsInstance(TownResponse::class.java).sortedWith(TownNameComparator(collator)
            )
            val item = CylaRelItemSection.createSections(towns, controllerId)
            townSection.items = (buildSectionList(
                list = item,
                headerTitle = "townTitle",
                searchViewPlaceholderText = "searchTownPlaceholder"
            ))
            hideProgress()
            // Opens the town picker right away when requested and the screen is active
            if(baseRequest.showNextDialog && !controller.isPausedState){
                // The click is posted to the spinner's view queue so that the picker opens after
                // this handler has returned with the new items in place. It does nothing when the
                // section has no spinner.
                townSection.spinner?.apply {
                    post {
                        onClick(this)
                    }
                }
            }
        }else if (requestSender == ServiceFactory.Crm.DEACTIVATE_CUSTOMER_ADDRESS){
            hideProgress()
            // This returns to the address information screen, keeping it on the stack, and reports
            // the change with the "IsAddressChanged" result.
            navController.popBackStack(R.id.addressInformationController, false)
            setCurrentNavigationResult(true, "IsAddressChanged")
        }
    }

    private fun deactivateAddress(view: View){
        // The confirm overlay is dismissed and the back stack cleared before the request is sent.
        // No progress is shown here, although the success branch hides it.
        dismissCurrentOverlay()
        clearBackStack()
        val id = controller.navArgs.selectedAddress
        // The id is null when no address was passed in the navigation arguments.
        ServiceFactory.Crm.DEACTIVATE_CUSTOMER_ADDRESS.execute(this,
            IdRequest(id?.addressId)).call()
    }

    override fun handleRequestError(
        exceptionInfoResponse: ExceptionInfoResponse,
        requestSender: RequestSender,
        request: BaseRequest
    ) {
        // The interface default is called by name because the super call is ambiguous with
        // BaseHandler also being a supertype. Progress is then hidden and the error shown, for
        // every sender alike.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfoResponse, requestSender, request)
        hideProgress()
        showExceptionMessage(exceptionInfoResponse)
    }

    /**
     * This builds the picker content: a header first, then a search field only when the
     * placeholder key is non-empty, then the items. Both callers pass non-empty keys, so the
     * search field is always added.
     */
    private fun buildSectionList(
        list: List<DataTransferObjectInterface>,
        headerTitle: String,
        searchViewPlaceholderText: String,
    ): ArrayList<DataTransferObjectInterface> {
        val sectionList = ArrayList<DataTransferObjectInterface>()
        sectionList.add(
            BottomSheetHeaderSection(
                titleKey = headerTitle
            )
        )
        if (searchViewPlaceholderText.isNotEmpty()) {
            val searchViewSection = SearchViewSection(
                queryHintKey = searchViewPlaceholderText,
                onQueryTextListener = controller,
                marginTop = DensityConverter.dpToPxByDensity(8)
            )
            sectionList.add(searchViewSection)
        }
        sectionList.addAll(list)
        return sectionList
    }
}
