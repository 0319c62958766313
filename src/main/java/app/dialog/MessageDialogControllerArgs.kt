/*
 * Holds the arguments for a message dialog and rebuilds them from a Bundle. fromBundle requires a
 * non-null "messageDialogDto" entry. It reads "dialogDismissNotifier" only if that key is present
 * and uses null otherwise. Each read first checks that the declared type is Parcelable or
 * Serializable and throws UnsupportedOperationException if it is neither. equals, hashCode and
 * toString work on the two fields alone, so two args with equal payloads are interchangeable.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import com.cyvorix.fups.core.base.DialogDismissNotifierInterface
import com.cyvorix.fups.core.model.simple.MessageDialogResponse
import androidx.navigation.NavArgs
import java.io.Serializable

class MessageDialogControllerArgs(
    val messageDialogDto: MessageDialogResponse,
    val dialogDismissNotifier: DialogDismissNotifierInterface?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageDialogControllerArgs {
            // The bundle needs this class loader to unmarshal app-defined Parcelable classes, or
            // reading the entries can fail.
            bundle.classLoader = MessageDialogControllerArgs::class.java.classLoader
            val __messageDialogDto: MessageDialogResponse?
            if (bundle.containsKey("messageDialogDto")) {
                // The check is on the declared class, not the stored value, so every call takes
                // the same branch.
                if (Parcelable::class.java.isAssignableFrom(MessageDialogResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(MessageDialogResponse::class.java)
                ) {
                    __messageDialogDto = bundle.get("messageDialogDto") as MessageDialogResponse?
                } else {
                    throw UnsupportedOperationException("${MessageDialogResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null throws here; an absent key throws in the
                // else branch with a different message.
                if (__messageDialogDto == null) {
                    throw IllegalArgumentException("Argument \"messageDialogDto\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageDialogDto\" is missing and does not have an android:defaultValue")
            }
            val __dialogDismissNotifier: DialogDismissNotifierInterface?
            if (bundle.containsKey("dialogDismissNotifier")) {
                if (Parcelable::class.java.isAssignableFrom(DialogDismissNotifierInterface::class.java)
                    || Serializable::class.java.isAssignableFrom(DialogDismissNotifierInterface::class.java)
                ) {
                    __dialogDismissNotifier =
                        bundle.get("dialogDismissNotifier") as DialogDismissNotifierInterface?
                } else {
                    throw UnsupportedOperationException("${DialogDismissNotifierInterface::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Unlike messageDialogDto, this argument is optional, so an absent key gives null
                // instead of an exception.
                __dialogDismissNotifier = null
            }
            return MessageDialogControllerArgs(__messageDialogDto,
                __dialogDismissNotifier
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageDialogControllerArgs) return false
        if (messageDialogDto != other.messageDialogDto) return false
        if (dialogDismissNotifier != other.dialogDismissNotifier) return false
        return true
    }

    override fun hashCode(): Int {
        var result = messageDialogDto.hashCode()
        // A null notifier adds 0, so with no notifier the hash is 31 times the dto hash.
        result = 31 * result + (dialogDismissNotifier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageDialogControllerArgs(messageDialogDto=$messageDialogDto, dialogDismissNotifier=$dialogDismissNotifier)"
    }
}
