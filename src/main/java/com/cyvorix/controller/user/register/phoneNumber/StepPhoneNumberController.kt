/*
 * Builds the phone-number step of user registration: an animation, a message, a combined
 * country-code spinner and phone field, a disabled continue button, and a hidden progress footer.
 * Text changes, focus changes and the button click go to StepPhoneNumberHandler. The controller is
 * also the search listener for the country list and re-filters the spinner's entries while its
 * modal is open. It shows or hides the progress bar as the screen's visibility changes.
 */
package com.cyvorix.controller.user.register.phoneNumber

import android.view.View
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.register.UserRegisterStep
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.ProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.header.SearchViewSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.SectionCountryItem
import com.cyvorix.handler.user.register.StepPhoneNumberHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import registration.StepPhoneNumberArgs
import app.dateutil.digitsOnly
import app.dateutil.fillPlaceholder1
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import kotlin.math.ceil
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class StepPhoneNumberController : BaseDynamicController() {
    val navArgs: StepPhoneNumberArgs by navArgs()
    val step = UserRegisterStep.PagePhoneNumber

    /**
     * Computed once at construction, not in a getter. It is the next step's share of all register
     * steps, rounded up: if toValue() were 2 of 5 steps, ceil(3 / 5 * 100) gives 60.
     */
    val progress = ceil((step.toValue() + 1f) / UserRegisterStep.totalSteps() * 100).toFloat()

    private val stepHandler: StepPhoneNumberHandler by lazy { StepPhoneNumberHandler(this) }
    override fun getHandler() = stepHandler


    /**
     * The header and search view come before the country entries. The search filter only swaps
     * CylaRelItemSection entries, so these two stay in place above the results.
     */
    private fun buildCountryItems(): ArrayList<DataTransferObjectInterface> {
        val items = ArrayList<DataTransferObjectInterface>()

        items.add(
            BottomSheetHeaderSection(
                titleKey = "CountryCode"
            )
        )

        // Add SearchViewSection
        items.add(
            SearchViewSection(
                queryHintKey = "CountryName",
                onQueryTextListener = this,
                marginTop = ShadowHelper.dpToPxByDensity(8)
            )
        )


        // Country entries follow the header and search view, and onLazyLoad later needs at least
        // one of them to be selected.
        items.addAll(SectionCountryItem.buildCountryItems())
        return items
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submission to the SearchView's default handling, since all
        // filtering happens in onQueryTextChange.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every CountryAndPhoneNumberSection in the adapter is checked, but only one whose country
        // spinner modal is showing gets filtered; a hidden or null modal is skipped.
        fupsAdapter.getItems()
            .filterIsInstance<CountryAndPhoneNumberSection>()
            .forEach { section ->
                section.getCountrySpinnerModal()
                    ?.takeIf { it.isVisible }
                    ?.let { modal ->
                        val query = newText ?: ""
                        // Entries are read from countrySpinnerSection.items rather than from the
                        // modal, so each keystroke filters the list built in buildCountryItems and
                        // not the previous result. filterIsInstance drops the header and search
                        // view that the list also holds.
                        val currentItems = section.countrySpinnerSection.items
                            .filterIsInstance<CylaRelItemSection>()

                        // An entry matches if its lowercased, normalized text contains the query,
                        // or if the digits of its key contain it. A null or empty query matches
                        // every entry, because any string contains the empty string. A query of
                        // "9" matches a key whose digits are "90".
                        val filteredSearchItems = currentItems.filter {
                            (it.text.toLowerNormalized().contains(query.toLowerNormalized()) || it.getKeyString().digitsOnly()
                                .contains(query.toLowerNormalized()))
                        }
                        modal.apply {
                            // Drop the spinner items, other sections stay
                            removeItemsIf { it is CylaRelItemSection }
                            appendElements(filteredSearchItems)  // Add filtered results
                        }
                    }
            }
        // False tells the SearchView that this listener did not consume the change.
        return false
    }


    //======================================================================================
    // Android
    //======================================================================================
    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()


        addToolbarWithTitle(
            "RegisterPhoneNumberTitle",
            ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU
        )

        val animationFileName = ResourceHelper.getString(R.string.lottie_animation_register_step2_phone)
        appendItemQuietly(
            CircleAnimationViewSection(
                lottieFileName = animationFileName,
                autoPlay = false,
                loop = false,
                scale = 0.4f,
                itemIndex = 0
            )
        )

        appendItemQuietly(
            TitleSection(
                titleKey = "RegisterUserPhoneMessage".fillPlaceholder1(
                    navArgs.pageAction.name
                ),
                textAlignment = View.TEXT_ALIGNMENT_CENTER,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                textFontFamily = R.font.regular
            )
        )

        appendItemQuietly(
            EmptySection(
                heightInDp = 20,
                isFilledBackground = true
            )
        )

        // The whole list, header and search view included, becomes the spinner's items. first
        // throws NoSuchElementException if no SectionCountryItem is selected, and inside apply,
        // countryCode is read from that selected item.
        val countryItems = buildCountryItems()
        // Build the CountryAndPhoneNumberSection
        countryItems
            .filterIsInstance<SectionCountryItem>()
            .first { it.isSelected }.apply {

                appendItemQuietly(
                    CountryAndPhoneNumberSection(
                        countrySpinnerSection = CylaRelSection(
                            items = countryItems,
                            titleKey = "CountryCodePlaceHolder",
                        ),
                        phoneNumberTextSection =
                            PhoneNumberTextSection(
                                titleKey = "GSMNumber",
                                countryCode = countryCode,
                                onTextChange = stepHandler::onPhoneNumberChanged,
                                onFocusChange = stepHandler::onPhoneNumberFocusChanged
                            ),
                        itemIndex = 1
                    )
                )

                appendItemQuietly(
                    EmptySection(
                        heightInDp = 20,
                        isFilledBackground = true
                    )
                )

                appendItemQuietly(
                    ContinueSecondaryButton(
                        onButtonClick = stepHandler::submitPhoneNumber,
                        enabled = false,
                        itemIndex = 2
                    )
                )

                // The progress bar is created hidden and appears only when onVisibilityChanged
                // reports the screen as visible.
                setFooterItem(
                    ProgressBarItemSection(
                        progress.toInt(), 0, 0,
                        isVisible = false
                    ), false
                )

                // 1 is the itemIndex given to the CountryAndPhoneNumberSection above.
                scheduleFocusItem(1)
            }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Toggles only a ProgressBarItemSection in the first footer slot, then refreshes the
        // footer so the new flag is drawn; any other item is left alone.
        when (val item = getFirstFooterItem()) {
            is ProgressBarItemSection -> {
                item.isVisible = visible
                refreshFooterItems()
            }
        }
    }
}
