/*
 * Rebuilds the edit screen's required item from a navigation Bundle under the key
 * splitPaymentItem, the same key SplitPaymentCreationControllerDirections writes for its edit
 * action. fromBundle checks, in order, that the key exists, that the declared type can be stored
 * in a Bundle, and that the value is not null, and it throws if any check fails.
 */
package app.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import java.io.Serializable

class SplitPaymentEditControllerArgs(
  val splitPaymentItem: DataTransferObjectInterface,
) : NavArgs {
  /**
   * Two args objects are equal only when they are of the same class and hold equal items, which
   * keeps equals consistent with hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SplitPaymentEditControllerArgs

    if (splitPaymentItem != other.splitPaymentItem) return false

    return true
  }

  override fun hashCode(): Int = splitPaymentItem.hashCode()

  override fun toString(): String = buildString {
    append("SplitPaymentEditControllerArgs(")
    append("splitPaymentItem=$splitPaymentItem")
    append(")")
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SplitPaymentEditControllerArgs {
      bundle.classLoader = SplitPaymentEditControllerArgs::class.java.classLoader
      val __splitPaymentItem : DataTransferObjectInterface?
      if (bundle.containsKey("splitPaymentItem")) {
        if (Parcelable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java) ||
            Serializable::class.java.isAssignableFrom(DataTransferObjectInterface::class.java)) {
          // The cast is to the interface, so any stored object that implements it is accepted; a
          // null value passes the cast and is caught by the next check.
          __splitPaymentItem = bundle.get("splitPaymentItem") as DataTransferObjectInterface?
        } else {
          throw UnsupportedOperationException(DataTransferObjectInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__splitPaymentItem == null) {
          throw IllegalArgumentException("Argument \"splitPaymentItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"splitPaymentItem\" is missing and does not have an android:defaultValue")
      }
      return SplitPaymentEditControllerArgs(__splitPaymentItem)
    }
  }
}
