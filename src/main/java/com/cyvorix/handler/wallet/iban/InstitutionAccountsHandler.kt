/*
 * Lists the user's institution accounts for IBAN top-up and opens the detail screen for the one
 * tapped. requestInstitutionAccounts and requestTopUpPrerequisite send separate requests with this
 * handler as delegate. handleSuccess appends one row per account plus an extra other-bank row, and
 * it keeps the top-up limit in a field. A click passes the tapped row's account and whatever limit
 * is stored at that moment. A click made before the limit arrives therefore passes null.
 */
package com.cyvorix.handler.wallet.iban

import android.view.View

import com.cyvorix.controller.dialog.message.showErrorDialog
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.iban.InstitutionAccountsController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.section.topup.InstitutionAccountsItemSection

import institution.InstitutionAccountsControllerDirections

class InstitutionAccountsHandler(
    private val controller: InstitutionAccountsController,
) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Null until the prerequisite request succeeds; each later response replaces it.
     */
    private var topUpLimitResponse: TopUpLimitResponse? = null

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest,
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // After the delegate's handling of any failed request, loading is hidden and reloadData is
        // called before the exception message is shown.
        this.hideLoading()
        this.reloadData()
        this.showExceptionMessage(exceptionInfo)
    }

    /**
     * request user wallet all available bank account
     */
    fun requestInstitutionAccounts() {
        // Progress shown here is hidden in handleSuccess or handleRequestError, whichever the
        // reply reaches.
        this.showProgressDelayed()
        ServiceFactory.Wallet
            .GET_ALL_INSTITUTION_ACCOUNT
            .executeSilently(this)
            .call()
    }

    override fun <T> handleSuccess(
        response: T, method: RequestSender,
        request: BaseRequest, headers: Map<String, Any>
    ) {
        // This runs for every successful method before the branch, so the prerequisite reply also
        // hides loading.
        this.hideLoading()
        when (method) {
            /**
             * Store top up limit
             */
            ServiceFactory.Wallet.GET_TOPUP_PREREQUISITE ->
                this.storeTopUpLimit(response as TopUpLimitResponse)
            /**
             * User wallet bank account response.
             *
             * Adds all user bank accounts to the list, followed by an
             * "other bank" menu item built from the default account.
             */
            ServiceFactory.Wallet.GET_ALL_INSTITUTION_ACCOUNT -> {
                // A null or non-list reply is logged and raises the error dialog, and no rows are
                // added.
                if (response == null || response !is List<*>) {
                    logger4.error("GET_ALL_INSTITUTION_ACCOUNT service response null")

                    /**
                     * response missing or not a list
                     */
                    showErrorDialog()

                    return
                }
                /**
                 * Add all available bank account items
                 */
                response.filterIsInstance<InstitutionAccountResponse>().also { items ->
                    for (index in items) {
                        // filterIsInstance drops elements that are not InstitutionAccountResponse,
                        // and each remaining account becomes one row in the order received. find
                        // then takes the first account flagged isDefault. With none, as with an
                        // empty list, no other-bank row is added. That extra row copies every
                        // field of the default account except bankName, and it hides the logo.
                        controller.appendItem(InstitutionAccountsItemSection(index))
                    }
                }.find { it.isDefault }?.also { defaultAccountInstitution ->
                    // Add other bank account menu manually as the last item
                    controller.appendItem(InstitutionAccountsItemSection(
                        InstitutionAccountResponse(
                            // Use currency from default institution account
                            accountCurrency = defaultAccountInstitution.accountCurrency,
                            accountName = defaultAccountInstitution.accountName,
                            bankName = "topupWithIbanOtherBankMenu",
                            iban = defaultAccountInstitution.iban,
                            ibanName = defaultAccountInstitution.ibanName,
                            id = defaultAccountInstitution.id,
                            institutionId = defaultAccountInstitution.institutionId,
                            institutionLogo = defaultAccountInstitution.institutionLogo,
                            isDefault = defaultAccountInstitution.isDefault,
                            maxTopupAmount = defaultAccountInstitution.maxTopupAmount,
                            montlyTopupAmount = defaultAccountInstitution.montlyTopupAmount,
                            eftCode = defaultAccountInstitution.eftCode,
                        ),
                        descriptionKey = "topupWithIbanOtherBankMenuDesc",
                        showLogo = false
                    ))
                }
            }
        }
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        if (modelView is InstitutionAccountsItemSection) {
            // The other-bank row also navigates here, carrying the default account's copied fields
            // with the replaced bank name.
            navController.navigate(
                InstitutionAccountsControllerDirections
                    .toDetailController(
                        response = modelView.response,
                        topUpPrerequisite = this.topUpLimitResponse
                    )
            )
        }
    }

    fun requestTopUpPrerequisite() {
        ServiceFactory.Wallet
            .GET_TOPUP_PREREQUISITE
            .executeSilently(this)
            .call()
    }

    fun storeTopUpLimit(response: TopUpLimitResponse) {
        // Overwrites any earlier value, so clicks after this point pass the newest limit.
        this.topUpLimitResponse = response
    }

}
