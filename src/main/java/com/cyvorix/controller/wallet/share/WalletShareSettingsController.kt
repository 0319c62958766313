package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.handler.wallet.share.WalletShareSettingsHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import dateutil.fillPlaceholder1
import dateutil.joinCreationsWithSuffix
import dateutil.stripHashes
import app.navigation6.WalletShareSettingsArgs
import java.util.Date

/**
 * Settings screen for a wallet share. Every initial value comes from the createSharingRequest
 * passed in the navigation arguments.
 */
class WalletShareSettingsController : BaseDynamicController() {

    val navArgs by navArgs<WalletShareSettingsArgs>()

    override val mHandler: WalletShareSettingsHandler by lazy { WalletShareSettingsHandler(this) }


    override fun initialize() {
        super.initialize()
        addToolbarWithTitle(
            "sharedWalletAdvencedSettingsHeader",
            ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION
        )
        toolbarController.rightActionIcon =
            ResourceHelper.getString(R.string.font_icon_info)
        toolbarController.rightActionListener = mHandler::infoDialogButtonPressed

        // Adding the category restrictions first puts them at the top of the list, above the end
        // date and the switches.
        categoryRestrictions()

        val expiryDateString = navArgs.createSharingRequest.expirationDate
        // A missing expiration date stays null through parsing and formatting, so the date field
        // opens with no date selected.
        val expiryDate = expiryDateString?.let { DateUtils.parseDate(it) }
        val selectedEndDate = expiryDate?.let { DateUtils.formatDate(it) }
        // A repeating share can end tomorrow at the earliest
        val startFromDate = if (navArgs.createSharingRequest.isRepeatable) {
            DateUtils.addDays(DateUtils.startOfDay(Date()), 1)
        } else {
            // A one-off share may end today, counted from midnight.
            DateUtils.startOfDay(Date())
        }
        appendItemQuietly(
            ClickableDateSection(
                selectedEndDate,
                "sharedWalletEndDateInputTitle",
                startFromDate = startFromDate,
                pickerMode = 1
            )
        )


        // Both switches open in the state stored on the request, and every change goes to the
        // handler.
        val isBlocked = navArgs.createSharingRequest.isBlocked
        appendItemQuietly(
            SwitchButtonSection(
                title = "blockedShareWalletSwitch",
                isSwitchChecked = isBlocked,
                onSwitchChangedListener = mHandler::onBlockedShareSwitchChange,
                showDivider = true,
                titleMaxLines = 2
            )
        )
        val isRepeatable = navArgs.createSharingRequest.isRepeatable
        appendItemQuietly(
            SwitchButtonSection(
                title = "redefinitionShareWalletSwitch",
                isSwitchChecked = isRepeatable,
                onSwitchChangedListener = mHandler::onRepeatShareWalletSwitchChange,
                showDivider = true,
                titleMaxLines = 2
            )
        )

        addFooterButton(
            ButtonSecondary(
                title = "Ok",
                onClickListener = mHandler::okPressed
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
        val restrictionsData = getCategoryRestrictionsSummary()
        val title = restrictionsData.first
        val information = restrictionsData.second

        appendItemQuietly(
            OperationMenuItemSection(
                title2 = information,
                title = title,
                leadingIcon = ResourceHelper.getString(R.string.font_icon_blocked),
                clickHandler = mHandler::categoryRestrictionsPressed,
                showTrailingIcon = false,
                badgeCount = 0
            )
        )
    }

    /**
     * Returns the title and body of the restrictions row. With three restricted categories, the
     * title placeholder gets "(3)" and the body lists each category followed by a newline. With
     * none, the placeholder gets an empty string and the body falls back to the
     * manageSharedWalletRestrictedCategories text.
     */
    fun getCategoryRestrictionsSummary(): Pair<String, String> {
        val selectedCategoriesNo = navArgs.createSharingRequest.restrictedCategories.size
        val title = if (selectedCategoriesNo > 0)
            "sharedWalletRestrictedCategories".fillPlaceholder1("($selectedCategoriesNo)")
        else "sharedWalletRestrictedCategories".fillPlaceholder1("")
        val information = if (selectedCategoriesNo > 0) {
            navArgs.createSharingRequest.restrictedCategories.joinCreationsWithSuffix(
                suffix = "\n"
            )
        } else {
            "manageSharedWalletRestrictedCategories".stripHashes()
        }
        return Pair(title, information)
    }
}
