/*
 * Shows a read-only summary of the address request received through navigation args, before it is
 * saved. It lays out an optional alias card, a preview card and a details card, then puts a save
 * or update button in the footer. Whether the request carries an address id decides the button
 * wording. The handler is asked for the address preview only after every section exists, and it
 * also handles the footer button.
 */
package com.cyvorix.controller.user.address

import androidx.databinding.ObservableArrayList
import app.contacts.ResourceHelper
import app.navigation.address.AddressSummaryControllerArgs
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection
import com.cyvorix.handler.user.address.AddressSummaryHandler

class AddressSummaryController: BaseDynamicController() {

    val args by navArgs<AddressSummaryControllerArgs>()

    override val mHandler by lazy { AddressSummaryHandler(controller = this) }

    /**
     * A request that already has an address id updates that address; without one, it creates a new
     * address.
     */
    fun isAddressUpdate(): Boolean {
        return args.createCustomerAddressRequest.hasAddressId
    }
    override fun initialize() {
        super.initialize()
        applyBackgroundColors()

        addToolbarWithTitle(titleKey = "addressSummaryHeader", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // The alias title is always added, but its card below appears only for a non-empty alias,
        // so an empty alias leaves the title with nothing under it.
        appendItemQuietly(InputTitleSection("addressInformationAliasNameTitle", false))
        if (args.createCustomerAddressRequest.alias.isNotEmpty()) {
            val elementList =  ObservableArrayList<DataTransferObjectInterface>()
            elementList += TitleAndInfoSection(
                "addressTitle",
                args.createCustomerAddressRequest.alias,
                R.font.regular,
                R.font.regular,
                subTitleColor = ResourceHelper.getColor(R.color.colorInputTitleText),
                subTitleTextSize = ResourceHelper.getDimension(R.dimen.textSize14),
                textColor = ResourceHelper.getColor(R.color.colorSecondaryText)
            )
            appendElement(ShadowedDynamicItemSection(elementList))
        }

        appendItemQuietly(InputTitleSection("addressSummaryPreviewTitle", false))

        val previewElementList =  ObservableArrayList<DataTransferObjectInterface>()
        // The preview text starts empty; its card is the only section on this screen given an
        // itemIndex, 1.
        previewElementList += TextSection("", textSize = ResourceHelper.getDimension(R.dimen.textSize14))
        appendElement(ShadowedDynamicItemSection(previewElementList, itemIndex = 1))

        appendElement(InputTitleSection("addressInformationTitle"))

        val elementList =  ObservableArrayList<DataTransferObjectInterface>()
        elementList += TitleAndInfoSection(
            "city",
            args.createCustomerAddressRequest.cityName,
            R.font.regular,
            R.font.regular,
            subTitleColor = ResourceHelper.getColor(R.color.colorInputTitleText),
            subTitleTextSize = ResourceHelper.getDimension(R.dimen.textSize14),
            textColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        )
        // Dividers are added only between entries, so the card never ends with a line. Without a
        // postal code it holds three rows (city, town, address) and two dividers.
        elementList += LineSection()
        elementList += TitleAndInfoSection(
            "town",
            args.createCustomerAddressRequest.townName,
            R.font.regular,
            R.font.regular,
            subTitleColor = ResourceHelper.getColor(R.color.colorInputTitleText),
            subTitleTextSize = ResourceHelper.getDimension(R.dimen.textSize14),
            textColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        )
        // A null postal code and an empty one are both skipped, so the `?: ""` below is never
        // reached.
        if (args.createCustomerAddressRequest.postalCode?.isNotEmpty() == true) {
            elementList += LineSection()
            elementList += TitleAndInfoSection(
                "addressPostalCode",
                args.createCustomerAddressRequest.postalCode ?: "",
                R.font.regular,
                R.font.regular,
                subTitleColor = ResourceHelper.getColor(R.color.colorInputTitleText),
                subTitleTextSize = ResourceHelper.getDimension(R.dimen.textSize14),
                textColor = ResourceHelper.getColor(R.color.colorSecondaryText)
            )
        }
        elementList += LineSection()
        elementList += TitleAndInfoSection(
            "adress",
            args.createCustomerAddressRequest.addressText,
            R.font.regular,
            R.font.regular,
            subTitleColor = ResourceHelper.getColor(R.color.colorInputTitleText),
            subTitleTextSize = ResourceHelper.getDimension(R.dimen.textSize14),
            textColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        )
        appendElement(ShadowedDynamicItemSection(elementList))
        val buttonTitle = if (isAddressUpdate()) {
            "addressSummaryUpdateButton"
        } else {
            "addressSummarySaveButton"
        }

        // The handler's onSaveClicked is used for both the save and the update label; only the
        // button text differs.
        addFooterItem(ButtonSecondary(buttonTitle, mHandler::onSaveClicked))
        // Requested last, after the preview card it relates to has been appended.
        mHandler.requestAddressPreview()
    }

}
