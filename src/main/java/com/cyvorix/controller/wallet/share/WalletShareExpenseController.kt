/*
 * Builds a shared-expense screen from a group info card, a money progress bar, an optional
 * target-period spinner and the group's transactions listed under date titles. onLazyLoad draws
 * the fixed sections with an empty list and asks the handler to load transactions for the current
 * timestamp. updateWalletTransactionList clears and rebuilds the whole list on every call. The
 * spinner section appears only after ensureSpinnerSection has run. onResume reads a navigation
 * result and removes the matching transaction row.
 */
package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.DateUtils
import app.dateutil.stripHashes
import app.dateutil.fillPlaceholder1
import app.navigation6.WalletShareExpenseArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.progress.WalletShareMoneyProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.share.ShareGroupInfoItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.handler.wallet.share.WalletShareExpenseHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import java.util.Date

class WalletShareExpenseController : BaseDynamicController() {

    // navigation dto
    val navArgs by navArgs<WalletShareExpenseArgs>()
    /**
     * Null until ensureSpinnerSection builds it; the same instance is then appended on each
     * rebuild, and updateWalletTransactionList leaves it out while null.
     */
    private var cylaRelSection: CylaRelSection? = null

    /**
     * Created on first access and bound to this controller; getHandler returns this same instance.
     */
    override val mHandler: WalletShareExpenseHandler by lazy {
        WalletShareExpenseHandler(this)
    }

    // Today's date for calculations
    private val now = Date()

    private fun buildTargetPeriodSpinner(): CylaRelSection {
        val items = buildTargetPeriodItems()
        // filterIsInstance skips the header, so the first date entry (labelled "thisMonth") is
        // preselected; with no dates nothing is selected.
        items.filterIsInstance<CheckboxSpinnerItemSection>().firstOrNull()?.isSelected = true
        return CylaRelSection(
            "TargetPeriodPlaceHolder",
            items,
            textSize = ResourceHelper.getDimension(R.dimen.textSize14).toInt(),
            selectedValueChangeListener = getHandler()
        )
    }

    // Build target period spinner items
    private fun buildTargetPeriodItems(): ArrayList<DataTransferObjectInterface> {
        val startDate = navArgs.startDate
        // An unparsable or missing startDate falls back to the current date, so the range runs
        // from now to now.
        val dates = DateUtils.getDatesBetween(now, DateUtils.parseDate(startDate) ?: Date())
        val items = arrayListOf<DataTransferObjectInterface>()

        items.clear()
        items.add(BottomSheetHeaderSection("TargetPeriod"))

        // Index 0 gets the "thisMonth" label and later entries a month-year label; each key is
        // that date's timestamp as a Long.
        dates.forEachIndexed { index, _ ->
            items.add(
                CheckboxSpinnerItemSection(
                    text = if (index == 0) "thisMonth".stripHashes() else DateUtils.formatMonthYear(dates[index]),
                    key = DateUtils.toTimestamp(dates[index]).toLong(),
                    selected = false,
                )
            )
        }

        return items
    }

    private fun addGroupInfoSections() {
        val category = TagInfoType.fromValue(navArgs.createSharingRequest.iconName)
        val icon = CircleBadgeImageViewSection(
            iconText = category.getIcon(),
            viewState = 3,
            backgroundColor = ResourceHelper.getColor(R.color.blue),
            iconTextColor = ResourceHelper.getColor(R.color.colorButtonText),
            badgeIconVisibility = true,
        )

        // add space at the top
        appendItem(EmptySection(heightInDp = 10))

        // group info card
        appendItem(
            ShareGroupInfoItemSection(
                imageViewSection = icon,
                firstLineTitleKey = navArgs.createSharingRequest.shareName.orEmpty(),
                secondLineTitleKey = "xParticipant".fillPlaceholder1(navArgs.createSharingRequest.sharePersonList.size.toString()),
            )
        )

        // add space
        appendItem(EmptySection(heightInDp = 24))

        // add another space
        appendElement(EmptySection(heightInDp = 16))

        appendItemQuietly(
            WalletShareMoneyProgressBarItemSection(
                createSharingRequest = navArgs.createSharingRequest,
            )
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            titleKey = "sharedAccountTransactionsHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        // Draws the header sections and the empty message right away, before any transactions are
        // loaded.
        updateWalletTransactionList(listOf())

        getHandler().loadTransactions(DateUtils.toTimestamp(Date()).toLong())
    }

    fun ensureSpinnerSection() {
        if (cylaRelSection == null) {
            cylaRelSection = buildTargetPeriodSpinner()
        }
    }

    override fun onResume() {
        super.onResume()
        getNavigationResult<FragmentResultDto>("RESULT_KEY")?.let { result ->
            handleTransactionResult(result)
        }
    }

    private fun handleTransactionResult(result: FragmentResultDto) {
        if (result.data.isNullOrEmpty()) {
            logger4.error("Result's data is null or empty")
            showGeneralErrorMessage()
            return
        }
        // Only the first element of data is checked; if it is not a WalletTransactionResponse the
        // method returns without showing an error.
        val response = result.data!!.first() as? WalletTransactionResponse ?: return
        val sectionToRemove = getAllDtos().filterIsInstance<TransactionItemSection>()
            .firstOrNull { it.response.walletTransactionIdValue == response.walletTransactionIdValue }
        if (sectionToRemove != null) {
            val index = getAllDtos().indexOf(sectionToRemove)
            deleteDtoFromAdapter(sectionToRemove)
            // A true result is stored under the same key only when a row was actually removed.
            storeNavigationResult(FragmentResultDto(true), "RESULT_KEY")
        }
    }

    fun updateWalletTransactionList(
        transactionList: List<WalletTransactionResponse>
    ) {
        // Order of the rebuilt list: group info, line, spinner if built, line, then transactions.
        clearAdapter()
        addGroupInfoSections()
        appendElement(LineSection())

        cylaRelSection?.let {
            appendElement(it)
        }

        appendElement(LineSection())

        // With no transactions the list ends after the fixed sections and shows the empty message.
        if(transactionList.isEmpty()){
            showEmptyMessage("ShareNoTransactionMessage")
            return
        }

        // Convert transactions to sections
        val sections = transactionList.mapIndexedNotNull { index, transaction ->
            TransactionItemSection(
                response = transaction,
                didSelect = getHandler()::openTransactionDetail
            ).apply {
                // A transaction without a date is skipped.
                setTag(transaction.transactionDateTime ?: return@mapIndexedNotNull null)
                hideLine = index == transactionList.size - 1
                isHidden = true
            }
        }

        hideMessage(8)

        // The tag holds the transaction date set above. groupBy keeps keys in first-seen order, so
        // date groups follow the order of the input list.
        val groupedData = sections.groupBy {
            DateUtils.formatDateKey(it.tag as Date)
        }

        groupedData.forEach { (date, sections) ->
            appendElement(
                TitleSection(
                    date,
                    titleColor = ResourceHelper.getColor(R.color.colorSubText),
                    textSize = ResourceHelper.getDimension(R.dimen.textSize12),
                    textFontFamily = R.font.medium
                )
            )

            // The last row of every group hides its divider. For example, A and B on one day and C
            // on the next form groups {A, B} and {C}, so B and C hide their lines.
            sections.last().hideLine = true

            appendItems(sections)
            hideMessage(8)
        }
    }

    override fun getHandler(): WalletShareExpenseHandler = mHandler
    fun getCylaRelSection() = cylaRelSection
}
