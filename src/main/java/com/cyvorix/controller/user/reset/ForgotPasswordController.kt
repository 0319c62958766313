/*
 * Builds the first password reset screen and answers the country search inside its spinner.
 * onLazyLoad adds, in order, a toolbar, a title, spacing, one combined section holding the country
 * spinner and the phone field, more spacing, a disabled continue button and a hidden progress
 * footer. The phone field's edits and the button's click go to ForgotPasswordHandler. The
 * spinner's search field reports back to this controller, and onQueryTextChange swaps the visible
 * rows of the open spinner modal. onVisibilityChanged shows or hides the footer progress bar.
 */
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
import app.dateutil.digitsOnly
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import kotlin.math.ceil
import app.contacts.ShadowHelper.dpToPxByDensity

class ForgotPasswordController  : BaseDynamicController() {

    override val mHandler: ForgotPasswordHandler by lazy { ForgotPasswordHandler(this) }

    /**
     * Marks this screen as the first ForgotPasswordStep. The progress value below is derived from
     * it once, at construction.
     */
    private val step = ForgotPasswordStep.PagePrincipalValue
    /**
     * Percent of the flow reached after this step, rounded up: (0 + 1) / 3 steps * 100 = 33.33,
     * and ceil gives 34.
     */
    private val progress =
        ceil((((step.value).toFloat() + 1F) / ForgotPasswordStep.StepCount() * 100F)).toFloat()


    /**
     * Builds the country spinner's contents: a header, a search field whose query callbacks come
     * back to this controller, then the country items. onQueryTextChange later filters the
     * CylaRelItemSection entries of this same list.
     */
    private fun buildItems(): ArrayList<DataTransferObjectInterface>{
        val itemList = arrayListOf<DataTransferObjectInterface>()
        itemList.add(
            BottomSheetHeaderSection(
                "CountryCode"
            )
        )
        itemList.add(
            SearchViewSection(
                queryHintKey = "CountryName",
                onQueryTextListener = this,
                marginTop = dpToPxByDensity(8)
            )
        )
        itemList.addAll(SectionCountryItem.buildCountryItems())

        return itemList
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        applyBackgroundColors()

        addToolbarWithTitle("PasswordResetLabel", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)

        //Section label
        addTitleSection("PasswordResetSubLabel")

        //for default padding
        addEmptySection(20, true, addPadding = false)

        val itemList = buildItems()

        // Needs buildCountryItems to mark at least one item as selected, because first throws when
        // none matches. The selected item's country code seeds the phone field.
        val selectedCountry = itemList.filterIsInstance<SectionCountryItem>().first {
            it.isSelected
        }

        // The spinner and the phone field share one combined section at itemIndex 2, and every
        // phone edit is passed to the handler.
        appendItemQuietly(
            CountryAndPhoneNumberSection(
                CylaRelSection(
                    titleKey = "CountryCodePlaceHolder",
                    items = itemList
                ),
                PhoneNumberTextSection(
                    titleKey = "GSMNumber",
                    countryCode = selectedCountry.countryCode,
                    onTextChange = mHandler::onPhoneNumberTextChanged,
                    itemIndex = 3
                ),
                itemIndex = 2
            )
        )

        addEmptySection(20, true, addPadding = false)

        // The button starts disabled, and onPhoneNumberEntered is its click callback.
        appendItemQuietly(
            ContinueButton(
                mHandler::onPhoneNumberEntered,
                enabled = false,
                itemIndex = 5
            )
        )

        // The progress bar starts hidden and shows only after onVisibilityChanged reports true. It
        // sits at 34 percent, with negative 4dp margins above and below.
        setFooterItem(
            ProgressBarItemSection(
                progressValue = progress.toInt(),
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

    /**
     * Acts only while a spinner modal is visible. Null text counts as an empty query. A row is
     * kept when its normalized text contains the normalized query, or when the digits of its key
     * string contain it, so a query of 12 keeps a row whose key digits include 12. Only
     * CylaRelItemSection rows are removed and re-added, so the other modal rows stay in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val phoneAndSpinner = fupsAdapter.getItems().filterIsInstance<CountryAndPhoneNumberSection>()

        phoneAndSpinner.forEach { section ->
            section.getCountrySpinnerModal()?.let { modal ->
                if (modal.isVisible){
                    val query = (newText ?: "")
                    val list = section.countrySpinnerSection.items.filterIsInstance<CylaRelItemSection>()
                    list.filter {
                        it.text.toLowerNormalized().contains(query.toLowerNormalized())
                        || it.getKeyString().digitsOnly().contains(query.toLowerNormalized())
                    }.also {
                        modal.removeItemsIf { item -> item is CylaRelItemSection }
                        modal.addItems(it)
                    }
                }
            }
        }
        return false
    }

    override fun onVisibilityChanged(status: Boolean) {
        super.onVisibilityChanged(status)
        (getFirstFooterItem() as? ProgressBarItemSection)?.also {
            it.isVisible = status
            refreshFooterItems()
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

}
