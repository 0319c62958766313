/*
 * Builds the login screen as a list of sections appended in order to the base dynamic controller,
 * and filters the country picker as the user types in its search box. Each input carries an
 * itemIndex (2 for the country and phone pair, 3 phone, 4 PIN, 5 footer grid, 6 login button). The
 * same numbers are used for focus scheduling and as the field id passed to
 * LoginHandler.onFieldChanged, so they must stay in step. The country list is built once in
 * onLazyLoad, and onQueryTextChange later reads those same unfiltered items from the spinner
 * section, only swapping the rows shown in its modal.
 */
package com.cyvorix.controller.user.login

import androidx.databinding.ObservableArrayList
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.SectionCountryItem
import com.cyvorix.fups.core.viewmodel.text.TextLinkSection
import com.cyvorix.handler.user.LoginHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import app.contacts.ShadowHelper
import app.dateutil.digitsOnly
import app.dateutil.lowercaseTurkishNormalized

class LoginController : BaseDynamicController() {



    /**
     * Lazy, so the handler is created on first use; the bound method references below
     * (openNextPage, onSubmitClicked) evaluate mHandler when they are built, which triggers that
     * creation during onLazyLoad.
     */
    override val mHandler : LoginHandler by lazy {
        LoginHandler(this)
    }

    /**
     * Order matters: header, then search view, then country rows. Query filtering only swaps
     * CylaRelItemSection rows, so the header and search view stay in place.
     */
    private fun buildCountrySections(): ArrayList<DataTransferObjectInterface> {
        val countryList = ArrayList<DataTransferObjectInterface>()
        countryList.add(
            BottomSheetHeaderSection(
                titleKey = "CountryCode"
            )
        )

        // The controller itself is the query listener, so typing here calls onQueryTextChange
        // below.
        countryList.add(
            SearchViewSection(
                queryHintKey = "CountryName",
                onQueryTextListener = this,
                marginTop = ShadowHelper.dpToPx(8)
            )
        )

        countryList.addAll(SectionCountryItem.buildCountryItems())

        return countryList
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()

        addToolbarWithTitle(
            titleKey = "LoginPageHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU
        )

        addInfoMessage("LoginEntryInfoMessage")

        appendItem(
            element = EmptySection(
                heightInDp = 20
            )
        )

        val countrySpinnerItems = buildCountrySections()

        // first throws NoSuchElementException if no country row is marked selected, so
        // buildCountryItems must mark at least one; if several are selected, the first wins.
        val selectedCountryItem = countrySpinnerItems
            .filterIsInstance<SectionCountryItem>()
            .first {
                it.isSelected
            }

        val spinner = CylaRelSection(
            titleKey = "CountryCodePlaceHolder",
            items = countrySpinnerItems
        )

        // The initial country code comes from that selected row; every change reports to the
        // handler as field 3, and finishing the number moves focus to the PIN field at index 4.
        val phoneTextSection = PhoneNumberTextSection(
            titleKey = "GSMNumber",
            countryCode = selectedCountryItem.countryCode,
            onTextChange = {
                mHandler.onFieldChanged(it, 3)
            },
            onTextComplete = {
                scheduleFocusItem(4)
            },
            itemIndex = 3
        )

        // The spinner and phone field share one row with index 2, which is the item focused when
        // the screen opens.
        val countryFieldSection = CountryAndPhoneNumberSection(
            countrySpinnerSection = spinner,
            phoneNumberTextSection = phoneTextSection,
            itemIndex = 2
        )

        appendElement(countryFieldSection)

        addSpacer(20, true)


        // maxLength caps the PIN at 6 characters; each change reports to the handler as field 4.
        appendElement(
            PinTextSection(
                titleKey = "LoginPasswordTitle",
                maxLength = 6,
                onTextChange = {
                    mHandler.onFieldChanged(it, 4)
                },
                itemIndex = 4
            )
        )

        addSpacer(20, true)

        val footers = ObservableArrayList<DataTransferObjectInterface>()

        footers.clear()

        footers.add(
            TextLinkSection(
                titleKey = "DidYouForget",
                onViewClick = mHandler::openNextPage,
                titleFontFamily = R.font.semibold,
                hasUnderLine = false
            )
        )

        // Starts disabled, and this controller never enables it itself.
        footers.add(
            ButtonPositive(
                titleKey = "LoginPageButton",
                onButtonClick = mHandler::onSubmitClicked,
                widthInDp = 112,
                enabled = false,
                itemIndex = 6
            )
        )

        // The forgot link and the login button are laid out together as one grid item at index 5,
        // while the button keeps its own index 6.
        appendElement(
            GridDynamicItemSection(
                dynamicViews = footers,
                itemIndex = 5
            )
        )

        // Runs last, after every section is appended, so index 2 already refers to the country and
        // phone row.
        scheduleFocusItem(2)
    }

    /**
     * Returning false leaves submit handling to the SearchView default; filtering happens only on
     * text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    /**
     * Scans the adapter for country and phone rows and, only while a row's country modal is
     * visible, replaces the modal's rows with those matching the query; it returns false so the
     * event is not marked as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {

        adapter.getItems().filterIsInstance<CountryAndPhoneNumberSection>().forEach { countryFieldSection ->
            countryFieldSection.getCountrySpinnerModal()?.let { modal ->
                if (modal.isVisible) {
                    // A null query becomes empty, and because every string contains the empty
                    // string, clearing the search restores all rows.
                    val filterText = newText.orEmpty()

                    // Match the query against the item text or its key
                    val filteredItems = countryFieldSection.countrySpinnerSection.items
                        .filterIsInstance<CylaRelItemSection>()
                        .filter { item ->
                            item.text.lowercaseTurkishNormalized().contains(filterText.lowercaseTurkishNormalized()) ||
                                    item.getKeyString().digitsOnly().contains(filterText.lowercaseTurkishNormalized())
                        }

                    // Only CylaRelItemSection rows are removed, so the header and search view stay
                    // and the filtered rows follow them. The source is always the spinner
                    // section's full item list, never the modal's current rows, so shortening
                    // "tur" to "t" widens the result again. Key matching compares only the key's
                    // digits, so typing "44" can match a row whose name lacks it.
                    modal.removeItems { it is CylaRelItemSection }
                    modal.addItems(filteredItems)
                }
            }
        }

        return false
    }
}
