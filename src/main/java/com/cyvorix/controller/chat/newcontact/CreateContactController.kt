/*
 * Builds a modal form for adding a contact, with name and surname inputs, a country code picker, a
 * phone number input and a save button, prefilled from any values passed in. The controller is
 * also the search listener for the country picker: each query rebuilds the picker's country rows
 * from the spinner's full item list. Validation and saving are done by the lazily created
 * CreateContactHandler. Every dismiss reports success to the caller's listener, and a granted
 * write-contacts permission resumes submitting the contact.
 */
package com.cyvorix.controller.chat.newcontact

import android.content.DialogInterface
import android.text.InputType
import androidx.appcompat.widget.SearchView
import app.callbacks.ActionCallbacks
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.SectionCountryItem
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import app.dateutil.digitsOnly
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class CreateContactController(
    val listener: ActionCallbacks,
    private val contactName: String? = null,
    private val contactSurname: String? = null,
    private val phoneNumber: String? = null,
) : BaseDynamicSwipeModalController(),
    SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Only a CountryAndPhoneNumberSection whose country modal is visible is filtered. Matches are
     * always taken from the spinner's full item list, so narrowing a query and then widening it
     * brings entries back. A row matches when its normalized lowercase text contains the query, or
     * when its key reduced to digits does; for example, "49" matches a row whose key digits
     * contain 49. A null query becomes "", which matches every row.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.getItems().filterIsInstance<CountryAndPhoneNumberSection>()
            .forEach {
                val modal = it.getCountrySpinnerModal()
                if (modal != null && modal.isVisible) {
                    val text = newText ?: ""
                    val countries = it.countrySpinnerSection.items
                        .filterIsInstance<CylaRelItemSection>()
                        .filter { item ->
                            item.text.toLowerNormalized()
                                .contains(text.toLowerNormalized())
                                    ||
                                    item.getKeyString().digitsOnly()
                                        .contains(text.toLowerNormalized())
                        }
                    // Only country rows are swapped out, so other rows in the modal, such as the
                    // header and the search field, stay where they are.
                    modal.removeItemsIf { item ->
                        item is CylaRelItemSection
                    }
                    modal.addItems(countries)
                }
            }
        return false
    }

    val mHandler: CreateContactHandler by lazy {
        CreateContactHandler(controller = this)
    }

    override fun getHandler(): CreateContactHandler = mHandler

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's listener is notified on every dismiss, whether or not a contact was saved.
        listener.onSuccess()
        super.onDismiss(dialog)
    }

    /**
     * Each call builds new instances of the header, the search row bound to this controller, and
     * the country items.
     */
    private fun createSections(): ArrayList<DataTransferObjectInterface> {
        val countries = arrayListOf<DataTransferObjectInterface>()
        countries.add(
            BottomSheetHeaderSection(
                titleKey = "CountryCode"
            )
        )
        countries.add(
            SearchViewSection(
                queryHintKey = "CountryName",
                onQueryTextListener = this,
                marginTop = ShadowHelper.dpToPxByDensity(8)
            )
        )
        countries.addAll(SectionCountryItem.buildCountryItems())
        return countries
    }

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.9f)
        addHeaderSection("newPersonTitle")
        appendElement(element = EmptySection(heightInDp = 10))
        appendElement(
            element = CircleImageViewSection(
                iconText = ResourceHelper.getString(R.string.font_icon_person),
                strokeWidth = 3,
                iconTextSize = ResourceHelper.getDimension(R.dimen.textSizeDpi28),
            )
        )
        appendElement(element = EmptySection(heightInDp = 10))
        // itemIndex 1 is the index that focusItemDelayed targets below when no name was passed in.
        appendElement(
            element = EditTextSection(
                value = contactName ?: "",
                titleKey = "name",
                onFocusChange = { _, hasFocus ->
                    if (!hasFocus) {
                        // Leaving the field validates quietly, with no message.
                        mHandler.validateInput(showMessage = false)
                    }
                },
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                itemIndex = 1,
            )
        )
        if (contactName.isNullOrEmpty()) {
            focusItemDelayed(1)
        }
        appendElement(
            element = EditTextSection(
                value = contactSurname ?: "",
                titleKey = "Surname",
                onFocusChange = { _, hasFocus ->
                    if (!hasFocus) {
                        mHandler.validateInput(showMessage = false)
                    }
                },
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                itemIndex = 2,
            )
        )
        // first() throws if no country item is selected. Because createSections is called twice,
        // the spinner gets separate instances from the one used here to read the default country
        // code.
        val countries = createSections().filterIsInstance<SectionCountryItem>()
            .first { it.isSelected }
        val sectionCountryCodesSpinner = CylaRelSection(
            titleKey = "CountryCodePlaceHolder",
            items = createSections()
        )
        // Each text change revalidates quietly.
        val sectionPhoneNumber = PhoneNumberTextSection(
            phoneNumber = phoneNumber ?: "",
            titleKey = "phoneNumber",
            countryCode = countries.countryCode,
            onTextChange = {
                mHandler.validateInput(showMessage = false)
            }
        )
        addElement(
            element = CountryAndPhoneNumberSection(
                countrySpinnerSection = sectionCountryCodesSpinner,
                phoneNumberTextSection = sectionPhoneNumber,
                itemIndex = 3
            )
        )
        appendElement(element = EmptySection(heightInDp = 16))
        // Saving goes to the handler's onSaveClicked.
        appendElement(
            element = ButtonPositive(
                titleKey = "save",
                onButtonClick = mHandler::onSaveClicked,
                marginTop = 4,
                itemIndex = 4
            )
        )
    }

    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        // Results for other request codes are ignored once the base class has handled them.
        if (requestCode != PermissionHelper.WRITE_CONTACTS_CODE) {
            return
        }
        if (PermissionHelper.hasWriteContacts()) {
            // The submit is posted to the view's message queue, so it runs after the current
            // callback; it is skipped if the view is gone.
            view?.post { mHandler.submitContact() }
        }
    }
}
