/*
 * Shows a spending chart per page and a list of summary rows under it, with the handler doing the
 * loading and calling back into the show methods. onLazyLoad must run first: it fills
 * chartSections with one empty chart per page, connects the pager and the list to
 * DynamicViewModels over chartSections and rows, and asks for the first summary. Each show method
 * replaces the chart section at the pager's current position, reusing that page's id and title,
 * and rebuilds rows, so both observable lists are shared state that the page and segment changes
 * reset. The month spinner is built lazily on first read and then kept in period.
 */
package com.cyvorix.controller.wallet.detail

import androidx.databinding.ObservableArrayList
import androidx.viewpager2.widget.ViewPager2
import app.dateutil.DateUtils
import app.dateutil.refresh
import app.dateutil.refreshPager
import app.dateutil.setupPager
import app.dateutil.setupVerticalList
import app.dateutil.stripHashes
import app.databinding.FragmentWalletDetailBinding
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.budget.WalletPersonSummaryResponse
import com.cyvorix.fups.core.model.dto.budget.WalletSummaryResponse
import com.cyvorix.fups.core.model.dto.budget.WalletTagBudgetItemResponse
import com.cyvorix.fups.core.model.dto.budget.WalletTagBudgetSummaryResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.view.segmented.SegmentedControlItem
import com.cyvorix.fups.core.view.segmented.SegmentedControlView
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.fups.core.viewmodel.chart.ChartInfoItemSection
import com.cyvorix.fups.core.viewmodel.chart.PieChartItemInterface
import com.cyvorix.fups.core.viewmodel.chart.PieChartNoDataSection
import com.cyvorix.fups.core.viewmodel.chart.PieChartSection
import com.cyvorix.fups.core.viewmodel.chart.PieChartSectionInterface
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection
import com.cyvorix.handler.wallet.detail.WalletDetailHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import java.math.BigDecimal
import java.util.Calendar

/**
 * Spending analysis: a chart page for all wallets (page 0, no wallet) and one per wallet, the
 * overview and budget segments, and under the chart the summary rows of the page shown. A chart
 * section's id is the wallet's account id (or share id), which the handler resolves.
 */
class WalletDetailController :
    BaseFragmentController<FragmentWalletDetailBinding>(R.layout.fragment_wallet_detail) {

    /**
     * Created on first access with this controller, so onLazyLoad is the first place that
     * instantiates it.
     */
    override val mHandler: WalletDetailHandler by lazy { WalletDetailHandler(this) }

    /**
     * Index 0 is the all-wallets page and index i + 1 is the i-th wallet of the session; the show
     * methods replace entries in place but never add or remove them.
     */
    val chartSections = ObservableArrayList<DataTransferObjectInterface>()
    /**
     * Rows under the chart for the current page and segment only; page and segment changes clear
     * it.
     */
    private val rows = ObservableArrayList<DataTransferObjectInterface>()
    /**
     * Null until periodTypeSection is first read or setPeriodTypeSection is called.
     */
    private var period: PeriodSelection? = null

    val chartPager: ViewPager2 get() = mBinding.viewPager
    val segmentedControl: SegmentedControlView get() = mBinding.segmentedControl

    /** The month whose budget is shown; built on first use. */
    val periodTypeSection: PeriodSelection get() = period ?: buildPeriodSpinner().also { period = it }

    /**
     * After this call periodTypeSection returns the given section and buildPeriodSpinner is no
     * longer used.
     */
    fun setPeriodTypeSection(section: PeriodSelection) {
        period = section
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("walletDetailHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // Cleared first so a repeated lazy load does not add the wallet pages a second time.
        chartSections.clear()
        // The all-wallets page is given no id, unlike the wallet pages below.
        chartSections.add(PieChartNoDataSection(titleKey = "allWallets"))
        AppSession.instance.wallets.forEach { wallet ->
            chartSections.add(PieChartNoDataSection(id = (wallet.accountId ?: wallet.ownerId ?: 0L).toString(), titleKey = wallet.name))
        }
        // Index 0 is the overview and index 1 the budget; the handler receives the index of the
        // tapped segment.
        segmentedControl.setItems(listOf(SegmentedControlItem("walletDetailOverview".stripHashes()), SegmentedControlItem("walletDetailBudget".stripHashes())))
        segmentedControl.setOnSegItemClickListener { item, index -> mHandler.onSegmentSelected(item, index) }
        // The pager's adapter reads chartSections, so showChart replacing an element and calling
        // refreshPager redraws that page.
        chartPager.setupPager(DynamicViewModel(chartSections, mHandler))
        chartPager.registerOnPageChangeCallback(mHandler.pageChangeCallback)
        mBinding.recyclerView.setupVerticalList(DynamicViewModel(rows, mHandler))
        // Loads the summary for the page shown at start, before any page-change callback has
        // fired.
        mHandler.loadSelectedSummary()
    }

    /**
     * Returns null both for a position outside the list and for an entry that is not a
     * PieChartSectionInterface.
     */
    fun getChartSection(position: Int): PieChartSectionInterface? = chartSections.getOrNull(position) as? PieChartSectionInterface

    /** A new page starts on the overview. */
    fun refreshSegmentedControl() {
        // Also clears rows, so the previous page's rows are not shown while the new summary loads.
        segmentedControl.setSelectedItem(0)
        rows.clear()
        mBinding.recyclerView.refresh()
    }

    /** A new segment starts with no rows until its summary arrives. */
    fun selectSegment() {
        rows.clear()
        mBinding.recyclerView.refresh()
    }

    /** Without a chosen month the current one is taken. */
    fun refreshPeriodSelection() {
        // Reading periodTypeSection builds the spinner if needed; with buildPeriodSpinner the
        // first item is this month, and an empty item list selects nothing.
        periodTypeSection.items.firstOrNull()?.let { periodTypeSection.selectItem(it) }
    }

    /** This month and the five before it, keyed yyyyMM; this month chosen. */
    fun buildPeriodSpinner(): PeriodSelection {
        // Each month clones this calendar and goes back from now, so the offsets do not add up
        // from one item to the next.
        val calendar = Calendar.getInstance()
        val items = (0 until 6).map { back ->
            val month = (calendar.clone() as Calendar).apply { add(Calendar.MONTH, -back) }
            CheckboxSpinnerItemSection(
                text = if (back == 0) "thisMonth".stripHashes() else DateUtils.formatMonthYear(month.time),
                key = month.get(Calendar.YEAR) * 100 + month.get(Calendar.MONTH) + 1,
                selected = back == 0
            )
        }
        // The handler is the section's listener, so choosing a month reaches it.
        return PeriodSelection(items, mHandler)
    }

    /**
     * showBalances clears rows and refreshes, so the two menu rows must be added after it and
     * refreshed again.
     */
    fun showWalletSummary(response: WalletSummaryResponse) {
        showBalances(response.balanceMoney, response.balanceAvailableMoney, response.balanceAvailableCashableMoney,
            response.activeWalletShareCount, response.activeWalletTagBudgetCount)
        rows.add(SimpleMenuItemSection("walletDetailTargets", onClickListener = mHandler::openWalletDetails))
        rows.add(SimpleMenuItemSection("walletDetailSharing", onClickListener = mHandler::openWalletSettings))
        mBinding.recyclerView.refresh()
    }

    /**
     * Same five rows as the wallet summary but without the menu rows; showBalances already
     * refreshes the list.
     */
    fun showPersonSummary(response: WalletPersonSummaryResponse) {
        showBalances(response.totalBalanceMoney, response.totalBalanceAvailableMoney, response.totalBalanceAvailableCashableMoney,
            response.totalActiveWalletShareCount, response.totalActiveWalletTagBudgetCount)
    }

    private fun showBalances(balance: MoneyInterface, available: MoneyInterface, cashable: MoneyInterface, shares: Int, targets: Int) {
        // totalAmount is null when the balance is not a Money instance.
        showChart(PieChartSection(currentId(), currentTitle(), totalAmount = balance as? Money))
        rows.clear()
        rows.add(TitleAndInfoSection("walletDetailBalance", balance.toDisplayString()))
        rows.add(TitleAndInfoSection("walletDetailAvailableBalance", available.toDisplayString()))
        rows.add(TitleAndInfoSection("walletDetailCashableBalance", cashable.toDisplayString()))
        rows.add(TitleAndInfoSection("walletDetailShareCount", shares.toString()))
        rows.add(TitleAndInfoSection("walletDetailTargetCount", targets.toString()))
        mBinding.recyclerView.refresh()
    }

    /** The month's spending per tag: a slice and a row each; no answer or no spending shows the empty chart. */
    fun showTagBudgetSummary(response: WalletTagBudgetSummaryResponse?) {
        rows.clear()
        // The month spinner row always comes first, even when the answer is missing.
        rows.add(periodTypeSection.section)
        val items = response?.items.orEmpty().map(::TagSpending)
        // A null response or a null total counts as zero, which leads to the empty chart below.
        val total = response?.totalNetAmount?.abs() ?: BigDecimal.ZERO
        if (items.isEmpty() || total.signum() == 0) {
            showChart(PieChartNoDataSection(currentId(), currentTitle()))
        } else {
            showChart(PieChartSection(currentId(), currentTitle(), totalAmount = response?.money as? Money,
                categoryData = ObservableArrayList<PieChartItemInterface>().apply { addAll(items) }))
            // Each row gets the same total and the handler's click callback, one row per slice.
            items.forEach { rows.add(ChartInfoItemSection(it, subItemTitleKey = null, subMoneyValue = null, totalAmount = total, onClickListener = mHandler::onChartItemClick)) }
        }
        rows.add(SimpleMenuItemSection("walletDetailEditTargets", onClickListener = mHandler::onEditClick))
        mBinding.recyclerView.refresh()
    }

    /**
     * The id of the section shown now, or an empty string; passing it into each new section keeps
     * the page's id across replacements.
     */
    private fun currentId(): String = (chartSections.getOrNull(chartPager.currentItem) as? PieChartSectionInterface)?.getId().orEmpty()

    private fun currentTitle(): String = (chartSections.getOrNull(chartPager.currentItem) as? PieChartSectionInterface)?.titleKey.orEmpty()

    private fun showChart(section: DataTransferObjectInterface) {
        val position = chartPager.currentItem
        // Out of range, for example before onLazyLoad has filled the list, nothing is replaced,
        // but the pager is still refreshed.
        if (position in chartSections.indices) chartSections[position] = section
        chartPager.refreshPager()
    }

    /** One tag's spending as a chart slice. */
    class TagSpending(private val item: WalletTagBudgetItemResponse) : DataTransferObject(), PieChartItemInterface {
        /**
         * Falls back to the name given by the tag type when the tag has no name.
         */
        override fun getTitle(): String = item.tagName ?: item.tagInfoType.getTagName()
        /**
         * The tag id modulo the palette size, sign dropped: tagId 7 gives 2, tagId −7 gives −2 and
         * then 2, and a null id gives the first colour.
         */
        override val color: Int get() = CHART_COLORS[((item.tagId ?: 0L) % CHART_COLORS.size).toInt().let { if (it < 0) -it else it }]
        /**
         * The slice uses the absolute net amount, matching the absolute total used for the chart.
         */
        override val moneyAmount: MoneyInterface get() = Money(item.totalNetAmount.abs(), item.currency)
        override val tagId: Long? get() = item.tagId
    }

    /** The month spinner: its items and the chosen month (yyyyMM). */
    class PeriodSelection(val items: List<CheckboxSpinnerItemSection>, listener: WalletDetailHandler) {
        /**
         * Built once with the item list, so the section and selectedValue read the same item
         * objects.
         */
        val section = CylaRelSection("walletDetailPeriod", items, selectedValueChangeListener = listener)

        /**
         * Null when no item is selected or the selected item's key is not an Int;
         * buildPeriodSpinner's keys are always Int.
         */
        val selectedValue: Int? get() = items.firstOrNull { it.isSelected }?.key as? Int

        /**
         * Clears every other item's flag first, so at most this one stays selected before the
         * section is told.
         */
        fun selectItem(item: DataTransferObjectInterface) {
            items.forEach { it.isSelected = it == item }
            section.selectItem(item)
        }
    }

    companion object {
        /**
         * Five ARGB values; toInt() is needed because hex literals above Int.MAX_VALUE are Long in
         * Kotlin.
         */
        private val CHART_COLORS = intArrayOf(0xFF3F7CF4.toInt(), 0xFF2BB673.toInt(), 0xFFF5A623.toInt(), 0xFFE94E77.toInt(), 0xFF8E5CF7.toInt())
    }
}
