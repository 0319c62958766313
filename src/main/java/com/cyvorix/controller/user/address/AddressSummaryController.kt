package com.cyvorix.controller.user.address

import androidx.databinding.ObservableArrayList
import app.contacts.ResourceHelper
import app.navigation.address.AddressSummaryControllerArgs
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection
import com.cyvorix.handler.user.address.AddressSummaryHandler

/**
 * Shows the address in createCustomerAddressRequest before it is saved or updated. Every row comes
 * from that request.
 */
class AddressSummaryController: BaseDynamicController() {

    val args by navArgs<AddressSummaryControllerArgs>()

    override val mHandler by lazy { AddressSummaryHandler(controller = this) }

    /**
     * Decides only the footer label, update versus save.
     */
    fun isAddressUpdate(): Boolean {
        return args.createCustomerAddressRequest.isUpdate
    }
    override fun initialize() {
        super.initialize()
        applyBackgroundColors()

        addToolbarWithTitle(title = "addressSummaryHeader", type = ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItemQuietly(InputTitleSection("addressInformationAliasNameTitle", false))
        // The alias card is skipped entirely when no alias was entered.
        if (args.createCustomerAddressRequest.alias.isNotEmpty()) {
            val elementList =  ObservableArrayList<DataTransferObject>()
            elementList += TitleAndInfoSection(
                "addressTitle",
                args.createCustomerAddressRequest.alias,
                R.font.regular,
                R.font.regular,
                infoColor = ResourceHelper.getColor(R.color.colorInputTitleText),
                infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
                titleColor = ResourceHelper.getColor(R.color.colorSecondaryText)
            )
            appendElement(ShadowedDynamicItemSection(elementList))
        }

        appendItemQuietly(InputTitleSection("addressSummaryPreviewTitle", false))

        val elementList1 =  ObservableArrayList<DataTransferObject>()
        // Starts with empty text. Nothing else in initialize fills it.
        elementList1 += TextSection("", textSize = ResourceHelper.getDimension(R.dimen.textSize14))
        appendElement(ShadowedDynamicItemSection(elementList1, marginTop = 1))

        appendElement(InputTitleSection("addressInformationTitle", hasTopPadding = true))

        val elementList =  ObservableArrayList<DataTransferObject>()
        elementList += TitleAndInfoSection(
            "city",
            args.createCustomerAddressRequest.city,
            R.font.regular,
            R.font.regular,
            infoColor = ResourceHelper.getColor(R.color.colorInputTitleText),
            infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
            titleColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        )
        // Each separator is added with the row that follows it, so rows never get a leading or
        // doubled line.
        elementList += LineSection()
        elementList += TitleAndInfoSection(
            "town",
            args.createCustomerAddressRequest.town,
            R.font.regular,
            R.font.regular,
            infoColor = ResourceHelper.getColor(R.color.colorInputTitleText),
            infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
            titleColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        )
        // Postal code is optional. Null or empty skips both the separator and the row.
        if (args.createCustomerAddressRequest.postalCode?.isNotEmpty() == true) {
            elementList += LineSection()
            elementList += TitleAndInfoSection(
                "addressPostalCode",
                args.createCustomerAddressRequest.postalCode ?: "",
                R.font.regular,
                R.font.regular,
                infoColor = ResourceHelper.getColor(R.color.colorInputTitleText),
                infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
                titleColor = ResourceHelper.getColor(R.color.colorSecondaryText)
            )
        }
        elementList += LineSection()
        elementList += TitleAndInfoSection(
            "adress",
            args.createCustomerAddressRequest.address,
            R.font.regular,
            R.font.regular,
            infoColor = ResourceHelper.getColor(R.color.colorInputTitleText),
            infoSize = ResourceHelper.getDimension(R.dimen.textSize14),
            titleColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        )
        appendElement(ShadowedDynamicItemSection(elementList))
        val buttonTitle = if (isAddressUpdate()) {
            "addressSummaryUpdateButton"
        } else {
            "addressSummarySaveButton"
        }

        addFooterItem(ButtonSecondary(buttonTitle, mHandler::addressSummarySaveButtonPressed))
        // Requested last, after every item is in place.
        mHandler.requestAddressPreview()
    }

}
