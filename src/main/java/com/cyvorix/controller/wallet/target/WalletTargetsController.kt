/*
 * Builds a screen listing a wallet's spending targets from a TagBudgetSummaryResponse: a title, a
 * pie chart with totals, a month picker and one progress row per target. onLazyLoad sets up the
 * toolbar, an optional create button and the month picker, then asks WalletTargetsHandler to
 * refresh. showSummary clears the list and rebuilds it from the response. It reuses the picker
 * stored in periodTypeDto, so onLazyLoad must run first. onResume refreshes again when a true
 * "IsTargetUpdated" result is waiting. canDismiss hands back the number of target rows shown.
 */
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
import com.cyvorix.fups.core.viewmodel.chart.PieChartItemInterface
import com.cyvorix.fups.core.viewmodel.chart.PieChartItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.progress.TagBudgetItemMoneyProgressBarSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.wallet.target.WalletTargetsHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import app.dateutil.addMonths
import app.dateutil.fillPlaceholder1 as fillPlaceholder
import app.dateutil.stripHashes
import app.dateutil.toDate as parseDate
import app.dateutil.monthsUntil
import app.dateutil.toMonthTitle as toMonthLabel
import app.dateutil.asYYMM as toPeriodKey
import com.cyvorix.handler.base.storeNavigationResult
import app.contacts.ResourceHelper
import app.ui.Dismissible
import java.math.BigDecimal
import java.util.Date

class WalletTargetsController : BaseDynamicController(), Dismissible {
    /**
     * Set in onLazyLoad and appended by every showSummary call; reading it before onLazyLoad
     * assigns it throws, because it is lateinit.
     */
    lateinit var periodTypeDto: CylaRelSection
    /**
     * Captured when the controller is constructed, so the month range is counted from that moment,
     * not from when the screen loads.
     */
    private val creationDate = Date()
    override fun getHandler(): WalletTargetsHandler = lazyHandler
    val navArgs: WalletTargetsControllerArgs by navArgs()
    /**
     * Created on the first getHandler call with this controller passed in, so every caller shares
     * one handler.
     */
    private val lazyHandler: WalletTargetsHandler by lazy { WalletTargetsHandler(this) }

    /**
     * Only added when a wallet is selected; a tap goes to the handler's openCreateTargetScreen.
     */
    private fun buildCreateButton(): DataTransferObject {
        return ButtonPositive(
            titleKey = "createMyTargetButton",
            onButtonClick = getHandler()::openCreateTargetScreen
        )
    }

    private fun buildPeriodItems(): ArrayList<DataTransferObjectInterface> {
        val result = arrayListOf<DataTransferObjectInterface>()
        result.clear()
        result.add(
            BottomSheetHeaderSection(
                titleKey = "TargetPeriod"
            )
        )
        // Without a wallet the last two months are offered, otherwise every month back to the wallet's date
        val dateRange: List<Date> = if (navArgs.selectedWallet == null) {
            creationDate.run { this.monthsUntil(this.addMonths(-2)) }
        } else {
            // If the wallet's currencyCode does not parse as a date, only the header row is
            // returned and the picker offers no months.
            if (navArgs.selectedWallet?.currencyCode?.parseDate() == null) return result
            // Parses currencyCode again; the check above ensures the result is not null here.
            creationDate.monthsUntil(navArgs.selectedWallet?.currencyCode!!.parseDate()!!)
        }
        // Row 0 is labelled "thisMonth" and the others by month; row 0 starts as selected.
        dateRange.forEachIndexed { index, date ->
            result.add(
                CheckboxSpinnerItemSection(
                    text = if (index == 0) "thisMonth".stripHashes() else date.toMonthLabel(),
                    key = date.toPeriodKey().toInt(),
                    selected = index == 0
                )
            )
        }
        // Holds the header first, then one checkbox row per month in the order monthsUntil returns
        // them.
        return result
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("myTargetsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // In the footer: showSummary clears the list on every refresh.
        if (navArgs.selectedWallet != null)
            addFooterSection(buildCreateButton())
        val periodItems = buildPeriodItems()
        // The first period starts out checked
        periodItems.filterIsInstance<CheckboxSpinnerItemSection>().firstOrNull()?.isSelected = true
        periodTypeDto = CylaRelSection(
            titleKey = "TargetPeriodPlaceHolder",
            items = periodItems,
            selectedValueChangeListener = getHandler()
        )
        // Called after periodTypeDto is assigned, since showSummary appends periodTypeDto and the
        // lateinit field must be set by then.
        getHandler().refreshTagBudgetSummary()
    }

    fun showSummary(tagBudgetSummaryResponse: TagBudgetSummaryResponse) {
        clearAdapter()
        val walletTargets = ObservableArrayList<PieChartItemSection>()
        // Sorted ascending by target through compareByAmount, so the smallest target comes first.
        val sortedItems = tagBudgetSummaryResponse.items.orEmpty().sortedWith { a, b -> compareByAmount(a, b) }
        // When the targets are exceeded the chart shows only the first item
        val list =
            if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) sortedItems
            else if (sortedItems.isEmpty()) emptyList() else sortedItems.subList(0, 1)
        // Every slice gets the same colour, tertiary or red, chosen by the sign of the overall
        // remaining amount, not the item's own.
        list.forEach {
            walletTargets.add(
                PieChartItemSection(
                    title = it.tagIdString.orEmpty(),
                    moneyAmount = it.targetMoney,
                    color = if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) ResourceHelper.getColor(
                        R.color.colorTertiary
                    ) else ResourceHelper.getColor(
                        R.color.red
                    ),
                    tagId = it.tagId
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
        // The first argument is the wallet's updatedAt as text, or "0" when no wallet is selected;
        // categoryData gets its own list holding the slices built above.
        appendItemQuietly(
            PieChartInfoSection(
                (navArgs.selectedWallet?.updatedAt ?: 0L).toString(),
                line1TitleKey = "totalTargets",
                line1Amount = tagBudgetSummaryResponse.totalTargetMoney,
                line2TitleKey = "spent",
                line2Amount = tagBudgetSummaryResponse.totalTargetAchievedMoney,
                line3TitleKey = if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) "remains" else "exceeded",
                line3Amount = tagBudgetSummaryResponse.totalTargetRemainingMoney,
                line3TextColor = if (tagBudgetSummaryResponse.totalTargetRemaining >= BigDecimal.ZERO) ResourceHelper.getColor(
                    R.color.colorTertiary
                ) else ResourceHelper.getColor(R.color.red), categoryData = ObservableArrayList<PieChartItemInterface>().apply { addAll(walletTargets) }
            )
        )
        // The order of appends sets the layout: title, chart, spacer, month picker, spacers, then
        // the target rows or the no-data section.
        addSpacer(20, true)
        appendItemQuietly(periodTypeDto)
        addSpacer(20, true)
        addSpacer(16)
        // Checks sortedItems, not the chart list, so a shortened chart still leaves a row for
        // every target.
        if (sortedItems.isEmpty()) {
            addNoDataSection("EmptyTargetWarning")
        } else {
            // Each row's colour and text key follow its own targetRemaining sign. A missing
            // tagBudgetId or tagId becomes "0". The last argument is false only for items equal to
            // the final item.
            sortedItems.forEach { section ->
                appendItemQuietly(
                    TagBudgetItemMoneyProgressBarSection(
                        (section.tagBudgetId ?: 0L).toString(),
                        (section.tagId ?: 0L).toString(),
                        section.tagIdString.orEmpty(),
                        section.targetMoney,
                        if (section.targetRemaining >= BigDecimal.ZERO) ResourceHelper.getColor(R.color.colorTertiary)
                        else ResourceHelper.getColor(R.color.red),
                        if (section.targetRemaining >= BigDecimal.ZERO)
                            "remainFromSharedWalletX".fillPlaceholder(
                                section.targetRemainingMoney.formatDisplay()
                            )
                        else
                            "remainMaxFromSharedWalletX".fillPlaceholder(
                                section.targetRemainingMoney.formatDisplay()
                            ),
                        section.targetAchievedMoney,
                        getHandler()::onItemClick,
                        section != sortedItems.last()
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A null or false result leaves the list as it is; only true triggers a new summary
        // request.
        peekNavigationResult<Boolean?>("IsTargetUpdated")?.let {
            if (it) getHandler().refreshTagBudgetSummary()
        }
    }

    /**
     * Counts only target progress rows, so a list that shows the no-data section stores 0 and
     * three targets store 3; it returns false in every case.
     */
    override fun canDismiss(): Boolean {
        val items = fupsAdapter.items.filterIsInstance<TagBudgetItemMoneyProgressBarSection>()
        storeNavigationResult(FragmentResultDto(items.count()), "RESULT_KEY")
        return false
    }

    /**
     * Compares the target field; a negative result puts a before b, giving ascending order.
     */
    private fun compareByAmount(a: TagBudgetSummaryItemResponse, b: TagBudgetSummaryItemResponse): Int {
        return a.target.compareTo(b.target)
    }
}
