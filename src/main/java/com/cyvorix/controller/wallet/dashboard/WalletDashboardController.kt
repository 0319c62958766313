/*
 * Runs the wallet dashboard screen. A pager of wallet balance cards sits above a detail area that
 * changes with the selected wallet: shared-wallet figures, an exchange-rate line chart, or the
 * list of people the wallet is shared with. Below that is a draggable bottom sheet of recent
 * transactions with category and date filters. Paging or tapping a tab writes the wallet into
 * UserSession.selectedWallet, and every later step reads the selection from there. The controller
 * owns the lists that the pager and recycler views render through DynamicViewModel. Load requests
 * go to WalletDashboardHandler, and the public fill methods take the fetched responses and refresh
 * the matching view. onLazyLoad has to run first, because it wires those lists and creates the
 * bottom sheet behaviour that later calls rely on.
 */
package com.cyvorix.controller.wallet.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.adapter.BigDecimalAdapter
import com.cyvorix.fups.core.adapter.JSONObjectAdapter
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.TransactionTypeForSearch
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateHistoryResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.cyvorix.fups.core.model.dto.wallet.CurrencyRateResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.LoadingSmallItemSection
import com.cyvorix.fups.core.viewmodel.LoadingTransactionItemSection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.cardview.BigBannerItemSection
import com.cyvorix.fups.core.viewmodel.chart.LineChartSection
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.share.ShareOutgoingItemSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.abstraction.WalletFunctionManager
import com.cyvorix.handler.wallet.dashboard.WalletDashboardHandler
import com.cyvorix.model.poko.recyclerview.item.WalletBalanceItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.databinding.MainBinding
import app.dateutil.hide
import app.dateutil.fillPlaceholder1
import app.dateutil.getSavedValue
import app.dateutil.stripHashes
import com.cyvorix.controller.dialog.message.dismissTopMessageDialog
import app.dateutil.refresh
import app.dateutil.refreshPager
import app.dateutil.setupHorizontalList
import app.dateutil.setupPager
import app.dateutil.setupVerticalList
import app.dateutil.show
import app.dateutil.DateUtils
import app.dateutil.lowercaseTurkishNormalized
import app.contacts.ShadowHelper
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.contacts.createTransactionCategorySections
import app.contacts.createTransactionDateSections
import app.ui.Dismissible
import com.cyvorix.fups.core.Refreshable
import app.spotlight.SpotlightController
import com.ejlchina.stomp.Stomp as StompClient
import com.ejlchina.stomp.Header as StompHeader
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Listens for its own spinner value changes, search text in the spinner modals, dismiss requests,
 * and both kinds of refresh call, so one object reacts to all input on the screen.
 */
class WalletDashboardController : BaseFragmentController<MainBinding>(R.layout.fragment_wallet),
    CylaRel.SelectedValueChangeListener, SearchView.OnQueryTextListener, Dismissible,
    Refreshable, app.push.Refreshable {

    /**
     * Stays null when the web socket settings have no URL; every later STOMP call checks for null
     * first.
     */
    private var stompClient: StompClient? = null
    /**
     * Set in prepareTransactionsDialog. Until that runs, resetView, canDismiss,
     * isBottomSheetCollapsed and fillTransactions cannot run.
     */
    private lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var mWalletPager: ViewPager2

    /**
     * One section per wallet, in the same order as UserSession.instance.wallets, so a pager
     * position, a tab position and an index here all point to the same wallet.
     */
    private val mBalanceModelList: ArrayList<WalletBalanceItemSection> = arrayListOf()
    /**
     * Backing list for the horizontal shared-person list. It holds either one loading row, or an
     * add button followed by one row per share.
     */
    val sharedPersonList: ArrayList<DataTransferObjectInterface> = arrayListOf()
    /**
     * Backing list for the bottom sheet rows: loading rows, empty rows, or date titles with their
     * transactions.
     */
    val transactionList: ArrayList<DataTransferObjectInterface> = arrayListOf()
    /**
     * Holds at most one LineChartSection. The live-rate update only rewrites index 0.
     */
    private val lineChartList: ArrayList<DataTransferObjectInterface> = arrayListOf()
    private var searchText = ""

    /**
     * The rate points drawn on the chart. addLineChartSection resets it to at most 20 entries, and
     * live STOMP messages append to it.
     */
    private var exchangeRateHistory: MutableList<ExchangeRateHistoryResponse> = ArrayList()

    /**
     * Observable, and handed to the banner section by reference, so clearing or filling it changes
     * what that section shows without building a new section.
     */
    private val bannerList: ObservableArrayList<DataTransferObjectInterface> = ObservableArrayList()

    /**
     * Lazy, so the handler is created with this controller on first use rather than at
     * construction.
     */
    private val _mHandler: WalletDashboardHandler by lazy { WalletDashboardHandler(this) }

    override val mHandler: WalletDashboardHandler
        get() = _mHandler

    /**
     * Keeps the pager, the tab indicator, the selected wallet and the card fading in step while
     * the user swipes between wallets.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // A state of 0 means the pager is idle. Pull-to-refresh only works then, so a
            // horizontal swipe cannot start a refresh, and the current card is set back to full
            // opacity.
            mBinding.fragmentWalletSwipeRefresh.isEnabled = state == 0
            if (state == 0) {
                findCurrentBalanceSection()?.customAlpha = 1f
            }
        }

        // positionOffset runs from 0 to 1 as the next page comes in, and the offset below runs
        // from 1 down to -1. Example: at 0.25 the offset is 0.5 and the current card is at half
        // opacity; at 0.75 the offset is -0.5 and the next card is at half opacity.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Fades the leaving page out and the incoming page in
            val offset = 1 - (positionOffset * 2)
            // Past the halfway point only the incoming card is faded in. The size check skips this
            // when the last page is being dragged and there is no next card.
            if (offset < 0) {
                if (mBalanceModelList.size > position + 1) {
                    mBalanceModelList[position + 1].customAlpha = abs(offset)
                }
            } else {
                mBalanceModelList[position].customAlpha = offset
            }
        }

        // Stores the wallet first, because updateWalletDetails and the loads that follow read the
        // selection from UserSession.
        override fun onPageSelected(position: Int) {
            val section = mBalanceModelList[position]
            UserSession.instance.selectedWallet = section.response
            // Selecting the tab calls back into onTabSelected, which asks the pager for the page
            // it is already on, so the two do not loop.
            mBinding.fragmentWalletIndicator.getTabAt(position)?.select()
            selectWalletPage(position)
        }

        // Reruns the page-selected work for the page already shown, for cases where the pager
        // fires no onPageSelected.
        fun refreshCurrentPage() {
            selectWalletPage(mWalletPager.currentItem)
        }
    }

    // Skeleton loading tasks
    private val sharedPersonLoadingTask: Runnable = Runnable {
        showSharedPersonLoadingState()
    }

    /**
     * Posted with a 500 ms delay and removed as soon as the data is filled, so the skeleton only
     * appears when loading takes longer than that.
     */
    private val transactionLoadingTask: Runnable = Runnable {
        showTransactionsLoadingState()
    }

    /**
     * Shows two empty banner cards until fillBanners replaces them in the same list.
     */
    private fun addBigBannerPlaceholders(): HorizontalDynamicItemSection {
        bannerList.clear()
        bannerList.add(BigBannerItemSection())
        bannerList.add(BigBannerItemSection())

        return HorizontalDynamicItemSection(
            bannerList,
            false,
            spaceWidth = 8
        )
    }

    /**
     * The lists are cleared before adapters are bound to them, so a second lazy load does not show
     * old rows. prepareTransactionsDialog runs before the loading states, because it binds the
     * transaction adapter and creates the sheet behaviour.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        initStompClient()
        addMainToolbar(mBinding.innerLayout, toolbarType = ToolbarType.MAIN_TOOLBAR)
        setupBottomNavigation(mBinding.bottomNavigation, 1)
        mBalanceModelList.clear()
        sharedPersonList.clear()
        transactionList.clear()
        lineChartList.clear()

        mWalletPager = mBinding.fragmentWalletBalancePager
        mWalletPager.registerOnPageChangeCallback(pageChangeListener)
        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its over-scroll glow
        // applies to the cards.
        mWalletPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        // The pager renders mBalanceModelList directly, so fillWalletBalancePager only has to
        // change that list and refresh.
        mWalletPager.setupPager(DynamicViewModel(mBalanceModelList, mHandler))

        mBinding.fragmentWalletSharedPersonList.setupHorizontalList(
            DynamicViewModel(sharedPersonList, mHandler),
            12,
            true
        )
        mBinding.fragmentWalletLineChart.setupVerticalList(DynamicViewModel(lineChartList))
        mBinding.fragmentWalletSharedPersonTitle.titleKey =
            "justSocialAccountTitle".fillPlaceholder1("")
        // Opens the full list of outgoing shares; fillSharedWalletList hides this button when
        // there are fewer than two shares.
        mBinding.fragmentWalletSharedPersonAllButton.setOnClickListener(mHandler::showShareOutgoingDetails)

        // A tab tap moves the pager with animation, and the pager callback then updates the
        // selection.
        mBinding.fragmentWalletIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    mWalletPager.setCurrentItem(tab.position, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Order matters: fillSpinners creates the filter sections before any bottom sheet callback
        // or resetSearchFilters reads them.
        prepareTransactionsDialog()
        fillSpinners()
        showTransactionsLoadingState()
        showSharedPersonLoadingState()
        // Banner placeholders are shown until the handler's banner fetch fills bannerList.
        mBinding.bannerSection = addBigBannerPlaceholders()

        mBinding.fragmentWalletSwipeRefresh.setOnRefreshListener {
            // The spinner is stopped at once, so each load shows its own skeleton or placeholders
            // instead.
            mBinding.fragmentWalletSwipeRefresh.isRefreshing = false
            mHandler.loadWalletAndShareIncoming()
            refreshCommonData()
        }
        mBinding.fragmentWalletActionLayout.setOnClickListener(mHandler::showWalletInfo)

        // The pager is only filled here when the session already has wallets. The wallet loads are
        // requested either way.
        WalletFunctionManager.instance.loadWalletFunctions(loadedAction = {
            if (UserSession.instance.wallets.any()) {
                // Deferred through postAction, so the pager is filled in a posted action rather
                // than inside the callback.
                postAction {
                    fillWalletBalancePager()
                }
            }
            mHandler.loadWalletAndShareIncoming()
            mHandler.fetchBanners()
            mHandler.fetchDashboardInfo()
        })
        mHandler.start()
    }

    // Pull-to-refresh reloads, besides the wallets, what the whole dashboard shows around them.
    private fun refreshCommonData() {
        mHandler.fetchBanners()
        mHandler.fetchDashboardInfo()
    }

    override fun onResume() {
        super.onResume()

        // Reads a FragmentResultDto stored under "RESULT_KEY" through the nav controller and
        // handles it by the type of its first element.
        navController.getSavedValue<FragmentResultDto?>("RESULT_KEY")?.let {
            handleResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both sections are created in fillSpinners, so these calls do nothing until that has run.
        mBinding.categorySpinnerSection?.selectFirstSelectableItem()
        mBinding.dateSpinnerSection?.selectFirstSelectableItem()
    }

    override fun onDestroyView() {
        SpotlightController.instance.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The live-rate connection outlives a view on the back stack and is released with the screen.
        disconnectStompClient()
        super.onDestroy()
    }

    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        // Only this permission result redraws the shared-person list. Other codes are left to the
        // base class.
        if (requestCode == 615) {
            refreshSharedPersonList()
        }
    }

    /**
     * Any state other than collapsed (expanded, dragging or settling) counts as open. The sheet is
     * then collapsed and true is returned.
     */
    override fun canDismiss(): Boolean {
        if (isBottomSheetCollapsed()) {
            return false
        }

        resetView()
        return true
    }

    override fun refresh() {
        fillWalletBalancePager()
    }

    // The silent refresh (SilentNotificationManager) redraws the wallets it reloaded.
    override fun refreshOnSilentNotification() = refresh()

    /**
     * position is not read. Both steps work from UserSession.instance.selectedWallet, which
     * onPageSelected has already set.
     */
    private fun selectWalletPage(position: Int) {
        updateWalletDetails()
        updateBottomSheet()
    }

    /**
     * Picks one of three detail layouts. Example with a default wallet in one currency: a wallet
     * where isEnabled2 is true shows the shared figures only; a wallet in another currency shows
     * the rate chart; a wallet in the same currency shows the shared-person list. Returns early if
     * there is no default or no selected wallet.
     */
    private fun updateWalletDetails() {
        val mainWallet = UserSession.instance.findDefaultWallet() ?: return
        val wallet = UserSession.instance.selectedWallet ?: return

        // The three amounts are only filled for a ShareResponse. For any other wallet type the
        // layout is shown with whatever text it held before.
        if (wallet.isEnabled2) {
            mBinding.fragmentWalletSharedLayout.show()

            if (wallet is ShareResponse) {
                mBinding.fragmentWalletSharedBalance.text = wallet.balanceUsedMoney.formatDisplay()
                mBinding.fragmentWalletSharedLimit.text = wallet.pendingBalance.formatDisplay()
                mBinding.fragmentWalletSharedAvailable.text = wallet.availableBalance.formatDisplay()
            }
        } else {
            mBinding.fragmentWalletSharedLayout.hide()
        }

        // Currencies are compared by code only.
        val isSameCurrency = wallet.currency.code == mainWallet.currency.code

        // The rate chart is only shown for foreign currency wallets
        if (!wallet.isEnabled2 && !isSameCurrency) {
            addLineChartSection(null)
            mBinding.fragmentWalletLineChart.show()
        } else {
            lineChartList.clear()
            mBinding.fragmentWalletLineChart.hide()
        }

        // The skeleton is restarted on each page change and later replaced by fillSharedWalletList
        // through loadSharedPersons.
        if (!wallet.isEnabled2 && isSameCurrency) {
            removeAction(sharedPersonLoadingTask)
            postDelayedAction(sharedPersonLoadingTask, 500L)
            mBinding.fragmentWalletSharedPersonLayout.show()
        } else {
            sharedPersonList.clear()
            mBinding.fragmentWalletSharedPersonLayout.hide()
        }
    }

    private fun updateWalletTransactionListArea() {
        mBinding.bannerSection?.isVisible = false

        if (isPagerLocked()) {
            mBalanceModelList.clear()
            mBalanceModelList.add(
                WalletBalanceItemSection(
                    UserSession.instance.selectedWallet,
                    initialTopUpButtonClickEvent = mHandler::showTopUpMenu,
                    layoutId = R.layout.section_initial_wallet_balance_item
                )
            )
            val indicator = mBinding.fragmentWalletIndicator
            indicator.addTab(indicator.newTab())
            mWalletPager.refreshPager()

            lineChartList.clear()
            mBinding.fragmentWalletLineChart.hide()

            sharedPersonList.clear()
            mBinding.fragmentWalletSharedPersonLayout.hide()

            transactionList.clear()
            mBinding.standardBottomSheet.hide()

            mBinding.bannerSection?.isVisible = true
        }
    }

    /**
     * Matches by walletId or by ownerId. With no selection, both ids are compared with 0, so only
     * a section whose wallet has a 0 id would match.
     */
    fun findCurrentBalanceSection(): WalletBalanceItemSection? {
        val wallet = UserSession.instance.selectedWallet
        return mBalanceModelList.firstOrNull { balanceItem ->
            balanceItem.response?.walletId == (wallet?.walletId ?: 0L) ||
                    balanceItem.response?.ownerId == (wallet?.ownerId ?: 0L)
        }
    }

    /**
     * Does nothing unless updateWalletDetails left the person layout visible. A wallet that
     * carries shares is filled from them directly; otherwise the handler loads the outgoing
     * shares.
     */
    private fun loadSharedPersons() {
        val wallet = UserSession.instance.selectedWallet ?: return

        if (mBinding.fragmentWalletSharedPersonLayout.visibility == View.VISIBLE) {
            val shareOutgoingList = if (wallet.isEnabled2) {
                null
            } else {
                (wallet as WalletResponse).shares
            }
            if (shareOutgoingList != null) {
                fillSharedWalletList(shareOutgoingList)
            } else {
                mHandler.loadShareOutgoingByWallet()
            }
        }
    }

    /**
     * Transactions already on the wallet are shown at once. Only when there are none is the
     * skeleton scheduled and the handler asked to load them.
     */
    private fun loadTransactions() {
        val wallet = UserSession.instance.selectedWallet ?: return

        if (wallet.transactions.any()) {
            fillTransactions(wallet.transactions)
        } else {
            removeAction(transactionLoadingTask)
            postDelayedAction(transactionLoadingTask, 500L)
            mHandler.loadTransactions()
        }
    }

    /**
     * Builds the person row as an add-new entry followed by one entry per share. Example: 3 shares
     * give 4 rows, the title shows "(3)" and the All button is visible. An empty list gives only
     * the add entry, the empty image and text, and no count.
     */
    fun fillSharedWalletList(shareOutgoingResponseList: List<ShareOutgoingResponse>) {
        removeAction(sharedPersonLoadingTask)
        sharedPersonList.clear()

        val isEmpty = shareOutgoingResponseList.isEmpty()
        if (isEmpty) {
            mBinding.fragmentWalletSharedPersonEmptyImage.visibility = View.VISIBLE
            mBinding.fragmentWalletSharedPersonEmptyText.visibility = View.VISIBLE
        } else {
            hideSharedPersonHeader()
        }

        // INVISIBLE rather than GONE, so the title row keeps its layout whatever the count.
        mBinding.fragmentWalletSharedPersonAllButton.visibility =
            if (shareOutgoingResponseList.size < 2)
                View.INVISIBLE
            else
                View.VISIBLE
        mBinding.fragmentWalletSharedPersonTitle.titleKey =
            "justSocialAccountTitle".fillPlaceholder1(
                if (isEmpty) "" else "(${shareOutgoingResponseList.size})"
                )

        // The add-new entry always comes first, even when there are no shares.
        sharedPersonList.add(
            ShareOutgoingItemSection(
                didSelect = mHandler::showShareCreate,
                isAddNewButton = true
            )
        )

        for (shareItem in shareOutgoingResponseList) {
            val item = ShareOutgoingItemSection(shareItem, mHandler::showShareDetail)
            sharedPersonList.add(item)
        }

        mBinding.fragmentWalletSharedPersonList.refresh()
    }

    /**
     * Returns false and does nothing with submit; results come from onQueryTextChange as the text
     * changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Only spinners whose modal is open are filtered. A null query is treated as empty, which
     * matches every item. Both sides are lowercased with lowercaseTurkishNormalized, so the match
     * ignores case.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        for (spinner in listOf(mBinding.bottomSheetHeader.categorySpinner, mBinding.bottomSheetHeader.dateSpinner)) {
            spinner.cylaRelModal?.let {
                if (!it.isVisible) {
                    return@let
                }

                val search = newText ?: ""
                // Filters the spinner's full values rather than the modal's current rows, so
                // deleting characters brings items back.
                val filtered = spinner.values.filterIsInstance<CylaRelItemSection>()
                    .filter { section ->
                        section.text.lowercaseTurkishNormalized().contains(search.lowercaseTurkishNormalized())
                    }

                // Only the spinner items are replaced; the modal's other sections stay.
                it.adapter.removeIf { item ->
                    item is CylaRelItemSection
                }

                it.appendElements(filtered)
            }
        }

        return false
    }

    fun resetView() {
        // Bringing the list to the front first means the collapsed sheet shows rows rather than
        // the header.
        mBinding.bottomDetailDialogRecyclerView.bringToFront()
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun closeTransactionsDialog(view: View) {
        resetView()
    }

    fun isPagerLocked(): Boolean = false

    /**
     * Every state other than collapsed counts as open, including dragging and settling.
     */
    fun isBottomSheetCollapsed(): Boolean =
        standardBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Rebuilds the tabs and cards from UserSession.instance.wallets, keeps the selected wallet's
     * page, and makes sure its details are reloaded.
     */
    fun fillWalletBalancePager() {
        updateWalletTransactionListArea()
        if (isPagerLocked()) return

        // Captured before the list is cleared, to tell a first fill from a rebuild.
        val hadBalanceItems = mBalanceModelList.any()
        val indicator = mBinding.fragmentWalletIndicator
        val wallets = UserSession.instance.wallets
        // The page is chosen by the selected wallet's position in the new list, not by the old
        // pager index.
        val indexSelectedWallet = wallets.indexOf(UserSession.instance.selectedWallet)
        // The page shown before the rebuild. setCurrentItem to that same index fires no
        // onPageSelected, so it is compared below.
        val selectedPosition = mWalletPager.currentItem
        indicator.removeAllTabs()
        mBalanceModelList.clear()
        for (wallet in wallets) {
            indicator.addTab(indicator.newTab())
            mBalanceModelList.add(
                WalletBalanceItemSection(
                    wallet,
                    mHandler::showWalletSettings,
                    mHandler::showWalletFunctions,
                    listener = mHandler,
                    functionButtons = WalletFunctionManager.instance.getWalletFunctions(wallet),
                    customAlpha = 1f
                )
            )
        }
        // Clearing the tab selection makes the later select() a real change, so the tab listener
        // fires.
        indicator.selectTab(null)
        mWalletPager.refreshPager()

        mWalletPager.setCurrentItem(indexSelectedWallet, false)
        indicator.getTabAt(indexSelectedWallet)?.select()

        // Selecting the page that is already shown fires no callback
        if (hadBalanceItems && indexSelectedWallet == selectedPosition) {
            pageChangeListener.refreshCurrentPage()
        }
        // Called directly because no scroll may happen: it re-enables pull-to-refresh and restores
        // the card's full opacity.
        pageChangeListener.onPageScrollStateChanged(0)

        // Delayed 100 ms so the pager has laid out the new page before the check reads currentItem
        // and spotlights it.
        postDelayedAction({
            showBlockedShareCreatedDialogIfNeeded()
        }, 100L)
    }

    /**
     * Skips the refresh while the list is empty, before any loading or data rows exist.
     */
    private fun refreshSharedPersonList() {
        if (sharedPersonList.isNotEmpty()) {
            mBinding.fragmentWalletSharedPersonList.refresh()
        }
    }

    /**
     * Tag 1 is the category spinner and tag 2 the date spinner, as set in fillSpinners. Choosing a
     * search item in either one asks the handler for a filtered reload.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is TransactionSearchItemSection) {
            if (spinner.tag == 1) {
                mHandler.loadTransactions(true)
            } else if (spinner.tag == 2) {
                mHandler.loadTransactions(true)
            }
        }
    }

    /**
     * The result's shape sets the action. A transaction redraws its row. A share with a true
     * second element reloads the current page. A wallet id, with an optional Boolean, moves to
     * that wallet. A true Boolean reloads the wallets. Null or empty data shows a general error.
     */
    private fun handleResult(dto: FragmentResultDto) {
        if (dto.data.isNullOrEmpty()) {
            logger2.error("Result's data is null or empty")
            mHandler.showGeneralErrorMessage()
            return
        }

        val extra = dto.data.first()
        // Only the row is redrawn; it is found by transaction id among the TransactionItemSection
        // rows, and the index counts titles and spacers too.
        if (extra is WalletTransactionResponse) {
            val item = transactionList.filterIsInstance<TransactionItemSection>()
                .firstOrNull { section ->
                    section.response.walletTransactionIdValue == extra.walletTransactionIdValue
                }
            if (item != null) {
                val index = transactionList.indexOf(item)
                mBinding.bottomDetailDialogRecyclerView.adapter?.notifyItemChanged(index)
            }
            return
        }

        // Expects a Boolean at index 1 that says whether the current page must be reloaded.
        if (extra is ShareOutgoingResponse) {
            if (dto.data[1] as Boolean) {
                pageChangeListener.refreshCurrentPage()
            }
        } else if (extra is Long) {
            // The reload flag is optional here and defaults to false when only the id is sent.
            val updateTransactions: Boolean = if (dto.data.size >= 2)
                dto.data[1] as Boolean
            else
                false

            // Gives -1 when no card has that walletId, and the pager then stays where it is.
            val index = mBalanceModelList.indexOfFirst { item ->
                item.response?.walletId == extra
            }

            // Checked before moving. Moving to another page already refreshes through
            // onPageSelected, so only the same-page case needs a manual refresh, and only when
            // asked.
            val sameIndex = mWalletPager.currentItem == index
            if (index >= 0) {
                mWalletPager.setCurrentItem(index, false)
            }

            if (sameIndex && updateTransactions) {
                pageChangeListener.refreshCurrentPage()
            }
        } else if (extra is Boolean) {
            if (extra) {
                mHandler.loadWalletAndShareIncoming()
            }
        }
    }

    /**
     * Both spinners report to this controller through onValueSelected and are told apart by their
     * tags 1 and 2.
     */
    private fun fillSpinners() {
        val categoryItems = createTransactionCategorySections(this, TransactionTypeForSearch.WALLET)
        mBinding.categorySpinnerSection = CylaRelSection(
            "TransactionCategoryType",
            categoryItems,
            textSize = ResourceHelper.getDimension(R.dimen.textSize12).toInt(),
            selectedValueChangeListener = this
        ).apply { setTag(1) }

        val dateItems = createTransactionDateSections()
        mBinding.dateSpinnerSection = CylaRelSection(
            "TransactionDateType",
            dateItems,
            textSize = ResourceHelper.getDimension(R.dimen.textSize12).toInt(),
            selectedValueChangeListener = this
        ).apply { setTag(2) }
    }

    /**
     * Unselects every item and then selects the item marked isDefault in each spinner. first
     * requires each spinner to have a default TransactionSearchItemSection.
     */
    private fun resetSearchFilters() {
        mBinding.categorySpinnerSection?.items?.forEach { it.isSelected = false }
        mBinding.categorySpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()
            ?.first { it.isDefault }
            ?.let {
                mBinding.categorySpinnerSection?.selectItem(it)
                it.isSelected = true
            }

        mBinding.dateSpinnerSection?.items?.forEach { it.isSelected = false }
        mBinding.dateSpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()
            ?.first { it.isDefault }
            ?.let {
                mBinding.dateSpinnerSection?.selectItem(it)
                it.isSelected = true
            }
    }

    /**
     * Shows a one-time blocked-share notice. It needs cards to exist, a saved "CreatedShareInfo"
     * result of the form [wallet id Long, Boolean] whose Boolean is true, and the created wallet
     * on the current page.
     */
    private fun showBlockedShareCreatedDialogIfNeeded() {
        if (mBalanceModelList.size == 0) return

        val data = navController.getSavedValue<FragmentResultDto?>("CreatedShareInfo") ?: return

        val createdShareId = data.data[0] as Long
        if (!(data.data[1] as Boolean)) return

        val walletIndex = mBalanceModelList.indexOfFirst { item ->
            item.response?.walletId == createdShareId
        }

        // Only if the created share wallet is the selected one
        if (walletIndex != mWalletPager.currentItem) return

        // The spotlight and the hidden balance both stay until the dialog button is pressed, and
        // both are undone there.
        SpotlightController.instance.show(mWalletPager)

        val targetShare = mBalanceModelList[walletIndex]

        targetShare.hideBalance = true
        mHandler.showInfoMessage(
            "walletDashboardBlockedDialogHeader",
            "walletDashboardBlockedDialogDesc",
            "walletDashboardBlockedDialogButton",
            { _ ->
                mainActivity.dismissTopMessageDialog()
                SpotlightController.instance.dismiss()
                targetShare.hideBalance = false
            },
            imageSource = R.drawable.ic_info
        )
    }

    /**
     * Replaces the placeholders in the shared observable list that the banner section already
     * shows.
     */
    fun fillBanners(responseList: List<BannerItemResponse>) {
        bannerList.clear()
        for (response in responseList) {
            bannerList.add(BigBannerItemSection(response))
        }
    }

    /**
     * The parameter has the same name as the field, so this.transactionList is the backing list
     * and transactionList is the incoming data.
     */
    fun fillTransactions(transactionList: List<WalletTransactionResponse>) {
        removeAction(transactionLoadingTask)

        this.transactionList.clear()
        if (transactionList.isEmpty()) {
            // An empty result shows a spacer and a no-data row. The row starts horizontal only
            // while the sheet is collapsed, and onSlide updates it later.
            this.transactionList.add(EmptySection(2))
            this.transactionList.add(NoDataSection(horizontal = isBottomSheetCollapsed()))
        } else {
            val sections = ArrayList<TransactionItemSection>()
            for (item in transactionList) {
                val section = TransactionItemSection(item, mHandler::showTransactionDetail)
                // Transactions with no date get an empty tag and are grouped under an empty title.
                section.setTag(item.transactionDateTime?.let { DateUtils.formatLongDate(it) } ?: "")
                sections.add(section)
            }

            // groupBy keeps the order in which each date first appears. Example: two transactions
            // on one day and one on another give title, 2 rows, spacer, title, 1 row, spacer,
            // which is 7 rows.
            sections.groupBy { item ->
                item.tag
            }.forEach { item ->
                this.transactionList.add(
                    TitleSection(
                        item.key as String,
                        titleColor = ResourceHelper.getColor(R.color.colorSubText),
                        textSize = ResourceHelper.getDimension(R.dimen.textSize12),
                        textFontFamily = R.font.medium,
                        marginTop = ShadowHelper.dpToPx(10),
                        marginBottom = ShadowHelper.dpToPx(2),
                        addPadding = true
                    )
                )
                // The last row of each day drops its divider, because a spacer follows it.
                item.value.last().hideLine = true

                this.transactionList.addAll(item.value)
                this.transactionList.add(EmptySection(10))
            }
        }

        mBinding.bottomDetailDialogRecyclerView.refresh()
    }

    /**
     * Shows the sheet and resets the filters before loading, so the transactions loaded are the
     * unfiltered set, then fills the people list and the chart for the new wallet.
     */
    fun updateBottomSheet() {
        if (isPagerLocked()) return

        mBinding.standardBottomSheet.show()
        resetSearchFilters()
        loadTransactions()
        loadSharedPersons()
        refreshChartIfVisible()
    }

    /**
     * Binds the transaction list, creates the sheet behaviour with its callbacks, sets the sheet
     * height, chooses the peek height from the layout, and starts collapsed with the header
     * section.
     */
    fun prepareTransactionsDialog() {
        mBinding.bottomDetailDialogRecyclerView.setupVerticalList(DynamicViewModel(transactionList, mHandler))

        standardBottomSheetBehavior = BottomSheetBehavior.from<View>(mBinding.standardBottomSheet)
        standardBottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // States other than expanded and collapsed, such as dragging or settling, do
                // nothing here.
                if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        mBinding.bottomDetailDialogRecyclerView.bringToFront()
                        mBinding.bottomDetailDialogRecyclerView.scrollToPosition(0)

                        val wallet = UserSession.instance.selectedWallet ?: return

                        // The current choices are read before resetSearchFilters clears them. The
                        // !! requires both spinner sections to exist by the time the sheet
                        // collapses.
                        val selectedCategory = mBinding.categorySpinnerSection?.items
                            ?.filterIsInstance<TransactionSearchItemSection>()!!
                            .first { it.isSelected }
                        val selectedDate = mBinding.dateSpinnerSection?.items
                            ?.filterIsInstance<TransactionSearchItemSection>()!!
                            .first { it.isSelected }

                        // Collapsing always drops any filter, so the collapsed sheet shows the
                        // default view.
                        resetSearchFilters()

                        // Reload only if a non-default filter was active
                        if (!selectedCategory.isDefault || !selectedDate.isDefault) {
                            if (wallet.transactions.any()) {
                                fillTransactions(wallet.transactions)
                            } else {
                                mHandler.loadTransactions()
                            }
                        }
                    }
                } else {
                    // Once expanded, the header and its search field are moved above the list so
                    // they can be touched.
                    mBinding.bottomSheetHeader.bottomSheetHeaderLayout.bringToFront()
                    mBinding.bottomSheetHeader.bottomSheetSearchLayout.bringToFront()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The header fades slowly in the lower half of the drag and tracks the offset
                // above it. Example: an offset of 0.4 gives an alpha of 0.2 and 0.6 gives 0.6; the
                // wallet content gets one minus that.
                val alpha = if (slideOffset < 0.5f) slideOffset / 2 else slideOffset
                mBinding.bottomSheetHeader.bottomSheetHeaderLayout.alpha = alpha
                mBinding.walletContentLayout.alpha = 1 - alpha

                val measuredHeight = mBinding.bottomSheetHeader.bottomSheetHeaderLayout.measuredHeight.toFloat()
                val params = mBinding.walletContentLayout.layoutParams as ConstraintLayout.LayoutParams
                // Gives measuredHeight × slideOffset minus 30 dp × slideOffset. Example: with a
                // 100 px header, 30 dp equal to 90 px and an offset of 0.5, the margin is 50 − 45
                // = 5 px.
                params.topMargin = (measuredHeight - (1 - slideOffset) * measuredHeight).roundToInt() -
                        (ShadowHelper.dpToPx(30) * slideOffset).roundToInt()
                mBinding.walletContentLayout.layoutParams = params
                // The rows start below the header as it shows.
                mBinding.bottomDetailDialogHeaderTopView.layoutParams.height = 1 + (measuredHeight * slideOffset).roundToInt()
                mBinding.bottomDetailDialogHeaderTopView.requestLayout()

                // The no-data row is laid out horizontally until the sheet is more than 80% open.
                transactionList.filterIsInstance<NoDataSection>().forEach {
                    it.isHorizontal = slideOffset <= 0.8f
                }
            }
        })

        // Starting state: the list is in front and the header fully transparent, to match the
        // collapsed sheet.
        mBinding.bottomDetailDialogRecyclerView.bringToFront()
        mBinding.bottomSheetHeader.bottomSheetHeaderLayout.alpha = 0f
        // The sheet is as tall as its coordinator (toolbar to bottom bar), so expanding it covers that whole view and its last rows stay above the bottom bar.
        mBinding.standardBottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Both values are in dp and converted to pixels.
        val smallPeekHeight = ShadowHelper.dpToPx(54)
        val peekHeight = ShadowHelper.dpToPx(132)
        val fragmentWalletDetailParent = mBinding.fragmentWalletDetail.parent as ViewGroup
        // Use the small peek height when the regular one would cover the wallet details
        mBinding.fragmentWalletDetail.viewTreeObserver.addOnGlobalLayoutListener {
            var height = peekHeight
            // Compares the free space below the details with the regular peek. Example: a 2000 px
            // root, a parent top of 300 and a detail bottom of 1500 leave 200 px; with 132 dp at
            // 396 px the small peek is used.
            if (mBinding.fragmentWalletRoot.height -
                (fragmentWalletDetailParent.top + mBinding.fragmentWalletDetail.bottom) < height
            ) {
                height = smallPeekHeight
            }
            standardBottomSheetBehavior.peekHeight = height
        }

        // Starts the sheet collapsed; this needs the behaviour created above.
        resetView()
        mBinding.setHeaderSection(BottomSheetHeaderSection("LastTransactions", ::closeTransactionsDialog))
    }

    /**
     * Clears the empty state and count, then shows a single loading row until fillSharedWalletList
     * replaces it.
     */
    fun showSharedPersonLoadingState() {
        hideSharedPersonHeader()
        sharedPersonList.clear()
        sharedPersonList.add(LoadingSmallItemSection())
        mBinding.fragmentWalletSharedPersonList.refresh()
    }

    /**
     * The spacer above the loading row keeps it clear of the sheet's top edge.
     */
    fun showTransactionsLoadingState() {
        transactionList.clear()
        transactionList.add(EmptySection(16))
        transactionList.add(LoadingTransactionItemSection())
        mBinding.bottomDetailDialogRecyclerView.refresh()
    }

    /**
     * Connects only when the selected wallet is not shared and its currency supports the buy/sell
     * rate graph; any other case disconnects.
     */
    fun updateStompConnection() {
        try {
            val wallet = UserSession.instance.selectedWallet
            if (wallet != null && !wallet.isEnabled2 && wallet.currencyFeatures.hasBuySellExchangeRateGraph) {
                connectStompClient()
            } else {
                disconnectStompClient()
            }
        } catch (e: Exception) {
            // Connection changes are best effort
        }
    }

    /**
     * Only disconnects a client that reports itself connected, so calling this more than once does
     * no harm.
     */
    private fun disconnectStompClient() {
        try {
            if (stompClient?.isConnected == true) {
                stompClient?.disconnect()
            }
        } catch (e: Exception) {
            // Disconnect failures are ignored
        }
    }

    /**
     * The handler is only asked to load the chart when updateWalletDetails made the chart visible.
     */
    private fun refreshChartIfVisible() {
        if (mBinding.fragmentWalletLineChart.visibility == View.VISIBLE) {
            mHandler.loadExchangeAvailability()
        }
    }

    /**
     * Does nothing without a web socket URL or without a client created by initStompClient. The
     * login, passcode and host from the settings are sent as STOMP connect headers.
     */
    private fun connectStompClient() {
        val wsSettings = CommonUtils.webSocketSettings
        if (wsSettings != null && wsSettings.url.isNotEmpty()) {
            val connectHttpHeaders = HashMap<String, String>()
            connectHttpHeaders["login"] = wsSettings.login
            connectHttpHeaders["passcode"] = wsSettings.passcode
            connectHttpHeaders["host"] = wsSettings.host

            if (stompClient != null) {
                // On connect, subscribes to the currency-rate topic, passing its name with
                // "/topic" removed.
                stompClient!!.setOnConnected { client ->
                    client?.topic(wsSettings.topicNameCurrencyRate.replace("/topic", "")) { message ->
                        val payload = message.payload
                        // Each message payload is parsed as a JSON array of
                        // ExchangeRateHistoryResponse, with BigDecimalAdapter and
                        // JSONObjectAdapter registered for its fields.
                        val type = Types.newParameterizedType(
                            List::class.java,
                            ExchangeRateHistoryResponse::class.java
                        )
                        val adapter: JsonAdapter<List<ExchangeRateHistoryResponse>> =
                            Moshi.Builder().add(BigDecimalAdapter())
                                .add(JSONObjectAdapter())
                                .build()
                                .adapter(type, emptySet())

                        // Keep only the rates between the selected and the main wallet currency
                        val selectedWallet = UserSession.instance.selectedWallet
                        val mainWallet = UserSession.instance.findDefaultWallet()
                        // A payload that parses to null is treated as no rates.
                        val incomeItem: List<ExchangeRateHistoryResponse> =
                            adapter.fromJson(payload) ?: emptyList()
                        val incomeFilteredItem = incomeItem.filter {
                            it.buyCurrency?.code == selectedWallet?.currency?.code &&
                                    it.sellCurrency?.code == mainWallet?.currency?.code
                        }
                        // Parsing and filtering happen in the message callback; the list changes
                        // and chart refresh are done in the posted action.
                        postAction {
                            exchangeRateHistory.addAll(incomeFilteredItem)

                            val incomeEntryList = mutableListOf<CurrencyRateResponse>()
                            // The x values start at 100 and step by 10 over the newest 20 points.
                            // Example: 3 points get 100, 110 and 120.
                            var index = 100.toFloat()
                            exchangeRateHistory.takeLast(20).forEachIndexed { _, exRate ->
                                incomeEntryList.add(
                                    CurrencyRateResponse(
                                        sellRate = exRate.sellRate,
                                        time = index
                                    )
                                )
                                index += 10.toFloat()
                            }
                            // Without a chart already in place the update is dropped. Otherwise
                            // the chart is replaced with the same times, date and rate texts and
                            // only new points.
                            val chart = lineChartList.firstOrNull() as? LineChartSection ?: return@postAction
                            lineChartList[0] = LineChartSection(chart.startTime, chart.endTime, chart.date,
                                buttonClickEvent = mHandler::lineChartButtonPressed, currencyData = incomeEntryList,
                                buyingValue = chart.buyingValue, sellingValue = chart.sellingValue)
                            mBinding.fragmentWalletLineChart.refresh()
                        }
                    }
                        ?.setOnDisconnected { }
                        ?.setOnError { }
                        ?.setOnConnected { }
                        ?.connect(connectHttpHeaders.map { StompHeader(it.key, it.value) })
                }
                // The chain above runs once connected; this opens the connection.
                stompClient!!.connect(connectHttpHeaders.map { StompHeader(it.key, it.value) })
            }
        }
    }

    /**
     * Builds the web socket with a 60/60 heartbeat and nothrow, then wraps it in a STOMP client.
     * No connection is opened here; connectStompClient does that. Failures are logged and leave
     * the client null.
     */
    private fun initStompClient() {
        try {
            val wsSettings = CommonUtils.webSocketSettings
            if (wsSettings != null && wsSettings.url.isNotEmpty()) {
                val connectHttpHeaders = HashMap<String, String>()
                connectHttpHeaders["login"] = wsSettings.login
                connectHttpHeaders["passcode"] = wsSettings.passcode
                connectHttpHeaders["host"] = wsSettings.host
                val webSocketTask = com.ejlchina.okhttps.OkHttps.webSocket(wsSettings.url).heatbeat(60, 60)
                webSocketTask.nothrow()
                stompClient = StompClient.over(webSocketTask)
            }
        } catch (e: Exception) {
            logger2.error("initStompClient error!", e)
        }
    }

    /**
     * Also clears the count in the title, so a loading or non-empty list starts without the old
     * count.
     */
    private fun hideSharedPersonHeader() {
        mBinding.fragmentWalletSharedPersonEmptyText.visibility = View.GONE
        mBinding.fragmentWalletSharedPersonEmptyImage.visibility = View.GONE
        mBinding.fragmentWalletSharedPersonTitle.titleKey =
            "justSocialAccountTitle".fillPlaceholder1("")
    }

    /**
     * Rebuilds the only chart section from a list of rates, or from null for an empty chart that
     * the handler fills later. Keeps the last 20 rates as exchangeRateHistory, which the live
     * updates then add to.
     */
    fun addLineChartSection(list: List<ExchangeRateHistoryResponse>?) {
        lineChartList.clear()

        // The last 20 entries are kept, so a list of 30 keeps entries 10 to 29.
        exchangeRateHistory = list?.toMutableList()?.takeLast(20)?.toMutableList() ?: ArrayList()
        val incomeEntryList = mutableListOf<CurrencyRateResponse>()
        var index = 100.toFloat()
        for (exRate in exchangeRateHistory) {
            incomeEntryList.add(
                CurrencyRateResponse(
                    sellRate = exRate.sellRate,
                    time = index
                )
            )
            index += 10f
        }
        // Placeholder points so an empty chart still has a scale
        if (exchangeRateHistory.isEmpty()) {
            // The two buy rates, 0.01 and 0.05, give the empty chart a value range.
            incomeEntryList.add(
                CurrencyRateResponse(
                    buyRate = BigDecimal(0.01.toString())
                )
            )
            incomeEntryList.add(
                CurrencyRateResponse(
                    buyRate = BigDecimal(0.05.toString())
                )
            )
        }

        // The texts stay empty when there are no rates. Otherwise both use the first entry's buy
        // and sell rates, formatted in its sell currency.
        var buyingText = ""
        var sellingText = ""
        if (exchangeRateHistory.isNotEmpty()) {
            val buyRate = exchangeRateHistory.firstOrNull()?.buyRate ?: BigDecimal.ZERO
            val saleRate = exchangeRateHistory.firstOrNull()?.sellRate ?: BigDecimal.ZERO
            buyingText = "buyingX".fillPlaceholder1(
                Money(
                    buyRate,
                    exchangeRateHistory.firstOrNull()?.sellCurrency
                ).formatDisplay()
            )

            sellingText = "sellingX".fillPlaceholder1(
                Money(
                    saleRate,
                    exchangeRateHistory.firstOrNull()?.sellCurrency
                ).formatDisplay()
            )
        }

        // Axis times are the first five characters of each entry's time. Example: "12:30:45"
        // becomes "12:30". The start comes from the last entry and the end from the first, with
        // "00:00" and "23:59" when there are none.
        val xAxisFrom =
            exchangeRateHistory.lastOrNull()?.time?.take(5) ?: "00:00"
        val xAxisTo =
            exchangeRateHistory.firstOrNull()?.time?.take(5) ?: "23:59"
        // The first entry's date is parsed and reformatted. If it is missing or cannot be parsed,
        // "today" passed through stripHashes is used.
        val xAxisText =
            exchangeRateHistory.firstOrNull()?.date?.let { DateUtils.parseDate(it) }?.let { DateUtils.formatDate(it) }
                ?: "today".stripHashes()

        // A new section replaces the old one; the live updates rely on it being at index 0.
        lineChartList.add(
            LineChartSection(
                xAxisFrom,
                xAxisTo,
                xAxisText,
                buttonClickEvent = mHandler::lineChartButtonPressed,
                currencyData = incomeEntryList.toList(),
                buyingValue = buyingText,
                sellingValue = sellingText
            )
        )

        mBinding.fragmentWalletLineChart.refresh()
    }

}
