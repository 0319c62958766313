package registration

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvorix.fups.core.enums.PageAction

/** The password page's arguments: the page action it serves, registration when none is given. */
data class PasswordNavArgs(
    val pageAction: PageAction = PageAction.USER_REGISTER_TO_PHONE_VALIDATION
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordNavArgs {
            bundle.classLoader = PasswordNavArgs::class.java.classLoader
            return PasswordNavArgs(bundle.get("pageAction") as PageAction? ?: PageAction.USER_REGISTER_TO_PHONE_VALIDATION)
        }
    }
}
