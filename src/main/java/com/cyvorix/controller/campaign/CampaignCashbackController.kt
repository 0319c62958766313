/*
 * Shows the cashback earnings and wallet transactions of one campaign, and lets the user switch to
 * another campaign they take part in. When the screen lazily loads, it builds a summary card from
 * the navigation argument and then requests the campaign's transactions. The response arrives in
 * handleSuccess, which sorts the transactions newest first and rebuilds the list below the card.
 * Picking a different campaign in the swipe modal replaces campaignItem, rebuilds the card and
 * requests the transactions again. campaignItem must be set before any request, because the
 * request reads its definition id.
 */
package com.cyvorix.controller.campaign

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import campaign.nav.CampaignCashbackArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionFilterRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.campaign.CampaignTransactionItemSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.text.AssetsSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.fillPlaceholder1
import com.cyvorix.handler.base.onScreenClosed
import app.contacts.ScreenMetrics

/**
 * نمایش گردش حساب و مبالغ واریزی یک کمپین مشخص
 * */
class CampaignCashbackController : BaseDynamicController(), CyvorixServiceDelegate {


    val args: CampaignCashbackArgs by navArgs()
    /**
     * Set first in onLazyLoad and replaced in onSwipeModalDismiss; reading it before onLazyLoad
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var campaignItem: CampaignItemResponse

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // Called before the error message is shown, so a failed request is handled the same way as
        // a successful one before the outcome is shown.
        onScreenClosed()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("cashbackDetailPageHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // This must be assigned before requestWalletTransactions at the end of this method, which
        // reads campaignItem.
        campaignItem = args.campaignItem
        val adapter = ObservableArrayList<DataTransferObjectInterface>()
        adapter.clear()

        adapter.add(
            AssetsSection(
                TitleAndMoneySection(
                    args.campaignItem.campaignTitle,
                    args.campaignItem.activePeriodEarning,
                ),
                TitleAndMoneySection(
                    "cashbackDetailTotalLabel",
                    args.campaignItem.totalEarning
                ),
                {
                    myParticipatedCampaignsPressed(it)
                },
                itemIndex = 0
            )
        )

        // updateAssetsSection later expects this container at index 1 when it rebuilds the summary
        // card.
        appendElement(
            ShadowedDynamicItemSection(
                adapter,
                itemIndex = 1
            )
        )
        requestWalletTransactions()
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST -> {
                onScreenClosed()
                // A response that is not a list is logged and dropped, and list elements of other
                // types are discarded by filterIsInstance.
                if (response !is List<*>) {
                    logger2.error("$method response is not expected type")
                    return
                }
                val campaignTransactions = response.filterIsInstance<WalletTransactionResponse>()
                fillCampaignCashbackTransactions(
                    campaignTransactions.sortedWith(TransactionDateComparator())
                )
            }
        }
    }

    /**
     * نزولی
     */
    private class TransactionDateComparator :
        Comparator<WalletTransactionResponse> {
        /**
         * Swapping the arguments makes the order descending; compareValues ranks null below any
         * value, so a null date, if the type allows one, sorts last.
         */
        override fun compare(
            first: WalletTransactionResponse,
            second: WalletTransactionResponse
        ): Int {
            // تاریخ‌ها به ترتیب نزولی (جدیدتر بالاتر)
            return compareValues(second.transactionDateTime, first.transactionDateTime)
        }
    }


    /**
     * maybe Transaction is empty
     */
    fun fillCampaignCashbackTransactions(campaignTransactions: List<WalletTransactionResponse>) {
        // Old rows are removed first so that a repeated call, such as after switching campaigns,
        // does not duplicate the header, spacer, no-data row or items.
        val curr = filterDtos { it.column == 2 }.firstOrNull()
        if (curr is InputTitleSection) {
            deleteDtoFromAdapter(curr)
        }
        adapter.removeIf { it is NoDataSection }
        adapter.removeIf { it is EmptySection }
        adapter.removeIf { dto -> dto is CampaignTransactionItemSection }
        if (campaignTransactions.isEmpty()) {
            // The spacer is 7.5% of the screen height in dp; for a height of 800 dp that is 60.
            val itemHeight = (ScreenMetrics.heightDp * 0.075f).toInt()
            appendElement(EmptySection(itemHeight))
            addNoDataSection(
                "cashbackDetailNoDataFound".fillPlaceholder1(
                    campaignItem.campaignTitle.toString()
                )
            )
            return
        }
        // The count is wrapped in parentheses, so three transactions fill the placeholder with
        // "(3)".
        appendItem(
            InputTitleSection(
                "cashbackDetailListTitle".fillPlaceholder1("(${campaignTransactions.size})"),
                itemIndex = 2
            )
        )
        campaignTransactions.forEach {
            appendItemQuietly(CampaignTransactionItemSection(it))
        }
    }

    fun requestWalletTransactions() {
        // The answer comes back through handleSuccess with the same RequestSender, or through
        // handleRequestError on failure.
        showProgressDelayed()
        ServiceFactory.Dashboard.GET_WALLET_TRANSACTION_LIST
            .execute(
                this,
                WalletTransactionFilterRequest(campaignItem.campaignDefinitionId)
            ).call()
    }

    fun myParticipatedCampaignsPressed(view: View) {
        // Any modal that is already open is dismissed before a new one is created from the current
        // campaign.
        swipeModalController?.dismiss()
        swipeModalController = MyParticipatedCampaignsController(campaignItem)
        swipeModalController?.onDismissCallback = {
            onSwipeModalDismiss()
        }
        swipeModalController?.let { showFragment(it) }
    }

    /**
     * وقتی بس انتخاب کمپین خاتمه می‌یابد کمپین انتخاب شده را
     * با کمپین مورد بررسی در صفحه فعلی مقایسه میکند
     * اگر متفاوت باشد صفحه را به روز رسانی مینماید.
     * */
    private fun onSwipeModalDismiss() {
        val controller =
            swipeModalController as? MyParticipatedCampaignsController ?: return
        // If the same campaign is chosen again, the card and list stay as they are and no request
        // is sent.
        if (this.campaignItem.campaignDefinitionId == controller.campaignItem.campaignDefinitionId)
            return
        this.campaignItem = controller.campaignItem
        updateAssetsSection()
        requestWalletTransactions()
    }

    private fun updateAssetsSection() {
        // If no ShadowedDynamicItemSection is found at index 1, every later step is skipped by the
        // null-safe calls, and the card is not updated.
        val containerSection = findDtoAt(1) as? ShadowedDynamicItemSection
        val views = containerSection?.dynamicViews
        views?.clear()
        val assetSection = AssetsSection(
            TitleAndMoneySection(
                campaignItem.campaignTitle,
                campaignItem.activePeriodEarning
            ),
            TitleAndMoneySection(
                "cashbackDetailTotalLabel",
                campaignItem.totalEarning
            ),
            {
                myParticipatedCampaignsPressed(it)
            },
            itemIndex = 0
        )
        // The new card is built from the replaced campaignItem, so it shows the new campaign's
        // title, current-period earning and total earning.
        views?.add(assetSection)
    }

}
