/*
 * Lists the typed accessors that a ChatSettingsCache proxy provides. chatSettingsId is a long, and
 * the other eight fields are Strings, Port among them.
 */
package io.realm;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.ChatSettingsCache}.
 */
public interface com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface {
    public long realmGet$chatSettingsId();
    public void realmSet$chatSettingsId(long value);
    /**
     * The accessor names keep each field's capital first letter as written, so renaming a field
     * changes its realmGet$ and realmSet$ names.
     */
    public String realmGet$XmppDomain();
    public void realmSet$XmppDomain(String value);
    public String realmGet$FileXmppDomain();
    public void realmSet$FileXmppDomain(String value);
    public String realmGet$FileDomain();
    public void realmSet$FileDomain(String value);
    public String realmGet$PushNotificationServiceDomain();
    public void realmSet$PushNotificationServiceDomain(String value);
    public String realmGet$GroupDomain();
    public void realmSet$GroupDomain(String value);
    public String realmGet$Muclight();
    public void realmSet$Muclight(String value);
    public String realmGet$Host();
    public void realmSet$Host(String value);
    public String realmGet$Port();
    public void realmSet$Port(String value);
}
