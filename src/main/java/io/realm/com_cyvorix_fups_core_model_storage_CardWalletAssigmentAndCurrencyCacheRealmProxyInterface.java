/*
 * Declares the accessors a Realm proxy of the cache model implements, so that reads and writes of
 * its id, function string and currency list go through the proxy.
 */
package io.realm;

import com.cyvorix.fups.core.model.storage.CurrenciesCache;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.CardWalletAssigmentAndCurrencyCache}.
 */
public interface com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface {
    /**
     * A primitive long, so this column has no null state.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$cardWalletAssigmentFunction();
    public void realmSet$cardWalletAssigmentFunction(String value);
    /**
     * The list holds links to CurrenciesCache objects rather than copies of their values.
     */
    public RealmList<CurrenciesCache> realmGet$currencyList();
    public void realmSet$currencyList(RealmList<CurrenciesCache> value);
}
