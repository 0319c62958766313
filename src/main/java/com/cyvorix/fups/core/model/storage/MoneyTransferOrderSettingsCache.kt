/*
 * Caches money transfer order settings in Realm as two numeric limits plus one flat list of period
 * items. The factory reads the limits from a map and falls back to zero when a key is missing or
 * holds another type. It then walks four optional lists in a fixed order. Each entry that is a map
 * becomes an OrderPeriodCache tagged with the matching MoneyTransferOrderSettingsType value, so
 * the single list still records which list every item came from.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer.MoneyTransferOrderSettingsType
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MoneyTransferOrderSettingsCache(
    @PrimaryKey open var id: Long = 0,
    open var endDayMaxDayCount: Int = 0,
    open var maxRepeatDayCountInCaseOfFailure: Double = 0.0,
    open var periodItems: RealmList<OrderPeriodCache> = RealmList()) : RealmObject() {
    companion object MoneyTransferOrderSettingsCacheFactory {
        fun fromMap(mappedData: Map<String, Any?>): MoneyTransferOrderSettingsCache {
            val dto = MoneyTransferOrderSettingsCache()
            dto.periodItems = RealmList()
            // The safe cast yields 0 both when the key is missing and when the value is not an
            // Int, for example a Long or the Double 30.0.
            dto.endDayMaxDayCount = mappedData["endDayMaxDayCount"] as? Int ?: 0
            dto.maxRepeatDayCountInCaseOfFailure = mappedData["maxRepeatDayCountInCaseOfFailure"] as? Double ?: 0.0

            // A missing key or a value that is not a list leaves the variable null, and the block
            // below is then skipped entirely.
            val weekly = mappedData["internalWeeklyItems"] as? List<Any>
            val monthly = mappedData["internalMonthlyItems"] as? List<Any>
            val external_weekly = mappedData["externalWeeklyItems"] as? List<Any>
            val external_monthly = mappedData["externalMonthlyItems"] as? List<Any>

            // Entries that are not maps are dropped by mapNotNull. Internal weekly items are added
            // first, then internal monthly, external weekly and external monthly, and periodItems
            // keeps that order.
            weekly?.mapNotNull {
                it as? Map<String, Any>
            }?.forEach {
                dto.periodItems.add(
                        OrderPeriodCache(it).apply {
                            periodType = MoneyTransferOrderSettingsType.INTERNAL_WEEKLY_ITEMS.value
                        }
                )
            }

            monthly?.mapNotNull {
                it as? Map<String, Any>
            }?.forEach {
                dto.periodItems.add(
                        OrderPeriodCache(it).apply {
                            periodType = MoneyTransferOrderSettingsType.INTERNAL_MONTHLY_ITEMS.value
                        }
                )
            }

            external_weekly?.mapNotNull {
                it as? Map<String, Any>
            }?.forEach {
                dto.periodItems.add(
                        OrderPeriodCache(it).apply {
                            periodType = MoneyTransferOrderSettingsType.EXTERNAL_WEEKLY_ITEMS.value
                        }
                )
            }

            external_monthly?.mapNotNull {
                it as? Map<String, Any>
            }?.forEach {
                dto.periodItems.add(
                        OrderPeriodCache(it).apply {
                            periodType = MoneyTransferOrderSettingsType.EXTERNAL_MONTHLY_ITEMS.value
                        }
                )
            }

            return dto
        }
    }
}
