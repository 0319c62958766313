/*
 * Builds the NavDirections objects that screens pass to the navigation controller to open each
 * destination. Callers use the companion factory. Each factory either wraps a bare action id in
 * ActionOnlyNavDirections or builds one private data class that keeps its arguments as immutable
 * fields. Every read of that class's arguments copies those fields into a new Bundle under fixed
 * string keys. Object arguments are stored as Parcelable or Serializable according to a runtime
 * check on their declared type; when neither applies, some fields throw
 * UnsupportedOperationException and the rest are silently left out. No state is shared between
 * calls, so directions can be built in any order and reused.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvorix.controller.wallet.FinancialOperationCallback
import com.cyvorix.fups.R
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.DigitalVerifyType
import com.cyvorix.fups.core.enums.DocumentType
import com.cyvorix.fups.core.enums.EmailValidationPageType
import com.cyvorix.fups.core.enums.ExternalDocumentType
import com.cyvorix.fups.core.enums.PageAction
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.devices.PairedDeviceResponse
import com.cyvorix.fups.core.model.dto.login.LoginEventServiceResponse
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.notification.LongOtpQuestionParams
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.dto.upgrade.DigitalOnBoardingParametersResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.ResultDialogResponse
import com.cyvorix.handler.contact.ContactResultInterface
import java.io.Serializable

/**
 * Holds no instance state. The companion factory is the only public entry point; the direction
 * classes below are private, so they can be created only through it.
 */
class NavigationActions {
    companion object NavigationActionFactory {
        /**
         * ActionOnlyNavDirections carries only the action id and empty arguments. The destinations
         * reached through this factory and the four argument-free factories below receive nothing
         * from these directions.
         */
        fun splashAction(): NavDirections = ActionOnlyNavDirections(R.id.action_start_splashController)

        /**
         * The listener may be null. LegalLimitsAction then stores null under "listener" if the
         * callback type is Parcelable or Serializable, and leaves the key out if it is neither,
         * without throwing.
         */
        fun legalLimitsAction(
            listener: CheckRequiredEventCallback? = null
        ): NavDirections = LegalLimitsAction(listener)

        /** After its steps, an operation that goes on outside the wizard returns to the callback page (the limits screen). */
        fun actionToExternalOperation(
            operationType: UpgradeOperationType,
            operationTypeName: String? = null,
            listener: CheckRequiredEventCallback? = null,
        ): NavDirections = LegalLimitsAction(listener)

        /**
         * Both values are nullable but have no defaults here, so callers must pass null
         * explicitly. They end up under the keys "loginRequest" and "lastLoginEvents".
         */
        fun pinAction(
            loginRequest: LoginRequest?,
            lastLoginEvents: LoginEventServiceResponse?
        ): NavDirections = PinAction(loginRequest, lastLoginEvents)

        fun welcomeAction(): NavDirections = ActionOnlyNavDirections(R.id.action_start_welcomeController)

        fun walletDashboardAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_walletDashboardController)

        fun userProfileAction(): NavDirections = ActionOnlyNavDirections(R.id.action_start_userProfileController)

        fun cardDashboardAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_cardDashboardController)

        fun operationsMenuAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_operationsMenuController)

        /**
         * No parameter has a default. remainingTime goes into the Bundle unchanged through putInt,
         * so zero or negative values are accepted here without any check.
         */
        fun emailVerificationAction(
            email: String,
            emailValidationPageType: EmailValidationPageType,
            remainingTime: Int,
            personRegisterRequest: PersonRegisterRequest?
        ): NavDirections = EmailVerificationAction(email, emailValidationPageType, remainingTime, personRegisterRequest)

		/**
		 * Arguments are forwarded by position in the same order as the PhoneNumberValidationAction
		 * constructor. Reordering one side alone would swap values, and the two trailing nullable
		 * Strings, failDate and phoneNumber, would still compile if swapped.
		 */
		fun phoneNumberValidationAction(
			pageAction: PageAction,
			personRegisterRequest: PersonRegisterRequest?,
			remainingTime: Int,
			loginRequest: LoginRequest?,
			failDate: String?,
			phoneNumber: String?

		): NavDirections = PhoneNumberValidationAction(pageAction,personRegisterRequest,remainingTime,loginRequest,failDate,phoneNumber)


		/**
		 * Every parameter is defaulted. For example, contactListAction() yields pageType NONE,
		 * true for controlIsMember, isMultiSelect and addInitialMembersToHeader, and null for
		 * every object. Values are forwarded by position, so named arguments at call sites keep
		 * the many nullable parameters from being mixed up.
		 */
		fun contactListAction(
			walletTransactionResponse : WalletTransactionResponse? = null,
			memberList : Array<FupsMemberResponse>? = null,
			pageType : ContactListPageType = ContactListPageType.NONE,
			controlIsMember : Boolean = true,
			contactResult : ContactResultInterface? = null,
			walletResponse : DashboardWalletInterface? = null,
			isMultiSelect : Boolean = true,
			fragmentResultDto: FragmentResultDto? = null,
			shareOutgoingResponse: ShareOutgoingResponse? = null,
			addInitialMembersToHeader  :Boolean = true
		): NavDirections = ContactListAction(walletTransactionResponse,
			memberList,
			pageType,
			controlIsMember,
			contactResult,
			walletResponse,
			isMultiSelect,
			fragmentResultDto,
			shareOutgoingResponse,
			addInitialMembersToHeader)

		/**
		 * With no arguments this yields three false flags and a null guid. All four keys are still
		 * written, so the destination finds each key present with those values.
		 */
		fun notificationAction(
				locateToApprovalTab: Boolean = false,
				notificationGuid: String? = null,
				notificationActionTaken: Boolean = false,
				notificationActionNegative: Boolean = false
		): NavDirections = NotificationAction(
			locateToApprovalTab,
			notificationGuid,
			notificationActionTaken,
			notificationActionNegative
		)

		/**
		 * The default summary is a two-character string made of two double-quote marks, not an
		 * empty string. It is stored verbatim under "summary".
		 */
		fun supportAction(
			summary : String = "\"\"",
			isComingFromScreen : Boolean = true
		): NavDirections = SupportAction(
			summary,
			isComingFromScreen
		)

		/**
		 * resultDto is required. If ResultDialogResponse is neither Parcelable nor Serializable,
		 * the UnsupportedOperationException is raised later, when arguments is read, not when this
		 * factory returns.
		 */
		fun resultAction(
			resultDto : ResultDialogResponse

		): NavDirections = ResultAction(resultDto)


		/**
		 * The type is required and throws on the arguments read if it cannot be stored.
		 * DocumentWebViewAction, reached through documentWebViewAction, leaves its key out instead
		 * of throwing.
		 */
		fun externalDocumentWebViewAction(
		 externalDocumentType : ExternalDocumentType
		): NavDirections = ExternalDocumentWebViewAction(externalDocumentType)


		/**
		 * Takes only one required value. Like resultAction, a type that cannot be stored surfaces
		 * as an exception only when the Bundle is built.
		 */
		fun loginWithNotificationAction(
			longOtpQuestionParams: LongOtpQuestionParams

		): NavDirections = LoginWithNotificationAction(
			longOtpQuestionParams
		)


		/**
		 * The link is stored as a plain string with putString. Nothing here validates, trims or
		 * encodes it.
		 */
		fun threeDWebViewAction(
			threeDLink : String
		): NavDirections = ThreeDWebViewAction(
			threeDLink
		)

		/**
		 * Only this intro step and the digital verify step give defaults for operationTypeName and
		 * listener. The other upgrade step factories require both to be passed, even when they are
		 * null.
		 */
		fun upgradeStepIntroAction(
			operationType: UpgradeOperationType,
			operationTypeName: String? = null,
			listener: CheckRequiredEventCallback? = null,
		): NavDirections = UpgradeStepIntroAction(operationType, operationTypeName, listener)

		/**
		 * Every step factory from here to the summary step, except digital verify, writes the same
		 * three keys: "operationType", "operationTypeName" and "listener". They differ only in
		 * action id, so the same triple can be forwarded from one step's factory to the next.
		 */
		fun upgradeStepObnoriaAction(
			operationType: UpgradeOperationType,
			operationTypeName: String?,
			listener: CheckRequiredEventCallback?,
		): NavDirections = UpgradeStepObnoriaAction(operationType, operationTypeName, listener)

		fun upgradeStepPersonalInformationAction(
			operationType: UpgradeOperationType,
			operationTypeName: String?,
			listener: CheckRequiredEventCallback?,
		): NavDirections = UpgradeStepPersonalInformationAction(operationType, operationTypeName, listener)

		fun upgradeStepAddressAction(
			operationType: UpgradeOperationType,
			operationTypeName: String?,
			listener: CheckRequiredEventCallback?,
		): NavDirections = UpgradeStepAddressAction(operationType, operationTypeName, listener)

		/**
		 * This factory differs from legalAddressAction further down. This one uses the upgrade
		 * step action id, carries the operation fields and accepts a null listener.
		 * legalAddressAction targets another action id and requires a non-null listener.
		 */
		fun upgradeStepLegalAddressAction(
			operationType: UpgradeOperationType,
			operationTypeName: String?,
			listener: CheckRequiredEventCallback?,
		): NavDirections = UpgradeStepLegalAddressAction(operationType, operationTypeName, listener)

		fun upgradeStepBankApprovalAction(
			operationType: UpgradeOperationType,
			operationTypeName: String?,
			listener: CheckRequiredEventCallback?,
		): NavDirections = UpgradeStepBankApprovalAction(operationType, operationTypeName, listener)

		/**
		 * This step carries only the common triple. The following verify step additionally needs a
		 * step type, a verify type and the session parameters object.
		 */
		fun upgradeStepDigitalOnBoardingAction(
			operationType: UpgradeOperationType,
			operationTypeName: String?,
			listener: CheckRequiredEventCallback?,
		): NavDirections = UpgradeStepDigitalOnBoardingAction(operationType, operationTypeName, listener)

		/**
		 * operationType, operationStepType, verifyType and sessionParameters are required, and
		 * each one throws on the Bundle read if its type cannot be stored. operationTypeName,
		 * listener and sessionKey default to null.
		 */
		fun upgradeStepDigitalVerifyAction(
			operationType: UpgradeOperationType,
			operationStepType: UpgradeOperationStepType,
			verifyType: DigitalVerifyType,
			sessionParameters: DigitalOnBoardingParametersResponse,
			operationTypeName: String? = null,
			listener: CheckRequiredEventCallback? = null,
			sessionKey : String? = null
		): NavDirections = UpgradeStepDigitalVerifyAction(
			operationType,
			operationStepType,
			verifyType,
			sessionParameters,
			operationTypeName,
			listener,
			sessionKey
		)

		/**
		 * Writes the same three keys as the other step factories, under the summary step's action
		 * id.
		 */
		fun upgradeStepSummaryAction(
			operationType: UpgradeOperationType,
			operationTypeName: String?,
			listener: CheckRequiredEventCallback?,
		): NavDirections = UpgradeStepSummaryAction(operationType, operationTypeName, listener)

		/**
		 * If DocumentType is neither Parcelable nor Serializable, the resulting Bundle is empty
		 * rather than throwing.
		 */
		fun documentWebViewAction(
			documentType: DocumentType
		): NavDirections = DocumentWebViewAction(documentType)


		/**
		 * The array goes through putParcelableArray, which compiles only because
		 * PairedDeviceResponse is Parcelable. configureHeaderKey is stored as an ordinary string.
		 */
		fun pairedDevicesAction(
			pairedDevicesList : Array<PairedDeviceResponse>,
			configureHeaderKey : String,
			showButton : Boolean
		): NavDirections = PairedDevicesAction(pairedDevicesList, configureHeaderKey, showButton)

		/**
		 * pageAction is stored under "pageAction" after the Parcelable or Serializable check. If
		 * neither applies, the key is omitted and no exception is thrown.
		 */
		fun passwordAction(
			pageAction: PageAction
		): NavDirections = PasswordAction(pageAction)

		/**
		 * The id is written with putLong unchanged. For example, campaignsAction(42L) puts 42
		 * under "campaignId", and zero or negative ids pass without a check.
		 */
		fun campaignsAction(
			campaignId: Long
		): NavDirections = CampaignsAction(campaignId)

		/**
		 * With no arguments this gives false and null. Both keys are always written.
		 */
		fun chatHistoryAction(
			fromLoginPage: Boolean = false,
			chatMessageId: String? = null
		): NavDirections = ChatHistoryAction(fromLoginPage, chatMessageId)

		/**
		 * The response is required here. contactListAction takes the same type as nullable under
		 * the same key name, "walletTransactionResponse".
		 */
		fun transactionDetailViewAction(
			walletTransactionResponse: WalletTransactionResponse
		): NavDirections = TransactionDetailViewAction(walletTransactionResponse)

		/**
		 * cardId goes into the Bundle through putLong under "cardId", with no range check.
		 */
		fun virtualCardLimitAction(
			cardId: Long
		): NavDirections = VirtualCardLimitAction(cardId)

		/**
		 * All four parameters default to null. A null memberList is still written, as a null value
		 * under "memberList".
		 */
		fun splitPaymentAction(
			selectedWallet: DashboardWalletInterface? = null,
			memberList: Array<FupsMemberResponse>? = null,
			completionListener: FinancialOperationCallback? = null,
			chatMessageId: String? = null
		): NavDirections = SplitPaymentAction(selectedWallet, memberList, completionListener, chatMessageId)

		/**
		 * chatListItem is required and throws on the Bundle read if its type cannot be stored. The
		 * three flags default to false and are always written.
		 */
		fun chatAction(
			chatListItem: CustomChatList,
			fromLoginPage: Boolean = false,
			fromNotification: Boolean= false,
			focusToWriteMessage: Boolean = false
		): NavDirections = ChatAction(chatListItem, fromLoginPage, fromNotification, focusToWriteMessage)

		/**
		 * The listener is non-null. If the callback type is neither Parcelable nor Serializable,
		 * reading arguments throws instead of silently dropping it.
		 */
		fun legalAddressAction(
			listener: CheckRequiredEventCallback
		): NavDirections = LegalAddressAction(
			listener
		)

		/**
		 * Uses a different action id from upgradeStepObnoriaAction and carries only the listener,
		 * with the same throwing rule as legalAddressAction.
		 */
		fun obnoriaAction(
			listener: CheckRequiredEventCallback
		): NavDirections = ObnoriaAction(
			listener
        )
	}

	/**
	 * Each private direction class pairs one fixed action id with its arguments. Because it is a
	 * data class, two instances with equal fields compare equal.
	 */
	private data class SupportAction(
		private val summary : String = "\"\"",
		private val isComingFromScreen : Boolean = true
	) : NavDirections {
		/**
		 * The id is a constant resource. NavController.navigate resolves it from the current
		 * destination and throws IllegalArgumentException if it resolves to neither an action nor
		 * a destination.
		 */
		override val actionId: Int get() = R.id.action_start_supportController
		/**
		 * A custom getter builds a new Bundle on every read, so changes a caller makes to one
		 * returned Bundle never show up in the next read.
		 */
		override val arguments: Bundle get() = Bundle().apply {
			putString("summary", summary)
			putBoolean("isComingFromScreen", isComingFromScreen)
		}
		/**
		 * Replaces the data class default. Logs show the "ActionStart…Controller" label with field
		 * values rather than the class name.
		 */
		override fun toString(): String =
			"ActionStartSupportController(summary=$summary, isComingFromScreen=$isComingFromScreen)"
	}

	/**
	 * Writes all four keys on every read, including false flags and a null guid.
	 */
	private data class NotificationAction(
			private val locateToApprovalTab: Boolean = false,
			private val notificationGuid: String? = null,
			private val notificationActionTaken: Boolean = false,
			private val notificationActionNegative: Boolean = false
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_notificationController
		override val arguments: Bundle get() = Bundle().apply {
			putBoolean("locateToApprovalTab", locateToApprovalTab)
			// putString with a null guid still maps the key, so containsKey("notificationGuid") is
			// true even when no guid was given.
			putString("notificationGuid", notificationGuid)
			putBoolean("notificationActionTaken", notificationActionTaken)
			putBoolean("notificationActionNegative", notificationActionNegative)
		}
		override fun toString(): String =
			"ActionStartNotificationController(locateToApprovalTab=$locateToApprovalTab, notificationGuid=$notificationGuid, notificationActionTaken=$notificationActionTaken, notificationActionNegative=$notificationActionNegative)"
	}

	/**
	 * The page type is required, yet it has no throwing branch. If its type is neither Parcelable
	 * nor Serializable, the key is simply absent.
	 */
	private data class EmailVerificationAction(
			private val email: String,
			private val emailValidationPageType: EmailValidationPageType,
			private val remainingTime: Int,
			private val personRegisterRequest: PersonRegisterRequest?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_emailVerificationController
		override val arguments: Bundle get() = Bundle().apply {
			// isAssignableFrom is checked against the declared class, not the runtime object, so
			// every instance takes the same branch. An enum class that does not implement
			// Parcelable falls to the Serializable branch, because java.lang.Enum implements
			// Serializable.
			if (Parcelable::class.java.isAssignableFrom(EmailValidationPageType::class.java)) {
				putParcelable("emailValidationPageType", emailValidationPageType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(EmailValidationPageType::class.java)) {
				putSerializable("emailValidationPageType", emailValidationPageType as Serializable)
			}
			putString("email", email)
			putInt("remainingTime", remainingTime)
			// The nullable cast lets a null request through, so null is stored under the key. If
			// the type matches neither interface, the key is omitted without an exception.
			if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
				putParcelable("personRegisterRequest", personRegisterRequest as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
				putSerializable("personRegisterRequest", personRegisterRequest as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartEmailVerificationController(email=$email, emailValidationPageType=$emailValidationPageType, remainingTime=$remainingTime, personRegisterRequest=$personRegisterRequest)"
	}

	/**
	 * Holds the six values forwarded by phoneNumberValidationAction. Three are run through the
	 * type check and three are stored directly.
	 */
	private data class PhoneNumberValidationAction(
			private val pageAction: PageAction = PageAction.USER_REGISTER_TO_PHONE_VALIDATION,
			private val personRegisterRequest: PersonRegisterRequest? = null,
			private val remainingTime: Int = 180,
			private val loginRequest: LoginRequest? = null,
			private val failDate: String? = null,
			private val phoneNumber: String? = null
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_phoneNumberValidationController
		/**
		 * Only pageAction, personRegisterRequest and loginRequest go through the Parcelable or
		 * Serializable check. None of the three branches throws, so an unstorable type just drops
		 * its key.
		 */
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(PageAction::class.java)) {
				putParcelable("pageAction", pageAction as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(PageAction::class.java)) {
				putSerializable("pageAction", pageAction as Serializable)
			}
			if (Parcelable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
				putParcelable("personRegisterRequest", personRegisterRequest as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(PersonRegisterRequest::class.java)) {
				putSerializable("personRegisterRequest", personRegisterRequest as Serializable?)
			}
			putInt("remainingTime", remainingTime)
			if (Parcelable::class.java.isAssignableFrom(LoginRequest::class.java)) {
				putParcelable("loginRequest", loginRequest as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(LoginRequest::class.java)) {
				putSerializable("loginRequest", loginRequest as Serializable?)
			}
			// failDate is kept as a raw string. Nothing here parses or formats it.
			putString("failDate", failDate)
			putString ("phoneNumber", phoneNumber)
		}
		override fun toString(): String =
			"ActionStartPhoneNumberValidationController(pageAction=$pageAction, personRegisterRequest=$personRegisterRequest, remainingTime=$remainingTime, loginRequest=$loginRequest, failDate=$failDate, phoneNumber=$phoneNumber)"
	}

	/**
	 * The memberList array field means data class equals and hashCode compare the array by
	 * reference. Two actions whose arrays hold equal members are therefore not equal unless they
	 * share the same array instance.
	 */
	private data class ContactListAction(
			private val walletTransactionResponse : WalletTransactionResponse? = null,
			private val memberList : Array<FupsMemberResponse>? = null,
			private val pageType : ContactListPageType = ContactListPageType.NONE,
			private val controlIsMember : Boolean = true,
			private val contactResult : ContactResultInterface? = null,
			private val walletResponse : DashboardWalletInterface? = null,
			private val isMultiSelect: Boolean = true,
			private val fragmentResultDto: FragmentResultDto? = null,
			private val shareOutgoingResponse: ShareOutgoingResponse? = null,
			private val addInitialMembersToHeader: Boolean = true
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_contactListController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
				putParcelable("walletTransactionResponse", walletTransactionResponse as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
				putSerializable("walletTransactionResponse", walletTransactionResponse as Serializable?)
			}
			// This compiles only because FupsMemberResponse is Parcelable. A null array is stored
			// as a null value under "memberList".
			putParcelableArray("memberList", memberList)
			if (Parcelable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
				putParcelable("pageType", pageType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(ContactListPageType::class.java)) {
				putSerializable("pageType", pageType as Serializable)
			}
			putBoolean("controlIsMember", controlIsMember)
			// For interface types the check runs against the interface itself. An implementation
			// that happens to be Parcelable is not stored unless the interface extends Parcelable
			// or Serializable.
			if (Parcelable::class.java.isAssignableFrom(ContactResultInterface::class.java)) {
				putParcelable("contactResult", contactResult as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(ContactResultInterface::class.java)) {
				putSerializable("contactResult", contactResult as Serializable?)
			}
			if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
				putParcelable("walletResponse", walletResponse as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
				putSerializable("walletResponse", walletResponse as Serializable?)
			}
			putBoolean("isMultiSelect",isMultiSelect)
			if (Parcelable::class.java.isAssignableFrom(FragmentResultDto::class.java)) {
				putParcelable("fragmentResultDto", fragmentResultDto as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(FragmentResultDto::class.java)) {
				putSerializable("fragmentResultDto", fragmentResultDto as Serializable?)
			}
			if (Parcelable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
				putParcelable("shareOutgoingResponse", shareOutgoingResponse as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(ShareOutgoingResponse::class.java)) {
				putSerializable("shareOutgoingResponse", shareOutgoingResponse as Serializable?)
			}
			putBoolean("addInitialMembersToHeader",addInitialMembersToHeader)
		}
		/**
		 * contentToString prints the array's elements and returns "null" for a null array, so
		 * logging never throws here.
		 */
		override fun toString(): String =
			"ActionStartContactListController(walletTransactionResponse=$walletTransactionResponse, memberList=${memberList.contentToString()}, pageType=$pageType, controlIsMember=$controlIsMember, contactResult=$contactResult, walletResponse=$walletResponse, isMultiSelect=$isMultiSelect, fragmentResultDto=$fragmentResultDto, shareOutgoingResponse=$shareOutgoingResponse, addInitialMembersToHeader=$addInitialMembersToHeader)"
	}

	/**
	 * The listener is non-null, and the else branch makes an unstorable callback type an error
	 * rather than a missing key.
	 */
	private data class LegalAddressAction(
		private val listener: CheckRequiredEventCallback

	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_legalAddressController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable)
			} else {
				// The exception comes from the arguments getter, so it surfaces wherever the
				// directions are read, typically inside navigate, not at construction.
				throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
		override fun toString(): String = "ActionStartLegalAddressController(listener=$listener)"
	}

	/**
	 * Same structure and throwing rule as LegalAddressAction, but under the Obnoria action id.
	 */
	private data class ObnoriaAction(
		private val listener: CheckRequiredEventCallback
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_obnoriaController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable)
			} else {
				throw UnsupportedOperationException(CheckRequiredEventCallback::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
		override fun toString(): String = "ActionStartObnoriaController(listener=$listener)"
	}

	/**
	 * Both fields are nullable, and neither branch throws. An unstorable type leaves its key
	 * absent, while a null value of a storable type is written as null.
	 */
	private data class PinAction(
			private val loginRequest: LoginRequest? = null,
			private val lastLoginEvents: LoginEventServiceResponse? = null

	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_pinController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(LoginRequest::class.java)) {
				putParcelable("loginRequest", loginRequest as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(LoginRequest::class.java)) {
				putSerializable("loginRequest", loginRequest as Serializable?)
			}
			if (Parcelable::class.java.isAssignableFrom(LoginEventServiceResponse::class.java)) {
				putParcelable("lastLoginEvents", lastLoginEvents as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(LoginEventServiceResponse::class.java)) {
				putSerializable("lastLoginEvents", lastLoginEvents as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartPinController(loginRequest=$loginRequest, lastLoginEvents=$lastLoginEvents)"
	}

	/**
	 * Holds one required DTO, which either goes into the Bundle or makes the read throw.
	 */
	private data class ResultAction(
			private val resultDto: ResultDialogResponse
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_resultController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(ResultDialogResponse::class.java)) {
				putParcelable("resultDto", resultDto as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(ResultDialogResponse::class.java)) {
				putSerializable("resultDto", resultDto as Serializable)
			} else {
				throw UnsupportedOperationException(ResultDialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
		override fun toString(): String = "ActionStartResultController(resultDto=$resultDto)"
	}


	/**
	 * The single required parameter object follows the same throw-on-read rule as ResultAction.
	 */
	private data class LoginWithNotificationAction(
		private val longOtpQuestionParams: LongOtpQuestionParams
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_loginWithNotificationController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(LongOtpQuestionParams::class.java)) {
				putParcelable("longOtpQuestionParams", longOtpQuestionParams as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(LongOtpQuestionParams::class.java)) {
				putSerializable("longOtpQuestionParams", longOtpQuestionParams as Serializable)
			} else {
				throw UnsupportedOperationException(LongOtpQuestionParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}

		}
		override fun toString(): String =
			"ActionStartLoginWithNotificationController(longOtpQuestionParams=$longOtpQuestionParams)"
	}



	/**
	 * Holds one required document type. Unlike DocumentWebViewAction, its arguments getter throws
	 * when the type cannot be stored.
	 */
	private data class ExternalDocumentWebViewAction(
		private val externalDocumentType: ExternalDocumentType
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_externalDocumentWebViewController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(ExternalDocumentType::class.java)) {
				putParcelable("externalDocumentType", externalDocumentType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(ExternalDocumentType::class.java)) {
				putSerializable("externalDocumentType", externalDocumentType as Serializable)
			} else {
				throw UnsupportedOperationException(ExternalDocumentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
		override fun toString(): String =
			"ActionStartExternalDocumentWebViewController(externalDocumentType=$externalDocumentType)"
	}

	/**
	 * Built by both legalLimitsAction and actionToExternalOperation, so the two factories produce
	 * equal objects for the same listener.
	 */
	private data class LegalLimitsAction(
			private val listener: CheckRequiredEventCallback? = null

	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_legalLimitsController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String = "ActionStartLegalLimitsController(listener=$listener)"
	}

	/**
	 * Within one read, operationType is checked first and can throw. The nullable listener never
	 * throws and is only left out if its type cannot be stored.
	 */
	private data class UpgradeStepIntroAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepIntroController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			// A null operationTypeName is written as a null string, so the key is always present.
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepIntroController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}

	/**
	 * Matches UpgradeStepIntroAction key for key. Only the action id and the toString label
	 * differ.
	 */
	private data class UpgradeStepObnoriaAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepObnoriaController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepObnoriaController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}

	/**
	 * Same three keys and the same throwing rule as the other step classes, under the personal
	 * information action id.
	 */
	private data class UpgradeStepPersonalInformationAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepPersonalInformationController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepPersonalInformationController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}

	/**
	 * Same triple and rules as the neighbouring step classes, under the address action id.
	 */
	private data class UpgradeStepAddressAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepAddressController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepAddressController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}


	/**
	 * Same triple and rules, under the upgrade legal address action id. This is separate from
	 * LegalAddressAction above.
	 */
	private data class UpgradeStepLegalAddressAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepLegalAddressController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepLegalAddressController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}

	/**
	 * Same triple and rules, under the bank approval action id.
	 */
	private data class UpgradeStepBankApprovalAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepBankApprovalController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepBankApprovalController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}

	/**
	 * Same triple and rules, under the digital onboarding action id.
	 */
	private data class UpgradeStepDigitalOnBoardingAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepDigitalOnBoardingController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepDigitalOnBoardingController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}

	/**
	 * Checks five object fields. Four of them throw, and the listener does not. Checks run in
	 * getter order, so the first unstorable type aborts the read; for example, with a storable
	 * operationType and an unstorable operationStepType, the message names
	 * UpgradeOperationStepType.
	 */
	private data class UpgradeStepDigitalVerifyAction(
		private val operationType: UpgradeOperationType,
		private val operationStepType: UpgradeOperationStepType,
		private val verifyType: DigitalVerifyType,
		private val sessionParameters: DigitalOnBoardingParametersResponse,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?,
		private val sessionKey : String?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepDigitalVerifyController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationStepType::class.java)) {
				putParcelable("operationStepType", operationStepType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationStepType::class.java)) {
				putSerializable("operationStepType", operationStepType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationStepType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
			if (Parcelable::class.java.isAssignableFrom(DigitalVerifyType::class.java)) {
				putParcelable("verifyType", verifyType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(DigitalVerifyType::class.java)) {
				putSerializable("verifyType", verifyType as Serializable)
			} else {
				throw UnsupportedOperationException(DigitalVerifyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			// sessionKey is written with putString, so a null key still appears in the Bundle as
			// null.
			putString("sessionKey", sessionKey)
			if (Parcelable::class.java.isAssignableFrom(DigitalOnBoardingParametersResponse::class.java)) {
				putParcelable("sessionParameters", sessionParameters as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(DigitalOnBoardingParametersResponse::class.java)) {
				putSerializable("sessionParameters", sessionParameters as Serializable)
			} else {
				throw UnsupportedOperationException(DigitalOnBoardingParametersResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}

		}
		override fun toString(): String =
			"ActionStartUpgradeStepDigitalVerifyController(operationType=$operationType, operationStepType=$operationStepType, verifyType=$verifyType, sessionParameters=$sessionParameters, operationTypeName=$operationTypeName, listener=$listener, sessionKey=$sessionKey)"
	}

	/**
	 * Last step class. It carries the same triple and rules under the summary action id.
	 */
	private data class UpgradeStepSummaryAction(
		private val operationType: UpgradeOperationType,
		private val operationTypeName: String?,
		private val listener: CheckRequiredEventCallback?
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_upgradeStepSummaryController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putParcelable("operationType", operationType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UpgradeOperationType::class.java)) {
				putSerializable("operationType", operationType as Serializable)
			} else {
				throw UnsupportedOperationException(UpgradeOperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putString("operationTypeName", operationTypeName)
			if (Parcelable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putParcelable("listener", listener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(CheckRequiredEventCallback::class.java)) {
				putSerializable("listener", listener as Serializable?)
			}
		}
		override fun toString(): String =
			"ActionStartUpgradeStepSummaryController(operationType=$operationType, operationTypeName=$operationTypeName, listener=$listener)"
	}

	/**
	 * The only check has no throwing branch, so an unstorable DocumentType yields empty arguments.
	 */
	private data class DocumentWebViewAction(
			private val documentType: DocumentType = DocumentType.DEFAULT
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_documentWebViewController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(DocumentType::class.java)) {
				putParcelable("documentType", documentType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(DocumentType::class.java)) {
				putSerializable("documentType", documentType as Serializable)
			}
		}
		override fun toString(): String = "ActionStartDocumentWebViewController(documentType=$documentType)"
	}

	/**
	 * The array field makes equality reference-based, as in ContactListAction. The array's
	 * elements are printed through contentToString.
	 */
	private data class PairedDevicesAction(
			private val pairedDevicesList : Array<PairedDeviceResponse>,
			private val configureHeaderKey : String,
			private val showButton : Boolean
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_pairedDevicesController
		override val arguments: Bundle get() = Bundle().apply {
			putParcelableArray("pairedDevicesList", pairedDevicesList)
			putString("configureHeaderKey", configureHeaderKey)
			putBoolean("showButton", showButton)
		}
		override fun toString(): String =
			"ActionStartPairedDevicesController(pairedDevicesList=${pairedDevicesList.contentToString()}, configureHeaderKey=$configureHeaderKey, showButton=$showButton)"
	}

	/**
	 * Stores the link under "threeDLink". The toString prints it in full.
	 */
	private data class ThreeDWebViewAction(
		private val threeDLink: String
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_threeDWebViewController
		override val arguments: Bundle get() = Bundle().apply {
			putString("threeDLink", threeDLink)
		}
		override fun toString(): String = "ActionStartThreeDWebViewController(threeDLink=$threeDLink)"
	}

	/**
	 * Stores only pageAction, which is omitted if its type is neither Parcelable nor Serializable.
	 */
	private data class PasswordAction(
		private val pageAction: PageAction = PageAction.USER_REGISTER_TO_PHONE_VALIDATION
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_passwordController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(PageAction::class.java)) {
				putParcelable("pageAction", pageAction as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(PageAction::class.java)) {
				putSerializable("pageAction", pageAction as Serializable)
			}
		}
		override fun toString(): String = "ActionStartPasswordController(pageAction=$pageAction)"
	}


	/**
	 * Holds a single Long that is always written, whatever its value.
	 */
	private data class CampaignsAction(
		private val campaignId: Long = 0L
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_campaignsController
		override val arguments: Bundle get() = Bundle().apply {
			putLong("campaignId", campaignId)
		}
		override fun toString(): String = "ActionStartCampaignsController(campaignId=$campaignId)"
	}

	/**
	 * Both keys are written on every read, even when they hold false and null.
	 */
	private data class ChatHistoryAction(
		private val fromLoginPage: Boolean = false,
		private val chatMessageId: String? = null
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_chatHistoryController
		override val arguments: Bundle get() = Bundle().apply {
			putBoolean("fromLoginPage", fromLoginPage)
			putString("chatMessageId", chatMessageId)
		}
		override fun toString(): String =
			"ActionStartChatHistoryController(fromLoginPage=$fromLoginPage, chatMessageId=$chatMessageId)"
	}

	/**
	 * Only chatListItem can make the read throw. The three booleans follow it unconditionally.
	 */
	private data class ChatAction(
		private val chatListItem: CustomChatList,
		private val fromLoginPage: Boolean,
		private val fromNotification : Boolean,
		private val focusToWriteMessage: Boolean
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_chatController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(CustomChatList::class.java)) {
				putParcelable("chatListItem", chatListItem as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(CustomChatList::class.java)) {
				putSerializable("chatListItem", chatListItem as Serializable)
			} else {
				throw UnsupportedOperationException(CustomChatList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			putBoolean("fromLoginPage", fromLoginPage)
			putBoolean("fromNotification", fromNotification)
			putBoolean("focusToWriteMessage", focusToWriteMessage)
		}
		override fun toString(): String =
			"ActionStartChatController(chatListItem=$chatListItem, fromLoginPage=$fromLoginPage, fromNotification=$fromNotification, focusToWriteMessage=$focusToWriteMessage)"
	}

	/**
	 * The response is non-null and throws if unstorable, the same rule that
	 * TransactionDetailViewAction's factory relies on.
	 */
	private data class TransactionDetailViewAction(
		private val walletTransactionResponse: WalletTransactionResponse
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_transactionDetailViewController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
				putParcelable("walletTransactionResponse", walletTransactionResponse as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(WalletTransactionResponse::class.java)) {
				putSerializable("walletTransactionResponse", walletTransactionResponse as Serializable)
			} else {
				throw UnsupportedOperationException(WalletTransactionResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
		}
		override fun toString(): String =
			"ActionStartTransactionDetailViewController(walletTransactionResponse=$walletTransactionResponse)"
	}

	/**
	 * cardId is written with putLong under "cardId".
	 */
	private data class VirtualCardLimitAction(
		private val cardId: Long = 0L
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_virtualCardLimitController
		override val arguments: Bundle get() = Bundle().apply {
			putLong("cardId", cardId)
		}
		override fun toString(): String = "ActionStartVirtualCardLimitController(cardId=$cardId)"
	}

	/**
	 * memberList makes data class equality reference-based for the array. selectedWallet and
	 * completionListener are interface types, checked as declared and dropped rather than thrown
	 * when unstorable.
	 */
	private data class SplitPaymentAction(
		private val selectedWallet: DashboardWalletInterface? = null,
		private val memberList: Array<FupsMemberResponse>? = null,
		private val completionListener: FinancialOperationCallback? = null,
		private val chatMessageId: String? = null
	) : NavDirections {
		override val actionId: Int get() = R.id.action_start_splitPaymentController
		override val arguments: Bundle get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
				putParcelable("selectedWallet", selectedWallet as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(DashboardWalletInterface::class.java)) {
				putSerializable("selectedWallet", selectedWallet as Serializable?)
			}
			putParcelableArray("memberList", memberList)
			if (Parcelable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
				putParcelable("completionListener", completionListener as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(FinancialOperationCallback::class.java)) {
				putSerializable("completionListener", completionListener as Serializable?)
			}
			putString("chatMessageId", chatMessageId)
		}
		/**
		 * memberList prints through contentToString, so a null list shows as "null".
		 */
		override fun toString(): String =
			"ActionStartSplitPaymentController(selectedWallet=$selectedWallet, memberList=${memberList.contentToString()}, completionListener=$completionListener, chatMessageId=$chatMessageId)"
	}

}
