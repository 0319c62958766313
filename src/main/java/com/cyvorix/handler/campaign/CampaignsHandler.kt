/*
 * Handles clicks in the campaign list and loads banners and campaigns for the CampaignsController.
 * Each load first posts any list already cached in UserSession to the controller, then sends a
 * request with this handler as delegate. handleSuccess writes the reply back into UserSession and
 * refills the controller, so cached data shows at once and is replaced when the reply arrives.
 * Campaign and banner clicks both lead to the campaign detail screen.
 */
package com.cyvorix.handler.campaign

import android.view.View
import com.cyvorix.controller.campaign.CampaignsController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.BannerType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse
import com.cyvorix.fups.core.model.dto.campaign.BannerRequest
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection
import com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import campaign.nav.CampaignsDirections

class CampaignsHandler(
    private val controller: CampaignsController
) : BaseHandler(), CyvorixServiceDelegate {

    fun onCampaignClicked(view: View, modelView: DataTransferObject) {
        // Other item types are ignored, as is a campaign item whose response is null.
        if (modelView !is CampaignItemSection) {
            return
        }
        val campaignResponse = modelView.response ?: return

        val direction = CampaignsDirections.actionToCampaignDetail(campaignResponse)
        navController.navigate(
            direction
        )
    }

    // Opens the listed campaign whose id matches the clicked banner.
    fun onBannerClicked(view: View, modelView: DataTransferObject) {
        if (modelView !is BannerItemSection) {
            return
        }

        modelView.response ?: return
        // Searches only the campaigns currently in the adapter; if none shares the banner's
        // definition id, the click does nothing.
        controller.fupsAdapter.getItems()
            .filterIsInstance<CampaignItemSection>()
            .firstOrNull {
                it.response?.campaignDefinitionId == modelView.response?.campaignDefinitionId
            }?.let {
                onCampaignClicked(view, it)
            }
    }

    fun openCampaign(campaignItem: CampaignItemResponse) {
        val navDirections = CampaignsDirections.actionToCampaignDetail(campaignItem)
        navController.navigate(
            navDirections
        )
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The delegate's default handling runs first. Then the progress indicator started by
        // loadCampaigns is hidden, and the error is shown to the user.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun loadBanners() {
        UserSession.getInstance().banners?.let {
            // Cached banners reach the controller through postAction before the request is sent.
            controller.postAction {
                controller.fillAllBanners(it)
            }
        }
        val bannerRequest = BannerRequest(BannerType.CAMPAIGN)
        ServiceFactory.Campaign.GET_ALL_ACTIVE_BANNERS.execute(this, bannerRequest).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Campaign.GET_ALL_ACTIVE_BANNERS -> {
                // A reply that is not a list is logged and dropped, leaving any cached banners on
                // screen.
                if (response !is List<*>) {
                    logger4.error("$method response is not expected type")
                    return
                }

                // Elements of any other type are filtered out, so a list holding no
                // BannerItemResponse stores and shows an empty list.
                UserSession.getInstance().banners = response.filterIsInstance<BannerItemResponse>()
                controller.fillAllBanners(
                    responseList = response.filterIsInstance<BannerItemResponse>()
                )
            }

            ServiceFactory.Campaign.GET_ALL_ACTIVE_CAMPAIGNS -> {
                if (response !is List<*>) {
                    logger4.error("$method response is not expected type")
                    // Hiding here as well keeps the progress indicator from loadCampaigns from
                    // staying up after a malformed reply.
                    hideLoading()
                    return
                }

                UserSession.getInstance().campaigns = response.filterIsInstance<CampaignItemResponse>()
                controller.fillAllCampaigns(
                    responseList = response.filterIsInstance<CampaignItemResponse>()
                )
                hideLoading()
            }
        }
    }

    fun loadCampaigns() {
        UserSession.getInstance().campaigns?.let {
            controller.postAction {
                controller.fillAllCampaigns(it)
            }
        }
        // Success and error replies for the campaign request both hide this indicator.
        showProgressDelayed(2)
        // Unlike the banner load, no request object is passed; the reply arrives in handleSuccess
        // or handleRequestError.
        ServiceFactory.Campaign.GET_ALL_ACTIVE_CAMPAIGNS.executeSilently(this).call()
    }

}
