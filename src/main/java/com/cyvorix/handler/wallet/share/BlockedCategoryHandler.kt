/*
 * Loads the purchase categories and turns the user's ticks on them into the blocked-category
 * restrictions of a share being created. loadPurchaseCategories reuses the list cached in
 * UserSession when it has entries, and otherwise asks the service; onRequestSuccess then sorts the
 * reply, stores it in that cache and has the controller fill the screen. didSelect rebuilds the
 * controller's shareRestrictionList from every ticked row each time a row is toggled, and warns
 * once all rows are ticked.
 */
package com.cyvorix.handler.wallet.share

import android.view.View
import com.cyvorix.controller.dialog.message.showWarningMessage as showAlertMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.wallet.share.BlockedCategoryController
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ShareRestrictionType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.purchase.PurchaseCategoryResponse
import com.cyvorix.fups.core.model.dto.share.ShareRestrictionCreation
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.uppercaseLocale as toUpperLocale
import app.ui.BaseListAdapter

class BlockedCategoryHandler(
    private val controller: BlockedCategoryController
) : BaseHandler(), CyvorixServiceDelegate {

    fun loadPurchaseCategories() {
        // A non-empty cache skips the request, so the categories are fetched at most once while
        // UserSession keeps them.
        if (!UserSession.instance.listItems.isEmpty()) {
            controller.fillCategories()
            return
        }
        showProgressDelayed()
        ServiceFactory.Wallet.GET_PURCHASE_CATEGORIES.executeSilently(this).call()
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        // The progress shown before the request must be hidden here too, or a failed call would
        // leave it on screen.
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun <T> onRequestSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        when (method) {
            ServiceFactory.Wallet.GET_PURCHASE_CATEGORIES -> {
                hideLoading()
                // Elements that are not PurchaseCategoryResponse are dropped, and the rest are
                // ordered by upper-cased name through the collator.
                val types = (response as List<*>).filterIsInstance<PurchaseCategoryResponse>()
                    .sortedWith(CategoryNameComparator(collator))
                // Clearing before addAll replaces the cache rather than adding duplicates to it.
                UserSession.instance.listItems.clear()
                UserSession.instance.listItems.addAll(types)
                controller.fillCategories()
            }
        }
    }

    fun didSelect(view: View, modelView: DataTransferObject) {
        when (modelView) {
            is CheckboxSpinnerItemSection -> {
                // The tapped row flips first, so the list built below already includes its new
                // state.
                modelView.isSelected = !modelView.isSelected
                // If the adapter is not a BaseListAdapter, items is null and the restriction list
                // below becomes empty.
                val baseRecyclerAdapter = controller.tableView.adapter as? BaseListAdapter<*>
                val items = baseRecyclerAdapter?.getItems()?.filterIsInstance<CheckboxSpinnerItemSection>()

                controller.createSharingRequest.shareRestrictionList = items
                    ?.filter { it.isSelected }
                    ?.map {
                        // Each key is turned into a Long through its text, so a key that is not
                        // numeric throws here.
                        ShareRestrictionCreation(
                            mccGroupBudgetId = it.key.toString().toLong(),
                            shareRestrictionType = ShareRestrictionType.NOT_ALLOWED_MCC_GROUP_BUDGET.value,
                            mccGroupName = it.text
                        )
                    }
                    .orEmpty()

                // Warns only when at least one row is ticked and the ticked count equals the row
                // count, e.g. 5 of 5, not 4 of 5 or 0 of 0.
                if (controller.createSharingRequest.shareRestrictionList.isNotEmpty()
                    && (items?.let { controller.createSharingRequest.shareRestrictionList.size == items.size } == true)
                ) {
                    showAlertMessage("AllRestrictedCategoriesSelectAlertTitle", "AllRestrictedCategoriesSelectAlertMessage")
                }
            }
        }
    }

    /**
     * Casts both arguments to PurchaseCategoryResponse, so it only suits lists of that type. Names
     * are upper-cased before the wrapped comparator sees them, so case does not affect the order.
     */
    class CategoryNameComparator(private val comparator: Comparator<Any?>) : Comparator<Any?> {
        override fun compare(first: Any?, second: Any?): Int {
            return comparator.compare(
                (first as PurchaseCategoryResponse).name.toUpperLocale(),
                (second as PurchaseCategoryResponse).name.toUpperLocale()
            )
        }
    }
}
