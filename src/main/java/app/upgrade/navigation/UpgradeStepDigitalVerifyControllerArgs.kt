/*
 * Reads the arguments of the digital verification step out of a navigation Bundle and holds them
 * as one value object. fromBundle sets the bundle's class loader, then reads each key in turn. The
 * operation type, step type, verify type and session parameters must be present and non-null,
 * while the operation type name, listener and session key default to null. Any missing or null
 * required value ends the parse with an IllegalArgumentException before an object is built, and
 * equality and hashing cover all seven values.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.DigitalVerifyType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.upgrade.DigitalOnBoardingParametersResponse
import java.io.Serializable

/**
 * The required values are non-null properties; only the name, listener and session key may be
 * null.
 */
class UpgradeStepDigitalVerifyControllerArgs(
	val operationType: UpgradeOperationType,
	val operationStepType: UpgradeOperationStepType,
	val verifyType: DigitalVerifyType,
	val sessionParameters: DigitalOnBoardingParametersResponse,
	val operationTypeName: String?,
	val listener: CheckRequiredEventCallback?,
	val sessionKey: String?
) : NavArgs {
    companion object UpgradeStepDigitalVerifyArgsParser {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpgradeStepDigitalVerifyControllerArgs {
            // Set before any read so that custom Parcelable values stored in the bundle are
            // unparcelled with this class's loader rather than the bundle's default one.
            bundle.classLoader = UpgradeStepDigitalVerifyControllerArgs::class.java.classLoader
            val operationType : UpgradeOperationType?
            if (bundle.containsKey("operationType")) {
                // This runtime check only decides whether the type can be read at all; a type that
                // is neither Parcelable nor Serializable raises UnsupportedOperationException even
                // when the key is present.
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
                    // If the key holds a value of another type, this cast throws a
                    // ClassCastException, which is not caught here.
                    operationType = bundle.get("operationType") as UpgradeOperationType?
                    if (operationType == null) {
                        throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UpgradeOperationType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Required keys are checked in the order operationType, operationStepType,
                // verifyType, sessionParameters, and the first one found missing or null is the
                // one reported.
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }

            // Optional: an absent key and a key stored with null both give null.
            val operationTypeName : String? = if (bundle.containsKey("operationTypeName")) bundle.getString("operationTypeName") else null
            val operationStepType : UpgradeOperationStepType?
            if (bundle.containsKey("operationStepType")) {
                if (Parcelable::class.java.isAssignableFrom(UpgradeOperationStepType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeOperationStepType::class.java)) {
                    operationStepType = bundle.get("operationStepType") as UpgradeOperationStepType?
                    if (operationStepType == null) {
                        throw IllegalArgumentException("Argument \"operationStepType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UpgradeOperationStepType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operationStepType\" is missing and does not have an android:defaultValue")
            }

            val listener : CheckRequiredEventCallback?
            if (bundle.containsKey("listener")) {
                if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java) || Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
                    // There is no null check here because the listener is optional, so a null
                    // stored under the key is accepted just like an absent key.
                    listener = bundle.get("listener") as CheckRequiredEventCallback?
                } else {
                    throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                listener = null
            }

            val verifyType : DigitalVerifyType?
            if (bundle.containsKey("verifyType")) {
                if (Parcelable::class.java.isAssignableFrom(DigitalVerifyType::class.java) || Serializable::class.java.isAssignableFrom(DigitalVerifyType::class.java)) {
                    verifyType = bundle.get("verifyType") as DigitalVerifyType?
                    if (verifyType == null) {
                        throw IllegalArgumentException("Argument \"verifyType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DigitalVerifyType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"verifyType\" is missing and does not have an android:defaultValue")
            }

            // Same optional handling as operationTypeName: absent or null both yield null.
            val sessionKey : String? = if (bundle.containsKey("sessionKey")) bundle.getString("sessionKey") else null
            val sessionParameters : DigitalOnBoardingParametersResponse?
            if (bundle.containsKey("sessionParameters")) {
                if (Parcelable::class.java.isAssignableFrom(DigitalOnBoardingParametersResponse::class.java) || Serializable::class.java.isAssignableFrom(DigitalOnBoardingParametersResponse::class.java)) {
                    sessionParameters = bundle.get("sessionParameters") as DigitalOnBoardingParametersResponse?
                    if (sessionParameters == null) {
                        throw IllegalArgumentException("Argument \"sessionParameters\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DigitalOnBoardingParametersResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionParameters\" is missing and does not have an android:defaultValue")
            }

            // The constructor's parameter order differs from the read order, so these positional
            // arguments must stay aligned with the declaration when either changes.
            return UpgradeStepDigitalVerifyControllerArgs(operationType, operationStepType, verifyType, sessionParameters, operationTypeName, listener, sessionKey)
        }
    }

    /**
     * Exact-class comparison of all seven values with ==, so sessionParameters and listener
     * compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpgradeStepDigitalVerifyControllerArgs

        if (operationType != other.operationType) return false
        if (operationStepType != other.operationStepType) return false
        if (verifyType != other.verifyType) return false
        if (sessionParameters != other.sessionParameters) return false
        if (operationTypeName != other.operationTypeName) return false
        if (listener != other.listener) return false
        if (sessionKey != other.sessionKey) return false

        return true
    }

    /**
     * A fold with the multiplier 31 over the seven values in declaration order, with nulls counted
     * as 0; if the four required hashes were 1, 2, 3 and 4 and the rest were null, it reaches
     * 31810 and then 947651710 after three more multiplications by 31.
     */
    override fun hashCode(): Int {
        var result = operationType.hashCode()
        result = 31 * result + operationStepType.hashCode()
        result = 31 * result + verifyType.hashCode()
        result = 31 * result + sessionParameters.hashCode()
        result = 31 * result + (operationTypeName?.hashCode() ?: 0)
        result = 31 * result + (listener?.hashCode() ?: 0)
        result = 31 * result + (sessionKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpgradeStepDigitalVerifyControllerArgs(operationType=$operationType, operationStepType=$operationStepType, verifyType=$verifyType, sessionParameters=$sessionParameters, operationTypeName=$operationTypeName, listener=$listener, sessionKey=$sessionKey)"
    }
}
