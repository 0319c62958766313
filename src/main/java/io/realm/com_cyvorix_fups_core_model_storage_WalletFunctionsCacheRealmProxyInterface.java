/*
 * Lists the accessors a WalletFunctionsCache proxy implements, so that Realm reads and writes each
 * of the seven stored fields through them.
 */
package io.realm;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.WalletFunctionsCache}.
 */
public interface com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface {
    public String realmGet$action();
    public void realmSet$action(String value);
    public String realmGet$actionResourceKey();
    public void realmSet$actionResourceKey(String value);
    public String realmGet$currencyCode();
    public void realmSet$currencyCode(String value);
    /**
     * currencyNumeric is an int while functionId and order are longs, and each setter takes the
     * same width as its getter.
     */
    public int realmGet$currencyNumeric();
    public void realmSet$currencyNumeric(int value);
    public long realmGet$functionId();
    public void realmSet$functionId(long value);
    public boolean realmGet$isSharedWallet();
    public void realmSet$isSharedWallet(boolean value);
    public long realmGet$order();
    public void realmSet$order(long value);
}
