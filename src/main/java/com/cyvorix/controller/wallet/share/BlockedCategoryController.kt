/*
 * Builds a swipe modal of checkboxes, one per item in AppSession.instance.listItems, for a sharing
 * request. initViews adds the header and asks the handler to load purchase categories.
 * fillCategories pre-checks each item whose id matches a restriction already in
 * createSharingRequest, and routes selection events to the handler's didSelect. Dismissal runs
 * onDismissCallback before the base dismissal.
 */
package com.cyvorix.controller.wallet.share

import android.content.DialogInterface
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.wallet.share.BlockedCategoryHandler

class BlockedCategoryController(
    val createSharingRequest: CreateSharingRequest
) : BaseDynamicSwipeModalController() {

    override fun initViews() {
        super.initViews()
        addHeaderSection("sharedWalletRestrictedCategoriesHeader")
        getHandler().loadPurchaseCategories()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback()
        super.onDismiss(dialog)
    }

    /**
     * The handler is created on the first getHandler call and then reused, so initViews and every
     * checkbox share one handler.
     */
    private val mHandler by lazy {
        BlockedCategoryHandler(this)
    }

    fun fillCategories() {
        AppSession.instance.listItems.forEachIndexed { index, listItem ->
            CheckboxSpinnerItemSection(
                text = listItem.name,
                selected = createSharingRequest.shareRestrictionList.any {
                    it.mccGroupBudgetId == listItem.id
                },
                key = listItem.id,
                hideLine = index == AppSession.instance.listItems.size - 1
            ).apply {
                didSelectEvent = getHandler()::didSelect
            }.also { appendElement(it) }
        }
    }

    override fun getHandler(): BlockedCategoryHandler {
        return mHandler
    }


}
