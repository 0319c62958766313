/*
 * Builds the navigation action that leads from the person detail screen to the common groups
 * screen. It carries the user name as its only argument. The constructor is private, so callers
 * get directions only through the companion factory.
 */
package app.persondetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvorix.fups.R

class PersonDetailControllerDirections private constructor() {

    private data class ActionPersonDetailControllerToCommonGroups(
        val userName: String
    ) : NavDirections {
        override val actionId = R.id.action_personDetailController_to_commonGroups
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read of arguments, so it always reflects the
                // userName held by this immutable data class.
                val result = Bundle()
                result.putString("userName", userName)
                return result
            }
    }

    companion object {
        fun actionToCommonGroups(userName: String): NavDirections {
            return ActionPersonDetailControllerToCommonGroups(userName)
        }
    }
}
