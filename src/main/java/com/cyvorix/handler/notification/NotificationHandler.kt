/*
 * Drives the notification screen: it rebuilds one list from the server's pending wallet approvals
 * plus the notifications stored in the local database, and turns taps, swipes and long-presses on
 * rows into reject dialogs, approval modals, deep links or read-marking requests. Every service
 * call passes this handler as its delegate, so all results come back through handleSuccess, which
 * branches on the ServiceMethod and then refreshes the list, badges or session. The shared list
 * items is replaced on each wallet-actions response and read by the click handlers in between.
 * Accepting a share sets pendingAcceptedShareId and pendingRefresh before requesting the incoming
 * wallet list, and that list's success branch consumes and clears them. When the session is not
 * enabled, approval actions and most deep links first go through a login dialog that stores a deep
 * link for after PIN entry.
 */
package com.cyvorix.handler.notification

import android.view.View
import androidx.databinding.ViewDataBinding
import app.dateutil.fillPlaceholder1
import app.dateutil.refresh
import app.databinding.FragmentNotificationBinding
import app.databinding.NotificationItemApprovalBinding
import app.databinding.NotificationLocalItemBinding
import app.push.NotificationHelper
import app.ui.BindingListener
import com.cyvorix.MainActivity
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.notification.NotificationController
import com.cyvorix.controller.notification.settings.NotificationSettingsController
import com.cyvorix.controller.wallet.moneytransfer.WalletActionApprovalSwipeController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.enums.NotificationGroup
import com.cyvorix.fups.core.enums.ShareRejectType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface
import com.cyvorix.fups.core.model.abstraction.NotificationItemInterface
import com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.common.IdRequest
import com.cyvorix.fups.core.model.dto.crm.GetPersonNotificationSettings
import com.cyvorix.fups.core.model.dto.notification.AcceptShareResponse
import com.cyvorix.fups.core.model.dto.notification.NotificationStatusRequest
import com.cyvorix.fups.core.model.dto.share.RejectShareRequest
import com.cyvorix.fups.core.model.dto.wallet.TalmeVoApprovalResponse
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyIncomingApprovalResponse
import com.cyvorix.fups.core.model.dto.wallet.HandleAcceptanceOfSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.wallet.RejectIncomingRequest
import com.cyvorix.fups.core.model.dto.wallet.ShareApprovalResponse
import com.cyvorix.fups.core.model.dto.wallet.SplitPaymentIncomingApprovalResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletActionResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.NotificationTalmeVoSection
import com.cyvorix.model.poko.recyclerview.item.NotificationAskForMoneySection
import com.cyvorix.model.poko.recyclerview.item.NotificationIncomingSplitSection
import com.cyvorix.model.poko.recyclerview.item.NotificationLocalSection
import com.cyvorix.model.poko.recyclerview.item.NotificationShareApprovalSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.cyvorix.util.DeeplinkManager
import com.cyvorix.util.SilentNotificationManager

/**
 * Passing this object to execute or executeSilently makes it the receiver of both successes and
 * errors, so every network outcome on this screen ends up in handleSuccess or handleRequestError
 * below.
 */
class NotificationHandler(private val controller: NotificationController) : BaseHandler(), BindingListener, CyvorixServiceDelegate {
    /**
     * Holds approval sections first and local notification sections after them, in that order; it
     * is cleared and refilled on each wallet-actions response, and local items are also removed
     * from it directly by the long-press handler.
     */
    val items = ArrayList<NotificationItemInterface>()
    /**
     * Set only by the second button of the share-accept result dialog; the incoming-list success
     * branch uses it to select the wallet matching this id and then clears it.
     */
    private var pendingAcceptedShareId: Long? = null
    /**
     * True means the next incoming wallet list response should end with navigation to home; it is
     * reset to false in that same branch.
     */
    private var pendingRefresh = false
    fun fetchPersonNotificationSettings() {
        // With no enabled session nothing is requested, so the toolbar's secondary button is not
        // enabled, because that happens only in the settings success branch.
        if (!AppSession.instance.isEnabled) return

        ServiceFactory.Crm.GET_PERSON_NOTIFICATION_SETTINGS.executeSilently(this).call()
    }

    fun onApprovalViewClick(view: View, modelView: DataTransferObjectInterface) {
        if (modelView !is NotificationItemApprovalInterface) return
        // Marking as read happens before the session check, so a logged-out user's tap still sends
        // a read request.
        if (!modelView.isRead) markItemsAsRead(listOf(modelView))
        if (!AppSession.instance.isEnabled) {
            // negative = true records in the login deep link that the user chose the reject side,
            // so the action can be resumed as a rejection after login.
            showLoginDialog(modelView, negative = true)
            return
        }
        // Approval types not listed here fall through with no dialog.
        when (modelView) {
            is NotificationShareApprovalSection -> showRejectShareDialog(modelView)
            is NotificationTalmeVoSection -> showRejectTalmeVoDialog(modelView)
            is NotificationAskForMoneySection -> showRejectAskForMoneyDialog(modelView)
            is NotificationIncomingSplitSection -> showRejectSplitPaymentDialog(modelView)
        }
    }

    fun openNotificationSettings(view: View) {
        // The previous modal is dismissed before being replaced, so at most one swipe modal is
        // held by this handler.
        swipeModalController?.dismiss()
        swipeModalController = NotificationSettingsController()
        swipeModalController?.let { it.showFragment() }
    }

    fun markItemsAsRead(selected: List<NotificationItemInterface>) {
        // all on an empty list is true, so an empty selection returns here and sends nothing; for
        // example two items with one unread go on to send only that one.
        if (selected.all { it.isRead }) return
        // The progress shown here is hidden by the NOTIFICATION_AS_READ success branch or by
        // handleRequestError.
        showProgressDelayed()
        val request = NotificationStatusRequest()
        val toRead = selected.filter { !it.isRead }
        for (item in toRead) {
            // Each unread guid is sorted into the list for its section type; items of any other
            // type add nothing to the request.
            when (item) {
                is NotificationLocalSection -> request.notificationGuidList.add(item.guid)
                is NotificationTalmeVoSection -> request.talmeVoNotificationGuidList.add(item.guid)
                is NotificationAskForMoneySection -> request.askForMoneyNotificationGuidList.add(item.guid)
                is NotificationIncomingSplitSection -> request.splitPaymentNotificationGuidList.add(item.guid)
                is NotificationShareApprovalSection -> request.shareNotificationGuidList.add(item.guid)
            }
        }
        // The success branch reads the guids back from this request object, not from the response,
        // to know which rows to update.
        ServiceFactory.Notification.NOTIFICATION_AS_READ.execute(this, request).call()
    }

    fun onApprovalSwipe(view: View, modelView: DataTransferObjectInterface) {
        if (modelView !is NotificationItemApprovalInterface) return
        // The swipe path also marks the item as read before checking the session.
        if (!modelView.isRead) markItemsAsRead(listOf(modelView))
        if (!AppSession.instance.isEnabled) {
            // negative = false marks the accept side in the deep link built for after login.
            showLoginDialog(modelView, negative = false)
            return
        }
        when (modelView) {
            is NotificationShareApprovalSection -> checkRequiredEventForShare(modelView)
            is NotificationTalmeVoSection -> openTalmeVoApproval(modelView)
            is NotificationAskForMoneySection -> openAskForMoneyApproval(modelView)
            is NotificationIncomingSplitSection -> openSplitPaymentApproval(modelView)
        }
    }

    /**
     * The Ok button refreshes wallets and stays on this screen, while the other button sets the
     * pending id and flag so the incoming-list response selects the accepted share's wallet and
     * then navigates home.
     */
    fun showShareAcceptResultDialog(response: AcceptShareResponse) {
        showWarningMessage(
            "walletShareNotificationSuccessHeader", "walletShareNotificationSuccessMessage",
            positiveButtonTitleKey = "Ok",
            positiveAction = {
                dismissCurrentOverlay()
                clearBackStack()
                ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this).call()
            },
            negativeButtonTitleKey = "walletShareNotificationActionButton",
            negativeAction = {
                dismissCurrentOverlay()
                pendingRefresh = true
                pendingAcceptedShareId = response.shareId
                ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this).call()
            },
            imageSource = R.drawable.ic_success
        )
    }

    private fun showRejectShareDialog(section: NotificationShareApprovalSection) {
        // Without an approval id no dialog is shown at all.
        val approvalId = section.shareApprovalResponse.approvalId ?: return
        // Both buttons send REJECT_SHARE with the IRRELEVANT reason; only the second adds
        // addToBlockedList = true. Either success triggers refreshWalletActions.
        showWarningMessage(
            "areYouSureNotAcceptVirtualWalletHeader",
            "areYouSureNotAcceptVirtualWalletMessage",
            "rejectVirtualWalletButton",
            {
                dismissCurrentOverlay()
                clearBackStack()
                val request = RejectShareRequest(approvalId = approvalId, rejectReason = ShareRejectType.IRRELEVANT.value)
                ServiceFactory.Wallet.REJECT_SHARE.execute(this, request).call()
            },
            "rejectVirtualWalletAndBlockedButton",
            negativeAction = {
                dismissCurrentOverlay()
                clearBackStack()
                val request = RejectShareRequest(addToBlockedList = true, rejectReason = ShareRejectType.IRRELEVANT.value, approvalId = approvalId)
                ServiceFactory.Wallet.REJECT_SHARE.execute(this, request).call()
            }
        )
    }

    private fun showRejectAskForMoneyDialog(section: NotificationAskForMoneySection) {
        // A missing reference means no dialog; the second button only cancels.
        val referenceId = section.response.reference ?: return
        showWarningMessage(
            "areYouSureNotAcceptAskForMoneyHeader",
            "areYouSureNotAcceptAskForMoneyMessage",
            "rejectAskForMoneyButton",
            {
                dismissCurrentOverlay()
                val request = RejectIncomingRequest(reference = referenceId, rejectReason = ShareRejectType.IRRELEVANT.value)
                clearBackStack()
                // On success the rejection branch in handleSuccess reloads the wallet actions so
                // the rejected row disappears.
                ServiceFactory.Wallet.REJECT_INCOMING.execute(this, request).call()
            },
            "cancelAskForMoneyButton"
        )
    }

    private fun showRejectTalmeVoDialog(section: NotificationTalmeVoSection) {
        // This rejection goes through REJECT_ASK_FOR_LIMIT with the response id wrapped in an
        // IdRequest.
        val talmeVoId = section.response.id ?: return
        showWarningMessage("areYouSureNotAcceptTalmeVoHeader",
            "areYouSureNotAcceptTalmeVoMessage",
            "rejectTalmeVoButton",
            {
                dismissCurrentOverlay()
                clearBackStack()
                val request = IdRequest(talmeVoId)
                ServiceFactory.Wallet.REJECT_ASK_FOR_LIMIT.execute(this, request).call()
            },
            "cancelTalmeVoButton"
        )
    }

    private fun showRejectSplitPaymentDialog(section: NotificationIncomingSplitSection) {
        val approvalId = section.response.approvalId ?: return
        // Only hasPartialPayment == true picks the partial wording; false and null both pick the
        // plain header and message.
        showWarningMessage(
            if (section.response.hasPartialPayment == true) "areYouSureNotAcceptPartialSplitPaymentHeader" else "areYouSureNotAcceptSplitPaymentHeader",
            if (section.response.hasPartialPayment == true) "areYouSureNotAcceptPartialSplitPaymentMessage" else "areYouSureNotAcceptSplitPaymentMessage",
            "rejectSplitPaymentButton",
            {
                dismissCurrentOverlay()
                clearBackStack()
                // isAccept = false makes this the rejection path of the shared accept/reject
                // endpoint.
                val request = HandleAcceptanceOfSplitPaymentRequest(approvalId, isAccept = false, rejectReason = ShareRejectType.IRRELEVANT.value)
                ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT.execute(this, request).call()
            },
            "cancelSplitPaymentButton"
        )
    }

    /**
     * Same modal swap pattern as the settings screen, with the section handed to the approval
     * controller.
     */
    private fun openTalmeVoApproval(section: NotificationTalmeVoSection) {
        swipeModalController?.dismiss()
        swipeModalController = WalletActionApprovalSwipeController(section)
        swipeModalController?.let { it.showFragment() }
    }

    private fun openAskForMoneyApproval(section: NotificationAskForMoneySection) {
        swipeModalController?.dismiss()
        swipeModalController = WalletActionApprovalSwipeController(section)
        swipeModalController?.let { it.showFragment() }
    }

    private fun showLoginDialog(notification: NotificationItemApprovalInterface, negative: Boolean) {
        // The cast is needed to call setDeepLink, which holds the link until the user has logged
        // in through the PIN screen.
        val activity = mainActivity as MainActivity
        showConfirmMessage(
            "needLoginDialogHeader",
            "needLoginDialogDesc",
            "needLoginDialogSubmitButton",
            positiveAction = {
                val deepLink = CommonUtils.buildDeepLink(
                    DeepLinkType.NOTIFICATION_LOGIN_REQUIRE.value, HashMap<String, String>().apply {
                        // All deep link values are strings: this one is always "true", and the
                        // negative flag becomes "true" from the view-click path and "false" from
                        // the swipe path.
                        this["notificationActionTaken"] = true.toString()
                        this["notificationGuid"] = notification.guid
                        this["notificationActionNegative"] = negative.toString()
                    })
                activity.setDeepLink(deepLink)
                dismissCurrentOverlay()
                navigateToPinController()
            },
            "needLoginDialogCancelButton"
        )
    }

    private fun checkRequiredEventForShare(section: NotificationShareApprovalSection) {
        // The id is only checked here so the upgrade flow is not started for a share without one;
        // showAcceptShareConfirmDialog reads it again.
        section.shareApprovalResponse.approvalId ?: return
        // The confirm dialog appears only when the upgrade check calls onEvent on this callback.
        startUpgradeOperationWithDefaults(UpgradeOperationType.SHARE_CREATE, object : CheckRequiredEventCallback() {
            override fun onEvent() = showAcceptShareConfirmDialog(section)
        })
    }

    /**
     * Same dialog as showLoginDialog, but it stores a deep link URL that was built in advance
     * instead of building one from a notification.
     */
    private fun showLoginDialogForDeepLink(deepLinkUrl: String) {
        val activity = mainActivity as MainActivity
        showConfirmMessage(
            "needLoginDialogHeader",
            "needLoginDialogDesc",
            "needLoginDialogSubmitButton",
            positiveAction = {
                activity.setDeepLink(deepLinkUrl)
                dismissCurrentOverlay()
                navigateToPinController()
            },
            "needLoginDialogCancelButton"
        )
    }

    private fun showAcceptShareConfirmDialog(section: NotificationShareApprovalSection) {
        val approvalId = section.shareApprovalResponse.approvalId ?: return
        // The message placeholder is filled with the share owner's name, or an empty string when
        // it is null.
        showWarningMessage(
            "walletShareNotificationConfirmDialogHeader",
            "walletShareNotificationConfirmDialogMessage".fillPlaceholder1(section.shareApprovalResponse.shareOwnerPersonName.orEmpty()),
            "walletShareNotificationConfirmApproveButton",
            {
                dismissCurrentOverlay()
                clearBackStack()
                val request = IdRequest(approvalId)
                // Success shows the accept result dialog and reloads wallet actions.
                ServiceFactory.Wallet.ACCEPT_SHARE.execute(this, request).call()
            },
            "walletShareNotificationConfirmCancelButton",
            imageSource = R.drawable.ic_info
        )
    }

    /**
     * Attached as the long-click action; approvals are only marked read, while local notifications
     * are deleted from both memory and the database.
     */
    private fun swipeActionOnClick(view: View, dtoi: DataTransferObjectInterface) {
        when (dtoi) {
            is NotificationItemApprovalInterface -> {
                if (dtoi.isExpandable) {
                    // The group is matched by detail text only, so for three approvals with the
                    // same text and one already read, two guids are sent.
                    val expandableItems = items.filterIsInstance<NotificationItemApprovalInterface>()
                        .filter { it.detailText == dtoi.detailText && !it.isRead }
                    markItemsAsRead(expandableItems)
                } else if (!dtoi.isRead) {
                    markItemsAsRead(listOf(dtoi))
                }
            }

            is NotificationItemLocalInterface -> {
                if (dtoi.isExpandable) {
                    // Every local item with the same detail text is removed from the list and from
                    // the database in one call.
                    val expandableToRemove = items.filterIsInstance<NotificationItemLocalInterface>()
                        .filter { it.detailText == dtoi.detailText }
                    items.removeAll(expandableToRemove)
                    DbManager.instance.deleteNotifications(expandableToRemove.map { it.guid })
                } else {
                    items.remove(dtoi)
                    DbManager.instance.deleteNotifications(listOf(dtoi.guid))
                }
                // Reload is needed because items was changed in place and no server round trip
                // follows.
                controller.reloadNotificationList()
            }
        }
    }

    private fun openSplitPaymentApproval(section: NotificationIncomingSplitSection) {
        swipeModalController?.dismiss()
        swipeModalController = WalletActionApprovalSwipeController(section)
        swipeModalController?.let { it.showFragment() }
    }

    private fun viewOnClick(view: View, dtoi: DataTransferObjectInterface) {
        if (dtoi !is NotificationItemInterface) return
        // An expandable row only toggles its group and returns before any read marking or deep
        // link handling.
        if (dtoi.isExpandable) {
            // the group's regular item sits directly before its expandable row
            val regularItem = controller.viewModelList[controller.viewModelList.indexOf(dtoi) - 1] as DataTransferObject
            controller.onCollapseClick(view, regularItem)
            return
        }

        // Approvals are marked read here too, but only local sections continue to deep link
        // handling.
        if (!dtoi.isRead) markItemsAsRead(listOf(dtoi))

        if (dtoi !is NotificationLocalSection) return

        when {
            // KYC notifications always open the LEGAL_LIMITS deep link and ignore their own URL;
            // logged-out users get the login dialog with that link instead.
            dtoi.group == NotificationGroup.KYC -> {
                val deepLink = CommonUtils.buildDeepLink(DeepLinkType.LEGAL_LIMITS.value, HashMap())
                if (!AppSession.instance.isEnabled) {
                    showLoginDialogForDeepLink(deepLink)
                } else {
                    DeeplinkManager().handleDeeplink(deepLink)
                }
            }

            // A URL that resolves to the NOTIFICATION type is ignored, and so is a missing URL, so
            // such a tap only marks the item as read.
            dtoi.deepLinkUrl != null && DeepLinkType.fromUrl(dtoi.deepLinkUrl!!) != DeepLinkType.NOTIFICATION -> {
                val deepLink = dtoi.deepLinkUrl!!
                // Links that DeeplinkManager reports as login-free open directly even without an
                // enabled session.
                if (!AppSession.instance.isEnabled && !DeeplinkManager.isLoginFree(deepLink)) {
                    showLoginDialogForDeepLink(deepLink)
                } else {
                    DeeplinkManager().handleDeeplink(deepLink)
                }
            }
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        // The qualified super selects the CyvorixServiceDelegate implementation, which runs before
        // loading is hidden and the error is shown.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        // Both the full and the masked wallet-actions responses are handled the same way;
        // refreshWalletActions picks the masked call when the session is not enabled.
        if (method == ServiceFactory.Wallet.GET_WALLET_ACTIONS || method == ServiceFactory.Wallet.GET_WALLET_ACTIONS_MASKED) {
            if (response !is WalletActionResponse) return
            hideLoading()
            // A snapshot of the old list is kept so that a group's expanded state survives the
            // rebuild.
            val previousItems = items.toList()
            items.clear()
            items.addAll(
                response.getAllApprovals().mapNotNull { item ->
                    when (item) {
                        is ShareApprovalResponse -> NotificationShareApprovalSection(item)
                        is SplitPaymentIncomingApprovalResponse -> NotificationIncomingSplitSection(item)
                        is AskForMoneyIncomingApprovalResponse -> NotificationAskForMoneySection(item)
                        is TalmeVoApprovalResponse -> NotificationTalmeVoSection(item)
                        else -> null
                    }
                }
            )
            // hasIcon is true for KYC-group notifications or for URLs that resolve to CALL_PHONE,
            // and false when the URL is null and the group is not KYC.
            items.addAll(DbManager.instance.notifications.map {
                val deepLinkType = it.url?.let { url -> DeepLinkType.fromUrl(url) }
                val hasIcon = it.notificationGroup == NotificationGroup.KYC.value || deepLinkType == DeepLinkType.CALL_PHONE
                NotificationLocalSection(it, hasIcon)
            })
            items.forEach {
                // The actions are attached again on every rebuild because each section here is a
                // newly constructed object.
                it.setClickAction(::viewOnClick)
                it.setLongClickAction(::swipeActionOnClick)
            }
            // items sharing row and detail text form one group; an expandable group shows only its first item
            val groupedNotifications = items.groupBy { "${it.row}-${it.detailText}" }
            groupedNotifications.forEach { (_, sections) ->
                val first = sections.first()
                // A group is expandable only if a previous item with the same row and detail was
                // expandable, so on the first load, when the snapshot is empty, no group is.
                first.setExpandable(previousItems.any { item -> item.row == first.row && item.detailText == first.detailText && item.isExpandable })
                if (first.isExpandable) {
                    // Only the group's first item stays visible; it becomes focusable if any
                    // member is enabled, and its count is the group size, for example 3.
                    sections.forEach { it.isVisible = it == first }
                    first.setFocusable(sections.any { it.isEnabled })
                    first.setCount(sections.size)
                }
            }
            // The controller is told to reload only after all visibility and count changes are in
            // place.
            controller.reloadNotificationList()
        } else if (method == ServiceFactory.Notification.NOTIFICATION_AS_READ) {
            if (request !is NotificationStatusRequest) return
            hideLoading()
            val readIds = request.getAllNotificationGuidList()
            // The read items are looked up in the controller's view model list rather than in
            // items.
            val notifications = controller.viewModelList.filterIsInstance<NotificationItemInterface>()
            val justReadIds = notifications.filter { it.guid in readIds }
            justReadIds.forEach {
                it.isRead = true
                // After reading, only local sections stay focusable, and approval rows stop taking
                // focus.
                it.setFocusable(it is NotificationLocalSection)
                DbManager.instance.markNotificationAsRead(it.guid)
                // The system notification group with the same guid is cancelled, so it leaves the
                // status bar along with the row.
                NotificationHelper.getInstance().cancelGroup(it.guid)
            }
            ((controller.mBinding as FragmentNotificationBinding).notificationRecyclerView).refresh()
            val unreadNotificationCount = DbManager.instance.unreadNotificationCount
            // A null pending count counts as 0; for example 2 unread plus 3 pending gives 5 for
            // the session's loadingState.
            val pendingApprovalCount = controller.pendingApprovalCount ?: 0
            val unreadNotificationCountIncludingPendingApprovalCount = unreadNotificationCount + pendingApprovalCount
            AppSession.instance.loadingState.value = unreadNotificationCountIncludingPendingApprovalCount
            (controller.mBinding as FragmentNotificationBinding).segmentedControlView.setBadge(1, controller.pendingApprovalCount?.toString())
        } else if (method == ServiceFactory.Crm.GET_PERSON_NOTIFICATION_SETTINGS) {
            // The settings button is enabled only once the settings have arrived.
            controller.toolBarController.setSecondaryEnabled(true)

            val notificationSettings = response as GetPersonNotificationSettings
            // The five notification flags are copied onto the session's person, so other screens
            // read the fetched values.
            val personInfo = AppSession.instance.userInfo.person
            personInfo.isEmailNotificationEnabled = notificationSettings.isEmailNotificationEnabled
            personInfo.isMobileNotificationEnabled = notificationSettings.isMobileNotificationEnabled
            personInfo.isSmsNotificationEnabled = notificationSettings.isSmsNotificationEnabled
            personInfo.isFinancialTransactionNotificationGroupEnabled = notificationSettings.isFinancialTransactionNotificationGroupEnabled
            personInfo.isAdvertisementNotificationGroupEnabled = notificationSettings.isAdvertisementNotificationGroupEnabled
        } else if (method == ServiceFactory.Wallet.ACCEPT_SHARE) {
            if (response !is AcceptShareResponse) return
            showShareAcceptResultDialog(response)
            // The result dialog and the wallet-actions reload start together; the dialog's buttons
            // then trigger the incoming-list request.
            refreshWalletActions()
        } else if (method == ServiceFactory.Wallet.REJECT_SHARE
            || method == ServiceFactory.Wallet.REJECT_INCOMING
            || method == ServiceFactory.Wallet.REJECT_ASK_FOR_LIMIT
            || method == ServiceFactory.Wallet.HANDLE_ACCEPTANCE_OF_SPLIT_PAYMENT
        ) {
            // Every rejection path ends the same way: the approval list is reloaded so the handled
            // item disappears.
            refreshWalletActions()
        } else if (method == ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST) {
            hideLoading()
            if (response is WalletAndShareIncomingResponse) {
                AppSession.instance.setWallets(response)
                SilentNotificationManager.instance.notifyListeners()
            }
            // Selects the wallet matching the accepted share only when the dialog's second button
            // set the id.
            pendingAcceptedShareId?.let { AppSession.instance.selectedWallet = AppSession.instance.findWalletByAnyId(it) }
            // The flag is saved before both fields are reset, so the pending state is cleared even
            // when no navigation follows.
            val shouldNavigateHome = pendingRefresh
            pendingAcceptedShareId = null
            pendingRefresh = false
            if (shouldNavigateHome) navigateToHome()
        }
    }

    fun refreshWalletActions() {
        // Progress is shown before either call and is hidden in the wallet-actions success branch.
        showProgressDelayed()
        if (AppSession.instance.isEnabled)
            ServiceFactory.Wallet.GET_WALLET_ACTIONS.executeSilently(this).call()
        else
            ServiceFactory.Wallet.GET_WALLET_ACTIONS_MASKED.executeSilently(this).call()
    }

    /**
     * Rows are rebound when they are recycled, so each approval or local row's swipe layout is
     * closed and a reused view does not keep an open swipe from an earlier item.
     */
    override fun onBind(binding: ViewDataBinding) {
        if (binding is NotificationItemApprovalBinding) {
            binding.swipeLayout.close(true)
        } else if (binding is NotificationLocalItemBinding) {
            binding.swipeLayout.close(true)
        }
    }
}
