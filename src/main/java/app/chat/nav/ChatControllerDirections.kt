/*
 * Builds the navigation requests that lead from the chat screen to these destinations: person
 * detail, share detail, money request, transfer, share creation, group detail and message info.
 * Each request is a private data class implementing NavDirections, and callers reach it only
 * through the matching companion factory, which returns it typed as NavDirections. The navigation
 * library reads actionId to pick the action and reads arguments, a getter that packs the stored
 * fields into a new Bundle on every read. Object values go in as Parcelable or Serializable,
 * depending on what their declared type implements, while strings and booleans go in directly.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvorix.controller.user.profile.UserDetailPageType
import com.cyvorix.controller.user.profile.groupchat.GroupDetailControllerCallback
import com.cyvorix.controller.user.profile.persondetail.PersonDetailControllerCallback
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.controller.wallet.askformoney.AskForMoneyPageType
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.wallet.RepeatDtoForSendMoneyToFupsMember
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.io.Serializable

/**
 * The private constructor means no instance of the outer class can exist; it only groups the
 * direction types and their factories.
 */
class ChatControllerDirections private constructor() {
  /**
   * Carries a page type, a callback and an optional contact to the person detail destination under
   * the keys "pageType", "listener" and "fupsContact".
   */
  private data class ActionChatControllerToPersonDetailController(
    val pageType: UserDetailPageType,
    val listener: PersonDetailControllerCallback,
    val fupsContact: CustomFupsContact?,
  ) : NavDirections {
    /**
     * The navigation library looks up this action id to choose the destination, and the Bundle
     * from arguments travels with it.
     */
    override val actionId: Int = R.id.action_chatController_to_personDetailController

    /**
     * Recomputed on every read, so each navigate call gets its own Bundle and no Bundle is shared
     * between reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is made on the declared class, not the runtime object, so once a branch is
        // chosen the cast cannot fail for a non-null value. Parcelable is checked first, so a type
        // implementing both is stored as Parcelable. An enum lands in the Serializable branch,
        // since every Java enum is Serializable. A required value whose type is neither makes this
        // getter throw.
        if (Parcelable::class.java.isAssignableFrom(UserDetailPageType::class.java)) {
          result.putParcelable("pageType", this.pageType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserDetailPageType::class.java)) {
          result.putSerializable("pageType", this.pageType as Serializable)
        } else {
          throw UnsupportedOperationException(UserDetailPageType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The listener object itself is stored in the Bundle, so its declared type must be
        // Parcelable or Serializable, or reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PersonDetailControllerCallback::class.java)) {
          result.putParcelable("listener", this.listener as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PersonDetailControllerCallback::class.java)) {
          result.putSerializable("listener", this.listener as Serializable)
        } else {
          throw UnsupportedOperationException(PersonDetailControllerCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Optional fields have no else branch: if the declared type is neither Parcelable nor
        // Serializable, the key is left out instead of throwing. When the type qualifies and
        // fupsContact is null, the key is still written with a null value, which a reader gets
        // back as null.
        if (Parcelable::class.java.isAssignableFrom(CustomFupsContact::class.java)) {
          result.putParcelable("fupsContact", this.fupsContact as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomFupsContact::class.java)) {
          result.putSerializable("fupsContact", this.fupsContact as Serializable?)
        }
        return result
      }
  }

  /**
   * Opens the share detail screen with one required response object under "shareOutgoingResponse".
   */
  private data class ActionChatControllerToWalletShareDetailController(
    val shareOutgoingResponse: ShareOutgoingResponse,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatController_to_walletShareDetailController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
          // Passed to putParcelable without a cast, which type-checks only because
          // ShareOutgoingResponse is Parcelable.
          result.putParcelable("shareOutgoingResponse", this.shareOutgoingResponse)
        } else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
          result.putSerializable("shareOutgoingResponse", this.shareOutgoingResponse as Serializable)
        } else {
          throw UnsupportedOperationException(ShareOutgoingResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * In the money request direction only the page type is required. Wallet, person, callback and
   * message id are optional and may be null or missing from the Bundle.
   */
  private data class ActionChatControllerToAskForMoneyController(
    val askForMoneyPageType: AskForMoneyPageType,
    val currentWallet: DashboardWalletInterface?,
    val person: FupsMemberResponse?,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatController_to_askForMoneyController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("currentWallet", this.currentWallet as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putParcelable("person", this.person as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putSerializable("person", this.person as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        // Key order in a Bundle carries no meaning, so writing the required page type after the
        // optional values changes nothing for the reader.
        if (Parcelable::class.java.isAssignableFrom(AskForMoneyPageType::class.java)) {
          result.putParcelable("askForMoneyPageType", this.askForMoneyPageType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AskForMoneyPageType::class.java)) {
          result.putSerializable("askForMoneyPageType", this.askForMoneyPageType as Serializable)
        } else {
          throw UnsupportedOperationException(AskForMoneyPageType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString stores the key even when the id is null, so the destination finds
        // "chatMessageId" present with a null value rather than missing.
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }
  }

  /**
   * Every field of the transfer direction is optional, and the factory gives each one a default,
   * so callers set only what they have.
   */
  private data class ActionChatControllerToTransferToPersonController(
    val currentWallet: DashboardWalletInterface?,
    val person: FupsMemberResponse?,
    val repeatDto: RepeatDtoForSendMoneyToFupsMember?,
    val isComingFromQrCode: Boolean,
    val transactionAmountMoney: MoneyInterface?,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatController_to_transferToPersonController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("currentWallet", this.currentWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("currentWallet", this.currentWallet as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putParcelable("person", this.person as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FupsMemberResponse::class.java)) {
          result.putSerializable("person", this.person as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
          result.putParcelable("repeatDto", this.repeatDto as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RepeatDtoForSendMoneyToFupsMember::class.java)) {
          result.putSerializable("repeatDto", this.repeatDto as Serializable?)
        }
        // The primitive flag is always written; with the factory default it is false, never
        // absent.
        result.putBoolean("isComingFromQrCode", this.isComingFromQrCode)
        if (Parcelable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
          result.putParcelable("transactionAmountMoney", this.transactionAmountMoney as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MoneyInterface::class.java)) {
          result.putSerializable("transactionAmountMoney", this.transactionAmountMoney as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }
  }

  /**
   * The share creation direction takes a required wallet and the members to share with, plus an
   * optional callback and message id.
   */
  private data class ActionChatControllerToWalletShareCreationController(
    val selectedWallet: DashboardWalletInterface,
    val memberList: Array<FupsMemberResponse>,
    val completionListener: FinancialOperationCallback?,
    val chatMessageId: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatController_to_walletShareCreationController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putParcelable("selectedWallet", this.selectedWallet as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
          result.putSerializable("selectedWallet", this.selectedWallet as Serializable)
        } else {
          throw UnsupportedOperationException(DashboardWalletInterface::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array is stored whole through putParcelableArray, which accepts
        // Array<FupsMemberResponse> only because that type is Parcelable. An empty array is stored
        // as an empty array, not omitted.
        result.putParcelableArray("memberList", this.memberList)
        if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putParcelable("completionListener", this.completionListener as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
          result.putSerializable("completionListener", this.completionListener as Serializable?)
        }
        result.putString("chatMessageId", this.chatMessageId)
        return result
      }
  }

  /**
   * The group detail direction takes a chat list id string and a required callback.
   */
  private data class ActionChatControllerToGroupDetailController(
    val chatListId: String,
    val listener: GroupDetailControllerCallback,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatController_to_groupDetailController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // chatListId is a non-null String, so this key always holds a value.
        result.putString("chatListId", this.chatListId)
        if (Parcelable::class.java.isAssignableFrom(GroupDetailControllerCallback::class.java)) {
          result.putParcelable("listener", this.listener as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupDetailControllerCallback::class.java)) {
          result.putSerializable("listener", this.listener as Serializable)
        } else {
          throw UnsupportedOperationException(GroupDetailControllerCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The message info direction holds two non-null strings; with no object fields, building its
   * Bundle cannot throw.
   */
  private data class ActionChatControllerToChatMessageInfoController(
    val chatMessageId: String,
    val messageBase64Image: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatController_to_chatMessageInfoController

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("chatMessageId", this.chatMessageId)
        // The image is carried as a plain String inside the Bundle, unchanged.
        result.putString("messageBase64Image", this.messageBase64Image)
        return result
      }
  }

  /**
   * Each factory only wraps its arguments in the matching private class, so callers depend on
   * NavDirections and not on the concrete types.
   */
  companion object {
    /**
     * pageType and listener are non-null. A listener whose declared type cannot be stored makes
     * the later arguments read throw, not this call.
     */
    public fun actionToPersonDetailController(
      pageType: UserDetailPageType,
      listener: PersonDetailControllerCallback,
      fupsContact: CustomFupsContact?,
    ): NavDirections = ActionChatControllerToPersonDetailController(pageType, listener, fupsContact)

    public fun actionToWalletShareDetailController(shareOutgoingResponse: ShareOutgoingResponse):
        NavDirections = ActionChatControllerToWalletShareDetailController(shareOutgoingResponse)

    public fun actionToAskForMoneyController(
      askForMoneyPageType: AskForMoneyPageType,
      currentWallet: DashboardWalletInterface?,
      person: FupsMemberResponse?,
      completionListener: FinancialOperationCallback?,
      chatMessageId: String?,
    ): NavDirections = ActionChatControllerToAskForMoneyController(askForMoneyPageType,
        currentWallet, person, completionListener, chatMessageId)

    /**
     * Every parameter has a default. For example,
     * actionToTransferToPersonController(isComingFromQrCode = true) yields a Bundle with
     * isComingFromQrCode true and chatMessageId null, while the other keys are null or absent
     * depending on their types.
     */
    public fun actionToTransferToPersonController(
      currentWallet: DashboardWalletInterface? = null,
      person: FupsMemberResponse? = null,
      repeatDto: RepeatDtoForSendMoneyToFupsMember? = null,
      isComingFromQrCode: Boolean = false,
      transactionAmountMoney: MoneyInterface? = null,
      completionListener: FinancialOperationCallback? = null,
      chatMessageId: String? = null,
    ): NavDirections = ActionChatControllerToTransferToPersonController(currentWallet, person,
        repeatDto, isComingFromQrCode, transactionAmountMoney, completionListener, chatMessageId)

    /**
     * memberList is kept by reference, so the Bundle gets whatever the array holds when arguments
     * is read, including changes made after this call.
     */
    public fun actionToWalletShareCreationController(
      selectedWallet: DashboardWalletInterface,
      memberList: Array<FupsMemberResponse>,
      completionListener: FinancialOperationCallback?,
      chatMessageId: String?,
    ): NavDirections = ActionChatControllerToWalletShareCreationController(selectedWallet,
        memberList, completionListener, chatMessageId)

    /**
     * Both arguments are required, and the group id is passed through unchanged.
     */
    public fun actionToGroupDetailController(chatListId: String,
        listener: GroupDetailControllerCallback): NavDirections =
        ActionChatControllerToGroupDetailController(chatListId, listener)

    /**
     * Both strings are required and pass through as given; nothing here checks or transforms them.
     */
    public fun actionToChatMessageInfoController(chatMessageId: String,
        messageBase64Image: String): NavDirections = ActionChatControllerToChatMessageInfoController(
        chatMessageId, messageBase64Image)
  }
}
