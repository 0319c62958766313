/*
 * Declares the proxy accessors for a chat list entry's id, contact, group id, last message,
 * counters, last message time and state flags.
 */
package io.realm;

import com.cyvorix.fups.core.model.storage.ChatMessage;
import com.cyvorix.fups.core.model.storage.FupsContact;

/**
 * One realmGet$/realmSet$ pair per persisted field of {@link com.cyvorix.fups.core.model.storage.ChatList}.
 */
public interface com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface {
    public String realmGet$chatListId();
    public void realmSet$chatListId(String value);
    /**
     * chatContact and lastMessage are object links, to FupsContact and ChatMessage respectively.
     */
    public FupsContact realmGet$chatContact();
    public void realmSet$chatContact(FupsContact value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public ChatMessage realmGet$lastMessage();
    public void realmSet$lastMessage(ChatMessage value);
    /**
     * The boolean, long and int accessors use primitives, so those columns have no null state.
     */
    public boolean realmGet$isGroup();
    public void realmSet$isGroup(boolean value);
    public boolean realmGet$isActivated();
    public void realmSet$isActivated(boolean value);
    public long realmGet$chatLastMessageTime();
    public void realmSet$chatLastMessageTime(long value);
    /**
     * unseenMessageCount is an int, unlike the long chatLastMessageTime.
     */
    public int realmGet$unseenMessageCount();
    public void realmSet$unseenMessageCount(int value);
    public boolean realmGet$isArchived();
    public void realmSet$isArchived(boolean value);
    public boolean realmGet$youLeaveThisGroup();
    public void realmSet$youLeaveThisGroup(boolean value);
}
