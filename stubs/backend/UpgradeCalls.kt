/*
 * The bank server's account-upgrade calls, for the backend stand-in (BackendStandIn): the steps a
 * person still has to take to reach each KYC level above their own (the missing information, each
 * step's status computed from what the person has given), the lists the personal-information
 * step picks from, the person's detail and its update. When every step of the next level's
 * upgrade is done, the person is raised to that level.
 */
package stubs.backend

class UpgradeCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    /** Per person, the personal information given in the upgrade (the request's fields). */
    private val personalInformation = HashMap<Long, Map<String, Any?>>()

    fun register() = server.run {
        texts(
            "UpgradeToPremiumButton" to "Upgrade to Premium", "UpgradeToApprovedButton" to "Upgrade to Approved",
            "UpgradePremiumStartDialogTitle" to "Upgrade to Premium", "UpgradeToPremiumDialogMessage" to "A few steps take you to higher limits.",
            "UpgradeToPremiumPageHeader" to "Premium account", "UpgradeToPremiumPageTitle" to "Steps to a Premium account",
            "UpgradeToApprovedPageHeader" to "Approved account", "UpgradeToApprovedPageTitle" to "Steps to an Approved account",
            "UpgradeToOperationPageTitle" to "Steps to take first",
            "StepPersonalInfoTitle" to "Personal information", "StepPersonalInfoDesc" to "Your identity document, birthplace and occupation",
            "StepPersonalPageDesc" to "Tell us about yourself",
            "identificationApprovementTitle" to "Your identity", "identificationApprovementDesc" to "We need a few details about you.",
            "IdentityTypeFieldPlaceHolder" to "Identity document", "IdentityCardNumberFieldPlaceHolder" to "Document serial number",
            "NationalityFieldPlaceHolder" to "Nationality", "BirthPlaceCountryFieldPlaceHolder" to "Country of birth",
            "BirthPlaceCityFieldPlaceHolder" to "City of birth", "OccupationFieldPlaceHolder" to "Occupation",
            "MotherNameFieldPlaceHolder" to "Mother's name", "FatherNameFieldPlaceHolder" to "Father's name",
            "IdentityTypeFieldError" to "Pick your identity document.", "IdentityCardNumberFieldError" to "Write the document's serial number.",
            "NationalityFieldError" to "Pick your nationality.", "BirthPlaceCountryFieldError" to "Pick your country of birth.",
            "BirthPlaceCityFieldError" to "Pick your city of birth.", "OccupationFieldError" to "Pick your occupation.",
            "MotherNameFieldError" to "Write your mother's name.", "FatherNameFieldError" to "Write your father's name.",
            "identityTypeTitle" to "Identity documents", "countryTitle" to "Countries", "searchCountryPlaceholder" to "Search a country",
            "occupationTitle" to "Occupations", "searchOccupationPlaceholder" to "Search an occupation",
            "IdentityInfoWithImagePageHeader" to "Where is the serial number?", "SerialNumberForNewIdentity" to "On the new identity card",
            "SerialNumberForOldIdentity" to "On the old identity card",
            "UpgradeToPremiumSuccessTitle" to "You are Premium now", "UpgradeToPremiumSuccessDesc" to "Your new limits apply from now on.",
            "UpgradeToApprovedSuccessTitle" to "Your account is approved", "UpgradeToApprovedSuccessDesc" to "Your new limits apply from now on.",
            "UpgradeToPremiumWarningTitle" to "Steps are left", "UpgradeToPremiumWarningDesc" to "Finish the steps below to be Premium.",
            "UpgradeToApprovedWarningTitle" to "Steps are left", "UpgradeToApprovedWarningDesc" to "Finish the steps below to be approved.",
            "ShowMyLimitsButton" to "Show my limits", "ReturnMainPageButton" to "Back to the home page",
            "DoYouWantToContinueOperation" to "Do you want to go on with what you were doing?", "ContinueLastOperationButton" to "Go on",
            "IdentityTypeNotFound" to "The identity document is not known.", "OccupationNotFound" to "The occupation is not known.",
        )
        route("GET", "crm/getMissingInformationAll") { call ->
            val person = security.activeSession(call).person
            Answer(state.missingInformation + missingInformation(person))
        }
        route("GET", "crm/getPersonDetailInformation") { call ->
            val person = security.activeSession(call).person
            val given = personalInformation[person.id].orEmpty()
            Answer(mapOf(
                "id" to person.id, "name" to person.name, "surname" to person.surname, "birthDate" to person.birthDate,
                "nationalId" to person.nationalId, "motherName" to given["motherName"], "fatherName" to given["fatherName"],
                "birthPlaceCountryId" to given["birthPlaceCountryId"], "birthPlaceCityId" to given["birthPlaceCityId"],
                "occupationId" to given["occupationId"], "identityType" to given["identityType"],
                "identitySerialNo" to given["identitySerialNo"], "nationalityId" to given["nationalityId"],
            ))
        }
        route("GET", "crm/getCountryList") { call ->
            security.activeSession(call)
            Answer(COUNTRIES.map { (id, alpha2, name) -> mapOf("id" to id, "alpha2" to alpha2, "countryName" to name) })
        }
        route("GET", "crm/getNationalityList") { call ->
            security.activeSession(call)
            Answer(NATIONALITIES.map { (id, alpha2, name) -> mapOf("id" to id, "alpha2" to alpha2, "nationalityName" to name) })
        }
        route("GET", "parameter/getAllOccupations") { call ->
            security.activeSession(call)
            Answer(OCCUPATIONS.map { (id, type, name) -> mapOf("id" to id, "occupationType" to type, "occupationName" to name) })
        }
        route("GET", "crm/getIdentityTypeEnum") { call ->
            security.activeSession(call)
            Answer(IDENTITY_TYPES.map { (value, name, placeholder, nationality) ->
                mapOf("identityTypeValue" to value, "identityTypeDisplayName" to name,
                    "identityTypePlaceHolder" to placeholder, "nationalitySelectable" to nationality)
            })
        }
        val cityList = handlerOf("crm/getCityList")
        route("POST", "crm/updatePersonalInformation") { call ->
            val person = security.activeSession(call).person
            val body = call.json.orEmpty()
            fun text(name: String) = (body[name] as? String)?.trim()?.takeIf { it.isNotEmpty() }
            fun id(name: String) = (body[name] as? Number)?.toLong()
            val type = IDENTITY_TYPES.firstOrNull { it.value == body["identityType"] } ?: throw Refusal(400, "IdentityTypeNotFound")
            text("identitySerialNo") ?: throw Refusal(400, "IdentityCardNumberFieldError")
            val country = COUNTRIES.firstOrNull { it.id == id("birthPlaceCountryId") } ?: throw Refusal(400, "BirthPlaceCountryFieldError")
            // A city of birth is asked for only in the bank's own country, out of its address book.
            @Suppress("UNCHECKED_CAST")
            val cities = (cityList(call).body as List<Map<String, Any?>>).map { it["id"] }
            if (country.code == "TR" && id("birthPlaceCityId") !in cities) throw Refusal(400, "BirthPlaceCityFieldError")
            if (type.nationalitySelectable && NATIONALITIES.none { it.id == id("nationalityId") }) throw Refusal(400, "NationalityFieldError")
            if (OCCUPATIONS.none { it.id == id("occupationId") }) throw Refusal(400, "OccupationNotFound")
            text("motherName") ?: throw Refusal(400, "MotherNameFieldError")
            text("fatherName") ?: throw Refusal(400, "FatherNameFieldError")
            personalInformation[person.id] = body.filterKeys { it in PERSONAL_FIELDS }.mapValues { (_, v) -> (v as? Number)?.toLong() ?: v }
            raiseIfDone(person)
            Answer(null)
        }

        // The identity check (Obnoria): the identity typed is asked of the government's population register; one
        // that is the person's own is kept as the person's national ID, which completes the step.
        texts(
            "StepObnoriaMenuTitle" to "Identity check", "StepObnoriaMenuDesc" to "Your national ID and birth date",
            "StepObnoriaPageDesc" to "Who you are, as the population register has it",
            "NameFieldPlaceHolder" to "Name", "SurnameFieldPlaceHolder" to "Surname", "TcknFieldPlaceHolder" to "National ID number",
            "BirthdateFieldPlaceHolder" to "Birth date", "NameCharacterWarning" to "As written on your identity card",
            "SurnameCharacterWarning" to "As written on your identity card", "TCKNFieldError" to "Write your national ID number.",
            "BirthDateFieldError" to "Pick your birth date.", "BirthDateFieldMinAgeError" to "You are too young for this account.",
            "IdentificationApprovementFirstDialogTitle" to "Your identity",
            "IdentificationApprovementFirstDialogDesc" to "We check your name, national ID and birth date with the population register.",
            "IdentityVerificationFailDialogTitle" to "Identity not confirmed",
            "IdentityVerificationWithNFCFailDialogDesc" to "The population register holds other details for this national ID.",
            "IdentityVerificationWithNFCFailDialogCallCenterDesc" to "Your identity could not be checked. Our call center can help.",
            "CallTheCallCenterDialogButton" to "Call us", "IdentityVerificationFailDialogAgeTitle" to "Too young",
            "IdentityVerificationFailDialogAgeDesc" to "You are under the minimum age for this account.",
            "ReturnToDashboardDialogButton" to "Back to the home page",
            "identificationApprovementNFCButton" to "Read your identity card's chip", "identificationApprovementNFCInfo" to "Hold the card to your phone",
            "VerifyWithNFCNewChipButton" to "New", "identificationInformationTitle" to "Your details",
            "NameSurnameCharacterWarning" to "Name and surname as written on your identity card",
        )
        route("POST", "crm/verifyMernis/v2") { call ->
            val person = security.activeSession(call).person
            val body = call.json.orEmpty()
            fun text(name: String) = (body[name] as? String)?.trim().orEmpty()
            val nationalId = text("nationalId")
            val citizen = CITIZENS[nationalId]
            val code = when {
                citizen == null || !citizen.name.equals(text("personName"), true) || !citizen.surname.equals(text("personSurname"), true)
                    || citizen.birthDate != dayOf(text("birthDate")) -> "0001"
                // The register's person must be the bank's: someone else's identity is not the person's.
                !citizen.name.equals(person.name, true) || !citizen.surname.equals(person.surname, true) -> "0001"
                else -> "0000"
            }
            if (code == "0000") {
                person.nationalId = nationalId
                raiseIfDone(person)
            }
            Answer(mapOf("responseValue" to code, "responseCode" to code, "responseCodeResourceKey" to ""))
        }
        // Game codes are sold only to a person whose identity the register confirmed: for one with no national ID
        // the server answers the game calls with the required identity check (the app opens it and then asks again).
        for ((method, path) in listOf("GET" to "game/epin/getGameList", "POST" to "game/epin/purchase")) {
            val served = handlerOf(path)
            route(method, path) { call ->
                if (security.activeSession(call).person.nationalId.isEmpty()) Answer(null, mapOf("VerifyObnoriaRequired" to "true"))
                else served(call)
            }
        }
    }

    /** A day typed in the app's forms (dd.MM.yyyy, with or without a time) or sent by the server (yyyy-MM-dd). */
    private fun dayOf(text: String) = listOf("dd.MM.yyyy", "yyyy-MM-dd").firstNotNullOfOrNull {
        runCatching { java.time.LocalDate.parse(text.take(10), java.time.format.DateTimeFormatter.ofPattern(it)) }.getOrNull()
    }

    /** The step [type]'s status for [person]: done once the person has given what it asks. */
    private fun isDone(person: Person, type: String) = when (type) {
        "PersonalInformation" -> person.id in personalInformation
        "Obnoria" -> person.nationalId.isNotEmpty()
        else -> false
    }

    /**
     * Each upgrade to a level above the person's, and each one done (the app reads its steps once more for the
     * summary), with its steps: the first open one Started, the later ones Pending.
     */
    private fun missingInformation(person: Person) = UPGRADES.filter { (level, upgrade) ->
        level > person.kycLevel.toInt() || upgrade.steps.all { isDone(person, it) }
    }.map { (_, upgrade) ->
        val firstOpen = upgrade.steps.indexOfFirst { !isDone(person, it) }
        mapOf("uiOperationType" to upgrade.operation, "uiStepList" to upgrade.steps.mapIndexed { i, type ->
            mapOf("stepIndex" to i + 1, "uiStepType" to type, "uiStepStatus" to when {
                isDone(person, type) -> "Completed"
                i == firstOpen -> "Started"
                else -> "Pending"
            })
        })
    }

    /** The next level's upgrade with all its steps done raises the person to that level. */
    private fun raiseIfDone(person: Person) {
        val next = person.kycLevel.toInt() + 1
        val upgrade = UPGRADES[next] ?: return
        if (upgrade.steps.all { isDone(person, it) }) {
            person.kycLevel = next.toString()
            person.kycLevelDesc = upgrade.levelDesc
        }
    }

    private class Upgrade(val operation: String, val levelDesc: String, val steps: List<String>)
    private data class Item(val id: Long, val code: String, val name: String)
    private class Citizen(val name: String, val surname: String, val birthDate: java.time.LocalDate)
    private data class IdentityDocument(val value: String, val name: String, val placeholder: String, val nationalitySelectable: Boolean)

    companion object {
        /** Per level, the upgrade that reaches it: the operation the app names it by and its steps in order. */
        private val UPGRADES = mapOf(
            2 to Upgrade("UpgradeToApprovedKyc", "Verified customer", listOf("Obnoria", "PersonalInformation")),
            3 to Upgrade("UpgradeToPremiumKyc", "Premium customer", listOf("PersonalInformation")),
        )
        private val PERSONAL_FIELDS = setOf("identityType", "identitySerialNo", "birthPlaceCountryId", "birthPlaceCityId",
            "motherName", "fatherName", "nationalityId", "occupationId")
        private val COUNTRIES = listOf(Item(1, "TR", "Turkey"), Item(2, "DE", "Germany"), Item(3, "US", "United States"))
        private val NATIONALITIES = listOf(Item(1, "TR", "Turkish"), Item(2, "DE", "German"), Item(3, "US", "American"))
        private val OCCUPATIONS = listOf(Item(1, "M1", "Engineer"), Item(2, "M2", "Teacher"), Item(3, "O1", "Student"))
        private val IDENTITY_TYPES = listOf(
            IdentityDocument("NewTurkishIdentityCard", "New identity card", "Serial number of the new card", false),
            IdentityDocument("OldTurkishIdentityCard", "Old identity card", "Serial number of the old card", false),
            IdentityDocument("ForeignIdentityCard", "Foreign identity card", "Number of the foreign card", true),
        )
        /** The population register the identity check asks (the first is the identity check's own member, 905551116655, not yet checked). */
        private val CITIZENS = mapOf(
            "67203958156" to Citizen("Deniz", "Aydin", java.time.LocalDate.of(1996, 4, 12)),
            "67203951812" to Citizen("Ahmet", "Celik", java.time.LocalDate.of(1971, 9, 30)),
        )
    }
}
