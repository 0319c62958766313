/*
 * Builds the NavDirections for the two actions that leave the group detail screen, one to renaming
 * the group and one to a person's detail. Each Factory method only wraps its arguments in a
 * private data-class action. The action holds a fixed R.id action id and builds a fresh Bundle
 * each time its arguments property is read. Each value goes in as Parcelable when its type
 * implements Parcelable, else as Serializable, so a type error only surfaces when arguments is
 * read. The "group" and "listener" keys written here are the ones ChangeGroupNameControllerArgs
 * reads.
 */
package app.groupchat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.user.profile.UserDetailPageType
import com.cyvorix.controller.user.profile.persondetail.PersonDetailControllerCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.chat.CustomChatGroup
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.util.xmpp.OnGroupOperationsListener
import java.io.Serializable

class GroupDetailDirections {
  companion object {
    @JvmStatic
    val factory: Factory = Factory()
  }
 class Factory {
  fun toChangeGroupName(group:CustomChatGroup,listener:OnGroupOperationsListener):NavDirections{
            return ChangeGroupNameAction(group,listener)
            }

		/**
		 * fupsContact may be null, and the action then stores null under its key.
		 */
		fun toPersonDetail(pageType:UserDetailPageType,listener:PersonDetailControllerCallback,fupsContact:CustomFupsContact?):NavDirections{
            return PersonDetailAction(pageType,listener,fupsContact)
            }


	/**
	 * As a data class, two actions with an equal group and an equal listener compare equal.
	 */
	private data class ChangeGroupNameAction(private val group:CustomChatGroup,private val listener:OnGroupOperationsListener):NavDirections{
	    override val actionId:Int
	    = R.id.action_groupDetail_to_changeGroupName

        /**
         * Parcelable is tested before Serializable, so a type that implements both is stored with
         * putParcelable.
         */
        override val arguments: Bundle
        get(){
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomChatGroup::class.java)) {
            result.putParcelable("group", this.group  as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomChatGroup::class.java)) {
            result.putSerializable("group", this.group  as Serializable)
        } else {
            throw UnsupportedOperationException(CustomChatGroup::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
        // A listener type that is neither kind makes reading arguments throw, even though the
        // group was already stored.
        if (Parcelable::class.java.isAssignableFrom(OnGroupOperationsListener::class.java)) {
            result.putParcelable("listener", this.listener  as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnGroupOperationsListener::class.java)) {
            result.putSerializable("listener", this.listener  as Serializable)
        } else {
            throw UnsupportedOperationException(OnGroupOperationsListener::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
        return result
        }

        /**
         * Overrides the data-class toString so logs show the action name rather than the class
         * name.
         */
        override fun toString(): String =
            "ActionGroupDetailToChangeGroupName(group=$group, listener=$listener)"
    }


	private data class PersonDetailAction(private val pageType:UserDetailPageType,private val listener:PersonDetailControllerCallback,private val fupsContact:CustomFupsContact?):NavDirections{
	    /**
	     * Fixed for each action, so every PersonDetailAction navigates along the same graph action
	     * whatever its arguments.
	     */
	    override val actionId:Int
	    = R.id.action_groupDetail_to_personDetailController

        override val arguments: Bundle
        get(){
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserDetailPageType::class.java)) {
            result.putParcelable("pageType", this.pageType  as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserDetailPageType::class.java)) {
            result.putSerializable("pageType", this.pageType  as Serializable)
        } else {
            throw UnsupportedOperationException(UserDetailPageType::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
        if (Parcelable::class.java.isAssignableFrom(PersonDetailControllerCallback::class.java)) {
            result.putParcelable("listener", this.listener  as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PersonDetailControllerCallback::class.java)) {
            result.putSerializable("listener", this.listener  as Serializable)
        } else {
            throw UnsupportedOperationException(PersonDetailControllerCallback::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
            }
        // The contact is optional, so an unsupported type is skipped instead of rejected
        if (Parcelable::class.java.isAssignableFrom(CustomFupsContact::class.java)) {
            // The nullable cast lets a null contact be written under the key instead of failing
            // the cast.
            result.putParcelable("fupsContact", this.fupsContact  as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomFupsContact::class.java)) {
            result.putSerializable("fupsContact", this.fupsContact  as Serializable?)
        }
        return result
        }

        override fun toString(): String =
            "ActionGroupDetailToPersonDetailController(pageType=$pageType, listener=$listener, fupsContact=$fupsContact)"
    }
}
}
