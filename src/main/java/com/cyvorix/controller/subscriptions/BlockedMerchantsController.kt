/*
 * Shows the user's active merchant blocks as a list and lets the user remove one after a
 * confirmation dialog. On lazy load it adds a toolbar and an info message, then requests all
 * active blocks. handleSuccess turns that list into a count title at item index 1 plus one row per
 * block, or into an empty-state section. Tapping a row's delete action stores the row in
 * selectedSection and opens a warning dialog, and confirming sends the unblock request. The
 * unblock success branch relies on selectedSection having been set first and on the title sitting
 * at position 1.
 */
package com.cyvorix.controller.subscriptions

import android.view.View
import app.contacts.ScreenMetrics
import app.dateutil.fillPlaceholder1
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.subscription.ActiveMerchantBlockResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.model.poko.recyclerview.item.MerchantBlockItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class BlockedMerchantsController : BaseDynamicController(), CyvorixServiceDelegate {
    override fun showKycLevelToWarning(kycLevel: Long) {
        super.showKycLevelToWarning(kycLevel)
    }

    override fun showKycLevelFromWarning() {
        super.showKycLevelFromWarning()
    }

    override fun dismissLoading() {
        super.dismissLoading()
    }

    override fun refreshScreen() {
        super.refreshScreen()
    }

    override fun notifyPersonToKycUpgrade(personId: Long) {
        super.notifyPersonToKycUpgrade(personId)
    }

    override fun onRequiredEvent(
        type: RequiredEventType,
        requestSender: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        super.onRequiredEvent(
            type,
            requestSender,
            request,
            headers
        )
    }

    /**
     * Holds the row the unblock dialog was opened for. The confirm handler and the
     * UNBLOCK_MERCHANT success branch both read it, so it has to be set before that request goes
     * out.
     */
    private var selectedSection: MerchantBlockItemSection? = null
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("BlockedMerchantsPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addInfoMessage("BlockedMerchantsPageInfo")
        loadBlockedMerchants()
    }

    private fun loadBlockedMerchants(){
        showProgressDelayed()
        ServiceFactory.Subscription.GET_ALL_ACTIVE_MERCHANT_BLOCK_LIST.executeSilently(this).call()
    }

    override fun <ResponseType : Any?> handleSuccess(
        response: ResponseType,
        requestSender: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        when(requestSender){
            ServiceFactory.Subscription.GET_ALL_ACTIVE_MERCHANT_BLOCK_LIST->{
                // A response that is not a list is dropped without any message.
                if(response !is List<*>) return
                if(response.isEmpty()){
                    // On an empty list a spacer of 9.5% of the screen height goes above the
                    // no-data message (2000 px gives 190 px), and no count title is added.
                    appendElement(EmptySection((ScreenMetrics.heightPixels * 0.095f).toInt()))
                    addNoDataSection("emptyBlockedMerchantsMessage")
                    return
                }
                // The count comes from the whole list's size, taken before the type filter below;
                // itemIndex 1 is where the unblock branch later looks for this title.
                appendItem(
                    InputTitleSection(
                        "blockedMerchantsCountTitle".fillPlaceholder1(response.size.toString()),
                        false,
                        itemIndex = 1
                    )
                )

                response.filterIsInstance<ActiveMerchantBlockResponse>().forEach {
                    appendItemQuietly(
                        MerchantBlockItemSection(
                            it, ::didDeleteItemPressed
                        )
                    )
                }
            }

            ServiceFactory.Subscription.UNBLOCK_MERCHANT->{
                // The !! throws if no row was chosen through didDeleteItemPressed.
                deleteDtoFromAdapter(selectedSection!!)

                // Counts the rows left after the removal, so 3 blocks minus the deleted one gives
                // 2.
                val size = filterDtos {
                    it is MerchantBlockItemSection
                }.size

                // Assumes the adapter item at position 1 is the count title added on load; any
                // other item type makes this cast throw.
                val titleSection = findDtoAt(1) as TitleSection
                // When the last row is gone, the title is removed and the empty message takes its
                // place.
                if(size == 0){
                    deleteDtoFromAdapter(titleSection)
                    addNoDataSection("emptyBlockedMerchantsMessage")
                }

                // Rewrites the count, for example to 2 after removing one of 3.
                titleSection.title = "blockedMerchantsCountTitle"
                    .fillPlaceholder1(size.toString())

                // Tells the previous screen that the block list has changed.
                setNavigationResult(true, "IsBlockedMerchantChanged")
            }
        }
    }

    private fun didDeleteItemPressed(view: View, dto: DataTransferObject) {
        // Taps from any other section type are ignored.
        if(dto !is MerchantBlockItemSection) return
        selectedSection = dto
        showWarningMessage(
            "unBlockMerchantDialogHeader",
            "unBlockMerchantDialogMessage".fillPlaceholder1(dto.name),
            "unBlockMerchantDialogApproveButton",
            ::didDeleteItemConfirmed,
            "unBlockMerchantDialogCancelButton"
        )
    }

    private fun didDeleteItemConfirmed(view: View) {
        dismissCurrentOverlay()
        clearBackStack()
        // Sends the chosen block's merchantBasedOrderEntityId id. A null anywhere in that chain
        // puts null into IdRequest.
        ServiceFactory.Subscription.UNBLOCK_MERCHANT.execute(this,
            IdRequest(selectedSection?.response?.merchantBasedOrderEntityId?.id)).call()
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        requestSender: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(
            exceptionInfo,
            requestSender,
            request
        )
        // The base handling runs first, then the spinner is hidden and the error is shown in a
        // dialog.
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }


}
