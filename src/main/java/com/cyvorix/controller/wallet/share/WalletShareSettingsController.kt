/*
 * Builds the advanced settings screen for a wallet share from the sharing request in the
 * navigation arguments. In display order, it adds a category restrictions header and row, an
 * end-date picker, a "blocked" switch, a monthly-repeat switch and an OK button. Every row takes
 * its starting value from createSharingRequest. Taps and switch changes are sent to
 * WalletShareSettingsHandler through method references, so the controller itself only reads the
 * request.
 */
package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.handler.wallet.share.WalletShareSettingsHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1
import app.dateutil.joinCreationsWithSuffix
import app.dateutil.stripHashes
import app.navigation6.WalletShareSettingsArgs
import java.util.Date

class WalletShareSettingsController : BaseDynamicController() {

    /**
     * Source of every initial value on this screen: the end date, both switch states and the
     * restriction list are all read from createSharingRequest.
     */
    val navArgs by navArgs<WalletShareSettingsArgs>()

    /**
     * The handler is created lazily on first use and receives this controller, so the method
     * references below point at that single instance.
     */
    override val mHandler: WalletShareSettingsHandler by lazy { WalletShareSettingsHandler(this) }


    override fun initialize() {
        super.initialize()
        addToolbarWithTitle(
            "sharedWalletAdvencedSettingsHeader",
            ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION
        )
        // The right toolbar action shows an info icon glyph as its secondary text, and tapping it
        // opens the handler's advanced settings info.
        toolbarController.setSecondaryText(
            ResourceHelper.getString(R.string.font_icon_info))
        toolbarController.setSecondaryClickListener(mHandler::showAdvancedSettingsInfo)

        // Runs before the date picker and switches are appended, so the restrictions section sits
        // at the top of the list.
        categoryRestrictions()

        val expiryDateString = navArgs.createSharingRequest.endDate
        // When endDate is absent, both expiryDate and selectedEndDate stay null, and the picker
        // opens with no preselected date.
        val expiryDate = expiryDateString?.let { DateUtils.parseDate(it) }
        val selectedEndDate = expiryDate?.let { DateUtils.formatDate(it) }
        // A repeating share can end tomorrow at the earliest
        val startFromDate = if (navArgs.createSharingRequest.isRepeatEveryMonth) {
            // For example, opened at 15:30 on a given day, startOfDay gives 00:00 that day and
            // adding one day gives 00:00 the next day.
            DateUtils.addDays(DateUtils.startOfDay(Date()), 1)
        } else {
            DateUtils.startOfDay(Date())
        }
        appendItemQuietly(
            ClickableDateSection(
                selectedEndDate,
                "sharedWalletEndDateInputTitle",
                minDate = startFromDate
            )
        )


        val isBlocked = navArgs.createSharingRequest.isBlocked
        // The blocked switch starts from isBlocked, and its changes go to onAdvancedSwitchChanged.
        appendItemQuietly(
            SwitchButtonSection(
                titleKey = "blockedShareWalletSwitch",
                isChecked = isBlocked,
                onCheckedChanged = mHandler::onAdvancedSwitchChanged,
                hideLine = false
            )
        )
        val isRepeatable = navArgs.createSharingRequest.isRepeatEveryMonth
        // The repeat switch starts from isRepeatEveryMonth, the same flag that set the picker's
        // minimum date above, and its changes go to onExpireSwitchChanged.
        appendItemQuietly(
            SwitchButtonSection(
                titleKey = "redefinitionShareWalletSwitch",
                isChecked = isRepeatable,
                onCheckedChanged = mHandler::onExpireSwitchChanged,
                hideLine = false
            )
        )

        // The OK button calls onEndDateSelected, so confirming the screen is left to the handler.
        addButton(
            ButtonSecondary(
                titleKey = "Ok",
                onButtonClick = mHandler::onEndDateSelected
            )
        )
    }

    private fun categoryRestrictions() {
        appendItemQuietly(
            InputTitleSection(
                "sharedWalletCategoryRestrictionsTitle",
                false,
                true
            )
        )
        // first holds the title key text and second holds the row description.
        val restrictionsData = getCategoryRestrictionsSummary()
        val title = restrictionsData.first
        val information = restrictionsData.second

        appendItemQuietly(
            OperationMenuItemSection(
                description = information,
                titleKey = title,
                iconSource = ResourceHelper.getString(R.string.font_icon_blocked),
                onViewClick = mHandler::categoryRestrictionsPressed,
                hideActionIcon = true
            )
        )
    }

    /**
     * Both parts depend on the restriction count. With 3 restrictions, the placeholder is filled
     * with "(3)" and the description lists the entries separated by newlines. With 0, the
     * placeholder is filled with an empty string and the description is the stripped manage text.
     */
    fun getCategoryRestrictionsSummary(): Pair<String, String> {
        val selectedCategoriesNo = navArgs.createSharingRequest.shareRestrictionList.size
        val title = if (selectedCategoriesNo > 0)
            "sharedWalletRestrictedCategories".fillPlaceholder1("($selectedCategoriesNo)")
        else "sharedWalletRestrictedCategories".fillPlaceholder1("")
        val information = if (selectedCategoriesNo > 0) {
            navArgs.createSharingRequest.shareRestrictionList.joinCreationsWithSuffix(
                joinString = "\n"
            )
        } else {
            "manageSharedWalletRestrictedCategories".stripHashes()
        }
        return Pair(title, information)
    }
}
