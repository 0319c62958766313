/*
 * Declares Realm-style getter and setter pairs for a cached language entry: an int id plus key,
 * value and resource-value strings.
 */
package io.realm;

public interface com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface {
    /**
     * The id is a primitive int and cannot be null, unlike the three String fields below.
     */
    public int realmGet$languageId();
    public void realmSet$languageId(int value);
    public String realmGet$languageKey();
    public void realmSet$languageKey(String value);
    public String realmGet$languageValue();
    public void realmSet$languageValue(String value);
    public String realmGet$languageResourceValue();
    public void realmSet$languageResourceValue(String value);
}
