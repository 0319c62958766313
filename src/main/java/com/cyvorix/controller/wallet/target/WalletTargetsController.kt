package com.cyvorix.controller.wallet.target

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import vi.WalletTargetsControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.budget.TagBudgetSummaryItemResponse
import com.cyvorix.fups.core.model.dto.budget.TagBudgetSummaryResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.chart.PieChartInfoSection
import com.cyvorix.fups.core.viewmodel.chart.PieChartItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.progress.TagBudgetItemMoneyProgressBarSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.wallet.target.WalletTargetsHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import dateutil.addMonths
import dateutil.fillPlaceholder
import dateutil.invoke
import dateutil.parseDate
import dateutil.rangeTo
import dateutil.toMonthLabel
import dateutil.toPeriodKey
import app.contacts.ResourceHelper
import app.ui.Dismissible
import java.math.BigDecimal
import java.util.Date

class WalletTargetsController : BaseDynamicController(), Dismissible {
    lateinit var periodTypeDto: CylaRelSection
    /**
     * Fixed when the controller is built, so the period list stays anchored to one month even if
     * the screen stays open past a month boundary.
     */
    private val creationDate = Date()
    override fun getHandler(): WalletTargetsHandler = lazyHandler
    private val navArgs: WalletTargetsControllerArgs by navArgs()
    private val lazyHandler: WalletTargetsHandler by lazy { WalletTargetsHandler(this) }

    private fun buildCreateButton(): DataTransferObject {
        return ButtonPositive(
            titleRes = "createMyTargetButton",
            clickedAction = getHandler()::createTargetPressed
        )
    }

    private fun buildPeriodItems(): ArrayList<DataTransferObjectInterface> {
        val result = arrayListOf<DataTransferObjectInterface>()
        result.clear()
        result.add(
            BottomSheetHeaderSection(
                titleRes = "TargetPeriod"
            )
        )
        // Without a wallet the last two months are offered, otherwise every month back to the wallet's date
        val dateRange: List<Date> = if (navArgs.selectedWallet == null) {
            creationDate.run { this..this.addMonths(-2) }
        } else {
            // If the wallet's currencyCode does not parse to a date, only the header is returned
            // and no period rows are offered.
            if (navArgs.selectedWallet?.currencyCode?.parseDate() == null) return result
            creationDate..navArgs.selectedWallet?.currencyCode!!.parseDate()!!
        }
        // Row 0 is labelled "thisMonth" and the others by month; the row whose date equals the
        // range's last date starts as selected.
        dateRange.forEachIndexed { index, date ->
            result.add(
                CheckboxSpinnerItemSection(
                    titleRes = if (index == 0) "thisMonth".invoke() else date.toMonthLabel(),
                    value = date.toPeriodKey().toLong(),
                    isSelected = date == dateRange.last()
                )
            )
        }
        return result
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("myTargetsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        if (navArgs.selectedWallet != null)
            appendItem(buildCreateButton())
        val periodItems = buildPeriodItems()
        // The first period starts out checked
        periodItems.filterIsInstance<CheckboxSpinnerItemSection>().firstOrNull()?.isChecked = true
        // This must be set before the refresh below, because showSummary appends periodTypeDto and
        // reading this lateinit before it is set throws.
        periodTypeDto = CylaRelSection(
            placeHolderText = "TargetPeriodPlaceHolder",
            items = periodItems,
            onClick = getHandler()
        )
        getHandler().refreshTagBudgetSummary()
    }

    fun showSummary(tagBudgetSummaryResponse: TagBudgetSummaryResponse) {
        // Clearing first means a repeat refresh rebuilds the list instead of adding duplicate
        // rows.
        clearAdapter()
        val walletTargets = ObservableArrayList<PieChartItemSection>()
        // Ascending by target; sortedWith is stable, so equal targets keep their response order.
        val sortedItems = tagBudgetSummaryResponse.items.orEmpty().sortedWith { a, b -> compareByAmount(a, b) }
        // When the targets are exceeded the chart shows only the first item
        val list =
            if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) sortedItems
            else if (sortedItems.isEmpty()) emptyList() else sortedItems.subList(0, 1)
        list.forEach {
            walletTargets.add(
                PieChartItemSection(
                    title = it.tagIdString,
                    targetMoney = it.targetMoney,
                    colorRes = if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) ResourceHelper.getColor(
                        R.color.colorTertiary
                    ) else ResourceHelper.getColor(
                        R.color.colorRed
                    ),
                    key = it.tagId
                )
            )
        }
        appendItemQuietly(
            InputTitleSection(
                "myDefinedTargetsTitle",
                false,
                marginTop = 0
            )
        )
        appendItemQuietly(
            PieChartInfoSection(
                date = (navArgs.selectedWallet?.updatedAt ?: 0L).toString(),
                subInfoRes1 = "totalTargets",
                subMoney1 = tagBudgetSummaryResponse.totalTargetMoney,
                subInfoRes2 = "spent",
                subMoney2 = tagBudgetSummaryResponse.totalTargetAchievedMoney,
                mainInfoRes = if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) "remains" else "exceeded",
                mainMoney = tagBudgetSummaryResponse.totalTargetRemainingMoney,
                color = if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) ResourceHelper.getColor(
                    R.color.colorTertiary
                ) else ResourceHelper.getColor(R.color.colorRed), sections = walletTargets
            )
        )
        addSpacer(20, true)
        appendItemQuietly(periodTypeDto)
        addSpacer(20, true)
        addSpacer(16)
        // The empty warning replaces the rows, but the header, chart and period picker above are
        // still shown.
        if (sortedItems.isEmpty()) {
            showEmptyWarning("EmptyTargetWarning")
        } else {
            sortedItems.forEach { section ->
                appendItemQuietly(
                    TagBudgetItemMoneyProgressBarSection(
                        (section.tagBudgetId ?: 0L).toString(),
                        (section.tagId ?: 0L).toString(),
                        section.tagIdString,
                        section.targetMoney,
                        if (section.targetRemaining >= BigDecimal.ZERO) ResourceHelper.getColor(R.color.colorTertiary)
                        else ResourceHelper.getColor(R.color.colorRed),
                        if (section.targetRemaining >= BigDecimal.ZERO)
                            "remainFromSharedWalletX".fillPlaceholder(
                                section.targetRemainingMoney.formatDisplay()
                            )
                        else
                            "remainMaxFromSharedWalletX".fillPlaceholder(
                                section.targetRemainingMoney.formatDisplay()
                            ),
                        section.targetAchievedMoney,
                        getHandler()::didSelect,
                        section != sortedItems.last()
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is refreshed only on a true result; a missing or false result leaves it as is.
        peekNavigationResult<Boolean>("IsTargetUpdated")?.let {
            if (it) getHandler().refreshTagBudgetSummary()
        }
    }

    /**
     * Reports how many target rows are currently shown under "RESULT_KEY". This always returns
     * false.
     */
    override fun canDismiss(): Boolean {
        val items = fupsAdapter.items.filterIsInstance<TagBudgetItemMoneyProgressBarSection>()
        storeNavigationResult(
            fragmentResultDto = FragmentResultDto(items.count()),
            fragmentResultKey = "RESULT_KEY"
        )
        return false
    }

    /**
     * A negative result puts the smaller target first, giving an ascending order.
     */
    private fun compareByAmount(a: TagBudgetSummaryItemResponse, b: TagBudgetSummaryItemResponse): Int {
        return a.target.compareTo(b.target)
    }
}
