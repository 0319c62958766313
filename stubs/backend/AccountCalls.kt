/*
 * The backend stand-in's calls and texts for the person's account (A5 password reset, Q3 phone
 * number change): see BackendStandIn.
 */
package stubs.backend

class AccountCalls(private val server: BackendStandIn) {
    fun register() = server.run {
        texts(
            "PasswordResetSubLabel" to "Enter the mobile number of your account.", "NewPasswordInfoStep" to "Check one of your cards to set a new password.",
            "LastFourDigitCardNumbers" to "Card number (last four digits)", "SecurityCode" to "Security code", "cardPin" to "Card PIN",
            "GoWithoutCard" to "Go on without a card", "CardInformationWrongMessage" to "The card details are wrong.",
            "EnterTheCodeOnYourEmail" to "Enter the code sent to your e-mail.", "CheckJunkFolderWarning" to "No e-mail? Look in the junk folder.",
            "PasswordPlaceHolder" to "New password", "PasswordAgainPlaceHolder" to "New password again",
        )
    }
}
