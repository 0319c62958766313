/*
 * Shows the user's split payments in two tabs, outgoing and incoming, using a summary list fetched
 * from the wallet service. initialize builds the toolbar, the page header, the segmented control
 * at item index 1 and a zero-height spacer at index 2, then requests the summary list.
 * onRequestSuccess stores the response in summaryListResponse and posts reloadSegment, which
 * rebuilds the rows below the spacer for the selected tab. Outgoing rows fetch the full split
 * payment before navigating, while incoming rows navigate straight away with their summary. The
 * toolbar action and the empty-state button both open a wallet picker, whose choice starts a new
 * split payment.
 */
package com.cyvorix.controller.wallet.splitPayment

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.controller.wallet.WalletSelectModalController
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentIdRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentSummaryListResponse
import com.cyvorix.fups.core.model.dto.wallet.SplitPaymentSummaryListRequest
import com.cyvorix.fups.core.view.segmented.SegmentedControlItem
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.SegmentedControlSection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.model.poko.recyclerview.item.SplitPaymentSummaryItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.navigation2.NavigationActions
import app.dateutil.stripHashes
import app.payment.SplitPaymentOperationsControllerDirections
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics

class SplitPaymentOperationsController : BaseDynamicController(), CyvorixServiceDelegate {
    /**
     * Replaced as a whole by each successful summary-list response, and read by both load
     * functions every time a tab is rebuilt.
     */
    private var summaryListResponse = SplitPaymentSummaryListResponse()
    /**
     * Set when a row is clicked, in showIncomingSplitPayment and editSplitPayment; reading it
     * before any click throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedItem: SplitPaymentSummaryItemSection

    // Drops everything below the segmented control and rebuilds the list for the selected tab
    @Synchronized
    private fun reloadSegment() {

        // Item index 2 is the zero-height spacer appended in initialize, so the header, segmented
        // control and spacer survive every reload and only the rows after them are rebuilt.
        clearItems(getAdapterPosition(2) + 1, itemCount)

        // The outgoing empty state adds a footer button, so clearing the footer keeps that button
        // from lingering on the incoming tab or being added twice on a later reload.
        clearFooterItems()

        // Relies on the segmented control holding item index 1, as set by itemIndex in
        // initialize; moving it breaks this cast. An index other than 0 or 1 leaves the area below
        // the control empty.
        when ((findDtoAt(1) as SegmentedControlSection).selectedIndex) {
            0 -> {
                loadOutgoingItems()
            }

            1 -> {
                loadIncomingItems()
            }
        }
    }

    /**
     * Builds the incoming tab: an empty state when both lists are empty, otherwise a waiting group
     * and then a done group, each with its own title and only when it has entries.
     */
    private fun loadIncomingItems() {

        if (summaryListResponse.allIncomingListActive.isEmpty() && summaryListResponse.allIncomingListNoneActive.isEmpty()) {

            // The spacer height is 7.5% of the screen height, so on an 800 dp screen 800 * 0.075 =
            // 60 dp.
            appendElement(
                EmptySection(
                    (ScreenMetrics.heightDp * 0.075f).toInt()
                )
            )

            addNoDataSection("splitPaymentListNoJoinedDataFoundTitle", "splitPaymentListNoDataFound")

            return
        }

        summaryListResponse.allIncomingListActive.also { all ->
            if (all.isNotEmpty()) {
                appendItem(
                    InputTitleSection(
                        "splitPaymentListWaitingGroupTitle",
                        false
                    )
                )

                // The divider is hidden under the last row of each group only, so groups do not
                // end with a line.
                all.forEach { response ->
                    appendElement(
                        SplitPaymentSummaryItemSection(
                            response,
                            hideLine = (all.last() == response),
                            itemClickEvent = ::showIncomingSplitPayment
                        )
                    )
                }
            }
        }

        summaryListResponse.allIncomingListNoneActive.also { all ->
            if (all.isNotEmpty()) {
                appendItem(
                    InputTitleSection("splitPaymentListDoneGroupTitle",
                        false,

                        onActionLinkClick = {
                            requestSummaryList(loadMore = true)
                        },

                        textLinkTitleKey = if (all.first().hasMore) "splitPaymentAllShow" else ""
                    )
                )

                all.forEach { response ->
                    appendElement(
                        SplitPaymentSummaryItemSection(
                            response,
                            hideLine = (all.last() == response),
                            itemClickEvent = ::showIncomingSplitPayment
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors loadIncomingItems for the outgoing tab, with two differences: the empty state adds a
     * new split payment button to the footer, and rows open through editSplitPayment.
     */
    private fun loadOutgoingItems() {

        if (summaryListResponse.allOutgoingListActive.isEmpty() && summaryListResponse.allOutgoingListNoneActive.isEmpty()) {

            appendElement(
                EmptySection(
                    (ScreenMetrics.heightDp * 0.075f).toInt()
                )
            )

            addNoDataSection("splitPaymentListNoOwnerDataFoundTitle", "splitPaymentListNoDataFound")

            // This footer button lives only until the next reloadSegment, which clears footer
            // items first.
            addFooterSection(
                ButtonSecondary(
                    "splitPaymentListNewButton",
                    onButtonClick = {
                        newSplitPayment(it)
                    }
                )
            )

            return
        }

        summaryListResponse.allOutgoingListActive.also { all ->
            if (all.isNotEmpty()) {
                appendItem(
                    InputTitleSection(
                        "splitPaymentListWaitingGroupTitle",
                        false
                    )
                )

                all.forEach { response ->
                    appendElement(
                        SplitPaymentSummaryItemSection(
                            response,
                            hideLine = (all.last() == response),
                            itemClickEvent = ::editSplitPayment
                        )
                    )
                }
            }
        }

        summaryListResponse.allOutgoingListNoneActive.also { all ->
            if (all.isNotEmpty()) {
                appendItem(
                    InputTitleSection(
                        "splitPaymentListDoneGroupTitle",
                        false,

                        onActionLinkClick = {
                            requestSummaryList(loadMore = true)
                        },

                        textLinkTitleKey = if (all.first().hasMore) "splitPaymentAllShow" else ""
                    )
                )

                all.forEach { response ->
                    appendElement(
                        SplitPaymentSummaryItemSection(
                            response,
                            hideLine = (all.last() == response),
                            itemClickEvent = ::editSplitPayment
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs when a tab is tapped; the section's state is updated first so that reloadSegment reads
     * the new selectedIndex.
     */
    private fun onSegmentChanged(item: SegmentedControlItem, index: Int) {
        (findDtoAt(1) as SegmentedControlSection).apply {
            // Inside apply, these names resolve to the segmented control section's own properties,
            // not to the controller's selectedItem field.
            selectedItem = item
            selectedIndex = index
        }

        // Posting defers the rebuild until the current click handling has finished, rather than
        // clearing adapter items during it.
        postAction {
            reloadSegment()
        }
    }

    /**
     * Incoming rows need no service call: the summary response already in the row is passed to the
     * detail destination.
     */
    fun showIncomingSplitPayment(v: View, elementInterface: DataTransferObject) {
        elementInterface as SplitPaymentSummaryItemSection

        selectedItem = elementInterface

        navController.navigate(
            SplitPaymentOperationsControllerDirections.toSplitPaymentDetail(elementInterface.response)
        )
    }

    /**
     * Runs for any failed request, whether the summary list or a single payment, so the progress
     * indicator and overlay are hidden before the exception message is shown.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)

        hideProgress()
        hideDialogOverlay()

        showExceptionMessage(exceptionInfo)
    }

    override fun initialize() {
        super.initialize()

        // The right action of the toolbar shows a font-icon glyph and opens the same new split
        // payment flow as the empty-state button.
        addToolbarWithTitle("splitPaymentListHeader", ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION)

        toolbarController.setSecondaryText(ResourceHelper.getString(R.string.font_icon_topUp))
        toolbarController.setSecondaryClickListener {
            newSplitPayment(it)
        }

        addHeaderSection("splitPaymentListPageTitle")

        // Tab order matters: index 0 is outgoing and index 1 is incoming, which is the mapping
        // reloadSegment's when expects.
        appendElement(
            SegmentedControlSection(
                arrayListOf(
                    SegmentedControlItem("splitPaymentOutgoingTabTitle".stripHashes()),
                    SegmentedControlItem("splitPaymentIncomingTabTitle".stripHashes()),
                ),
                selectedItemClickListener = { selectedItem, index ->
                    onSegmentChanged(selectedItem, index)
                },
                itemIndex = 1
            )
        )

        // This zero-height spacer is the anchor that reloadSegment clears after, so it must stay
        // directly below the segmented control.
        appendElement(EmptySection(0, itemIndex = 2))

        requestSummaryList()
    }

    /**
     * loadMore is false on the first load and true only from the done group's "show all" link,
     * where it asks for all waiting and all done entries. The result arrives in onRequestSuccess
     * or handleRequestError.
     */
    fun requestSummaryList(loadMore: Boolean = false) {

        showProgressDelayed()

        ServiceFactory.Wallet.GET_SPLIT_PAYMENT_SUMMARY_LIST.execute(
            this@SplitPaymentOperationsController,
            SplitPaymentSummaryListRequest(listAllWaitingAndAllDone = loadMore)
        )
            .call()
    }

    /**
     * Outgoing rows need the full split payment, so the row is remembered and fetched by its id,
     * and navigation happens in onRequestSuccess once the response arrives.
     */
    fun editSplitPayment(v: View, elementInterface: DataTransferObject) {

        showProgressDelayed()

        selectedItem = elementInterface as SplitPaymentSummaryItemSection

        ServiceFactory.Wallet.GET_SPLIT_PAYMENT.execute(
            this@SplitPaymentOperationsController,
            SplitPaymentIdRequest(selectedItem.response.splitPaymentId)
        )
            .call()
    }

    override fun <T> onRequestSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Responses are routed by service method; any other method is ignored.
        when (method) {
            ServiceFactory.Wallet.GET_SPLIT_PAYMENT_SUMMARY_LIST -> {
                hideProgress()

                // A request or response of an unexpected type returns after hiding progress,
                // leaving the current list unchanged.
                if (request !is SplitPaymentSummaryListRequest) {
                    return
                }

                if (response !is SplitPaymentSummaryListResponse) {
                    return
                }

                // The response is stored before the rebuild is posted, so reloadSegment reads the
                // new lists.
                summaryListResponse = response

                postAction {
                    reloadSegment()
                }
            }

            ServiceFactory.Wallet.GET_SPLIT_PAYMENT -> {
                hideProgress()

                // Any other response, including null, is logged and shown as a general error, and
                // no navigation takes place.
                if (response !is SplitPaymentResponse) {
                    logger4.error("get split payment service response null")
                    showGeneralErrorMessage()
                    return
                }

                navController.navigate(
                    SplitPaymentOperationsControllerDirections.toSplitPaymentSummary(response)
                )
            }
        }
    }

    fun newSplitPayment(view: View) {

        // Falls back to the default wallet when none is selected; the result can still be null
        // when the session has neither.
        var wallet = UserSession.getInstance().findSelectedWallet()
        if (wallet == null) {
            wallet = UserSession.getInstance().findDefaultWallet()
        }

        val walletSectionList = WalletSpinnerItemSection
            .buildSessionSections(selectedWallet = wallet)

        // Only WalletSpinnerItemSection entries are kept, so any other section type in the built
        // list is dropped from both the wallet list and the selection lookup.
        val list: List<DashboardWalletInterface> = walletSectionList
            .filterIsInstance<WalletSpinnerItemSection>()
            .map { it.wallet }

        // The preselected wallet is the first section flagged isSelected, or null when none is
        // flagged.
        val selectedWallet: DashboardWalletInterface? = walletSectionList
            .filterIsInstance<WalletSpinnerItemSection>()
            .find { it.isSelected }
            ?.wallet

        // Any modal already open is dismissed before it is replaced, so only one wallet picker is
        // shown at a time.
        swipeModalController?.dismiss()

        swipeModalController =
            WalletSelectModalController(
                headerTitleKey = "WalletSelectForSplitPaymentTitle",
                wallets = list,
                selectedWallet = selectedWallet,
                onWalletSelected = this::onWalletSelected
            )

        swipeModalController?.let {
            showFragment(it)
        }
    }

    /**
     * requestId is not used; the wallet the user picked is passed to the split payment navigation
     * action.
     */
    fun onWalletSelected(requestId: Int, wallet: DashboardWalletInterface) {
        navController.navigate(
            NavigationActions.splitPaymentAction(selectedWallet = wallet)
        )
    }
}
