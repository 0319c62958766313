/*
 * Declares the proxy accessors for a financial chat message record: two ids, a type code, merchant
 * and currency text, a paid amount, an approval message, four person lists and two state flags.
 */
package io.realm;

import com.cyvorix.fups.core.model.storage.ChatParticipantTransaction;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.ChatMessageFinancial}.
 */
public interface com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface {
    public String realmGet$chatMessageFinancialId();
    public void realmSet$chatMessageFinancialId(String value);
    public String realmGet$remoteReferenceId();
    public void realmSet$remoteReferenceId(String value);
    /**
     * chatFinancialType is a primitive int, so it always holds a value.
     */
    public int realmGet$chatFinancialType();
    public void realmSet$chatFinancialType(int value);
    public String realmGet$merchantName();
    public void realmSet$merchantName(String value);
    public String realmGet$transactionCurrency();
    public void realmSet$transactionCurrency(String value);
    /**
     * totalPaidAmount is stored as text, not as a number.
     */
    public String realmGet$totalPaidAmount();
    public void realmSet$totalPaidAmount(String value);
    public String realmGet$approvedMessage();
    public void realmSet$approvedMessage(String value);
    /**
     * participantPersons, completedPersons and waitingPersons are lists of links to
     * ChatParticipantTransaction objects.
     */
    public RealmList<ChatParticipantTransaction> realmGet$participantPersons();
    public void realmSet$participantPersons(RealmList<ChatParticipantTransaction> value);
    public RealmList<ChatParticipantTransaction> realmGet$completedPersons();
    public void realmSet$completedPersons(RealmList<ChatParticipantTransaction> value);
    public RealmList<ChatParticipantTransaction> realmGet$waitingPersons();
    public void realmSet$waitingPersons(RealmList<ChatParticipantTransaction> value);
    /**
     * rejectedPersons is different: it holds plain strings, not linked objects.
     */
    public RealmList<String> realmGet$rejectedPersons();
    public void realmSet$rejectedPersons(RealmList<String> value);
    /**
     * isCompleted and isCancelled are separate primitive flags, each read and written on its own.
     */
    public boolean realmGet$isCompleted();
    public void realmSet$isCompleted(boolean value);
    public boolean realmGet$isCancelled();
    public void realmSet$isCancelled(boolean value);
}
