/*
 * Saves a customer address using the request carried in the navigation args. isAddressUpdate picks
 * the update or the create endpoint. After a save, the handler either shows a result screen or
 * continues a card application when the args hold a createCardRequest. In that case the new
 * addressId is written into the card request and the emboss-name check runs. The handler then
 * navigates to the card summary, either directly or after the name picker calls back
 * onNameSelected. The args objects are changed in place, and each exit sets the "IsAddressChanged"
 * navigation result.
 */
package com.cyvorix.handler.user.address

import android.view.View
import app.dateutil.fillPlaceholder1
import app.dateutil.popBackStackTo
import com.cyvorix.controller.user.address.customerAddress
import com.cyvorix.controller.user.address.embossName
import app.navigation.address.AddressInformationControllerDirections
import app.navigation.address.AddressSummaryControllerArgs
import com.cyvorix.controller.card.apply.detail.ApplyCardHolderNameTitleController
import com.cyvorix.controller.card.apply.detail.EmbossNameSelectedInterface
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.result.showResultScreen
import com.cyvorix.controller.user.address.AddressSummaryController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.address.CreateCustomerAddressResponse
import com.cyvorix.fups.core.model.dto.address.GenerateAddressPreviewResponse
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate

/**
 * Also serves as the callback given to ApplyCardHolderNameTitleController, which reports the
 * chosen emboss name through onNameSelected.
 */
class AddressSummaryHandler(
    private val controller: AddressSummaryController
) : BaseHandler(), CyvorixServiceDelegate,
    EmbossNameSelectedInterface {

    /**
     * Alias for the args; whether its createCardRequest is null decides if a save continues into
     * the card flow.
     */
    private val applyCardState: AddressSummaryControllerArgs
        get() = controller.args

    /**
     * Any failing call, including the silent emboss-name check, only hides loading and shows the
     * error; no navigation result is set.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)

        hideLoading()
        showExceptionMessage(exception = exceptionInfo)
    }

    fun onSaveClicked(view: View) {
        clearBackStack()

        // Both branches send the same request object; only the endpoint differs.
        if (controller.isAddressUpdate()) {
            ServiceFactory.Crm
                .UPDATE_CUSTOMER_ADDRESS
                .execute(this, controller.args.createCustomerAddressRequest)
                .call()
        } else {
            ServiceFactory.Crm
                .CREATE_CUSTOMER_ADDRESS
                .execute(this, controller.args.createCustomerAddressRequest)
                .call()
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Runs for every response; the emboss branch calls it again.
        hideLoading()
        if (method == ServiceFactory.Crm.CREATE_CUSTOMER_ADDRESS ||
            method == ServiceFactory.Crm.UPDATE_CUSTOMER_ADDRESS
        ) {

            if (response !is CreateCustomerAddressResponse) return
            // The saved addressId goes into the card request so the summary uses this address; the
            // !! on customerAddress throws if it is null.
            if (applyCardState.createCardRequest != null) {
                applyCardState.createCardRequest!!.customerAddress!!.addressId =
                    response.addressId
                ServiceFactory.Card
                    .CHECK_EMBOSS_NAME.executeSilently(this)
                    .call()
            } else {
                // The message fills its placeholder with townId as text. The button pops back to
                // the address information screen, keeping that entry, and then sets
                // "IsAddressChanged".
                showResultScreen(
                    titleKey = if (controller.isAddressUpdate())
                        "addressUpdateSuccessTitle" else
                        "addressSaveSuccessTitle",
                    messageKey = if (controller.isAddressUpdate())
                        "addressUpdateSuccessDesc".fillPlaceholder1(
                            controller.args.createCustomerAddressRequest.townId.toString()
                        )
                    else
                        "addressSaveSuccessDesc".fillPlaceholder1(
                            controller.args.createCustomerAddressRequest.townId.toString()
                        ),
                    positiveButtonAction = {
                        navController.popBackStack(R.id.addressInformationController, false)

                        setCurrentNavigationResult(true, "IsAddressChanged")
                    }
                )
            }
        } else if (method == ServiceFactory.Crm.GENERATE_ADDRESS_PREVIEW) {
            // Address lines are joined with newlines into the title of the first dynamic view at
            // position 1; first() throws if that list is empty.
            if (response !is GenerateAddressPreviewResponse) return

            ((controller.findDtoAt(1) as ShadowedDynamicItemSection)
                .dynamicViews.first() as TextSection).setTitleKey(
                response.addressLines.joinToString(separator = "\n"))
        } else if (method == ServiceFactory.Card.CHECK_EMBOSS_NAME) {
            hideLoading()
            // Keeps only String elements; a non-list or null response becomes an empty list and
            // takes the no-choice path below.
            val list = (response as? List<*>)?.mapNotNull {
                if (it is String) {
                    it
                } else {
                    null
                }
            } ?: arrayListOf()
            // No candidate names means nothing to pick, so it goes straight to the card summary;
            // otherwise the picker opens with this handler as its callback.
            if (list.isEmpty()) {
                controller.navController.popBackStackTo(
                    R.id.addressInformationController
                )
                setCurrentNavigationResult(true, "IsAddressChanged")
                navController.navigate(
                    AddressInformationControllerDirections
                        .actionToApplyCardSummaryController(
                            controller.args.createCardRequest!!
                        )
                )
            } else {
                showFragment(ApplyCardHolderNameTitleController(list, this))
            }
        }
    }

    /**
     * Stores the chosen name on the card request, then navigates the same way as the empty-list
     * path.
     */
    override fun onNameSelected(embossName: String) {
        applyCardState.createCardRequest?.embossName = embossName

        controller.navController.popBackStackTo(
            R.id.addressInformationController
        )
        setCurrentNavigationResult(true, "IsAddressChanged")
        navController.navigate(
            AddressInformationControllerDirections
                .actionToApplyCardSummaryController(
                    controller.args.createCardRequest!!
                )
        )
    }

    /**
     * Sends the same request used for saving; the answer is handled by the
     * GENERATE_ADDRESS_PREVIEW branch.
     */
    fun requestAddressPreview() {
        ServiceFactory.Crm
            .GENERATE_ADDRESS_PREVIEW
            .execute(this, controller.args.createCustomerAddressRequest)
            .call()
    }
}
