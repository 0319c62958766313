/*
 * Holds the arguments of the extra info step, a required type and an optional URL. fromBundle
 * reads them back from a navigation Bundle and throws when the type is absent, null, or of a class
 * that is neither Parcelable nor Serializable.
 */
package app.upgrade.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.controller.upgrade.UpgradeStepExtraInfoType
import java.io.Serializable

class UpgradeStepExtraInfoControllerArgs(
	val extraInfoType: UpgradeStepExtraInfoType,
	val extraInfoUrl: String?
) : NavArgs {
    companion object UpgradeStepExtraInfoArgsParser {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpgradeStepExtraInfoControllerArgs {
            // Set first so that a Parcelable stored under the key is unparcelled with this class's
            // loader.
            bundle.classLoader = UpgradeStepExtraInfoControllerArgs::class.java.classLoader
            val extraInfoType : UpgradeStepExtraInfoType?
            if (bundle.containsKey("extraInfoType")) {
                if (Parcelable::class.java.isAssignableFrom(UpgradeStepExtraInfoType::class.java) || Serializable::class.java.isAssignableFrom(UpgradeStepExtraInfoType::class.java)) {
                    extraInfoType = bundle.get("extraInfoType") as UpgradeStepExtraInfoType?
                    if (extraInfoType == null) {
                        // A key that is present but holds null is rejected just like a missing
                        // one, although the exception message differs.
                        throw IllegalArgumentException("Argument \"extraInfoType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(UpgradeStepExtraInfoType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extraInfoType\" is missing and does not have an android:defaultValue")
            }

            // An absent key and a null value both yield a null URL; no check is made on the
            // string's format.
            val extraInfoUrl : String? = if (bundle.containsKey("extraInfoUrl")) bundle.getString("extraInfoUrl") else null
            return UpgradeStepExtraInfoControllerArgs(extraInfoType, extraInfoUrl)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpgradeStepExtraInfoControllerArgs

        if (extraInfoType != other.extraInfoType) return false
        if (extraInfoUrl != other.extraInfoUrl) return false

        return true
    }

    /**
     * With a null URL the hash is 31 times the type's hash, so a type hash of 5 gives 155.
     */
    override fun hashCode(): Int {
        var result = extraInfoType.hashCode()
        result = 31 * result + (extraInfoUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpgradeStepExtraInfoControllerArgs(extraInfoType=$extraInfoType, extraInfoUrl=$extraInfoUrl)"
    }
}
