/*
 * Exercises the DbManager singleton against the Realm that the application's onCreate sets up
 * under Robolectric. One test saves localization parameter groups with their language texts; the
 * other writes a chat message with per-user delivery statuses, updates it and deletes it.
 */
package com.cyvorix.fups.core.model.storage

import app.storage.InsertOrUpdateTransaction
import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// FupsApplication.onCreate sets up the Realm (initRealm)
@RunWith(RobolectricTestRunner::class)
class DbManagerTest {

    private val db = DbManager.instance

    /**
     * Follows the saving order: save the group, use the id it returns for the language resources
     * at version "1", and only then record the hash.
     */
    private fun saveTexts(hash: String, texts: Map<String, Any>) {
        val response = ParameterGroupResponse(hash, ParameterGroupType.LOCALIZATION_RESOURCES.toString(), "en-US", "1", texts)
        val groupId = db.saveParameterGroup(response)
        db.saveLanguageResources(LanguageResourceCache.fromMap(texts, groupId, "1"))
        db.updateParameterHash(groupId, hash)
    }

    @Test
    fun localizationTextsAreStoredAndReadBack() {
        // Saves the same type and language twice, so the second save must replace the first and
        // not add a group.
        saveTexts("h1", mapOf("Ok" to "OK", "Cancel" to "Cancel"))
        saveTexts("h2", mapOf("Ok" to "Okay"))

        val group = db.findParameterGroups(ParameterGroupType.LOCALIZATION_RESOURCES, "en-US").single()
        // Only one group comes back, and it carries the hash of the later save.
        assertEquals("h2", group.parameterHash)
        assertEquals(1, db.getAllParameterGroups().count { it.parameterId == group.parameterId })
        // The texts are replaced, not merged: "Cancel" from the first save is gone.
        assertEquals(mapOf("Ok" to "Okay"), db.getLanguageResources("en-US", "1"))
        // A language never saved gives an empty map, not null.
        assertTrue(db.getLanguageResources("tr-TR", "1").isEmpty())
    }

    @Test
    fun chatMessageIsFoundByKeyUpdatedAndDeleted() {
        // The message is written in a plain Realm transaction, not through DbManager; use closes
        // the Realm afterwards.
        db.openRealm().use { it.executeTransaction(InsertOrUpdateTransaction(ChatMessage("m1", isFromMe = true, groupId = "g1",
            isGroupMessage = true, messageData = "hello", toUser = "bob"))) }
        // A new message starts in WAIT.
        assertEquals(ChatMessageStatus.WAIT.value, db.findChatMessage("m1")!!.status)

        // Updates depend on the user: the sender's SENT sets the status, the recipient's READ goes
        // to a delivery status, and the sender's DELETED sets isDeleted but leaves the status at
        // SENT.
        db.updateMessageStatus("m1", "me", ChatMessageStatus.SENT, null)
        db.updateMessageStatus("m1", "bob", ChatMessageStatus.READ, null)
        db.updateMessageStatus("m1", "me", ChatMessageStatus.DELETED, null)

        val message = db.findChatMessage("m1")!!
        assertEquals(ChatMessageStatus.SENT.value, message.status)
        assertTrue(message.isDeleted)
        assertTrue(db.findDeliveryStatuses("m1").single { it.userName == "bob" }.isRead)
        // Deleting the message also removes its delivery statuses.
        db.deleteChatMessage("m1")
        assertNull(db.findChatMessage("m1"))
        assertTrue(db.findDeliveryStatuses("m1").isEmpty())
    }
}
