/*
 * Turns deep link URLs into in-app navigation, choosing the action from the URL's last path
 * segment mapped to a DeepLinkType. The companion functions only classify a URL, while
 * handleDeeplink performs the navigation, sometimes after a service call. Money request links look
 * up a member by phone, and card limit links fetch the card's limit; handleSuccess finishes both.
 * The amount and currency from a money link are kept in fields between the request and its reply,
 * so handleSuccess depends on handleDeeplink having run first. Chat links resolve a stored chat
 * list and choose back stack options by whether the user session is enabled.
 */
package com.cyvorix.util

import android.net.Uri
import app.dateutil.defaultNavOptions
import app.listeners.WalletDashboardDirections
import app.navigation.OperationsMenuDirections
import app.navigation2.NavigationActions
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.user.email.EmailVerificationController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.adapter.BigDecimalAdapter
import com.cyvorix.fups.core.adapter.JSONObjectAdapter
import com.cyvorix.fups.core.enums.DeepLinkType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardIdRequest
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.NotificationChatMessageContent
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class DeeplinkManager : BaseHandler(), CyvorixServiceDelegate {

    companion object {
        /**
         * Returns false for the chat, notification, email OTP and NONE types and true for every
         * other type. A URL with no last path segment also falls to the else branch and counts as
         * navigable.
         */
        fun isNavigable(url: String): Boolean = when (Uri.parse(url).lastPathSegment?.let {
            DeepLinkType.fromValue(it)
        }) {
            DeepLinkType.NONE,
            DeepLinkType.CHAT_DETAIL,
            DeepLinkType.CHAT_HISTORY,
            DeepLinkType.NOTIFICATION,
            DeepLinkType.CHANGE_EMAIL_OTP,
            DeepLinkType.REGISTER_EMAIL_OTP,
            DeepLinkType.FORGET_PASSWORD_EMAIL_OTP-> false

            else -> true
        }

        /**
         * Only a notification link that needs login counts; it opens the notification list.
         */
        fun isNotificationLink(url: String): Boolean =
            Uri.parse(url).lastPathSegment?.let { DeepLinkType.fromValue(it) } == DeepLinkType.NOTIFICATION_LOGIN_REQUIRE

        /**
         * Only the two login-requiring types return false; any other type, or a URL without a last
         * path segment, counts as login free.
         */
        fun isLoginFree(url: String): Boolean = when (Uri.parse(url).lastPathSegment?.let {
            DeepLinkType.fromValue(it)
        }) {
            DeepLinkType.CHAT_DETAIL_LOGIN_REQUIRE,
            DeepLinkType.NOTIFICATION_LOGIN_REQUIRE -> false
            else -> true
        }
    }

    /**
     * The reply arrives in handleSuccess, which reads the pending amount and currency set before
     * this call.
     */
    private fun requestMemberByPhone(phoneNumber: String) {
        showProgressDelayed()
        // Use CRM service for member lookup
        val request = FupsMemberRequest(listOf(phoneNumber))
        ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST.execute(this, request).call()
    }

    /**
     * Popping up to chatController inclusively removes the most recent chat screen and everything
     * above it before the new chat is pushed.
     */
    private fun openChat(chatListItem: CustomChatList, isPinPresented: Boolean, isDeepLinkHandler: Boolean) {
        val actions = NavigationActions.chatAction(
            chatListItem,
            isPinPresented,
            isDeepLinkHandler,
        )
        val options = createNavOptions().setPopUpTo(R.id.chatController, true).build()
        navController.navigate(actions, options)
    }

    /**
     * Loading is hidden after the base error handling runs, for both the member lookup and the
     * card limit request.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        super.handleRequestError(exceptionInfo, method, request)
        hideLoading()
    }

    fun handleDeeplink(url: String) {
        val uri = Uri.parse(url)
        val value = uri.lastPathSegment
        // Nothing happens when the URL has no last path segment or fromValue yields null.
        val type = value?.let { DeepLinkType.fromValue(it) } ?: return
        when (type) {
            DeepLinkType.TOP_UP_MENU -> {
                dismissAndCloseFlow()
                navController.navigate(WalletDashboardDirections.topupMenu())
            }
            DeepLinkType.LEGAL_LIMITS -> {
                dismissAndCloseFlow()
                navigateToOnboarding()
            }

            DeepLinkType.REQUEST_CARD -> {
                // The back stack is cut back to main_navigation, which is kept, before the
                // operations menu is pushed. applyCard then goes on top, so going back from it
                // returns to the menu.
                val defaultOptions = navController.defaultNavOptions().setPopUpTo(R.id.main_navigation, false)
                navController.navigate(NavigationActions.operationsMenuAction(),defaultOptions.build())
                navController.navigate(OperationsMenuDirections.applyCard())
            }

            DeepLinkType.CAMPAIGN -> {
                val defaultOptions = navController.defaultNavOptions().setPopUpTo(R.id.main_navigation, false)
                // A missing campaignId falls back to 0.
                navController.navigate(NavigationActions.campaignsAction(uri.getQueryParameter("campaignId")?.toLong()?:0L),defaultOptions.build())
            }

            DeepLinkType.ASK_FOR_MONEY ->{
                // Amount and currency are kept until the member lookup answers. onServiceResponse
                // builds Money only when both are present; a value that is not numeric is absent.
                pendingAmount = uri.getQueryParameter("moneyAmount")?.toBigDecimalOrNull()
                // For example, moneyAmount=12.5 with no currencyNumeric leaves pendingCurrency
                // null, so the transfer opens with no preset amount.
                pendingCurrency = uri.getQueryParameter("currencyNumeric")?.toIntOrNull()
                // Without a phoneNumber no lookup is sent, though the pending amount and currency
                // are still overwritten.
                uri.getQueryParameter("phoneNumber")?.let { phone ->
                    requestMemberByPhone(phone)
                }
            }

            DeepLinkType.CHAT_HISTORY -> {
                // The session's isEnabled flag decides the pop target: main_navigation when it is
                // set and pinController otherwise. The chat history action gets the negation of
                // that flag.
                val isPinOpen = UserSession.getInstance().isEnabled
                val defaultOptions = navController.defaultNavOptions()
                if (isPinOpen){
                    defaultOptions.setPopUpTo(R.id.main_navigation, false)
                } else{
                    defaultOptions.setPopUpTo(R.id.pinController, false)
                }

                navController.navigate(
                    NavigationActions.chatHistoryAction(!isPinOpen),
                    defaultOptions.build()
                )
            }
            DeepLinkType.CHAT_DETAIL -> {
                var groupId: String? = null
                var senderUsername: String? = null

                // 1. Try to extract fields from the notification payload
                val chatMessageContent = uri.getQueryParameter("notificationGroup")?.let {
                    // The chatMessageId parameter is parsed as JSON content only when a
                    // notificationGroup parameter is also present; otherwise the XMPP parameters
                    // below are used.
                    uri.getQueryParameter("chatMessageId")
                }
                if (!chatMessageContent.isNullOrEmpty()) {
                    try {
                        val moshi = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .add(JSONObjectAdapter())
                            .build()
                        val adapter = moshi.adapter(NotificationChatMessageContent::class.java)
                        val notificationChatMessageContent = adapter.fromJson(chatMessageContent)
                        // A group id in the content wins; the user name is used only when the
                        // group id is null or empty.
                        if (!notificationChatMessageContent?.groupId.isNullOrEmpty()) {
                            groupId = notificationChatMessageContent?.groupId
                        } else {
                            senderUsername = notificationChatMessageContent?.userName
                        }
                    } catch (e: Exception) {
                        // unreadable content leaves the chat unresolved
                    }
                } else {
                    // 2. Fallback to XMPP protocol fields
                    groupId = uri.getQueryParameter("groupId")
                    senderUsername = uri.getQueryParameter("userName")
                    // The part before the first '@' of sender-jid or muc-jid overrides userName or
                    // groupId. For example, sender-jid alice@host gives alice, and a value without
                    // '@' is used whole.
                    val senderJid = uri.getQueryParameter("sender-jid")
                    val mucJid = uri.getQueryParameter("muc-jid")
                    if (senderJid != null) {
                        val username = senderJid.split("@").firstOrNull()
                        if (username != null) senderUsername = username
                    }
                    if (mucJid != null) {
                        val extractedGroupId = mucJid.split("@").firstOrNull()
                        if (extractedGroupId != null) groupId = extractedGroupId
                    }
                }

                // 3. Find the chat/group or contact
                val chatListItem = when {
                    // The group lookup is tried first, so a link carrying both a group id and a
                    // sender opens the group chat; with neither, chatListItem is null.
                    !groupId.isNullOrEmpty() -> {
                        DbManager.getInstance().findChatListByGroupId(groupId)?.let { CustomChatList.toCustomChatList(it) }
                    }
                    !senderUsername.isNullOrEmpty() -> {
                        DbManager.getInstance().findChatListByFupsUsername(senderUsername)?.let { CustomChatList.toCustomChatList(it) }
                    }
                    else -> null
                }

                // 4. Handle navigation
                val isPinOpen = UserSession.getInstance().isEnabled
                // These options are used only for the chat history fallback; openChat builds its
                // own.
                val defaultOptions = navController.defaultNavOptions()
                if (isPinOpen) {
                    defaultOptions.setPopUpTo(R.id.main_navigation, false)
                } else {
                    defaultOptions.setPopUpTo(R.id.pinController, false)
                }

                if (chatListItem != null) {
                    try {
                        // getBackStackEntry throws when no chatController entry is on the back
                        // stack, and the catch turns that into opening the chat normally.
                        val navBackStackEntry = navController.getBackStackEntry(R.id.chatController)
                        val chatController = navBackStackEntry.arguments?.get("chatListItem") as? CustomChatList
                        val isChatOpen = chatController?.chatListId ?: null
                        // When the chat on the back stack has the same chatListId, everything
                        // above it is popped instead of opening a second copy.
                        if (isChatOpen == chatListItem.chatListId) {
                            navController.popBackStack(R.id.chatController, inclusive = false) // Chat already open: pop back to it
                        } else {
                            // The PIN-presented flag passed to openChat is the negation of the
                            // session's isEnabled flag.
                            if (isPinOpen) {
                                openChat(chatListItem, false, true)
                            } else {
                                openChat(chatListItem, true, true)
                            }
                        }
                    } catch (e: Exception) {
                        if (isPinOpen) {
                            openChat(chatListItem, false, true)
                        } else {
                            openChat(chatListItem, true, true)
                        }
                    }
                } else {
                    // Chat not found, navigate to chat history
                    navController.navigate(
                        NavigationActions.chatHistoryAction(!isPinOpen),
                        defaultOptions.build()
                    )
                }
            }
            DeepLinkType.CHAT_DETAIL_LOGIN_REQUIRE ->{
                // The chat list is looked up by its stored id; when none is found, the link does
                // nothing.
                val chatListId = uri.getQueryParameter("chatListId").toString()
                val chatListItem = DbManager.getInstance().getCustomChatList(chatListId)

                if (chatListItem != null) {
                    val isPinOpen = UserSession.getInstance().isEnabled
                    if (!isPinOpen) {
                        openChat(chatListItem, true, true)
                    } else {
                        openChat(chatListItem, false, true)
                    }
                }
            }

            DeepLinkType.CALL_PHONE ->{
                // A link without phoneNumber does nothing.
                uri.getQueryParameter("phoneNumber")?.let { phoneNumber ->
                    dialPhoneNumber(phoneNumber)
                }
            }
            DeepLinkType.NOTIFICATION -> {
                // The approval tab is chosen only when notificationGroup equals WalletAction
                // exactly. The guid is read from notificationGuid first and then from
                // NotificationGuid.
                val isWalletAction = uri.getQueryParameter("notificationGroup") == "WalletAction"
                val notificationGuid =
                    uri.getQueryParameter("notificationGuid") ?: uri.getQueryParameter("NotificationGuid")

                val actions = NavigationActions.notificationAction(
                    locateToApprovalTab = isWalletAction,
                    notificationGuid = notificationGuid,
                    )
                // Popping up to notificationController inclusively replaces the most recent
                // notification screen instead of stacking another one.
                val options = createNavOptions().setPopUpTo(R.id.notificationController, true)
                navController.navigate(actions, options.build())
            }

            DeepLinkType.NOTIFICATION_LOGIN_REQUIRE -> {
                // This type always opens the approval tab.
                val isNotificationList = true
                val notificationGuid = uri.getQueryParameter("notificationGuid")

                // String.toBoolean is true only for "true" in any letter case. A missing parameter
                // stays null, and the comparison with true below turns that into false.
                val isNotificationActionTaken = uri.getQueryParameter("notificationActionTaken")?.toBoolean()

                val isNotificationActionNegative = uri.getQueryParameter("notificationActionNegative")?.toBoolean()

                val actions = NavigationActions.notificationAction(
                    locateToApprovalTab = isNotificationList,
                    notificationGuid = notificationGuid,
                    notificationActionTaken = isNotificationActionTaken == true,
                    notificationActionNegative = isNotificationActionNegative == true)

                navController.navigate(actions)
            }

            DeepLinkType.CHANGE_EMAIL_OTP,
            DeepLinkType.REGISTER_EMAIL_OTP,
            DeepLinkType.FORGET_PASSWORD_EMAIL_OTP -> {
                // The OTP is applied only when the visible fragment is an
                // EmailVerificationController; otherwise the link is ignored.
                val currentFragment = mainActivity.currentFragment as? EmailVerificationController
                currentFragment?.let { email ->
                    uri.getQueryParameter("emailOtp")?.let { otp ->
                        email.setOtpCode(otp)
                    }
                }
            }

            DeepLinkType.VIRTUAL_CARD_LIMIT_DEFINITION -> {
                // The card limit reply is handled in handleSuccess, which finds the card by the id
                // carried in the CardIdRequest.
                val cardId = uri.getQueryParameter("cardId")?.toLong()
                cardId?.let { id ->
                    showProgressDelayed()
                    val request = CardIdRequest(id)
                    ServiceFactory.Card.GET_VIRTUAL_CARD_LIMIT.execute(this, request).call()
                }
            }

            else -> {}
        }
    }

    /**
     * Set by ASK_FOR_MONEY links and read when the phone lookup succeeds. They are not reset
     * afterwards, and the next money link overwrites both.
     */
    private var pendingAmount : BigDecimal? = null
    private var pendingCurrency : Int? = null


    /**
     * Each branch answers one request type. A phone lookup opens a transfer to the first member
     * found, and a card limit reply stores the limit on the session card and opens its limit
     * screen. Responses of other methods are ignored.
     */
    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        if (method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST) {
            if (response !is List<*>) return
            showSnackbar()
            val memberList = response.filterIsInstance<FupsMemberResponse>()
            // An empty member list shows a warning dialog and stops, so no transfer screen opens.
            if (memberList.isEmpty()) {
                showConfirmMessage(
                    "Warning",
                    "qrTransferNotFupsMemberWarning"
                )
                return;
            }
            val userSelectedWallet = UserSession.getInstance().findSelectedWallet()
            // Money is built only when both pending values are present; if either is null, the
            // transfer opens with no preset amount.
            val money = pendingAmount?.let {
                pendingCurrency?.let { it1 ->
                    Money(it, it1)
                }
            }
            // Only the first member is used when several match the phone number.
            val fupsMember = memberList.first()
            val directions = WalletDashboardDirections.transferToPerson(
                userSelectedWallet,
                person = fupsMember,
                isComingFromQrCode = true,
                transactionAmountMoney = money
            )
            navController.navigate(directions)
        } else if (method ==  ServiceFactory.Card.GET_VIRTUAL_CARD_LIMIT) {
            if (request !is CardIdRequest) return
            showSnackbar()
            // If the session holds no card with the requested id, the reply is dropped.
            val card = UserSession.getInstance().cards.find { it.id == request.cardId } ?: return
            // The limit is stored on the session's card object before the limit screen is opened
            // with only the card id.
            card.virtualCardLimit = response as VirtualCardLimitResponse
            navController.navigate(NavigationActions.virtualCardLimitAction(card.id))
        }
    }
}
