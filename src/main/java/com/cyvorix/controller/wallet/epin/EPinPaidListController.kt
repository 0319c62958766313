/*
 * Renders a list of e-pin transaction records grouped under date headings. On lazy load it adds a
 * back toolbar and calls loadTransactions on its handler. showTransactions takes a transaction
 * list, sorts it newest first by start time, buckets it by transaction date, then appends a
 * heading plus item rows for each bucket.
 */
package com.cyvorix.controller.wallet.epin

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.epin.TransactionResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.handler.wallet.epin.EPinPaidListHandler
import com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem
import app.nav.epin.EPinPaidListControllerArgs
import app.contacts.ResourceHelper
import app.dateutil.DateUtils
import java.util.Comparator
import java.util.Date

class EPinPaidListController : BaseDynamicController() {
    val args: EPinPaidListControllerArgs by navArgs()

    override val mHandler: EPinPaidListHandler by lazy { EPinPaidListHandler(this) }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle(titleKey = "GameAndEPinShowBoughtTitle", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        mHandler.loadTransactions()
    }

    fun showTransactions(transactionList : List<TransactionResponse>) {
        // Clearing first means each call replaces the whole list rather than adding to it; an
        // empty input leaves only the no-data section.
        clearAdapter()
        if (transactionList.isEmpty()) {
            appendElement(NoDataSection(titleKey = "PaidEPinEmptyWarning"))
            return
        }

        val itemSortedByDate = transactionList.sortedWith(TransactionDateComparator())
        // LinkedHashMap keeps insertion order, so date groups appear in the order their first item
        // shows up in the sorted list.
        val transactionListByDate = LinkedHashMap<Date, ArrayList<TransactionResponse>>()

        itemSortedByDate.forEach {
            // Grouping uses transactionDate while sorting uses transactionStartDateTime; if
            // parseDate returns null here, the !! throws NullPointerException and the rebuild
            // stops after the list was cleared.
            val date = DateUtils.parseDate(it.transactionDate)!!
            val list = transactionListByDate[date] ?: ArrayList()
            list.add(it)

            transactionListByDate[date] = list
        }

        transactionListByDate.forEach { (date, list) ->
            appendElement(EmptySection(48 / 4))

            appendItem(TitleSection(DateUtils.formatDate(date), marginTop = 0, textSize = ResourceHelper.getDimension(R.dimen.textSize14)))

            // Only the last item of each date group gets isExpanded true; for a group of three,
            // index 2 is expanded and indices 0 and 1 are not.
            list.forEachIndexed { index, transactionResponse ->
                val isExpanded = index == list.size - 1
                appendElement(EPinRetrieveTransactionItem(transactionResponse, isExpanded, true, 3))
            }
        }
    }

    class TransactionDateComparator : Comparator<TransactionResponse> {
        /**
         * Arguments are reversed so later start times sort first; compareValues orders null before
         * non-null, so with the reversal an unparseable start time sorts last.
         */
        override fun compare(o1: TransactionResponse?, o2: TransactionResponse?): Int {
            return compareValues(
                DateUtils.parseDate(o2!!.transactionStartDateTime),
                DateUtils.parseDate(o1!!.transactionStartDateTime)
            )
        }
    }
}
