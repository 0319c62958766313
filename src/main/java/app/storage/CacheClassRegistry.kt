/*
 * Holds the list of Realm storage model classes that SchemaMigration walks, calling syncSchema
 * once per class to create and reshape its stored schema. The list is filled on the first
 * getCacheClasses call, and the same ArrayList instance is returned every time. Any caller that
 * changes that list therefore changes what later callers, including the migration, see. A model
 * class left out of this list is never created or altered by SchemaMigration.
 */
package app.storage

import com.cyvorix.fups.core.model.storage.CardWalletAssigmentAndCurrencyCache
import com.cyvorix.fups.core.model.storage.ChatGroup
import com.cyvorix.fups.core.model.storage.ChatGroupParticipant
import com.cyvorix.fups.core.model.storage.ChatList
import com.cyvorix.fups.core.model.storage.ChatMessage
import com.cyvorix.fups.core.model.storage.ChatMessageDeliveryStatus
import com.cyvorix.fups.core.model.storage.ChatMessageFinancial
import com.cyvorix.fups.core.model.storage.ChatMessageMedia
import com.cyvorix.fups.core.model.storage.ChatMessageSeenInfo
import com.cyvorix.fups.core.model.storage.ChatParticipantTransaction
import com.cyvorix.fups.core.model.storage.ChatSettingsCache
import com.cyvorix.fups.core.model.storage.CurrenciesCache
import com.cyvorix.fups.core.model.storage.DocumentCache
import com.cyvorix.fups.core.model.storage.FupsContact
import com.cyvorix.fups.core.model.storage.ImageCache
import com.cyvorix.fups.core.model.storage.InstitutionCache
import com.cyvorix.fups.core.model.storage.LanguageResourceCache
import com.cyvorix.fups.core.model.storage.MoneyTransferOrderSettingsCache
import com.cyvorix.fups.core.model.storage.NotificationData
import com.cyvorix.fups.core.model.storage.OrderPeriodCache
import com.cyvorix.fups.core.model.storage.ParameterGroupCache
import com.cyvorix.fups.core.model.storage.SupportedCountryCache
import com.cyvorix.fups.core.model.storage.SupportedCurrencyFeaturesCache
import com.cyvorix.fups.core.model.storage.SupportedLanguageCache
import com.cyvorix.fups.core.model.storage.SystemLocalSettingsCache
import com.cyvorix.fups.core.model.storage.TransactionSearchPeriodsCache
import com.cyvorix.fups.core.model.storage.TransactionTypesForSearchCache
import com.cyvorix.fups.core.model.storage.WalletFunctionsCache
import com.cyvorix.fups.core.model.storage.WebSocketSettingsCache

/**
 * Declared as an object, so there is a single registry. JvmStatic lets Java call getCacheClasses
 * as a static method.
 */
object CacheClassRegistry {

    /**
     * Starts empty, and emptiness is the only sign that the classes have not been added yet.
     */
    private val cacheClasses = ArrayList<Class<*>>()

    // Lazily fills the list of Realm model classes on first access
    @JvmStatic
    fun getCacheClasses(): ArrayList<Class<*>> {
        // If a caller empties the returned list, the next call fills it again. A list that holds
        // any entry is returned untouched.
        if (cacheClasses.isEmpty()) {
            // Migrate syncs the classes in this insertion order, and these 29 additions make up
            // the whole set.
            cacheClasses.add(CardWalletAssigmentAndCurrencyCache::class.java)
            cacheClasses.add(ChatGroup::class.java)
            cacheClasses.add(ChatGroupParticipant::class.java)
            cacheClasses.add(ChatParticipantTransaction::class.java)
            cacheClasses.add(ChatList::class.java)
            cacheClasses.add(ChatMessage::class.java)
            cacheClasses.add(ChatMessageFinancial::class.java)
            cacheClasses.add(ChatMessageMedia::class.java)
            cacheClasses.add(ChatMessageSeenInfo::class.java)
            cacheClasses.add(CurrenciesCache::class.java)
            cacheClasses.add(ChatMessageDeliveryStatus::class.java)
            cacheClasses.add(DocumentCache::class.java)
            cacheClasses.add(FupsContact::class.java)
            cacheClasses.add(ImageCache::class.java)
            cacheClasses.add(InstitutionCache::class.java)
            cacheClasses.add(OrderPeriodCache::class.java)
            cacheClasses.add(LanguageResourceCache::class.java)
            cacheClasses.add(MoneyTransferOrderSettingsCache::class.java)
            cacheClasses.add(NotificationData::class.java)
            cacheClasses.add(ParameterGroupCache::class.java)
            cacheClasses.add(SupportedCurrencyFeaturesCache::class.java)
            cacheClasses.add(SupportedLanguageCache::class.java)
            cacheClasses.add(SupportedCountryCache::class.java)
            cacheClasses.add(SystemLocalSettingsCache::class.java)
            cacheClasses.add(TransactionSearchPeriodsCache::class.java)
            cacheClasses.add(TransactionTypesForSearchCache::class.java)
            cacheClasses.add(WalletFunctionsCache::class.java)
            cacheClasses.add(ChatSettingsCache::class.java)
            cacheClasses.add(WebSocketSettingsCache::class.java)
        }
        // Returns the shared mutable list itself, not a copy.
        return cacheClasses
    }
}
