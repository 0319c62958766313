/*
 * Provides the factory for a navigation action that carries a VirtualCardLimitOrderRequest. The
 * private action class holds the request and, when its arguments are read, writes it into a Bundle
 * under "request". VirtualCardLimitOrderSummaryControllerArgs reads the request back from that
 * key.
 */
package app.virtualcard

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitOrderRequest
import java.io.Serializable

class VirtualCardLimitOrderControllerDirections private constructor() {
    private data class ActionToSummaryController(
        val request: VirtualCardLimitOrderRequest,
    ) : NavDirections {
        override val actionId: Int = R.id.action_virtualCardLimitOrderController_to_virtualCardLimitOrderSummaryController

        /**
         * The Bundle is rebuilt on each read, and the type check below runs at that point too.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The request type is checked by reflection at run time; if it implements both
                // Parcelable and Serializable, Parcelable wins.
                if (Parcelable::class.java.isAssignableFrom(VirtualCardLimitOrderRequest::class.java)) {
                    result.putParcelable("request", this.request as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VirtualCardLimitOrderRequest::class.java)) {
                    result.putSerializable("request", this.request as Serializable)
                } else {
                    // Reached only when the request type implements neither interface, and it
                    // fails when arguments is read, not when the action is created.
                    throw
                            UnsupportedOperationException(VirtualCardLimitOrderRequest::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionVirtualCardLimitOrderControllerToVirtualCardLimitOrderSummaryController(request=$request)"
    }

    companion object {
        @CheckResult
        fun toSummaryController(request: VirtualCardLimitOrderRequest): NavDirections =
                ActionToSummaryController(request)
    }
}
