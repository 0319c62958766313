/*
 * Builds a wallet transaction screen: a toolbar, a two-column filter grid with a category spinner
 * and a period spinner, a spacer, then transactions grouped under date titles. onLazyLoad builds
 * the filters before asking the handler to load transactions. The handler hands its results back
 * through updateWalletTransactionList, which rebuilds the transaction rows. Both spinners report
 * selection changes to that same handler. On resume, a result stored under RESULT_KEY causes the
 * matching transaction row to be redrawn.
 */
package com.cyvorix.controller.wallet.detail.expense

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.expense.args.ExpenseDetailControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showMessageDialog
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.handler.wallet.detail.expense.ExpenseDetailHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import app.dateutil.DateUtils
import app.dateutil.stripHashes
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import java.util.ArrayList
import java.util.Date

class ExpenseDetailController : BaseDynamicController() {


    val navArgs: ExpenseDetailControllerArgs by navArgs()
    override val mHandler: ExpenseDetailHandler by lazy { ExpenseDetailHandler(this) }

    /**
     * Both are set only inside buildFilterSections, which onLazyLoad calls; reading either one
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var periodTypeDto: CylaRelSection
    lateinit var tagTypeDto: CylaRelSection

    private var keyword: String = ""
    /**
     * Captured once when the controller is created, so period ranges are measured from that moment
     * even if the screen stays open past a month boundary.
     */
    private val today: Date = Date()

    /**
     * Returns the header plus one checkbox item per date from getDatesBetween(today, start). When
     * a wallet's date string is missing or unparsable, only the header comes back, so the period
     * spinner has no options.
     */
    private fun buildDateSection(): ArrayList<DataTransferObjectInterface> {
        val sections = ArrayList<DataTransferObjectInterface>()
        sections.clear()

        sections.add(
            BottomSheetHeaderSection("TransactionDateType")
        )

        val wallet = navArgs.selectedWallet
        val dates: List<Date>
        // With no selected wallet, the range ends two days before today.
        if (wallet == null) {
            val yesterday = DateUtils.addDays(today, -2)
            dates = DateUtils.getDatesBetween(today, yesterday)
        } else {
            // When isEnabled2 is set, the wallet must be a ShareResponse, or the cast throws.
            val dateString = if (wallet.isEnabled2) (wallet as ShareResponse).startDate else wallet.currencyCode
            if (dateString == null || DateUtils.parseDate(dateString) == null) {
                return sections
            }
            val sharedDate = DateUtils.parseDate(dateString)!!
            dates = DateUtils.getDatesBetween(today, sharedDate)
        }

        for ((index, date) in dates.withIndex()) {
            // The first date gets the this-month label; every later date shows its month and year.
            val column = if (index == 0) {
                "thisMonth".stripHashes()
            } else DateUtils.formatMonthYear(date)
            // The key packs year and month as yyyymm. A Date in March 2024 has year 124 and month
            // 2, giving (124 + 1900) * 100 + 2 + 1 = 202403. The selected flag set here is
            // overwritten later in buildFilterSections.
            sections.add(
                CheckboxSpinnerItemSection(
                    column,
                    key = (date.year + 1900) * 100L + date.month + 1,
                    selected = date == dates.last()
                )
            )
        }

        return sections
    }

    /**
     * Builds both spinners and appends them together in one two-column grid. The category spinner
     * gets itemIndex 0 and the period spinner gets itemIndex 1.
     */
    private fun buildFilterSections() {
        val sections = ArrayList<DataTransferObjectInterface>()
        sections.clear()

        sections.add(
            BottomSheetHeaderSection("TransactionCategoryType")
        )

        val pendingItems = UserSession.instance.pendingItems

        // Each pending item becomes a category option keyed by its createdAt value.
        for (item in pendingItems) {
            sections.add(
                CheckboxSpinnerItemSection(
                    item.title,
                    key = item.createdAt,
                    selected = item == pendingItems.last()
                )
            )
        }

        val map = sections.filterIsInstance<CheckboxSpinnerItemSection>()
        // Selects the option whose key equals navArgs.tagId, falling back to the first option;
        // with no pending items, nothing is selected.
        val tag = map.firstOrNull { it.key == navArgs.tagId } ?: map.firstOrNull()
        map.forEach { it.isSelected = it == tag }

        val dtos = ObservableArrayList<DataTransferObjectInterface>()
        dtos.clear()

        tagTypeDto = CylaRelSection(
            "TransactionCategoryType",
            sections,
            selectedValueChangeListener = mHandler,
            textSize = ResourceHelper.getDimension(R.dimen.textSize12).toInt(),
            itemIndex = 0
        )


        val periods = buildDateSection()
        val periodMap = periods.filterIsInstance<CheckboxSpinnerItemSection>()

        // selectedPeriod is compared in the yyyymm key form; if it matches no date, the first
        // option, labelled as this month, is selected.
        val period = periodMap.firstOrNull { it.key == navArgs.selectedPeriod.toLong() }
            ?: periodMap.firstOrNull()
        periodMap.forEach { it.isSelected = it == period }

        periodTypeDto = CylaRelSection(
            "TransactionDateType",
            periods,
            selectedValueChangeListener = mHandler,
            textSize = ResourceHelper.getDimension(R.dimen.textSize12).toInt(),
            itemIndex = 1
        )

        dtos.add(tagTypeDto)
        dtos.add(periodTypeDto)
        appendElement(
            GridDynamicItemSection(dtos, spanCount = 2)
        )
    }

    /**
     * Empty or null data shows the no-transaction dialog. A WalletTransactionResponse whose id
     * matches a shown row redraws that row and stores a true result under the same key. Other data
     * types and unmatched ids change nothing.
     */
    private fun handleTransactionResult(
        result: FragmentResultDto
    ) {
        val data = result.data
        if (data == null || data.isEmpty()) {
            logger2.error("Result's data is null or empty")
            mHandler.showMessageDialog(message = "NoTransactionMessage")
            return
        }

        val dataItem = data.first()
        when (dataItem) {
            is WalletTransactionResponse  -> {
                val section = getAllDtos()
                    .filterIsInstance<TransactionItemSection>()
                    .firstOrNull { it.response.walletTransactionId == dataItem.walletTransactionId }
                if (section != null) {
                    // The section's position in the full DTO list is used directly as the adapter
                    // position.
                    val index = getAllDtos().indexOf(section)
                    recyclerView.adapter?.notifyItemChanged(index)
                    mHandler.storeNavigationResult(FragmentResultDto(true), "RESULT_KEY")
                }
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("myTransactionsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        buildFilterSections()
        appendElement(EmptySection(8, itemIndex = 3))
        mHandler.loadTransactions()
    }

    /**
     * Runs on every resume, so any result found under RESULT_KEY is handled each time the screen
     * returns.
     */
    override fun onResume() {
        super.onResume()
        (peekNavigationResult("RESULT_KEY") as FragmentResultDto?)?.let {
            handleTransactionResult(it)
        }
    }

    fun updateWalletTransactionList(transactionList: List<WalletTransactionResponse>) {
        val startIndex = getAdapterPosition(3) + 1
        replaceItems(getAllDtos().drop(startIndex))

        if (transactionList.isEmpty()) {
            addNoDataSection("NoTransactionMessage")
            return
        }


        // Transactions without a transactionDateTime are dropped. The rest are tagged with their
        // formatted long date, and that tag later becomes their group's title.
        val sections = transactionList.mapIndexedNotNull { index, transaction ->
            TransactionItemSection(
                transaction,
                mHandler::onTransactionClick
            ).apply {
                setTag(transaction.transactionDateTime?.let { DateUtils.formatLongDate(it) }
                    ?: return@mapIndexedNotNull null)
                // Hides the divider on the overall last transaction; the loop below also hides it
                // on each group's last row.
                hideLine = index == transactionList.size - 1
            }
        }

        addSpacer(8)

        // groupBy keeps groups in order of first appearance, so a date that shows up again after
        // another date joins its earlier group rather than starting a new one.
        val grouped = sections.groupBy { it.tag }

        // Each group is laid out as a date title, then its rows, then an 8 spacer.
        for ((key, items) in grouped) {
            val titleSection = TitleSection(
                key as String,
                titleColor = ResourceHelper.getColor(R.color.colorSubText),
                textSize = ResourceHelper.getDimension(R.dimen.textSize12),
                textFontFamily = R.font.medium,
                marginTop = ShadowHelper.dpToPxByDensity(2),
                marginStart = ShadowHelper.dpToPxByDensity(10)
            )
            appendElement(titleSection)

            items.last().hideLine = true

            appendItems(items)

            addSpacer(8)
        }


    }
}
