/*
 * Gives implementers typed read and write access to the seven stored SupportedCountryCache values.
 * Each getter and setter must share one Java type. The long, int and boolean values, such as
 * countryId, currency and isSupportedAtRegistration, cannot carry null, while the String ones can.
 */
package io.realm;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.SupportedCountryCache}.
 */
public interface com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface {
    public long realmGet$countryId();
    public void realmSet$countryId(long value);
    public String realmGet$alpha2();
    public void realmSet$alpha2(String value);
    public String realmGet$countryNameResourceKey();
    public void realmSet$countryNameResourceKey(String value);
    public int realmGet$currency();
    public void realmSet$currency(int value);
    public int realmGet$imageIndex();
    public void realmSet$imageIndex(int value);
    public String realmGet$callingCode();
    public void realmSet$callingCode(String value);
    public boolean realmGet$isSupportedAtRegistration();
    public void realmSet$isSupportedAtRegistration(boolean value);
}
