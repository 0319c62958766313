/*
 * Builds the navigation request that moves from the QR POS operation screen to the card
 * application detail screen. The request carries a card type, an array of card product definitions
 * and a closed card id. Callers get it only through toApplyCardDetail. The navigation component
 * then reads actionId and arguments to reach the destination and hand it those values.
 */
package app.navigation5

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import androidx.navigation.NavDirections
import java.io.Serializable

class ApplyCardDirections {
    /**
     * Private, so instances come only from the companion factory; value equality lets two requests
     * with the same arguments compare equal.
     */
    private class ApplyCardDetailAction(
        private val applyCardType: ApplyCardType,
        private val cardProductDefinitionList: Array<CardProductDefinitionResponse>,
        private val closedCardId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_qrPosOperationController_to_applyCardDetailController

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs at runtime on a class known in advance, so the same branch is taken
            // on every call; an enum type passes through the Serializable branch because every
            // Java enum implements Serializable.
            if (Parcelable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                result.putParcelable("applyCardType", this.applyCardType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                result.putSerializable("applyCardType", this.applyCardType as Serializable)
            } else {
                throw UnsupportedOperationException(ApplyCardType::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The element type must be Parcelable for this call to compile, so the array needs no
            // runtime type check.
            result.putParcelableArray("cardProductDefinitionList", this.cardProductDefinitionList)
            result.putLong("closedCardId", this.closedCardId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ApplyCardDetailAction

            // Arrays compare by identity with ==, so contentEquals is needed for two actions
            // holding equal definitions in different arrays to be equal.
            return applyCardType == other.applyCardType &&
                    cardProductDefinitionList.contentEquals(other.cardProductDefinitionList) &&
                    closedCardId == other.closedCardId
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier combination and contentHashCode, which keeps it
            // consistent with equals. With an applyCardType hash of 1, a list hash of 2 and
            // closedCardId 0, the result is (1*31 + 2)*31 + 0 = 1023.
            var result = applyCardType.hashCode().times(31)
            result = result.plus(cardProductDefinitionList.contentHashCode()).times(31)
            result = result.plus(closedCardId.hashCode())
            return result
        }

        override fun toString(): String {
            return "ActionQrPosOperationControllerToApplyCardDetailController("
                .plus("applyCardType=$applyCardType, ")
                .plus("cardProductDefinitionList=${cardProductDefinitionList.contentToString()}, ")
                .plus("closedCardId=$closedCardId)")
        }
    }

    companion object {
        /**
         * Defaults closedCardId to 0L, so callers may leave it out.
         */
        fun toApplyCardDetail(
            applyCardType: ApplyCardType,
            cardProductDefinitionList: Array<CardProductDefinitionResponse>,
            closedCardId: Long = 0L
        ): NavDirections {
            return ApplyCardDetailAction(applyCardType, cardProductDefinitionList, closedCardId)
        }
    }
}
