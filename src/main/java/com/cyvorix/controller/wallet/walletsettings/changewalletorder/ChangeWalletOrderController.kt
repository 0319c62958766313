package com.cyvorix.controller.wallet.walletsettings.changewalletorder

import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.ResourceHelper
import app.databinding.RecyclerBinding
import dateutil.hide
import app.dto.recycler.DtoAdapter
import push.Refreshable
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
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

    var resultOk = false

    override fun onRequestFailed(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.onRequestFailed(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            "walletSettinsChangeWalletOrderHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        val layoutManager = LinearLayoutManager(this.context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager

        val adapter = DtoAdapter()
        adapter.addItem(EmptySection(8, true))
        adapter.addItem(
            HeaderSection(
                mainHeaderTextKey = "walletSettinsChangeWalletOrderTitle",
                textColor = ResourceHelper.getColor(R.color.headerTitleColor),
                backGroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground),
                font = R.font.medium,
                isMultiLine = true
            )
        )
        adapter.addItem(EmptySection(2, true))
        val walletList: List<DashboardWalletInterface> = UserSession.instance.wallets
        walletList.forEachIndexed { index, dashboardWalletInterface ->
            adapter.addItem(WalletOrderItemSection(dashboardWalletInterface, isDraggable = true, sectionPosition = index))
        }

        adapter.attachDragHelper(binding.recyclerView)
        adapter.setListener(WalletOrderItemListener(adapter, this, walletList))
    }


    override fun <T> onResponse(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        onScreenClosed()
        when(method){
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS -> {

            }
        }
    }

    private class WalletOrderItemListener(
        private val adapter: DtoAdapter,
        private val controller: ChangeWalletOrderController,
        private val wallets: List<DashboardWalletInterface>
    ) : DtoAdapter.DtoDragListener {

        override fun onItemCleared(item: DataTransferObjectInterface) {
            if(item is WalletOrderItemSection) {
                controller.view?.hide()
                item.isSelected4 = false
            }
        }

        override fun onItemSelected(item: DataTransferObjectInterface) {
            if(item is WalletOrderItemSection) {
                controller.view?.hide()
                item.isSelected4 = true

            }
        }

        override fun onItemMoved(
            item: DataTransferObjectInterface,
            draggedItemCurrentPosition: Int,
            draggedItemTargetPosition: Int
        ) {
            if(item is WalletOrderItemSection) {
                val walletOrderItemSections = adapter.getItems().filterIsInstance<WalletOrderItemSection>()
                walletOrderItemSections.map { it.walletItem }
                    .minOf { it?.order!! }.let { min ->
                        walletOrderItemSections.map { it.walletItem }
                        .forEachIndexed { index, walletItem ->
                            walletItem?.order = min + index
                        }
                    }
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
        walletList.filter { !it.isEnabled2 }.forEach { walletOrders.add(ChangeWalletOrderItemRequest(it.updatedAt,it.order)) }
        walletList.filter { it.isEnabled2 }.forEach { shareOrders.add(ChangeWalletOrderItemRequest(it.updatedAt,it.order)) }
        val changeWalletOrderRequest = ChangeWalletOrderRequest(walletOrders,shareOrders)

        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val requestStringValue = moshi.adapter(ChangeWalletOrderRequest::class.java).toJson(changeWalletOrderRequest)
        val requestBody = mapOf(Pair("WalletOrders", requestStringValue))
        val saveSettingsRequest = PersonSettingsRequest(requestBody)
        ServiceFactory.Crm.SAVE_PERSON_SETTINGS.create(this, saveSettingsRequest).call()
    }

    override fun canDismiss(): Boolean {
        resultOk.takeIf{it}?.let{ storeNavigationResult(FragmentResultDto(true), "RESULT_KEY") }

        return false
    }

    override fun refresh2() {
        onLazyLoad()
    }

}
