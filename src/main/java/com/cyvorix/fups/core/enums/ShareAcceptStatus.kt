/*
 * Turns share acceptance status strings into constants, ignoring case, and gives each constant a
 * label and a color for display. fromName compares against the value strings. label passes a fixed
 * key per constant through stripHashes, and color reads a color resource on every access.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import com.cyvorix.fups.core.R
import java.util.Locale

enum class ShareAcceptStatus(value: String) {
    NONE("None"),
    PENDING("Pending"),
    ACCEPTED("Accepted"),
    REJECTED("Rejected"),
    LEFT("Left"),
    REMOVED("Removed"),
    WILL_REMOVED("WillRemoved")
    ;

    companion object {
        fun fromName(name: String?): ShareAcceptStatus {
            // Lowercases both sides with Locale.ENGLISH, so "willremoved" or "WILLREMOVED" both
            // give WILL_REMOVED. Null, unknown text and "None" itself all fall to the else branch
            // and give NONE.
            val _name = name?.lowercase(Locale.ENGLISH)
            return when (_name) {
                PENDING.value.lowercase(Locale.ENGLISH) -> ShareAcceptStatus.PENDING
                ACCEPTED.value.lowercase(Locale.ENGLISH) -> ShareAcceptStatus.ACCEPTED
                REJECTED.value.lowercase(Locale.ENGLISH) -> ShareAcceptStatus.REJECTED
                LEFT.value.lowercase(Locale.ENGLISH) -> ShareAcceptStatus.LEFT
                REMOVED.value.lowercase(Locale.ENGLISH) -> ShareAcceptStatus.REMOVED
                WILL_REMOVED.value.lowercase(Locale.ENGLISH) -> ShareAcceptStatus.WILL_REMOVED
                else -> ShareAcceptStatus.NONE
            }
        }
    }

    /**
     * A var with a private setter, so only this enum can reassign it. fromName compares against
     * whatever value holds at the time of the call.
     */
    var value: String = value
        private set

    /**
     * The label keys differ from value, e.g. PENDING uses "WaitingShareStatus" and REJECTED uses
     * "RejectShareStatus".
     */
    val label: String
        get() {
            return when (this) {
                NONE -> "NoneShareStatus".stripHashes()
                PENDING -> "WaitingShareStatus".stripHashes()
                ACCEPTED -> "AcceptedShareStatus".stripHashes()
                REJECTED -> "RejectShareStatus".stripHashes()
                LEFT -> "LeftShareStatus".stripHashes()
                REMOVED -> "RemovedShareStatus".stripHashes()
                WILL_REMOVED -> "WillRemovedShareStatus".stripHashes()
            }
        }

    /**
     * LEFT, REMOVED and WILL_REMOVED use the same red as REJECTED, so color alone cannot tell
     * these four apart. NONE is gray, PENDING is yellow and ACCEPTED is green.
     */
    val color: Int
        get() {
            return when (this) {
                NONE -> ResourceHelper.getColor(R.color.fupsMiddleGray)
                PENDING -> ResourceHelper.getColor(R.color.fupsYellow)
                ACCEPTED -> ResourceHelper.getColor(R.color.fupsGreen)
                REJECTED -> ResourceHelper.getColor(R.color.fupsRed)
                LEFT -> ResourceHelper.getColor(R.color.fupsRed)
                REMOVED -> ResourceHelper.getColor(R.color.fupsRed)
                WILL_REMOVED -> ResourceHelper.getColor(R.color.fupsRed)
            }
        }
}
