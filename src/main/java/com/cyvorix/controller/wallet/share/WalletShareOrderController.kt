/*
 * Shows the outgoing shares of the selected wallet as a draggable list and saves their order in
 * the person settings. onLazyLoad fills a DtoAdapter with spacer, header and title rows, then one
 * progress-bar section per share, and finally attaches the drag helper and a ShareOrderListener.
 * Each move that listener reports renumbers the shares' order values and calls saveShareOrders.
 * saveShareOrders turns them into JSON and sends a save-person-settings request, whose reply comes
 * back through onRequestSuccess or handleRequestError. The listener also sets shouldReturnResult,
 * which canDismiss reads to post a result for the previous screen.
 */
package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ResourceHelper
import app.databinding.FragmentWalletShareOrderBinding
import app.dateutil.fillPlaceholder1
import app.dto.recycler.DtoAdapter
import app.navigation6.WalletShareOrderArgs
import app.navigation6.WalletShareOrderDirections
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.PersonSettingsRequest
import com.cyvorix.fups.core.model.dto.crm.ShareOrderResponse
import com.cyvorix.fups.core.model.dto.crm.ShareOrderSettingsResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.progress.WalletShareOrderMoneyProgressBarSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Lists the outgoing shares of the selected wallet and lets the user
 * reorder them by dragging; the new order is saved in the person settings.
 */
class WalletShareOrderController : BaseFragmentController<FragmentWalletShareOrderBinding>(R.layout.fragment_wallet_share_order),
    Dismissible, CyvorixServiceDelegate {

    /**
     * Set to true by the drag listener after a reorder and never set back to false in this class;
     * canDismiss reads it to decide whether a navigation result is posted.
     */
    var shouldReturnResult = false
    /**
     * shareOutgoingResponse may be null, and then no share rows are added.
     */
    val args: WalletShareOrderArgs by navArgs()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            "walletShareOrderPageHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        // list of outgoing shares
        val linearLayoutManager = LinearLayoutManager(context)
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change,
        // which suits a list whose rows are only reordered.
        this@WalletShareOrderController.binding.recyclerView.setHasFixedSize(true)
        this@WalletShareOrderController.binding.recyclerView.layoutManager = linearLayoutManager
        val adapter = DtoAdapter()
        // Rows are added in display order: a spacer, the header, another spacer, the wallet title
        // and then the shares; the drag listener only acts on the share sections.
        adapter.addItem(EmptySection(8, true))

        val headerTitleColor = ResourceHelper.getColor(R.color.headerTitleColor)
        val colorPrimaryBackground = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        adapter.addItem(
            HeaderSection(
                "walletShareOrderTitle",
                titleColor = headerTitleColor,
                titleFontFamily = R.font.medium,
                backgroundColor = colorPrimaryBackground
            )
        )
        adapter.addItem(EmptySection(2, true))

        val dwi = UserSession.instance.findSelectedWallet()
        // Example: a selected wallet named Home with three shares gives "Home (3)"; Kotlin string
        // templates print a null value as the text null.
        val walletInfo = "${dwi?.name} (${args.shareOutgoingResponse?.size})"
        adapter.addItem(InputTitleSection(walletInfo))

        // The list position on entry is the row's item index, so the first share gets 0.
        args.shareOutgoingResponse?.forEachIndexed { index, shareOutgoingResponse ->
            val currency =
                shareOutgoingResponse.remainingAmountMoney?.formatDisplay() ?: ""
            val amountTitle =
                "walletShareOrderRemainAmount".fillPlaceholder1(currency)

            // Missing amounts fall back to Money.zero, so every progress bar gets both a limit and
            // a used value.
            val usageAmount =
                shareOutgoingResponse.sharedAmountMoney ?: Money.zero()

            val shareUsedAmount =
                shareOutgoingResponse.sharedAmountUsedMoney ?: Money.zero()

            val greenColor = ResourceHelper.getColor(R.color.fupsGreen)

            val section = WalletShareOrderMoneyProgressBarSection(
                shareOutgoingResponse,
                titleKey = amountTitle,
                moneyLimit = usageAmount,
                titleColor = greenColor,
                moneyLimitUsed = shareUsedAmount,
                onClickListener = { _, item ->
                    if (item is WalletShareOrderMoneyProgressBarSection) {
                        // Uses the response held by the clicked section, which is the same object
                        // this row was built from.
                        val directions =
                            WalletShareOrderDirections.createAction(shareOutgoingResponse = item.response)
                        this.navController.navigate(directions)
                    }
                },
                itemIndex = index
            )
            adapter.addItem(section)
        }
        // The drag helper is attached only after every row exists; the listener set next receives
        // the select, move and clear callbacks of a drag.
        adapter.attachDragHelper(this@WalletShareOrderController.binding.recyclerView)
        adapter.setListener(ShareOrderListener(adapter, this@WalletShareOrderController))
    }

    /**
     * Handles drag events: it locks a share row while it is held, and after each move it renumbers
     * and saves the order of every share.
     */
    private class ShareOrderListener(
        private val adapter: DtoAdapter,
        private val controller: WalletShareOrderController
    ) : DtoAdapter.DtoDragListener {

        override fun onItemSelected(item: DataTransferObjectInterface) {
            if (item is WalletShareOrderMoneyProgressBarSection) {
                // While a row is held it is made unclickable and marked busy, so the drag does not
                // also trigger its click navigation; onItemCleared restores both flags.
                item.parentView?.isClickable = false
                item.isBusy = true
            }
        }

        override fun onItemCleared(item: DataTransferObjectInterface) {
            if (item is WalletShareOrderMoneyProgressBarSection) {
                item.parentView?.isClickable = true
                item.isBusy = false
            }
        }

        override fun onItemMoved(
            item: DataTransferObjectInterface,
            fromPosition: Int,
            toPosition: Int
        ) {
            if (item is WalletShareOrderMoneyProgressBarSection) {
                // Collects the shares in their current adapter order, skipping the spacer, header
                // and title rows.
                val allShares = adapter.getItems().filterIsInstance<WalletShareOrderMoneyProgressBarSection>()
                    .map { it.response }.toMutableList()

                // Finds the lowest existing order so that the renumbered range starts where the
                // old one did. Example: orders 5, 3, 7 in list order give min 3 and become 3, 4,
                // 5.
                var min = allShares.first().order
                allShares.drop(1).forEach {
                    if (min > it.order) {
                        min = it.order
                    }
                }

                // renumber the shares upwards from the lowest order, following their list position
                allShares.forEach {
                    // Writes directly into each response object held by the sections.
                    it.order = min
                    min += 1
                }

                // Every move saves all shares, not only the one that moved.
                controller.saveShareOrders(allShares)
                controller.shouldReturnResult = true
            }
        }
    }

    /**
     * Builds one person-settings entry, whose key ends with the selected wallet's updatedAt and
     * whose value is the JSON list of shareId/order pairs, and sends it. No request is made when
     * no wallet is selected.
     */
    fun saveShareOrders(shareList: List<ShareOutgoingResponse>) {
        // The progress dialog is closed in onRequestSuccess or in handleRequestError.
        showProgressDelayed(2)

        val walletInfo = UserSession.instance.findSelectedWallet()
        walletInfo?.let {
            val keyName = "ShareOutgoingOrdersByWalletId_" + walletInfo.updatedAt

            val shareOrderResponse = shareList.map { ShareOrderResponse(it.shareId, it.order) }
            val shareOrderSettings = ShareOrderSettingsResponse(shareOrderResponse)

            // Moshi with KotlinJsonAdapterFactory serializes the Kotlin settings class by
            // reflection into the JSON string that is stored as the setting value.
            val shareOrderSettingsString =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(ShareOrderSettingsResponse::class.java)
                    .toJson(shareOrderSettings)

            val personSettings = mapOf(keyName to shareOrderSettingsString)
            val request = PersonSettingsRequest(personSettings)
            // The controller itself is passed as the delegate, so the reply arrives in
            // onRequestSuccess or handleRequestError.
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS.execute(
                this@WalletShareOrderController,
                request
            ).call()
        }
    }

    override fun <T> onRequestSuccess(
        response: T,
        callServiceHandler: RequestSender,
        request: BaseRequest,
        extras: Map<String, Any>
    ) {
        // Closes the progress started in saveShareOrders; the save reply needs no further handling
        // here.
        dismissLoading()
        when (callServiceHandler) {
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS -> {

            }
            else -> {
            }
        }
    }

    override fun handleRequestError(
        exceptionInfoResponse: ExceptionInfoResponse,
        callServiceHandler: RequestSender,
        request: BaseRequest
    ) {
        // Runs the base error handling first, then closes the progress and shows the error
        // message.
        super.handleRequestError(exceptionInfoResponse, callServiceHandler, request)
        dismissLoading()
        showExceptionMessage(exceptionInfoResponse)
    }

    override fun canDismiss(): Boolean {
        // When the order has changed, posts a FragmentResultDto under RESULT_KEY for the previous
        // screen. The method returns false whether or not a result is posted.
        if (this.shouldReturnResult) {
            val resultDto =
                FragmentResultDto(this.shouldReturnResult)
            setNavigationResult(resultDto, "RESULT_KEY")
        }
        return false
    }
}
