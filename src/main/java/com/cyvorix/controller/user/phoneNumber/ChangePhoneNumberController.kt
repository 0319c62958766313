/*
 * Builds a screen where the user picks a country and types a phone number, sends it to the
 * save-phone-number service, and moves on to the validation screen when the response headers ask
 * for an SMS one-time code. onLazyLoad lays out the sections with fixed item indices that later
 * lookups reuse: 1 for the country-and-number row and 3 for the continue button. Typing in the
 * number field runs onPhoneNumberTextChange, which validates the number and toggles the button.
 * Typing in the country search box runs onQueryTextChange, which filters the country list. Service
 * outcomes come back through handleSuccess or handleRequestError.
 */
package com.cyvorix.controller.user.phoneNumber

import android.view.View
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.contacts.isSmsOtpRequired
import app.dateutil.digitsOnly
import app.dateutil.getLastOtpExpirySeconds
import app.dateutil.toInternationalPhoneNumber
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.dateutil.validatePhoneNumber
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.register.PhoneNumberRequest
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.SectionCountryItem
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Changes the phone number being used within the system
 */
class ChangePhoneNumberController : BaseDynamicController(), CyvorixServiceDelegate {
    /**
     * Written by onPhoneNumberTextChange after each edit and again by continuePressed just before
     * sending; only the value continuePressed computes decides whether the request goes out.
     */
    private var phoneNumberValid: Boolean = false
    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("changePhoneNumberPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        val phoneIcon = ResourceHelper.getString(R.string.font_icon_phone)
        val imageSizeInPx = ShadowHelper.dpToPxByDensity(16)
        val whiteIconColor = ResourceHelper.getColor(R.color.colorFupsWhiteIconText)
        val whiteIconStroke = ResourceHelper.getColor(R.color.colorFupsWhiteIconStroke)
        val primaryIconColor = ResourceHelper.getColor(R.color.colorPrimaryIconBackground)
        appendItemQuietly(
            CircleImageViewSection(
                iconText = phoneIcon,
                strokeWidth = 3,
                iconTextSize = imageSizeInPx.toFloat(),
                strokeColor = whiteIconStroke,
                iconTextColor = whiteIconColor,
                backgroundColor = primaryIconColor,
                widthInDp = 100,
                heightInDp = 100,
                itemIndex = 24
            )
        )
        addEmptySection(20, true)
        addInfoMessage("changePhoneNumberPageInfo")
        addEmptySection(36, true)
        val items = buildSections()
        // Picks the preselected country so the number field starts with its dialing code; first
        // throws NoSuchElementException if no country item is marked selected.
        val itemSection = items.filterIsInstance<SectionCountryItem>().first { it.isSelected }
        val countrySpinnerSection = CylaRelSection(
            titleKey = "CountryCodePlaceHolder",
            items = items
        )
        val phoneNumberText =
            PhoneNumberTextSection(
                titleKey = "GSMNumber",
                countryCode = itemSection.countryCode,
                onTextChange = ::onPhoneNumberTextChange,
                itemIndex = 2
            )
        val countryAndPhoneNumberSection =
            CountryAndPhoneNumberSection(countrySpinnerSection, phoneNumberText, itemIndex = 1)
        appendItemQuietly(countryAndPhoneNumberSection)
        addEmptySection(20, true)
        // The button starts disabled, and setContinueEnabled turns it on once the typed number
        // passes validation.
        appendItemQuietly(ContinueButton(::continuePressed, false, itemIndex = 3))
        // Focuses the country-and-number row, the section appended with itemIndex 1.
        scheduleFocusItem(1)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Other service calls that reach this delegate are ignored here.
        if (method == ServiceFactory.Security.SAVE_PHONE_NUMBER) {
            request as? PhoneNumberRequest ?: return
            // When no OTP is required, this method does nothing further.
            if (isSmsOtpRequired(headers)) {
                hideLoading()
                // The OTP expiry seconds from the headers travel as the request code, and this
                // change screen's id is given as the destination.
                navigateToPhoneNumberValidationController(
                    PageAction.CHANGE_PHONE_NUMBER_TO_PHONE_VALIDATION,
                    requestCode = headers.getLastOtpExpirySeconds(),
                    countryCode = request.toString().toInternationalPhoneNumber(),
                    destinationId = R.id.changePhoneNumberController
                )
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Loading is hidden after the base handling and before the message, so the message appears
        // without the loading indicator.
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Reacts only while a country picker modal exists and is visible; otherwise the query is
        // ignored.
        fupsAdapter.getItems().filterIsInstance<CountryAndPhoneNumberSection>().forEach {
            val spinnerModal = it.getCountrySpinnerModal() ?: return@forEach
            if (!spinnerModal.isVisible) return@forEach
            // A null query becomes empty, and since every string contains the empty string,
            // clearing the search brings back the full list.
            val text = newText.orEmpty()
            val itemSection = it.countrySpinnerSection.items.filterIsInstance<CylaRelItemSection>()
            // Matches either the country name or the digits of its dialing code
            val orderedSuggestionList =
                itemSection.filterTo(arrayListOf()) { item ->
                    item.text.toLowerNormalized().contains(text.toLowerNormalized()) ||
                            item.getKeyString().digitsOnly().contains(text.toLowerNormalized())
                }
            // Replaces only the CylaRelItemSection rows with the matches, which keep their
            // original order; for example, the query 44 keeps any entry whose key digits contain
            // 44.
            spinnerModal.removeItemsIf { item -> item is CylaRelItemSection }
            spinnerModal.addItems(orderedSuggestionList)
        }
        // Returning false leaves the search view's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting does nothing extra, because filtering already happens on every keystroke.
        return false
    }

    fun continuePressed(view: View) {
        // Returns silently if the item at 1 is not the country-and-number row.
        val section = findDtoAt(1) as? CountryAndPhoneNumberSection ?: return
        // The flag comes from the section's PhoneNumberFormatError key check, not from the last
        // text-change validation.
        phoneNumberValid = section.hasErrorForKey("PhoneNumberFormatError")
        if (phoneNumberValid) {
            // The back stack is cleared before the request is sent, whatever its outcome.
            clearBackStack()
            // The request carries the combined country code and number text taken from the
            // section.
            val phoneNumberRequest = PhoneNumberRequest(section.getCountryAndPhoneText())
            ServiceFactory.Security.SAVE_PHONE_NUMBER.execute(this, phoneNumberRequest).call()
        }
    }

    fun onPhoneNumberTextChange(view: View) {
        // The cast throws ClassCastException if this callback fires for a view that is not a
        // TextInputPhoneNumber.
        phoneNumberValid = (view as TextInputPhoneNumber).validatePhoneNumber()
        setContinueEnabled(phoneNumberValid)
    }

    private fun setContinueEnabled(activated: Boolean) {
        // Does nothing if the item at 3 is not a ButtonSection.
        findDtoAt(3).apply {
            if (this is ButtonSection) enabled = activated
        }
    }

    /**
     * Returns the country picker's rows: a header, then a search box that reports typing to this
     * controller's onQueryTextChange, then every country item; onLazyLoad reads the selected
     * country from this list.
     */
    private fun buildSections(): ArrayList<DataTransferObjectInterface> {
        val sections = arrayListOf<DataTransferObjectInterface>()
        sections.add(BottomSheetHeaderSection("CountryCode"))
        sections.add(
            SearchViewSection(
                queryHintKey = "CountryName",
                onQueryTextListener = this,
                marginTop = ShadowHelper.dpToPxByDensity(8)
            )
        )
        sections.addAll(SectionCountryItem.buildCountryItems())
        return sections
    }
}
