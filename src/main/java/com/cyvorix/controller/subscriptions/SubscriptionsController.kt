/*
 * Builds the screen that lists the user's virtual card merchant limits and lets them open one or
 * add a new one. onLazyLoad sets up the toolbar, header and "add" footer button, then calls
 * loadSubscriptions. That sends GET_SUBSCRIPTION_LIST with this controller as the delegate, so the
 * reply comes back through onSuccess or handleRequestError. onSuccess either shows an empty state
 * or a titled list sorted by order. Tapping an item or the footer button navigates to the
 * new-subscription screen; the button first checks that the session holds a virtual card.
 */
package com.cyvorix.controller.subscriptions

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardMerchantLimitResponse
import com.cyvorix.fups.core.model.dto.card.isVirtualCard
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.model.poko.recyclerview.item.SubscriptionItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.nav.subscription.SubscriptionsControllerDirections
import app.contacts.ScreenMetrics

class SubscriptionsController : BaseDynamicController(), CyvorixServiceDelegate {

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // The qualified super call runs the CyvorixServiceDelegate implementation of
        // handleRequestError, not the base controller's.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        // The loading indicator started by loadSubscriptions is hidden before the error message
        // appears, so the two never overlap.
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            titleKey = "merchantVirtualCardLimitPageHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        addHeaderSection("merchantVirtualCardLimitDescription")
        addFooterSection(
            ButtonPositive(
                titleKey = "addNewVirtualCardMerchantLimit",
                onButtonClick = this::newSubscriptionButtonPressed
            )
        )
        loadSubscriptions()
    }


    /**
     * Replies to any method other than GET_SUBSCRIPTION_LIST fall into the else branch and add
     * nothing to the screen.
     */
    override fun <T : Any?> onSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        when (method) {
            ServiceFactory.Subscription.GET_SUBSCRIPTION_LIST -> {
                // The unchecked cast requires the list reply to be an ArrayList; any other type
                // throws ClassCastException here.
                val list = response as ArrayList<*>
                val cardModelList =
                    list.filterIsInstance<VirtualCardMerchantLimitResponse>()
                if (cardModelList.isEmpty()) {
                    // The spacer height is 7.5% of the screen height in dp, truncated to an Int;
                    // for example, 800 dp gives 60.
                    appendElement(EmptySection(((ScreenMetrics.heightDp * 0.075f).toInt())))
                    addInfoMessage("virtualCardMerchantLimitNotFound")

                } else {
                    appendItem(
                        InputTitleSection(
                            "savedVirtualCardMerchantList",
                            false
                        )
                    )
                    // sortedWith returns a sorted copy and is stable, so items with equal order
                    // keep their reply order.
                    cardModelList.sortedWith(MerchantLimitComparator()).forEach {
                        appendItem(
                            SubscriptionItemSection(it)
                        )
                    }
                }
            }
            else -> {/*NOTHING*/
            }
        }
    }

    // Highest order first.
    private class MerchantLimitComparator : Comparator<Any> {
        /**
         * Passing second before first reverses the natural order, so orders 1, 3, 2 come out as 3,
         * 2, 1. The casts hold only because the comparator is used on the already filtered list.
         */
        override fun compare(first: Any?, second: Any?): Int {
            return compareValues(
                (second as VirtualCardMerchantLimitResponse).order,
                (first as VirtualCardMerchantLimitResponse).order
            )
        }
    }

    override fun onItemClick(
        itemView: View,
        modelView: DataTransferObject
    ) {
        super.onItemClick(itemView, modelView)
        when (modelView) {
            is SubscriptionItemSection -> {
                // The tapped item's response is passed as the navigation argument, so the next
                // screen opens on that limit. The footer button navigates with no argument.
                SubscriptionsControllerDirections.actionToNewSubscriptionController(modelView.response)
                    .also {
                        navController.navigate(it)
                    }
            }
            else -> {/* NOTHING */
            }
        }
    }

    /**
     * Shows progress with a delay and sends the list request, naming this controller as the
     * delegate that receives the result.
     */
    fun loadSubscriptions() {
        showProgressDelayed()
        ServiceFactory.Subscription.GET_SUBSCRIPTION_LIST
            .executeSilently(this)
            .call()
    }

    fun newSubscriptionButtonPressed(view: View) {
        val cards = UserSession.getInstance().cards
        // The warning is shown only when no card in the session is virtual; this includes an empty
        // card list.
        if (!cards.any { it.isVirtualCard() }) {
            showWarningMessage(
                titleKey = "createVirtualCardNowTitle",
                messageKey = "createVirtualCardNowDesc",
                positiveButtonTitleKey = "createVirtualCardNowButton",
                positiveAction = ::applyButtonPressed,
                negativeButtonTitleKey = "Cancel"
            )
        } else {
            SubscriptionsControllerDirections.actionToNewSubscriptionController().also {
                navController.navigate(it)
            }
        }
    }

    private fun applyButtonPressed(view: View) {
        // The warning overlay is dismissed first so it does not stay above the destination screen.
        dismissCurrentOverlay()
        SubscriptionsControllerDirections.actionToApplyCardMenuController().also {
            val navOptions = createNavOptions()
                .setPopUpTo(R.id.operationsMenuController, false)
                .build()
            navController.navigate(it, navOptions)
        }
    }
}
