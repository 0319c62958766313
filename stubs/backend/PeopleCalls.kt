/*
 * The bank server's calls around the person, for the backend stand-in (BackendStandIn): the
 * profile summary and photo privacy, the paired-device list, the personal block list, which phone
 * numbers belong to members and the invitations of non-members, the pending wallet actions,
 * marking notifications read, and a member's money sent to the person from outside the app.
 */
package stubs.backend

import java.math.BigDecimal
import java.math.RoundingMode

class PeopleCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    private val publicPhotos = state.publicPhotos

    private val blocked = state.blocked

    fun register() = server.run {
        texts(
            "ChangePasswordHeader" to "Change password", "SetYourNewPassword" to "Set your new password",
            "oldPasswordInformationTitle" to "Current password", "newPasswordInformationTitle" to "New password",
            "oldPasswordPlaceHolder" to "Current password", "newPasswordPlaceHolder" to "New password", "newPasswordPlaceHolderAgain" to "New password again",
            "ChangePasswordAction" to "Change password", "OldPasswordWrongMessage" to "Your current password is wrong.",
            "oldPasswordCanNotEqualNewPassword" to "The new password must differ from the current one.",
            "YourPasswordWasChanged" to "Password changed", "YourPasswordWasChangedInfo" to "Use your new password from now on.",
            "PasswordMustBeConsistOfSixDigits" to "Six digits", "PasswordNotContainFourSameNumber" to "No digit four times",
            "PasswordNotContainFourConsecutiveDigits" to "No four digits in a row",
            "blockingPersonTitle" to "Blocked people", "emptyBlockedPersonMessage" to "You have blocked nobody.",
            "blockingPersonInfoTitle" to "Blocked people can't send you messages or money.", "blockedPersonCount" to "# blocked",
            "blockPersonAlertTitle" to "Block", "blockPersonAlertMessage" to "Block this person?", "Yes" to "Yes", "No" to "No",
            "PersonIsBlockedHeader" to "Blocked", "personIsBlockedMessage" to "You have blocked #.",
            "removeBlockedPersonAlertTitle" to "Unblock", "removeBlockedPersonMessage" to "Unblock this person?",
            "PairedDevicesLastLogin" to "Last login # at #", "profileSettingsPairedDeviceTitle" to "Your paired devices", "thisDevice" to "This device",
            "choosenPerson" to "Chosen person", "NotFupsMemberWarning" to "This person is not a member yet. Send an invitation by SMS?",
            "SendMembershipInvitationBtn" to "Send invitation", "cancellationTitle" to "Cancel", "MembershipInvitationSuccessTitle" to "Invitation sent",
            "MembershipInvitationSuccessMessage" to "We sent # an invitation.", "MembershipInvitationWithNameSuccessMessage" to "We sent # (#) an invitation.",
            "newPersonTitle" to "New person", "name" to "Name", "Surname" to "Surname", "phoneNumber" to "Phone number", "save" to "Save",
            "nameFieldErrorMessage" to "Enter the name.", "lastnameFieldErrorMessage" to "Enter the surname.",
            "Reject" to "Reject", "NotificationTime" to "at #", "notificationItemReadButton" to "Mark read",
            "notificationReadAllButton" to "Mark all read", "ApproveIncomingSuccessfully" to "Paid", "ApproveIncomingSuccessfullyMessage" to "The money is sent.",
            "areYouSureNotAcceptAskForMoneyHeader" to "Reject the request?", "areYouSureNotAcceptAskForMoneyMessage" to "The person is told you rejected it.",
            "rejectAskForMoneyButton" to "Reject request", "cancelAskForMoneyButton" to "Keep it",
            "walletShareNotificationConfirmDialogHeader" to "Shared wallet", "walletShareNotificationConfirmDialogMessage" to "Join the wallet # shares with you?",
            "walletShareNotificationConfirmApproveButton" to "Join", "walletShareNotificationConfirmCancelButton" to "Not now",
            "walletShareNotificationSuccessHeader" to "You joined the wallet", "walletShareNotificationSuccessMessage" to "It is among your wallets now.",
            "walletShareNotificationActionButton" to "Open the wallet",
            "areYouSureNotAcceptVirtualWalletHeader" to "Reject the shared wallet?", "areYouSureNotAcceptVirtualWalletMessage" to "You won't join this wallet.",
            "rejectVirtualWalletButton" to "Reject", "rejectVirtualWalletAndBlockedButton" to "Reject and block",
            "yourselfAlreadyRegisteredMessage" to "This is your own number.", "personAlreadyRegisteredMessage" to "This number is in your contacts already.",
            // A member's page, opened from the chat
            "personDetailsTitle" to "Contact info", "jointGroup" to "Groups in common", "BlockChatUserTitle" to "Block",
            "UnBlockChatUserTitle" to "Unblock", "cleanChatXDialogMessage" to "Clear your chat with #?",
        )
        route("GET", "crm/getProfileInfo") { call -> Answer(profileInfo(security.activeSession(call).person)) }
        route("POST", "crm/setProfileImageIsPublic") { call ->
            val person = security.activeSession(call).person
            if (call.json?.get("isPublic") == true) publicPhotos.add(person.id) else publicPhotos.remove(person.id)
            Answer(null)
        }
        route("GET", "security/registration/getDeviceList") { call ->
            val person = security.activeSession(call).person
            Answer(state.devices.values.filter { it.isPaired && it.ownerId == person.id }.map(::deviceJson))
        }
        route("POST", "security/personalBlockList/block") { call ->
            val person = security.activeSession(call).person
            val target = personOf(call) ?: throw Refusal(400, "PersonNotFoundMessage")
            blocked.getOrPut(person.id) { LinkedHashSet() }.add(target.id)
            Answer(null)
        }
        route("POST", "security/personalBlockList/unBlock") { call ->
            val person = security.activeSession(call).person
            val id = (call.json?.get("id") as? Number)?.toLong() ?: throw Refusal(400, "GeneralErrorMessage", "id is missing")
            if (blocked[person.id]?.remove(id) != true) throw Refusal(400, "PersonNotFoundMessage")
            Answer(null)
        }
        route("GET", "security/personalBlockList/getBlockedList") { call ->
            val person = security.activeSession(call).person
            Answer(blocked[person.id].orEmpty().mapNotNull { id -> state.persons.firstOrNull { it.id == id } }.map(::blockedJson))
        }
        route("POST", "crm/getMemberListByPhoneNumberList") { call ->
            security.pairedDevice(call)
            val phones = (call.json?.get("fullPhoneNumberList") as? List<*>).orEmpty().map { it.toString().filter(Char::isDigit) }
            Answer(state.persons.filter { it.phone in phones }.map(::memberJson))
        }
        route("POST", "crm/fupsMembershipInvitation") { call ->
            security.activeSession(call)
            val phone = call.param("receieverPhoneNumber")?.filter(Char::isDigit) ?: throw Refusal(400, "PhoneNumberFormatError")
            if (state.persons.any { it.phone == phone }) throw Refusal(400, "PersonIsAlreadyMemberMessage")
            state.invitations.add(phone)
            Answer(null)
        }
        route("POST", "askForMoney/approveIncoming") { call ->
            val person = security.activeSession(call).person
            val ask = incomingAsk(call.json?.get("reference")).takeIf { it.askedId == person.id } ?: throw Refusal(400, "GeneralErrorMessage")
            val wallet = state.wallets.firstOrNull { it.id == (call.json?.get("fromWalletId") as? Number)?.toLong() } ?: throw Refusal(400, "WalletNotFoundMessage")
            val amount = BigDecimal(call.json?.get("transferAmount").toString())
            if (wallet.currency != ask.currency) throw Refusal(400, "GeneralErrorMessage", "the request is in ${ask.currency}")
            if (amount.signum() <= 0 || state.balance(wallet) < amount) throw Refusal(400, "InsufficientBalanceMessage")
            val asker = state.persons.first { it.id == ask.askerId }
            state.transactions.add(Transaction(state.newId(), wallet.id, amount.negate(), "Money to ${asker.name} ${asker.surname}", "Transfer", "MoneyTransfer",
                BackendState.now(), counterparty = "${asker.name} ${asker.surname}"))
            ask.status = "Paid"
            Answer(null)
        }
        route("POST", "askForMoney/rejectIncoming") { call ->
            security.activeSession(call)
            incomingAsk(call.json?.get("reference")).status = "Rejected"
            Answer(null)
        }
        route("POST", "share/acceptShare") { call ->
            security.activeSession(call)
            val share = incomingShare(call.json?.get("id")).apply { status = "Accepted" }
            val order = (state.wallets.map { it.order } + state.memberShares.map { it.order }).maxOrNull() ?: 0
            state.memberShares.add(MemberShare(share.shareId, share.ownerId, share.name, share.limit, BigDecimal.ZERO, share.currency, order + 1))
            Answer(mapOf("shareId" to share.shareId))
        }
        route("POST", "share/rejectShare") { call ->
            security.activeSession(call)
            incomingShare(call.json?.get("approvalId")).status = "Rejected"
            Answer(null)
        }
        route("GET", "wallet/getWalletActions") { call ->
            security.activeSession(call)
            Answer(walletActions())
        }
        route("POST", "wallet/getWalletActionsMasked") { call ->
            security.pairedDevice(call)
            Answer(walletActions())
        }
        route("POST", "notification/readList") { call ->
            security.pairedDevice(call)
            val read = call.json.orEmpty().values.filterIsInstance<List<*>>().flatten().map { it.toString() }.toSet()
            state.unreadNotifications.removeAll { it["notificationGuid"] in read }
            read.forEach { state.readNotifications.putIfAbsent(it, BackendState.now().toString()) }
            Answer(null)
        }
    }

    /** Balances are totalled in Turkish lira at the stand-in's rates; no wallet is shared with the person. */
    private fun profileInfo(person: Person): Map<String, Any?> {
        val total = state.wallets.fold(BigDecimal.ZERO) { sum, w -> sum + state.balance(w) * state.rates.getValue(w.currency) }
        return mapOf(
            "kycLevelDesc" to person.kycLevelDesc, "currency" to state.currencyOf("TRY"),
            "walletBalanceTotal" to total.setScale(2, RoundingMode.HALF_UP), "sharedBalanceTotal" to BigDecimal.ZERO,
            "isProfileImagePublic" to (person.id in publicPhotos),
        )
    }

    /** The person a block names, by id or else by phone number. */
    private fun personOf(call: Call): Person? {
        val id = (call.json?.get("blockedPersonId") as? Number)?.toLong()
        val phone = (call.json?.get("blockedPersonFullPhoneNumber") as? String)?.filter(Char::isDigit)
        return state.persons.firstOrNull { (id != null && it.id == id) || (phone != null && it.phone == phone) }
    }

    private fun deviceJson(device: Device) = mapOf(
        "registerId" to device.registerId, "deviceInstallationId" to device.installationId, "deviceName" to device.name,
        "deviceManufacturer" to device.manufacturer, "deviceModel" to device.model,
        "deviceOperatingSystem" to device.operatingSystem?.let { mapOf("key" to it, "value" to it) },
        "deviceOperatingSystemVersion" to device.operatingSystemVersion, "applicationVersion" to device.applicationVersion,
        "devicePairDate" to device.pairDate?.format(SecurityCalls.DATE_TIME),
        "lastLoginDate" to device.lastLoginDate?.format(SecurityCalls.DATE_TIME), "lastLoginIpAddress" to device.lastLoginIp,
    )

    private fun blockedJson(person: Person) = mapOf(
        "blockedPersonId" to person.id, "blockedPersonUserName" to person.id.toString(), "blockedReason" to "None",
        "blockedPerson" to mapOf("personId" to person.id, "personFullName" to "${person.name} ${person.surname}", "fullPhoneNumber" to person.phone),
    )

    /**
     * [sender] sends the person [amount] lira from his own phone: it lands in the main wallet, and the bank's silent push
     * (kept in state.pushes, as the push service hands it over) tells the person's paired devices to reload their wallets.
     */
    fun moneyFrom(sender: Person, amount: BigDecimal) = synchronized(state) {
        val name = "${sender.name} ${sender.surname}"
        state.transactions.add(Transaction(state.newId(), state.wallets.first { it.isDefault }.id, amount, "Money from $name", "Transfer", "MoneyTransfer", BackendState.now(), null, name))
        state.devices.values.filter { it.isPaired && it.ownerId == state.person.id }.forEach { state.pushes.add(it.installationId to mapOf("SilentNotificationOrder" to "UpdateAllWalletDasboard")) }
    }

    fun memberJson(person: Person) = mapOf(
        "name" to person.name, "surname" to person.surname, "callName" to person.callName,
        "fullPhoneNumber" to person.phone, "personId" to mapOf("personId" to person.id), "username" to person.id.toString(),
    )

    private fun incomingAsk(reference: Any?) =
        state.incomingAsks.firstOrNull { it.reference == reference && it.status == null } ?: throw Refusal(400, "GeneralErrorMessage", "no open request $reference")

    private fun incomingShare(approvalId: Any?) =
        state.incomingShares.firstOrNull { it.approvalId == (approvalId as? Number)?.toLong() && it.status == null }
            ?: throw Refusal(400, "GeneralErrorMessage", "no open invitation $approvalId")

    fun askJson(ask: IncomingAsk): Map<String, Any?> {
        val asker = state.persons.first { it.id == ask.askerId }
        return mapOf("reference" to ask.reference, "askingAmount" to ask.amount, "askingCurrency" to state.currencyOf(ask.currency),
            "askingDateTime" to ask.time.toString(), "askingPersonFullPhoneNumber" to asker.phone, "askingPersonMessage" to ask.note,
            "askingPersonFullName" to "${asker.name} ${asker.surname}", "askingPersonId" to asker.id, "notificationGuid" to "ask-${ask.reference}",
            "infoText" to "${asker.name} ${asker.surname} asks you for money: ${ask.note}")
    }

    /** Approvals waiting for the person: the open money requests and shared-wallet invitations addressed to him; a read one tells when it was read. */
    private fun walletActions() = mapOf(
        "shareIncomingApprovalList" to state.incomingShares.filter { it.status == null }.map { share ->
            val owner = state.persons.first { it.id == share.ownerId }
            mapOf("shareName" to share.name, "shareId" to share.shareId, "shareAmount" to share.limit, "shareCurrency" to state.currencyOf(share.currency),
                "shareInsertDate" to share.time.toLocalDate().toString(), "shareInsertTime" to share.time.toLocalTime().toString(),
                "shareOwnerPersonName" to "${owner.name} ${owner.surname}", "shareOwnerPersonId" to owner.id, "approvalId" to share.approvalId,
                "notificationGuid" to "share-${share.approvalId}", "infoText" to "${owner.name} ${owner.surname} shares the wallet ${share.name} with you.")
        },
        "askForMoneyIncomingApprovalList" to state.incomingAsks.filter { it.status == null }.map(::askJson),
        "splitPaymentIncomingApprovalList" to SplitPaymentCalls.approvals(state), "shareTalmeVoApprovalList" to LimitRequestCalls.approvals(state),
    ).mapValues { (_, rows) -> rows.map { it + ("readAt" to state.readNotifications[it["notificationGuid"]]) } }
}

/** A money request another member sent the person; [status] Paid or Rejected once he answers. */
class IncomingAsk(val reference: String, val askerId: Long, val askedId: Long, val amount: BigDecimal, val currency: String, val note: String,
    val time: java.time.LocalDateTime, var status: String? = null)

/** Another member's invitation to share his wallet with the person up to [limit]; [status] Accepted or Rejected once answered. */
class IncomingShare(val approvalId: Long, val shareId: Long, val ownerId: Long, val name: String, val limit: BigDecimal, val currency: String,
    val time: java.time.LocalDateTime, var status: String? = null)
