/*
 * Keeps in-memory caches of device phone contacts, FUPS contacts loaded from DbManager, phone
 * numbers waiting for a sync check and person ids already seen, all held by one shared singleton.
 * The phone and FUPS lists load lazily on first read, and an empty list counts as not loaded, so
 * the find and name methods trigger the load themselves. Loading phone contacts also queues each
 * number that has no FUPS contact into the recent entries, which takeDueRecentNumbers hands out in
 * timed batches, and registers a contacts observer once. saveMembers and the clear methods empty
 * caches so that the next read reloads them.
 */
package com.cyvorix.fups.core.util

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import app.contacts.ContactItem
import app.contacts.PermissionHelper
import app.contacts.SyncMemberItem
import app.dateutil.digitsOnly
import app.dateutil.toInternationalPhoneNumber
import app.dateutil.uppercaseLocale
import app.dateutil.DateUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.storage.DbManager
import java.util.Date
import java.util.concurrent.Executors
import org.slf4j.LoggerFactory

/**
 * Unified contact cache for phone contacts and FUPS contacts.
 * Handles background loading.
 */
class ContactCache {
    private val logger = LoggerFactory.getLogger(ContactCache::class.java)

    /**
     * Holds contacts sorted by name, with one entry per formatted number. An empty list means the
     * contacts are not loaded yet. It is also the lock used while the list is replaced.
     */
    private val phoneContacts = mutableListOf<ContactItem>()
    private val fupsContacts = mutableListOf<CustomFupsContact>()
    /**
     * Holds numbers queued for sync checks. New numbers go to the front, and takeDueRecentNumbers
     * hands them out once their nextSyncTime has passed.
     */
    private val recentEntries = mutableListOf<SyncMemberItem>()
    /**
     * Holds person ids already accepted by addPersonIdIfAbsent. Only clearAll empties it.
     */
    private val syncedPersonIds = mutableListOf<Long>()
    /**
     * Non-null while the observer is registered, which makes registerContactsObserver act only
     * once.
     */
    private var contactsObserver: ContactsChangeObserver? = null

    companion object {
        /**
         * The single instance is created eagerly and shared across the app, and getInstance always
         * returns it.
         */
        private val instance = ContactCache()

        fun getInstance(): ContactCache = instance

        /**
         * Loads FUPS contacts before phone contacts, so the FUPS lookup that filters recent
         * entries during the phone load reads an already filled cache. It then runs the caller's
         * action.
         */
        private fun refreshAndRun(cache: ContactCache, action: () -> Unit) {
            cache.getFupsContacts()
            cache.loadPhoneContacts()
            action()
        }
    }

    /**
     * Each call creates a new single-thread executor for one task. Calling shutdown still lets
     * that queued task finish and then releases the thread, so the action runs off the caller's
     * thread after both caches are filled.
     */
    fun runInBackground(action: () -> Unit) {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { refreshAndRun(this, action) }
        executor.shutdown()
    }

    /**
     * Load phone contacts from the device, sorted by name, and cache them.
     * Returns a copy of the cache if it is already filled.
     */
    @Synchronized
    fun loadPhoneContacts(): ArrayList<ContactItem> {
        // A filled cache is returned as a copy. A device with no usable numbers leaves the cache
        // empty, so every call then queries the contacts provider again.
        if (phoneContacts.isNotEmpty()) {
            return ArrayList(phoneContacts)
        }

        val contactsList = arrayListOf<ContactItem>()
        // Without the read-contacts permission, an empty list is returned and nothing is cached,
        // queued or registered.
        if (!PermissionHelper.hasReadContacts()) {
            return contactsList
        }
        // Each contact's digits-only number is compared with this value later, to leave out the
        // user's own entry.
        val phoneNumber = AppSession.getInstance().personInfo.phoneNumber

        val context: Context = FupsApplication.instance
        // Default country code for formatting,
        // only used if phone number is not in international format.
        val defaultCountryCode = CommonUtils.defaultCountryCode
        // Default country code as integer for formatting.
        val defaultCountryCodeAsInt =
            CommonUtils.getCountryCodeForRegion(defaultCountryCode)

        val phoneUtil = PhoneNumberUtil.getInstance()

        // Query data rows for phone numbers
        val uri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val projection =
            arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            )
        // Only rows of contacts that have at least one phone number are returned.
        val selection =
            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER +
                " > 0"
        val cursor: Cursor? =
            context.contentResolver.query(uri, projection, selection, null, null)

        // A null cursor, or one with no rows, skips the loop entirely.
        if ((cursor?.count ?: 0) > 0) {
            val idIndex =
                cursor!!.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
            val normalizedNumberIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
            val numberIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val nameIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

            // Tracks formatted numbers already added, so a number stored under several contacts is
            // kept only for the first row read.
            val seen = mutableListOf<String?>()
            while (cursor.moveToNext()) {
                val id = cursor.getString(idIndex)
                val fullName = cursor.getString(nameIndex)
                // Prefers the provider's normalized form and falls back to the number as typed.
                val rawNumber =
                    cursor.getString(normalizedNumberIndex)
                        ?: cursor.getString(numberIndex)

                if (fullName.isNullOrEmpty() || rawNumber.isNullOrEmpty()) {
                    continue
                }

                // Builds a "+"-prefixed string. For example, "0049 30 1234" gives "+49301234" and
                // "+1 555 0100" gives "+15550100". With a default code of 44, "020 7946 0000"
                // drops its leading 0 and gives "+442079460000".
                val normalized: String =
                    if (rawNumber.startsWith("00")) {
                        "+${rawNumber.digitsOnly().substring(2)}"
                    } else if (rawNumber.startsWith("+")) {
                        "+${rawNumber.digitsOnly()}"
                    } else {
                        // Assume it is a local number if it starts with 0.
                        // May result in wrong normalization.
                        val localNumber =
                            if (rawNumber.startsWith("0")) {
                                "+$defaultCountryCodeAsInt${rawNumber.digitsOnly().substring(1)}"
                            } else {
                                "+$defaultCountryCodeAsInt${rawNumber.digitsOnly()}"
                            }
                        localNumber
                    }
                val phoneItem =
                    try {
                        // A parse failure yields an empty string, and that row is dropped. A
                        // successful result is in international form with spaces, such as "+44 20
                        // 7946 0000".
                        phoneUtil.format(
                            phoneUtil.parse(normalized, defaultCountryCode),
                            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL,
                        )
                    } catch (_: Exception) {
                        ""
                    }
                if (phoneItem.isNotEmpty()) {
                    // The digits-only form, such as "442079460000", is what ContactItem stores as
                    // phoneNumber and what every lookup compares against.
                    val cleanedPhone = phoneItem.digitsOnly()
                    // Skip self number
                    if (cleanedPhone == phoneNumber) {
                        continue
                    }
                    // Keep unique numbers only
                    if (seen.contains(phoneItem)) {
                        continue
                    }
                    contactsList.add(
                        ContactItem(id, fullName, cleanedPhone, phoneItem),
                    )
                    seen.add(phoneItem)
                }
            }
        }
        cursor?.close()
        // Sorts the contacts by name with CommonUtils.collator through ContactNameComparator, then
        // persists the sorted list through DbManager.
        synchronized(phoneContacts) {
            phoneContacts.clear()
            val turkishCollator = CommonUtils.collator
            val sorted =
                contactsList.sortedWith(ContactNameComparator(turkishCollator))
            phoneContacts.addAll(sorted)
            DbManager.getInstance().saveContactItems(phoneContacts)
        }
        // Prepends a SyncMemberItem for each contact whose number is neither a FUPS contact nor
        // already queued. Because of this check, reloading after clearPhoneContacts adds only new
        // numbers.
        synchronized(recentEntries) {
            recentEntries
                .addAll(
                    0,
                    phoneContacts
                        .filter { contact ->
                            !hasFupsContact(contact.phoneNumber) &&
                                !recentEntries
                                    .any { entry ->
                                        entry.phoneNumber == contact.phoneNumber
                                    }
                        }.map { contact ->
                            SyncMemberItem(contact.phoneNumber)
                        },
                )
        }
        // Registration follows a load that got past the permission check, and later calls return
        // early.
        registerContactsObserver()
        return ArrayList(phoneContacts)
    }

    /**
     * Scans a copy of the cache, loading it first if needed, and matches the digits-only number
     * exactly.
     */
    fun findPhoneContact(phoneNumber: String): ContactItem? {
        for (contact in loadPhoneContacts()) {
            if (contact.phoneNumber == phoneNumber) {
                return contact
            }
        }
        return null
    }

    /**
     * Clear phone contacts cache.
     */
    @Synchronized
    fun clearPhoneContacts() {
        synchronized(phoneContacts) {
            phoneContacts.clear()
        }
    }

    /**
     * Load FUPS contacts from database.
     */
    @Synchronized
    fun getFupsContacts(): List<CustomFupsContact> {
        // Uses the same lazy pattern as phone contacts. An empty DB leaves the cache empty, so it
        // is read again on each call.
        if (fupsContacts.isNotEmpty()) {
            return ArrayList(fupsContacts)
        }
        synchronized(fupsContacts) {
            fupsContacts.addAll(
                DbManager.getInstance().getFupsContacts()
                    .map { contactDTO -> CustomFupsContact.fromFupsContact(contactDTO) },
            )
        }
        return ArrayList(fupsContacts)
    }

    /**
     * This lookup and the two below each scan a fresh copy and return the first match, or null.
     */
    fun findFupsContactByPersonId(personId: Long): CustomFupsContact? {
        for (contact in getFupsContacts()) {
            if (contact.personId == personId) {
                return contact
            }
        }
        return null
    }

    fun findFupsContactByPhone(phoneNumber: String): CustomFupsContact? {
        for (contact in getFupsContacts()) {
            if (contact.phoneNumber == phoneNumber) {
                return contact
            }
        }
        return null
    }

    fun findFupsContactByUserName(userName: String): CustomFupsContact? {
        for (contact in getFupsContacts()) {
            if (contact.fupsUsername == userName) {
                return contact
            }
        }
        return null
    }

    /**
     * Empty input returns "" without loading anything. A FUPS contact with an empty full name
     * falls back to the phone contact name, and no match at all gives "".
     */
    fun getDisplayName(phoneNumber: String): String {
        if (phoneNumber.isEmpty()) {
            return ""
        }
        // Check FUPS contacts first
        val fupsContact = findFupsContactByPhone(phoneNumber)
        if (fupsContact != null) {
            return fupsContact.getFupsFullName().ifEmpty { getContactName(phoneNumber) }
        }

        // Otherwise, get from phone contacts
        return getContactName(phoneNumber)
    }

    /**
     * Takes at most 500 entries whose nextSyncTime is now or earlier, then pushes each one forward
     * by the sync period so it is not handed out again before then. For example, a period of 30
     * minutes moves an entry 1800 seconds ahead.
     */
    fun takeDueRecentNumbers(): List<String> {
        val offset = CommonUtils.getLocalSettings().contactSyncPeriodInMinutes * 60
        val batch =
            synchronized(recentEntries) {
                recentEntries
                    .filter { entry -> entry.nextSyncTime <= Date() }
                    .take(500)
            }
        batch.forEach { entry ->
            entry.nextSyncTime = DateUtils.addSeconds(Date(), offset)
        }
        return batch.map { entry -> entry.phoneNumber }.toList()
    }

    @Synchronized
    fun addPersonIdIfAbsent(personId: Long): Boolean {
        // 0 is never accepted as an id.
        if (personId == 0L) {
            return false
        }
        synchronized(syncedPersonIds) {
            // Returns true only the first time an id is seen, so callers can act once per person.
            if (!syncedPersonIds.contains(personId)) {
                syncedPersonIds.add(personId)
                return true
            }
        }
        return false
    }

    fun registerContactsObserver() {
        if (contactsObserver != null) {
            return
        }
        if (!PermissionHelper.hasReadContacts()) {
            return
        }
        contactsObserver = ContactsChangeObserver()
        val contentResolver: ContentResolver =
            FupsApplication.instance.contentResolver
        // The true argument also watches descendant URIs of the contacts URI.
        contentResolver.registerContentObserver(
            ContactsContract.Contacts.CONTENT_URI,
            true,
            contactsObserver!!,
        )
    }

    fun unregisterContactsObserver() {
        if (contactsObserver == null) {
            return
        }
        // If the permission is gone, the observer stays registered and the field stays set.
        if (!PermissionHelper.hasReadContacts()) {
            return
        }
        val contentResolver: ContentResolver =
            FupsApplication.instance.contentResolver
        contentResolver.unregisterContentObserver(contactsObserver!!)
        contactsObserver = null
    }

    @Synchronized
    fun saveMembers(members: List<FupsMemberResponse>) {
        // An empty list leaves both the DB and the cache untouched.
        if (members.isEmpty()) {
            return
        }
        DbManager.getInstance().upsertFupsContacts(members)
        // Dropping the cache makes the next getFupsContacts read the upserted rows from the DB.
        synchronized(fupsContacts) {
            fupsContacts.clear()
        }
    }

    /**
     * Returns "" when the number is not among the phone contacts.
     */
    fun getContactName(phoneNumber: String): String = findPhoneContact(phoneNumber)?.fullName ?: ""

    /**
     * Falls back to the number in international format when no phone contact matches.
     */
    fun getNameOrFormattedNumber(phoneNumber: String): String =
        findPhoneContact(phoneNumber)?.fullName
            ?: phoneNumber.toInternationalPhoneNumber()

    fun hasFupsContact(phoneNumber: String): Boolean = findFupsContactByPhone(phoneNumber) != null

    /**
     * Add a contact to the user's device.
     * Returns true if successful, false otherwise.
     */
    fun addDeviceContact(
        fullName: String,
        phoneNumber: String,
    ): Boolean {
        // Three inserts are applied as one batch: a raw contact, then its name row and its mobile
        // number row.
        val ops = ArrayList<ContentProviderOperation>()

        ops.add(
            ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build(),
        )

        ops.add(
            ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ).withValue(
                    ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
                    fullName,
                ).build(),
        )

        ops.add(
            ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ).withValue(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    phoneNumber,
                ).withValue(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                ).build(),
        )

        // Any exception thrown by the batch results in false.
        return try {
            FupsApplication.instance.contentResolver.applyBatch(
                ContactsContract.AUTHORITY,
                ops,
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    @Synchronized
    fun clearFupsContacts() {
        synchronized(fupsContacts) {
            fupsContacts.clear()
        }
    }

    /**
     * Empties all four caches but leaves the observer registration as it is.
     */
    @Synchronized
    fun clearAll() {
        synchronized(recentEntries) {
            recentEntries.clear()
        }
        synchronized(phoneContacts) {
            phoneContacts.clear()
        }
        synchronized(fupsContacts) {
            fupsContacts.clear()
        }
        synchronized(syncedPersonIds) {
            syncedPersonIds.clear()
        }
    }

    /**
     * Orders contacts by full name. Each name is upper-cased with uppercaseLocale before the
     * supplied comparator sees it, so letter case does not affect the order.
     */
    class ContactNameComparator(
        val comparer: Comparator<in String?>,
    ) : Comparator<ContactItem> {
        override fun compare(
            lhs: ContactItem,
            rhs: ContactItem,
        ): Int = comparer.compare(lhs.fullName.uppercaseLocale(), rhs.fullName.uppercaseLocale())
    }
}
