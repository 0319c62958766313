/*
 * Lists the typed accessors that a ChatMessage proxy must provide; each setter takes the same type
 * its getter returns. Most fields are int, long, boolean or String values. recipientContact,
 * mediaData, financialData and parentMessage each link to a single other model object.
 * infoMessageParameters, seenUserList and deliveredUserList are RealmList fields. A field changes
 * name or type only if both methods of its pair change together.
 */
package io.realm;

import com.cyvorix.fups.core.model.storage.ChatMessage;
import com.cyvorix.fups.core.model.storage.ChatMessageFinancial;
import com.cyvorix.fups.core.model.storage.ChatMessageMedia;
import com.cyvorix.fups.core.model.storage.ChatMessageSeenInfo;
import com.cyvorix.fups.core.model.storage.FupsContact;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.ChatMessage}.
 */
public interface com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface {
    public String realmGet$chatMessageId();
    public void realmSet$chatMessageId(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public boolean realmGet$isFromMe();
    public void realmSet$isFromMe(boolean value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    public boolean realmGet$isDeletedCompletely();
    public void realmSet$isDeletedCompletely(boolean value);
    public boolean realmGet$isFailed();
    public void realmSet$isFailed(boolean value);
    public FupsContact realmGet$recipientContact();
    public void realmSet$recipientContact(FupsContact value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public int realmGet$messageType();
    public void realmSet$messageType(int value);
    public String realmGet$messageData();
    public void realmSet$messageData(String value);
    public String realmGet$infoMessageKey();
    public void realmSet$infoMessageKey(String value);
    /**
     * infoMessageParameters is a list of plain strings, not of model objects.
     */
    public RealmList<String> realmGet$infoMessageParameters();
    public void realmSet$infoMessageParameters(RealmList<String> value);
    /**
     * mediaData links to a ChatMessageMedia object and financialData to a ChatMessageFinancial
     * object, one of each per message.
     */
    public ChatMessageMedia realmGet$mediaData();
    public void realmSet$mediaData(ChatMessageMedia value);
    public ChatMessageFinancial realmGet$financialData();
    public void realmSet$financialData(ChatMessageFinancial value);
    /**
     * parentMessage has ChatMessage as its own type, so one message can point to another and build
     * a chain.
     */
    public ChatMessage realmGet$parentMessage();
    public void realmSet$parentMessage(ChatMessage value);
    public boolean realmGet$isStarred();
    public void realmSet$isStarred(boolean value);
    public boolean realmGet$isGroupMessage();
    public void realmSet$isGroupMessage(boolean value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$serverTime();
    public void realmSet$serverTime(long value);
    public long realmGet$receiptDeviceTime();
    public void realmSet$receiptDeviceTime(long value);
    public long realmGet$readDeviceTime();
    public void realmSet$readDeviceTime(long value);
    public String realmGet$toUser();
    public void realmSet$toUser(String value);
    public String realmGet$fromUser();
    public void realmSet$fromUser(String value);
    /**
     * seenUserList and deliveredUserList both hold ChatMessageSeenInfo objects, so the same type
     * records both states.
     */
    public RealmList<ChatMessageSeenInfo> realmGet$seenUserList();
    public void realmSet$seenUserList(RealmList<ChatMessageSeenInfo> value);
    public RealmList<ChatMessageSeenInfo> realmGet$deliveredUserList();
    public void realmSet$deliveredUserList(RealmList<ChatMessageSeenInfo> value);
    public boolean realmGet$isForward();
    public void realmSet$isForward(boolean value);
}
