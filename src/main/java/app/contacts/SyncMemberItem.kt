package app.contacts

import java.util.Date

/** A phone-book number to look up among the members, and when it is next due for a lookup. */
class SyncMemberItem(val phoneNumber: String, var nextSyncTime: Date = Date())
