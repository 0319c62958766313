/*
 * Keeps the app's local data in the default Realm behind one shared instance. Every public call
 * goes through read or write, which open a Realm, run one block and close it again; write runs its
 * block inside a single transaction. Reads hand back unmanaged copies or plain response objects,
 * so callers can keep them after the Realm is closed, but changes made to them are stored only
 * when passed back to a save call. Realm does not generate ids here: where a call assigns them,
 * nextId takes the largest stored id plus one, or a replace call numbers items from 1, and this
 * happens before the insert. The chat calls build on each other: storeMessage files every message
 * under its chat and updates that chat's last message and unseen count, and the group calls keep
 * participants and the chat's leave flag in step. Callbacks are called outside the transaction,
 * once it has committed.
 */
package com.cyvorix.fups.core.model.storage

import app.chat.ChatMessageInfo
import com.cyvorix.fups.core.enums.CardWalletAssignmentFunction
import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.enums.ChatMessageType
import com.cyvorix.fups.core.enums.DocumentType
import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.enums.SystemLocalSettings
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.chat.ChatGroupInfo
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.chat.CustomChatMesssageFinancial
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.crm.WalletFunctionResponse
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import com.cyvorix.fups.core.model.dto.wallet.ControlActionStatusRequest
import com.cyvorix.fups.core.model.dto.wallet.FinancialStatusControlResponse
import com.cyvorix.fups.core.util.xmpp.ChatGroupMemberType
import app.contacts.ContactItem
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.Sort
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * The app's local store in the default Realm: the server's parameter groups (localization texts, languages,
 * countries, currencies, wallet functions, settings), contacts, chats and their messages, profile image and
 * document hashes, institutions and notifications. Each call opens a Realm and closes it again; what is read
 * is handed out as unmanaged copies.
 */
class DbManager private constructor() {

    /**
     * One shared instance; the private constructor leaves this the only way to get one, as the
     * field instance or through getInstance.
     */
    companion object {
        @JvmField
        val instance: DbManager = DbManager()

        /**
         * The same object as instance, for callers that use a getter.
         */
        @JvmStatic
        fun getInstance(): DbManager = instance
    }

    /**
     * A new Realm reference on each call; whoever opens it must close it, as read and write do
     * with use.
     */
    fun openRealm(): Realm = Realm.getDefaultInstance()

    /**
     * Runs block on a freshly opened Realm and closes that Realm afterwards, even when block
     * throws. The value block returns must not be a managed object, which would be invalid once
     * the Realm is closed; the callers copy with copyFromRealm or map rows to plain values first.
     */
    private fun <T> read(block: (Realm) -> T): T = openRealm().use(block)

    /**
     * Like read, but block runs inside executeTransaction: all its changes commit together when it
     * returns, and if it throws the transaction is cancelled and the exception passes on, so a
     * half-done write leaves nothing behind.
     */
    private fun write(block: (Realm) -> Unit) = openRealm().use { realm -> realm.executeTransaction { block(it) } }

    /**
     * Every stored row of E as unmanaged copies; an empty table gives an empty list.
     */
    private inline fun <reified E : RealmModel> all(): List<E> = read { it.copyFromRealm(it.where(E::class.java).findAll()) }

    /**
     * The first row whose String field equals value, copied out. A null value returns null without
     * opening a Realm, so a lookup by a missing key never matches rows whose field is null.
     */
    private inline fun <reified E : RealmModel> first(field: String, value: String?): E? =
        value?.let { v -> read { realm -> realm.where(E::class.java).equalTo(field, v).findFirst()?.let { realm.copyFromRealm(it) } } }

    /**
     * The Long version of the lookup; findContactByPersonId filters out null and 0 before calling
     * it.
     */
    private inline fun <reified E : RealmModel> first(field: String, value: Long): E? =
        read { realm -> realm.where(E::class.java).equalTo(field, value).findFirst()?.let { realm.copyFromRealm(it) } }

    /** The next free id of a numeric primary key: one more than the largest stored. */
    private inline fun <reified E : RealmModel> nextId(realm: Realm, id: (E) -> Long): Long =
        (realm.where(E::class.java).findAll().maxOfOrNull(id) ?: 0L) + 1

    // ---- parameter groups and localization texts

    /** Stores the group under the id of the same group, sub group and parameter (or a new one); its hash stays until updateParameterHash. */
    fun saveParameterGroup(response: ParameterGroupResponse): Long {
        // Set inside the write block, so the id chosen in the transaction can be returned after it
        // commits.
        var id = 0L
        // Null and empty sub group or parameter compare equal: a group stored with sub group null
        // is found again when the response brings an empty sub group, and the other way round.
        write { realm ->
            val existing = realm.where(ParameterGroupCache::class.java).equalTo("parameterGroup", response.parameterGroup).findAll()
                .firstOrNull { it.parameterSubGroup.orEmpty() == response.parameterSubGroup.orEmpty() && it.parameter.orEmpty() == response.parameter.orEmpty() }
            // Reusing the existing row's id makes insertOrUpdate overwrite that row in place; a
            // new combination gets max plus one, e.g. with ids 1 to 7 stored it gets 8, and on an
            // empty table it gets 1.
            id = existing?.parameterId ?: nextId<ParameterGroupCache>(realm) { it.parameterId }
            // The hash is carried over from the existing row, empty for a new one, so saving a
            // group again neither marks it up to date nor clears its hash; only
            // updateParameterHash writes a new one.
            realm.insertOrUpdate(ParameterGroupCache(id, response.parameterGroupType.value, response.parameterGroup,
                response.parameterSubGroup, response.parameter, existing?.parameterHash.orEmpty()))
        }
        // This is the id that stored language resources point at through parameterGroupId.
        return id
    }

    /**
     * An id with no stored group changes nothing.
     */
    fun updateParameterHash(parameterGroupId: Long, hash: String) = write { realm ->
        realm.where(ParameterGroupCache::class.java).equalTo("parameterId", parameterGroupId).findFirst()?.parameterHash = hash
    }

    /**
     * Every stored group, copied out.
     */
    fun getAllParameterGroups(): List<ParameterGroupCache> = all()

    /** The groups of a type for a language (their sub group). */
    fun findParameterGroups(type: ParameterGroupType, language: String): List<ParameterGroupCache> = read { realm ->
        realm.copyFromRealm(realm.where(ParameterGroupCache::class.java).equalTo("parameterGroup", type.toString())
            .equalTo("parameterSubGroup", language).findAll())
    }

    /** Replaces the texts of each group and oratory in the list. */
    fun saveLanguageResources(resources: List<LanguageResourceCache>) = replaceSameKind(resources, { it.parameterGroupId to it.oratory }) { realm ->
        var id = nextId<LanguageResourceCache>(realm) { it.resourceId }
        // Ids continue from the largest one left after the old texts of these groups and oratories
        // were deleted in the same transaction: with ids 1 to 40 remaining and three new items,
        // they get 41, 42 and 43. The ids are written onto the caller's objects.
        resources.forEach { it.resourceId = id++ }
    }

    /** The texts (key to text) of a language (sub group of the localization group) and oratory (its parameter). */
    fun getLanguageResources(language: String, oratory: String): Map<String, String> = read { realm ->
        val groupIds = realm.where(ParameterGroupCache::class.java).equalTo("parameterGroup", ParameterGroupType.LOCALIZATION_RESOURCES.toString())
            .equalTo("parameterSubGroup", language).equalTo("parameter", oratory).findAll().map { it.parameterId }
        // Only texts whose group is one of the localization groups of this language (sub group)
        // and oratory (parameter) are kept; the filtering is done in memory over every stored
        // text. When two texts share a key, associate keeps the later one.
        realm.where(LanguageResourceCache::class.java).findAll().filter { it.parameterGroupId in groupIds }
            .associate { it.resourceKey to it.resourceValue }
    }

    // ---- languages, countries, currencies, features, settings

    private inline fun <reified E : RealmModel> replaceAll(items: List<E>, crossinline assignIds: (Realm, List<E>) -> Unit = { _, _ -> }) = write { realm ->
        realm.delete(E::class.java)
        // Ids are assigned only after the whole table has been emptied, so numbering from 1 cannot
        // collide with an old row; if anything here throws, the transaction is cancelled and the
        // old rows stay.
        assignIds(realm, items)
        // insertOrUpdate copies the items in and leaves the caller's objects unmanaged.
        realm.insertOrUpdate(items)
    }

    /** Replaces the stored items of the kinds the new ones have (ids are assigned before they are stored). */
    private inline fun <reified E : RealmModel> replaceSameKind(items: List<E>, crossinline kind: (E) -> Any?,
                                                               crossinline assignIds: (Realm) -> Unit = {}) = write { realm ->
        val kinds = items.map { kind(it) }.toSet()
        // Only stored rows whose kind is among the new items' kinds are deleted: saving currencies
        // that all have one currency type removes the stored currencies of that type and keeps the
        // other types. An empty list has no kinds, so it deletes nothing and inserts nothing.
        realm.where(E::class.java).findAll().filter { kind(it) in kinds }.forEach { RealmObject.deleteFromRealm(it) }
        // Ids are assigned after the delete, so nextId counts only the rows that remain.
        assignIds(realm)
        // An item whose id equals a kept row's id replaces that row.
        realm.insertOrUpdate(items)
    }

    /**
     * Languages are numbered 1, 2, 3 and on in list order, replacing whatever ids they came with.
     */
    fun saveSupportedLanguages(languages: List<SupportedLanguageCache>) =
        replaceAll(languages) { _, items -> items.forEachIndexed { i, it -> it.languageId = i + 1 } }

    /**
     * Read from the store again on every access.
     */
    val supportedLanguages: List<SupportedLanguageResponse>
        get() = all<SupportedLanguageCache>().map { it.toSupportedLanguageResponse() }

    /**
     * Stored with the ids the countries already carry.
     */
    fun saveSupportedCountries(countries: List<SupportedCountryCache>) = replaceAll(countries)

    /**
     * Read from the store again on every access.
     */
    val supportedCountries: List<SupportedCountryResponse>
        get() = all<SupportedCountryCache>().map { it.toSupportedCountryResponse() }

    /** Replaces the currencies of the same currency type. */
    fun saveCurrencies(currencies: List<CurrenciesCache>) = replaceSameKind(currencies, { it.currencyType }) { realm ->
        var id = nextId<CurrenciesCache>(realm) { it.currencyId }
        // Numbering follows the largest currency id left after the delete: with ids 1 to 6 stored,
        // where 5 and 6 are of the saved type, those two go and three new currencies get 5, 6 and
        // 7. The same id sequence is shared with the currencies stored under card wallet
        // assignments.
        currencies.forEach { it.currencyId = id++ }
    }

    /**
     * Only currencies stored under the supported-currencies type; rows saved with another
     * currencyType are left out.
     */
    val supportedCurrencies: List<CurrencyResponse>
        get() = read { realm ->
            realm.where(CurrenciesCache::class.java).equalTo("currencyType", ParameterGroupType.SUPPORTED_CURRENCIES.toString())
                .findAll().map { it.toCurrencyResponse() }
        }

    /**
     * Features are numbered from 1 in list order.
     */
    fun saveSupportedCurrencyFeatures(features: List<SupportedCurrencyFeaturesCache>) =
        replaceAll(features) { _, items -> items.forEachIndexed { i, it -> it.id = i + 1L } }

    /**
     * Each row becomes a response, with its currency code and numeric wrapped in a
     * CurrencyResponse; the arguments are positional and follow the response's constructor.
     */
    fun getSupportedCurrencyFeatures(): List<SupportedCurrencyFeaturesResponse> = all<SupportedCurrencyFeaturesCache>().map {
        SupportedCurrencyFeaturesResponse(CurrencyResponse(it.currencyCode, it.currencyNumeric), it.supportedByVirtualWalletCreation,
            it.supportedByInvoicePayment, it.supportedByGamePayment, it.hasBuySellExchangeRateGraph, it.supportedByIbanTransfer)
    }

    /** Replaces the functions of the same kind (shared wallet or not). */
    fun saveWalletFunctions(functions: List<WalletFunctionsCache>) = replaceSameKind(functions, { it.isSharedWallet }) { realm ->
        var id = nextId<WalletFunctionsCache>(realm) { it.functionId }
        // The kind is a Boolean, so there are two kinds: saving shared-wallet functions keeps the
        // other wallets' functions, and the other way round.
        functions.forEach { it.functionId = id++ }
    }

    /** The functions of wallets in the currency, in their order. */
    fun getWalletFunctions(currencyNumeric: Int, isSharedWallet: Boolean): List<WalletFunctionResponse> = read { realm ->
        realm.where(WalletFunctionsCache::class.java).equalTo("currencyNumeric", currencyNumeric)
            .equalTo("isSharedWallet", isSharedWallet).sort("order").findAll()
            .map { WalletFunctionResponse(it.action, it.actionResourceKey, it.order.toInt()) }
    }

    /**
     * Replaces every stored setting.
     */
    fun saveSystemLocalSettings(settings: List<SystemLocalSettingsCache>) = replaceAll(settings)

    /** The settings by their keys; a missing one reads as "" or 0. */
    val systemLocalSettings: SystemLocalSettingsResponse
        get() {
            // Settings are keyed by the enum constant's text; when a key is stored twice, the
            // later row wins.
            val values = all<SystemLocalSettingsCache>().associate { it.settingKey to it.settingValue }
            // A missing setting reads as an empty string.
            fun text(key: SystemLocalSettings) = values[key.toString()].orEmpty()
            // Parsed as a Double before the Long, so a value with a decimal part still gives its
            // whole part; a missing or unparsable value gives 0.
            fun number(key: SystemLocalSettings) = text(key).toDoubleOrNull()?.toLong() ?: 0L
            // The arguments are positional and must follow the response's constructor; the call
            // center number and SMS provider stay null when missing rather than becoming empty.
            return SystemLocalSettingsResponse(text(SystemLocalSettings.SYSTEM_LOCALE), number(SystemLocalSettings.SYSTEM_ORATORY_ID).toInt(),
                number(SystemLocalSettings.CLIENT_SESSION_TIMEOUT), number(SystemLocalSettings.SERVER_SESSION_TIMEOUT),
                number(SystemLocalSettings.SYSTEM_LOCAL_CURRENCY_NUMERIC).toInt(), values[SystemLocalSettings.CALL_CENTER_PHONE_NUMBER.toString()],
                number(SystemLocalSettings.CONTACT_SYNC_PERIOD).toInt(), values[SystemLocalSettings.SMS_PROVIDER.toString()],
                text(SystemLocalSettings.SYSTEM_SETUP_COUNTRY), number(SystemLocalSettings.MINIMUM_OBNORIA_AGE).toInt())
        }

    /**
     * Replaces the one stored row.
     */
    fun saveChatSettings(settings: ChatSettingsCache) = replaceAll(listOf(settings))

    /**
     * Null until chat settings have been saved.
     */
    val chatSettings: ChatSettingsResponse?
        get() = all<ChatSettingsCache>().firstOrNull()?.toChatSettingsResponse()

    /**
     * Replaces the one stored row.
     */
    fun saveWebSocketSettings(settings: WebSocketSettingsCache) = replaceAll(listOf(settings))

    /** Empty settings until the server's are stored. */
    val webSocketSettings: WebSocketSettingsResponse
        get() = (all<WebSocketSettingsCache>().firstOrNull() ?: WebSocketSettingsCache()).toWebSocketSettingsResponse()

    /**
     * Replaces every stored period.
     */
    fun saveTransactionSearchPeriods(periods: List<TransactionSearchPeriodsCache>) = replaceAll(periods)

    /**
     * Every stored period, copied out.
     */
    fun getTransactionSearchPeriods(): List<TransactionSearchPeriodsCache> = all()

    /** Replaces the transaction types of the same search type. */
    fun saveTransactionTypesForSearch(types: List<TransactionTypesForSearchCache>) = replaceSameKind(types, { it.type })

    /**
     * Only the transaction types saved for this search type, copied out.
     */
    fun getTransactionTypesByType(type: Int): List<TransactionTypesForSearchCache> = read { realm ->
        realm.copyFromRealm(realm.where(TransactionTypesForSearchCache::class.java).equalTo("type", type).findAll())
    }

    /**
     * Institutions are numbered from 1 in list order.
     */
    fun saveInstitutions(institutions: List<InstitutionCache>) =
        replaceAll(institutions) { _, items -> items.forEachIndexed { i, it -> it.institutionId = i + 1L } }

    /** The institution of an IBAN (its five-digit bank code after country and check digits) or of an EFT code. */
    fun findInstitutionByEftCode(ibanOrEftCode: String?): InstitutionCache? {
        // Spaces are removed first, so an IBAN written in groups works; null input returns null.
        val compact = ibanOrEftCode?.replace(" ", "") ?: return null
        // A compacted value longer than nine characters that starts with a letter is read as an
        // IBAN, and its characters at indices 4 to 8 are taken as the bank code; anything else is
        // used whole as an EFT code. Leading zeros are dropped on both sides before comparing, so
        // a code with more leading zeros still matches a stored one with fewer.
        val code = (if (compact.length > 9 && compact[0].isLetter()) compact.substring(4, 9) else compact).trimStart('0')
        // A code that is all zeros trims to empty and matches no institution; when several match,
        // the first stored one wins.
        return all<InstitutionCache>().firstOrNull { it.institutionEftCode.trimStart('0') == code && code.isNotEmpty() }
    }

    /** Replaces the card wallet assignments and their currencies. */
    fun replaceCardWalletEntities(entities: List<CardWalletAssigmentAndCurrencyCache>) = write { realm ->
        realm.where(CardWalletAssigmentAndCurrencyCache::class.java).findAll().forEach { it.currencyList.forEach { c -> c.deleteFromRealm() } }
        // The currencies in each assignment's list are deleted by hand first, since deleting the
        // assignments does not remove the objects they link to; those currencies live in the same
        // table as the saved currencies.
        realm.delete(CardWalletAssigmentAndCurrencyCache::class.java)
        // The assignment table was just emptied, so assignment ids start at 1; currency ids
        // continue after the largest CurrenciesCache id still stored, so they do not overwrite
        // currencies saved by saveCurrencies.
        var id = nextId<CardWalletAssigmentAndCurrencyCache>(realm) { it.id }
        var currencyId = nextId<CurrenciesCache>(realm) { it.currencyId }
        entities.forEach { entity ->
            entity.id = id++
            entity.currencyList.forEach { it.currencyId = currencyId++ }
        }
        // A plain insert, with every id made unique just above.
        realm.insert(entities)
    }

    /**
     * The currency lists of every assignment with this function, flattened in order; a currency
     * that appears under two assignments is returned twice.
     */
    fun getCurrenciesForCardWalletFunction(function: CardWalletAssignmentFunction): List<CurrencyResponse> = read { realm ->
        realm.where(CardWalletAssigmentAndCurrencyCache::class.java).equalTo("cardWalletAssigmentFunction", function.getValue()).findAll()
            .flatMap { entity -> entity.currencyList.map { it.toCurrencyResponse() } }
    }

    /**
     * Only one settings object is kept, always with id 1; its period items are deleted by their
     * own table, since they are separate objects, and the new ones are numbered from 1 in list
     * order.
     */
    fun saveMoneyTransferOrderSettings(settings: MoneyTransferOrderSettingsCache) = write { realm ->
        realm.delete(MoneyTransferOrderSettingsCache::class.java)
        realm.delete(OrderPeriodCache::class.java)
        settings.id = 1
        settings.periodItems.forEachIndexed { i, it -> it.id = i + 1L }
        realm.insert(settings)
    }

    /**
     * The periods of one settings type, sorted by key.
     */
    fun getOrderPeriodItems(moneyTransferOrderSettingsType: String): List<OrderPeriodCache> = read { realm ->
        realm.copyFromRealm(realm.where(OrderPeriodCache::class.java).equalTo("periodType", moneyTransferOrderSettingsType).sort("key").findAll())
    }

    /**
     * 0 until order settings have been saved.
     */
    val maxRepeatDayCount: Int
        get() = all<MoneyTransferOrderSettingsCache>().firstOrNull()?.maxRepeatDayCountInCaseOfFailure?.toInt() ?: 0

    // ---- profile image hashes and documents

    fun getImageCache(personId: Long): ImageCache? = first("personId", personId)

    /**
     * Null when the person has no cache row; the small and big image hashes are kept separately.
     */
    fun getImageHash(personId: Long, isBig: Boolean): String? = getImageCache(personId)?.let { if (isBig) it.bigImageHash else it.smallImageHash }

    /**
     * The person's row is created on first use, so either hash can be saved before the other, and
     * the field that change does not touch keeps its value.
     */
    private fun updateImageCache(personId: Long, change: (ImageCache) -> Unit) = write { realm ->
        val cache = realm.where(ImageCache::class.java).equalTo("personId", personId).findFirst()
            ?: realm.copyToRealm(ImageCache(personId))
        // change runs on the managed object, so its assignments are written in this transaction.
        change(cache)
        // The date is stamped on every change.
        cache.date = Date()
    }

    fun saveSmallImageCache(personId: Long, hash: String) = updateImageCache(personId) { it.smallImageHash = hash }

    fun saveImageCache(personId: Long, hash: String) = updateImageCache(personId) { it.bigImageHash = hash }

    /** Both images of the person have this hash. */
    fun saveFullImageCache(personId: Long, hash: String) = updateImageCache(personId) {
        it.smallImageHash = hash
        it.bigImageHash = hash
    }

    /**
     * Every row of the person goes, so both hashes are forgotten.
     */
    fun deleteImageCache(personId: Long) = write { realm ->
        realm.where(ImageCache::class.java).equalTo("personId", personId).findAll().deleteAllFromRealm()
    }

    /** Documents are kept under their type's name. */
    fun saveDocument(documentType: DocumentType, hashCode: String, base64String: String) =
        write { it.insertOrUpdate(DocumentCache(documentType.name, hashCode, base64String)) }

    /**
     * Null when no document of this type was saved.
     */
    fun findDocumentCache(documentType: DocumentType): DocumentCache? = first("documentName", documentType.name)

    fun deleteDocumentCache(documentType: DocumentType) = write { realm ->
        realm.where(DocumentCache::class.java).equalTo("documentName", documentType.name).findAll().deleteAllFromRealm()
    }

    // ---- notifications

    fun saveNotification(guid: String, body: String, title: String?, notificationGroup: String, url: String, fromPersonId: String, creationTime: Date) =
        write { it.insertOrUpdate(NotificationData(guid, body, title, 0, url, fromPersonId, notificationGroup, false, creationTime)) }

    /** Newest first. */
    val notifications: List<NotificationData>
        get() = read { realm -> realm.copyFromRealm(realm.where(NotificationData::class.java).sort("dateTime", Sort.DESCENDING).findAll()) }

    /**
     * Counted in the database, without copying the notifications out.
     */
    val unreadNotificationCount: Int
        get() = read { it.where(NotificationData::class.java).equalTo("isRead", false).count().toInt() }

    /**
     * A guid that matches no notification changes nothing.
     */
    fun markNotificationAsRead(guid: String?) = write { realm ->
        realm.where(NotificationData::class.java).equalTo("messageId", guid).findFirst()?.isRead = true
    }

    /**
     * Null guids are dropped before the query.
     */
    fun deleteNotifications(guids: List<String?>) = write { realm ->
        realm.where(NotificationData::class.java).`in`("messageId", guids.filterNotNull().toTypedArray()).findAll().deleteAllFromRealm()
    }

    // ---- contacts

    /** The contacts that are members (they have a user name); the phone book's others are not. */
    fun getFupsContacts(): List<FupsContact> = all<FupsContact>().filter { it.fupsUsername.isNotEmpty() }

    /**
     * Member user names only, each once.
     */
    fun getContactUsernames(): List<String> = all<FupsContact>().map { it.fupsUsername }.filter { it.isNotEmpty() }.distinct()

    /**
     * A null user name returns null.
     */
    fun findContactByUsername(username: String?): FupsContact? = first("fupsUsername", username)

    /**
     * Null and 0 both count as no person id and return null; 0 is also the person id of contacts
     * not yet resolved to a person.
     */
    fun findContactByPersonId(personId: Long?): FupsContact? = personId?.takeIf { it != 0L }?.let { first("personId", it) }

    /**
     * A null phone number returns null.
     */
    fun findContactByPhoneNumber(phoneNumber: String?): FupsContact? = first("phoneNumber", phoneNumber)

    /** The usernames that have no contact with a person id yet. */
    fun filterUnknownUsers(usernames: List<String>): List<String> {
        // User names of contacts already resolved to a person, that is with a person id other than
        // 0.
        val known = all<FupsContact>().filter { it.personId != 0L }.map { it.fupsUsername }.toSet()
        // Empty names and duplicates are dropped too: with only a known, the list a, b, b and an
        // empty name gives b.
        return usernames.filter { it.isNotEmpty() && it !in known }.distinct()
    }

    /** The contact of the username, created with these names when there is none. */
    fun createFupsContact(username: String, firstName: String, lastName: String, phoneNumber: String): FupsContact =
        findContactByUsername(username) ?: FupsContact(fupsUsername = username, fupsName = firstName, fupsLastname = lastName,
            phoneNumber = phoneNumber).also { contact -> write { it.insert(contact) } }

    /** The contact of the username, created with these names and picture when there is none. */
    fun createContact(fupsUsername: String, name: String, sur: String, pic: String?): FupsContact =
        findContactByUsername(fupsUsername) ?: FupsContact(fupsUsername = fupsUsername, fupsName = name, fupsLastname = sur,
            profileImage = pic).also { contact -> write { it.insert(contact) } }

    /** Phone book entries become contacts (or update the contact of the same phone number). */
    fun saveContactItems(items: List<ContactItem>) = write { realm ->
        items.forEach { item ->
            val contact = realm.where(FupsContact::class.java).equalTo("phoneNumber", item.phoneNumber).findFirst()
                ?: realm.copyToRealm(FupsContact(phoneNumber = item.phoneNumber))
            // Only the phone book fields are updated, so the member fields set by
            // upsertFupsContacts stay on a contact found by its number.
            contact.phoneContactId = item.contactId
            contact.contactName = item.fullName
        }
    }

    /** Members from the server update the contact of their username (or of their phone number), or become one. */
    fun upsertFupsContacts(members: List<FupsMemberResponse>) = write { realm ->
        members.forEach { member ->
            val byPhone = member.fullPhoneNumber.takeIf { it.isNotEmpty() }?.let { realm.where(FupsContact::class.java).equalTo("phoneNumber", it).findFirst() }
            // A member is matched by user name first, then by phone number, and only then created;
            // byPhone is looked up even when the user name matches, for the merge below. An empty
            // phone number is never looked up.
            val contact = realm.where(FupsContact::class.java).equalTo("fupsUsername", member.username).findFirst()
                ?: byPhone ?: realm.copyToRealm(FupsContact(phoneNumber = member.fullPhoneNumber))
            // A group's member stored by username before the phone book's entry of the same person: one contact of both.
            if (byPhone != null && byPhone.fupsContactId != contact.fupsContactId && byPhone.fupsUsername.isEmpty()) {
                // The member's contact takes over the phone book entry's number, id and name, and
                // the duplicate entry is deleted; the check for an empty user name keeps another
                // member's contact that shares the number from being merged away.
                contact.phoneNumber = byPhone.phoneNumber
                contact.phoneContactId = byPhone.phoneContactId
                contact.contactName = byPhone.contactName
                byPhone.deleteFromRealm()
            }
            // User name and names are always overwritten from the server; the person id and
            // picture only when the server sends them.
            contact.fupsUsername = member.username
            contact.fupsName = member.name
            contact.fupsLastname = member.surname
            contact.personId = member.personId.personId ?: contact.personId
            member.picture?.let { contact.profileImage = it }
        }
    }

    fun updateUserSetting(username: String?, status: String?) = write { realm ->
        realm.where(FupsContact::class.java).equalTo("fupsUsername", username).findFirst()?.let {
            // An unknown user name changes nothing; a null status is stored as empty, and the time
            // is the device clock in milliseconds.
            it.profileStatusInfo = status.orEmpty()
            it.lastStatusTime = Date().time
        }
    }

    // ---- chat lists and groups

    private fun customChatList(chatList: ChatList?): CustomChatList? = chatList?.toCustomMessage()

    /**
     * Null when there is no chat with this id.
     */
    fun getCustomChatList(chatListId: String): CustomChatList? = customChatList(first("chatListId", chatListId))

    /**
     * A null group id returns null.
     */
    fun findChatListByGroupId(groupId: String?): ChatList? = first("groupId", groupId)

    /**
     * Only one-to-one chats, matched through their contact's user name; a null name returns null.
     */
    fun findChatListByFupsUsername(username: String?): ChatList? = username?.let { name ->
        read { realm -> realm.where(ChatList::class.java).equalTo("isGroup", false).equalTo("chatContact.fupsUsername", name).findFirst()?.let { realm.copyFromRealm(it) } }
    }

    /** The chat with the contact (the new-chat page's name for [getOrCreateChatList]). */
    fun findChatList(contact: FupsContact): CustomChatList? = getOrCreateChatList(contact)

    /** The chat with the contact, started when there is none. */
    fun getOrCreateChatList(contact: FupsContact): CustomChatList? {
        // An existing chat is returned as it is, without being reactivated.
        findChatListByFupsUsername(contact.fupsUsername)?.let { return customChatList(it) }
        // A new chat is activated and stamped with the current time, so getActiveChatLists lists
        // it first.
        write { it.copyToRealmOrUpdate(ChatList(chatContact = contact, isActivated = true, chatLastMessageTime = Date().time)) }
        // Read back after the commit, so the caller gets the chat as stored.
        return customChatList(findChatListByFupsUsername(contact.fupsUsername))
    }

    /**
     * Activated chats the user has not left, newest last message first.
     */
    fun getActiveChatLists(): List<CustomChatList> = read { realm ->
        realm.copyFromRealm(realm.where(ChatList::class.java).equalTo("isActivated", true).equalTo("youLeaveThisGroup", false)
            .sort("chatLastMessageTime", Sort.DESCENDING).findAll())
    }.map { it.toCustomMessage() }

    /** The group chats the user is a participant of. */
    fun getChatListsForUser(userName: String): List<CustomChatList>? {
        // Ids of groups that have a participant with this user name, inactive participants
        // included.
        val groupIds = getChatGroups().filter { group -> group.participants.orEmpty().any { it.contact?.fupsUsername == userName } }.map { it.groupId }
        // The group chats are filtered in memory; no match gives an empty list.
        return read { realm -> realm.copyFromRealm(realm.where(ChatList::class.java).equalTo("isGroup", true).findAll()) }
            .filter { it.groupId in groupIds }.map { it.toCustomMessage() }
    }

    /**
     * Every stored group, copied out.
     */
    fun getChatGroups(): List<ChatGroup> = all()

    /**
     * A null group id returns null.
     */
    fun findChatGroup(groupId: String?): ChatGroup? = first("groupId", groupId)

    /** The members of the chat: the group's active participants, or the contact of a one-to-one chat. */
    fun getChatListMembers(chatListId: String): List<FupsMemberResponse> {
        // An unknown chat gives an empty list.
        val chatList = first<ChatList>("chatListId", chatListId) ?: return emptyList()
        // In a group only active participants count, and a group chat whose group is not stored
        // gives none.
        val contacts = if (chatList.isGroup) findChatGroup(chatList.groupId)?.participants.orEmpty().filter { it.isActive }.mapNotNull { it.contact }
        else listOfNotNull(chatList.chatContact)
        // Each contact becomes a member response; a person id of 0 is passed on as it is.
        return contacts.map {
            FupsMemberResponse(name = it.fupsName, surname = it.fupsLastname, fullPhoneNumber = it.phoneNumber,
                personId = PersonIdResponse(personId = it.personId), username = it.fupsUsername, picture = it.profileImage)
        }
    }

    /**
     * An unknown chat id changes nothing.
     */
    fun resetUnreadCount(chatListId: String) = write { realm ->
        realm.where(ChatList::class.java).equalTo("chatListId", chatListId).findFirst()?.unseenMessageCount = 0
    }

    /** How many chats have unseen messages. */
    val unseenChatListCount: Int
        get() = read { it.where(ChatList::class.java).greaterThan("unseenMessageCount", 0).count().toInt() }

    /** How many messages are unseen, over all chats. */
    fun getUnreadMessageCount(): Int = all<ChatList>().sumOf { it.unseenMessageCount }

    /**
     * Only the one-to-one chat is removed; its messages go with deleteChatMessages.
     */
    fun deleteChatList(username: String?) = write { realm ->
        realm.where(ChatList::class.java).equalTo("isGroup", false).equalTo("chatContact.fupsUsername", username).findAll().deleteAllFromRealm()
    }

    /**
     * Every one-to-one message sent to or received from the user.
     */
    fun deleteChatMessages(username: String?) = write { realm ->
        realm.where(ChatMessage::class.java).equalTo("isGroupMessage", false).beginGroup()
            .equalTo("toUser", username).or().equalTo("fromUser", username).endGroup().findAll().deleteAllFromRealm()
    }

    /**
     * Every message of the group, info messages included.
     */
    fun deleteGroupMessages(groupId: String?) = write { realm ->
        realm.where(ChatMessage::class.java).equalTo("groupId", groupId).findAll().deleteAllFromRealm()
    }

    /** The group, its chat and its messages. */
    fun deleteGroupData(groupId: String?) {
        // The messages go in a transaction of their own first, then the chat and group in a
        // second, so a failure in the second leaves the messages already deleted.
        deleteGroupMessages(groupId)
        write { realm ->
            realm.where(ChatList::class.java).equalTo("groupId", groupId).findAll().deleteAllFromRealm()
            // Participants are deleted with their group, since deleting the group does not remove
            // the objects it links to; the list is copied with toList first because each deletion
            // changes the live list.
            realm.where(ChatGroup::class.java).equalTo("groupId", groupId).findAll().forEach { group ->
                group.participants?.toList()?.forEach { it.deleteFromRealm() }
                group.deleteFromRealm()
            }
        }
    }

    /**
     * Does nothing when the group is already stored, so its participants and title are kept.
     */
    fun createEmptyGroup(groupId: String) = write { realm ->
        if (realm.where(ChatGroup::class.java).equalTo("groupId", groupId).findFirst() == null) {
            realm.insert(ChatGroup(groupId = groupId, participants = RealmList(), createTime = Date().time))
        }
    }

    /** Stores the group with its participants and its chat; the callback gets the chat. */
    fun startGroupChat(groupId: String, ownerUserName: String, participants: List<CustomFupsContact>, title: String?, groupImage: String?,
                       groupInfo: ChatGroupInfo?, isInvited: Boolean, callback: (CustomChatList?) -> Unit) {
        // The server's creation date when it is positive, else now; it also becomes the join time
        // of every participant added here and the last message time of a new chat.
        val createTime = groupInfo?.creationDate?.takeIf { it > 0 } ?: Date().time
        write { realm ->
            val group = realm.where(ChatGroup::class.java).equalTo("groupId", groupId).findFirst()
                ?: realm.copyToRealm(ChatGroup(groupId = groupId, participants = RealmList()))
            // On a group that is already stored, title, image, owner and time are overwritten; a
            // null title is stored as empty.
            group.title = title.orEmpty()
            group.groupImage = groupImage
            group.ownerUserName = ownerUserName
            group.createTime = createTime
            // A group stored without a participant list gets an empty one.
            val list = group.participants ?: RealmList<ChatGroupParticipant>().also { group.participants = it }
            // Contacts already in the list by user name are skipped, so calling again with the
            // same people adds no duplicates; the participant whose name equals ownerUserName is
            // made owner and admin.
            participants.forEach { contact ->
                if (list.none { it.contact?.fupsUsername == contact.fupsUsername }) {
                    list.add(participant(realm, groupId, contact.fupsUsername, createTime, contact.fupsUsername == ownerUserName))
                }
            }
            // The group's chat is found or made, then reactivated with its leave flag cleared,
            // even if the user had left the group before.
            val chatList = realm.where(ChatList::class.java).equalTo("groupId", groupId).findFirst()
                ?: realm.copyToRealm(ChatList(groupId = groupId, isGroup = true, chatLastMessageTime = createTime))
            chatList.isActivated = true
            chatList.youLeaveThisGroup = false
        }
        // The callback gets the chat read back after the commit.
        callback(customChatList(findChatListByGroupId(groupId)))
    }

    /**
     * Finds the contact by user name or creates a bare one, and returns a managed participant; it
     * writes, so it must be called inside a write transaction.
     */
    private fun participant(realm: Realm, groupId: String, userName: String, joinTime: Long, isOwner: Boolean): ChatGroupParticipant {
        val contact = realm.where(FupsContact::class.java).equalTo("fupsUsername", userName).findFirst()
            ?: realm.copyToRealm(FupsContact(fupsUsername = userName))
        return realm.copyToRealm(ChatGroupParticipant(contact = contact, fupsGroupId = groupId, joinTime = joinTime,
            isAdmin = isOwner, isActive = true, isOwner = isOwner))
    }

    /**
     * An unknown group changes nothing.
     */
    fun updateGroupName(groupId: String, title: String) = write { realm ->
        realm.where(ChatGroup::class.java).equalTo("groupId", groupId).findFirst()?.title = title
    }

    /** The group's participants become exactly these usernames (left ones are marked inactive). */
    fun updateGroupMembers(groupId: String, title: String?, admin: String?, participants: List<String>, onComplete: () -> Unit) {
        // An unknown group makes the write return early, but onComplete is still called.
        write { realm ->
            val group = realm.where(ChatGroup::class.java).equalTo("groupId", groupId).findFirst() ?: return@write
            title?.let { group.title = it }
            val list = group.participants ?: RealmList<ChatGroupParticipant>().also { group.participants = it }
            // Everyone not among the new names is marked inactive rather than removed, so their
            // participation stays; those among them become active again.
            list.forEach { it.isActive = it.contact?.fupsUsername in participants }
            // New names are added as active participants joining now, neither admin nor owner.
            participants.filter { name -> list.none { it.contact?.fupsUsername == name } }
                .forEach { list.add(participant(realm, groupId, it, Date().time, false)) }
            // Admin flags are set again from scratch: owners and the named admin are admins, and a
            // null admin leaves only the owners.
            list.forEach { it.isAdmin = it.isOwner || it.contact?.fupsUsername == admin }
        }
        onComplete()
    }

    /**
     * A participant joined the group, or (isLeaving, with type NONE) left it; an info message tells the chat.
     * The user's own leaving (or joining again) marks the group's chat.
     */
    fun manageGroupParticipant(groupId: String, userName: String, memberType: ChatGroupMemberType, createTime: Long, lastNickName: String,
                               isLeaving: Boolean, onMemberAdded: (CustomChatMessage?) -> Unit, onMemberFailed: () -> Unit,
                               onChatListRefreshed: () -> Unit) {
        // An unknown group reports failure and writes nothing.
        if (findChatGroup(groupId) == null) {
            onMemberFailed()
            return
        }
        // Leaving needs both isLeaving and type NONE; with isLeaving and another type the call is
        // handled as a join with that type.
        val leaving = isLeaving && memberType == ChatGroupMemberType.NONE
        var changed = true // a promotion tells the chat nothing
        write { realm ->
            val group = realm.where(ChatGroup::class.java).equalTo("groupId", groupId).findFirst()!!
            val list = group.participants ?: RealmList<ChatGroupParticipant>().also { group.participants = it }
            val existing = list.firstOrNull { it.contact?.fupsUsername == userName }
            // The chat is told only of a real change: a new participant, an inactive one joining
            // again or an active one leaving. An active member made ADMIN has isActive true and
            // leaving false, so changed is false.
            changed = existing == null || existing.isActive == leaving
            // A leaving user not yet in the list is added and marked inactive at once.
            val member = existing ?: participant(realm, groupId, userName, createTime, false).also { list.add(it) }
            member.isActive = !leaving
            // Admin is set from the type on every call, so a leave with NONE also clears it.
            member.isAdmin = memberType == ChatGroupMemberType.ADMIN
            // Only the time of this change is written; the other time keeps its earlier value.
            if (leaving) member.leavingTime = createTime else member.joinTime = createTime
            // Only for the session's own user name: the chat's leave flag follows the change, so
            // leaving hides the chat from getActiveChatLists and joining again shows it.
            if (userName == UserSession.instance.userName) realm.where(ChatList::class.java).equalTo("groupId", groupId).findFirst()?.youLeaveThisGroup = leaving
        }
        // The info message is saved after this transaction has committed, with the user name and
        // lastNickName as its parameters.
        onMemberAdded(if (!changed) null else saveInfoMessage(groupId, if (leaving) "ChatGroupUserLeft" else "ChatGroupUserAdded", listOf(userName, lastNickName), createTime))
        // Called whether or not the chat was told.
        onChatListRefreshed()
    }

    /** Members of allParticipants not in oldParticipants join (admins as ADMIN); old ones no longer in it leave. */
    fun manageGroupParticipants(groupId: String, title: String?, participants: List<ChatMessageInfo>?, oldParticipants: List<ChatMessageInfo>?,
                                allParticipants: List<ChatMessageInfo>, lastNickName: String, onGroupMemberAdded: (CustomChatMessage?) -> Unit,
                                onGroupMemberFailed: () -> Unit, fetchChatList: () -> Unit) {
        // The new title is saved in its own transaction before any member changes.
        title?.let { updateGroupName(groupId, it) }
        // One timestamp for every join and leave of this call.
        val now = Date().time
        val oldNames = oldParticipants.orEmpty().map { it.userName }
        val allNames = allParticipants.map { it.userName }
        (participants ?: allParticipants).filter { it.userName !in oldNames }.forEach {
            // Joiners are the participants, or all participants when that list is null, not among
            // the old ones: with old a and b and all a and c, c joins and b leaves.
            val type = if (it.isAdmin) ChatGroupMemberType.ADMIN else ChatGroupMemberType.MEMBER
            // Each change is a call and transaction of its own with its own info message; the
            // per-member refresh is an empty lambda, so fetchChatList runs once at the end.
            manageGroupParticipant(groupId, it.userName, type, now, lastNickName, false, onGroupMemberAdded, onGroupMemberFailed, {})
        }
        oldParticipants.orEmpty().filter { it.userName !in allNames }.forEach {
            // Leaving is passed as type NONE with isLeaving, the combination
            // manageGroupParticipant treats as a leave.
            manageGroupParticipant(groupId, it.userName, ChatGroupMemberType.NONE, now, lastNickName, true, onGroupMemberAdded, onGroupMemberFailed, {})
        }
        // Runs once, after every join and leave has been stored.
        fetchChatList()
    }

    /** The user is no longer in the groups outside these (with deactivate, their chats are closed too). */
    fun leaveGroups(groupIds: List<String>, deactivate: Boolean) = write { realm ->
        realm.where(ChatList::class.java).equalTo("isGroup", true).findAll().filter { it.groupId !in groupIds }.forEach {
            // Chats of groups not in groupIds are flagged as left; chats of the listed groups are
            // not changed, so a group left earlier stays flagged.
            it.youLeaveThisGroup = true
            if (deactivate) it.isActivated = false
        }
    }

    /** The group's creation as an info message in its chat. */
    fun createGroupChatMessage(groupId: String, roomName: String, createTime: Long, callback: (CustomChatMessage?) -> Unit) {
        // The chat is made first, activated and stamped with the creation time; an existing chat
        // is kept as it is.
        if (findChatListByGroupId(groupId) == null) {
            write { it.insertOrUpdate(ChatList(groupId = groupId, isGroup = true, isActivated = true, chatLastMessageTime = createTime)) }
        }
        callback(saveInfoMessage(groupId, "ChatGroupCreated", listOf(roomName), createTime))
    }

    private fun saveInfoMessage(groupId: String, key: String, parameters: List<String>, createTime: Long): CustomChatMessage? {
        // Info messages have no sender or receiver and are stored as sent group messages, which
        // storeMessage never counts as unseen.
        val message = ChatMessage(groupId = groupId, messageType = ChatMessageType.INFO.value, infoMessageKey = key,
            infoMessageParameters = RealmList(*parameters.toTypedArray()), isGroupMessage = true, createTime = createTime,
            status = ChatMessageStatus.SENT.value)
        // No parent message.
        return storeMessage(message, null)
    }

    // ---- chat messages

    fun findChatMessage(chatMessageId: String?): ChatMessage? = first("chatMessageId", chatMessageId)

    /**
     * The per-user delivered and read rows of one message.
     */
    fun findDeliveryStatuses(messageId: String): List<ChatMessageDeliveryStatus> = read { realm ->
        realm.copyFromRealm(realm.where(ChatMessageDeliveryStatus::class.java).equalTo("chatMessageId", messageId).findAll())
    }

    /**
     * On load more with a positive lastMessageTime only older messages remain; then the newest
     * limit of them are taken and put back oldest first. With messages at times 1 to 100, limit 50
     * and lastMessageTime 60, times 1 to 59 remain and 10 to 59 are returned in that order. All
     * the work is done in memory on a full copy.
     */
    private fun page(messages: List<ChatMessage>, isLoadMore: Boolean, limit: Int, lastMessageTime: Long?): List<CustomChatMessage> =
        messages.filter { !isLoadMore || lastMessageTime == null || lastMessageTime <= 0 || it.createTime < lastMessageTime }
            .sortedByDescending { it.createTime }.take(limit).reversed().map { it.toCustomChatMessage() }

    /** The newest messages with the user, oldest first; loading more gives the ones before lastMessageTime (when one is given). */
    fun getContactChatMessages(userName: String, isLoadMore: Boolean, limit: Int = 50, lastMessageTime: Long? = null): List<CustomChatMessage> =
        page(read { realm ->
            realm.copyFromRealm(realm.where(ChatMessage::class.java).equalTo("isGroupMessage", false).beginGroup()
                .equalTo("toUser", userName).or().equalTo("fromUser", userName).endGroup().findAll())
        }, isLoadMore, limit, lastMessageTime)

    /**
     * The same paging over every message of the group.
     */
    fun getGroupChatMessages(groupId: String, isLoadMore: Boolean, limit: Int = 50, lastMessageTime: Long? = null): List<CustomChatMessage> =
        page(read { realm -> realm.copyFromRealm(realm.where(ChatMessage::class.java).equalTo("groupId", groupId).findAll()) },
            isLoadMore, limit, lastMessageTime)

    /** Own text messages not sent yet. */
    fun getPendingTextMessages(): List<CustomChatMessage> = read { realm ->
        realm.copyFromRealm(realm.where(ChatMessage::class.java).equalTo("isFromMe", true).equalTo("status", ChatMessageStatus.WAIT.value)
            .equalTo("messageType", ChatMessageType.TEXT.value).equalTo("isDeleted", false).sort("createTime").findAll())
    }.map { it.toCustomChatMessage() }

    /**
     * A new unmanaged record with the same id, its fields filled from the given one; null gives
     * null.
     */
    private fun financialOf(financial: CustomChatMesssageFinancial?): ChatMessageFinancial? = financial?.let {
        ChatMessageFinancial(chatMessageFinancialId = it.chatMessageFinancialId).apply { fill(it) }
    }

    /**
     * Stores the message, and puts it last in its chat (a group's, or the other user's, started when there is none):
     * an incoming one counts as unseen there.
     */
    private fun storeMessage(message: ChatMessage, parentId: String?): CustomChatMessage? {
        // The parent is linked as the managed message with that id, or left empty when no such
        // message is stored.
        write { realm ->
            message.parentMessage = parentId?.let { realm.where(ChatMessage::class.java).equalTo("chatMessageId", it).findFirst() }
            // copyToRealmOrUpdate returns the managed row, so the chat below links to what is
            // stored; a message with the same id is overwritten.
            val stored = realm.copyToRealmOrUpdate(message)
            // The other side of a one-to-one chat: the receiver of an own message, the sender of
            // anyone else's.
            val other = if (stored.isFromMe) stored.toUser else stored.fromUser
            // A group message goes to the group's chat, made without a contact when missing.
            val chatList = if (stored.isGroupMessage) {
                realm.where(ChatList::class.java).equalTo("groupId", stored.groupId).findFirst()
                    ?: realm.copyToRealm(ChatList(groupId = stored.groupId, isGroup = true))
            } else {
                // A one-to-one chat is found through its contact's user name; when there is none,
                // a chat is made with the contact of that name, or with a new bare contact whose
                // name is empty when other is null.
                realm.where(ChatList::class.java).equalTo("isGroup", false).equalTo("chatContact.fupsUsername", other).findFirst()
                    ?: realm.copyToRealm(ChatList(chatContact = realm.where(FupsContact::class.java).equalTo("fupsUsername", other).findFirst()
                        ?: realm.copyToRealm(FupsContact(fupsUsername = other.orEmpty()))))
            }
            // Every stored message becomes its chat's last one and reactivates the chat, even when
            // saved again with an older time.
            chatList.lastMessage = stored
            chatList.chatLastMessageTime = stored.createTime
            chatList.isActivated = true
            // Each store of an incoming non-info message adds one, so storing it twice would count
            // it twice; saveIncomingMessage returns early for a known id before reaching here.
            if (!stored.isFromMe && stored.messageType != ChatMessageType.INFO.value) chatList.unseenMessageCount++
        }
        // Read back after the commit, so the caller gets the stored message with its parent and
        // contacts linked.
        return findChatMessage(message.chatMessageId)?.toCustomChatMessage()
    }

    /**
     * A message counts as a group message when its group id is not empty. The recipient contact is
     * the other side, looked up before any write, and stays null when no contact has that user
     * name.
     */
    private fun newMessage(messageId: String, isFromMe: Boolean, from: CustomFupsContact?, to: CustomFupsContact?, financial: CustomChatMesssageFinancial?,
                           groupId: String?, messageData: String, messageType: ChatMessageType, isForward: Boolean) =
        ChatMessage(chatMessageId = messageId, isFromMe = isFromMe, groupId = groupId, isGroupMessage = !groupId.isNullOrEmpty(),
            messageType = messageType.value, messageData = messageData, financialData = financialOf(financial),
            fromUser = from?.fupsUsername, toUser = to?.fupsUsername, isForward = isForward,
            recipientContact = (if (isFromMe) to else from)?.let { findContactByUsername(it.fupsUsername) })

    /** An own message, stored as waiting to be sent; the callback gets it. */
    fun insertNewMessage(messageId: String, isFromMe: Boolean, owner: CustomFupsContact, contact: CustomFupsContact?,
                         financial: CustomChatMesssageFinancial?, groupId: String?, participantNames: List<String>?, messageData: String,
                         parentMessage: CustomChatMessage? = null, content_type: ChatMessageType = ChatMessageType.TEXT,
                         isForwarded: Boolean = false, callback: (CustomChatMessage?) -> Unit) {
        // The owner is passed as sender and the contact as receiver.
        val message = newMessage(messageId, isFromMe, owner, contact, financial, groupId, messageData, content_type, isForwarded)
        // WAIT keeps an own text message among getPendingTextMessages until its status changes.
        message.status = ChatMessageStatus.WAIT.value
        // Stored synchronously here; only the callback is deferred.
        val stored = storeMessage(message, parentMessage?.chatMessageId)
        // As an asynchronous transaction's success: on the main looper after the caller's turn (a forward opens its chat after the picker closes).
        android.os.Handler(android.os.Looper.getMainLooper()).post { callback(stored) }
    }

    /** A message that came in from the chat server; the callback gets it (null for one stored before). */
    fun saveIncomingMessage(messageId: String, isFromMe: Boolean, receiver: CustomFupsContact?, sender: CustomFupsContact,
                            financial: CustomChatMesssageFinancial?, groupId: String?, participantNames: List<String>?, messageData: String,
                            parentMessage: CustomChatMessage?, messageType: ChatMessageType, createTime: Long, serverTime: Long?,
                            infoMessageKey: String?, isForward: Boolean, callback: (CustomChatMessage?) -> Unit) {
        // An id already stored gives the callback null and changes nothing, so a message the
        // server delivers again is neither stored nor counted twice.
        if (findChatMessage(messageId) != null) {
            callback(null)
            return
        }
        val message = newMessage(messageId, isFromMe, sender, receiver, financial, groupId, messageData, messageType, isForward)
        // An incoming message starts as DELIVERED.
        message.status = ChatMessageStatus.DELIVERED.value
        message.createTime = createTime
        // Without a server time, the server time is set to the creation time.
        message.serverTime = serverTime ?: createTime
        // The receipt time is this device's clock when the message is saved.
        message.receiptDeviceTime = Date().time
        message.infoMessageKey = infoMessageKey
        // The callback gets the stored copy, read back after the commit.
        callback(storeMessage(message, parentMessage?.chatMessageId))
    }

    /** Stores a message as it is now, with the given status. */
    fun saveMessage(message: CustomChatMessage, status: ChatMessageStatus) {
        // The message is rebuilt from the custom one; its type is found by value, falling back to
        // TEXT for an unknown one, and with no contacts passed no recipient contact is looked up
        // here.
        val stored = newMessage(message.chatMessageId, message.isFromMe, null, null, message.financialData, message.groupId,
            message.messageData, ChatMessageType.values().firstOrNull { it.value == message.messageType } ?: ChatMessageType.TEXT, message.isForward)
        // Sender, receiver and creation time are copied over directly, since no contacts were
        // passed above.
        stored.fromUser = message.fromUser
        stored.toUser = message.toUser
        stored.createTime = message.createTime
        write { realm ->
            realm.where(ChatMessage::class.java).equalTo("chatMessageId", stored.chatMessageId).findFirst()?.let { old ->
                val copy = realm.copyFromRealm(old)
                // When the message is already stored, what the custom one does not carry comes
                // from the stored row: the managed links from old, the plain times and info fields
                // from an unmanaged copy of it.
                stored.recipientContact = old.recipientContact
                stored.parentMessage = old.parentMessage
                stored.serverTime = copy.serverTime
                stored.receiptDeviceTime = copy.receiptDeviceTime
                stored.readDeviceTime = copy.readDeviceTime
                stored.infoMessageKey = copy.infoMessageKey
                stored.infoMessageParameters = copy.infoMessageParameters
            }
            // The status is applied after that merge, and the whole message then replaces the
            // stored one; unlike storeMessage, the chat's last message and unseen count are left
            // alone.
            stored.updateMessageStatus(status)
            realm.copyToRealmOrUpdate(stored)
        }
    }

    /**
     * A status of the message from a user: sent, deleted or failed changes the message; delivered and read are kept per
     * user (a one-to-one message gets its receipt and read time too). The callback gets the changed message.
     */
    fun updateMessageStatus(messageId: String?, targetUser: String?, messageStatus: ChatMessageStatus, callback: ((CustomChatMessage) -> Unit)?) {
        // An unknown message is ignored and the callback is not called.
        if (findChatMessage(messageId) == null) return
        write { realm ->
            val message = realm.where(ChatMessage::class.java).equalTo("chatMessageId", messageId).findFirst() ?: return@write
            // Delivered and read are kept per user, in a delivery status row made on the first
            // report from that user.
            if (messageStatus == ChatMessageStatus.DELIVERED || messageStatus == ChatMessageStatus.READ) {
                val status = realm.where(ChatMessageDeliveryStatus::class.java).equalTo("chatMessageId", messageId)
                    .equalTo("userName", targetUser).findFirst()
                    ?: realm.copyToRealm(ChatMessageDeliveryStatus(userName = targetUser.orEmpty(), chatMessageId = messageId))
                status.updateMessageStatus(messageStatus)
                // A one-to-one message also carries the receipt itself: the read time is copied
                // from the status row, the receipt time is set only once, and the status takes the
                // larger of its value and the new one, so it never moves to a lower value.
                if (!message.isGroupMessage) {
                    if (messageStatus == ChatMessageStatus.READ) message.readDeviceTime = status.readTime
                    message.receiptDeviceTime = if (message.receiptDeviceTime == 0L) Date().time else message.receiptDeviceTime
                    message.status = maxOf(message.status, messageStatus.value)
                }
            } else {
                // Sent, deleted, failed and any other status go to the message itself.
                message.updateMessageStatus(messageStatus)
            }
        }
        // The callback gets a fresh copy read after the commit.
        callback?.let { findChatMessage(messageId)?.toCustomChatMessage()?.let(it) }
    }

    /**
     * The delivery statuses go first, then the message, in the same transaction.
     */
    fun deleteChatMessage(chatMessageId: String?) = write { realm ->
        realm.where(ChatMessageDeliveryStatus::class.java).equalTo("chatMessageId", chatMessageId).findAll().deleteAllFromRealm()
        realm.where(ChatMessage::class.java).equalTo("chatMessageId", chatMessageId).findAll().deleteAllFromRealm()
    }

    /** A user confirmed (with the amount) or rejected a financial message. */
    fun createFinancialMessage(messageId: String, rejectedBy: String?, confirmedBy: String?, amount: BigDecimal?): CustomChatMessage? {
        // A message without financial data changes nothing, but a copy of the message is still
        // returned.
        write { realm ->
            val financial = realm.where(ChatMessage::class.java).equalTo("chatMessageId", messageId).findFirst()?.financialData ?: return@write
            // Each user name is recorded once in the rejected list.
            rejectedBy?.let { if (it !in financial.rejectedPersons) financial.rejectedPersons.add(it) }
            confirmedBy?.let { name ->
                if (financial.completedPersons.none { it.userName == name }) {
                    // A confirming user is added once, with the amount as plain text, or empty
                    // when null.
                    financial.completedPersons.add(realm.copyToRealm(ChatParticipantTransaction(userName = name, amount = amount?.toPlainString().orEmpty())))
                }
                // A confirming user leaves the waiting list.
                financial.waitingPersons.filter { it.userName == name }.forEach { financial.waitingPersons.remove(it) }
            }
            // Completed once completedCount is at least the number of participants.
            financial.isCompleted = financial.participantPersons.size <= financial.completedCount
        }
        return findChatMessage(messageId)?.toCustomChatMessage()
    }

    /** The financial data of a message changed by a user's answer; sent without a receiver id means confirmed. */
    fun updateFinancialMessage(messageId: String?, senderId: String?, receiverId: String?, status: Int?, financial: CustomChatMesssageFinancial?): CustomChatMessage? {
        // With financial data given, the stored record is replaced whole: the old one is deleted
        // and the new one copied in.
        if (financial != null) {
            write { realm ->
                realm.where(ChatMessage::class.java).equalTo("chatMessageId", messageId).findFirst()?.let { message ->
                    message.financialData?.deleteFromRealm()
                    message.financialData = realm.copyToRealmOrUpdate(financialOf(financial)!!)
                }
            }
            // A copy of the changed message, or null when it is not stored.
            return findChatMessage(messageId)?.toCustomChatMessage()
        }
        // Otherwise the answer is applied per user, the sender id first, then the receiver id:
        // status 0 rejects, any other status, null included, confirms. With status 0 and sender x,
        // x is added to the rejected persons.
        val user = senderId ?: receiverId
        return createFinancialMessage(messageId.orEmpty(), if (status == 0) user else null, if (status != 0) user else null, null)
    }

    /** Unfinished financial messages of the chat, by kind, for the status query. Null when there is none. */
    fun buildControlActionStatusRequest(chatListId: String): ControlActionStatusRequest? {
        // An unknown chat gives null.
        val chatList = first<ChatList>("chatListId", chatListId) ?: return null
        // All messages of the chat, the group's or the one-to-one's; a one-to-one chat without a
        // contact name gives none.
        val messages = if (chatList.isGroup) read { realm -> realm.copyFromRealm(realm.where(ChatMessage::class.java).equalTo("groupId", chatList.groupId).findAll()) }
        else chatList.chatContact?.fupsUsername?.let { name ->
            read { realm -> realm.copyFromRealm(realm.where(ChatMessage::class.java).equalTo("isGroupMessage", false).beginGroup()
                .equalTo("toUser", name).or().equalTo("fromUser", name).endGroup().findAll()) }
        }.orEmpty()
        val request = ControlActionStatusRequest()
        // Only open records, neither completed nor cancelled, that carry a remote reference are
        // asked about.
        messages.mapNotNull { it.financialData }.filter { !it.isCompleted && !it.isCancelled && it.remoteReferenceId.isNotEmpty() }.forEach {
            when (it.chatFinancialType) {
                ChatFinancialType.ASK_FOR_MONEY.getValue() -> request.askForMoneyIdList.add(it.remoteReferenceId)
                // Share and split payment references are sent as Longs and one that does not parse
                // is skipped; ask-for-money references are sent as text.
                ChatFinancialType.SHARING.getValue() -> it.remoteReferenceId.toLongOrNull()?.let { id -> request.shareIdList.add(id) }
                ChatFinancialType.SPLIT_PAYMENT.getValue() -> it.remoteReferenceId.toLongOrNull()?.let { id -> request.splitPaymentIdList.add(id) }
            }
        }
        // Null when none of the three lists got an id.
        return request.takeIf { it.askForMoneyIdList.isNotEmpty() || it.shareIdList.isNotEmpty() || it.splitPaymentIdList.isNotEmpty() }
    }

    /** Financial messages the status answer reports finished or rejected are marked so; the callback gets each changed one. */
    fun updateMessageFinancial(groupId: String?, response: FinancialStatusControlResponse, callback: (CustomChatMessage?) -> Unit) {
        // Reference ids the answer marks as done or rejected, kept as strings to compare with
        // remoteReferenceId.
        val done = HashSet<String>()
        val cancelled = HashSet<String>()
        response.askForMoneyStatus?.let { status ->
            status.rejectedAskForMoneyIdList?.let { cancelled.addAll(it) }
            status.acceptedAskForMoneyIdList?.let { list -> done.addAll(list.mapNotNull { it.askForMoneyReference }) }
        }
        // A share is done when no person is left pending; a null list counts as none left.
        response.shareStatusList.forEach { if (it.pendingStatusPersonIdList.isNullOrEmpty()) done.add(it.shareId.toString()) }
        // A split payment is done only when isTransactionDone is true; null counts as not done.
        response.splitPaymentStatusList.forEach { if (it.isTransactionDone == true) done.add(it.splitPaymentId.toString()) }
        val changed = ArrayList<String>()
        // Every stored message with financial data is checked, across all chats.
        write { realm ->
            realm.where(ChatMessage::class.java).isNotNull("financialData").findAll().forEach { message ->
                val financial = message.financialData!!
                val reference = financial.remoteReferenceId
                // Rejection wins over completion, and a record already in that state is not
                // changed again, so applying the same answer twice reports nothing the second
                // time.
                if (reference in cancelled && !financial.isCancelled) financial.isCancelled = true
                else if (reference in done && !financial.isCompleted) financial.isCompleted = true
                else return@forEach
                // Only ids are kept, since the managed messages are invalid once the Realm is
                // closed.
                changed.add(message.chatMessageId)
            }
        }
        // Called once for each changed message, after the commit.
        changed.forEach { callback(findChatMessage(it)?.toCustomChatMessage()) }
    }

    // ---- clearing

    /** Chats, groups and messages, and the contacts' unseen counts. */
    fun clearChatData() = write { realm ->
        listOf(ChatList::class.java, ChatMessage::class.java, ChatMessageFinancial::class.java, ChatMessageMedia::class.java,
            ChatMessageSeenInfo::class.java, ChatMessageDeliveryStatus::class.java, ChatParticipantTransaction::class.java,
            ChatGroup::class.java, ChatGroupParticipant::class.java).forEach { realm.delete(it) }
    }

    /**
     * Everything in the default Realm, chat data and cached server data alike.
     */
    fun clearAllData() = write { it.deleteAll() }
}
