/*
 * The bank server's account-upgrade calls, for the backend stand-in (BackendStandIn): the steps a
 * person still has to take to reach each KYC level above their own (the missing information, each
 * step's status computed from what the person has given), the lists the personal-information
 * step picks from, the person's detail and its update; the address registry the legal-address step
 * picks from (neighbourhoods, streets, buildings, flats with their national address numbers) and the
 * government's record of each person's legal address, against which the step verifies. When every
 * step of the next level's upgrade is done, the person is raised to that level.
 */
package stubs.backend

class UpgradeCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    /** Per person, the personal information given in the upgrade (the request's fields). */
    private val personalInformation = HashMap<Long, Map<String, Any?>>()

    /** The persons whose legal address matched the government's record. */
    private val legalAddressVerified = HashSet<Long>()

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
            "StepAddressInfoTitle" to "Address", "StepAddressInfoDesc" to "Where you live", "StepAddressPageDesc" to "Your home address",
            "StepLegalAddressInfoTitle" to "Legal address", "StepLegalAddressInfoDesc" to "Your address in the government's record",
            "StepLegalAddressPageDesc" to "Your registered address", "LegalAddressFormPageHeader" to "Legal address",
            "LegalAddressFormPageTitleDesc" to "Pick the address you are registered at.",
            "AddressVerificationWithGovernmentTitle" to "Verify with your address number",
            "AddressVerificationWithGovernmentDesc" to "The number of your address in the government's record",
            "AddressVerificationWithGovernmentChipButton" to "Quick", "Neighbourhood" to "Neighbourhood", "Street" to "Street",
            "Building" to "Building", "Apartment" to "Flat", "neighbourhoodTitle" to "Neighbourhoods",
            "searchNeighbourhoodPlaceholder" to "Search a neighbourhood", "streetTitle" to "Streets", "searchStreetPlaceholder" to "Search a street",
            "buildingTitle" to "Buildings", "searchBuildingPlaceholder" to "Search a building", "apartmentTitle" to "Flats",
            "searchApartmentPlaceholder" to "Search a flat", "neighborhoodComboErrorMessage" to "Pick a neighbourhood.",
            "neighborhoodDetailComboErrorMessage" to "Pick a street.", "neighborhoodDetailBuildingComboErrorMessage" to "Pick a building.",
            "neighborhoodDetailBuildingApartmentComboErrorMessage" to "Pick a flat.",
            "NVIAddressVerificationErrorHeader" to "Not your registered address",
            "NVIAddressVerificationErrorDesc" to "The government's record holds another address for you.",
            "NVIAddressVerificationErrorPrimaryButton" to "Try again", "NVIAddressVerificationErrorSecondaryButton" to "Use the address number",
            "NVIAddressNumberPlaceholder" to "Address number", "NVIAddressNumberInfo" to "The 10-digit number of your flat in the government's record.",
            "NVIVerificationSubmitButton" to "Verify", "NVIAddressNumberHelpTitle" to "Where do I find it?",
            "NVIAddressNumberFieldError" to "Write your address number.", "NVIAddressNotMatching" to "This is not the address number of your registered address.",
            "StepBankVerificationTitle" to "Bank account", "StepBankVerificationDesc" to "An account of yours at a bank",
            "StepBankVerificationPageDesc" to "Verify a bank account of yours", "StepBankVerificationPageHeader" to "Bank account",
            "StepBankVerificationPageTitle" to "Show us a bank account in your name",
            "BankVerificationWithCardMenuTitle" to "Top up with your bank card", "BankVerificationWithCardMenuDesc" to "A card in your name",
            "BankVerificationWithIBANMenuTitle" to "Add your IBAN", "BankVerificationWithIBANMenuDesc" to "An account in your name, verified by a test EFT",
            "BankVerificationWithIBANNewChipButton" to "New",
        )
        route("GET", "crm/getMissingInformationAll") { call ->
            val person = security.activeSession(call).person
            raiseIfDone(person)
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
        route("GET", "crm/getNeighborhoodList") { call -> places(call, REGISTRY[call.long("townId") ?: 0L], "neighborhoodName") }
        route("GET", "crm/getNeighborhoodDetailList") { call -> places(call, below(call.long("neighborhoodId"), 1), "neighborhoodDetailName") }
        route("GET", "crm/getNeighborhoodDetailBuildingList") { call -> places(call, below(call.long("neighborhoodDetailId"), 2), "buildingName") }
        route("GET", "crm/getNeighborhoodDetailBuildingApartmentList") { call ->
            places(call, below(call.long("neighborhoodDetailBuildingId"), 3), "apartmentName", "nviAddressNo")
        }
        route("GET", "crm/getInstructionOfVerifyAddressByNviAddressNo") { call ->
            security.activeSession(call)
            Answer(mapOf("customerInstructionList" to NVI_INSTRUCTIONS.mapIndexed { i, body ->
                mapOf("instructionBody" to body, "order" to i + 1)
            }))
        }
        // The flat picked, or its number typed, must be the one the government's record holds for the person.
        route("POST", "crm/verifyCustomerLegalAddress") { call ->
            val person = security.activeSession(call).person
            if (LEGAL_ADDRESSES[person.id] != (call.json?.get("nviAddressNo") as? Number)?.toLong()) throw Refusal(400, "NVIAddressNotMatching")
            legalAddressVerified.add(person.id)
            state.legalAddressDue.remove(person.id)
            Answer(mapOf("isVerified" to true))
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
        "Address" -> state.addresses.any { it.customerId == person.customerId && it.active }
        "LegalAddress" -> person.id in legalAddressVerified
        "BankApproval" -> state.ownIbans.any { it.name == "${person.name} ${person.surname}".uppercase() }
        "Obnoria" -> person.nationalId.isNotEmpty()
        "DigitalOnboarding" -> person.id in state.remoteCheckDone
        else -> false
    }

    /**
     * Each upgrade to a level above the person's, and each one done (the app reads its steps once more for the
     * summary), with its steps: the first open one Started, the later ones Pending.
     */
    private fun missingInformation(person: Person) = upgradesOf(person).filter { (level, upgrade) ->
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
        val upgrade = upgradesOf(person)[next] ?: return
        if (upgrade.steps.all { isDone(person, it) }) {
            person.kycLevel = next.toString()
            person.kycLevelDesc = upgrade.levelDesc
        }
    }

    /** A person who takes the remote identity check reaches the second level by it alone. */
    private fun upgradesOf(person: Person) = if (person.id in state.remoteCheck) UPGRADES + (2 to REMOTE_APPROVAL) else UPGRADES

    /** The places under [parent] in the registry, [depth] levels below the towns. */
    private fun below(parent: Long?, depth: Int): List<Place>? {
        var level = REGISTRY.values.flatten()
        repeat(depth - 1) { level = level.flatMap { it.under } }
        return level.firstOrNull { it.id == parent }?.under
    }

    private fun places(call: Call, places: List<Place>?, name: String, id: String = "id"): Answer {
        security.activeSession(call)
        return Answer(places.orEmpty().map { mapOf(id to it.id, name to it.name) })
    }

    private class Place(val id: Long, val name: String, val under: List<Place> = emptyList())
    private class Upgrade(val operation: String, val levelDesc: String, val steps: List<String>)
    private data class Item(val id: Long, val code: String, val name: String)
    private class Citizen(val name: String, val surname: String, val birthDate: java.time.LocalDate)
    private data class IdentityDocument(val value: String, val name: String, val placeholder: String, val nationalitySelectable: Boolean)

    companion object {
        /** Per level, the upgrade that reaches it: the operation the app names it by and its steps in order. */
        private val UPGRADES = mapOf(
            2 to Upgrade("UpgradeToApprovedKyc", "Verified customer", listOf("Obnoria", "Address", "LegalAddress", "BankApproval")),
            3 to Upgrade("UpgradeToPremiumKyc", "Premium customer", listOf("PersonalInformation")),
        )
        private val REMOTE_APPROVAL = Upgrade("UpgradeToApprovedKyc", "Verified customer", listOf("DigitalOnboarding"))
        private val PERSONAL_FIELDS = setOf("identityType", "identitySerialNo", "birthPlaceCountryId", "birthPlaceCityId",
            "motherName", "fatherName", "nationalityId", "occupationId")
        /** The address registry: per town of AddressCalls' address book, its neighbourhoods, streets, buildings and flats (by address number). */
        private val REGISTRY = mapOf(
            3401L to listOf(
                Place(1101, "Caferaga", listOf(Place(2101, "Moda Street", listOf(Place(3101, "No 12", listOf(Place(4820150311, "Flat 3"), Place(4820150312, "Flat 4"))))))),
                Place(1102, "Osmanaga", listOf(Place(2102, "Sogutlucesme Street", listOf(Place(3102, "No 5", listOf(Place(4820150520, "Flat 1"))))))),
            ),
            601L to listOf(Place(1201, "Kizilay", listOf(Place(2201, "Ataturk Boulevard", listOf(Place(3201, "No 101", listOf(Place(5060110107, "Flat 7")))))))),
        )
        /** The government's record: each person's legal address (address number); Kerem's is Moda Street No 12, Flat 4, Arda's Ataturk Boulevard No 101, Flat 7. */
        private val LEGAL_ADDRESSES = mapOf(1005L to 4820150312L, 1007L to 5060110107L)
        private val NVI_INSTRUCTIONS = listOf("Sign in to the government's e-services page.",
            "Open <b>Address information</b>: the address number is the 10-digit number beside your address.")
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
