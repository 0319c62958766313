/*
 * Shows a swipeable modal that lists active campaigns and keeps the user's pick in campaignItem.
 * Building the views adds a header and requests all active campaigns. The success callback keeps
 * only the campaigns that need a coupon code, sorts them by end date and appends one spinner
 * section per campaign, marking the one that matches the current campaignItem. Tapping a section
 * replaces campaignItem and dismisses the modal; request errors show a message and hide the
 * loading indicator.
 */
package com.cyvorix.controller.campaign

import android.content.DialogInterface
import android.view.View
import app.dateutil.DateUtils
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.campaign.CampaignSpinnerItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate

class MyParticipatedCampaignsController(campaignItem: CampaignItemResponse) : BaseDynamicSwipeModalController(), CyvorixServiceDelegate {
    /**
     * Starts as the constructor argument and is replaced only by campaignItemSelect, because the
     * setter is private.
     */
    var campaignItem: CampaignItemResponse
        private set

    init {
        this.campaignItem = campaignItem
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        showExceptionMessage(exceptionInfo)
        hideLoading()
    }

    fun fillAllCampaigns(campaignItems: List<CampaignItemResponse>) {
        // An empty list shows a no-data section instead of rows; handleSuccess still hides the
        // loading indicator afterwards.
        if (campaignItems.isNullOrEmpty()) {
            addNoDataSection("campaignsResultNotFound")
            return
        }
        val campaigns = ArrayList<DataTransferObject>()
        campaigns.clear()
        for (item: CampaignItemResponse in campaignItems) {

            // Each section gets the select callback, whether it is the last campaign in the list,
            // and whether it shares the definition id of campaignItem, so the current campaign
            // appears preselected.
            campaigns.add(CampaignSpinnerItemSection(item, ::campaignItemSelect, (campaignItems.last() == item),
                    (item.campaignDefinitionId == campaignItem.campaignDefinitionId), true))
        }
        appendElements(campaigns)
    }

    fun campaignItemSelect(view: View, modelView: DataTransferObject) {
        // Taps from any other row type are ignored and leave campaignItem unchanged.
        if (modelView !is CampaignSpinnerItemSection) {
            return
        }
        // Only the tapped section stays selected
        for (item in adapter.getItems().filter { it is CampaignSpinnerItemSection }) {
            (item as CampaignSpinnerItemSection).isSelected = item == modelView
        }
        campaignItem = modelView.response
        dismiss()
    }

    fun loadActiveCampaigns() {
        showProgressDelayed()
        ServiceFactory.Campaign.GET_ALL_ACTIVE_CAMPAIGNS.executeSilently(this).call()
    }

    override fun <T : Any?> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Campaign.GET_ALL_ACTIVE_CAMPAIGNS) {
            if (response is List<*>) {
                // For example, three active campaigns of which two need a coupon code give two
                // rows, with the later end date first.
                fillAllCampaigns(response.filterIsInstance<CampaignItemResponse>().filter { it.needsCouponCode() }.sortedWith(CampaignCampaignDateComparator()))
                hideLoading()
            }
        }
    }

    // Sorts campaigns by end date, latest first
    class CampaignCampaignDateComparator : Comparator<CampaignItemResponse> {
        override fun compare(o1: CampaignItemResponse, o2: CampaignItemResponse): Int {

            // The arguments go to compareValues in reverse order to get descending order; because
            // compareValues ranks null lowest, a campaign whose end date parses to null ends up
            // last.
            return compareValues(DateUtils.parseDate(o2.endDate), DateUtils.parseDate(o1.endDate))
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun initViews() {
        super.initViews()
        addHeaderSection("cashbackDetailCampaignsModalHeader")
        loadActiveCampaigns()
    }
}
