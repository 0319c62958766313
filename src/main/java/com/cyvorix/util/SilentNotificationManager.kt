/*
 * Debounces background refreshes that silent notifications trigger. Each schedule method removes
 * its pending Runnable from a main-looper Handler and reposts it one second later, so a burst of
 * calls collapses into one fetch. Each fetch makes a silent service call with this object as the
 * delegate. handleSuccess then writes the result into AppSession and either notifies the
 * registered Refreshable listeners or posts an unread count.
 */
package com.cyvorix.util

import android.os.Handler
import android.os.Looper
import app.contacts.SecureTokenStore
import app.push.Refreshable
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.wallet.GetWalletActionsCountResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.model.service.CyvorixServiceDelegate
import org.slf4j.LoggerFactory

class SilentNotificationManager : CyvorixServiceDelegate {
    private val logger = LoggerFactory.getLogger(SilentNotificationManager::class.java)
    companion object {
        @JvmField
        val instance = SilentNotificationManager()

        @JvmStatic
        fun getInstance(): SilentNotificationManager = instance
    }

    /**
     * Bound to the main looper, so every scheduled fetch starts on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each listener is held at most once by equality, and re-adding one moves it to the end.
     */
    private var listeners: MutableList<Refreshable> = mutableListOf()

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>,
    ) {
        // Responses for any other service method are ignored.
        when (method) {
            ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST -> {
                // T is unchecked, so the runtime type check protects the cast that
                // AppSession.setWallets needs.
                if (response !is WalletAndShareIncomingResponse) {
                    logger.error("$method response is not expected type")
                    return
                }

                val appSession = AppSession.instance
                appSession.setWallets(response)
                notifyListeners()
            }
            ServiceFactory.Card.GET_ACTIVE_CARD_LIST -> {
                if (response !is List<*>) {
                    logger.error("$method response is not expected type")
                    return
                }

                val appSession = AppSession.instance
                // Elements that are not CardResponse are dropped, so a list without any still
                // reaches setCards as an empty list.
                appSession.setCards(response.filterIsInstance<CardResponse>())
                notifyListeners()
            }
            ServiceFactory.Wallet.GET_UNREAD_WALLET_ACTIONS_COUNT -> {
                // A wrong type is dropped silently here, with no error log unlike the other
                // branches.
                if (response !is GetWalletActionsCountResponse) return
                // The posted total is the local unread count plus the server count, for example 3
                // + 2 posts 5. Listeners are not notified.
                val unreadCount = DbManager.getInstance().unreadNotificationCount
                AppSession.instance.loadingState
                    .postValue(unreadCount + response.actionCount)
            }
        }
    }


    fun addListener(listener:Refreshable){
        listeners.removeAll { i -> i == listener }
        listeners.add(listener)
    }

    fun removeListener(listener:Refreshable){
        listeners.removeAll { i -> i == listener }
    }

    fun notifyListeners(){
        // Listeners run in registration order; refreshOnSilentNotification must not add or remove
        // listeners, since that changes the list during iteration.
        for (item in listeners) {
            item.refreshOnSilentNotification()
        }
    }


    private fun fetchWalletAndShareIncoming(){
        // The enabled check runs when the task fires, not when it is scheduled.
        if(!AppSession.instance.isEnabled) return
        ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this)
            .call()
    }

    private fun fetchDashboardAndCards(){
        if(!AppSession.instance.isEnabled) return
        // Both calls are independent, so each success notifies listeners separately and they can
        // refresh twice.
        ServiceFactory.Dashboard.GET_WALLET_AND_SHARE_INCOMING_LIST.executeSilently(this)
            .call()
        ServiceFactory.Card.GET_ACTIVE_CARD_LIST.executeSilently(this)
            .call()
    }

    private fun fetchUnreadWalletActionsCount(){
        if(!SecureTokenStore.shared.isPaired) return
        ServiceFactory.Wallet.GET_UNREAD_WALLET_ACTIONS_COUNT.executeSilently(this)
            .call()
    }


    /**
     * Kept as fields so removeCallbacks matches the same Runnable instance. A new lambda on each
     * schedule would never be removed.
     */
    private val updateWalletDashboardTask = Runnable { fetchWalletAndShareIncoming() }
    private val updateCardDashboardTask = Runnable { fetchDashboardAndCards() }
    private val updateUnreadCountTask = Runnable { fetchUnreadWalletActionsCount() }


    fun scheduleUnreadCountRefresh(){
        handler.removeCallbacks(updateUnreadCountTask)
        // Repeated calls push the fetch back: calls at 0 ms and 600 ms lead to a single fetch at
        // about 1600 ms.
        handler.postDelayed(updateUnreadCountTask, 1000)
    }

    // The card refresh also reloads the wallet list, so a pending wallet refresh is dropped.
    fun scheduleCardDashboardRefresh(){
        handler.removeCallbacks(updateCardDashboardTask)
        handler.removeCallbacks(updateWalletDashboardTask)
        handler.postDelayed(updateCardDashboardTask, 1000)
    }

    fun scheduleWalletDashboardRefresh(){
        handler.removeCallbacks(updateWalletDashboardTask)
        handler.postDelayed(updateWalletDashboardTask, 1000)
    }



}
