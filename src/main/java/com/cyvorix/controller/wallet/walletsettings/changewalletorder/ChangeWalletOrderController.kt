/*
 * Lets the user reorder their wallets by dragging rows in a list, and saves each new order to the
 * server as a person setting. onLazyLoad builds the rows from the session's wallets and attaches a
 * drag listener. Each move renumbers the rows shown on screen, then saveWalletOrder splits the
 * wallets into two groups, serializes them to JSON and sends the request. The resultOk flag, set
 * after a save, makes canDismiss hand a result back through navigation. Both a successful and a
 * failed request call onScreenClosed.
 */
package com.cyvorix.controller.wallet.walletsettings.changewalletorder

import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ResourceHelper
import app.databinding.RecyclerBinding
import app.dateutil.vibrate2
import app.dto.recycler.DtoAdapter
import app.push.Refreshable
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.showProgressDialog
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.PersonSettingsRequest
import com.cyvorix.fups.core.model.dto.wallet.changewalletorder.ChangeWalletOrderItemRequest
import com.cyvorix.fups.core.model.dto.wallet.changewalletorder.ChangeWalletOrderRequest
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.wallet.WalletOrderItemSection
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ChangeWalletOrderController : BaseFragmentController<RecyclerBinding>(R.layout.fragment_change_wallet_order), CyvorixServiceDelegate, Dismissible, Refreshable {

    /**
     * Becomes true once a drag has triggered a save, and canDismiss reads it to decide whether to
     * store a navigation result; nothing in this class sets it back to false.
     */
    var resultOk = false

    /**
     * Runs the delegate's default error handling first, then onScreenClosed, and only then shows
     * the server's exception info to the user.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            "walletSettinsChangeWalletOrderHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        // Rebuilds the list with a fresh adapter: spacer, header, spacer, then one draggable
        // section per session wallet carrying its list index.
        val layoutManager = LinearLayoutManager(this.context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager

        val adapter = DtoAdapter()
        adapter.addItem(EmptySection(8, true))
        adapter.addItem(
            HeaderSection(
                titleKey = "walletSettinsChangeWalletOrderTitle",
                titleColor = ResourceHelper.getColor(R.color.headerTitleColor),
                backgroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground),
                titleFontFamily = R.font.medium
            )
        )
        adapter.addItem(EmptySection(2, true))
        // This list is captured by the listener and later passed to saveWalletOrder, so the saved
        // orders are read from these wallet objects.
        val walletList: List<DashboardWalletInterface> = UserSession.instance.wallets
        walletList.forEachIndexed { index, dashboardWalletInterface ->
            adapter.addItem(WalletOrderItemSection(dashboardWalletInterface, isDraggable = true, itemIndex = index))
        }

        adapter.attachDragHelper(binding.recyclerView)
        adapter.setListener(WalletOrderItemListener(adapter, this, walletList))
    }


    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every successful method before the method-specific branch.
        onScreenClosed()
        when(method){
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS -> {

            }
        }
    }

    /**
     * Bridges drag events to the controller: select and clear toggle the row's selected flag with
     * a vibration, and each move renumbers the rows and saves.
     */
    private class WalletOrderItemListener(
        private val adapter: DtoAdapter,
        private val controller: ChangeWalletOrderController,
        private val wallets: List<DashboardWalletInterface>
    ) : DtoAdapter.DtoDragListener {

        override fun onItemCleared(item: DataTransferObjectInterface) {
            if(item is WalletOrderItemSection) {
                controller.view?.vibrate2()
                item.isSelected = false
            }
        }

        override fun onItemSelected(item: DataTransferObjectInterface) {
            if(item is WalletOrderItemSection) {
                controller.view?.vibrate2()
                item.isSelected = true

            }
        }

        override fun onItemMoved(
            item: DataTransferObjectInterface,
            draggedItemCurrentPosition: Int,
            draggedItemTargetPosition: Int
        ) {
            if(item is WalletOrderItemSection) {
                // Only wallet rows count here; the spacer and header sections are filtered out,
                // which leaves the rows in their current on-screen order.
                val walletOrderItemSections = adapter.getItems().filterIsInstance<WalletOrderItemSection>()
                // Renumbers the rows consecutively, starting from the smallest existing order, so
                // the range of order values stays the same and only their assignment changes. For
                // example, orders A=3, B=4, C=5 dragged into the order C, A, B become C=3, A=4,
                // B=5. Every row's wallet needs a non-null order, or the !! throws.
                walletOrderItemSections.map { it.walletItemResponse }
                    .minOf { it?.order!! }.let { min ->
                        walletOrderItemSections.map { it.walletItemResponse }
                        .forEachIndexed { index, walletItem ->
                            walletItem?.order = min + index
                        }
                    }
                // A save is sent on every move callback, and it reads the orders from the list
                // captured at load time, not from the adapter items.
                controller.saveWalletOrder(wallets)
                controller.resultOk = true

            }
        }
    }

    /**
     * convert walletlist to required request model and call api
     */
    fun saveWalletOrder(walletList:List<DashboardWalletInterface>)
    {
        showProgressDialog(2)
        val walletOrders = arrayListOf<ChangeWalletOrderItemRequest>()
        val shareOrders = arrayListOf<ChangeWalletOrderItemRequest>()
        // Wallets with isEnabled2 false go to the first list and those with it true go to the
        // second. Each entry carries only updatedAt and order, and each group keeps the input
        // order of the list.
        walletList.filter { !it.isEnabled2 }.forEach { walletOrders.add(ChangeWalletOrderItemRequest(it.updatedAt,it.order)) }
        walletList.filter { it.isEnabled2 }.forEach { shareOrders.add(ChangeWalletOrderItemRequest(it.updatedAt,it.order)) }
        val changeWalletOrderRequest = ChangeWalletOrderRequest(walletOrders,shareOrders)

        // The request becomes a JSON string, and that string is sent as the value of the
        // "WalletOrders" key inside the settings map.
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val requestStringValue = moshi.adapter(ChangeWalletOrderRequest::class.java).toJson(changeWalletOrderRequest)
        val requestBody = mapOf(Pair("WalletOrders", requestStringValue))
        val saveSettingsRequest = PersonSettingsRequest(requestBody)
        ServiceFactory.Crm.SAVE_PERSON_SETTINGS.execute(this, saveSettingsRequest).call()
    }

    override fun canDismiss(): Boolean {
        // Stores a true FragmentResultDto under "RESULT_KEY" only if a save was triggered; the
        // method returns false in every case.
        resultOk.takeIf{it}?.let{ storeNavigationResult(FragmentResultDto(true), "RESULT_KEY") }

        return false
    }

    /**
     * Reruns the full load, which rebuilds the toolbar and the list from the current session
     * wallets.
     */
    override fun refreshOnSilentNotification() {
        onLazyLoad()
    }

}
