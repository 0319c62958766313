/*
 * Holds the one navigation argument of a document web view destination and rebuilds it from a
 * Bundle through the shared Factory. Unlike the other args here, a missing "documentType" key
 * falls back to DocumentType.DEFAULT, so an empty Bundle still yields usable args. Equality,
 * hashing and toString rest on documentType alone.
 */
package app.document.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.DocumentType
import java.io.Serializable

class DocumentWebViewControllerArgs : NavArgs {
    val documentType: DocumentType

    /**
     * JvmOverloads adds a no-argument constructor for Java callers, and that constructor uses the
     * default type.
     */
    @JvmOverloads
    constructor(
        documentType: DocumentType = DocumentType.DEFAULT
    ) {
        this.documentType = documentType
    }

    companion object{
        @JvmStatic
        val factory: Factory =
            Factory()

        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentWebViewControllerArgs =
            factory.create(bundle)

    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentWebViewControllerArgs)return false
        return documentType == other.documentType

    }

    override fun hashCode(): Int {
        return documentType.hashCode()
    }

    override fun toString(): String {
        return "DocumentWebViewControllerArgs(documentType=$documentType)"

    }

    class Factory {
        fun create(bundle: Bundle): DocumentWebViewControllerArgs {
            bundle.classLoader = DocumentWebViewControllerArgs::class.java.classLoader
            val documentType : DocumentType
            if (bundle.containsKey("documentType")) {
                // Rejects, before any read, a type that a Bundle could hold neither as Parcelable
                // nor as Serializable.
                if (!Parcelable::class.java.isAssignableFrom(DocumentType::class.java)&&!Serializable::class.java.isAssignableFrom(DocumentType::class.java))throw UnsupportedOperationException("${DocumentType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                // A key that is present but holds null is rejected rather than defaulted. A value
                // of another type fails the cast with ClassCastException.
                documentType = bundle.get("documentType") as DocumentType? ?: throw IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.")
            } else {
                documentType = DocumentType.DEFAULT
            }
            return DocumentWebViewControllerArgs(
                    documentType = documentType)

        }
    }
}
