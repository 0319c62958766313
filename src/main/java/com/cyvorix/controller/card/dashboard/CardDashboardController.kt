/*
 * Drives the card dashboard: a horizontal, snapping, zooming pager of the user's cards, a menu
 * list whose rows depend on the selected card's kind and status, and a draggable bottom sheet
 * listing that card's transactions. Each list is an ArrayList bound once to a DynamicViewModel
 * adapter; the controller changes a list and then refreshes its RecyclerView. CardDashboardHandler
 * does the loading and calls back into public methods such as fillCardPager, fillTransactions,
 * showCardRequestTracking and updateVirtualCardLimit. A selection travels from the pager's idle
 * scroll state through selectCardPage into UserSession.selectedCard, then either to the
 * menu-and-transactions path (active or frozen cards) or to the request-tracking path. The setup
 * methods in onLazyLoad must run before anything fills the lists, because they bind the adapters
 * and assign the lateinit bottom sheet behavior.
 */
package com.cyvorix.controller.card.dashboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage as showDefaultErrorMessage
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardDeliveryAction
import com.cyvorix.fups.core.enums.CardMenuFunction
import com.cyvorix.fups.core.enums.titleKey
import com.cyvorix.fups.core.enums.CardStatusPassiveReason
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.TransactionTypeForSearch
import com.cyvorix.fups.core.model.dto.CardMenuFunctionResponse
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.isQrCard
import com.cyvorix.fups.core.model.dto.card.isStatusActive
import com.cyvorix.fups.core.model.dto.card.isVirtualCard
import com.cyvorix.fups.core.model.dto.card.setContactless
import com.cyvorix.fups.core.model.dto.card.apply.detail.CardRequestTrackingResponse
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.DashboardCardItemSection
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.LoadingTransactionItemSection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.StatusResultSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection
import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection
import com.cyvorix.fups.core.viewmodel.transaction.TransactionItemSection
import com.cyvorix.handler.card.dashboard.CardDashboardHandler
import com.cyvorix.model.poko.recyclerview.item.CardMenuItemSection
import com.cyvorix.model.poko.recyclerview.item.CardTrackingItemSection
import com.cyvorix.model.poko.recyclerview.item.DashboardVirtualCardWalletSection
import com.cyvorix.model.poko.recyclerview.item.VirtualCardLimitItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.section.carddashboard.FirstCardCreateDashboardSection
import com.cyvorix.section.cardview.TitleAndImageBannerSection
import com.cyvorix.widget.CylaRel
import app.databinding.BottomSheetDynamicBinding
import app.dateutil.attachPagerSnapHelper
import app.dateutil.hide
import app.dateutil.postNotifyDataSetChanged as postRefresh
import app.dateutil.refresh
import app.dateutil.setupHorizontalList
import app.dateutil.setupVerticalList
import app.dateutil.show
import app.dateutil.DateUtils.formatDate as toDateTitle
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import kotlin.math.roundToInt
import app.push.Refreshable
import app.ui.Dismissible
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.contacts.createTransactionCategorySections
import app.contacts.createTransactionDateSections

class CardDashboardController :
    BaseFragmentController<BottomSheetDynamicBinding>(R.layout.fragment_card),
    CylaRel.SelectedValueChangeListener,
    SearchView.OnQueryTextListener,
    Dismissible,
    Refreshable {
    /**
     * Assigned only in setupBottomSheet; isBottomSheetCollapsed, collapseBottomSheet and
     * adjustBottomSheetPeek throw UninitializedPropertyAccessException if they are reached
     * earlier.
     */
    private lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Lazy, so the handler is created on first use and keeps this controller as its callback
     * target for the whole lifetime of the controller.
     */
    val handler: CardDashboardHandler by lazy { CardDashboardHandler(this) }

    override val mHandler: CardDashboardHandler get() = handler

    /**
     * Backing list of the card pager adapter; it is cleared and rebuilt in place so the adapter
     * keeps pointing at the same instance.
     */
    private val cardPagerItems = ArrayList<DataTransferObjectInterface>()
    /**
     * Backing list of the menu RecyclerView (firstItemRecycler); every prepare* method appends to
     * it, and prepareMenuRecyclerView or showCardRequestTracking clears it first.
     */
    private val menuItems = ArrayList<DataTransferObjectInterface>()
    /**
     * Backing list of the bottom sheet's transaction RecyclerView; it holds a loading placeholder,
     * a no-data row or date-grouped transaction rows.
     */
    private val transactionItems = ArrayList<DataTransferObjectInterface>()
    /**
     * Backing list of secondRecyclerView, filled only when the user has no card to show.
     */
    private val firstCardCreateItems = ArrayList<DataTransferObjectInterface>()

    /**
     * Pager position of the card whose menu is on screen; -1 means none, so the next idle scroll
     * always selects a card.
     */
    private var selectedCardIndex = -1

    /**
     * Posted with a delay by loadTransactions and removed by fillTransactions, so the spinner
     * appears only when loading is slow.
     */
    private val loadingRunnable = Runnable {
        showLoadingTransactions()
    }

    /**
     * Pager, lists, bottom sheet and spinners are set up before any data goes in. Cached session
     * cards are shown at once, posted so the views are laid out first, and a fresh load is still
     * requested afterwards.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        addMainToolbar(
            binding.firstSectionLayout,
            toolbarType = ToolbarType.MAIN_TOOLBAR
        )
        setupBottomNavigation(binding.bottomNavigation, 2)

        setupCardPager()
        setupRecyclerViews()
        setupBottomSheet()
        fillSpinners()
        showLoadingTransactions()
        if (UserSession.getInstance().cards.isNotEmpty()) {
            postAction {
                fillCardPager()
            }
        }
        handler.loadActiveCards()
    }

    /**
     * Rebuilds the pager from UserSession cards in ascending order. selectionIndex is the selected
     * card's place in that sorted list; if no card is selected, indexOf gives -1, which is raised
     * to 0, so the first card is shown.
     */
    fun fillCardPager() {
        val cardResponseList = UserSession.getInstance()
            .cards.sortedBy { it.order }
        val selectionIndex =
            cardResponseList.indexOf(UserSession.getInstance().findSelectedCard()).coerceAtLeast(0)
        // Resetting to -1 lets selectCardPage handle the card under the snap point again after the
        // rebuild, even if its index is unchanged.
        selectedCardIndex = -1
        cardPagerItems.clear()
        cardResponseList.forEachIndexed { _, cardResponse ->
            val section = DashboardCardItemSection(
                cardResponse = cardResponse,
                showSensitiveDataClickEvent = handler::onCardDetailsClick,
                showFupsIcon = cardResponse.isQrCard(),
                addPadding = true
            )
            // Each new section gets its sensitive data refreshed before it is added to the list.
            handler.refreshSensitiveData(section)
            cardPagerItems.add(section)
        }
        binding.secondItemRecycler.refresh()
        // The one-pixel scroll forward and back runs LinearZoomLayoutManager.scrollHorizontallyBy,
        // which is the only place child scale is set. This applies the zoom to the freshly bound
        // cards and produces a scroll-state change that lets the idle listener select the centred
        // card.
        binding.secondItemRecycler.scrollToPosition(selectionIndex)
        binding.secondItemRecycler.smoothScrollBy(1, 0)
        binding.secondItemRecycler.scrollBy(-1, 0)
    }

    private fun setupCardPager() {
        cardPagerItems.clear()
        binding.secondItemRecycler.setupHorizontalList(DynamicViewModel(cardPagerItems))
        val layoutManager = LinearZoomLayoutManager(
            FupsApplication.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.secondItemRecycler.layoutManager = layoutManager
        val snapHelper = binding.secondItemRecycler.attachPagerSnapHelper()
        // Card selection happens only once scrolling stops, on the item the snap helper centres.
        binding.secondItemRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pull-to-refresh is enabled only while the pager is idle, so a horizontal card
                // swipe cannot also start a refresh.
                binding.refreshLayout.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val centerPosition = findCenterPosition(recyclerView)
                    if (centerPosition != RecyclerView.NO_POSITION)
                        selectCardPage(centerPosition)
                }
            }

            // Uses the PagerSnapHelper's snap view, not the first visible item. NO_POSITION means
            // there is no layout manager or no snap view yet.
            private fun findCenterPosition(recyclerView: RecyclerView): Int {
                val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
                val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
                return layoutManager.getPosition(snapView)
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            refreshCards()
        }
    }

    /**
     * Stops the refresh indicator at once instead of waiting for the load, then reloads the cards
     * and collapses the sheet.
     */
    private fun refreshCards() {
        binding.refreshLayout.isRefreshing = false
        handler.loadActiveCards()
        collapseBottomSheet()
    }

    /**
     * A LinearLayoutManager that rescales each visible child after every scroll step according to
     * how far the child's centre is from the middle of the list.
     */
    class LinearZoomLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) : LinearLayoutManager(context, orientation, reverseLayout) {

        /**
         * Scale lost by a child within zoomDistanceFactor of the midpoint; farScale works out to
         * 0.92.
         */
        private val minScale = 0.08f
        /**
         * Fraction of half the list's width (or height) inside which a child keeps the scale
         * closest to full size.
         */
        private val zoomDistanceFactor = 0.2f

        /**
         * Reports zero scroll in vertical orientation, so this manager scrolls only along its own
         * axis.
         */
        override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            if (orientation == HORIZONTAL) {
                val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
                val midpoint = width / 2f
                val maxDistance = zoomDistanceFactor * midpoint
                val farScale = 1f - minScale

                for (i in 0 until childCount) {
                    val child = getChildAt(i)!!
                    val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    val distanceFromCenter = kotlin.math.abs(midpoint - childCenter)
                    // The formula reduces to 1 - 0.08 * max(maxDistance, distance) / maxDistance.
                    // With width 1000 (midpoint 500, maxDistance 100), a child 50 px off centre
                    // gets 0.92 and one 400 px off gets 1 - 0.32 = 0.68.
                    val scale = (farScale - 1f) * (maxDistance.coerceAtLeast(distanceFromCenter) - 0f) / (maxDistance - 0f) + 1f
                    child.scaleX = scale
                    child.scaleY = scale
                }
                return scrolled
            }
            return 0
        }

        /**
         * Mirror of scrollHorizontallyBy using height and top/bottom edges; returns zero unless
         * the orientation is vertical.
         */
        override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            if (orientation == VERTICAL) {
                val scrolled = super.scrollVerticallyBy(dy, recycler, state)
                val midpoint = height / 2f
                val maxDistance = zoomDistanceFactor * midpoint
                val farScale = 1f - minScale

                for (i in 0 until childCount) {
                    val child = getChildAt(i)!!
                    val childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    val distanceFromCenter = kotlin.math.abs(midpoint - childCenter)
                    val scale = (farScale - 1f) * (maxDistance.coerceAtLeast(distanceFromCenter) - 0f) / (maxDistance - 0f) + 1f
                    child.scaleX = scale
                    child.scaleY = scale
                }
                return scrolled
            }
            return 0
        }
    }
    private fun setupRecyclerViews() {
        menuItems.clear()
        // A 108-high spacer fills the menu list before any card is selected.
        menuItems.add(EmptySection(108, true))
        binding.firstItemRecycler.setupVerticalList(DynamicViewModel(menuItems, handler))
        binding.secondRecyclerView.setupVerticalList(DynamicViewModel(firstCardCreateItems))
    }

    /**
     * Ignores repeats of the current index. A card counts as selected only if the index falls
     * within the DashboardCardItemSection entries; otherwise only selectedCardIndex is updated.
     */
    private fun selectCardPage(index: Int) {
        if (selectedCardIndex == index) return
        val cardItemSectionList = cardPagerItems.filterIsInstance<DashboardCardItemSection>()
        if (cardItemSectionList.size > index) {
            val cardResponse = cardItemSectionList[index]
                .cardResponse
            UserSession.getInstance().selectedCard = cardResponse
            // Active or frozen cards get the menu and transactions; any other status goes to the
            // request-tracking sheet.
            if (cardResponse.isStatusActive() || cardResponse.isFrozen)
                showCardDetails(cardResponse)
            else
                showCardSheet(cardResponse)
        }
        selectedCardIndex = index
    }

    /**
     * Returns early for cards whose isActive flag is false. Otherwise it hides the delivery
     * footer, starts the sensitive-data and virtual-limit loads, rebuilds the menu and opens the
     * transaction sheet.
     */
    fun showCardDetails(cardResponse: CardResponse) {
        if (!cardResponse.isActive) return
        binding.footerLayout.hide()
        handler.loadSensitiveData(cardResponse.id)
        prepareMenuRecyclerView(cardResponse)
        handler.refreshVirtualCardLimit()
        showBottomSheet()
    }

    /**
     * Builds one three-slot function row, then wallet rows or a QR banner. The settings function
     * is shared by every branch in slot three with order 2.
     */
    private fun prepareMenuRecyclerView(cardResponse: CardResponse) {
        menuItems.clear()
        binding.firstItemRecycler.show()
        val settingsFunctionResponse = CardMenuFunctionResponse(
            action = CardMenuFunction.SETTINGS.name,
            actionResourceKey = CardMenuFunction.SETTINGS.titleKey,
            order = 2
        )
        // QR cards offer pay and withdraw; virtual cards offer limit and subscriptions and add a
        // limit row; any other card gets contactless and freeze toggles.
        if (cardResponse.isQrCard()) {
            menuItems += CardMenuItemSection(
                cardFunctionItem1 = CardMenuFunctionResponse(
                    action = CardMenuFunction.QR_PAY.name,
                    actionResourceKey = CardMenuFunction.QR_PAY.titleKey
                ),
                cardFunctionItem2 = CardMenuFunctionResponse(
                    action = CardMenuFunction.QR_WITHDRAW.name,
                    actionResourceKey = CardMenuFunction.QR_WITHDRAW.titleKey,
                    order = 1
                ),
                cardFunctionItem3 = settingsFunctionResponse,
                listener = handler,
                addPadding = true
            )
        } else if (cardResponse.isVirtualCard()) {
            menuItems += CardMenuItemSection(
                cardFunctionItem1 = CardMenuFunctionResponse(
                    action = CardMenuFunction.LIMIT.name,
                    actionResourceKey = CardMenuFunction.LIMIT.titleKey
                ),
                cardFunctionItem2 = CardMenuFunctionResponse(
                    action = CardMenuFunction.SUBSCRIPTIONS.name,
                    actionResourceKey = CardMenuFunction.SUBSCRIPTIONS.titleKey,
                    order = 1
                ),
                cardFunctionItem3 = settingsFunctionResponse,
                listener = handler,
                addPadding = true
            )
            // Placeholder that updateVirtualCardLimit fills once the handler delivers the limit
            // response.
            menuItems += VirtualCardLimitItemSection(
                addPadding = true,
                onViewClick = handler::onCardLimitClick)
        } else {
            // Each toggle shows the opposite of the current state: contactless on offers
            // CONTACTLESS_OFF, a frozen card offers UNFREEZE.
            val firstFunctionResponse = if (cardResponse.isCardAuthorityContactlessOn == true) {
                CardMenuFunctionResponse(
                    action = CardMenuFunction.CONTACTLESS_OFF.name,
                    actionResourceKey = CardMenuFunction.CONTACTLESS_OFF.titleKey
                )
            } else {
                CardMenuFunctionResponse(
                    action = CardMenuFunction.CONTACTLESS_ON.name,
                    actionResourceKey = CardMenuFunction.CONTACTLESS_ON.titleKey
                )
            }
            val secondFunctionResponse = if (cardResponse.isFrozen) {
                CardMenuFunctionResponse(
                    action = CardMenuFunction.UNFREEZE.name,
                    actionResourceKey = CardMenuFunction.UNFREEZE.titleKey,
                    order = 1
                )
            } else {
                CardMenuFunctionResponse(
                    action = CardMenuFunction.FREEZE.name,
                    actionResourceKey = CardMenuFunction.FREEZE.titleKey,
                    order = 1
                )
            }
            menuItems += CardMenuItemSection(
                cardFunctionItem1 = firstFunctionResponse,
                cardFunctionItem2 = secondFunctionResponse,
                cardFunctionItem3 = settingsFunctionResponse,
                listener = handler,
                addPadding = true
            )
        }
        // QR cards list no wallets; they show the banner instead.
        if (!cardResponse.isQrCard()) {
            prepareCardWallets(cardResponse)
            prepareDualPinWallets(cardResponse)
        } else {
            prepareQrCardBanner()
        }
        // postRefresh is used here, while showLoadingTransactions calls refresh directly.
        binding.firstItemRecycler.postRefresh()
    }

    /**
     * Appends a "combinedAccounts" title, one wallet row and a 4-high spacer, or nothing when the
     * handler returns no wallets.
     */
    fun prepareCardWallets(cardResponse: CardResponse) {
        val walletList = handler.collectWallets(cardResponse)
        if (walletList.isEmpty())
            return
        menuItems += InputTitleSection(
            titleKey = "combinedAccounts",
            addPadding = true,
            marginBottom = ScreenMetrics.dpToPxByDensity(4)
        )

        // Only the first linked wallet is listed
        walletList.first {
            // list.add returns true, so the predicate matches the first element and first stops
            // there after one row.
            menuItems.add(
                DashboardVirtualCardWalletSection(
                    wallet = it,
                    imageSource = ResourceHelper.getString(R.string.font_icon_wallet),
                    addPadding = true,
                    onViewClick = handler::selectLinkedAccount
                )
            )
        }
        menuItems += EmptySection(4)
    }

    /**
     * Virtual cards get no dual-PIN rows. With no dual-PIN wallet, one row with a null wallet
     * offers activation; otherwise each wallet gets a row that opens its transaction history.
     */
    fun prepareDualPinWallets(cardResponse: CardResponse) {
        if (cardResponse.isVirtualCard())
            return
        val dualPinWallets = handler.getDualPinWallets(cardResponse)
        if (dualPinWallets.isEmpty()) {
            menuItems += DashboardVirtualCardWalletSection(
                wallet = null,
                imageSource = ResourceHelper.getString(R.string.font_icon_dual_card),
                titleKey = "dualPINWallet",
                activateButtonTitleKey = "dualPinActivateButton",
                showActivateButton = true,
                addPadding = true,
                onViewClick = handler::activateDualPin
            )
        } else {
            dualPinWallets.forEach {
                menuItems += DashboardVirtualCardWalletSection(
                    wallet = it,
                    imageSource = ResourceHelper.getString(R.string.font_icon_dual_card),
                    titleKey = it.name,
                    subTitleKey = "dualPINWalletActivated",
                    addPadding = true,
                    onViewClick = handler::openTransactionHistory
                )
            }
        }
    }

    fun prepareQrCardBanner() {
        menuItems += EmptySection(12)
        menuItems += TitleAndImageBannerSection(
            titleKey = "QRCardBannerTitle",
            subTitleKey = "QRCardBannerDesc",
            imageResource = R.drawable.ic_banner_qrcard
        )
    }

    /**
     * Counterpart of showCardDetails for cards whose isActive flag is false: it empties the menu,
     * hides the transaction sheet and asks the handler for tracking data, which comes back through
     * showCardRequestTracking.
     */
    fun showCardSheet(cardResponse: CardResponse) {
        if (cardResponse.isActive)
            return
        menuItems.clear()
        binding.firstItemRecycler.postRefresh()
        binding.firstItemRecycler.show()
        binding.headerLayout.hide()
        handler.openCardRequestTracking(cardResponse)
    }

    /**
     * Rebuilds the menu as a status view: a delivered or failed-delivery result, or else a
     * timeline of tracking steps, followed by the footer button that fits the delivery action.
     */
    fun showCardRequestTracking(
        cardResponse: CardResponse,
        cardRequestTrackingResponse: CardRequestTrackingResponse
    ) {
        // Drops a response that belongs to a card other than the handler's current one, such as
        // one left over from a card the user has already swiped past.
        if (cardResponse.id != handler.currentCard.id) {
            return
        }
        menuItems.clear()
        menuItems.add(EmptySection(16))
        menuItems.add(
            TitleSection(
                titleKey = "cardStatusRegisterStatus"
            )
        )
        menuItems.add(EmptySection(16))

        // Compared against the enum's getValue, so only the exact DELIVERED and DELIVERY_FAILED
        // codes skip the timeline.
        val status = cardResponse.passiveReason
        if (status == CardStatusPassiveReason.DELIVERED.getValue()) {
            menuItems.add(
                StatusResultSection(
                    textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                    icon = ResourceHelper.getDrawable(R.drawable.ic_validation_ok),
                    iconSize = ResourceHelper.getDimension(R.dimen.textSize16),
                    text = "cardDeliveredTitle",
                    subTitle = "cardDeliveredUseIt"
                )
            )
        } else if (status == CardStatusPassiveReason.DELIVERY_FAILED.getValue()) {
            menuItems.add(
                StatusResultSection(
                    textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                    subTitleTextSize = ResourceHelper.getDimension(R.dimen.textSize14),
                    icon = ResourceHelper.getDrawable(R.drawable.ic_validation_error),
                    iconSize = ResourceHelper.getDimension(R.dimen.textSize16),
                    text = "cardNotDeliveredTitle",
                    subTitle = "cardNotDeliveredDesc",
                    subTitle2 = "cardNotDeliveredSupportDesc"
                )
            )
        } else {
            // One CardTrackingItemSection per step; isLastLine is true only at the final index,
            // e.g. index 2 of a 3-step list.
            cardRequestTrackingResponse.cardRequestTrackingItemDTOList
                .forEachIndexed { index, cardRequestTrackingItemDTO ->
                    val lastItem: Boolean = index == cardRequestTrackingResponse.cardRequestTrackingItemDTOList.size - 1
                    val bulletColor: Int
                    val titleSize: Int
                    // Completed steps are green at textSize14; the current unfinished step uses
                    // colorPrimary at textSize16; every other step, including those with null
                    // flags, is gray at textSize14.
                    if (cardRequestTrackingItemDTO.isCompleted == true) {
                        bulletColor = R.color.green
                        titleSize = R.dimen.textSize14
                    } else if (cardRequestTrackingItemDTO.isCompleted == false && cardRequestTrackingItemDTO.isCurrentStatus == true) {
                        bulletColor = R.color.colorPrimary
                        titleSize = R.dimen.textSize16
                    } else {
                        bulletColor = R.color.gray
                        titleSize = R.dimen.textSize14
                    }

                    menuItems.add(
                        CardTrackingItemSection(
                            response = cardRequestTrackingResponse,
                            titleKey = cardRequestTrackingItemDTO.cardRequestStepName ?: "",
                            dateTitleKey = cardRequestTrackingItemDTO.eventDateTime ?: "",
                            isLastLine = lastItem,
                            resultTextSize = ResourceHelper.getDimension(titleSize),
                            statusColor = ResourceHelper.getColor(bulletColor),
                            resultTextColor = ResourceHelper.getColor(bulletColor),
                            addPadding = true
                        )
                    )
                }
        }
        // The button is configured after the rows are built, and a single postRefresh then shows
        // them.
        menuItems.add(EmptySection(8))
        setupDeliveryButton(cardRequestTrackingResponse.cardDeliveryAction)
        binding.firstItemRecycler.postRefresh()
    }

    /**
     * Every handled action sets the title, shows the footer and replaces the click listener; any
     * other action hides the footer.
     */
    fun setupDeliveryButton(cardDeliveryAction: CardDeliveryAction) {
        when (cardDeliveryAction) {
            CardDeliveryAction.ACTIVATE_CARD -> {
                binding.actionButton.titleKey = "activeButton"
                binding.footerLayout.show()
                binding.actionButton.setOnClickListener { handler.activateCard(it) }
            }

            CardDeliveryAction.ACCEPT_DELIVERY -> {
                binding.actionButton.titleKey = "iTookTheCardButton"
                binding.footerLayout.show()
                binding.actionButton.setOnClickListener { handler.onMarkCardAsDeliveredTapped(it) }
            }

            CardDeliveryAction.TAKE_SUPPORT -> {
                binding.actionButton.titleKey = "cardNotDeliveredSupportButton"
                binding.footerLayout.show()
                binding.actionButton.setOnClickListener { handler.openAboutCard(it) }
            }

            else -> binding.footerLayout.hide()
        }
    }

    /**
     * Empty-state screen: hides the pager, menu, footer, sheet and second section, then offers
     * three options (virtual card, physical card, define card). The badge and its button share one
     * handler method.
     */
    fun fillCreateCardPager() {
        binding.firstItemRecycler.hide()
        binding.secondItemRecycler.hide()
        binding.footerLayout.hide()
        binding.headerLayout.hide()
        binding.secondSectionLayout.hide()
        binding.secondRecyclerView.show()
        firstCardCreateItems.clear()
        firstCardCreateItems.add(
            DrawableImageSection(
                imageSourceResId = R.drawable.img_virtual_card,
                footerTitleKey = "firstCardCreateScreenTitle"
            )
        )
        firstCardCreateItems.add(
            InputTitleSection(
                titleKey = "firstCardCreateMenuTitle",
                addPadding = true
            )
        )
        firstCardCreateItems.add(EmptySection(8))
        firstCardCreateItems.add(
            FirstCardCreateDashboardSection(
                badgeImage = CircleBadgeImageViewSection(
                    iconText = ResourceHelper.getString(R.string.font_icon_digital_card),
                    onImageClick = handler::onVirtualCardCreateClick,
                    badgeIconVisibility = false,
                    backgroundColor = ResourceHelper.getColor(R.color.blue)
                ),
                title = "firstCardDefineVirtualCardItemTitle",
                desc = "firstCardDefineVirtualCardItemDesc",
                buttonClickEvent = handler::onVirtualCardCreateClick,
                addPadding = true
            )
        )
        firstCardCreateItems.add(EmptySection(24))
        firstCardCreateItems.add(
            FirstCardCreateDashboardSection(
                badgeImage = CircleBadgeImageViewSection(
                    iconText = ResourceHelper.getString(R.string.font_icon_card),
                    onImageClick = handler::onPhysicalCardCreateClick,
                    badgeIconVisibility = false,
                    backgroundColor = ResourceHelper.getColor(R.color.turquoise)
                ),
                title = "firstCardCreateItemTitle",
                desc = "firstCardCreateItemDesc",
                buttonClickEvent = handler::onPhysicalCardCreateClick,
                addPadding = true
            )
        )

        firstCardCreateItems.add(EmptySection(24))
        firstCardCreateItems.add(
            FirstCardCreateDashboardSection(
                badgeImage = CircleBadgeImageViewSection(
                    iconText = ResourceHelper.getString(R.string.font_icon_identify),
                    onImageClick = handler::onDefineCardClick,
                    badgeIconVisibility = false,
                    backgroundColor = ResourceHelper.getColor(R.color.green)
                ),
                title = "firstCardDefineItemTitle",
                desc = "firstCardDefineItemDesc",
                buttonClickEvent = handler::onDefineCardClick,
                addPadding = true
            )
        )
        binding.secondRecyclerView.postRefresh()
    }

    /**
     * Rebuilding the pager resets selectedCardIndex, and the menu is rebuilt straight from the
     * handler's current card.
     */
    fun refreshMenu() {
        fillCardPager()
        prepareMenuRecyclerView(handler.currentCard)
    }

    /**
     * Changes the contactless flag on the handler's card object in place, so the rebuilt menu
     * shows the opposite toggle.
     */
    fun setContactlessEnabled(isEnabled: Boolean) {
        handler.currentCard.setContactless(isEnabled)
        refreshMenu()
    }

    /**
     * Freezing is expressed only through passiveReason (FREEZED or NONE), which the menu reads
     * back through isFrozen.
     */
    fun setCardFrozen(isFreezed: Boolean) {
        if (isFreezed) {
            handler.currentCard.passiveReason = CardStatusPassiveReason.FREEZED.getValue()
        } else {
            handler.currentCard.passiveReason = CardStatusPassiveReason.NONE.getValue()
        }
        refreshMenu()
    }

    /**
     * Opening the sheet shows the header, restores the default filters and loads the card's
     * transactions.
     */
    private fun showBottomSheet() {
        binding.headerLayout.show()
        resetSpinnerSelections()
        loadTransactions()
    }

    /**
     * Clears the selection on both spinners, then selects the item marked isDefault. Expects each
     * spinner to have one; first throws NoSuchElementException otherwise.
     */
    private fun resetSpinnerSelections() {
        binding.firstSpinnerSection?.items?.forEach { it.isSelected = false }
        binding.firstSpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()
            ?.first { it.isDefault }
            ?.let {
                binding.firstSpinnerSection?.selectItem(it)
                it.isSelected = true
            }
        binding.secondSpinnerSection?.items?.forEach { it.isSelected = false }
        binding.secondSpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()
            ?.first { it.isDefault }
            ?.let {
                binding.secondSpinnerSection?.selectItem(it)
                it.isSelected = true
            }
    }

    /**
     * Nothing happens without a selected card. Transactions already cached on the card are shown
     * directly; otherwise a loading placeholder is scheduled after 500 ms and the handler loads
     * them.
     */
    private fun loadTransactions() {
        val currentCard = UserSession.getInstance().findSelectedCard()
        currentCard ?: return
        if (currentCard.transactions.isNotEmpty()) {
            fillTransactions(currentCard.transactions)
        } else {
            // Cancels any pending placeholder first, so at most one is ever queued.
            removeAction(loadingRunnable)
            postDelayedAction(loadingRunnable, 500L)
            handler.loadTransactions()
        }
    }

    /**
     * Cancelling the placeholder first keeps a late loading row from replacing results that
     * arrived within 500 ms.
     */
    fun fillTransactions(transactionList: List<WalletTransactionResponse>) {
        removeAction(loadingRunnable)
        transactionItems.clear()
        // Empty input gives a spacer and a no-data row, laid out horizontally when the sheet is
        // collapsed.
        if (transactionList.isEmpty()) {
            transactionItems.add(EmptySection(2))
            transactionItems.add(
                NoDataSection(
                    titleKey = "NoCardTransactionMessage",
                    horizontal = isBottomSheetCollapsed()
                )
            )
        } else {
            val transactionItemSectionList = transactionList.map {
                TransactionItemSection(
                    response = it,
                    didSelect = handler::onTransactionItemClick
                ).apply {
                    setTag(it.transactionDateTime?.toDateTitle() ?: "")
                }
            }
            // Rows are tagged with their formatted date and grouped; groupBy keeps the order in
            // which each date first appears.
            val groupedItemList =
                transactionItemSectionList.groupBy { it.tag }
            // Each date group adds a header, its rows with the first row's line hidden, and a
            // 10-high spacer. Three transactions on two dates give 7 items: header, 2 rows,
            // spacer, header, 1 row, spacer.
            groupedItemList.forEach { (key, value) ->
                transactionItems +=
                    TitleSection(
                        titleKey = key as String,
                        titleColor = ResourceHelper.getColor(R.color.colorSubText),
                        textSize = ResourceHelper.getDimension(R.dimen.textSize12),
                        textFontFamily = R.font.medium,
                        marginTop = ScreenMetrics.dpToPxByDensity(10)
                    )
                value.first().hideLine = true
                transactionItems += value
                transactionItems += EmptySection(10)
            }
        }

        binding.recyclerView.postRefresh()
    }

    /**
     * Binds the transaction list, attaches slide and state callbacks, sizes the sheet to the full
     * screen height and starts it collapsed with its header section.
     */
    fun setupBottomSheet() {
        transactionItems.clear()
        binding.recyclerView.setupVerticalList(DynamicViewModel(transactionItems, handler))
        standardBottomSheetBehavior = BottomSheetBehavior.from(binding.headerLayout)
        standardBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Fades the toolbar in and the content out as the sheet rises. Below offset 0.5 the
            // fade runs at half speed: 0.4 gives toolbar alpha 0.2 and content alpha 0.8, while
            // 0.6 gives 0.6 and 0.4.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val percent = slideOffset
                val contentPercent: Float = if (percent < 0.5f) percent / 2 else percent
                binding.toolbarBinding.rootLayout.alpha = contentPercent
                binding.contentLayout.alpha = 1 - contentPercent
                val height = binding
                    .toolbarBinding.rootLayout
                    .measuredHeight
                // topMargin is about height * percent minus 30dp * percent. For a 100 px toolbar,
                // 30dp = 90 px and percent 0.5, the margin is 50 - 45 = 5 px.
                val layoutParams = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = (height - (1 - percent) * height).roundToInt() -
                        (ScreenMetrics.dpToPxByDensity(30) * percent).roundToInt()
                binding.contentLayout.layoutParams = layoutParams
                // The rows start below the header as it shows.
                binding.dividerView.layoutParams.height = 1 + (height * percent).roundToInt()
                binding.dividerView.requestLayout()
                // No-data rows stay horizontal until the sheet passes 80% of its slide.
                transactionItems.filterIsInstance<NoDataSection>().forEach {
                    it.isHorizontal = percent <= 0.8f
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // When expanded, the toolbar and its divider are raised above the content.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.toolbarBinding.rootLayout.bringToFront()
                        binding.toolbarBinding.divider.bringToFront()
                    }

                    // When collapsed, the list returns to the top, and the spinner choices are
                    // read before they are reset to defaults. If either choice was not the
                    // default, the list is refilled unfiltered from the cache or reloaded.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.recyclerView.bringToFront()
                        binding.recyclerView.scrollToPosition(0)
                        val card = UserSession.getInstance().findSelectedCard()
                        card ?: return
                        // The !! throws if either spinner section is null; fillSpinners sets both
                        // before the sheet can collapse.
                        val firstSelectedItem =
                            binding.firstSpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()!!
                                .first { it.isSelected }
                        val secondSelectedItem =
                            binding.secondSpinnerSection?.items?.filterIsInstance<TransactionSearchItemSection>()!!
                                .first { it.isSelected }
                        resetSpinnerSelections()
                        if (!firstSelectedItem.isDefault || !secondSelectedItem.isDefault) {
                            if (card.transactions.isNotEmpty()) {
                                fillTransactions(card.transactions)
                            } else {
                                handler.loadTransactions()
                            }
                        }
                    }
                }
            }
        })
        // The toolbar starts transparent, which matches the collapsed state the sheet is put into
        // below.
        binding.recyclerView.bringToFront()
        binding.toolbarBinding.rootLayout.alpha = 0f
        binding.headerLayout.layoutParams.height = ScreenMetrics.dpToPxByDensity(ScreenMetrics.heightDp)
        val defaultPeekHeight = ScreenMetrics.dpToPxByDensity(54)
        val menuRecyclerViewHeight = ScreenMetrics.dpToPxByDensity(132)
        // The menu list's grandparent supplies the top offset used when the peek height is
        // computed.
        val menuRecyclerViewParent = binding.firstItemRecycler.parent.parent as ViewGroup
        // The peek height is recomputed on every layout pass, so it follows changes in the menu's
        // size.
        binding.firstItemRecycler.viewTreeObserver.addOnGlobalLayoutListener {
            adjustBottomSheetPeek(menuRecyclerViewParent, menuRecyclerViewHeight, defaultPeekHeight)
        }
        collapseBottomSheet()
        binding.setHeaderSection(BottomSheetHeaderSection(
            titleKey = "DashboardCardTransactions",
            onClickEvent = this::closeTransactionsDialog
        ))
    }

    fun isBottomSheetCollapsed(): Boolean =
        standardBottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Falls back to the smaller peek height when the space below the menu is too small.
     */
    private fun adjustBottomSheetPeek(
        viewGroup: ViewGroup,
        recyclerViewHeight: Int,
        defaultPeekHeight: Int
    ) {
        // With a coordinator height of 1000 px, a parent top of 600 and a menu bottom of 300, the
        // space is 100 px. That is less than 132dp, so the peek drops to 54dp.
        var finalPeekHeight = recyclerViewHeight
        val totalHeight = binding.coordinatorLayout.height -
                (viewGroup.top + binding.firstItemRecycler.bottom)
        if (totalHeight < recyclerViewHeight) {
            finalPeekHeight = defaultPeekHeight
        }
        standardBottomSheetBehavior.peekHeight = finalPeekHeight
    }

    /**
     * Both spinners report to this controller through onValueSelected; the first lists card
     * transaction categories, the second date ranges.
     */
    private fun fillSpinners() {
        binding.firstSpinnerSection =
            CylaRelSection(
                titleKey = "TransactionCategoryType",
                items = createTransactionCategorySections(
                    this,
                    TransactionTypeForSearch.CARD
                ),
                textSize = ResourceHelper.getDimension(R.dimen.textSize12).toInt(),
                selectedValueChangeListener = this,
                addPadding = true
            )
        binding.secondSpinnerSection = CylaRelSection(
            titleKey = "TransactionDateType",
            items = createTransactionDateSections(),
            textSize = ResourceHelper.getDimension(R.dimen.textSize12).toInt(),
            selectedValueChangeListener = this,
            addPadding = true
        )
    }

    /**
     * Only TransactionSearchItemSection choices from spinners tagged 1 or 2 trigger a reload.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is TransactionSearchItemSection) {
            if (spinner.tag == 1) {
                handler.loadTransactions(true)
            } else if (spinner.tag == 2) {
                handler.loadTransactions(true)
            }
        }
    }

    /**
     * Swaps the transaction list for a spacer and a loading row and refreshes right away.
     */
    fun showLoadingTransactions() {
        transactionItems.clear()
        transactionItems += EmptySection(16)
        transactionItems += LoadingTransactionItemSection()
        binding.recyclerView.refresh()
    }

    /**
     * A silent notification rebuilds only the card pager.
     */
    override fun refreshOnSilentNotification() {
        fillCardPager()
    }

    /**
     * Back press goes home when the sheet is collapsed and otherwise collapses it; either way it
     * returns true.
     */
    override fun canDismiss(): Boolean {
        if (isBottomSheetCollapsed()) {
            navigateToHome()
        } else {
            collapseBottomSheet()
        }
        return true
    }

    fun closeTransactionsDialog(view: View) {
        collapseBottomSheet()
    }

    /**
     * The list is brought to the front before the collapse starts, as in setupBottomSheet and the
     * collapsed callback.
     */
    fun collapseBottomSheet() {
        binding.recyclerView.bringToFront()
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Each spinner starts with its first selectable item, if its section is set by now.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstSpinnerSection?.selectFirstSelectableItem()
        binding.secondSpinnerSection?.selectFirstSelectableItem()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a result left by a screen opened from here is handled when
        // the user comes back.
        val result = peekNavigationResult<FragmentResultDto>("RESULT_KEY")
        if (result != null) {
            handleResult(result)
        }
    }

    /**
     * Empty data is logged and shows the general error. A transaction response refreshes its
     * matching row; a true Boolean reloads the cards; anything else is ignored.
     */
    private fun handleResult(fragmentResult: FragmentResultDto) {
        val data = fragmentResult.data
        if (data.isNullOrEmpty()) {
            this.logger4.error("Result's data is null or empty")
            showDefaultErrorMessage()
            return
        }
        val response = data.first()
        if (response is WalletTransactionResponse) {
            // The index is taken from the full transactionItems list, which also holds headers and
            // spacers, because the adapter positions match that list. If no row matches, the
            // method returns.
            val index: Int = transactionItems
                .filterIsInstance<TransactionItemSection>()
                .firstOrNull { item ->
                    item.response.walletTransactionId ==
                            response.walletTransactionId
                }
                ?.let { transactionItem ->
                    transactionItems.indexOf(transactionItem)
                } ?: return
            binding.recyclerView.adapter?.notifyItemChanged(index)
        } else if (response is Boolean) {
            if (response) {
                handler.loadActiveCards()
            }
        }
    }

    /**
     * Updates the limit row in place and notifies only that position; if the menu has no limit row
     * (not a virtual card), the response is dropped.
     */
    fun updateVirtualCardLimit(response: VirtualCardLimitResponse) {
        val index = menuItems.indexOfFirst { it is VirtualCardLimitItemSection }
        if (index < 0) return
        val section = menuItems[index] as VirtualCardLimitItemSection
        section.setResponse(response)
        binding.firstItemRecycler.adapter?.notifyItemChanged(index)
    }

    /**
     * Submitting adds no handling; filtering happens as the text changes.
     */
    override fun onQueryTextSubmit(newText: String?): Boolean {
        return false
    }

    /**
     * For each toolbar spinner whose modal is showing, this keeps the CylaRelItemSection values
     * whose normalized lowercase text contains the query. Other adapter items stay; an empty or
     * null query matches every item.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val spinnerList = mutableListOf<CylaRel>()
        spinnerList.add(binding.toolbarBinding.spinner)
        spinnerList.add(binding.toolbarBinding.secondSpinner)
        spinnerList.forEach {
            val modal = it.cylaRelModal
            if (modal == null || !modal.isVisible) return@forEach
            val query = newText ?: ""
            val filteredList = mutableListOf<DataTransferObjectInterface>()
            val values = it.values.filterIsInstance<CylaRelItemSection>()
            values.forEach { item ->
                if (item.text.toLowerNormalized().contains(query.toLowerNormalized())) {
                    filteredList.add(item)
                }
            }
            // All item rows are removed and only the matches are appended, so the list is rebuilt
            // from the spinner's values on each keystroke.
            modal.adapter.removeIf { item -> item is CylaRelItemSection }
            modal.appendElements(filteredList)
        }
        return false
    }

    /**
     * Returns the card pager's backing list, cardPagerItems.
     */
    fun getTransactionItems() = cardPagerItems
}
