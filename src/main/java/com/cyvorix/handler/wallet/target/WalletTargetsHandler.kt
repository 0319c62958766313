/*
 * Loads and shows tag budget summaries for the chosen period, and opens the create or update
 * screen for targets. refreshTagBudgetSummary sends a wallet-scoped request when the navigation
 * arguments carry a wallet and a person-wide one otherwise. Both requests show a delayed progress
 * indicator and use this handler as the callback. handleSuccess checks the response type before
 * passing it to the controller, while errors hide loading, call reloadData and show the message.
 */
package com.cyvorix.handler.wallet.target

import android.view.View
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.target.WalletTargetsController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.budget.GetTagBudgetSummaryRequest
import com.cyvorix.fups.core.model.dto.budget.TagBudgetSummaryResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.progress.TagBudgetItemMoneyProgressBarSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel
import vi.TargetNavDirections

class WalletTargetsHandler(private val controller: WalletTargetsController):BaseHandler(),CyvorixServiceDelegate,CylaRel.SelectedValueChangeListener {


    private fun fetchPersonTagBudgetSummary(){
        showProgressDelayed()
        val summaryRequest = GetTagBudgetSummaryRequest(controller.periodTypeDto.selectedItemIntValue)
        ServiceFactory.Wallet.GET_TAG_BUDGET_PERSON_SUMMARY.execute(this,summaryRequest).call()

    }
    private fun fetchTagBudgetSummary(){
        showProgressDelayed()
        val summaryRequest = GetTagBudgetSummaryRequest(controller.periodTypeDto.selectedItemIntValue,controller.navArgs.selectedWallet?.updatedAt)
        ServiceFactory.Wallet.GET_TAG_BUDGET_SUMMARY.execute(this,summaryRequest).call()
    }

    fun openCreateTargetScreen(view: View){
        // Only the wallet is passed here, so the other navigation arguments keep their defaults,
        // unlike the item click path in onItemClick.
        val action = TargetNavDirections.actionWalletTargetsControllerToCreateOrUpdateTargetController(selectedWallet = controller.navArgs.selectedWallet)
        navController.navigate(action)
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {

        when(method){
            ServiceFactory.Wallet.GET_TAG_BUDGET_SUMMARY,
            ServiceFactory.Wallet.GET_TAG_BUDGET_PERSON_SUMMARY ->{
                hideLoading()
                // A null or unexpected response is only logged, and the summary shown on screen
                // stays as it was.
                when(response){
                    null -> {
                        logger4.error("$method response is null")
                    }
                    !is TagBudgetSummaryResponse ->{
                        logger4.error("$method response is not expected type")
                    }
                    else->{
                            controller.showSummary(response)
                    }
                }

            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        reloadData()
        showExceptionMessage(exceptionInfo)
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        when (modelView) {
            is TagBudgetItemMoneyProgressBarSection -> {
                // Tapping a budget item opens the same destination as openCreateTargetScreen. It
                // passes true, then the item's id and tag id converted to Long, then its money
                // limit.
                val action = TargetNavDirections.actionWalletTargetsControllerToCreateOrUpdateTargetController(true,modelView.getId().toLong(),modelView.getTagId().toLong(),modelView.getMoneyLimit(),selectedWallet = controller.navArgs.selectedWallet)
                navController.navigate(action)
            }
        }
    }
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {

        // The spinner's tag is compared by equality with the Int 0, so only a spinner tagged with
        // the integer 0 changes the period. A String "0" or a null tag matches nothing.
        when(spinner.tag){

            0->{
                controller.periodTypeDto.selectItem(value)
                refreshTagBudgetSummary()
            }

        }
    }

    /**
     * With navArgs.selectedWallet null, GET_TAG_BUDGET_PERSON_SUMMARY is sent; with a wallet,
     * GET_TAG_BUDGET_SUMMARY is sent. This same choice is made again on every period change.
     */
    fun refreshTagBudgetSummary(){
        if (controller.navArgs.selectedWallet!=null){
            fetchTagBudgetSummary()
        }
        else{
            fetchPersonTagBudgetSummary()
        }
    }
}
