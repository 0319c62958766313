/*
 * Provides the NavDirections for actions leaving the user profile information destination: two
 * plain action-id directions and one that carries an optional card application request.
 */
package app.profile.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.card.apply.ApplyCardRequest
import java.io.Serializable

public class ProfileInformationDirections {
    private data class ToAddressInformationAction(
        private val createCardRequest: ApplyCardRequest? = null,
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_userProfileInformationController_to_addressInformationController

        /**
         * A fresh Bundle is built on each read. The request goes in as Parcelable when
         * ApplyCardRequest implements that, otherwise as Serializable. A null request is kept as a
         * null entry under createCardRequest.
         */
        public override val arguments: Bundle
            get() {
                val result : Bundle
                result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ApplyCardRequest::class.java)) {
                    result.putParcelable("createCardRequest", this.createCardRequest as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ApplyCardRequest::class.java))
                        {
                    result.putSerializable("createCardRequest", this.createCardRequest as
                            Serializable?)
                }
                return result
            }

        override fun toString(): String =
            "ActionUserProfileInformationControllerToAddressInformationController(createCardRequest=" +
                    createCardRequest + ")"
    }

    public companion object {
        /**
         * Calling without a request is allowed; the bundle then holds null for createCardRequest,
         * provided the class is Parcelable or Serializable.
         */
        public fun toAddressInformation(createCardRequest: ApplyCardRequest? = null): NavDirections
                = ToAddressInformationAction(
            createCardRequest = createCardRequest
        )

        public fun toChangePhoneNumber(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_userProfileInformationController_to_changePhoneNumberController
        )

        public fun toEmail(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_userProfileInformationController_to_emailController
        )
    }
}
