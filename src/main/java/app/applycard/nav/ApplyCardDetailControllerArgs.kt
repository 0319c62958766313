/*
 * Rebuilds the card-detail screen's three arguments from a navigation Bundle. Fields are read in
 * the order applyCardType, cardProductDefinitionList, closedCardId, so the first bad one decides
 * the exception. The first two are required and non-null, and the last defaults to 0L.
 */
package app.applycard.nav

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * As a data class holding an Array, equals and hashCode compare cardProductDefinitionList by
 * reference, not by contents.
 */
data class ApplyCardDetailControllerArgs(
    val applyCardType: ApplyCardType,
    val cardProductDefinitionList: Array<CardProductDefinitionResponse>,
    val closedCardId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplyCardDetailControllerArgs {
            // Set first so that get below can unmarshal app-defined Parcelable or Serializable
            // values.
            bundle.classLoader = ApplyCardDetailControllerArgs::class.java.classLoader
            val __applyCardType : ApplyCardType?
            if (bundle.containsKey("applyCardType")) {
                if (Parcelable::class.java.isAssignableFrom(ApplyCardType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    // Casting to a nullable type lets a stored null reach the check below, while a
                    // value of another type throws ClassCastException.
                    __applyCardType = bundle.get("applyCardType") as ApplyCardType?
                    if (__applyCardType == null) {
                        throw IllegalArgumentException("Argument \"applyCardType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ApplyCardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"applyCardType\" is missing and does not have an android:defaultValue")
            }
            val __cardProductDefinitionList : Array<CardProductDefinitionResponse>?
            if (bundle.containsKey("cardProductDefinitionList")) {
                // Elements are cast one by one. A null array passes the safe calls as null and is
                // rejected below.
                __cardProductDefinitionList = bundle.getParcelableArray("cardProductDefinitionList")
                    ?.map { it as CardProductDefinitionResponse }
                    ?.toTypedArray()
                if (__cardProductDefinitionList == null) {
                    throw IllegalArgumentException("Argument \"cardProductDefinitionList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardProductDefinitionList\" is missing and does not have an android:defaultValue")
            }
            val __closedCardId : Long
            // A missing key yields 0L, and Bundle.getLong also returns 0L when the key holds a
            // non-long value.
            if (bundle.containsKey("closedCardId")) {
                __closedCardId = bundle.getLong("closedCardId")
            } else {
                __closedCardId = 0L
            }
            return ApplyCardDetailControllerArgs(__applyCardType, __cardProductDefinitionList,
                    __closedCardId)
        }
    }
}
