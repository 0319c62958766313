/*
 * Holds the process-wide session state: wallets, cards, pending transactions, selections, campaign
 * data, the signed-in user's info and an encrypted password, all reached through the one instance
 * in the companion. Server data enters through setWallets, setCards, setPendingItems and
 * updateUserInfo, which replace and sort the owned lists. Selections are stored as ids and looked
 * up again in the current lists on every read. updateUserInfo also writes the user details to
 * PreferenceStore, which is where personInfo reads them from when no user info is loaded.
 * updateUserRelatedData compares the incoming user with the user name stored in PreferenceStore,
 * so it has to run before updateUserInfo overwrites that name.
 */
package com.cyvorix.fups.core

import androidx.lifecycle.MutableLiveData
import app.contacts.LocaleHelper
import app.contacts.PreferenceStore
import app.contacts.SecureTokenStore
import app.dateutil.isNotNullOrEmpty
import app.model.callback.EntityRef
import app.model.callback.TransactionSummary
import app.session.UserSession
import app.storage.DeleteAllTransaction
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.CardSensitiveDataResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationResponse
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionListItemResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateAvailabilityResponse
import com.cyvorix.fups.core.model.dto.exchange.ExchangeRateRulesItemResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletAndShareIncomingResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.NotificationData
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.DeviceUtils
import io.realm.RealmModel
import io.realm.RealmResults
import java.util.Locale

/**
 * Application session for storing global state and user data
 * Singleton pattern for easy access across the app
 */
class AppSession {

    /**
     * Filled only by setWallets, with the wallet list and the share list merged and sorted by
     * order; selectedWallet and every find method search this list.
     */
    val wallets = mutableListOf<DashboardWalletInterface>()

    private val _cards = mutableListOf<CardResponse>()
    var userName: String = ""
    private val _pendingItems = mutableListOf<TransactionSummary>()
    /**
     * The selection is kept as ids, not as an object, so it still resolves after setWallets
     * replaces the list entries.
     */
    private var _selectedWalletId: Long? = null
    private var _selectedShareId: Long? = null
    /**
     * Resolved against the current cards on each read of selectedCard.
     */
    private var _selectedCardId: Long? = null
    private val _preferences: MutableMap<String, String> = mutableMapOf()
    private val _walletFunctions = mutableListOf<WalletFunctionListItemResponse>()
    private val _listItems = mutableListOf<EntityRef>()
    private val _cardSensitiveData: HashMap<Long, CardSensitiveDataResponse> = HashMap()
    var _campaigns: List<CampaignItemResponse>? = null
    var _banners: List<BannerItemResponse>? = null
    var _lastUpdateTime: Long = 0L
    var _isEnabled: Boolean = false
    val _exchangeRateRules = mutableListOf<ExchangeRateRulesItemResponse>()
    val _exchangeRateAvailability = mutableListOf<ExchangeRateAvailabilityResponse>()
    val _missingInformation = mutableListOf<MissingInformationResponse>()
    val loadingState: MutableLiveData<Int> = MutableLiveData()
    val errorState: MutableLiveData<Int> = MutableLiveData()
    /**
     * Reading this before updateUserInfo has run throws; isLoggedIn and updateUserInfo check
     * isInitialized, but setConsentHeaders does not.
     */
    lateinit var userInfo: AuthenticatedUserResponse


    /**
     * Starts as the system locale until setLocale replaces it.
     */
    private var locale: Locale = DeviceUtils.getSystemLocale()
    var token: String = ""
    /**
     * AuthInterceptor sends this as the lang cookie. The initial value does not run the setter,
     * and every later assignment reloads labels, even if the value is unchanged.
     */
    var deviceName: String = DeviceUtils.getLocaleTag()
        set(value) {
            field = value
            CommonUtils.loadLabels()
        }

    /**
     * Only the RSA-encrypted form from setPassword is kept here; an empty string means no password
     * is stored.
     */
    private var encryptedPassword: String = ""
    val password: String
        get() {
            try {
                // Decrypts on every read and returns an empty string both when nothing is stored
                // and when decryption throws, so callers cannot tell the two cases apart.
                return if (encryptedPassword.isEmpty()) "" else SecureTokenStore.shared.decryptRsa(
                    encryptedPassword
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

    companion object Instance {
        @JvmField
        val instance: AppSession = AppSession()

        @JvmStatic
        fun getInstance(): AppSession = instance
    }

    /**
     * This and the list and map getters below return the live collections themselves, so a
     * caller's changes alter the session state.
     */
    val cards: MutableList<CardResponse>
        get() = _cards

    /**
     * This is false when userInfo was never set or its username is null or empty; personInfo uses
     * it to choose its data source.
     */
    val isLoggedIn: Boolean
        get() = this::userInfo.isInitialized && userInfo.username.isNotNullOrEmpty()

    val pendingItems: MutableList<TransactionSummary>
        get() = _pendingItems

    val preferences: MutableMap<String, String>
        get() = _preferences

    val walletFunctions: MutableList<WalletFunctionListItemResponse>
        get() = _walletFunctions

    val listItems: MutableList<EntityRef>
        get() = _listItems

    val cardSensitiveData: HashMap<Long, CardSensitiveDataResponse>
        get() = _cardSensitiveData

    var campaigns: List<CampaignItemResponse>?
        get() = _campaigns
        set(value) { _campaigns = value }

    var banners: List<BannerItemResponse>?
        get() = _banners
        set(value) { _banners = value }

    var lastUpdateTime: Long
        get() = _lastUpdateTime
        set(value) { _lastUpdateTime = value }

    /** Whether the signed-in session may call the server (false once it has expired). */
    var isEnabled: Boolean
        get() = _isEnabled
        set(value) { _isEnabled = value }

    val exchangeRateRules: MutableList<ExchangeRateRulesItemResponse>
        get() = _exchangeRateRules

    val exchangeRateAvailability: MutableList<ExchangeRateAvailabilityResponse>
        get() = _exchangeRateAvailability

    val missingInformation: MutableList<MissingInformationResponse>
        get() = _missingInformation

    /**
     * Runs only when a user name was stored before and it differs from the incoming one. It then
     * resets the XMPP resource, clears chat data and deletes every NotificationData. A first login
     * (empty stored name) or the same user keeps everything.
     */
    fun updateUserRelatedData(userInfo: AuthenticatedUserResponse) {
        val userId: CharSequence = PreferenceStore.getInstance().getString("PrefKey_USER_NAME")
        if (userId.isNotEmpty() && userId != userInfo.username) {
            PreferenceStore.getInstance().putString("PrefKey_XMPP_CONNECTION_RESOURCE_VALUE", "")
            DbManager.getInstance().clearChatData()
            val dbManager = DbManager.getInstance()
            // use closes the Realm instance once the delete transaction has finished.
            dbManager.openRealm().use { r ->
                val roSet = r.where(NotificationData::class.java).findAll()
                // The cast is needed because DeleteAllTransaction takes RealmResults<RealmModel>,
                // not results of the concrete class.
                @Suppress("UNCHECKED_CAST")
                r.executeTransaction(DeleteAllTransaction(roSet as RealmResults<RealmModel>))
            }
        }
    }

    /** updateUserRelatedData under the name the login and PIN handlers call (before updateUserInfo). */
    fun onUserChanged(userInfo: AuthenticatedUserResponse) = updateUserRelatedData(userInfo)

    /** The chat user name for a session that has no user info loaded (a paired device): own JID. */
    fun registerXmppUser(personId: String) {
        userName = personId
    }

    fun findWalletFor(sourceWallet: DashboardWalletInterface?): DashboardWalletInterface? {
        // A null source wallet passes two nulls, which findWallet compares as 0.
        return findWallet(sourceWallet?.accountId, sourceWallet?.ownerId)
    }

    fun findWalletById(walletId: WalletId?): DashboardWalletInterface? {
        return findWallet(walletId?.walletId)
    }

    fun findWalletByAnyId(idValue: Long?): DashboardWalletInterface? {
        // The same value is tried as an account id and as an owner id, so a match on either field
        // is returned.
        return findWallet(idValue, idValue)
    }

    fun getLocale(): Locale  {
        return locale
    }

    fun setLocale(value: Locale) {
        locale = value
        LocaleHelper.getAppLocalizedContext(locale)
    }


    /**
     * Returns the first wallet whose accountId equals walletId or whose ownerId equals shareId. A
     * null id is compared as 0, so findWallet(5, null) returns a wallet with ownerId 0 if it comes
     * before the one with accountId 5.
     */
    fun findWallet(walletId: Long? = null, shareId: Long? = null): DashboardWalletInterface? {
        return wallets.firstOrNull { w ->
            w.accountId == (walletId ?: 0L) || w.ownerId == (shareId ?: 0L)
        }
    }


    /**
     * userInfo, token, userName, locale, cardSensitiveData, listItems, preferences,
     * exchangeRateRules, missingInformation and lastUpdateTime are kept. Setting the selections to
     * null clears all three stored ids.
     */
    fun clear() {
        _isEnabled=false
        _pendingItems.clear()
        _cards.clear()
        wallets.clear()
        _walletFunctions.clear()
        setPassword("")
        _exchangeRateAvailability.clear()

        selectedWallet = null
        selectedCard = null
        _campaigns = null
        _banners = null
    }

    /**
     * Builds a new UserSession on every read. When logged in, the values come from userInfo;
     * otherwise they come from the PreferenceStore values that updateUserInfo wrote.
     */
    val personInfo: UserSession
        get() {
            // This is read once, so every field below comes from the same source.
            val isLoggedIn = isLoggedIn

            val id = (if (isLoggedIn) userInfo.person.idValue else PreferenceStore.getInstance().getLong("PrefKey_PERSON_ID"))

            val username = (if (isLoggedIn) userInfo.username else PreferenceStore.getInstance().getString(
                "PrefKey_USER_NAME"
            ))

            val callName = (if (isLoggedIn) userInfo.person.callName else
                PreferenceStore.getInstance().getString("PrefKey_CALL_NAME"))

            val fullName = (if (isLoggedIn) userInfo.fullName else PreferenceStore.getInstance().getString(
                "PrefKey_FULL_NAME"
            ))

            val firstName = (if (isLoggedIn) userInfo.person.name else
                PreferenceStore.getInstance().getString("PrefKey_FIRST_NAME"))

            val lastName = (if (isLoggedIn) userInfo.person.surname else
                PreferenceStore.getInstance().getString("PrefKey_LAST_NAME"))

            val phoneNumber = (if (isLoggedIn) userInfo.fullPhoneNumber else
                PreferenceStore.getInstance().getString("PrefKey_PHONE_NUMBER"))

            // A null email becomes an empty string, which matches what updateUserInfo stores.
            val eMail = (if (isLoggedIn) userInfo.email ?: "" else
                PreferenceStore.getInstance().getString("PrefKey_E_MAIL"))

            return UserSession(
                id,
                username,
                callName,
                fullName,
                firstName,
                lastName,
                phoneNumber,
                eMail
            )
        }
    fun hasPendingPremiumSteps(): Boolean {
        // Only the first premium upgrade entry is checked for pending steps
        val premiumUpgrade = _missingInformation.firstOrNull {
            it.operationType == UpgradeOperationType.UPGRADE_TO_PREMIUM
        }
        // Returns false when there is no UPGRADE_TO_PREMIUM entry or its step list is null;
        // otherwise returns true only if some step is pending.
        return premiumUpgrade?.uiStepList?.any { step -> step.isPending } == true
    }
    fun clearPendingItems() {
        _pendingItems.clear()
        // Unlike setPendingItems, this also clears the CommonUtils cache.
        CommonUtils.clearCache()
    }
    fun setCards(data: Collection<CardResponse>) {
        _cards.clear()
        // Sorted in ascending order.
        _cards.addAll(data.sortedWith(CardOrderComparator()))
        // A selection whose id is still in the new list is kept. Otherwise the getter yields null
        // and the first card is selected, e.g. a selected id of 12 with new cards 4 and 9 selects
        // card 4.
        selectedCard = selectedCard ?: cards.firstOrNull()
    }

    fun setWallets(data: WalletAndShareIncomingResponse) {
        wallets.clear()
        wallets.addAll((data.walletList+data.shareList).sortedWith(WalletOrderComparator()))
        // The same fallback as setCards: a stale or missing selection moves to the first wallet in
        // sorted order.
        selectedWallet = selectedWallet ?: wallets.firstOrNull()

        val supportedCurrencyFeatures =
            DbManager.getInstance().getSupportedCurrencyFeatures()
        // Currency features are matched by currency code; wallets with no matching code keep
        // whatever features they had.
        wallets.forEach { wallet ->
           supportedCurrencyFeatures.
            find { s -> s.currency.code == wallet.currency.code }?.let {
                wallet.setCurrencyFeatures(it)
            }
        }
    }
    var selectedWallet: DashboardWalletInterface?
        get() = wallets.firstOrNull { it.accountId == _selectedWalletId && it.ownerId == _selectedShareId }
            ?: findWallet(_selectedWalletId, _selectedShareId)
        set(value) {
            _selectedWalletId = value?.accountId
            _selectedShareId = value?.ownerId
        }

    fun findSelectedWallet(): DashboardWalletInterface? = selectedWallet

    /**
     * The getter is null when no current card has the stored id, including after clear.
     */
    var selectedCard: CardResponse?
        get() = cards.firstOrNull { it.id == _selectedCardId }
        set(value) {
            _selectedCardId = value?.id
        }


    fun findDefaultWallet(): DashboardWalletInterface? =
        wallets.firstOrNull { it.isPrimary }

    fun findSelectedCard(): CardResponse? = selectedCard

    fun setPendingItems(data: Collection<TransactionSummary>) {
        // Copies the given items into the owned list; the cache is left alone here.
        pendingItems.clear()
        pendingItems.addAll(data)
    }

    fun setPassword(value: String) {
        // An empty value stays empty, so the password getter skips decryption.
        encryptedPassword = if (value.isEmpty()) value else SecureTokenStore.shared.encryptRsa(value)
    }

    class CardOrderComparator : Comparator<CardResponse> {
        override fun compare(o1: CardResponse, o2: CardResponse): Int {
            // Cards are ordered ascending by order; setCards uses this comparator.
            return compareValues(o1.order, o2.order)
        }
    }

    class WalletOrderComparator : Comparator<DashboardWalletInterface> {
        override fun compare(o1: DashboardWalletInterface, o2: DashboardWalletInterface): Int {
            // Wallets are ordered ascending by order; setWallets uses this comparator.
            return compareValues(o1.order, o2.order)

        }
    }

    /**
     * The new object keeps its own headers, then every header of the previous userInfo is written
     * into it. On a key clash the previous value wins, so headers set by setConsentHeaders carry
     * over. The user details are then written to PreferenceStore for personInfo and
     * updateUserRelatedData.
     */
    fun updateUserInfo(userInfo: AuthenticatedUserResponse) {
        // Carry the headers of the previous user info over to the new one
        val headers = userInfo.headers
        if (this::userInfo.isInitialized) {
             this.userInfo.headers.forEach { entry ->
                headers.put(entry.key, entry.value)
            }
        }
        this.userInfo = userInfo

        userName = userInfo.username

        PreferenceStore.getInstance().putString(
            "PrefKey_FULL_NAME", userInfo.fullName
        )
        PreferenceStore.getInstance().putString(
            "PrefKey_PHONE_NUMBER", userInfo.fullPhoneNumber
        )
        PreferenceStore.getInstance().putLong(
            "PrefKey_PERSON_ID", userInfo.person.idValue
        )
        PreferenceStore.getInstance().putString(
            "PrefKey_USER_NAME", userInfo.username
        )
        PreferenceStore.getInstance().putString(
            "PrefKey_CALL_NAME", userInfo.person.callName
        )
        PreferenceStore.getInstance().putString(
            "PrefKey_E_MAIL", userInfo.email?:""
        )
    }

    /**
     * Replaces all headers of the current userInfo with the consent headers; updateUserInfo must
     * have run first.
     */
    fun setConsentHeaders(consentHeaders: HashMap<String, Any>) {


        val headers: HashMap<String, Any> = userInfo.headers
        headers.clear()
        consentHeaders.forEach { entry ->
            headers.put(entry.key, entry.value)

        }
    }
}
