/*
 * Shows a wallet's transactions that can be split, lets the user narrow them by a text search and
 * by category and date spinners, and starts a split payment either from a chosen transaction or
 * from scratch. onLazyLoad builds the fixed header rows and then calls loadTransactions, which
 * reads both spinners' selected items and sends GET_WALLET_TRANSACTION_LIST with this controller
 * as listener. onRequestSuccess sorts the reply newest first, empties the cache through
 * resetSearch and passes the list to showTransactions, which caches it and rebuilds every row
 * below the header. Text search filters that cache locally, while a spinner change sends a new
 * request. Where a press navigates depends on whether the arguments carry a member list.
 */
package com.cyvorix.controller.wallet.splitPayment

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.dateutil.DateUtils.formatDate
import app.dateutil.lowercaseLocale as toLowerEnglish
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.onScreenOpened
import app.navigation2.NavigationActions
import app.payment.SplitPaymentControllerArgs
import app.payment.SplitPaymentDirections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.TransactionTypeForSearch
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel
import kotlin.text.contains
import kotlin.text.startsWith
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.contacts.ShadowHelper
import app.contacts.createTransactionCategorySections
import app.contacts.createTransactionDateSections
import java.util.Comparator

class SplitPaymentController : BaseDynamicController(), CyvorixServiceDelegate {
    /**
     * Navigation arguments read lazily; selectedWallet, memberList, completionListener and
     * chatMessageId decide which wallet is used and where both press handlers navigate.
     */
    private val navArgs by navArgs<SplitPaymentControllerArgs>()

    /**
     * Full list from the latest load, kept so the search card can filter without a new request;
     * showTransactions fills it only while it is empty, and resetSearch empties it.
     */
    private val transactions = arrayListOf<WalletTransactionResponse>()

    /**
     * Rows are added in a fixed order and later found by the indices given here: 1 for the search
     * card, 2 for the filter grid, 3 and 4 for the spinners, and the column 5 given to
     * addEmptyMessage, which showTransactions looks up. Reordering or renumbering them breaks
     * findDtoAt, getAdapterPosition and the spinner getters.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("choosePayment", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItemQuietly(
            SearchViewCardSection(
                queryHintKey = "findPayment",
                onQueryTextListener = object : SearchView.OnQueryTextListener {
                    // Returning false from both callbacks leaves the SearchView's default handling
                    // in place.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    // Matches case-insensitively anywhere in titleText. Filtering always runs over
                    // the full cache, so a shorter query widens the result again, and clearing the
                    // text restores every cached row.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        if ((newText ?: "").isNotEmpty()) {
                            val found = transactions.filter {
                                it.titleText.toLowerEnglish().contains(
                                    (newText ?: "").toLowerEnglish()
                                )
                            }
                            showTransactions(found)
                        } else {
                            showTransactions(transactions)
                        }
                        return false
                    }
                },
                itemIndex = 1
            )
        )
        setupFilterSpinners()
        appendItemQuietly(
            OperationMenuItemSection(
                iconSource = ResourceHelper.getString(R.string.font_icon_split_payment),
                iconColor = ResourceHelper.getColor(R.color.colorLinkButtonText),
                titleKey = "StartIndependentSplitSharing",
                hideActionIcon = true,
                onViewClick = ::onNewSplitPaymentPressed
            )
        )
        appendElement(LineSection(addTopBottomPadding = false))
        addEmptyMessage(topMargin = 12, column = 5)
        // Loading comes last because loadTransactions reads the selected items of the spinners
        // created above.
        loadTransactions()
    }

    private fun setupFilterSpinners() {
        val spinners = ObservableArrayList<DataTransferObjectInterface>()

        val transactionCategoryTypes = createTransactionCategorySections(
            onQueryTextListener = this,
            type = TransactionTypeForSearch.SPLIT_PAYMENT
        )
        // The starting selection comes from isDefault; first throws if no item is marked default,
        // and loadTransactions later relies on exactly this selection existing.
        transactionCategoryTypes.filterIsInstance<TransactionSearchItemSection>()
            .first { it.isDefault }.apply {
                isSelected = true
            }

        // itemIndex 3 is the value the transactionTypeSpinner getter and onValueSelected look for.
        // Passing this as selectedValueChangeListener routes each pick to onValueSelected.
        spinners += CylaRelSection(
            titleKey = "TransactionCategoryType",
            items = transactionCategoryTypes,
            textSize = ResourceHelper.getFloatDimension(R.dimen.textSize12).toInt(),
            selectedValueChangeListener = this,
            itemIndex = 3
        )

        val transactionDateTypes = createTransactionDateSections()
        transactionDateTypes.filterIsInstance<TransactionSearchItemSection>()
            .first { it.isDefault }.apply {
                isSelected = true
            }
        spinners += CylaRelSection(
            titleKey = "TransactionDateType",
            items = transactionDateTypes,
            selectedValueChangeListener = this,
            textSize = ResourceHelper.getFloatDimension(R.dimen.textSize12).toInt(),
            itemIndex = 4
        )

        // Registered with itemIndex 2, which filterGrid reads back through findDtoAt(2).
        appendItem(
            GridDynamicItemSection(
                dynamicViews = spinners,
                itemIndex = 2,
            )
        )
    }

    override fun <T> onRequestSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST -> {
                // A reply whose request is not a WalletTransactionFilterRequest is ignored.
                if (request !is WalletTransactionFilterRequest) {
                    return
                }
                onScreenClosed()
                // The local list shadows the cached field; TransactionDateComparator orders it
                // newest first before grouping.
                val transactions =
                    (response as List<*>).filterIsInstance<WalletTransactionResponse>()
                        .sortedWith(TransactionDateComparator())
                // resetSearch must run before showTransactions: it empties the cache so the new
                // list becomes the search source, otherwise searching would keep filtering the
                // previous results.
                resetSearch()
                showTransactions(transactions)
            }
        }
    }

    override fun onRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.onRequestError(exceptionInfo, method, request)

        onScreenClosed()
        onScreenOpened()
        showExceptionMessage(exceptionInfo)
    }

    /**
     * Serves as the query listener handed to createTransactionCategorySections for the spinner
     * pop-ups, separate from the screen's search card. Only a visible pop-up is filtered, by
     * prefix on Turkish-normalized lowercase text. The filter always starts from the spinner's
     * full items, so deleting characters brings items back, and rows that are not
     * CylaRelItemSection stay in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        filterGrid.dynamicViews
            .filterIsInstance<CylaRelSection>()
            .forEach { spinnerSection ->
                val spinnerModal = spinnerSection.spinnerModal
                if (spinnerModal?.isVisible == true) {
                    val filteredBy = newText ?: ""
                    val sections = spinnerSection
                        .items.filterIsInstance<CylaRelItemSection>()
                        .filter {
                            it.text.toLowerNormalized().startsWith(filteredBy.toLowerNormalized())
                        }
                    spinnerModal.removeItemsIf { it is CylaRelItemSection }
                    spinnerModal.appendElements(sections)
                }
            }
        return false
    }

    /**
     * Returns without any change when no wallet is found. A wallet with an empty or null
     * description gets the empty state and no request is sent.
     */
    fun loadTransactions() {
        val dashboardWallet = this.dashboardWallet ?: return
        if (dashboardWallet.description.isNullOrEmpty()) {
            showTransactions(emptyList())
            return
        }

        // first throws if no item is selected, so setupFilterSpinners must have run before this.
        val tmc = transactionTypeSpinner
            .items.filterIsInstance<TransactionSearchItemSection>()
            .first { it.isSelected }
        val searchPeriod = dateSpinner
            .items.filterIsInstance<TransactionSearchItemSection>()
            .first { it.isSelected }

        val request = WalletTransactionFilterRequest(
            forOnlySplitPaymentAllowed = true,
            shareId = dashboardWallet.ownerId,
            walletId = dashboardWallet.accountId
        ).apply {
            // Both filters are sent as key strings: the category selection as tmc and the date
            // selection as transactionSearchPeriod.
            this.tmc = tmc.getKeyString()
            this.transactionSearchPeriod = searchPeriod.getKeyString()
        }

        showProgress()
        ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST.execute(
            listener = this,
            request = request
        ).call()
    }

    /**
     * Clears both the cache and the search text, so a freshly loaded list is not shown through an
     * old query.
     */
    fun resetSearch() {
        transactions.clear()
        (findDtoAt(1) as SearchViewCardSection)
            .clear()
    }

    fun showTransactions(transactionList: List<WalletTransactionResponse>) {
        // The first non-empty list is kept as the source for local search filtering.
        if (transactions.isEmpty()) {
            transactions.addAll(transactionList)
        }

        // Rows after the element registered under 5 are removed, so the header rows built in
        // onLazyLoad survive every rebuild.
        val startPositionToReset = getAdapterPosition(5) + 1
        clearItems(from = startPositionToReset, to = itemCount)

        if (transactionList.isEmpty()) {
            // The spacer is 7.5% of the screen height, for example 60dp on a screen 800dp tall;
            // this branch returns before scrolling.
            appendElement(
                EmptySection(
                    heightInDp = (ScreenMetrics.heightDp * 0.075f).toInt()
                )
            )
            appendEmptyMessage(text = "NoTransactionMessage")
            return
        }

        transactionList
            .map {
                TransactionItemSection(
                    response = it,
                    didSelect = ::transactionItemPressed
                ).apply {
                    // Rows are tagged with their formatted date and grouped by that tag. groupBy
                    // keeps first-seen order, so with the newest-first sort each date gets one
                    // header with the newest date on top, and rows without a date share a group
                    // with an empty title.
                    setTag(it.transactionDateTime?.formatDate() ?: "")
                }
            }
            .groupBy { it.tag }
            .forEach { (dateText, itemGroup) ->
                appendElement(
                    TitleSection(
                        dateText as String,
                        titleColor = ResourceHelper.getColor(R.color.colorSubText),
                        textSize = ResourceHelper.getFloatDimension(R.dimen.textSize12),
                        textFontFamily = R.font.medium,
                        marginEnd = ShadowHelper.dpToPxByDensity(10)
                    )
                )
                // The first row of each group hides its own line.
                itemGroup.first().hideLine = true
                appendItems(itemGroup)
                // A 10dp gap separates each date group from the next one.
                appendElement(EmptySection(heightInDp = 10))
            }

        recyclerView.scrollToPosition(0)
    }

    /**
     * Resolves the wallet that matches the argument's selectedWallet and falls back to the
     * session's selected wallet. It is null when neither exists, and then loadTransactions and
     * onNewSplitPaymentPressed return early.
     */
    val dashboardWallet: DashboardWalletInterface?
        get() = AppSession.instance.findWalletFor(
            sourceWallet = navArgs.selectedWallet
        ) ?: AppSession.instance.findSelectedWallet()

    /**
     * Found by column 3 inside the filter grid; the cast throws if that element is not a
     * CylaRelSection.
     */
    val transactionTypeSpinner: CylaRelSection
        get() = filterGrid.dynamicViews.first { it.column == 3 } as CylaRelSection

    val dateSpinner: CylaRelSection
        get() = filterGrid.dynamicViews.first { it.column == 4 } as CylaRelSection

    /**
     * Starting here needs at least one card that is not expired. With no cards, or only expired
     * ones, a warning appears whose positive button closes the overlay and opens the card
     * application menu. Without preset members, the contact list opens so one person can be
     * picked; with members, the creation screen opens at once and gets no transaction.
     */
    fun onNewSplitPaymentPressed(view: View?) {
        val wallet = dashboardWallet ?: return
        val pendingCards = AppSession.instance.cards
        if (pendingCards.isEmpty() || pendingCards.all { it.isExpired }) {
            showWarningMessage(
                titleKey = "createCardForIndependentSplitPaymentDialogHeader",
                messageKey = "cardsForIndependentSplitPaymentEmptyWarning",
                positiveButtonTitleKey = "createCardForIndependentSplitPayment",
                positiveAction = {
                    dismissCurrentOverlay()
                    navController.navigate(
                        SplitPaymentDirections.toApplyCardMenu()
                    )
                },
                negativeButtonTitleKey = "Cancel"
            )
            return
        }

        val navAction = when {
            navArgs.memberList.isNullOrEmpty() -> {
                NavigationActions.contactListAction(
                    pageType = ContactListPageType.SPLIT_PAYMENT,
                    isMultiSelect = false,
                    walletResponse = wallet
                )
            }

            else -> {
                SplitPaymentDirections.toSplitPaymentCreation(
                    selectedWallet = wallet,
                    memberList = navArgs.memberList!!,
                    completionListener = navArgs.completionListener,
                    chatMessageId = navArgs.chatMessageId
                )
            }
        }

        navController.navigate(navAction)
    }

    /**
     * Follows the same two routes as onNewSplitPaymentPressed, but the tapped row's transaction is
     * passed along and no card check is made. A tap from any row that is not a
     * TransactionItemSection is ignored.
     */
    fun transactionItemPressed(
        view: View?,
        dto: DataTransferObjectInterface,
    ) {
        if (dto !is TransactionItemSection) {
            return
        }

        val navAction = when {
            !navArgs.memberList.isNullOrEmpty() -> {
                SplitPaymentDirections.toSplitPaymentCreation(
                    selectedWallet = dashboardWallet!!,
                    memberList = navArgs.memberList!!,
                    walletTransaction = dto.response,
                    completionListener = navArgs.completionListener,
                    chatMessageId = navArgs.chatMessageId
                )
            }

            else -> {
                NavigationActions.contactListAction(
                    walletTransactionResponse = dto.response,
                    pageType = ContactListPageType.SPLIT_PAYMENT,
                    isMultiSelect = false,
                    walletResponse = dashboardWallet
                )
            }
        }
        navController.navigate(navAction)
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // The spinner tag is parsed as an int. Tag 3 (category) and tag 4 (date) both reload with
        // the new selection, and any other or missing tag is ignored.
        when (spinner.tag?.toString()?.toIntOrNull()) {
            3 -> {
                loadTransactions()
            }
            4 -> {
                loadTransactions()
            }
        }
    }

    /**
     * Element at index 2, the grid appended in setupFilterSpinners; the cast throws if another
     * element sits there.
     */
    private val filterGrid: GridDynamicItemSection
        get() = findDtoAt(2) as GridDynamicItemSection

    private class TransactionDateComparator : Comparator<WalletTransactionResponse> {
        /**
         * The arguments are swapped so later dates sort first. For day 1 and day 5, compare(day1,
         * day5) returns compareValues(day5, day1), which is greater than zero, so day 1 goes after
         * day 5. compareValues ranks null lowest, so after the swap undated transactions end up
         * last.
         */
        override fun compare(
            res1: WalletTransactionResponse,
            res2: WalletTransactionResponse,
        ) = compareValues(res2.transactionDateTime, res1.transactionDateTime)
    }
}
