package com.cyvorix.controller.user.reset

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.button.ContinueButton
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.SectionCountryItem
import com.cyvorix.handler.user.reset.ForgotPasswordHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import extensions.digitsOnly
import extensions.toLowerNormalized
import kotlin.math.ceil
import util.DensityUtil.dpToPxByDensity

class ForgotPasswordController  : BaseDynamicController() {

    override val handler: ForgotPasswordHandler by lazy { ForgotPasswordHandler(this) }

    private val step = ForgotPasswordStep.PagePrincipalValue
    /**
     * Percentage of the flow reached at this step, rounded up: (0 + 1) / 3 * 100 = 33.3, so 34.
     */
    private val progress =
        ceil((((step.value).toFloat() + 1F) / ForgotPasswordStep.StepCount() * 100F)).toFloat()


    private fun buildItems(): ArrayList<DataTransferObjectInterface>{
        val itemList = arrayListOf<DataTransferObjectInterface>()
        itemList.add(
            BottomSheetHeaderSection(
                "CountryCode"
            )
        )
        itemList.add(
            SearchViewSection(
                itemTag = "CountryName",
                owner = this,
                marginTop = dpToPxByDensity(8)
            )
        )
        itemList.addAll(SectionCountryItem.createCountryItems())

        return itemList
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle("PasswordResetLabel", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)

        //Section label
        addSectionLabel("PasswordResetSubLabel")

        //for default padding
        addPaddingItem(20, true, applyStartEnd = false)

        val itemList = buildItems()

        // Throws NoSuchElementException unless at least one country item is selected. Its code
        // seeds the phone field's country code.
        val selectedCountry = itemList.filterIsInstance<SectionCountryItem>().first {
            it.isSelected
        }

        appendItemQuietly(
            CountryAndPhoneNumberSection(
                CylaRelSection(
                    placeHolder = "CountryCodePlaceHolder",
                    items = itemList
                ),
                PhoneNumberTextSection(
                    itemTag = "GSMNumber",
                    countryCode = selectedCountry.countryCode,
                    listener = handler::onPhoneNumberInputTextChange,
                    column = 3
                ),
                column = 2
            )
        )

        addPaddingItem(20, true, applyStartEnd = false)

        appendItemQuietly(
            ContinueButton(
                handler::continuePressed,
                isEnable = false,
                column = 5
            )
        )

        // The bar starts hidden and is shown by onVisibilityChanged.
        setFooterItem(
            ProgressBarItemSection(
                progress = progress.toInt(),
                marginStart = 0,
                marginEnd = 0,
                marginBottom = -dpToPxByDensity(4),
                marginTop = -dpToPxByDensity(4),
                isVisible = false,
            ),
            false
        )

        //Scroll Down
        scheduleFocusItem(2)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val phoneAndSpinner = fupsAdapter.currentItems().filterIsInstance<CountryAndPhoneNumberSection>()

        phoneAndSpinner.forEach { section ->
            section.countrySpinnerModal?.let { modal ->
                if (modal.isVisible()){
                    // A null query becomes empty, and every item contains the empty string, so the
                    // full list comes back.
                    val query = (newText ?: "")
                    // Filters the section's full item list rather than what the modal currently
                    // shows, so deleting characters widens the results again.
                    val list = section.countrySpinnerSection.items.filterIsInstance<CylaRelItemSection>()
                    list.filter {
                        // An item matches on its normalized name or on the digits of its key, so
                        // typing a dialling code also finds the country.
                        it.text.toLowerNormalized().contains(query.toLowerNormalized())
                        || it.keyString.digitsOnly().contains(query.toLowerNormalized())
                    }.also {
                        // The old spinner rows are removed before the filtered ones are added,
                        // because the removal would also drop the new rows. Rows of other types,
                        // such as the header, stay.
                        modal.removeItemsIf { item -> item is CylaRelItemSection }
                        modal.addItems(it)
                    }
                }
            }
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onVisibilityChanged(status: Boolean) {
        super.onVisibilityChanged(status)
        (firstFooterItem as? ProgressBarItemSection)?.also {
            // The progress bar shows only while the screen is visible. The refresh makes the
            // change appear.
            it.isVisible = status
            refreshFooterItems()
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

}
