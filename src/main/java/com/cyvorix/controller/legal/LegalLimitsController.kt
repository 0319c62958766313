/*
 * Shows the KYC legal limits screen and keeps it in step with two chained service calls. On lazy
 * load it adds a toolbar, an info message and a placeholder tab row at index 1, then asks for
 * missing information. When that answer arrives, handleSuccess refills the session list and
 * requests the limit summary. The summary rebuilds the tab row and fills section 2 with the
 * selected level's limits, section 3 with spacers and the footer with an upgrade button. Tab taps
 * and refreshes reuse this rendering through the stored summary.
 */
package com.cyvorix.controller.legal

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.dateutil.orEmptyString
import app.legal.LegalLimitsControllerArgs
import app.navigation2.NavigationActions
import app.push.Refreshable
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.GetKycLimitSummaryResponse
import com.cyvorix.fups.core.model.dto.crm.KycLimitResponse
import com.cyvorix.fups.core.model.dto.crm.LimitResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.model.cardview.LegalLimitTabItemSection
import com.cyvorix.model.poko.recyclerview.item.LegalLimitLevelItemSection
import com.cyvorix.model.poko.recyclerview.item.LegalLimitProgressItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class LegalLimitsController : BaseDynamicController(), CyvorixServiceDelegate, Refreshable {

    /**
     * Assigned only in the summary branch of handleSuccess, before any tab is given
     * legalItemTapped as its listener; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var limitSummaryResponse: GetKycLimitSummaryResponse

    /**
     * Handles a failure of either request: the delegate's default handling runs first, then
     * onScreenClosed, then the exception message.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Its listener is passed on to every upgrade navigation built in loadLegalItems.
     */
    val navArgs by navArgs<LegalLimitsControllerArgs>()


    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("legalLimitsHeader", ToolbarType.TOOLBAR_BACK_WITH_DOT_MENU)
        addInfoMessage("legalLimitsDesc")
        // Three placeholder tabs with no select listener, the third selected, fill slot 1 until
        // the summary arrives and replaces them.
        val dynamicViewList = ObservableArrayList<DataTransferObjectInterface>().apply {
            add(LegalLimitTabItemSection(isFullLevel = true, isVisible = true))
            add(LegalLimitTabItemSection(isFullLevel = true, isVisible = true))
            add(LegalLimitTabItemSection(isSelected = true, isFullLevel = true, isVisible = true))
        }
        appendElement(ShadowedDynamicItemSection(dynamicViewList, itemIndex = 1))
        // Starts the chain: missing information first, and the limit summary only after it
        // succeeds.
        loadMissingInformation()
    }

    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        onScreenClosed()
        when (method) {
            // Clearing before addAll makes the session list match this response exactly; elements
            // that are not MissingInformationResponse are dropped.
            ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL -> {
                AppSession.instance.missingInformation.clear()
                AppSession.instance.missingInformation.addAll(
                        (response as List<*>).filterIsInstance<MissingInformationResponse>())
                ServiceFactory.Crm.GET_KYC_LIMIT_SUMMARY.executeSilently(this).call()
            }
            ServiceFactory.Crm.GET_KYC_LIMIT_SUMMARY -> {
                if (response !is GetKycLimitSummaryResponse) return
                // Records the selected tab's text before the row is rebuilt, so a refresh can keep
                // the user's choice; it is null when no tab is selected.
                val selection = (findDtoAt(1) as? ShadowedDynamicItemSection)?.dynamicViews?.filterIsInstance<LegalLimitTabItemSection>()?.firstOrNull { it.isSelected }?.text
                limitSummaryResponse = response
                val dynamicViewList = ObservableArrayList<DataTransferObjectInterface>().apply {
                    // Tabs are ordered as previous levels by ascending order, then the current
                    // level, then next levels by ascending order. The current tab starts selected
                    // only when nextLevels is null or empty; otherwise the tab equal to the last
                    // element of nextLevels, as received, starts selected.
                    response?.previousLevels?.sortedBy { it.order }?.forEach {
                        add(LegalLimitTabItemSection(it.kycLevel, isFullLevel = true,
                                onSelectClickedListener = ::legalItemTapped, isVisible = true))
                    }
                    add(LegalLimitTabItemSection(response.current.kycLevel, isCurrentLevel = true,
                            onSelectClickedListener = ::legalItemTapped ,
                            isSelected = response.nextLevels.isNullOrEmpty(), isVisible = true))
                    response?.nextLevels?.sortedBy { it.order }?.forEach {
                        add(LegalLimitTabItemSection(it.kycLevel, onSelectClickedListener = ::legalItemTapped,
                                isSelected = response.nextLevels?.last() == it, buttonName = it.upgradeOperationType.chipButtonName(),
                                isVisible = true))
                    }
                    // Keep the tab that was selected before the reload
                    selection?.let { selectedText ->
                        this.filterIsInstance<LegalLimitTabItemSection>().firstOrNull { it.text == selectedText }?.let { selectedItem ->
                            this.filterIsInstance<LegalLimitTabItemSection>()
                                    .forEach { it.isSelected = it == selectedItem }
                        }
                    }
                }
                // Removing slot 1 before appending at index 1 replaces the row instead of adding a
                // second one.
                removeItems(1)
                appendElement(ShadowedDynamicItemSection(dynamicViewList, itemIndex = 1))
                // The summary level whose kycLevel equals the selected tab's text feeds the detail
                // sections; first throws NoSuchElementException if no level matches.
                val selectedResponse = limitSummaryResponse.allLevels
                        .first {limitResponse -> limitResponse.kycLevel == dynamicViewList.filterIsInstance<LegalLimitTabItemSection>().first { it.isSelected }.text}

                loadLegalItems(selectedResponse)
            }
        }
    }

    /**
     * Clears sections 2 and 3 and the footer first, so repeated taps or refreshes never stack old
     * rows or buttons.
     */
    private fun loadLegalItems(limitResponse: LimitResponse) {
        removeItems(2)
        removeItems(3)
        clearFooterItems()
        appendElement(EmptySection(8, itemIndex = 3))
        // Limits are sorted by showOrder; a null kycLimits adds no rows, but the spacers and the
        // button are still added.
        limitResponse.kycLimits?.sortedWith(KycLimitComparator())?.let { sortedLimits ->
            sortedLimits.forEach {
                // Limits with a value get a progress row, the rest a level row; the boolean marks
                // the last limit in the sorted list.
                if (it.hasLimitValue) {
                    appendItem(LegalLimitProgressItemSection(it, it == sortedLimits.last(), 2))
                } else {
                    appendItem(LegalLimitLevelItemSection(it, it == sortedLimits.last(), itemIndex = 2))
                }
            }
        }
        appendElement(EmptySection(8, itemIndex = 3))
        // The upgrade button appears only when hasCompletedStep is true; for example,
        // UPGRADE_TO_PREMIUM gives the key "UpgradeToPremiumButton", and any other or null type
        // gives "upgradeButton".
        if (limitResponse.hasCompletedStep()) {
            val buttonName = when (limitResponse.upgradeOperationType) {
                UpgradeOperationType.UPGRADE_TO_APPROVED -> {
                    "UpgradeToApprovedButton"
                }
                UpgradeOperationType.UPGRADE_TO_PREMIUM -> {
                    "UpgradeToPremiumButton"
                }
                else ->{
                    "upgradeButton"
                }
            }
            appendButton(ButtonPositive(buttonName, {
                // The confirm dialog appears only when the level both upgrades to premium and has
                // missing information; both paths navigate to the same upgrade intro with the
                // operation type and the nav listener.
                if (limitResponse.upgradeToPremium && limitResponse.hasMissingInformation()) {
                    showConfirmMessage(titleKey = "UpgradePremiumStartDialogTitle", messageKey = "UpgradeToPremiumDialogMessage",
                            positiveButtonTitleKey = "Start", positiveAction = {
                        dismissCurrentOverlay()
                        navController.navigate(
                                NavigationActions.upgradeStepIntroAction(limitResponse.upgradeOperationType, listener = navArgs.listener)
                        )
                    }, negativeButtonTitleKey = "cancel", imageSource = R.drawable.ic_identity_card_popup_image)
                } else {
                    navController.navigate(
                            NavigationActions.upgradeStepIntroAction(limitResponse.upgradeOperationType, listener = navArgs.listener))
                }
            }
            ))
        }
    }

    /**
     * Gives the chip label key for next-level tabs; null or any other type yields an empty key.
     */
    private fun UpgradeOperationType?.chipButtonName(): String {
        return when (this) {
            UpgradeOperationType.UPGRADE_TO_APPROVED -> {
                "LegalLimitLevelApprovedNewChipButton"
            }
            UpgradeOperationType.UPGRADE_TO_PREMIUM -> {
                "LegalLimitLevelPremiumNewChipButton"
            }
            else -> {
                ""
            }
        }.orEmptyString()
    }

    /**
     * Ignores taps on anything but a tab, marks only the tapped tab as selected, and redraws the
     * details from the stored summary without a new request; the unchecked cast and first() throw
     * if slot 1 or the level is missing.
     */
    private fun legalItemTapped(view: View, dto: DataTransferObject) {
        if (dto !is LegalLimitTabItemSection) return
        (findDtoAt(1) as ShadowedDynamicItemSection).dynamicViews.forEach {
            it.isSelected = it == dto
        }
        val selectedResponse = limitSummaryResponse.allLevels.first { it.kycLevel == dto.text }
        loadLegalItems(selectedResponse)
    }

    /**
     * The response goes to the summary branch of handleSuccess, which keeps the current tab
     * selection.
     */
    fun refreshLimitSummary() {
        showProgressDelayed()
        ServiceFactory.Crm.GET_KYC_LIMIT_SUMMARY.executeSilently(this).call()
    }

    /**
     * The response goes to the missing-information branch, which then triggers the summary
     * request.
     */
    fun loadMissingInformation() {
        showProgressDelayed()
        ServiceFactory.Crm.GET_MISSING_INFORMATION_ALL.executeSilently(this).call()
    }

    /**
     * A refresh requests only the summary; the session's missing-information list is not reloaded.
     */
    override fun refresh() {
        refreshLimitSummary()
    }

    override fun refreshOnSilentNotification() = refresh()

    /**
     * Orders limits by ascending showOrder; sortedWith is stable, so limits with equal showOrder
     * keep their response order.
     */
    class KycLimitComparator : Comparator<KycLimitResponse> {
        override fun compare(item1: KycLimitResponse, item2: KycLimitResponse): Int {
            return compareValues(item1.showOrder, item2.showOrder)
        }
    }

}
