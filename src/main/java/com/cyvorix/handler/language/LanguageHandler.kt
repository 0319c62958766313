/*
 * Lets the user pick an app language from a list of sections, fetches the server's parameter
 * groups for that language, stores each group locally and switches the session locale. A click
 * goes through onItemClick, which marks the section, then replaceSection, which moves the
 * selection, then changeLanguage, which records the code in the language field and sends the
 * requests with this handler as delegate. handleSuccess later reads that same field, so it must be
 * set before any response arrives. The groups are written by cacheParameterGroups through
 * DbManager, and the screen then either refreshes in place or navigates up.
 */
package com.cyvorix.handler.language

import android.view.View
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.enums.TransactionTypeForSearch
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.parameter.ChangeLanguageRequest
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import com.cyvorix.fups.core.model.storage.CardWalletAssigmentAndCurrencyCache
import com.cyvorix.fups.core.model.storage.ChatSettingsCache
import com.cyvorix.fups.core.model.storage.CurrenciesCache
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.model.storage.InstitutionCache
import com.cyvorix.fups.core.model.storage.LanguageResourceCache
import com.cyvorix.fups.core.model.storage.MoneyTransferOrderSettingsCache
import com.cyvorix.fups.core.model.storage.SupportedCountryCache
import com.cyvorix.fups.core.model.storage.SupportedCurrencyFeaturesCache
import com.cyvorix.fups.core.model.storage.SupportedLanguageCache
import com.cyvorix.fups.core.model.storage.SystemLocalSettingsCache
import com.cyvorix.fups.core.model.storage.TransactionSearchPeriodsCache
import com.cyvorix.fups.core.model.storage.TransactionTypesForSearchCache
import com.cyvorix.fups.core.model.storage.WalletFunctionsCache
import com.cyvorix.fups.core.model.storage.WebSocketSettingsCache
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.language.LanguageItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.util.Locale
import app.contacts.PreferenceStore
import app.contacts.SecureTokenStore
import app.contacts.buildLocalizedParameterRequest

/**
 * isDialog only decides how a successful switch ends: refreshUi when true, navigateUp on the
 * NavController otherwise.
 */
class LanguageHandler(private val isDialog: Boolean) : BaseHandler(), CyvorixServiceDelegate {

    /**
     * Unmarks an item that is currently marked and points selectedSection at it; an unmarked item
     * is left alone and selectedSection is unchanged. replaceSection calls this on the previous
     * selection and clears selectedSection right after, so only the unmarking lasts.
     */
    private fun selectSection(sectionItem: LanguageItemSection) {
        if (sectionItem.isSelected) {
            selectedSection = sectionItem
            sectionItem.isSelected = false
        }
    }

    /**
     * Sends up to two requests: the person-language update only when SecureTokenStore reports a
     * pairing, and the parameter-group fetch for the new code every time. handleSuccess acts only
     * on the fetch, while a failure of either request goes to handleRequestError.
     */
    private fun changeLanguage(languageCode: String) {
        clearBackStack()
        // Set before the calls because handleSuccess builds the locale and preferences from this
        // field, not from the request.
        language = languageCode
        if (SecureTokenStore.shared.isPaired()) {
            val request = ChangeLanguageRequest(language)
            ServiceFactory.Crm.UPDATE_PERSON_LANGUAGE.execute(
                this,
                request
            ).call()
        }
        val requestItem = buildLocalizedParameterRequest(language)
        ServiceFactory.Parameter
            .GET_PARAMETER_LIST_BY_GROUP_LIST
            .execute(this, requestItem)
            .call()
    }

    /**
     * An item that is already marked replaces the previous selection: the previous item, if any,
     * is unmarked and the new item becomes selectedSection. An unmarked item only clears
     * selectedSection and leaves the earlier item's flag as it is.
     */
    private fun replaceSection(sectionItem: LanguageItemSection) {
        if (sectionItem.isSelected) {
            if (null != selectedSection) {
                selectSection(selectedSection!!)
                selectedSection = null
            }
            selectedSection = sectionItem
            return
        } else {
            selectedSection = null
        }
    }

    /**
     * Both requests sent by changeLanguage report failures here.
     */
    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super.handleRequestError(exceptionInfo, method, request)
        // A failed language update hides loading and closes the overlay, even though the parameter
        // fetch was sent alongside it.
        hideLoading()
        dismissCurrentOverlay()
    }

    /**
     * For each group, the group record is saved first, then the typed payload, then the group's
     * hash. The id returned by the first step links localization resources and the hash to that
     * record. Groups with an empty parameterGroup are skipped entirely, including the hash. A null
     * payload, or a type not listed in the when, still saves the record and the hash.
     */
    fun cacheParameterGroups(parameterGroupResponseList: List<ParameterGroupResponse>) {

        parameterGroupResponseList.forEach { parameterGroupResponse ->
            if (parameterGroupResponse.parameterGroup.isNotEmpty()) {
                // Needed by the localization branch and by updateParameterHash below.
                val parameterGroupId =
                    DbManager.instance.saveParameterGroup(parameterGroupResponse)

                when (parameterGroupResponse.parameterGroupType) {
                    ParameterGroupType.LOCALIZATION_RESOURCES -> {
                        // Map-based groups read payloadMap and list-based groups read payloadList.
                        // A group whose payload sits in the other field stores nothing for its
                        // type.
                        parameterGroupResponse.payloadMap?.let { payloadMap ->
                            val cacheList = LanguageResourceCache.fromMap(
                                payloadMap,
                                parameterGroupId,
                                parameterGroupResponse.parameter.orEmpty()
                            )
                            DbManager.instance.saveLanguageResources(cacheList)
                        }
                    }

                    ParameterGroupType.SUPPORTED_LANGUAGES -> {
                        parameterGroupResponse.payloadList?.let { payloadList ->
                            val cacheList = SupportedLanguageCache.fromMappedDataList(payloadList)
                            DbManager.instance.saveSupportedLanguages(cacheList)
                        }
                    }

                    ParameterGroupType.SUPPORTED_COUNTRIES -> {
                        parameterGroupResponse.payloadList?.let { payloadList ->
                            val cacheList = SupportedCountryCache.fromMappedDataList(payloadList)
                            DbManager.instance.saveSupportedCountries(cacheList)
                        }
                    }

                    ParameterGroupType.DEFAULT_WALLET_FUNCTIONS -> {
                        parameterGroupResponse.payloadList?.let { payloadList ->
                            val walletFunctionList =
                                WalletFunctionsCache.fromMappedDataList(payloadList, false)
                            DbManager.instance.saveWalletFunctions(walletFunctionList)
                        }
                    }

                    ParameterGroupType.DEFAULT_SHARED_WALLET_FUNCTIONS -> {
                        parameterGroupResponse.payloadList?.let { payloadList ->
                            val walletFunctionList =
                                WalletFunctionsCache.fromMappedDataList(payloadList, true)
                            DbManager.instance.saveWalletFunctions(walletFunctionList)
                        }
                    }

                    ParameterGroupType.SYSTEM_LOCAL_SETTINGS -> {
                        parameterGroupResponse.payloadMap?.let { payloadMap ->
                            val cache = SystemLocalSettingsCache.fromMappedData(payloadMap)
                            DbManager.instance.saveSystemLocalSettings(cache)
                        }
                    }

                    ParameterGroupType.CHAT_SETTINGS -> {
                        parameterGroupResponse.payloadMap?.let { payloadMap ->
                            val cache = ChatSettingsCache(payloadMap)
                            DbManager.instance.saveChatSettings(cache)
                        }
                    }

                    ParameterGroupType.SUPPORTED_CURRENCIES -> {
                        parameterGroupResponse.payloadList?.let {
                            val currencyList = CurrenciesCache.fromMappedDataList(it)
                            // Each currency is tagged with the group type's string form before
                            // saving.
                            currencyList.forEach { currency ->
                                currency.currencyType =
                                    parameterGroupResponse.parameterGroupType.toString()
                            }
                            DbManager.instance.saveCurrencies(currencyList)
                        }
                    }

                    ParameterGroupType.WEB_SOCKET_SETTINGS -> {
                        parameterGroupResponse.payloadMap?.let { payloadMap ->
                            val webSocketSettings = WebSocketSettingsCache(payloadMap)
                            DbManager.instance.saveWebSocketSettings(webSocketSettings)
                        }
                    }

                    ParameterGroupType.SUPPORTED_CURRENCY_FEATURES -> {
                        parameterGroupResponse.payloadList?.let {
                            val currencyFeatureList =
                                SupportedCurrencyFeaturesCache.fromMappedDataList(it)
                            DbManager.instance.saveSupportedCurrencyFeatures(
                                currencyFeatureList
                            )
                        }
                    }

                    ParameterGroupType.TRANSACTION_SEARCH_PERIODS -> {
                        parameterGroupResponse.payloadList?.let { searchPeriodDtoList ->
                            val cacheList =
                                TransactionSearchPeriodsCache.fromMappedDataList(searchPeriodDtoList)
                            DbManager.instance.saveTransactionSearchPeriods(cacheList)
                        }
                    }

                    ParameterGroupType.TRANSACTION_TYPES_FOR_SEARCH -> {
                        // The three transaction-type groups share one cache type and one save
                        // call. They are told apart only by the TransactionTypeForSearch value
                        // passed in: WALLET here, CARD and SPLIT_PAYMENT below.
                        parameterGroupResponse.payloadList?.let { searchPeriodDtoList ->
                            val cacheList = TransactionTypesForSearchCache.fromMappedDataList(
                                searchPeriodDtoList,
                                TransactionTypeForSearch.WALLET.value
                            )
                            DbManager.instance.saveTransactionTypesForSearch(cacheList)
                        }
                    }

                    ParameterGroupType.CARD_TRANSACTION_TYPES_FOR_SEARCH -> {
                        parameterGroupResponse.payloadList?.let { searchPeriodDtoList ->
                            val cacheList = TransactionTypesForSearchCache.fromMappedDataList(
                                searchPeriodDtoList,
                                TransactionTypeForSearch.CARD.value
                            )
                            DbManager.instance.saveTransactionTypesForSearch(cacheList)
                        }
                    }

                    ParameterGroupType.SPLIT_PAYMENT_TRANSACTION_TYPES_FOR_SEARCH -> {
                        parameterGroupResponse.payloadList?.let { searchPeriodDtoList ->
                            val cacheList = TransactionTypesForSearchCache.fromMappedDataList(
                                searchPeriodDtoList,
                                TransactionTypeForSearch.SPLIT_PAYMENT.value
                            )
                            DbManager.instance.saveTransactionTypesForSearch(cacheList)
                        }
                    }

                    ParameterGroupType.INSTITUTION -> {
                        parameterGroupResponse.payloadList?.let {
                            val entityList = InstitutionCache.fromMappedDataList(it)
                            DbManager.instance.saveInstitutions(entityList)
                        }
                    }

                    ParameterGroupType.CARD_WALLET_ASSIGNMENT_AND_CURRENCY -> {
                        parameterGroupResponse.payloadList?.let {
                            // Tagged with the group type's string form and stored through
                            // replaceCardWalletEntities, not through a save call.
                            val cardWalletAndCurrencyCacheList =
                                CardWalletAssigmentAndCurrencyCache.fromMappedData(
                                    it,
                                    parameterGroupResponse.parameterGroupType.toString()
                                )
                            DbManager.instance.replaceCardWalletEntities(
                                cardWalletAndCurrencyCacheList
                            )
                        }
                    }

                    ParameterGroupType.MONEY_TRANSFER_ORDER_SETTINGS -> {
                        parameterGroupResponse.payloadMap?.let { payloadMap ->
                            val cache = MoneyTransferOrderSettingsCache.fromMap(payloadMap)
                            DbManager.instance.saveMoneyTransferOrderSettings(cache)
                        }
                    }

                    else -> {}
                }

                // A null hash is stored as an empty string.
                DbManager.instance.updateParameterHash(
                    parameterGroupId,
                    parameterGroupResponse.hash.orEmpty()
                )
            }
        }
        // Languages, countries, currencies and local settings read before these groups were
        // stored (the contacts load reads them at the start) are read again from the new ones.
        CommonUtils.clearCache()
    }

    /**
     * Only the parameter fetch is handled. A successful person-language update falls through the
     * when and does nothing here.
     */
    @Throws(IllegalAccessException::class)
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Parameter.GET_PARAMETER_LIST_BY_GROUP_LIST -> {
                // An element that is not a ParameterGroupResponse is dropped. A response that is
                // not a List fails the cast and throws.
                val parameterGroupResponseList =
                    (response as List<*>).filterIsInstance<ParameterGroupResponse>()
                // Caching runs before the session update, so listeners notified below see both the
                // new data and the new locale.
                cacheParameterGroups(parameterGroupResponseList)
                AppSession.instance.apply {
                    // The language code is also assigned to deviceName, as shown.
                    deviceName = language
                    PreferenceStore.getInstance().putString(
                        "PrefKey_APP_LANGUAGE",
                        language
                    )
                    // The locale is built from the parts of the language code around "-"
                    val splitLocale = language.split("-")
                    // For "en-US" the parts are "en" and "US", giving Locale("en", "US"). A code
                    // without "-", such as "de", yields a single part, so "de" is used as both
                    // language and country.
                    setLocale(Locale(splitLocale.first(), splitLocale.last()))
                    PreferenceStore.getInstance().putString(
                        "PrefKey_APP_LOCALE",
                        language
                    )
                    clearPendingItems()
                }
                // Runs after caches, preferences and locale are updated, so listeners read the new
                // values.
                mainActivity.notifyListeners()
                hideLoading()
                if (isDialog) {
                    refreshUi()
                } else {
                    navController.navigateUp()
                }
            }
        }
    }

    /**
     * The marked section. It can be seeded by setSelectedSection so that the first click on
     * another item unmarks it.
     */
    private var selectedSection: LanguageItemSection? = null
    /**
     * Empty until the first changeLanguage. handleSuccess relies on it holding the code that was
     * requested.
     */
    private var language = ""

    /**
     * A click on an already marked item does nothing, so choosing the current language again sends
     * no request.
     */
    override fun onItemClick(view: View, modelView: DataTransferObject) {
        when (modelView) {
            is LanguageItemSection -> {
                if (!modelView.isSelected) {
                    // The item is marked first, so replaceSection unmarks the previous one and
                    // records this one as selectedSection.
                    modelView.isSelected = true
                    replaceSection(modelView)
                    changeLanguage(modelView.languageCode)
                }
            }
        }
    }

    /**
     * Lets the screen seed the currently marked section before any click. Passing null means the
     * first click unmarks nothing.
     */
    fun setSelectedSection(selectedSection: LanguageItemSection?) {
        this.selectedSection = selectedSection
    }

    companion object
}
