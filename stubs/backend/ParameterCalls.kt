/*
 * The bank server's parameter groups, for the backend stand-in (BackendStandIn): localization
 * texts, languages, countries, currencies, wallet functions, system settings, search filters, chat
 * and web socket settings. The app sends the hash it holds for each group; a group whose payload
 * still has that hash comes back without its payload.
 */
package stubs.backend

import java.security.MessageDigest

class ParameterCalls(private val server: BackendStandIn) {
    private val state = server.state

    fun register() = server.route("POST", "parameter/getParameterListByGroupList", ::parameterGroups)

    /** PUBLIC call; the groups come as form fields parameterGroupList[i].parameterGroup etc. */
    private fun parameterGroups(call: Call): Answer {
        val pattern = Regex("""parameterGroupList\[(\d+)]\.(\w+)""")
        val requested = sortedMapOf<Int, MutableMap<String, String>>()
        call.params.forEach { (key, value) ->
            pattern.matchEntire(key)?.let { requested.getOrPut(it.groupValues[1].toInt()) { HashMap() }[it.groupValues[2]] = value }
        }
        val answer = requested.values.mapNotNull { item ->
            val group = item["parameterGroup"].orEmpty()
            var subGroup = item["parameterSubGroup"]?.takeIf { it.isNotEmpty() }
            var parameter = item["parameter"]?.takeIf { it.isNotEmpty() }
            val payload: Any = if (group == "LocalizationResources") {
                subGroup = subGroup ?: SYSTEM_SETTINGS.getValue("SystemLocale")
                parameter = parameter ?: SYSTEM_SETTINGS.getValue("SystemOratoryId")
                // The asked language's texts: Turkish for the shared screens' keys, English for the rest.
                TEXTS + server.areaTexts + (if (subGroup == "tr-TR") ScreenTexts.TURKISH else emptyMap())
            } else payloadOf(group) ?: return@mapNotNull null
            val hash = hashOf(payload)
            mapOf(
                "hash" to hash, "parameterGroup" to group, "parameterSubGroup" to subGroup, "parameter" to parameter,
                "payload" to payload.takeIf { item["hash"] != hash },
            )
        }
        return Answer(answer)
    }

    private fun payloadOf(group: String): Any? {
        val currencies = state.currencies.keys.map { state.currencyOf(it) }
        fun functions(actions: List<String>, exchange: List<String> = emptyList()) = currencies.map { currency ->
            mapOf("currencyDTO" to currency, "walletFunctions" to ((if (currency["code"] == "TRY") emptyList() else exchange.map { if (currency["code"] == "GAU") it.replace("Currency", "Gold") else it }) + actions).mapIndexed { i, action ->
                mapOf("action" to action, "order" to i + 1, "actionResourceKey" to "WalletFunction$action")
            })
        }
        return when (group) {
            "SupportedLanguages" -> listOf(mapOf("key" to "en-US", "value" to "English", "resourceValue" to "LanguageEnglish"),
                mapOf("key" to "tr-TR", "value" to "Türkçe", "resourceValue" to "LanguageTurkish"))
            "SupportedCountryList" -> COUNTRIES.mapIndexed { i, c ->
                mapOf("countryId" to i + 1, "alpha2" to c[0], "countryNameResourceKey" to "CountryName${c[0]}",
                    "currency" to c[2].toInt(), "imageIndex" to i, "callingCode" to c[1], "supportedAtRegistration" to (i == 0))
            }
            "SupportedCurrencies" -> currencies
            "SystemLocalSettings" -> SYSTEM_SETTINGS
            "CurrencyAndWalletFunctionsV2" -> functions(listOf("SendMoney", "Topup", "AskForMoney", "SplitPayment", "OtherFunctions"), listOf("CurrencyBuy", "CurrencySell"))
            "CurrencyAndSharedWalletFunctionsV2" -> functions(listOf("SendMoney", "TalmeVo", "OtherFunctions"))
            "SupportedCurrencyFeatures" -> currencies.map {
                val local = it["code"] == "TRY"
                mapOf("currencyDTO" to it, "supportedByVirtualWalletCreation" to true, "supportedByInvoicePayment" to local,
                    "supportedByGamePayment" to local, "hasBuySellExchangeRateGraph" to !local, "supportedByIbanTransfer" to local)
            }
            "TransactionSearchPeriods" -> WalletCalls.PERIODS.keys.mapIndexed { i, period ->
                mapOf("transactionSearchPeriod" to period, "resourceKey" to "TransactionSearchPeriod$period", "order" to i + 1, "isDefault" to (period == "Last30Days"))
            }
            "TransactionTypesForSearch" -> listOf("All", "Incoming", "Outgoing").mapIndexed { i, tmc ->
                mapOf("tmc" to tmc, "resourceKey" to "TransactionType$tmc", "order" to i + 1)
            }
            "CardWalletAssigmentAndCurrency" -> listOf("ProvisionWalletAssignment", "DualPinWalletAssignment").map { function ->
                mapOf("cardWalletAssigmentFunction" to function, "currencyList" to CardCalls.CARD_CURRENCIES.map { state.currencyOf(it) })
            }
            "ChatSettings" -> state.chatSettings
            "WebSocketSettings" -> state.webSocketSettings
            "MoneyTransferOrderSettings" -> ORDER_SETTINGS
            "Institution" -> TransferCalls.INSTITUTIONS
            else -> null
        }
    }

    private fun hashOf(payload: Any): String = MessageDigest.getInstance("SHA-256")
        .digest(BackendStandIn.toJson(payload).toByteArray()).take(12).joinToString("") { "%02x".format(it) }

    companion object {
        val SYSTEM_SETTINGS = linkedMapOf(
            "SystemLocalCurrencyNumeric" to "949", "SystemLocale" to "en-US", "SystemOratoryId" to "1",
            "SystemSessionTimeout" to "300000", "AuthenticationTimeout" to "600000", "CallCenterPhoneNumber" to "+90 850 000 00 00",
            "ContactSyncPeriodInMinutes" to "60", "AndroidSmsSenderRegisterName" to "WALLET", "SystemSetupCountry" to "TR",
            "MinimumObnoriaAge" to "18",
        )

        /** The days an order (standing order, automatic card limit) can run on: weekdays 1 (Monday) to 7, days of the month 1 to 31. */
        private val ORDER_SETTINGS = VirtualCardLimitCalls.WEEKDAYS.mapIndexed { i, day -> mapOf("key" to i + 1, "resourceKey" to day) }.let { weekly ->
            val monthly = (1..31).map { mapOf("key" to it, "resourceKey" to "$it") }
            mapOf("endDayMaxDayCount" to 365, "maxRepeatDayCountInCaseOfFailure" to 3, "internalWeeklyItems" to weekly,
                "internalMonthlyItems" to monthly, "externalWeeklyItems" to weekly, "externalMonthlyItems" to monthly)
        }

        /** alpha-2, calling code, currency numeric. */
        private val COUNTRIES = listOf(listOf("TR", "90", "949"), listOf("DE", "49", "978"), listOf("US", "1", "840"))

        /** The texts of the start path and the wallet basics; '#' marks a placeholder. */
        val TEXTS = linkedMapOf(
            "LanguageEnglish" to "English",
            "CountryNameTR" to "Turkey", "CountryNameDE" to "Germany", "CountryNameUS" to "United States",
            "CountryCode" to "Country code", "CountryCodePlaceHolder" to "+90", "CountryName" to "Country", "GSMNumber" to "Mobile phone number",
            "WelcomeScreenMoneySafeInfoTitle" to "Your money is safe", "WelcomeScreenMoneySafeInfoMessage" to "Keep your money in wallets only you can open.",
            "WelcomeScreenChatInfoTitle" to "Chat and pay", "WelcomeScreenChatInfoMessage" to "Send money while you chat with your friends.",
            "WelcomeScreenSocialAccountInfoTitle" to "One account for all", "WelcomeScreenSocialAccountInfoMessage" to "Sign in with your phone number and a six-digit password.",
            "WelcomeScreenSplitPaymentInfoTitle" to "Split the bill", "WelcomeScreenSplitPaymentInfoMessage" to "Share a payment with friends in a few taps.",
            "LoginPageHeader" to "Log in", "LoginPageButton" to "Log in", "LoginPasswordTitle" to "Password",
            "LoginEntryInfoMessage" to "Enter your mobile phone number and password.",
            "LoginPasswordNumberOfCharactersWarning" to "Your password has six digits.",
            "LoginWrongUserInfoErrorMessage" to "The phone number or password is wrong. #", "DidYouForget" to "Did you forget it?",
            "PasswordResetLabel" to "Forgot password", "PhoneNumberFormatError" to "Enter a valid phone number.",
            "RegisterPhoneNumberConfirmationTitle" to "Confirm your phone number", "ExpiryTime" to "Time left", "ExpiryInSeconds" to "# seconds",
            "SendAgain" to "Send again", "Send" to "Send", "Continue" to "Continue", "Approve" to "Approve", "Cancel" to "Cancel", "cancel" to "Cancel",
            "UNDERSTOOD" to "Understood", "Warning" to "Warning", "DoYouApprove" to "Do you approve?",
            "ErrorAlertTitle" to "Error", "InformationAlertTitle" to "Information",
            "SuccessMessageHeader" to "Done", "SuccessMessage" to "Your request is complete.",
            "GeneralErrorMessageHeader" to "Something went wrong", "GeneralErrorMessage" to "Your request could not be completed. Please try again.",
            "UnknownHostException" to "The server cannot be reached.", "NetworkErrorMessage" to "There is no network connection.",
            "SessionExpiredMessage" to "Your session has ended. Please log in again.",
            "DeviceNotPairedMessage" to "This device is no longer registered. Please log in again.",
            "DeviceInformationMissingMessage" to "The device information is missing.",
            "DeviceKeyMissingMessage" to "This device cannot be registered.",
            "OtpRegisterNotStartedMessage" to "The device registration was not started.",
            "OtpWrongErrorMessage" to "The code is wrong.", "OtpExpiredErrorMessage" to "The code has expired. Ask for a new one.",
            "ServiceNotFound" to "This service is not available.", "MethodNotAllowed" to "This service is not available.",
            "WalletNotFoundMessage" to "The wallet was not found.",
            "PinEntryDialogHeader" to "Enter your PIN", "EnterPinForBeforeLoginOperation" to "Enter your PIN to continue.",
            "HelloAndCallName" to "Hello #", "LastFailDateTime" to "Last failed login: #",
            "ForgetMeMessage" to "Your data will be removed from this device.",
            "TimeToChangePassword" to "It is time to change your password.",
            "UpdateRequiredMessage" to "A new version is available.", "ForceUpdateErrorMessage" to "Please update the app to go on.", "updateNow" to "Update now",
            "ApplicationExitWarning" to "Press back again to leave.",
            "deviceIsRootedWarningMessage" to "This app does not run on rooted devices.",
            "matchedNewDevice" to "This device is now registered to your account.",
            "phoneNumberSaveSuccesTitle" to "Phone number saved", "phoneNumberSaveSuccesMessage" to "Your new phone number is saved.",
            "changePhoneNumberPageHeader" to "Change phone number", "changePhoneNumberPageInfo" to "Enter your new phone number.",
            "QrOperationsMenuHeader" to "QR operations", "PaymentWithQrMenuItem" to "Pay with QR", "CashwithdrawalWithQrMenuItem" to "Withdraw cash with QR",
            "WebLoginWithQrMenuItem" to "Web login with QR", "QRReaderWebLoginPinDesc" to "Enter your PIN to log in on the web.",
            "LastTransactions" to "Last transactions", "BalanceIsNotEnoughMessage" to "The balance is not enough.",
            "walletDashboardBlockedDialogHeader" to "Wallet blocked", "walletDashboardBlockedDialogDesc" to "This wallet is blocked.",
            "walletDashboardBlockedDialogButton" to "OK", "Ok" to "OK",
            "WalletFunctionSendMoney" to "Send money", "WalletFunctionTopup" to "Top up", "WalletFunctionAskForMoney" to "Ask for money",
            "WalletFunctionSplitPayment" to "Split payment", "WalletFunctionOtherFunctions" to "More",
            "TransactionSearchPeriodLast7Days" to "Last 7 days", "TransactionSearchPeriodLast30Days" to "Last 30 days",
            "TransactionSearchPeriodLast90Days" to "Last 90 days", "TransactionSearchPeriodLast365Days" to "Last year",
            "TransactionTypeAll" to "All", "TransactionTypeIncoming" to "Incoming", "TransactionTypeOutgoing" to "Outgoing",
            "ShowAll" to "Show all", "walletDashboardAccountNumber" to "Account no.#", "OtherFunctions" to "More",
            "NavBarWallets" to "Wallets", "NavBarCards" to "Cards", "NavBarOperations" to "Operations",
            "NavBarCampaigns" to "Campaigns", "NavBarChat" to "Chat",
        )
    }
}
