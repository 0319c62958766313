/*
 * Builds the navigation requests that the wallet dashboard passes on when it opens another screen.
 * Each companion function returns a NavDirections that pairs one action id from R.id with a Bundle
 * holding that destination's arguments. Destinations that take no input reuse
 * ActionOnlyNavDirections. The rest are private data classes whose arguments getter writes each
 * field under a fixed string key. Object fields are stored as Parcelable or Serializable,
 * depending on which of the two interfaces their declared class implements, and this is tested by
 * reflection each time the Bundle is built.
 */
package app.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.enums.QROperationType
import com.cyvorix.fups.core.enums.ScanQrType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.qr.AtmQrTransactionRequest
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToFupsMember
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToOwnWallet
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.io.Serializable

// Navigation actions leading away from the wallet dashboard screen, with their arguments packed into a Bundle.
class WalletDashboardDirections private constructor() {
    /**
     * Carries the card type, the product definitions and the id of a closed card. This is a data
     * class with an Array field, so equals and hashCode compare that array by reference. Two
     * instances whose arrays hold equal contents are therefore not equal.
     */
    private data class ActionWalletDashboardControllerToApplyCardDetailController(
        val applyCardType: ApplyCardType,
        val cardProductDefinitionList: Array<CardProductDefinitionResponse?>,
        val closedCardId: Long
    ) : NavDirections {
        /**
         * Ties this request to one action in the navigation graph; navigation reads it together
         * with arguments.
         */
        override val actionId = R.id.action_walletDashboardController_to_applyCardDetailController

        /**
         * A getter rather than a stored value, so each read allocates and fills a fresh Bundle.
         * Changes made to one returned Bundle never show up in a later read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is against the declared class ApplyCardType, not the runtime value, so
                // a given build takes the same branch every time. Parcelable wins when a type
                // implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    result.putParcelable("applyCardType", applyCardType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ApplyCardType::class.java)) {
                    result.putSerializable("applyCardType", applyCardType as Serializable)
                } else {
                    // Reached only when ApplyCardType implements neither interface. The exception
                    // is raised when arguments is read, not when the object is created, so an
                    // unsupported type fails at navigation time.
                    throw UnsupportedOperationException(
                        ApplyCardType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The array is handed to putParcelableArray as it is, including any null elements
                // that its element type allows.
                result.putParcelableArray("cardProductDefinitionList", cardProductDefinitionList)
                // A primitive Long, so the closedCardId key is present in every Bundle this class
                // builds.
                result.putLong(
                    "closedCardId",
                    closedCardId
                )
                return result
            }
    }

    /**
     * The flag defaults to false both here and in billPaymentMenu. The key is always written, so
     * the destination sees an explicit false rather than a missing entry.
     */
    private data class ActionWalletDashboardControllerToBillPaymentMenuController(
        val isAutoBillPaymentMenu: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_billPaymentMenuController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isAutoBillPaymentMenu", isAutoBillPaymentMenu)
                return result
            }
    }

    /**
     * Three independent flags, each false by default, and all three keys are always written.
     * Example: createWallet(isDualWallet = true) yields isUpdateScreen=false, isDualWallet=true,
     * isAssignToCard=false.
     */
    private data class ActionWalletDashboardControllerToCreateWalletController(
        val isUpdateScreen: Boolean = false,
        val isDualWallet: Boolean = false,
        val isAssignToCard: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_createWalletController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isUpdateScreen", isUpdateScreen)
                result.putBoolean("isDualWallet", isDualWallet)
                result.putBoolean("isAssignToCard", isAssignToCard)
                return result
            }
    }

    private data class ActionWalletDashboardControllerToCurrencyExchangeController(
        val operationType: ExchangeOperationType
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_currencyExchangeController

        override val arguments: Bundle
            get() {
                // result is a var that gets reassigned from the if expression below. Both
                // non-throwing branches write into this same Bundle and return it, so the
                // assignment never swaps in a different object.
                var result = Bundle()
                result = if (Parcelable::class.java.isAssignableFrom(ExchangeOperationType::class.java)) {
                    result.putParcelable("operationType", operationType as Parcelable)
                    result
                } else if (Serializable::class.java.isAssignableFrom(ExchangeOperationType::class.java)) {
                    result.putSerializable("operationType", operationType as Serializable)
                    result
                } else {
                    // As with the card type, a required argument whose declared class implements
                    // neither interface stops the build with UnsupportedOperationException.
                    throw UnsupportedOperationException(
                        ExchangeOperationType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Holds only the isOrder flag, always written as a boolean.
     */
    private data class ActionWalletDashboardControllerToTransferToIbanMenuController(
        val isOrder: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_transferToIbanMenuController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isOrder", isOrder)
                return result
            }
    }

    /**
     * All seven fields are optional. The object fields are cast with as Parcelable? or as
     * Serializable?, so a null field is stored as a null value under its key rather than failing
     * the cast.
     */
    private data class ActionWalletDashboardControllerToTransferToPersonController(
        val currentWallet: DashboardWalletInterface? = null,
        val person: FupsMemberResponse? = null,
        val repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
        val isComingFromQrCode: Boolean = false,
        val transactionAmountMoney: MoneyInterface? = null,
        val completionListener: FinancialOperationCallback? = null,
        val chatMessageId: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_transferToPersonController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Unlike the required arguments, these tests have no else branch. If a declared
                // type implements neither interface, its key is simply not written and the
                // destination finds it absent.
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", currentWallet as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putParcelable("person", person as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
                    result.putSerializable("person", person as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
                    result.putParcelable("repeatDto", repeatDto as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
                    result.putSerializable("repeatDto", repeatDto as Serializable?)
                }
                // Written unconditionally, so isComingFromQrCode is present even when the caller
                // relies on the false default.
                result.putBoolean("isComingFromQrCode", isComingFromQrCode)
                if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                    result.putParcelable("transactionAmountMoney", transactionAmountMoney as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
                    result.putSerializable("transactionAmountMoney", transactionAmountMoney as Serializable?)
                }
                // The callback goes through the same interface test. A listener reaches the
                // destination through the Bundle only if FinancialOperationCallback itself is
                // Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putParcelable("completionListener", completionListener as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
                    result.putSerializable("completionListener", completionListener as Serializable?)
                }
                // putString accepts null, so a missing chatMessageId becomes a null entry under
                // its key.
                result.putString("chatMessageId", chatMessageId)
                return result
            }
    }

    /**
     * Holds only the wallet, which follows the nullable path: stored as null when absent, and
     * omitted when its type is unsupported.
     */
    private data class ActionWalletDashboardControllerToEPinListController(
        val selectedWallet: DashboardWalletInterface? = null
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_ePinListController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("selectedWallet", selectedWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("selectedWallet", selectedWallet as Serializable?)
                }
                return result
            }
    }

    /**
     * operationType is required and takes the throwing path. currentCard and currentWallet are
     * nullable and take the skip-if-unsupported path.
     */
    private data class ActionWalletDashboardControllerToQrPermissionsController(
        val operationType: QROperationType,
        val currentCard: CardResponse?,
        val currentWallet: DashboardWalletInterface?
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_qrPermissionsController

        override val arguments: Bundle
            get() {
                var result = Bundle()
                result = if (Parcelable::class.java.isAssignableFrom(QROperationType::class.java)) {
                    result.putParcelable("operationType", operationType as Parcelable)
                    result
                } else if (Serializable::class.java.isAssignableFrom(QROperationType::class.java)) {
                    result.putSerializable("operationType", operationType as Serializable)
                    result
                } else {
                    throw UnsupportedOperationException(
                        QROperationType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // This step runs only after operationType has been written. An unsupported
                // operation type throws before either the card or the wallet is touched.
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
                return result
            }
    }

    /**
     * One required argument, scanQrType, followed by three nullable ones that are each tested on
     * their own.
     */
    private data class ActionWalletDashboardControllerToScanQrController(
        val scanQrType: ScanQrType,
        val currentCard: CardResponse?,
        val currentWallet: DashboardWalletInterface?,
        val atmQrTransactionRequest: AtmQrTransactionRequest?
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_scanQrController

        override val arguments: Bundle
            get() {
                var result = Bundle()
                result = if (Parcelable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    result.putParcelable("scanQrType", scanQrType as Parcelable)
                    result
                } else if (Serializable::class.java.isAssignableFrom(ScanQrType::class.java)) {
                    result.putSerializable("scanQrType", scanQrType as Serializable)
                    result
                } else {
                    throw UnsupportedOperationException(
                        ScanQrType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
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
                // Defaulted to null by scanQr, so it arrives as a null entry unless a caller
                // supplies an ATM request.
                if (Parcelable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    result.putParcelable("atmQrTransactionRequest", atmQrTransactionRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AtmQrTransactionRequest::class.java)) {
                    result.putSerializable("atmQrTransactionRequest", atmQrTransactionRequest as Serializable?)
                }
                return result
            }
    }

    /**
     * Wallet, order flag and repeat data for a transfer between the user's own wallets.
     */
    private data class ActionWalletDashboardControllerToTransferToWalletController(
        val currentWallet: DashboardWalletInterface? = null,
        val isOrder: Boolean = false,
        val repeatDto: RepeatDtoForSendMoneyToOwnWallet? = null
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_transferToWalletController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putParcelable("currentWallet", currentWallet as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
                    result.putSerializable("currentWallet", currentWallet as Serializable?)
                }
                // The order of keys in the Bundle does not affect lookup; the destination reads
                // each value by its name.
                result.putBoolean("isOrder", isOrder)
                if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java)) {
                    result.putParcelable("repeatDto", repeatDto as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToOwnWallet::class.java)) {
                    result.putSerializable("repeatDto", repeatDto as Serializable?)
                }
                return result
            }
    }

    /**
     * A single required argument that follows the same throwing path as the enum-like types above.
     */
    private data class ActionWalletDashboardControllerToWalletShareDetailController(
        val shareOutgoingResponse: ShareOutgoingResponse
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_walletShareDetailController

        override val arguments: Bundle
            get() {
                var result = Bundle()
                result = if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
                    result.putParcelable("shareOutgoingResponse", shareOutgoingResponse as Parcelable)
                    result
                } else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
                    result.putSerializable("shareOutgoingResponse", shareOutgoingResponse as Serializable)
                    result
                } else {
                    throw UnsupportedOperationException(
                        ShareOutgoingResponse::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * The array itself is nullable, and putParcelableArray stores a null entry when it is null. As
     * with the card products, the Array field makes equals compare by reference.
     */
    private data class ActionWalletDashboardControllerToWalletShareOrderController(
        val shareOutgoingResponse: Array<ShareOutgoingResponse?>?
    ) : NavDirections {
        override val actionId = R.id.action_walletDashboardController_to_walletShareOrderController

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putParcelableArray("shareOutgoingResponse", shareOutgoingResponse)
                return result
            }
    }

    /**
     * The outer constructor and every data class are private, so these functions are the only way
     * to obtain the directions. Each returns the NavDirections interface, which hides the fields
     * from callers.
     */
    companion object {
        /**
         * None of the three parameters has a default, matching the data class.
         */
        fun applyCardDetail(
            applyCardType: ApplyCardType,
            cardProductDefinitionList: Array<CardProductDefinitionResponse?>,
            closedCardId: Long
        ): NavDirections {
            return ActionWalletDashboardControllerToApplyCardDetailController(
                applyCardType, cardProductDefinitionList, closedCardId
            )
        }

        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
         */
        fun applyCardMenu(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_walletDashboardController_to_applyCardMenuController)
        }

        /**
         * Another action without arguments; only the action id differs.
         */
        fun talmeVo(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_walletDashboardController_to_talmeVoController)
        }

        /**
         * Passes the flag by name, so it stays correct if more parameters are ever added to the
         * data class.
         */
        fun billPaymentMenu(isAutoBillPaymentMenu: Boolean = false): NavDirections {
            return ActionWalletDashboardControllerToBillPaymentMenuController(isAutoBillPaymentMenu = isAutoBillPaymentMenu)
        }

        fun changeWalletOrder(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_walletDashboardController_to_changeWalletOrderController)
        }

        fun createWallet(
            isUpdateScreen: Boolean = false,
            isDualWallet: Boolean = false,
            isAssignToCard: Boolean = false
        ): NavDirections {
            return ActionWalletDashboardControllerToCreateWalletController(
                isUpdateScreen = isUpdateScreen,
                isDualWallet = isDualWallet,
                isAssignToCard = isAssignToCard
            )
        }

        /**
         * No default here. Omitting the type fails at compile time, while a type that implements
         * neither interface fails only when arguments is read.
         */
        fun currencyExchange(operationType: ExchangeOperationType): NavDirections {
            return ActionWalletDashboardControllerToCurrencyExchangeController(operationType)
        }

        /**
         * Passes isOrder by position into the class's single parameter.
         */
        fun transferToIbanMenu(isOrder: Boolean = false): NavDirections {
            return ActionWalletDashboardControllerToTransferToIbanMenuController(isOrder)
        }

        /**
         * Every parameter mirrors the data class default. Calling transferToPerson() with no
         * arguments yields null object entries where their types are supported, and
         * isComingFromQrCode set to false.
         */
        fun transferToPerson(
            currentWallet: DashboardWalletInterface? = null,
            person: FupsMemberResponse? = null,
            repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
            isComingFromQrCode: Boolean = false,
            transactionAmountMoney: MoneyInterface? = null,
            completionListener: FinancialOperationCallback? = null,
            chatMessageId: String? = null
        ): NavDirections {
            // Arguments are passed by position, so this list has to follow the order of the data
            // class constructor.
            return ActionWalletDashboardControllerToTransferToPersonController(
                currentWallet,
                person,
                repeatDto,
                isComingFromQrCode,
                transactionAmountMoney,
                completionListener,
                chatMessageId
            )
        }

        /**
         * The data class defaults selectedWallet to null but this function does not, so callers
         * must pass a wallet or an explicit null.
         */
        fun ePinList(selectedWallet: DashboardWalletInterface?): NavDirections {
            return ActionWalletDashboardControllerToEPinListController(selectedWallet)
        }

        /**
         * Only the operation type is mandatory; the card and the wallet default to null.
         */
        fun qrPermissions(
            operationType: QROperationType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null
        ): NavDirections {
            return ActionWalletDashboardControllerToQrPermissionsController(operationType, currentCard, currentWallet)
        }

        /**
         * Forwards all four values by position. Only scanQrType has no default.
         */
        fun scanQr(
            scanQrType: ScanQrType,
            currentCard: CardResponse? = null,
            currentWallet: DashboardWalletInterface? = null,
            atmQrTransactionRequest: AtmQrTransactionRequest? = null
        ): NavDirections {
            return ActionWalletDashboardControllerToScanQrController(scanQrType, currentCard, currentWallet, atmQrTransactionRequest)
        }

        /**
         * Action without arguments to the top-up menu.
         */
        fun topupMenu(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_walletDashboardController_to_topupMenuController)
        }

        /**
         * All three parameters are optional and forwarded by position in constructor order.
         */
        fun transferToWallet(
            currentWallet: DashboardWalletInterface? = null,
            isOrder: Boolean = false,
            repeatDto: RepeatDtoForSendMoneyToOwnWallet? = null
        ): NavDirections {
            return ActionWalletDashboardControllerToTransferToWalletController(currentWallet, isOrder, repeatDto)
        }

        /**
         * Action without arguments; no wallet is passed along, so the destination gets none
         * through this Bundle.
         */
        fun walletDetail(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_walletDashboardController_to_walletDetailController)
        }

        /**
         * Takes a non-null response, which is then stored through the throwing interface test.
         */
        fun walletShareDetail(shareOutgoingResponse: ShareOutgoingResponse): NavDirections {
            return ActionWalletDashboardControllerToWalletShareDetailController(shareOutgoingResponse)
        }

        /**
         * Accepts a null array and arrays that contain null elements.
         */
        fun walletShareOrder(shareOutgoingResponse: Array<ShareOutgoingResponse?>?): NavDirections {
            return ActionWalletDashboardControllerToWalletShareOrderController(shareOutgoingResponse)
        }
    }
}
