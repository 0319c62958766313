/*
 * Declares the accessors a FupsContact proxy implements. Each getter and setter type has to match
 * the type of the stored field.
 */
package io.realm;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.FupsContact}.
 */
public interface com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface {
    /**
     * String pairs like this one can pass null through the interface.
     */
    public String realmGet$fupsContactId();
    public void realmSet$fupsContactId(String value);
    public String realmGet$fupsUsername();
    public void realmSet$fupsUsername(String value);
    public String realmGet$phoneContactId();
    public void realmSet$phoneContactId(String value);
    public String realmGet$phoneNumberId();
    public void realmSet$phoneNumberId(String value);
    /**
     * The long, int and boolean pairs take primitives, so null can never pass through them.
     */
    public long realmGet$personId();
    public void realmSet$personId(long value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$contactName();
    public void realmSet$contactName(String value);
    public String realmGet$contactLastname();
    public void realmSet$contactLastname(String value);
    public String realmGet$fupsName();
    public void realmSet$fupsName(String value);
    public String realmGet$fupsLastname();
    public void realmSet$fupsLastname(String value);
    public int realmGet$phoneType();
    public void realmSet$phoneType(int value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    /**
     * The accessor names repeat the field names exactly, as in realmGet$isAddedToChatContacts, so
     * renaming a field means renaming its pair.
     */
    public boolean realmGet$isAddedToChatContacts();
    public void realmSet$isAddedToChatContacts(boolean value);
    public String realmGet$profileStatusInfo();
    public void realmSet$profileStatusInfo(String value);
    public long realmGet$lastStatusTime();
    public void realmSet$lastStatusTime(long value);
    public int realmGet$unseenMessageCount();
    public void realmSet$unseenMessageCount(int value);
    /**
     * slientEndTime is kept as written. It has to match the field name used by the implementing
     * proxy.
     */
    public long realmGet$slientEndTime();
    public void realmSet$slientEndTime(long value);
    public String realmGet$profileImage();
    public void realmSet$profileImage(String value);
    public int realmGet$color();
    public void realmSet$color(int value);
}
