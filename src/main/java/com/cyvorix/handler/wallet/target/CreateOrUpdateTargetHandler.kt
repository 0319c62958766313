/*
 * Sends the create, edit and deactivate requests for a tag budget and handles their results.
 * Create and edit first read the amount from the controller's first section and stop if it is
 * missing or zero. Each action then calls clearBackStack and executes its request with this
 * handler as the callback. handleSuccess branches on the finished request and shows a success
 * dialog whose confirm action navigates back, while failures go to handleRequestError.
 */
package com.cyvorix.handler.wallet.target

import android.view.View
import app.dateutil.validateAmountNotZero
import app.navigation3.WalletDetailDirections
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.controller.wallet.target.CreateOrUpdateTargetController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.budget.CreateTagBudgetRequest
import com.cyvorix.fups.core.model.dto.budget.EditTagBudgetRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.widget.CylaRel
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection

class CreateOrUpdateTargetHandler(private val controller: CreateOrUpdateTargetController):BaseHandler(),
    CylaRel.SelectedValueChangeListener,CyvorixServiceDelegate {


    fun createTagBudget(view: View){
        val selectedTarget = controller.findDtoAt(0) as? MoneyAmountSection
        // A missing or wrongly typed first section ends the call silently, with no message and no
        // request.
        selectedTarget?:return
        if (!selectedTarget.validateAmountNotZero("CreateTargetAmountSelected")) return
        // Runs only after validation passes, so a zero amount leaves the back stack untouched and
        // no request is sent.
        clearBackStack()
        // The category key is turned into a string and parsed as an Int, so a key of 12 is sent as
        // 12.
        val request = CreateTagBudgetRequest(controller.selectedWallet?.currency?.numeric,
            controller.selectedCategory?.key.toString().toInt(),
            selectedTarget.money.value,
            WalletId(controller.selectedWallet?.updatedAt))
        ServiceFactory.Wallet.CREATE_TAG_BUDGET.execute(this,request).call()
    }

    fun deactivateTagBudget(view: View){
        // Deactivation sends only the budget id from the navigation arguments and does no amount
        // check.
        clearBackStack()
        val deactiveBudgetRequest = IdRequest(controller.navArgs.tagBudgetId)
        ServiceFactory.Wallet.DEACTIVE_TAG_BUDGET.execute(this,deactiveBudgetRequest).call()

    }

    fun editTagBudget(view: View){
        val selectedTarget = controller.findDtoAt(0) as? MoneyAmountSection
        selectedTarget?:return
        if (!selectedTarget.validateAmountNotZero("CreateTargetAmountSelected")) return
        clearBackStack()
        // Editing reuses the budget id from the navigation arguments and sends only the new
        // amount, not the wallet or category.
        val request = EditTagBudgetRequest(controller.navArgs.tagBudgetId,selectedTarget.money.value)
        ServiceFactory.Wallet.EDIT_TAG_BUDGET.execute(this,request).call()
    }

    /**
     * Only CheckboxSpinnerItemSection values are stored, and createTagBudget later reads that key;
     * other value types are ignored.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        when(value){
            is CheckboxSpinnerItemSection ->{
                controller.selectedCategory = value
            }
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {

        // Each branch hides loading first, but its navigation runs only when the user confirms the
        // success dialog, not when the response arrives.
        when(method){
            ServiceFactory.Wallet.CREATE_TAG_BUDGET ->{
                hideLoading()
                logEventToAnalytics(AnalyticsEvent.CreateTagBudgetSuccess)
                // On confirm, this pops back to the wallet detail destination and keeps it (false
                // means not inclusive), then opens the targets list for the selected wallet.
                showSuccessMessage(titleKey = "NewTargetCreatedSuccessfullyHeader", messageKey = "NewTargetCreatedSuccessfullyMessage",positiveAction = {
                    dismissCurrentOverlay()
                    navController.popBackStack(R.id.walletDetailController,false)
                    navController.navigate(WalletDetailDirections.toWalletTargets(controller.selectedWallet))

                })
            }
            ServiceFactory.Wallet.EDIT_TAG_BUDGET ->{
                hideLoading()
                // Edit and deactivate both pop back to the existing targets destination and then
                // set IsTargetUpdated to true through the controller.
                showSuccessMessage(titleKey = "NewTargetUpdatedSuccessfullyHeader", messageKey = "NewTargetUpdatedSuccessfullyMessage",positiveAction = {
                    dismissCurrentOverlay()
                    navController.popBackStack(R.id.walletTargetsController,false)
                controller.setCurrentNavigationResult(true, "IsTargetUpdated")

                })
            }
            ServiceFactory.Wallet.DEACTIVE_TAG_BUDGET ->{
                hideLoading()
                showSuccessMessage(titleKey = "NewTargetDeletedSuccessfullyHeader", messageKey = "NewTargetDeletedSuccessfullyMessage",positiveAction = {
                    dismissCurrentOverlay()
                    navController.popBackStack(R.id.walletTargetsController,false)
                    controller.setCurrentNavigationResult(true, "IsTargetUpdated")
                })
            }
        }
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Naming CyvorixServiceDelegate picks that supertype's default handling, which runs before
        // loading is hidden and the exception message is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }
}
