/*
 * Builds the navigation requests that leave the bank approval step for three destinations: a
 * customer IBAN list, a top-up that shows existing cards, and a top-up with card entry. Callers
 * use only the three companion factories, which hide the private action classes behind the
 * NavDirections interface and fill in defaults. Each action pairs a fixed action id with a Bundle
 * that is rebuilt on every read of arguments. That Bundle stores each object under a fixed key as
 * Parcelable or Serializable, whichever its type implements. Equality and hashing cover every
 * constructor value, so two requests built from the same values compare equal.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpLimitResponse
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor keeps this holder from being instantiated, so the companion functions
 * are its only entry point.
 */
class UpgradeStepBankApprovalControllerDirections private constructor() {
	/**
	 * Action to the IBAN list; every value is optional, with upgradeOperationType falling back to
	 * NONE and the name and listener to null.
	 */
	private class
	ActionUpgradeStepBankApprovalControllerToCustomerIbanListController(
		private val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
		private val upgradeOperationTypeName: String? = null,
		private val upgradeOperationListener: CheckRequiredEventCallback? = null
	) : NavDirections {
		// The id that the navigation controller resolves to the destination; the bundle from
		// arguments travels with it.
		override val actionId: Int get() =
				R.id.action_upgradeStepBankApprovalController_to_customerIbanListController
		// A new Bundle is built on each read, so changes made to one returned bundle never reach
		// the next one; the keys are fixed strings that a reader must match exactly.
		override val arguments: Bundle get() {
			val result = Bundle()
			// The type check picks the put method at runtime; when the type implements neither
			// interface the key is left out of the bundle without any error, and since the value
			// is non-null the cast never meets null.
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				result.putParcelable("upgradeOperationType",
						this.upgradeOperationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				result.putSerializable("upgradeOperationType",
						this.upgradeOperationType as Serializable)
			}

			// Written even when null, so the key is always present, holding either the name or
			// null.
			result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
			// The nullable cast lets a null listener be stored as a null value under its key
			// instead of throwing; if the type implements neither interface, this key is skipped
			// entirely.
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				result.putParcelable("upgradeOperationListener",
						this.upgradeOperationListener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				result.putSerializable("upgradeOperationListener",
						this.upgradeOperationListener as Serializable?)
			}

			return result
		}
		// Requires exactly the same class, not a subclass, then compares each value with ==, so
		// listeners match only as far as their own equals allows.
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || this::class != other::class) return false

			other as
					ActionUpgradeStepBankApprovalControllerToCustomerIbanListController

			if (upgradeOperationType != other.upgradeOperationType) return false
			if (upgradeOperationTypeName != other.upgradeOperationTypeName) return false
			if (upgradeOperationListener != other.upgradeOperationListener) return false

			return true
		}
		// Folds the three hashes with the multiplier 31, counting each null as 0; with a type hash
		// of 2 and both other values null this gives 2, then 62, then 1922.
		override fun hashCode(): Int {
			var result = upgradeOperationType.hashCode()
			result = 31 * result + (upgradeOperationTypeName?.hashCode() ?: 0)
			result = 31 * result + (upgradeOperationListener?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			return "ActionUpgradeStepBankApprovalControllerToCustomerIbanListController(upgradeOperationType=$upgradeOperationType, upgradeOperationTypeName=$upgradeOperationTypeName, upgradeOperationListener=$upgradeOperationListener)"
		}
	}

	/**
	 * Action to the top-up screen that lists existing cards; unlike the other two actions its
	 * constructor has no defaults, so the factory supplies them and cards is always required.
	 */
	private class
	ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardController(
		private val cards: Array<SecureCardResponse>,
		private val topUpPrerequisite: TopUpLimitResponse?,
		private val upgradeOperationType: UpgradeOperationType,
		private val upgradeOperationTypeName: String?,
		private val upgradeOperationListener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() =
				R.id.action_upgradeStepBankApprovalController_to_topUpWithCreditCardController
		// Same key scheme as the IBAN action, plus the cards and topUpPrerequisite keys.
		override val arguments: Bundle get() {
			val result = Bundle()
			// Cards are written with no type check, as a parcelable array; an empty array is
			// stored as it is rather than left out.
			result.putParcelableArray("cards", this.cards)
			if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
				// A null prerequisite is stored as a null value under its key through the nullable
				// cast.
				result.putParcelable("topUpPrerequisite", this.topUpPrerequisite as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
				result.putSerializable("topUpPrerequisite", this.topUpPrerequisite as Serializable?)
			}

			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				result.putParcelable("upgradeOperationType",
						this.upgradeOperationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				result.putSerializable("upgradeOperationType",
						this.upgradeOperationType as Serializable)
			}

			result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				result.putParcelable("upgradeOperationListener",
						this.upgradeOperationListener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				result.putSerializable("upgradeOperationListener",
						this.upgradeOperationListener as Serializable?)
			}

			return result
		}
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || this::class != other::class) return false

			other as
					ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardController

			// Arrays are compared by content, matching the hash
			if (!cards.contentEquals(other.cards)) return false
			if (topUpPrerequisite != other.topUpPrerequisite) return false
			if (upgradeOperationType != other.upgradeOperationType) return false
			if (upgradeOperationTypeName != other.upgradeOperationTypeName) return false
			if (upgradeOperationListener != other.upgradeOperationListener) return false

			return true
		}
		override fun hashCode(): Int {
			// contentHashCode matches the content comparison in equals: two different arrays with
			// equal contents are equal and get equal hashes.
			var result = cards.contentHashCode()
			result = 31 * result + (topUpPrerequisite?.hashCode() ?: 0)
			result = 31 * result + upgradeOperationType.hashCode()
			result = 31 * result + (upgradeOperationTypeName?.hashCode() ?: 0)
			result = 31 * result + (upgradeOperationListener?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			// contentToString prints the card elements rather than the array's identity, in step
			// with the content-based equals.
			return "ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardController(cards=${cards.contentToString()}, topUpPrerequisite=$topUpPrerequisite, upgradeOperationType=$upgradeOperationType, upgradeOperationTypeName=$upgradeOperationTypeName, upgradeOperationListener=$upgradeOperationListener)"
		}
	}

	/**
	 * Action to the card entry screen: the card list action's arguments without cards, each
	 * defaulting to null or NONE.
	 */
	private class
	ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardEntryController(
		private val topUpPrerequisite: TopUpLimitResponse? = null,
		private val upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
		private val upgradeOperationTypeName: String? = null,
		private val upgradeOperationListener: CheckRequiredEventCallback? = null
	) : NavDirections {
		override val actionId: Int get() =
				R.id.action_upgradeStepBankApprovalController_to_topUpWithCreditCardEntryController
		// Unlike the card list action, this bundle has no cards key.
		override val arguments: Bundle get() {
			val result = Bundle()
			if (Parcelable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
				result.putParcelable("topUpPrerequisite", this.topUpPrerequisite as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(TopUpLimitResponse::class.java)) {
				result.putSerializable("topUpPrerequisite", this.topUpPrerequisite as Serializable?)
			}

			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				result.putParcelable("upgradeOperationType",
						this.upgradeOperationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				result.putSerializable("upgradeOperationType",
						this.upgradeOperationType as Serializable)
			}

			result.putString("upgradeOperationTypeName", this.upgradeOperationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				result.putParcelable("upgradeOperationListener",
						this.upgradeOperationListener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				result.putSerializable("upgradeOperationListener",
						this.upgradeOperationListener as Serializable?)
			}

			return result
		}
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || this::class != other::class) return false

			other as
					ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardEntryController

			if (topUpPrerequisite != other.topUpPrerequisite) return false
			if (upgradeOperationType != other.upgradeOperationType) return false
			if (upgradeOperationTypeName != other.upgradeOperationTypeName) return false
			if (upgradeOperationListener != other.upgradeOperationListener) return false

			return true
		}
		override fun hashCode(): Int {
			// The hash starts from the prerequisite, with 0 when it is null; with all defaults it
			// runs 0, then h, then 31h, then 961h, where h is the hash of NONE.
			var result = topUpPrerequisite?.hashCode() ?: 0
			result = 31 * result + upgradeOperationType.hashCode()
			result = 31 * result + (upgradeOperationTypeName?.hashCode() ?: 0)
			result = 31 * result + (upgradeOperationListener?.hashCode() ?: 0)
			return result
		}
		override fun toString(): String {
			return "ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardEntryController(topUpPrerequisite=$topUpPrerequisite, upgradeOperationType=$upgradeOperationType, upgradeOperationTypeName=$upgradeOperationTypeName, upgradeOperationListener=$upgradeOperationListener)"
		}
	}

	/**
	 * These functions are the only way to obtain the actions from outside; each returns its
	 * private class typed as NavDirections, and the default arguments let callers pass only the
	 * values they have.
	 */
	companion object {
		fun actionToCustomerIbanList(
			upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
			upgradeOperationTypeName: String? = null,
			upgradeOperationListener: CheckRequiredEventCallback? = null
		): NavDirections =
				ActionUpgradeStepBankApprovalControllerToCustomerIbanListController(upgradeOperationType, upgradeOperationTypeName, upgradeOperationListener)

		/**
		 * cards is the only parameter without a default, so every call must pass an array, though
		 * it may be empty.
		 */
		fun actionToTopUpWithCreditCard(
			cards: Array<SecureCardResponse>,
			topUpPrerequisite: TopUpLimitResponse? = null,
			upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
			upgradeOperationTypeName: String? = null,
			upgradeOperationListener: CheckRequiredEventCallback? = null
		): NavDirections =
				ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardController(cards, topUpPrerequisite, upgradeOperationType, upgradeOperationTypeName, upgradeOperationListener)

		fun actionToTopUpWithCreditCardEntry(
			topUpPrerequisite: TopUpLimitResponse? = null,
			upgradeOperationType: UpgradeOperationType = UpgradeOperationType.NONE,
			upgradeOperationTypeName: String? = null,
			upgradeOperationListener: CheckRequiredEventCallback? = null
		): NavDirections =
				ActionUpgradeStepBankApprovalControllerToTopUpWithCreditCardEntryController(topUpPrerequisite, upgradeOperationType, upgradeOperationTypeName, upgradeOperationListener)
	}
}
