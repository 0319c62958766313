/*
 * Models one participant's status in a split payment, turning the wire string into a constant and
 * then into a display colour and text. parseStatus matches each constant's value ignoring case and
 * falls back to NONE. color sorts the constants into neutral, red and green. localizedStatus
 * passes a per-constant key through stripHashes. Both properties use exhaustive when blocks with
 * no else, so a new constant will not compile until it is given both a colour and a key.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import com.cyvorix.fups.core.R
import java.util.Locale

enum class SplitPaymentPersonAcceptAndPaymentStatus(val value: String) {
    NONE("None"),
    PENDING("Pending"),
    REJECTED("Rejected"),
    REMOVED("Removed"),
    ACCEPTED_FULLY_AND_TRANSACTION_IS_BEEN_WAITING("AcceptedFullyAndTransactionIsBeenWaiting"),
    ACCEPTED_PARTIALLY_AND_TRANSACTION_IS_BEEN_WAITING("AcceptedPartiallyAndTransactionIsBeenWaiting"),
    ACCEPTED_AND_PAYMENT_IS_DONE_FULLY("AcceptedAndPaymentIsDoneFully"),
    ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY("AcceptedAndPaymentIsDonePartially"),
    ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY_AND_TO_BE_CONTINUE("AcceptedAndPaymentIsDonePartiallyAndToBeContinue");

    companion object {
        fun parseStatus(value: String?): SplitPaymentPersonAcceptAndPaymentStatus {
            // Both sides are lowercased with Locale.ENGLISH, so matching does not depend on the
            // device locale; for example "PENDING" and "pending" both give PENDING. Null, "None"
            // and any unknown text all reach else and give NONE.
            return when (value?.lowercase(Locale.ENGLISH)) {
                PENDING.value.lowercase(Locale.ENGLISH) -> PENDING
                REJECTED.value.lowercase(Locale.ENGLISH) -> REJECTED
                REMOVED.value.lowercase(Locale.ENGLISH) -> REMOVED
                ACCEPTED_FULLY_AND_TRANSACTION_IS_BEEN_WAITING.value.lowercase(Locale.ENGLISH) -> 
                    ACCEPTED_FULLY_AND_TRANSACTION_IS_BEEN_WAITING
                ACCEPTED_PARTIALLY_AND_TRANSACTION_IS_BEEN_WAITING.value.lowercase(Locale.ENGLISH) -> 
                    ACCEPTED_PARTIALLY_AND_TRANSACTION_IS_BEEN_WAITING
                ACCEPTED_AND_PAYMENT_IS_DONE_FULLY.value.lowercase(Locale.ENGLISH) -> 
                    ACCEPTED_AND_PAYMENT_IS_DONE_FULLY
                ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY.value.lowercase(Locale.ENGLISH) -> 
                    ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY
                ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY_AND_TO_BE_CONTINUE.value.lowercase(Locale.ENGLISH) -> 
                    ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY_AND_TO_BE_CONTINUE
                else -> NONE
            }
        }
    }

    /**
     * NONE and PENDING share the sub-text colour, REJECTED and REMOVED are red, and every
     * ACCEPTED_* state is green whether or not the payment is complete.
     */
    val color: Int get() {
        return when (this) {
            NONE -> ResourceHelper.getColor(R.color.colorSubText)
            PENDING -> ResourceHelper.getColor(R.color.colorSubText)
            REJECTED -> ResourceHelper.getColor(R.color.red)
            REMOVED -> ResourceHelper.getColor(R.color.red)
            ACCEPTED_FULLY_AND_TRANSACTION_IS_BEEN_WAITING -> ResourceHelper.getColor(R.color.green)
            ACCEPTED_PARTIALLY_AND_TRANSACTION_IS_BEEN_WAITING -> ResourceHelper.getColor(R.color.green)
            ACCEPTED_AND_PAYMENT_IS_DONE_FULLY -> ResourceHelper.getColor(R.color.green)
            ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY -> ResourceHelper.getColor(R.color.green)
            ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY_AND_TO_BE_CONTINUE -> ResourceHelper.getColor(R.color.green)
        }
    }

    /**
     * The keys passed to stripHashes are not always the wire values: PENDING uses
     * WaitingSplitPaymentStatus and REJECTED uses RejectSplitPaymentStatus, so a key cannot be
     * built from value. NONE returns an empty string without calling stripHashes.
     */
    val localizedStatus: String get() {
        return when (this) {
            NONE -> ""
            PENDING -> "WaitingSplitPaymentStatus".stripHashes()
            REJECTED -> "RejectSplitPaymentStatus".stripHashes()
            REMOVED -> "RemovedSplitPaymentStatus".stripHashes()
            // Only this waiting state adds Status to its key; the partial waiting state below uses
            // its value text unchanged.
            ACCEPTED_FULLY_AND_TRANSACTION_IS_BEEN_WAITING -> 
                "AcceptedFullyAndTransactionIsBeenWaitingStatus".stripHashes()
            ACCEPTED_PARTIALLY_AND_TRANSACTION_IS_BEEN_WAITING -> 
                "AcceptedPartiallyAndTransactionIsBeenWaiting".stripHashes()
            ACCEPTED_AND_PAYMENT_IS_DONE_FULLY -> "AcceptedAndPaymentIsDoneFully".stripHashes()
            ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY -> "AcceptedAndPaymentIsDonePartially".stripHashes()
            ACCEPTED_AND_PAYMENT_IS_DONE_PARTIALLY_AND_TO_BE_CONTINUE -> 
                "AcceptedAndPaymentIsDonePartiallyAndToBeContinue".stripHashes()
        }
    }
}
