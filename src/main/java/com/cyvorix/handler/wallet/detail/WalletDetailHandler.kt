/*
 * Drives the wallet detail screen: the pie chart page being shown picks the wallet, the selected
 * segment picks which summary to request, and service responses go back to the controller for
 * display. The current wallet is looked up again on each read, from the chart section under the
 * pager's current page, through AppSession. Page changes, segment taps and period spinner picks
 * all lead into refreshSelection or loadCurrentBudget, which send requests with this handler as
 * delegate, and handleSuccess then routes each response by its request sender. The needsRefresh
 * flag stops page 0 from loading until a segment change or a load on another page has set it.
 */
package com.cyvorix.handler.wallet.detail

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.navigation3.WalletDetailDirections
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.detail.WalletDetailController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.budget.GetTagBudgetSummaryRequest
import com.cyvorix.fups.core.model.dto.budget.PeriodRequest
import com.cyvorix.fups.core.model.dto.budget.WalletPersonSummaryResponse
import com.cyvorix.fups.core.model.dto.budget.WalletSummaryResponse
import com.cyvorix.fups.core.model.dto.budget.WalletTagBudgetSummaryResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletIdRequest
import com.cyvorix.fups.core.view.segmented.SegmentedControlView
import com.cyvorix.fups.core.viewmodel.chart.ChartInfoItemSection
import com.cyvorix.fups.core.viewmodel.chart.PieChartNoDataSection
import com.cyvorix.fups.core.viewmodel.chart.PieChartSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel
import com.cyvorix.fups.core.view.segmented.SegmentedControlItem
import kotlin.math.abs

class WalletDetailHandler(private val controller: WalletDetailController) : BaseHandler(), CyvorixServiceDelegate, SegmentedControlView.SegmentedControlListener, CylaRel.SelectedValueChangeListener {
    /**
     * Starts false, so a refresh on page 0 loads nothing at first. onSegmentSelected sets it, and
     * so does any refresh on a later page; nothing here sets it back to false.
     */
    private var needsRefresh: Boolean = false
    /**
     * Looked up again on each read. Only PieChartNoDataSection or PieChartSection entries give an
     * id. Another section type, an out-of-range page or a null or empty id gives null; otherwise
     * the id is parsed with toLong and searched in AppSession.
     */
    val currentWallet: DashboardWalletInterface?
        get() {
            val currentItem = controller.chartPager.currentItem
            var chartSectionId: String? = null
            val sectionItem = controller.chartSections.getOrNull(currentItem)
            if (sectionItem is PieChartNoDataSection) {
                chartSectionId = sectionItem.getId()
            } else if (sectionItem is PieChartSection) {
                chartSectionId = sectionItem.getId()
            }
            if (chartSectionId.isNullOrEmpty()) {
                return null
            }
            return AppSession.instance.findWalletByAnyId(chartSectionId.toLong())
        }

    /**
     * Uses the same lookup as currentWallet, but always reads index 1 of chartSections instead of
     * the pager's current page.
     */
    val firstPieWallet: DashboardWalletInterface?
        get() {
            var firstChartSectionId: String? = null
            val sectionItem = controller.chartSections.getOrNull(1)
            if (sectionItem is PieChartNoDataSection) {
                firstChartSectionId = sectionItem.getId()
            } else if (sectionItem is PieChartSection) {
                firstChartSectionId = sectionItem.getId()
            }
            if (firstChartSectionId.isNullOrEmpty()) {
                return null
            }
            return AppSession.instance.findWalletByAnyId(firstChartSectionId.toLong())
        }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Fades the current chart out in the first half of the scroll and the next one in during the second half
            val realPos = 1 - (2 * positionOffset)

            // With positionOffset 0.25, realPos is 0.5 and the current page gets alpha 0.5. At
            // 0.75, realPos is -0.5, so the page at position + 1 gets alpha 0.5. The size check
            // skips the next page when position is the last index.
            if (realPos < 0) {
                if (controller.chartSections.size > position + 1) {
                    controller.getChartSection(position + 1)?.customAlpha = abs(realPos)
                }
            } else {
                controller.getChartSection(position)?.customAlpha = realPos
            }
        }


        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The segmented control is refreshed first because refreshSelection reads the selected
            // segment to choose the request.
            controller.refreshSegmentedControl()
            refreshSelection()
        }
    }

    /**
     * The two summary kinds are checked for null and type, and a mismatch is only logged. Tag
     * budget responses, for both wallet and person, go through a safe cast, so the controller can
     * receive null. Senders that are not matched are ignored and leave loading visible.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Wallet.GET_WALLET_SUMMARY) {
            hideLoading()

            if (response == null) {
                logger4.error("$method response is null")
            } else if (response !is WalletSummaryResponse) {
                logger4.error("$method response is not expected type")
            } else {
                controller.showWalletSummary(response)
            }
        } else if (method == ServiceFactory.Wallet.GET_WALLET_PERSON_SUMMARY) {
            hideLoading()

            if (response == null) {
                logger4.error("$method response is null")
            } else if (response !is WalletPersonSummaryResponse) {
                logger4.error("$method response is not expected type")
            } else {
                controller.showPersonSummary(response)
            }
        } else if (method == ServiceFactory.Wallet.GET_WALLET_TAG_BUDGET_SUMMARY || method == ServiceFactory.Wallet.GET_WALLET_TAG_BUDGET_PERSON_SUMMARY) {
            hideLoading()
            controller.showTagBudgetSummary(response as? WalletTagBudgetSummaryResponse)
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The qualified super call runs the CyvorixServiceDelegate implementation before the
        // overlay is cleared and the message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)

        hideLoading()
        dismissCurrentOverlay()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * A wallet with isEnabled2 gets a tag budget request with no walletId and its updatedAt as
     * shareId. Any other wallet gets the plain summary keyed by updatedAt. With no wallet, the
     * person-wide summary is requested. Each currentWallet read repeats the section lookup.
     */
    private fun loadOverviewSummary() {
        if (this.currentWallet != null && this.currentWallet!!.isEnabled2) {
            loadTagBudgetSummary(null, this.currentWallet!!.updatedAt)
        } else {
            if (this.currentWallet != null) {
                loadWalletSummary(this.currentWallet!!.updatedAt)
            } else {
                loadPersonSummary()
            }
        }
    }

    private fun loadWalletSummary(walletInfoId: Long) {
        showProgressDelayed()

        ServiceFactory.Wallet.GET_WALLET_SUMMARY.execute(this, WalletIdRequest(walletInfoId)).call()
    }

    private fun loadPersonSummary() {
        showProgressDelayed()

        ServiceFactory.Wallet.GET_WALLET_PERSON_SUMMARY.executeSilently(this).call()
    }

    private fun loadTagBudgetPersonSummary() {
        val periodType = controller.periodTypeSection.selectedValue
        // With no period selected, the controller re-runs period selection and no request is sent,
        // so no progress indicator appears either.
        if (periodType == null) {
            controller.refreshPeriodSelection()
            return
        }
        showProgressDelayed()
        val request = PeriodRequest(periodType)
        ServiceFactory.Wallet.GET_WALLET_TAG_BUDGET_PERSON_SUMMARY
            .execute(this, request)
            .call()
    }

    private fun loadTagBudgetSummary(walletId: Long? = null, shareId: Long? = null) {
        val periodType = controller.periodTypeSection.selectedValue
        if (periodType == null) {
            controller.refreshPeriodSelection()
            return
        }
        showProgressDelayed()
        val request = GetTagBudgetSummaryRequest(periodType, walletId, shareId)
        ServiceFactory.Wallet.GET_WALLET_TAG_BUDGET_SUMMARY
            .execute(this, request)
            .call()
    }

    /**
     * The period spinner is rebuilt when segment 1 is selected, or on another segment when the
     * current wallet has isEnabled2. Page 0 loads only once needsRefresh is set. Any other page
     * always loads and sets the flag, so that returning to page 0 reloads.
     */
    fun refreshSelection() {
        if (selectedTab != 1 && (this.currentWallet != null && this.currentWallet!!.isEnabled2)) {
            controller.setPeriodTypeSection(controller.buildPeriodSpinner())
        } else if (selectedTab == 1) {
            controller.setPeriodTypeSection(controller.buildPeriodSpinner())
        }

        if (controller.chartPager.currentItem == 0 && needsRefresh) {
            loadSelectedSummary()
        } else if (controller.chartPager.currentItem != 0) {
            loadSelectedSummary()
            needsRefresh = true
        }
    }

    fun loadSelectedSummary() {
        // Segment 0 loads the overview and segment 1 the budget; any other index sends nothing.
        when (selectedTab) {
            0 -> loadOverviewSummary()
            1 -> loadCurrentBudget()
        }
    }

    private fun loadCurrentBudget() {
        if (this.currentWallet != null) {
            // A wallet on the current page is queried by its accountId and ownerId; with no
            // wallet, the person-wide tag budget is requested instead.
            loadTagBudgetSummary(this.currentWallet!!.accountId, this.currentWallet!!.ownerId)
        } else {
            loadTagBudgetPersonSummary()
        }
    }

    private val selectedTab: Int
        get() {
            return controller.segmentedControl.getSelectedItem()
        }

    /**
     * currentWallet is null when the current page holds no wallet section, and it is passed on as
     * null in that case.
     */
    fun onEditClick(v: View?) {
        navController.navigate(
            WalletDetailDirections.toTargetScreen(selectedWallet = currentWallet)
        )
    }

    fun onChartItemClick(v: View?, modelView: DataTransferObjectInterface) {
        if (modelView is ChartInfoItemSection) {
            // A missing period is sent as 0.
            val period = controller.periodTypeSection.selectedValue ?: 0

            navController.navigate(
                WalletDetailDirections.toExpenseDetail(
                    modelView.getId().toLong(),
                    period,
                    currentWallet
                )
            )
        }
    }

    override fun onSegmentSelected(item: SegmentedControlItem?, index: Int) {
        logger4.debug("SegmentedControlItem: ${item?.title} - $index")
        controller.selectSegment()
        // Setting the flag before refreshSelection makes page 0 reload too.
        needsRefresh = true
        refreshSelection()
    }

    fun openWalletDetails(v: View?) {
        navController.navigate(
            WalletDetailDirections.toWalletTargets(currentWallet)
        )
    }

    fun openWalletSettings(v: View?) {
        navController.navigate(
            WalletDetailDirections.toWalletSharing(currentWallet)
        )
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is CheckboxSpinnerItemSection) {
            // The budget request goes through loadCurrentBudget whichever segment is selected;
            // values that are not checkbox items are ignored.
            controller.periodTypeSection.selectItem(value)
            loadCurrentBudget()
        }
    }
}
