/*
 * Carries the required external document type for an external document web view destination and
 * rebuilds it from a Bundle through the shared Factory. The key has no default: create throws
 * IllegalArgumentException when "externalDocumentType" is missing or null, so every caller must
 * put it in the Bundle. equals and hashCode compare only this field.
 */
package app.document.nav

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class ExternalDocumentWebViewControllerArgs :
    androidx.navigation.NavArgs {

    val externalDocumentType: com.cyvorix.fups.core.enums.ExternalDocumentType


    constructor(

        externalDocumentType: com.cyvorix.fups.core.enums.ExternalDocumentType
    ) {

        this.externalDocumentType = externalDocumentType
    }

    companion object{
    @JvmStatic
    val factory: Factory = Factory()

    @JvmStatic
      fun fromBundle(bundle: Bundle): ExternalDocumentWebViewControllerArgs = factory.create(bundle)}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalDocumentWebViewControllerArgs)return false

        return externalDocumentType == other.externalDocumentType
    }

    override fun hashCode(): Int {
        return externalDocumentType.hashCode()
    }
    override fun toString(): String {
        return "ExternalDocumentWebViewControllerArgs(externalDocumentType=$externalDocumentType)"
    }
    class Factory {
        fun create(bundle: Bundle): ExternalDocumentWebViewControllerArgs {
            // The Bundle is told which class loader to use before any read, so that app classes
            // stored in it can be resolved when it is unpacked.
            bundle.classLoader = ExternalDocumentWebViewControllerArgs::class.java.classLoader
            val externalDocumentType : com.cyvorix.fups.core.enums.ExternalDocumentType
            if (bundle.containsKey("externalDocumentType")) {
                // Throws UnsupportedOperationException up front when the type is neither
                // Parcelable nor Serializable, since a Bundle could not carry it.
                if (!Parcelable::class.java.isAssignableFrom(com.cyvorix.fups.core.enums.ExternalDocumentType::class.java) && !Serializable::class.java.isAssignableFrom(com.cyvorix.fups.core.enums.ExternalDocumentType::class.java))throw UnsupportedOperationException("${com.cyvorix.fups.core.enums.ExternalDocumentType::class.java.name}" + " must implement Parcelable or Serializable or must be an Enum.")
                // A stored value of another type fails this cast with ClassCastException, not with
                // the IllegalArgumentException that is kept for null.
                externalDocumentType = bundle.get("externalDocumentType") as com.cyvorix.fups.core.enums.ExternalDocumentType? ?: throw IllegalArgumentException("Argument \"externalDocumentType\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"externalDocumentType\" is missing and does not have an android:defaultValue")

            return ExternalDocumentWebViewControllerArgs(
                externalDocumentType = externalDocumentType)

        }
    }
}
