/*
 * Loads the games available as e-pins and shows them, or an empty-state section when there are
 * none. loadGameList shows delayed progress and sends GET_GAME_LIST silently. The result arrives
 * in onRequestSuccess, which collects it into gameList and passes it to the controller. Tapping a
 * game opens its detail screen, and the history button opens the paid list. Both carry the wallet
 * from this screen's nav args forward.
 */
package com.cyvorix.handler.wallet.epin

import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.EPinGameItemBinding
import app.dateutil.loadImage
import app.nav.epin.EPinListControllerDirections
import app.ui.BindingListener
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.epin.EPinListController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.epin.GameListItemResponse
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.EPinGameItem
import com.cyvorix.model.service.CyvorixServiceDelegate

class EPinListHandler(private val controller: EPinListController) : BaseHandler(), BindingListener,
    CyvorixServiceDelegate {
    /**
     * Only ever appended to, so each successful load adds its games after any already held.
     */
    val gameList = ArrayList<GameListItemResponse>()

    override fun showKycLevelToWarning(value: Long) {
        super.showKycLevelToWarning(value)
    }
    override fun showKycLevelFromWarning() {
        super.showKycLevelFromWarning()
    }
    /**
     * Hides progress and shows the error after the inherited handling.
     */
    override fun onRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.onRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun loadGameList() {
        showProgressDelayed()
        ServiceFactory.Wallet.GET_GAME_LIST.executeSilently(this).call()
    }

    fun onHistoryClick(view: View) {
        val action = EPinListControllerDirections.actionToEPinPaidListController(controller.navArgs.selectedWallet)
        navController.navigate(action)
    }

    override fun <T> onRequestSuccess(
        output: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Responses for other request senders are ignored.
        if (method == ServiceFactory.Wallet.GET_GAME_LIST) {
            hideLoading()
            // The output must be a List or the cast throws. Elements that are not
            // GameListItemResponse are dropped.
            gameList.addAll((output as List<*>).filterIsInstance<GameListItemResponse>())
            // Checked after appending, so an empty result shows the NoDataSection and skips
            // loadEPinList.
            if (gameList.isEmpty()) {
                controller.appendElement(NoDataSection("EPinEmptyWarning"))
                return
            }
            controller.loadEPinList(gameList)
        }
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        // Rows of any other type do nothing.
        if (modelView !is EPinGameItem) return
        val action = EPinListControllerDirections.actionToEPinDetailController(modelView.response,
            controller.navArgs.selectedWallet)
        navController.navigate(action)
    }

    override fun onBind(binding: ViewDataBinding) {
        when (binding) {
            is EPinGameItemBinding -> {
                // The state is set before loading the image. The image source is the item's
                // detail, and the binding must already hold an item.
                binding.avatarImage.showState = 3
                binding.avatarImage.loadImage(binding.item!!.detail)
            }
        }
    }

    override fun notifyPersonToKycUpgrade(value: Long) {
        super.notifyPersonToKycUpgrade(value)
    }



    override fun handleRequiredEvent(type: RequiredEventType, service: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        super.handleRequiredEvent(type, service, request, headers)
    }
}
