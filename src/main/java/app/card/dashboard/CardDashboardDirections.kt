/*
 * Builds the navigation directions for every route out of the card dashboard. The companion's
 * factory functions take caller values and wrap them in private data classes. Each class pairs a
 * fixed action resource id with an arguments getter that packs those values into a Bundle, using
 * keys that match the parameter names. Routes that carry no arguments are returned as plain
 * ActionOnlyNavDirections. For object arguments, a runtime check on the declared type picks
 * Parcelable or Serializable storage. A required value whose type is neither throws when its
 * arguments are read, while an optional value of such a type is left out.
 */
package app.card.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.enums.SetPinToCardPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.ChangeDualCardPinRequest
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import java.io.Serializable

/**
 * Navigation actions leading away from the card dashboard, with their arguments packed into a [Bundle].
 */
class CardDashboardDirections {
    /**
     * Carries only the card id. If the caller passes nothing, the factory default 0L is what the
     * destination receives under "cardId".
     */
    private data class ActionCardDashboardControllerToVirtualCardLimitController(
        val cardId: Long = 0L,
    ) : NavDirections {
        /**
         * Fixed per class. Equality and hashing of the data class come only from the constructor
         * properties, so two instances with the same cardId are equal.
         */
        override val actionId: Int = R.id.action_cardDashboardController_to_virtualCardLimitController

        /**
         * The getter builds a new Bundle on every read, so changes to one returned Bundle never
         * reach later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", cardId)
                return result
            }
    }

    /**
     * Only the page type is required. The split payment item and the completion listener may be
     * null and default to null in the factory.
     */
    private data class ActionCardDashboardControllerToSetPinToCardController(
        val pinToCardPageType: SetPinToCardPageType,
        val splitPaymentItem: DataTransferObjectInterface?,
        val completionListener: FinancialOperationCallback?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDashboardController_to_setPinToCardController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared class, not on the instance, so the same branch
                // runs on every call. For example, a plain Kotlin enum is a Serializable but not a
                // Parcelable, so it takes the putSerializable branch.
                if (Parcelable::class.java.isAssignableFrom(SetPinToCardPageType::class.java)) {
                    result.putParcelable("pinToCardPageType", pinToCardPageType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SetPinToCardPageType::class.java)) {
                    result.putSerializable("pinToCardPageType", pinToCardPageType as Serializable)
                } else {
                    // Thrown from the arguments getter, so the failure appears when navigation
                    // reads the arguments, not when the factory builds the directions object.
                    throw UnsupportedOperationException(
                        SetPinToCardPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // Unlike the required value above, this has no else branch. If the interface type
                // is neither Parcelable nor Serializable, the key is never written, and the
                // destination must cope with its absence. A null value that passes a branch is
                // stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putParcelable("splitPaymentItem", splitPaymentItem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
                    result.putSerializable("splitPaymentItem", splitPaymentItem as Serializable?)
                }
                // The check inspects the FinancialOperationCallback type itself. An implementation
                // that is Serializable is still skipped unless the interface extends Parcelable or
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener", completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable("completionListener", completionListener as Serializable?)
                }
                return result
            }
    }

    /**
     * Takes one required request object, which goes through the same Parcelable-then-Serializable
     * choice, with an exception if neither applies.
     */
    private data class ActionCardDashboardControllerToSetDualCardPinController(
        val changeDualCardPinRequest: ChangeDualCardPinRequest,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDashboardController_to_setDualCardPinController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ChangeDualCardPinRequest::class.java)) {
                    result.putParcelable("changeDualCardPinRequest", changeDualCardPinRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChangeDualCardPinRequest::class.java)) {
                    result.putSerializable("changeDualCardPinRequest", changeDualCardPinRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ChangeDualCardPinRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                return result
            }
    }

    /**
     * Both values are required and neither has a default, so callers of dualPin must supply the
     * card and the wallet id to exclude.
     */
    private data class ActionCardDashboardControllerToDualPinController(
        val currentCard: CardResponse,
        val excludeWalletId: Long,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDashboardController_to_dualPinController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // "currentCard" is required here, so a CardResponse type that is neither
                // Parcelable nor Serializable throws. In the QR actions below, the same key is
                // optional and is silently skipped instead.
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable("currentCard", currentCard as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable("currentCard", currentCard as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CardResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // Primitive longs go straight into the Bundle without a type check.
                result.putLong("excludeWalletId", excludeWalletId)
                return result
            }
    }

    /**
     * All three flags default to false and are always written, so the destination can read each
     * key without a presence check.
     */
    private data class ActionCardDashboardControllerToCreateWalletController(
        val isUpdateScreen: Boolean = false,
        val isDualWallet: Boolean = false,
        val isAssignToCard: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDashboardController_to_createWalletController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isUpdateScreen", isUpdateScreen)
                result.putBoolean("isDualWallet", isDualWallet)
                result.putBoolean("isAssignToCard", isAssignToCard)
                return result
            }
    }

    /**
     * The card type is required and goes through the runtime serialization check. The product list
     * and the closed card id are stored directly.
     */
    private data class ActionCardDashboardControllerToApplyCardDetailController(
        val applyCardType: ApplyCardType,
        val cardProductDefinitionList: Array<CardProductDefinitionResponse>,
        val closedCardId: Long,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDashboardController_to_applyCardDetailController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    result.putParcelable("applyCardType", applyCardType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    result.putSerializable("applyCardType", applyCardType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ApplyCardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // putParcelableArray accepts this array without a cast, which requires
                // CardProductDefinitionResponse to be a Parcelable subtype. Because the property
                // is an array, data-class equality compares the array reference, not its contents.
                result.putParcelableArray("cardProductDefinitionList", cardProductDefinitionList)
                // When applyCardDetail is called without a closed card, this stores the default
                // 0L.
                result.putLong("closedCardId", closedCardId)
                return result
            }
    }

    /**
     * The operation type is mandatory, while the card and the wallet are optional context for the
     * permissions screen.
     */
    private data class ActionCardDashboardControllerToQrPermissionsController(
        val operationType: QROperationType,
        val currentCard: CardResponse?,
        val currentWallet: DashboardWalletInterface?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDashboardController_to_qrPermissionsController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A type that is neither Parcelable nor Serializable makes this getter throw
                // before the optional values are examined.
                if (Parcelable::class.java.isAssignableFrom(QROperationType::class.java)) {
                    result.putParcelable("operationType", operationType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QROperationType::class.java)) {
                    result.putSerializable("operationType", operationType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        QROperationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable("currentCard", currentCard as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable("currentCard", currentCard as Serializable?)
                }
                // The check is on the DashboardWalletInterface type. If that interface extends
                // neither Parcelable nor Serializable, "currentWallet" is never written, whatever
                // the concrete wallet class is.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", currentWallet as Serializable?)
                }
                return result
            }
    }

    /**
     * Only the scan type is required. The card, the wallet and the ATM request are all optional
     * and default to null in scanQr.
     */
    private data class ActionCardDashboardControllerToScanQrController(
        val scanQrType: ScanQrType,
        val currentCard: CardResponse?,
        val currentWallet: DashboardWalletInterface?,
        val atmQrTransactionRequest: AtmQrTransactionRequest?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardDashboardController_to_scanQrController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The order of checks means Parcelable wins over Serializable for a type that
                // implements both.
                if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    result.putParcelable("scanQrType", scanQrType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    result.putSerializable("scanQrType", scanQrType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ScanQrType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putParcelable("currentCard", currentCard as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CardResponse::class.java)) {
                    result.putSerializable("currentCard", currentCard as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", currentWallet as Serializable?)
                }
                // Optional like the two values above. A missing or unsupported ATM request leaves
                // this key out or stores null, and never throws.
                if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    result.putParcelable("atmQrTransactionRequest", atmQrTransactionRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    result.putSerializable("atmQrTransactionRequest", atmQrTransactionRequest as Serializable?)
                }
                return result
            }
    }

    /**
     * The public entry points. Each returns the NavDirections interface, so callers never see the
     * private data classes. The default parameter values here decide what the Bundle holds when
     * callers omit arguments.
     */
    companion object {
        /**
         * closedCardId defaults to 0L, so a call with only the type and the product list still
         * produces a complete "closedCardId" entry.
         */
        fun applyCardDetail(
            applyCardType: ApplyCardType,
            cardProductDefinitionList: Array<CardProductDefinitionResponse>,
            closedCardId: Long = 0L,
        ): NavDirections =
            ActionCardDashboardControllerToApplyCardDetailController(applyCardType, cardProductDefinitionList, closedCardId)

        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument Bundle. The
         * same holds for every other no-argument factory below.
         */
        fun applyCardMenu(): NavDirections = ActionOnlyNavDirections(R.id.action_cardDashboardController_to_applyCardMenuController)

        fun cardChangeName(): NavDirections = ActionOnlyNavDirections(R.id.action_cardDashboardController_to_cardChangeNameController)

        fun cardClose(): NavDirections = ActionOnlyNavDirections(R.id.action_cardDashboardController_to_cardCloseController)

        fun cardSettingsPinChange(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cardDashboardController_to_cardSettingsPinChangeController)

        fun changeCardOrder(): NavDirections = ActionOnlyNavDirections(R.id.action_cardDashboardController_to_changeCardOrderController)

        fun contactlessTransaction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cardDashboardController_to_contactlessTransactionController)

        /**
         * With all defaults, for example createWallet(), the Bundle holds isUpdateScreen,
         * isDualWallet and isAssignToCard all set to false.
         */
        fun createWallet(
            isUpdateScreen: Boolean = false,
            isDualWallet: Boolean = false,
            isAssignToCard: Boolean = false,
        ): NavDirections = ActionCardDashboardControllerToCreateWalletController(isUpdateScreen, isDualWallet, isAssignToCard)

        /**
         * Neither parameter has a default, so every caller must pass the card and the wallet id to
         * exclude.
         */
        fun dualPin(
            currentCard: CardResponse,
            excludeWalletId: Long,
        ): NavDirections = ActionCardDashboardControllerToDualPinController(currentCard, excludeWalletId)

        /**
         * Passing only the operation type leaves currentCard and currentWallet null, and each is
         * either written as a null entry or left out, depending on the type check.
         */
        fun qrPermissions(
            operationType: QROperationType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null,
        ): NavDirections = ActionCardDashboardControllerToQrPermissionsController(operationType, currentCard, currentWallet)

        /**
         * Defaults mirror the data class's nullable properties, so scanQr(type) yields a Bundle
         * whose only guaranteed key is "scanQrType".
         */
        fun scanQr(
            scanQrType: ScanQrType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null,
            atmQrTransactionRequest: AtmQrTransactionRequest? = null,
        ): NavDirections =
            ActionCardDashboardControllerToScanQrController(scanQrType, currentCard, currentWallet, atmQrTransactionRequest)

        /**
         * The request has no default, and its arguments getter throws if ChangeDualCardPinRequest
         * is neither Parcelable nor Serializable.
         */
        fun setDualCardPin(changeDualCardPinRequest: ChangeDualCardPinRequest): NavDirections =
            ActionCardDashboardControllerToSetDualCardPinController(changeDualCardPinRequest)

        /**
         * The listener is passed as an object inside the Bundle. Whether it is kept at all depends
         * on the FinancialOperationCallback type check in the getter.
         */
        fun setPinToCard(
            pinToCardPageType: SetPinToCardPageType,
            splitPaymentItem: DataTransferObjectInterface? = null,
            completionListener: FinancialOperationCallback? = null,
        ): NavDirections = ActionCardDashboardControllerToSetPinToCardController(pinToCardPageType, splitPaymentItem, completionListener)

        fun subscriptions(): NavDirections = ActionOnlyNavDirections(R.id.action_cardDashboardController_to_subscriptionsController)

        /**
         * The default 0L matches the data class default, so virtualCardLimit() and
         * virtualCardLimit(0L) produce equal directions.
         */
        fun virtualCardLimit(cardId: Long = 0L): NavDirections = ActionCardDashboardControllerToVirtualCardLimitController(cardId)
    }
}
