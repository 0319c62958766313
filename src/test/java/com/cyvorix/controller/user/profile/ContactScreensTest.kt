/*
 * Drives the app under Robolectric through the phone-book screens. It blocks and unblocks a member
 * from the profile, invites a non-member and adds a contact from the new chat, and blocks a member
 * from his page over the chat server. Before each test, a fake contacts provider is registered
 * under the real contacts authority, and the shared static map it serves is reseeded. The app's
 * static contact cache is cleared so it reads that map afresh. Each test checks the screens
 * against the backend's state, read under a lock on that state, or against the chat client's block
 * list.
 */
package com.cyvorix.controller.user.profile

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.SharedScreensTest.Companion.openProfile
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.controller.chat.ChatController
import com.cyvorix.controller.chat.ChatHistoryController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The phone's contacts, members found and invited, a contact added, people blocked and unblocked. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactScreensTest {
    /**
     * startBackend is called for its effect and its result dropped; the field then holds
     * StartTest.backend as it stands after that call.
     */
    private val backend = StartTest.startBackend().let { StartTest.backend }

    /** The device's phone book: the stand-in's two other members and a friend who is none; a contact the app adds is kept. */
    class PhoneBook : ContentProvider() {
        /**
         * Kept in the companion so test methods can reseed and read it while Robolectric makes the
         * provider instance. Keys are row ids and values are display name to number. The linked
         * map keeps insertion order, which is the order query returns the rows in.
         */
        companion object { val people = linkedMapOf<Long, Pair<String, String>>() }
        override fun onCreate() = true
        /**
         * Ignores the uri, projection, selection, arguments and sort order: every query returns
         * all people as phone rows.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(Phone._ID, Phone.NORMALIZED_NUMBER, Phone.NUMBER, Phone.DISPLAY_NAME)).apply {
                // NORMALIZED_NUMBER is always null, so the app only gets the number as typed, such
                // as 0532 123 45 67.
                people.forEach { (id, p) -> addRow(arrayOf(id.toString(), null, p.second, p.first)) }
            }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // A row without RAW_CONTACT_ID starts an entry one past the highest id: with ids 1 to
            // 3 it gets 4, and with an empty map it gets 1. Rows that carry an id fill in that
            // id's entry.
            val raw = values?.getAsLong(ContactsContract.Data.RAW_CONTACT_ID) ?: (people.keys.maxOrNull() ?: 0) + 1
            // An unknown id starts from an empty name and number, so the name row and the phone
            // row may arrive in either order.
            val (name, number) = people[raw] ?: ("" to "")
            // Only the display name and the phone number are kept. Any other mime type, or null
            // values, leaves the name and number as they were, but the entry is still written.
            people[raw] = when (values?.getAsString(ContactsContract.Data.MIMETYPE)) {
                StructuredName.CONTENT_ITEM_TYPE -> values.getAsString(StructuredName.DISPLAY_NAME) to number
                Phone.CONTENT_ITEM_TYPE -> name to values.getAsString(Phone.NUMBER)
                else -> name to number
            }
            // Observers of the contacts uri hear of the change, which lets a screen watching it
            // reload and list the new contact.
            context!!.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
            // The returned uri ends in the same id used as the map key.
            return ContentUris.withAppendedId(uri, raw)
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Deletes and updates change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Runs before each test, so every test starts from the same three people whatever an earlier
     * test added.
     */
    @Before
    fun phoneBook() {
        PhoneBook.people.apply {
            clear()
            // The tests below expect the server to match Ece and Mert as members, while Aylin is
            // listed without the member badge.
            put(1, "Ece Yilmaz" to "0532 123 45 67")
            put(2, "Mert Kaya" to "0533 987 65 43")
            put(3, "Aylin Demir" to "0530 111 22 44")
        }
        // Both permissions are granted before the app starts, so it reads the book instead of
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Registered under the real contacts authority, so the app's contacts queries reach
        // PhoneBook.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        // A new process: the app's contact cache (a static of the app) starts empty, as when MainActivity is destroyed.
        ContactCache.getInstance().run { unregisterContactsObserver(); clearAll() }
        // Pairs only when no paired token is stored, so a device paired by an earlier test stays
        // paired.
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
    }

    /** A member is blocked from the profile's blocked list (the phone book picks him) and unblocked there. */
    @Test
    fun aContactIsBlockedAndUnblockedFromTheProfile() {
        val (activity, profile) = openProfile()
        activity.openRow(profile, "contactBlockingTitle", R.id.blockedContactController)
        waitUntil("empty list") { "You have blocked nobody." in activity.shown() }
        Taps.snap(activity, "blocked-empty")
        // The toolbar's right button opens the phone book to pick whom to block.
        com.cyvorix.SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("the phone book") { activity.at(R.id.contactListController) }
        waitUntil("the names") { "Mert Kaya" in activity.shown() }
        Taps.snap(activity, "people-phone-book")
        activity.tap("Mert Kaya")
        activity.tap("Yes")
        waitUntil("blocked") { "You have blocked Mert Kaya." in activity.shown() }
        Taps.snap(activity, "people-blocked-result")
        // The backend knows him by the first name Mert, not by the phone book's full name.
        val mert = backend.state.persons.first { it.name == "Mert" }
        // The blocked map is keyed by the blocker's id, and a missing entry gives null, which
        // fails against the set.
        assertEquals(setOf(mert.id), synchronized(backend.state) { backend.state.blocked[backend.state.person.id]?.toSet() })
        activity.tap("OK")
        activity.onBackPressedDispatcher.onBackPressed() // the phone's back key
        waitUntil("the blocked list") { activity.at(R.id.blockedContactController) && "Mert Kaya" in activity.shown() }
        Taps.snap(activity, "people-blocked")
        // His row slides open to its Unblock button.
        val row = Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<SwipeRevealLayout>().first { "Mert Kaya" in StartTest.texts(it) }
        Taps.swipeLeft(row)
        waitUntil("the row open") { row.isOpened() }
        // The button is picked as the shown view whose only text is Unblock, since the row holds
        // other views besides.
        Taps.touch(Taps.all(row).first { it.isShown && StartTest.texts(it) == listOf("Unblock") })
        activity.tap("Yes")
        waitUntil("unblocked") { "You have blocked nobody." in activity.shown() }
        // The entry is expected to remain but be empty: an empty set passes, while a null for a
        // removed entry would fail.
        assertEquals(emptySet<Long>(), synchronized(backend.state) { backend.state.blocked[backend.state.person.id]?.toSet() })
    }

    /** The new chat lists the phone book with the members the server found; a friend who is none is invited; a contact is added, a missing surname refused first. */
    @Test
    fun aFriendIsInvitedAndAContactAddedFromTheNewChat() {
        val activity = unlock()
        // Menu item 5 is the one that leads to the chat tab; performIdentifierAction selects it as
        // a tap on the bar would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(5, 0)
        waitUntil("chat tab") { activity.at(R.id.chatHistoryController) }
        Taps.snap(activity, "chat-history")
        // The chat history's action button opens the phone book for a new chat.
        com.cyvorix.SharedScreensTest.tap((activity.currentFragment as ChatHistoryController).mBinding.actionButton)
        waitUntil("the phone book") { activity.at(R.id.contactListController) && "Aylin Demir" in activity.shown() }
        // A member's row carries the small member badge beside his picture.
        fun member(name: String) = Taps.all(Taps.windows().flatMap { Taps.all(it) }.first { it is TextView && it.isShown && it.text.toString() == name }.parent as View)
            .count { it is CircleImageView && it.isShown } == 2
        waitUntil("the members found") { member("Ece Yilmaz") && member("Mert Kaya") }
        Taps.snap(activity, "contact-list")
        val ece = Taps.windows().flatMap { Taps.all(it) }.first { it is TextView && it.isShown && it.text.toString() == "Ece Yilmaz" }.parent as View
        // initialsOf reads the text on her picture, and Ece Yilmaz should give EY.
        assertEquals("Ece's initials in her picture", "EY", app.dateutil.initialsOf(Taps.all(ece).filterIsInstance<CircleImageView>().first().text))
        assertFalse(member("Aylin Demir"))
        // The invitation count before the tap, so the check below sees only what this test adds.
        val invited = synchronized(backend.state) { backend.state.invitations.size }
        activity.tap("Aylin Demir")
        Taps.snap(activity, "invite")
        activity.tap("Send invitation")
        waitUntil("invited") { "We sent 905301112244 (Aylin Demir) an invitation." in activity.shown() }
        // Only the invitations after the earlier count are compared. The seeded 0530 111 22 44 is
        // expected to reach the server as 905301112244, with its leading 0 replaced by 90.
        assertEquals(listOf("905301112244"), synchronized(backend.state) { backend.state.invitations.drop(invited) })
        activity.tap("OK")
        activity.tap("New contact")
        waitUntil("the form") { "New person" in activity.shown() }
        Taps.snap(activity, "new-contact")
        // The name and the number are typed while the surname field, index 1, stays empty.
        activity.type(0, "Can")
        activity.type(-1, "5301239876")
        activity.tap("Save")
        waitUntil("refused") { "Enter the surname." in activity.shown() }
        Taps.snap(activity, "new-contact-refused")
        // The refused form wrote nothing to the book, which still holds the three seeded people.
        assertEquals(3, PhoneBook.people.size)
        activity.type(1, "Ozturk")
        activity.tap("Save")
        waitUntil("added") { "Can Ozturk" in activity.shown() }
        // The number typed as 5301239876 is expected in the book as +905301239876.
        assertTrue(PhoneBook.people.values.any { it.first == "Can Ozturk" && it.second == "+905301239876" })
    }

    /** A member's page opens from the chat's picture on top; Block, first refused in the confirm, blocks him on the chat server; Unblock lifts it. */
    @Test
    fun aMembersPageOpensFromTheChatAndBlocksHim() {
        val activity = unlock()
        // The chat client must be connected and logged in before the chat server's block list is
        // read below.
        waitUntil("chat login") { XMPPClient.instance.isConnected() && XMPPClient.instance.isLoggedIn() }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(5, 0)
        waitUntil("chat tab") { activity.at(R.id.chatHistoryController) }
        com.cyvorix.SharedScreensTest.tap((activity.currentFragment as ChatHistoryController).mBinding.actionButton)
        waitUntil("the phone book") { activity.at(R.id.contactListController) && "Mert Kaya" in activity.shown() }
        activity.tap("Mert Kaya")
        waitUntil("the chat") { activity.at(R.id.chatController) }
        Taps.snap(activity, "chat-1to1")
        Thread.sleep(450)
        Taps.touch((activity.currentFragment as ChatController).toolbar.getBinding().avatarImage)
        // The page is expected to show the book's 0533 987 65 43 as +90 533 987 65 43.
        waitUntil("Mert's page") { activity.at(R.id.personDetailController) && activity.shown().containsAll(listOf("Contact info", "+90 533 987 65 43")) }
        Taps.snap(activity, "people-person")
        // The member's backend id as a string, the form the chat server's block list is compared
        // in.
        val mert = "${backend.state.persons.first { it.name == "Mert" }.id}"
        activity.tap("Block")
        waitUntil("the question") { "No" in Taps.shown() }
        Taps.snap(activity, "people-block-question")
        // Answering No must leave the Block button and the server's empty block list as they were.
        activity.tap("No")
        assertTrue("Block" in activity.shown() && XMPPClient.instance.fetchBlockList().isEmpty())
        activity.tap("Block")
        activity.tap("Yes")
        // The server's block list must hold exactly his id and nothing else.
        waitUntil("blocked on the chat server") { "Unblock" in activity.shown() && XMPPClient.instance.fetchBlockList() == listOf(mert) }
        activity.tap("Unblock")
        activity.tap("Yes")
        waitUntil("unblocked on the chat server") { "Block" in activity.shown() && XMPPClient.instance.fetchBlockList().isEmpty() }
    }
}
