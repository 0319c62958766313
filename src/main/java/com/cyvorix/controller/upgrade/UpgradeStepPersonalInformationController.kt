/*
 * Collects a person's identity type and serial number, nationality, birth country and city,
 * occupation and parents' names, and submits them as one step of a multi-step upgrade flow. On
 * lazy load it lays out eight numbered form sections, then starts a chain of silent requests in
 * handleSuccess: person detail, then countries, cities, nationalities, occupations and identity
 * types, with each response filling one spinner and starting the next request. When the last list
 * arrives, populateFields preselects the stored values and falls back to the local country where
 * none are stored. Continue validates the form, sends the update, reloads the session's
 * missing-information list and moves on through runUpgradeStep.
 */
package com.cyvorix.controller.upgrade

import android.view.View
import androidx.navigation.fragment.navArgs
import app.dateutil.refresh
import app.dateutil.lowercaseTurkishNormalized
import app.contacts.ShadowHelper as DisplayUtils
import app.upgrade.navigation.UpgradeStepDirections
import app.upgrade.navigation.UpgradeStepPersonalInformationControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceFactory.Crm.GET_CITY_LIST
import com.cyvorix.fups.core.ServiceFactory.Crm.GET_COUNTRY_LIST
import com.cyvorix.fups.core.ServiceFactory.Crm.GET_IDENTITY_TYPE_LIST
import com.cyvorix.fups.core.ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL
import com.cyvorix.fups.core.ServiceFactory.Crm.GET_NATIONALITY_LIST
import com.cyvorix.fups.core.ServiceFactory.Crm.GET_OCCUPATION_LIST
import com.cyvorix.fups.core.ServiceFactory.Crm.GET_PERSON_DETAIL_INFORMATION
import com.cyvorix.fups.core.ServiceFactory.Crm.UPDATE_PERSONAL_INFORMATION
import com.cyvorix.fups.core.enums.IdentityType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.model.dto.address.CityResponse
import com.cyvorix.fups.core.model.dto.address.CountryResponse
import com.cyvorix.fups.core.model.dto.address.NationalityResponse
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.IdentityTypeResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.crm.PersonDetailResponse
import com.cyvorix.fups.core.model.dto.crm.PersonalInformationRequest
import com.cyvorix.fups.core.model.dto.parameter.OccupationResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.controller.webView.onScreenPaused
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import com.cyvorix.handler.base.resetView
import com.cyvorix.widget.CylaRel

class UpgradeStepPersonalInformationController : BaseDynamicController(), CyvorixServiceDelegate {
    val args by navArgs<UpgradeStepPersonalInformationControllerArgs>()
    /**
     * Set only when the identity-type list arrives, which is the last link of the load chain.
     * populateFields and the identity-type branch of onValueSelected read it, so it must not be
     * read before then.
     */
    lateinit var mIdentityTypeList: List<IdentityTypeResponse>
    /**
     * Set from the first response of the load chain. populateFields reads it after every list has
     * loaded.
     */
    lateinit var mPersonDetailInfo: PersonDetailResponse
    /**
     * Id of the birth country whose alpha2 matches the local country. It stays 0 until the country
     * list arrives. It is the default birth country, and it decides whether the city spinner is
     * shown.
     */
    private var countryId: Long = 0L
    /**
     * Id of the nationality that matches the local country, or 0 when there is no match. It is
     * used as the default nationality in populateFields.
     */
    private var nationalityId: Long = 0L

    /**
     * Builds the whole form before any data arrives, so the spinners exist when the request chain
     * fills their items. The numbers given as itemIndex (1 to 8) are the same numbers passed to
     * findDtoAt throughout the class.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // When the upgrade has exactly one step, a fixed title and a description replace the step
        // header. Otherwise the title comes from the operation type's header key.
        setToolbar(if(isSingleStep()) "identificationApprovementTitle"  else args.operationType.headerKey, ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        if(isSingleStep()){
            addDescription("identificationApprovementDesc")
        }else{
            // The header shows this step's index against the number of steps that are not internal
            // assessments, for example step 2 of 3.
            addVisibleItems(
                listOf(
                    EmptySection(8),
                    UpgradeCurrentStepSection(
                        personalInfoStep.stepIndex,
                        countEnabledSteps(),
                        personalInfoStep.stepType.titleKey,
                        personalInfoStep.stepType.stepTitleKey,
                    ),
                    EmptySection(8),
                    LineSection(
                        addPadding = false,
                    ),
                )
            )
        }

        appendItem(
            CylaRelSection(
                "IdentityTypeFieldPlaceHolder",
                selectedValueChangeListener = this,
                itemIndex = 1,
            )
        )

        appendItem(
            EditTextSection(
                titleKey = "IdentityCardNumberFieldPlaceHolder",
                inputType = 4097,
                infoEndIconVisible = true,
                onEndIconClick = ::onIdentitySerialEndIconClick,
                itemIndex = 2,
            )
        )

        // Hidden at first. populateFields and identity-type selection show it only when the chosen
        // identity type allows a nationality to be chosen.
        appendItem(
            CylaRelSection(
                "NationalityFieldPlaceHolder",
                visible = false,
                selectedValueChangeListener = this,
                itemIndex = 3,
            )
        )

        appendItem(
            CylaRelSection(
                "BirthPlaceCountryFieldPlaceHolder",
                selectedValueChangeListener = this,
                itemIndex = 4,
            )
        )

        appendItem(
            CylaRelSection(
                "BirthPlaceCityFieldPlaceHolder",
                selectedValueChangeListener = this,
                itemIndex = 5,
            )
        )

        appendItem(
            CylaRelSection(
                "OccupationFieldPlaceHolder",
                selectedValueChangeListener = this,
                itemIndex = 6,
            )
        )

        appendItem(
            EditTextSection(
                titleKey = "MotherNameFieldPlaceHolder",
                inputType = 4097,
                itemIndex = 7,
            )
        )

        appendItem(
            EditTextSection(
                titleKey = "FatherNameFieldPlaceHolder",
                inputType = 4097,
                itemIndex = 8,
            )
        )

        addFooterSection(
            ButtonSecondary(
                "Continue",
                ::continueButtonPressed,
            )
        )

        // Starts the request chain. The form stays empty until the identity-type list has arrived
        // and populateFields has run.
        loadPersonDetail()
    }

    /**
     * Any failed request in the chain or in the update ends the screen's loading state and shows
     * the server's exception message. It does this after the delegate's default handling.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Drives both request chains, matching by reference identity on the request constant. The load
     * chain runs person detail, countries, cities, nationalities, occupations, then identity
     * types. The save chain runs the update, then the missing-information list. Each branch starts
     * the next request, so moving a branch breaks every later step.
     */
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when {
            method === GET_PERSON_DETAIL_INFORMATION -> {
                mPersonDetailInfo = response as PersonDetailResponse
                GET_COUNTRY_LIST.executeSilently(this).call()
            }

            method === GET_COUNTRY_LIST -> {
                // All the lists here are sorted by name with the controller's collator, so the
                // order follows that collator's locale rules rather than plain character codes.
                val countries = (response as List<*>).filterIsInstance<CountryResponse>()
                    .sortedWith(compareBy(collator) { it.name })
                // first requires a country whose alpha2 equals the local country's alpha2. With no
                // such country it throws, and the chain stops.
                countryId = countries.first { it.alpha2 == CommonUtils.localCountry.alpha2 }.id

                val countrySpinner = findDtoAt(4) as CylaRelSection
                countrySpinner.items =
                    buildSpinnerItems(CylaRelItemSection.createSections(countries), "countryTitle", "searchCountryPlaceholder")
                GET_CITY_LIST.executeSilently(this).call()
            }

            method === GET_CITY_LIST -> {
                val cities = (response as List<*>).filterIsInstance<CityResponse>()
                    .sortedWith(compareBy(collator) { it.name })

                val citySpinner = findDtoAt(5) as CylaRelSection
                citySpinner.items =
                    buildSpinnerItems(CylaRelItemSection.createSections(cities), "cityTitle", "searchCityPlaceholder")
                GET_NATIONALITY_LIST.executeSilently(this).call()
            }

            method === GET_NATIONALITY_LIST -> {
                val nationalities = (response as List<*>).filterIsInstance<NationalityResponse>()
                    .sortedWith(compareBy(collator) { it.name })

                // Unlike the country list, a missing local match is allowed here and leaves
                // nationalityId at 0, so populateFields preselects nothing unless the person
                // detail holds a nationality.
                nationalityId = nationalities.firstOrNull {
                    it.alpha2 == CommonUtils.localCountry.alpha2
                }?.id ?: 0L

                val nationalitySpinner = findDtoAt(3) as CylaRelSection
                nationalitySpinner.items =
                    buildSpinnerItems(CylaRelItemSection.createSections(nationalities), "countryTitle", "searchCountryPlaceholder")
                GET_OCCUPATION_LIST.executeSilently(this).call()
            }

            method === GET_OCCUPATION_LIST -> {
                // Each name gets a "1" prefix when isOccupationTypeM is true and a "2" prefix
                // otherwise. This puts every M-type occupation before the rest, with names sorted
                // inside each group. For example, "1Teacher" sorts before "2Accountant".
                val occupations = (response as List<*>).filterIsInstance<OccupationResponse>()
                    .sortedWith { o1, o2 ->
                        collator.compare(
                            "${if (o1.isOccupationTypeM) "1" else "2"}${o1.name}",
                            "${if (o2.isOccupationTypeM) "1" else "2"}${o2.name}",
                        )
                    }


                val occupationSpinner = findDtoAt(6) as CylaRelSection
                occupationSpinner.items =
                    buildSpinnerItems(CylaRelItemSection.createSections(occupations), "occupationTitle", "searchOccupationPlaceholder")

                // Identity types come last because populateFields needs mIdentityTypeList and
                // every other spinner already filled.
                GET_IDENTITY_TYPE_LIST.executeSilently(this).call()
            }

            method === GET_IDENTITY_TYPE_LIST -> {
                mIdentityTypeList = (response as List<*>).filterIsInstance<IdentityTypeResponse>()
                val spinnerItems = mIdentityTypeList.map {
                    CylaRelItemSection.createSection(
                        it.identityTypeValue,
                        it.identityTypeDisplayName
                    )
                }
                val identitySpinner =
                    findDtoAt(1) as CylaRelSection
                // No query hint is passed, so this spinner's sheet has a header but no search box.
                identitySpinner.items = buildSpinnerItems(spinnerItems, "identityTypeTitle")
                populateFields()

                // Loading ends here, once the form is populated.
                onScreenClosed()
            }

            method === ServiceFactory.Crm.UPDATE_PERSONAL_INFORMATION -> {
                GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
            }

            method === GET_MISSING_INFORMATION_ALL -> {
                // Replaces the session's shared missing-information list in place. getSteps reads
                // that list, so the step data below reflects the update.
                AppSession.instance.missingInformation.apply{
                    clear()
                    addAll((response as List<*>).filterIsInstance<MissingInformationResponse>())
                }
                onScreenPaused()
                updateStepHeader()
            }
        }
    }

    /**
     * Filters whichever spinner's bottom sheet is currently visible. Matching is a substring test
     * on Turkish-normalized lowercase text. All item rows are removed and the matches are appended
     * again, so the header and search rows stay at the top. An empty or null query matches every
     * item and restores the full list. Returning false leaves the event open to other handling.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val spinners = fupsAdapter.items.filterIsInstance<CylaRelSection>()

        spinners.forEach { spinner ->
            val bottomSheet = getSpinnerModalAt(spinner.column)
            if (bottomSheet?.isVisible == true) {
                val query = newText.orEmpty()

                val filtered = spinner.items
                    .filterIsInstance<CylaRelItemSection>()
                    .filter { it.text.lowercaseTurkishNormalized().contains(query.lowercaseTurkishNormalized()) }

                bottomSheet.removeItemsIf {
                    it is CylaRelItemSection
                }

                bottomSheet.appendElements(filtered)
            }
        }

        return false
    }


    /**
     * Checks every field before sending anything. Each failing field shows an error key in its
     * value or hint, and the view scrolls to the first failure in checking order: country, city,
     * occupation, mother, father, identity type, serial, nationality. This is not the on-screen
     * order, so a missing occupation takes focus ahead of a missing identity type.
     */
    fun continueButtonPressed(view: View) {
        val countrySpinnerSection = findDtoAt(4) as CylaRelSection
        val citySpinnerSection = findDtoAt(5) as CylaRelSection
        val occupationSpinnerSection = findDtoAt(6) as CylaRelSection
        val motherNameSection = findDtoAt(7) as EditTextSection
        val fatherNameSection = findDtoAt(8) as EditTextSection
        val identitySpinnerSection = findDtoAt(1) as CylaRelSection
        val identitySerialNo = findDtoAt(2) as EditTextSection
        val nationalitySpinnerSection = findDtoAt(3) as CylaRelSection
        var focusIndex: Int? = null
        val birthPlaceCountryId = countrySpinnerSection.selectedItemLongValue
         if (birthPlaceCountryId == null) {
            countrySpinnerSection.selectedValue = "BirthPlaceCountryFieldError"
            focusIndex = 4
        }

        val birthPlaceCityId = citySpinnerSection.selectedItemLongValue
        // The city is required only while its spinner is visible, that is, while the local country
        // is the birth country.
        if (citySpinnerSection.isVisible && birthPlaceCityId == null) {
            citySpinnerSection.selectedValue = "BirthPlaceCityFieldError"
            if (focusIndex == null) focusIndex = 5
        }

        val occupationId = occupationSpinnerSection.selectedItemLongValue
        if (occupationId == null) {
            occupationSpinnerSection.selectedValue = "OccupationFieldError"
            if (focusIndex == null) focusIndex = 6
        }

        if (motherNameSection.text.isEmpty()) {
            motherNameSection.hint = "MotherNameFieldError"
            if (focusIndex == null) focusIndex = 7
        }

        if (fatherNameSection.text.isEmpty()) {
            fatherNameSection.hint = "FatherNameFieldError"
            if (focusIndex == null) focusIndex = 8
        }

        val identityTypeValue = identitySpinnerSection.selectedItemValue
        if (identityTypeValue.isNullOrEmpty()) {
            identitySpinnerSection.selectedValue = "IdentityTypeFieldError"
            if (focusIndex == null) focusIndex = 1
        }

        if (identitySerialNo.text.isEmpty()) {
            identitySerialNo.hint = "IdentityCardNumberFieldError"
            if (focusIndex == null) focusIndex = 2
        }

        // This local value is separate from the nationalityId field. It is required only while the
        // nationality spinner is visible. Otherwise it stays null and is sent as null.
        val nationalityId = nationalitySpinnerSection.selectedItemLongValue
        if (nationalitySpinnerSection.isVisible && nationalityId == null) {
            nationalitySpinnerSection.selectedValue = "NationalityFieldError"
            if (focusIndex == null) focusIndex = 3
        }


        if (focusIndex != null) {
            scrollToItem(focusIndex!!, true)
            return
        }

        resetView()
        onScreenOpened()
        // The ?: 0L fallbacks only satisfy the types, because validation has already returned when
        // these values were null. The city and nationality may be sent as null when their spinners
        // are hidden. Text values are trimmed, but the empty check above ran on the untrimmed
        // text.
        val personalInformationRequest = PersonalInformationRequest(
            identityTypeValue.orEmpty(),
            identitySerialNo.text.trim(),
            birthPlaceCountryId ?: 0L,
            birthPlaceCityId,
            motherNameSection.text.trim(),
            fatherNameSection.text.trim(),
            nationalityId,
            occupationId ?: 0L
        )

        // Unlike the load chain, this request is run with execute, not executeSilently. Its
        // success starts the missing-information reload in handleSuccess.
        UPDATE_PERSONAL_INFORMATION.execute(this, personalInformationRequest).call()
    }

    /**
     * Must run only after every list and the person detail have loaded. It marks the matching item
     * in each spinner as selected, then passes it to selectItem. When nothing matches, selectItem
     * gets null. The visibility of the city and nationality spinners is derived from the resulting
     * selections.
     */
    fun populateFields() {
        val motherNameSection = findDtoAt(7) as EditTextSection
        val fatherNameSection = findDtoAt(8) as EditTextSection
        val identitySerialNo = findDtoAt(2) as EditTextSection
        val identitySpinnerSection = findDtoAt(1) as CylaRelSection
        val countrySpinnerSection = findDtoAt(4) as CylaRelSection
        val citySpinnerSection = findDtoAt(5) as CylaRelSection
        val occupationSpinnerSection = findDtoAt(6) as CylaRelSection
        val nationalitySpinnerSection = findDtoAt(3) as CylaRelSection

        motherNameSection.text = mPersonDetailInfo.motherName.orEmpty()
        fatherNameSection.text = mPersonDetailInfo.fatherName.orEmpty()
        identitySerialNo.text = mPersonDetailInfo.identitySerialNo.orEmpty()

        identitySpinnerSection.items
            .filterIsInstance<CylaRelItemSection>()
            .firstOrNull { it.keyString == mPersonDetailInfo.identityType }?.isSelected = true
        // Without a stored identity type, preselect the new identity card
        if (identitySpinnerSection.items.firstOrNull { it.isSelected } == null) {
            // first throws if the identity-type list has no entry with this value.
            identitySpinnerSection.items
                .filterIsInstance<CylaRelItemSection>()
                .first { it.keyString == IdentityType.NEW_TURKISH_IDENTITY_CARD.value }.isSelected = true
        }
        identitySpinnerSection.selectItem(identitySpinnerSection.items.firstOrNull { it.isSelected })

        val selectedIdentityValue = identitySpinnerSection.items
            .filterIsInstance<CylaRelItemSection>()
            .firstOrNull { it.isSelected }?.keyString
        // The chosen identity type sets the serial field's title and decides whether the
        // nationality spinner is shown. An unknown value leaves the title empty and hides
        // nationality.
        val identityType = mIdentityTypeList.firstOrNull { it.identityTypeValue == selectedIdentityValue }
        identitySerialNo.title = identityType?.identityTypePlaceHolder ?: ""

        // Birth place country falls back to the local country
        countrySpinnerSection.items
            .filterIsInstance<CylaRelItemSection>()
            .firstOrNull { it.keyAsLong == (mPersonDetailInfo.birthPlaceCountryId ?: countryId) }?.isSelected = true
        countrySpinnerSection.selectItem(countrySpinnerSection.items.firstOrNull { it.isSelected })

        citySpinnerSection.items
            .filterIsInstance<CylaRelItemSection>()
            .firstOrNull { it.keyAsLong == mPersonDetailInfo.birthPlaceCityId }?.isSelected = true
        citySpinnerSection.selectItem(citySpinnerSection.items.firstOrNull { it.isSelected })
        // A stored city stays selected even when the spinner is hidden. The city is shown only
        // when the selected birth country is the local one, which matches the rule in
        // onValueSelected.
        citySpinnerSection.isVisible = countrySpinnerSection.selectedItemLongValue == countryId

        occupationSpinnerSection.items
            .filterIsInstance<CylaRelItemSection>()
            .firstOrNull { it.keyAsLong == mPersonDetailInfo.occupationId }?.isSelected = true
        occupationSpinnerSection.selectItem(occupationSpinnerSection.items.firstOrNull { it.isSelected })

        // Nationality falls back to the local country's nationality
        nationalitySpinnerSection.items
            .filterIsInstance<CylaRelItemSection>()
            .firstOrNull { it.keyAsLong == (mPersonDetailInfo.nationalityId ?: nationalityId) }?.isSelected = true
        nationalitySpinnerSection.selectItem(nationalitySpinnerSection.items.firstOrNull { it.isSelected })
        nationalitySpinnerSection.isVisible = identityType?.nationalitySelectable == true

        // The section models were changed directly, so the list is refreshed once at the end
        // instead of after each field.
        recyclerView.refresh()
    }

    /**
     * Opens the extra-information screen for the identity serial, from the info icon at the end of
     * the serial field.
     */
    private fun onIdentitySerialEndIconClick(view: View) {
        navController.navigate(
            UpgradeStepDirections.create(
                UpgradeStepExtraInfoType.IDENTITY_SERIAL
            )
        )
    }

    /**
     * Every spinner's items start with a bottom-sheet header. They add a search box, wired to
     * onQueryTextChange, only when a query hint key is given, and then the real items. Readers
     * therefore use filterIsInstance to skip the leading rows.
     */
    fun buildSpinnerItems(
        items: List<DataTransferObjectInterface>,
        titleKey: String,
        queryHintKey: String = ""
    ): ArrayList<DataTransferObjectInterface> {
        val sections = ArrayList<DataTransferObjectInterface>()
        sections.add(
            BottomSheetHeaderSection(
                titleKey = titleKey
            )
        )

        if (queryHintKey.isNotEmpty()) {
            sections.add(
                SearchViewSection(
                    queryHintKey = queryHintKey,
                    onQueryTextListener = this,
                    marginTop = DisplayUtils.dpToPx(8)
                )
            )
        }

        sections.addAll(items)
        return sections
    }


    /**
     * Only two tags are handled: 4 and 1, the same numbers given as itemIndex to the birth-country
     * and identity-type sections. Other selections, such as city or occupation, need no follow-up.
     * The selection of the dependent spinner is cleared so that it can't keep a value that no
     * longer fits.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value !is CylaRelItemSection) return

        when (spinner.tag?.toString()?.toIntOrNull()) {

            4 -> {

                (findDtoAt(5) as CylaRelSection).apply {
                    // Choosing a non-local birth country hides the city spinner. Validation then
                    // skips it, and no city is sent.
                    isVisible = value.keyAsLong == countryId
                    items.forEach {
                        it.isSelected = false
                    }
                    selectItem(null)
                    removeDto(this)
                }
            }
            1 -> {
                // first throws if the selected key is not in mIdentityTypeList.
                val identityType = mIdentityTypeList.first {
                    it.identityTypeValue == value.keyString
                }

                (findDtoAt(2) as EditTextSection).apply {
                    title = identityType.identityTypePlaceHolder
                }

                (findDtoAt(3) as CylaRelSection).apply {
                    // The nationality spinner follows the identity type. When it is hidden,
                    // validation skips it and no nationality is sent.
                    isVisible = identityType.nationalitySelectable
                    items.forEach {
                        it.isSelected = false
                    }
                    selectItem(null)
                    removeDto(this)
                }

            }
        }
    }

    /**
     * Entry point of the load chain. Every later list request is started from handleSuccess.
     */
    fun loadPersonDetail() {
        resetView()
        GET_PERSON_DETAIL_INFORMATION.executeSilently(this).call()
    }

    /**
     * Hands control to the shared upgrade-step runner with this step's type and the navigation
     * arguments. It runs only after the session's missing-information list has been refreshed.
     */
    private fun updateStepHeader(){
        runUpgradeStep(
            getStepType(),
            args.operationType,
            args.operationTypeName,
            args.listener
        )
    }

    /**
     * first throws if the session holds no entry for this operation. The header code in onLazyLoad
     * calls this, so the session list must already be loaded when the screen opens.
     */
    fun getSteps() = AppSession.instance.missingInformation.first {
        it.uiOperationType == getStepKey()
    }.uiStepList
    fun getStepKey(): String{
        // A non-null operation type name takes precedence over the operation type's own value.
        return args.operationTypeName ?: args.operationType.value
    }

    fun getStepType() = UpgradeOperationStepType.PERSONAL_INFORMATION

    fun isSingleStep() = getSteps().size == 1


    /**
     * Read only when there is more than one step, to build the step header. first throws if the
     * steps contain no personal-information step.
     */
    val personalInfoStep: MissingInformationStepResponse
        get() : MissingInformationStepResponse = getSteps().first {
            val stepType = it.stepType
            stepType  == getStepType()
        }

    /**
     * Steps marked as internal assessment are left out of the total shown in the header.
     */
    fun countEnabledSteps(): Int = getSteps().count { it.isNotInternalAssessment }
}
