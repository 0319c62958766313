/*
 * Collects a customer address (city, town, postal code, address text and title) for the ADDRESS
 * step of an upgrade flow, and can prefill it from a device location. onLazyLoad builds the form
 * and requests the city list; picking a city clears the town spinner and requests its towns;
 * onRequestSuccess fills each spinner as its list arrives. Continue validates the fields and sends
 * a create-address request. On success the missing-information list in UserSession is fetched
 * again and replaced, and the step is run again. Form sections are found by the itemIndex numbers
 * 2 to 6 given in onLazyLoad, so those numbers must stay in step with every findDtoAt call.
 */
package com.cyvorix.controller.upgrade

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.stripHashes
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.upgrade.navigation.AddressArgs
import app.upgrade.navigation.AddressDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.address.CityResponse
import com.cyvorix.fups.core.model.dto.address.CreateCustomerAddressRequest
import com.cyvorix.fups.core.model.dto.address.ParsedLocationAddressResponse
import com.cyvorix.fups.core.model.dto.address.TownListRequest
import com.cyvorix.fups.core.model.dto.address.TownResponse
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.LocationManager
import com.cyvorix.widget.CylaRel
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView

/**
 * Acts as the delegate for its own service calls, the spinners' value listener and the search
 * query listener, so all of their callbacks arrive at the overrides below.
 */
class UpgradeStepAddressController : BaseDynamicController(), CyvorixServiceDelegate {
    val navArgs: AddressArgs by navArgs()
    /**
     * Holds the last location result read in onResume; the town list response reads its townId
     * only when the request was sent with parsedLocation set.
     */
    private var parsedLocation: ParsedLocationAddressResponse? = null

    val stepType: UpgradeOperationStepType = UpgradeOperationStepType.ADDRESS
    /**
     * Reads the shared UserSession list on every access, so it reflects the list that
     * GET_MISSING_INFORMATION_ALL last stored; first throws NoSuchElementException if no entry has
     * a uiOperationType equal to selectedKey.
     */
    val missingInformationSteps: List<MissingInformationStepResponse>
        get() =
            UserSession.instance.missingInformation.first { it.uiOperationType == selectedKey }.uiStepList

    /**
     * Also throws if the step list has no ADDRESS step.
     */
    val currentStep: MissingInformationStepResponse
        get() = missingInformationSteps.first { it.stepType == stepType }

    val completedStepCount: Int
        get() = missingInformationSteps.count { it.isCompleted }

    val hasSingleStep: Boolean
        get() = missingInformationSteps.size == 1

    /**
     * Uses operationTypeName when it is present and falls back to the enum's value otherwise.
     */
    val selectedKey: String
        get() = navArgs.operationTypeName ?: navArgs.operationType.value


    override fun onLazyLoad() {
        super.onLazyLoad()

        // A flow with only this step gets the fixed "newAddress" title; a multi-step flow gets the
        // operation's header key.
        addToolbarWithTitle(
            if (hasSingleStep) "newAddress" else navArgs.operationType.headerKey,
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        // The step indicator is shown only in multi-step flows. Its total counts only steps
        // flagged isNotInternalAssessment, so three steps with one internal assessment show a
        // count of 2.
        if (!hasSingleStep) addVisibleItems(
            listOf(
                EmptySection(8),
                UpgradeCurrentStepSection(
                    stepIndex = currentStep.stepIndex,
                    stepCount = missingInformationSteps.count { it.isNotInternalAssessment },
                    titleKey = currentStep.stepType.titleKey,
                    subTitleKey = currentStep.stepType.stepTitleKey,
                    isFinalPending = true
                ),
                EmptySection(8),
                LineSection(addPadding = false, isFilledBackground = false)
            )
        )

        // The location shortcut is added only when a geocoder is present.
        if (LocationManager.instance.isGeocoderPresent) {
            appendElement(EmptySection(8))
            val iconSource = ResourceHelper.getString(R.string.font_icon_location)
            val iconColor = ResourceHelper.getColor(R.color.blue)
            appendItemQuietly(
                OperationMenuItemSection(
                    titleKey = "SetAddressWithLocationLinkButton",
                    onViewClick = ::verifyWithLocationPressed,
                    iconSource = iconSource,
                    iconColor = iconColor,
                    hideActionIcon = true,
                    rightTitleKey = "SetAddressWithLocationNewChipButton"
                )
            )
            appendItemQuietly(LineSection())
            appendElement(EmptySection(4))
        }

        // The itemIndex values are the keys that findDtoAt, onValueSelected and the response
        // handlers use later: 2 is the city spinner, 3 the town spinner, 4 the multiline text, 5
        // the postal code and 6 the address title.
        appendItem(CylaRelSection(titleKey = "city", selectedValueChangeListener = this, itemIndex = 2))
        appendItem(CylaRelSection(titleKey = "town", selectedValueChangeListener = this, itemIndex = 3))
        appendItem(NumberTextSection(titleKey = "postCode", maxLength = 5, itemIndex = 5))
        appendItem(
            MultilineTextSection(
                titleKey = "adress",
                maxLength = 120,
                imeOptions = EditorInfo.IME_ACTION_SEND,
                itemIndex = 4,
                isFilledBackground = true,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            )
        )

        appendItem(EditTextSection(titleKey = "addressTitle", inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, maxLength = 50, isLatinRestrict = true, itemIndex = 6))
        addFooterSection(ButtonSecondary("Continue", ::continuePressed))
        // The city spinner starts empty and is filled when this request returns.
        requestCityList()
    }

    /**
     * Empties the spinner's option list before removeItemAt is called with the same index, so that
     * no stale entries stay after a city change.
     */
    private fun clearSpinnerItems(index: Int) {
        (findDtoAt(index) as CylaRelSection).items = emptyList()
        removeItemAt(index)
    }


    /**
     * Without fine location it only asks for the permission; onPermissionResult calls this again
     * once it is granted, and that call navigates to the location screen.
     */
    private fun verifyWithLocationPressed(view: View) {
        if (!PermissionHelper.hasFineLocation()) PermissionHelper.requestLocation(this)
        else navController.navigate(AddressDirections.create(navArgs.operationType, navArgs.operationTypeName))
    }

    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        // 619 is the location permission request
        if (requestCode == PermissionHelper.LOCATION_CODE && PermissionHelper.hasFineLocation()) {
            // Posted rather than called directly, with rootView passed as the view argument.
            postAction { verifyWithLocationPressed(rootView) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returns when no "ParsedLocation" result is waiting, so an ordinary resume changes
        // nothing.
        val result = peekNavigationResult("ParsedLocation") as ParsedLocationAddressResponse? ?: return
        val spinner = findDtoAt(2) as? CylaRelSection ?: return
        val alias = findDtoAt(4) as? EditTextSection ?: return
        val address = findDtoAt(5) as? EditTextSection ?: return
        // parsedLocation is stored only after every lookup succeeds and a cityId exists; an early
        // return leaves the previous value.
        val cityId = result.cityId ?: return
        parsedLocation = result
        // Marks only the city whose key equals cityId; if none matches, selectItem receives null.
        spinner.items.filterIsInstance<CylaRelItemSection>().forEach { it.isSelected = it.keyAsLong == cityId }
        spinner.selectItem(spinner.items.firstOrNull(DataTransferObjectInterface::isSelected))
        clearSpinnerItems(3)
        // Both flags are set, so the town response preselects parsedLocation.townId and then opens
        // the town spinner.
        requestTownList(cityId, parsedLocation = true, showNextDialog = true)
        // The address text goes to section 4 and the postal code to section 5, the same sections
        // that continuePressed reads as addressText and postalCode.
        alias.text = result.addressText ?: ""
        address.text = result.postalCode ?: ""
    }

    fun continuePressed(view: View) {
        val cityList = findDtoAt(2) as? CylaRelSection ?: return
        val townList = findDtoAt(3) as? CylaRelSection ?: return
        val addressAlias = findDtoAt(4) as? EditTextSection ?: return
        // The postal code is optional: a missing section gives null instead of returning, and its
        // text is never checked.
        val postalCode = findDtoAt(5) as? EditTextSection
        val address = findDtoAt(6) as? EditTextSection ?: return
        // Each check below sets the flag instead of returning, so every empty required field shows
        // its error at once rather than only the first.
        var errorExists = false

        if (address.text.isEmpty()) {
            address.hint = "addressTitleErrorMessage"
            errorExists = true
        }

        if (cityList.selectedItemLongValue == null) {
            cityList.selectedValue = "cityErrorMessage".stripHashes()
            errorExists = true
        }

        if (townList.selectedItemLongValue == null) {
            townList.selectedValue = "townErrorMessage".stripHashes()
            errorExists = true
        }

        if (addressAlias.text.isEmpty()) {
            addressAlias.hint = "addressErrorMessage"
            errorExists = true
        }

        if (errorExists) return

        resetView()
        onScreenOpened()

        // The section-6 text is sent as alias and the section-4 text as addressText. The `?: 0`
        // defaults never apply here because the checks above returned when either id was null.
        ServiceFactory.Crm.CREATE_CUSTOMER_ADDRESS.execute(
            this, CreateCustomerAddressRequest(
                alias = address.text,
                cityId = cityList.selectedItemLongValue ?: 0,
                townId = townList.selectedItemLongValue ?: 0,
                addressText = addressAlias.text,
                postalCode = postalCode?.text,
                cityName = cityList.selectedItemText,
                townName = townList.selectedItemText
            )
        ).call()
    }


    fun requestCityList() {
        showProgressDelayed()
        ServiceFactory.Crm.GET_CITY_LIST.executeSilently(this).call()
    }

    /**
     * parsedLocation and showNextDialog travel inside the request, so onRequestSuccess reads them
     * back from the request it receives instead of from controller state.
     */
    fun requestTownList(cityId: Long, parsedLocation: Boolean = false, showNextDialog: Boolean = false) {
        showProgressDelayed()
        ServiceFactory.Crm.GET_TOWN_LIST.execute(
            this, TownListRequest(
                cityId = cityId,
                parsedLocation = parsedLocation,
                showNextDialog = showNextDialog
            )
        ).call()
    }

    private fun refreshStep() {
        runUpgradeStep(stepType, navArgs.operationType, navArgs.operationTypeName, navArgs.listener)
    }

    override fun <T> onRequestSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Crm.GET_CITY_LIST) {
            // Sorting uses the controller's collator on the city name, so order follows that
            // collator and not raw string comparison.
            val cityList = (response as List<*>).filterIsInstance<CityResponse>().sortedWith(CityNameComparator(collator))
            (findDtoAt(2) as CylaRelSection).items = buildSpinnerItems(
                CylaRelItemSection.createSections(cityList),
                "cityTitle",
                "searchCityPlaceholder"
            )
            // Follows the showProgressDelayed call made when the request was sent.
            onScreenClosed()
        } else if (method == ServiceFactory.Crm.GET_TOWN_LIST) {
            // Returns without touching the spinner if the request is not a TownListRequest.
            val parsed = request as? TownListRequest ?: return
            val townList = (response as List<*>).filterIsInstance<TownResponse>().sortedWith(TownNameComparator(collator))
            val spinner = findDtoAt(3) as CylaRelSection
            spinner.items = buildSpinnerItems(
                CylaRelItemSection.createSections(
                    townList,
                    if (parsed.parsedLocation) parsedLocation?.townId ?: 0 else 0
                ),
                "townTitle",
                "searchTownPlaceholder"
            )
            onScreenClosed()
            // Opening is skipped while the screen is paused. The click is posted to the spinner
            // view, so it runs after the new items are set.
            if (parsed.showNextDialog && !isPausedState) {
                spinner.spinner?.let { it.post { it.onClick(it) } }
            }
        } else if (method == ServiceFactory.Crm.CREATE_CUSTOMER_ADDRESS) {
            // A new address changes which steps are complete, so the full missing-information list
            // is fetched again.
            ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
        } else if (method == ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL) {
            // Clearing before addAll replaces the shared list rather than adding to it;
            // missingInformationSteps then reads the fresh data when refreshStep runs the step
            // again.
            UserSession.instance.missingInformation.clear()
            UserSession.instance.missingInformation.addAll((response as List<*>).filterIsInstance<MissingInformationResponse>())
            onScreenPaused()
            refreshStep()
        }
    }

    /**
     * Handles a failure of any of the four requests the same way: the parent's handling runs
     * first, then onScreenClosed, then the message.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value !is CylaRelItemSection) return
        // The tag is parsed as an integer; only tag 2 (the city spinner) starts a town reload, and
        // any other or unparsable tag is ignored.
        when (spinner.tag?.toString()?.toIntOrNull()) {
            2 -> {
                clearSpinnerItems(3)
                // Clears the town spinner first, so a town from the previous city cannot remain
                // selected while the new list loads.
                requestTownList(value.keyAsLong)
            }
        }
    }

    /**
     * Builds a list with the header first, then the search field if a hint key is given, then the
     * options. For example, 3 towns with a hint give 5 entries, and without a hint give 4.
     */
    fun buildSpinnerItems(items: List<DataTransferObjectInterface>, titleKey: String, queryHintKey: String
    ): ArrayList<DataTransferObjectInterface> {
        val list = ArrayList<DataTransferObjectInterface>()
        list.add(BottomSheetHeaderSection(titleKey))
        if (queryHintKey.isNotEmpty()) {
            list.add(
                SearchViewSection(
                    queryHintKey = queryHintKey,
                    onQueryTextListener = this,
                    marginTop = ShadowHelper.dpToPxByDensity(8)
                )
            )
        }
        list.addAll(items)
        return list
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Goes through every spinner section but filters only the one whose modal is visible,
        // matched through the spinner's column.
        val spinnerList = adapter.items.filterIsInstance<CylaRelSection>()
        spinnerList.forEach { spinner ->
            val modal = getSpinnerModalAt(spinner.column)
            if (modal != null && modal.isVisible) {
                val query = newText ?: ""
                val items = spinner.items.filterIsInstance<CylaRelItemSection>()
                // Both sides go through lowercaseTurkishNormalized, making the match a
                // case-insensitive substring test; a null query becomes "" and matches every item.
                val filteredItems = items.filter { it.text.toLowerNormalized().contains(query.toLowerNormalized()) }
                // Removes only item sections, so the header and search field stay and the filtered
                // items are added after them.
                modal.removeItems { item -> item is CylaRelItemSection }
                modal.addItems(filteredItems)
            }
        }
        // Returns false every time.
        return false
    }

    /**
     * Casts both arguments to CityResponse, so sorting a list that holds any other type throws
     * ClassCastException; the name comparison goes to the given comparator, which accepts null
     * names.
     */
    class CityNameComparator(private val comparator: Comparator<in String?>) : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val cityResponse1 = o1 as CityResponse
            val cityResponse2 = o2 as CityResponse
            return comparator.compare(cityResponse1.name, cityResponse2.name)
        }
    }

    /**
     * Does the same for TownResponse; the variable names below say city but hold towns.
     */
    class TownNameComparator(private val comparator: Comparator<in String?>) : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val cityResponse1 = o1 as TownResponse
            val cityResponse2 = o2 as TownResponse
            return comparator.compare(cityResponse1.name, cityResponse2.name)
        }
    }
}
