/*
 * The bank server's calls around the person's profile, for the backend stand-in (BackendStandIn):
 * the app language kept for the person, the KYC levels and the limits of each (the current
 * level's usage counted from the person's wallets and this month's transactions), the
 * contract documents with their approvals, and a new e-mail address waiting for its code (the
 * e-mail is printed on the console, its code kept in the outbox under the address), and the
 * profile photo the person uploads.
 */
package stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Base64
import javax.imageio.ImageIO

class ProfileCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    /** Per person, the new e-mail address saved and not yet verified. */
    val newEmails = HashMap<Long, String>()

    fun register() = server.run {
        texts(
            "legalLimitsHeader" to "My limits", "legalLimitsDesc" to "What you may do at each verification level",
            "LegalLimitCurrentLevel" to "Your level", "LegalLimitLevelApprovedNewChipButton" to "Approved",
            "LegalLimitLevelPremiumNewChipButton" to "Premium", "LanguageTurkish" to "Türkçe",
            "SupportSubtitle" to "How can we help you?", "SupportCallCustomerSupportPhoneMenuItem" to "Call customer support",
            "SupportHowToUseMenuItem" to "How to use the app", "defineEMailPageHeader" to "E-mail address",
            "defineEMailPageInfo" to "We send a code to your new address to check it.",
            "defineEMailHeader" to "Verify your e-mail", "financialDisputeDefineEmailTitle" to "We answer your objection by e-mail: give us your address.",
            "verificationCodeToYourEmail" to "Type the code we sent to #.",
            "EmailChangeSuccessTitle" to "E-mail address changed", "EmailChangeSuccessMessage" to "We will write to your new address from now on.",
            "ProfileSettingsProfilePhotoPrivacyAll" to "Everyone", "ProfileSettingsProfilePhotoPrivacyJustMe" to "Just me",
            "ProfilePhotoPrivacyPageHeader" to "Photo privacy", "ProfilePhotoPrivacyPageTitle" to "Who may see your profile photo?",
            "ProfilePhotoPrivacySettingsTitle" to "Show my photo to", "ProfilePhotoPrivacySettingsAll" to "Everyone",
            "ProfilePhotoPrivacySettingsJustMe" to "Just me", "LastSuccessEvent" to "Last login", "LastFailEvent" to "Last failed login",
            "takeAPhoto" to "Take a photo", "chooseFromGallery" to "Choose from the gallery", "editPhotoSubTitle" to "Edit the photo",
            "removeThePhoto" to "Remove the photo",
            "approveContractMessageHeader" to "Approved", "approveContractMessage" to "Thank you for approving the contract.",
        )
        route("POST", "security/registration/savePersonEmail") { call ->
            val person = security.activeSession(call).person
            val email = call.param("email")?.trim() ?: throw Refusal(400, "EmptyEmailErrorMessage")
            if (!EMAIL.matches(email)) throw Refusal(400, "InvalidEmailErrorMessage")
            if (state.persons.any { it.id != person.id && it.email.equals(email, ignoreCase = true) }) throw Refusal(400, "EmailAlreadyInUseMessage")
            val code = BackendStandIn.randomDigits(6)
            newEmails[person.id] = email
            state.smsOutbox[email] = code
            println("[backend stand-in] e-mail to $email: Your e-mail verification code is $code.")
            Answer(null, mapOf("LastOTPExpiryInSeconds" to SecurityCalls.OTP_SECONDS.toString()))
        }
        // The same call verifies a registration's e-mail and a person's new one.
        val verifyRegistrationEmail = handlerOf("security/registration/verifyEmail")
        route("POST", "security/registration/verifyEmail") { call ->
            val person = runCatching { security.activeSession(call).person }.getOrNull()
            val email = person?.let { newEmails[it.id] } ?: return@route verifyRegistrationEmail(call)
            if (call.param("emailOtp") != state.smsOutbox[email]) throw Refusal(400, "OtpWrongErrorMessage")
            person.email = email
            newEmails.remove(person.id)
            Answer(null)
        }
        // The second login step names, one header each, the contracts whose current text the person has not approved.
        val login2fa = handlerOf("security/authentication/authenticateCustomerUser2FA")
        route("POST", "security/authentication/authenticateCustomerUser2FA") { call ->
            val answer = login2fa(call)
            val approved = state.contractApprovals[security.activeSession(call).person.id].orEmpty()
            Answer(answer.body, answer.headers + DOCUMENTS.filter { (name, html) -> approved[name] != hashOf(html) }.mapValues { "true" })
        }
        route("POST", "crm/updatePersonLanguage") { call ->
            val device = security.pairedDevice(call)
            val lang = call.param("lang") ?: throw Refusal(400, "GeneralErrorMessage", "lang is missing")
            state.personLanguages[device.ownerId!!] = lang
            Answer(null)
        }
        // A new photo, or none (the app sends no image to remove it); the answer carries it in both sizes the app keeps.
        route("POST", "crm/uploadProfileImage") { call ->
            val person = security.activeSession(call).person
            val image = (call.json?.get("profileImage") as? String)?.let { Base64.getMimeDecoder().decode(it) }
            if (image == null) state.profilePhotos.remove(person.id)
            else if (ImageIO.read(image.inputStream()) == null) throw Refusal(400, "GeneralErrorMessage", "not an image")
            else state.profilePhotos[person.id] = image
            Answer(photoJson(person.id))
        }
        route("GET", "crm/getKycLimitSummary/v2") { call -> Answer(kycSummary(security.activeSession(call).person)) }
        route("GET", "document/getLatestDocument") { call ->
            val name = call.param("name") ?: throw Refusal(400, "GeneralErrorMessage", "name is missing")
            val html = DOCUMENTS[name] ?: throw Refusal(400, "DocumentNotFoundMessage", name)
            val hash = hashOf(html)
            // The app sends the hash of its cached copy: an unchanged document comes without its content.
            Answer(mapOf(
                "availableForCustomer" to true, "name" to name, "type" to "HTML", "hashCode" to hash,
                "documentBase64" to Base64.getEncoder().encodeToString(html.toByteArray()).takeIf { call.param("hashCode") != hash },
            ))
        }
        route("POST", "customerContract/saveCustomerContractApprove") { call ->
            val person = security.activeSession(call).person
            val name = call.json?.get("documentName") as? String ?: throw Refusal(400, "GeneralErrorMessage", "documentName is missing")
            val html = DOCUMENTS[name] ?: throw Refusal(400, "DocumentNotFoundMessage", name)
            // Only the text the person was shown can be approved: an old or unknown hash is refused.
            if (call.json["documentHash"] != hashOf(html)) throw Refusal(400, "DocumentChangedMessage")
            state.contractApprovals.getOrPut(person.id) { HashMap() }[name] = hashOf(html)
            Answer(null)
        }
    }

    /** The levels below the person's, the person's own with this month's usage, and the ones above. */
    private fun kycSummary(person: Person): Map<String, Any?> {
        val current = person.kycLevel.toInt()
        val levels = (1..LEVEL_LIMITS.size).map { level ->
            mapOf(
                "kycLevel" to level.toString(), "order" to level,
                "kycLevelUpgradeUIOperationType" to UPGRADES[level].takeIf { level > current },
                "kycLimits" to limitsOf(level, level == current),
            )
        }
        return mapOf(
            "previousLevels" to levels.take(current - 1), "current" to levels[current - 1], "nextLevels" to levels.drop(current),
        )
    }

    private fun limitsOf(level: Int, withUsage: Boolean): List<Map<String, Any?>> {
        val (monthly, walletCount, cards) = LEVEL_LIMITS[level - 1]
        val monthStart = BackendState.now().withDayOfMonth(1).toLocalDate().atStartOfDay()
        val localWallets = state.wallets.filter { it.currency == "TRY" }.map { it.id }.toSet()
        val spent = state.transactions
            .filter { it.walletId in localWallets && it.amount.signum() < 0 && !it.time.isBefore(monthStart) }
            .fold(BigDecimal.ZERO) { sum, t -> sum - t.amount }
        return listOf(
            mapOf("showOrder" to 1, "title" to "Monthly outgoing", "limitType" to "Price", "limitInterval" to "Monthly",
                "currency" to state.currencyOf("TRY"), "limitValuePrice" to BigDecimal(monthly),
                "limitValuePriceReached" to spent.takeIf { withUsage }),
            mapOf("showOrder" to 2, "title" to "Wallets", "limitType" to "Piece", "limitInterval" to "None",
                "limitValuePiece" to BigDecimal(walletCount), "limitValuePieceReached" to BigDecimal(state.wallets.size).takeIf { withUsage }),
            mapOf("showOrder" to 3, "title" to "Card creation", "limitType" to if (cards) "Allowed" else "NotAllowed"),
        )
    }

    /** The person's photo: its hash, the photo as uploaded and a copy at most [SMALL_PHOTO] pixels wide for lists and toolbars. */
    private fun photoJson(personId: Long): Map<String, Any?> {
        val image = state.profilePhotos[personId] ?: return mapOf("hash" to null)
        val picture = ImageIO.read(image.inputStream())
        val scale = minOf(1.0, SMALL_PHOTO / picture.width.toDouble())
        val small = BufferedImage(maxOf(1, (picture.width * scale).toInt()), maxOf(1, (picture.height * scale).toInt()), BufferedImage.TYPE_INT_RGB)
        small.createGraphics().apply { drawImage(picture, 0, 0, small.width, small.height, null); dispose() }
        val smallBytes = ByteArrayOutputStream().also { ImageIO.write(small, "jpg", it) }.toByteArray()
        val encoder = Base64.getEncoder()
        return mapOf("hash" to hashOf(encoder.encodeToString(image)), "bigProfileImage" to encoder.encodeToString(image),
            "smallProfileImage" to encoder.encodeToString(smallBytes))
    }

    private fun hashOf(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).take(12).joinToString("") { "%02x".format(it) }

    companion object {
        private const val SMALL_PHOTO = 96
        /** Per level: the monthly outgoing limit in TRY, the number of wallets, whether cards may be made. */
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        private val LEVEL_LIMITS = listOf(Triple(750, 1, false), Triple(30000, 5, true), Triple(100000, 10, true))

        /** The step that takes the person up to a level (index = level). */
        private val UPGRADES = listOf(null, null, "UpgradeToApprovedKyc", "UpgradeToPremiumKyc")

        val DOCUMENTS = mapOf(
            "CustomerContract_HTML" to "<html><body><h1>Customer contract</h1><p>The terms of the wallet account.</p></body></html>",
            "PrivacyPolicy_HTML" to "<html><body><h1>Privacy policy</h1><p>How your data is kept and used.</p></body></html>",
            "ConsentText_HTML" to "<html><body><h1>Explicit consent</h1><p>What you agree to share.</p></body></html>",
        )
    }
}
