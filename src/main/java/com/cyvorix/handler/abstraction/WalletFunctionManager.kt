/*
 * Keeps one list of dashboard wallet functions per wallet in the user session, loads those lists
 * from the person settings service, builds defaults for wallets that lack one and saves user edits
 * back. loadWalletFunctions sends GET_PERSON_SETTINGS only when the session list is empty.
 * handleSuccess then parses the stored JSON into session entries, copies every string setting into
 * preferences and runs the stored callback. refreshAllWallets fits each wallet's list to the
 * functions DbManager offers through syncFunctions. replaceFunction edits one list and sends every
 * selected list through SAVE_PERSON_SETTINGS.
 */
package com.cyvorix.handler.abstraction

import java.util.Collections
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.WalletFunctionType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.PersonSettingsRequest
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionListItemResponse
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class WalletFunctionManager private constructor() : BaseHandler(), CyvorixServiceDelegate {
    companion object {
        @JvmStatic
        val instance = WalletFunctionManager()
    }

    /**
     * Set just before GET_PERSON_SETTINGS is sent and cleared in handleSuccess or
     * handleRequestError; refreshAllWallets does nothing while it is set.
     */
    private var loading = false
    private var showProgress = true
    /**
     * handleSuccess for GET_PERSON_SETTINGS runs this, so loadWalletFunctions must have sent the
     * request and assigned it first.
     */
    private lateinit var mWalledFunctionsLoadedAction: Runnable

    /**
     * Computed once, from the default wallet's currency (0 when there is none), and clamped to
     * 3..5: seven functions give 5, two give 3.
     */
    private val walletFunctionItemsMax: Int by lazy {
        DbManager.instance.getWalletFunctions(UserSession.instance.findDefaultWallet()?.currency?.numeric ?: 0,
            true).size.coerceAtMost(5).coerceAtLeast(3)
    }

    class PositionComparator : java.util.Comparator<WalletFunctionResponse> {
        override fun compare(o1: WalletFunctionResponse, o2: WalletFunctionResponse) = compareValues(o1.order, o2.order)
    }

    /**
     * Null ids become 0L, so a wallet with no accountId matches an entry whose walletId is 0; the
     * first match wins, and an empty list is returned when nothing matches.
     */
    fun getWalletFunctions(wallet: DashboardWalletInterface): List<WalletFunctionResponse> {
        return UserSession.instance.walletFunctions.find {
            it.walletId == (wallet.accountId ?: 0L) || it.shareId == (wallet.ownerId ?: 0L)
        }?.functions ?: ArrayList()
    }

    fun getAvailableFunctions(functions: List<WalletFunctionResponse>, wallet: DashboardWalletInterface): List<WalletFunctionResponse> {
        return subtractFunctions(functions, DbManager.instance.getWalletFunctions(wallet.currency.numeric, wallet.isEnabled2))
    }

    /**
     * Keeps entries of allFunctions whose type is absent from functions: all [A,B,C,D] minus [B,D]
     * gives [A,C], ordered by order.
     */
    fun subtractFunctions(functions: List<WalletFunctionResponse>, allFunctions: List<WalletFunctionResponse>): List<WalletFunctionResponse> {
        return allFunctions.filter {
            functions.none { wf -> wf.type == it.type }
        }.sortedWith(PositionComparator())
    }

    /**
     * When the session already holds lists, the callback runs at once on the caller's thread;
     * otherwise it runs later from handleSuccess.
     */
    fun loadWalletFunctions(showProgress: Boolean = true, loadedAction: Runnable) {
        if (isFunctionListEmpty()) {
            loading = true
            this.showProgress = showProgress
            this.mWalledFunctionsLoadedAction = loadedAction
            if (showProgress) showProgressDelayed()
            ServiceFactory.Crm.GET_PERSON_SETTINGS.executeSilently(this).call()
        }
        else loadedAction.run()
    }

    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        when (method) {
            ServiceFactory.Crm.GET_PERSON_SETTINGS -> {
                if (showProgress) showSnackbar()
                // Only String-to-String pairs are kept; entries with other key or value types are
                // dropped.
                if (response is Map<*, *>) {
                    val tempResponse = LinkedHashMap<String, String>()
                    response.forEach {
                        if (it.key is String && it.value is String) tempResponse[it.key as String] = it.value as String
                    }
                    try {
                        // A parse failure is caught below, so preferences are still stored and the
                        // callback still runs.
                        val functions: List<WalletFunctionListItemResponse>? = tempResponse["CurrencyAndWalletFunctionsV2"]?.let {
                            val adapterType: Type = Types.newParameterizedType(List::class.java, WalletFunctionListItemResponse::class.java)
                            Moshi.Builder().build().adapter<List<WalletFunctionListItemResponse>>(adapterType).fromJson(it)
                        }
                        functions?.forEach {
                            // Marked selected so refreshAllWallets treats it as existing and
                            // replaceFunction includes it when saving.
                            it.selected = true
                            // Any older entry for the same wallet or share is removed first, so
                            // the response replaces it instead of adding a duplicate.
                            UserSession.instance.walletFunctions.removeAll { wf ->
                                wf.walletId == (it.walletId ?: 0L) || wf.shareId == (it.shareId ?: 0L)
                            }
                            UserSession.instance.walletFunctions.add(it)
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                    tempResponse.forEach {
                        UserSession.instance.preferences.put(it.key, it.value)
                    }
                    // Cleared before the callback so the callback can call refreshAllWallets.
                    loading = false
                    mWalledFunctionsLoadedAction.run()
                }
            }
            // The save response is ignored.
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS -> {}
        }
    }

    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        // The load callback is not run on error.
        loading = false
    }

    fun isFunctionListEmpty() = UserSession.instance.walletFunctions.isEmpty()

    // Renumbers the wallet's functions, pads or trims them to the allowed count and replaces
    // entries that are no longer available with the next unused function.
    private fun syncFunctions(dwi: DashboardWalletInterface, list: MutableList<WalletFunctionResponse>, allFunctionList: List<WalletFunctionResponse>) {
        // Leaves the list unchanged when there is no default wallet.
        val defaultWallet = UserSession.instance.findDefaultWallet() ?: return
        // True only for a wallet with the default wallet's currency code and isEnabled2 false.
        val isEqualCurrency = dwi.currency.code == defaultWallet.currency.code && !dwi.isEnabled2

        // Renumbered 1..n first, so padding below continues the sequence.
        list.forEachIndexed { index, walletFunctionResponse ->
            walletFunctionResponse.order = index + 1
        }
        // With a maximum of 4, a list of 6 is cut to 4, and a list of 2 gets placeholders with
        // orders 3 and 4.
        while (list.size > walletFunctionItemsMax) {
            list.removeLast()
        }
        while (list.size < walletFunctionItemsMax) {
            list.add(WalletFunctionResponse(order = list.size + 1))
        }

        // Slots to fill are those of type NONE or of a type this wallet is not offered.
        val removeList = list.filter {
            allFunctionList.none { af ->
                af.type == it.type
            } || it.type == WalletFunctionType.NONE
        }

        removeList.forEach { removed ->
            val replacedFunction = allFunctionList.firstOrNull {
                it.order >= removed.order && it.type != removed.type && list.none { af ->
                    af.type == it.type
                }
            }
            list[list.indexOf(removed)] = WalletFunctionResponse(replacedFunction?.type?.value ?: "", replacedFunction?.actionResourceKey ?: "?", removed.order)
        }

        // With 4 slots, the last is dropped and OTHER is added with order 3, since list.size is
        // read after the removal.
        if (isEqualCurrency && subtractFunctions(list, allFunctionList).isNotEmpty()) {
            list.removeLast()
            list.add(WalletFunctionResponse(WalletFunctionType.OTHER.value, "OtherFunctions", list.size))
        }

        // Also drops trailing NONE entries, so the list can end shorter than the maximum.
        while (list.size > walletFunctionItemsMax || (list.isNotEmpty() && list.last().type == WalletFunctionType.NONE)) {
            list.removeLast()
        }
    }

    fun refreshAllWallets() {
        if (loading) {
            logger4.debug("Get person wallet functions service running...")
            return
        }
        if (UserSession.instance.wallets.isEmpty()) {
            logger4.debug("No wallet loaded yet!!!")
            return
        }

        val defaultWallet = UserSession.instance.findDefaultWallet() ?: return

        UserSession.instance.wallets.forEach {
            // Only selected entries count as existing.
            val existList = UserSession.instance.walletFunctions.filter { wf -> wf.selected }
            val dwfr = existList.find { wf ->
                wf.walletId == (it.accountId ?: 0L) || wf.shareId == (it.ownerId ?: 0L)
            }

            if (dwfr == null) {
                val list = DbManager.instance.getWalletFunctions(it.currency.numeric, it.isEnabled2).toMutableList()
                // A separate copy is passed as the reference list, so syncFunctions' edits to list
                // leave it intact.
                syncFunctions(it, list, list.toTypedArray().toList())
                UserSession.instance.walletFunctions.add(WalletFunctionListItemResponse(it.accountId, it.ownerId, list))
            }
            else {
                val allFunctionList = DbManager.instance.getWalletFunctions(it.currency.numeric, it.isEnabled2)
                // Unlike syncFunctions, this ignores isEnabled2; wallets in another currency lose
                // their stored list and restart from every offered function.
                val isEqualCurrency = it.currency.code == defaultWallet.currency.code
                if (!isEqualCurrency) {
                    (dwfr.functions as MutableList).clear()
                    (dwfr.functions as MutableList).addAll(allFunctionList)
                }
                // Edits the session entry in place through a cast to MutableList.
                syncFunctions(it, dwfr.functions as MutableList, allFunctionList)
            }
        }
    }

    /**
     * Matches on walletId only, not shareId.
     */
    fun replaceFunction(walletId: Long, oldFunction: WalletFunctionResponse, newFunction: WalletFunctionResponse) {
        UserSession.instance.walletFunctions.find {
            it.walletId == walletId
        }?.apply {
            val oldIndex = this.functions.indexOfFirst { item ->
                item.type == oldFunction.type
            }
            val newIndex = this.functions.indexOfFirst { item ->
                item.type == newFunction.type
            }
            // If the new function is already in the list, the two swap places; otherwise it
            // replaces the old one in its slot. oldFunction's type must be in the list, since an
            // index of -1 fails here.
            if (newIndex >= 0) {
                Collections.swap(this.functions, oldIndex, newIndex)
            }
            else {
                (this.functions as MutableList)[oldIndex] = newFunction
            }
            this.selected = true
            this.functions.forEachIndexed { index, walletFunctionResponse ->
                walletFunctionResponse.order = index + 1
            }

            // Every selected list from every wallet is written under the key handleSuccess reads,
            // so each save replaces the whole stored setting.
            val selectedItems = UserSession.instance.walletFunctions.filter { it.selected }
            val jsonString: String = selectedItems.let {
                val adapterType: Type = Types.newParameterizedType(List::class.java, WalletFunctionListItemResponse::class.java)
                Moshi.Builder().build().adapter<List<WalletFunctionListItemResponse>>(adapterType).toJson(it)
            }

            val joinedList = mapOf(Pair("CurrencyAndWalletFunctionsV2", jsonString))
            val request = PersonSettingsRequest(joinedList)
            ServiceFactory.Crm.SAVE_PERSON_SETTINGS.execute(this@WalletFunctionManager, request).call()
        }
    }
}
