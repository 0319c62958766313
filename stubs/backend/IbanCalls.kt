/*
 * The person's own bank accounts (IBANs) for the backend stand-in (BackendStandIn): an IBAN is
 * registered, the server sends a small test EFT to it and its verification code by SMS, and the
 * code typed in the app verifies it (three wrong codes lock it); a registered one is listed with
 * its state until it is verified or removed. Verified ones live in state.ownIbans (TransferCalls).
 */
package stubs.backend

import java.math.BigDecimal

class PendingIban(val id: Long, val iban: String, val name: String, val alias: String, var code: String, var tries: Int = 0)

class IbanCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    fun register() = server.run {
        texts(
            "registerIbanBankListHeader" to "My bank accounts", "registerIbanBankListPageTitle" to "Your own bank accounts, to send money to",
            "AddNewAccounts" to "Add a new account", "MyBankAccountsWithCount" to "My bank accounts (#)",
            "registerIbanBankListNoData" to "You have no bank account yet.", "OtpStatusPending" to "Waiting for its code",
            "OtpStatusExpired" to "Code expired", "OtpStatusTryCountExceeded" to "Locked: too many wrong codes",
            "customerIbanRemoveDialogHeader" to "Remove the account", "customerIbanRemoveDialogWarning" to "Remove this bank account?",
            "customerIbanRemoveDialogConfirmButton" to "Remove", "customerIbanRemoveDialogCancelButton" to "Keep it",
            "BankAccounts" to "Bank accounts", "registerIbanPageTitle" to "Add an account in your own name",
            "BankAccountInformation" to "Account", "bankAccountAliasName" to "Name for this account",
            "newCustomerIbanIBANMandatory" to "Enter the IBAN.", "newCustomerIbanAccountNameMandatory" to "Give the account a name.",
            "IbanAlreadyRegisteredMessage" to "This IBAN is already registered.",
            "IBANRegistrationSuccessfull" to "Account added", "IBANVerificationCodeDialogTitle" to "Verification code sent",
            "IBANRegistrationEftSuccessfullMessage" to "# gets a test EFT of #. Enter the code we sent you by SMS to verify the account.",
            "verifyIbanButton" to "Verify now", "savedEFtPageTitle" to "Account saved", "savedEFtPageDescription" to "# is saved.",
            "RegisterIBANExpiredDialogHeader" to "Code expired", "RegisterIBANExpiredDialogDesc" to "Send a new code to verify the account.",
            "verificationTitle" to "Account verification", "EFTDescriptionKodSubTitle" to "Enter the code we sent you by SMS.",
            "VERIFICATIONCODE" to "Verification code", "VerifyIBANAccountButton" to "Verify the account",
            "IBANRegistrationVerificationSuccessfullMessage" to "# is verified.", "IbanNotFoundMessage" to "This account is not registered.",
        )
        route("GET", "crm/findAllActiveAndPendingOrVerifiedList") { call ->
            security.activeSession(call)
            Answer(state.ownIbans.map { ibanJson(it.id, it.iban, it.name, it.alias, "Verified") } +
                state.pendingIbans.map { ibanJson(it.id, it.iban, it.name, it.alias, if (it.tries < TRIES) "Pending" else "TryCountExceeded") })
        }
        route("POST", "crm/registerIban") { call ->
            val person = security.activeSession(call).person
            val iban = (call.json?.get("iban") as? String).orEmpty().replace(" ", "").uppercase()
            if (!IBAN.matches(iban)) throw Refusal(400, "wrongIBANNO")
            val alias = (call.json?.get("ibanAliasName") as? String)?.trim().orEmpty()
            if (alias.isEmpty()) throw Refusal(400, "newCustomerIbanAccountNameMandatory")
            if (state.ownIbans.any { it.iban == iban } || state.pendingIbans.any { it.iban == iban }) throw Refusal(400, "IbanAlreadyRegisteredMessage")
            val pending = PendingIban(state.newId(), iban, "${person.name} ${person.surname}".uppercase(), alias, "")
            state.pendingIbans.add(pending)
            Answer(mapOf("registerIbanId" to pending.id, "eftAmount" to sendCode(pending, person.phone)))
        }
        route("POST", "crm/resendOtpForRegisteredIban") { call ->
            val person = security.activeSession(call).person
            val pending = state.pendingIbans.firstOrNull { it.id == number(call.json?.get("customerOwnIbanId")) }
                ?: throw Refusal(400, "IbanNotFoundMessage")
            pending.tries = 0
            Answer(mapOf("eftAmount" to sendCode(pending, person.phone)))
        }
        route("POST", "crm/verifyIban") { call ->
            security.activeSession(call)
            val iban = (call.json?.get("iban") as? String).orEmpty().replace(" ", "")
            val pending = state.pendingIbans.firstOrNull { it.iban == iban } ?: throw Refusal(400, "IbanNotFoundMessage")
            if (pending.tries >= TRIES) throw Refusal(400, "OtpStatusTryCountExceeded")
            if (call.json?.get("eftOtp") != pending.code) {
                pending.tries++
                throw Refusal(400, "OtpWrongErrorMessage")
            }
            state.pendingIbans.remove(pending)
            state.ownIbans.add(OwnIban(pending.id, pending.iban, pending.name, pending.alias))
            Answer(null)
        }
        // A registered account not yet verified is removed here; a verified one as TransferCalls removes it.
        val removeVerified = handlerOf("crm/deActivateCustomerIban")
        route("POST", "crm/deActivateCustomerIban") { call ->
            security.activeSession(call)
            if (state.pendingIbans.removeIf { it.id == number(call.json?.get("id")) }) Answer(null) else removeVerified(call)
        }
    }

    /** The test EFT's amount, sent with a new code by SMS to the person at [phone]. */
    private fun sendCode(pending: PendingIban, phone: String): Map<String, Any?> {
        pending.code = BackendStandIn.randomDigits(6)
        server.sendSms(phone, pending.code, "Your code to verify the account ${pending.iban} is ${pending.code}.")
        return mapOf("amount" to EFT_AMOUNT, "currency" to state.currencyOf("TRY"))
    }

    private fun ibanJson(id: Long, iban: String, name: String, alias: String, status: String) = mapOf(
        "bankEftCode" to iban.substring(4, 9), "customerIbanId" to id, "iban" to iban, "ibanName" to name, "ibanAliasName" to alias,
        "ibanCurrencyNumeric" to state.currencies["TRY"], "ibanStatus" to if (status == "Verified") "Verified" else "Pending", "otpStatus" to status,
    )

    private fun number(value: Any?): Long? = (value as? Number)?.toLong() ?: (value as? String)?.toLongOrNull()

    companion object {
        private val IBAN = Regex("TR\\d{24}")
        private val EFT_AMOUNT = BigDecimal("0.10")
        private const val TRIES = 3
    }
}
