/*
 * Edits the settings of a share being created. It changes controller.navArgs.createSharingRequest
 * in place from two switches, a category-restrictions modal and an end-date picker. The request is
 * handed back to the previous screen only when an end date is confirmed. The code relies on fixed
 * positions in the controller's item list: index 0 is the category-restrictions menu item and
 * index 1 is the end-date section. The expire switch sets isRepeatEveryMonth and the earliest
 * allowed end date, and onEndDateSelected checks against both.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import app.dateutil.DateUtils
import app.dateutil.validateDateSelected
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.wallet.share.BlockedCategoryController
import com.cyvorix.controller.wallet.share.WalletShareSettingsController
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import java.util.Date

class WalletShareSettingsHandler(controller: WalletShareSettingsController) : BaseHandler() {

    private val controller: WalletShareSettingsController

    /**
     * Called when the restrictions modal closes. It rewrites the title and description of item 0
     * from the controller's summary, so the row reflects what was chosen in the modal.
     */
    private fun onSwipeModalDismiss() {
        val section: OperationMenuItemSection = controller.findDtoAt(0) as OperationMenuItemSection
        val summary: Pair<String, String> = controller.getCategoryRestrictionsSummary()
        section.titleKey = summary.first
        section.description = summary.second
    }

    /**
     * Any open modal is dismissed before being replaced. The new BlockedCategoryController gets
     * the same createSharingRequest object, so its changes land in the request this screen
     * returns.
     */
    fun categoryRestrictionsPressed(view: View?) {
        swipeModalController?.dismiss()
        swipeModalController = BlockedCategoryController(controller.navArgs.createSharingRequest)
        swipeModalController?.onDismissCallback = this::onSwipeModalDismiss
        swipeModalController?.let { showFragment(it) }
    }

    /**
     * With monthly repeat, an end date is required and must not be before minDate; a too-early
     * date shows a warning. Without monthly repeat, the date may be null. A too-early date then
     * only changes the section text and the screen stays open. Only a valid date reaches the
     * store-and-navigate-up steps.
     */
    fun onEndDateSelected(view: View?) {
        val section: ClickableDateSection = controller.findDtoAt(1) as ClickableDateSection
        val date: Date? = section.valueAsDate

        if (controller.navArgs.createSharingRequest.isRepeatEveryMonth) {
            if (!section.validateDateSelected("selectEndDateForWalletShare"))
                return

            // The !! throws if validateDateSelected passed while valueAsDate is still null.
            if (date!! < section.minDate) {
                showConfirmMessage(
                        messageKey = "redefinitionShareEndDateWarning",
                        positiveButtonTitleKey = "Ok"
                )
                return
            }

        } else {
            // expire date is optional
            if (date != null && date < section.minDate) {
                section.displayText = "blockExpireDateToday"
                return
            }
        }

        // A null date clears endDate. Otherwise the date is stored in DateUtils' string format.
        // The whole request is returned under "RESULT_KEY".
        controller.navArgs.createSharingRequest.endDate = date?.let { DateUtils.formatDate(it) }
        controller.storeNavigationResult(FragmentResultDto(controller.navArgs.createSharingRequest), "RESULT_KEY")
        navController.navigateUp()
    }

    /**
     * If switched on during any day, minDate becomes the start of the next day, so a date on the
     * current day is rejected. If switched off, minDate is the start of the current day, so the
     * current day passes.
     */
    fun onExpireSwitchChanged(view: SwitchButton, isChecked: Boolean) {
        controller.navArgs.createSharingRequest.isRepeatEveryMonth = isChecked

        val endDateSection: ClickableDateSection = controller.findDtoAt(1) as ClickableDateSection
        endDateSection.minDate = if (isChecked) DateUtils.addDays(DateUtils.startOfDay(Date()), 1)
        else DateUtils.startOfDay(Date())
    }

    fun showAdvancedSettingsInfo(view: View?) {
        showInfoMessage(
                titleKey = "InformationAlertTitle",
                messageKey = "walletShareAdvencedSettingsInfoDesc"
        )
    }

    /**
     * Only sets the flag. It reaches the caller with the rest of the request when an end date is
     * confirmed.
     */
    fun onAdvancedSwitchChanged(view: SwitchButton, isChecked: Boolean) {
        controller.navArgs.createSharingRequest.isBlocked = isChecked
    }

    /**
     * The constructor parameter is not a property, so the field is assigned here.
     */
    init {
        this.controller = controller
    }
}
