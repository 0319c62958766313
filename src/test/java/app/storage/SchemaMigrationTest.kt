/*
 * Writes a Realm file at schema version 9 and reshapes its ChatMessage class through a
 * DynamicRealm into the older layout. It then reopens the file at version 10 with SchemaMigration
 * and checks both the migrated schema and the stored row. Both configurations use the same file
 * name, so the second open finds the version 9 file and runs the migration on it.
 */
package app.storage

import com.cyvorix.fups.core.model.storage.ChatMessage
import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchemaMigrationTest {

    @Test
    fun migratesTheStoreOfThePreviousSchemaVersion() {
        // Realm.init must run before any RealmConfiguration is built or opened.
        Realm.init(RuntimeEnvironment.getApplication())
        val previous = RealmConfiguration.Builder().name("migration.realm").schemaVersion(9).build()
        // One message is stored at version 9 so the migration has a row to carry over, and its
        // messageData is checked afterwards.
        Realm.getInstance(previous).use { it.executeTransaction(InsertOrUpdateTransaction(ChatMessage("m1", messageData = "hi"))) }
        // version 9 had no isForward and a field the model has dropped since
        DynamicRealm.getInstance(previous).use { realm ->
            realm.beginTransaction()
            // These edits give the file version 9's shape: isForward is dropped, a legacyFlag
            // field is added, and groupId is made required. The later checks then show that the
            // migration reverses all three.
            realm.schema["ChatMessage"]!!.removeField("isForward").addField("legacyFlag", String::class.java)
                .setRequired("groupId", true)
            realm.commitTransaction()
        }

        // Only the schema version and the migration differ from the earlier configuration, so
        // opening it triggers the 9 to 10 step.
        val current = RealmConfiguration.Builder().name("migration.realm").schemaVersion(10).migration(SchemaMigration()).build()
        Realm.getInstance(current).use { realm ->
            val schema = DynamicRealm.getInstance(current).use { it.schema["ChatMessage"]!! }
            assertTrue(schema.hasField("isForward"))
            assertFalse(schema.hasField("legacyFlag"))
            assertFalse(schema.isRequired("groupId"))
            assertEquals(10, realm.version)
            assertEquals("hi", realm.where(ChatMessage::class.java).equalTo("chatMessageId", "m1").findFirst()!!.messageData)
        }
    }
}
