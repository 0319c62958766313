/*
 * Provides the only way to create a navigation action that carries a card id. A private action
 * class pairs a fixed action id with a Bundle that stores the id under "cardId", the key the Args
 * classes here read back.
 */
package app.virtualcard

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.cyvorix.fups.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class VirtualCardLimitControllerDirections private constructor() {
    private data class ActionToOrderController(
        val cardId: Long = 0L,
    ) : NavDirections {
        override val actionId: Int = R.id.action_virtualCardLimitController_to_virtualCardLimitOrderController

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changes to a returned Bundle never reach
                // the action.
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                return result
            }

        override fun toString(): String =
            "ActionVirtualCardLimitControllerToVirtualCardLimitOrderController(cardId=$cardId)"
    }

    companion object {
        @CheckResult
        fun toOrderController(cardId: Long): NavDirections = ActionToOrderController(cardId)
    }
}
