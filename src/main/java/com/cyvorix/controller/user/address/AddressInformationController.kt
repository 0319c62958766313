/*
 * Lists the customer's saved addresses and serves two flows, chosen by whether
 * args.createCardRequest is present. In the profile flow, tapping an address opens it for editing.
 * In the card-application flow, tapping an address stores it on the request. The emboss name check
 * then leads either straight to the card summary or to a name picker first, which answers through
 * onNameSelected. Both service results come back through handleSuccess and are dispatched by the
 * RequestSender that produced them.
 */
package com.cyvorix.controller.user.address

import android.view.View
import app.navigation.address.AddressInformationControllerArgs
import app.navigation.address.AddressInformationControllerDirections
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.card.apply.detail.ApplyCardHolderNameTitleController
import com.cyvorix.controller.card.apply.detail.EmbossNameSelectedInterface
import com.cyvorix.controller.card.apply.detail.extension.ProfileAddressListItemSection
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.address.CustomerAddressResponse
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.contacts.ScreenMetrics
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView

class AddressInformationController : BaseDynamicController(), EmbossNameSelectedInterface,
    CyvorixServiceDelegate {

    val args: AddressInformationControllerArgs by navArgs()

    /**
     * Runs the delegate's default error handling first, then closes the screen state and shows the
     * server's exception message.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        showExceptionMessage(exception = exceptionInfo)
    }

    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Card.CHECK_EMBOSS_NAME) {
            onScreenClosed()
            // Only null or a List is accepted; any other type is logged and dropped without
            // navigating. A null response ends up on the no-suggestions path below.
            if (response != null && response !is List<*>) {
                logger2.error("$method response is not expected type")
                return
            }
            // Elements that are not Strings are filtered out, so a list holding no Strings counts
            // as empty.
            val nameList = (response as? List<*>)?.filterIsInstance<String>()
            // No emboss name suggestions: go straight to the card summary
            if (nameList.isNullOrEmpty()) {
                // The `!!` holds because this request is only sent from onItemClick after checking
                // that createCardRequest is not null.
                navController.navigate(AddressInformationControllerDirections.actionToApplyCardSummaryController(args.createCardRequest!!))
                return
            }
            // This controller is passed as the EmbossNameSelectedInterface, so the picker's choice
            // comes back through onNameSelected.
            showFragment(ApplyCardHolderNameTitleController(nameList, this))
            return
        }
        if (method == ServiceFactory.Crm.GET_CUSTOMER_ADDRESS_LIST) {
            onScreenClosed()
            // The adapter is cleared first, so a reload triggered from onResume does not stack a
            // second copy of the list.
            clearAdapter()
            val addressList = (response as List<*>).filterIsInstance<CustomerAddressResponse>()
            if (addressList.isEmpty()) {
                // The spacer is 9.5% of the screen height; on a 2000-pixel-tall screen it is 190
                // pixels, pushing the no-data message down.
                appendElement(EmptySection((ScreenMetrics.heightPixels * 0.095f).toInt()))
                addNoDataSection("addressInformationNotFound")
            } else {
                appendItem(InputTitleSection("savedAdressesTitle", false))
                addSpacer(8)
                addressList.forEach {
                    appendItemQuietly(ProfileAddressListItemSection(it))
                }
            }
        }
    }

    override fun onNameSelected(embossName: String) {
        // The chosen name is written into the request carried in the navigation args, and that
        // same request is passed on to the summary screen.
        args.createCardRequest?.embossName = embossName
        navController.navigate(AddressInformationControllerDirections.actionToApplyCardSummaryController(args.createCardRequest!!))
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        // Taps on anything other than an address row are ignored.
        if (modelView !is ProfileAddressListItemSection) return
        if (args.createCardRequest != null) {
            args.createCardRequest?.address = modelView.address
            // An address flagged shouldBeFix must be edited before it can be used, so the request
            // goes along to the edit screen instead of continuing to the emboss check.
            if (modelView.address.shouldBeFix) {
                navController.navigate(AddressInformationControllerDirections.actionToNewOrUpdateAddressController(modelView.address, args.createCardRequest))
                return
            }
            resetView()
            ServiceFactory.Card.CHECK_EMBOSS_NAME.executeSilently(this).call()
        } else {
            navController.navigate(AddressInformationControllerDirections.actionToNewOrUpdateAddressController(modelView.address, args.createCardRequest))
        }
    }

    fun createNewAddressPressed(view: View) {
        // No address is passed, so the edit screen opens for a new one; the request may be null in
        // the profile flow.
        navController.navigate(AddressInformationControllerDirections.actionToNewOrUpdateAddressController(createCardRequest = args.createCardRequest))
    }

    fun loadAddressList() {
        showProgressDelayed()
        ServiceFactory.Crm.GET_CUSTOMER_ADDRESS_LIST.executeSilently(this).call()
    }

    override fun initialize() {
        super.initialize()
        addToolbarWithTitle("addressInformationTitle",ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addInfoMessage("writeAnAdressAndSaveTheAddress")
        addFooterItem(ButtonSecondary("addNewAddressTitle", ::createNewAddressPressed))
        loadAddressList()
    }

    override fun onResume() {
        super.onResume()
        // Rebuild the screen when an address was changed on a following screen
        val vale = peekNavigationResult<Boolean?>("IsAddressChanged")
        // Only an explicit true triggers a rebuild; null or false keep the current list.
        if (vale == true) {
            initialize()
        }
    }
}
