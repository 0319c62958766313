/*
 * Declares paired read and write accessors, using Realm's realmGet$/realmSet$ naming, for a cached
 * record of per-currency features: a long id, a currency code string, an int numeric code and five
 * boolean support flags.
 */
package io.realm;

public interface com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$currencyCode();
    public void realmSet$currencyCode(String value);
    /**
     * The boolean accessors use primitive types, so through this interface a flag that was never
     * set reads as false, the same as one explicitly cleared.
     */
    public boolean realmGet$supportedByGamePayment();
    public void realmSet$supportedByGamePayment(boolean value);
    public boolean realmGet$hasBuySellExchangeRateGraph();
    public void realmSet$hasBuySellExchangeRateGraph(boolean value);
    public boolean realmGet$supportedByIbanTransfer();
    public void realmSet$supportedByIbanTransfer(boolean value);
    public boolean realmGet$supportedByInvoicePayment();
    public void realmSet$supportedByInvoicePayment(boolean value);
    public boolean realmGet$supportedByVirtualWalletCreation();
    public void realmSet$supportedByVirtualWalletCreation(boolean value);
    public int realmGet$currencyNumeric();
    public void realmSet$currencyNumeric(int value);
}
