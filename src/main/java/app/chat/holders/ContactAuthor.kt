package app.chat.holders

import app.dateutil.stripHashes
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.storage.FupsContact
import com.stfalcon.chatkit.commons.models.IUser

/**
 * Author backed by an optional contact. A null contact yields an empty id and an empty display
 * name.
 */
class ContactAuthor(private val contact: FupsContact?) : IUser {
    override fun getId(): String {
        return contact?.fupsUsername ?: ""
    }

    /**
     * No avatar source exists here, so this is always empty.
     */
    override fun getAvatar(): String {
        return ""
    }

    // Name shown in the UI; the logged-in user sees "You"
    val displayName: String
        get() {
            // Compare username with the logged-in user
            if (contact?.fupsUsername == AppSession.instance.userName) {
                return "You".stripHashes()
            }

            // Full name if available, otherwise empty
            return contact?.fupsUserFullName ?: ""
        }

}
