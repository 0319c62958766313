/*
 * The bank server's address calls, for the backend stand-in (BackendStandIn): the cities and towns
 * of its address book, the customer's saved addresses (add, change, delete, a preview of the lines
 * printed on a card's envelope) and an address found from a map location. The addresses live in
 * BackendState.addresses; a person in BackendState.legalAddressDue saves none before his legal address is verified.
 */
package stubs.backend

/**
 * Registers the address texts and routes. Each route first resolves the caller's session through
 * activeSession, and addresses are read and changed only for that session's customer. Cities and
 * towns come from the fixed cities table, and place checks that a town belongs to the given city
 * when saving, previewing and listing. Deleting sets an address inactive rather than removing it,
 * and both the list and owned skip inactive addresses.
 */
class AddressCalls(private val server: BackendStandIn) {
    private val state = server.state
    private val security = SecurityCalls(server)

    private class Town(val id: Long, val name: String, val postalCode: String)
    private class City(val id: Long, val name: String, val towns: List<Town>)

    /**
     * Town ids are distinct across cities here, yet place looks a town up only within its own
     * city, so Kadikoy's id 3401 sent with Ankara's id 6 is refused.
     */
    private val cities = listOf(
        City(34, "Istanbul", listOf(Town(3401, "Kadikoy", "34710"), Town(3402, "Besiktas", "34353"), Town(3403, "Uskudar", "34662"))),
        City(6, "Ankara", listOf(Town(601, "Cankaya", "06680"), Town(602, "Kecioren", "06280"))),
        City(35, "Izmir", listOf(Town(3501, "Konak", "35250"), Town(3502, "Bornova", "35040"))),
    )

    fun register() = server.run {
        texts(
            "profileSettingsAddresMenuItem" to "My addresses", "addressInformationTitle" to "Addresses",
            "writeAnAdressAndSaveTheAddress" to "Save the addresses your cards and documents are sent to.",
            "addNewAddressTitle" to "Add a new address", "savedAdressesTitle" to "Saved addresses",
            "addressInformationNotFound" to "You have no saved address yet.", "newAddress" to "New address",
            "addressUpdateHeader" to "Change the address", "SetAddressWithLocationLinkButton" to "Find it on the map",
            "SetAddressWithLocationNewChipButton" to "New", "city" to "City", "town" to "Town", "postCode" to "Postal code",
            "adress" to "Address", "addressTitle" to "Address name", "addressDeleteMenuItem" to "Delete the address",
            "cityTitle" to "Cities", "searchCityPlaceholder" to "Search a city", "townTitle" to "Towns",
            "searchTownPlaceholder" to "Search a town", "cityErrorMessage" to "Pick a city.", "townErrorMessage" to "Pick a town.",
            "addressErrorMessage" to "Write the address.", "addressTitleErrorMessage" to "Give the address a name.",
            "addressDeleteWarningDialoagHeader" to "Delete the address?", "addressDeleteWarningDialoagDesc" to "Delete the address #?",
            "addressSummaryHeader" to "Check the address", "addressInformationAliasNameTitle" to "Name",
            "addressSummaryPreviewTitle" to "As it is printed", "addressPostalCode" to "Postal code",
            "addressSummaryUpdateButton" to "Update the address", "addressSummarySaveButton" to "Save the address",
            "addressSaveSuccessTitle" to "Address saved", "addressSaveSuccessDesc" to "The address is in your saved addresses.",
            "addressUpdateSuccessTitle" to "Address updated", "addressUpdateSuccessDesc" to "The address is changed.",
            "saveSavedAddress" to "Keep it in my addresses", "AddressTownNotInCity" to "The town is not in this city.",
            "AddressNotFound" to "The address was not found.", "LocationAddressNotFound" to "No address was found at this place.",
            "useThisLocationButton" to "Use this place",
        )
        route("GET", "crm/getCityList") { call ->
            security.activeSession(call)
            Answer(cities.map { mapOf("id" to it.id, "cityName" to it.name) })
        }
        route("GET", "crm/getTownList") { call ->
            security.activeSession(call)
            // A missing or unknown cityId gives the same refusal as an unpicked city.
            val city = cities.firstOrNull { it.id == call.long("cityId") } ?: throw Refusal(400, "cityErrorMessage")
            Answer(city.towns.map { mapOf("id" to it.id, "townName" to it.name) })
        }
        route("GET", "crm/getCustomerAddressList") { call ->
            val person = security.activeSession(call).person
            // Deactivated addresses stay in state.addresses but are never listed.
            Answer(state.addresses.filter { it.customerId == person.customerId && it.active }.map(::json))
        }
        route("POST", "crm/createCustomerAddress") { call ->
            val person = security.activeSession(call).person
            // No address is saved before a due legal address is verified: the app opens the legal-address form, then asks again.
            if (person.id in state.legalAddressDue) return@route Answer(null, mapOf("VerifyLegalAddressRequired" to "true"))
            // The address is added only after fill passes, so a refused body leaves nothing saved.
            val address = CustomerAddress(state.newId(), person.customerId)
            fill(address, call.json.orEmpty())
            state.addresses.add(address)
            Answer(mapOf("addressId" to address.id))
        }
        route("POST", "crm/updateCustomerAddress") { call ->
            val body = call.json.orEmpty()
            // A missing id, another customer's address or a deleted one all give AddressNotFound.
            val address = owned(call, bodyLong(body["addressId"]))
            fill(address, body)
            Answer(mapOf("addressId" to address.id))
        }
        route("POST", "crm/deactivateCustomerAddress") { call ->
            val address = owned(call, bodyLong(call.json.orEmpty()["id"]))
            // Once inactive, owned no longer finds it, so deleting it again is refused.
            address.active = false
            Answer(mapOf("addressId" to address.id))
        }
        route("POST", "crm/generateAddressPreview") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            val (city, town) = place(bodyLong(body["cityId"]), bodyLong(body["townId"]))
            // A blank or missing postal code falls back to the town's: city 34, town 3401 and text
            // "Moda 5" give the lines "Moda 5" and "34710 KADIKOY/ISTANBUL".
            val postal = (body["postalCode"] as? String)?.takeIf { it.isNotBlank() } ?: town.postalCode
            Answer(mapOf("addressLines" to listOf(body["addressText"] as? String ?: "", "$postal ${town.name}/${city.name}".uppercase())))
        }
        route("POST", "crm/parseLocationToAddress") { call ->
            security.activeSession(call)
            val body = call.json.orEmpty()
            // The city is matched by name, case ignored, against the body's admin field; a missing
            // admin matches nothing. The town is optional, and without a match its id, name and
            // postal code come back null.
            val city = cities.firstOrNull { it.name.equals(body["admin"] as? String, true) } ?: throw Refusal(400, "LocationAddressNotFound")
            val town = city.towns.firstOrNull { it.name.equals(body["subAdmin"] as? String, true) }
            val lines = (body["addressLines"] as? List<*>).orEmpty().filterIsInstance<String>()
            // The address text is the first string in addressLines, else thoroughfare; a postal
            // code in the body is passed back as sent, else the town's.
            Answer(mapOf("addressText" to (lines.firstOrNull() ?: body["thoroughfare"]), "cityId" to city.id, "cityName" to city.name,
                "postalCode" to (body["postalCode"] ?: town?.postalCode), "townId" to town?.id, "townName" to town?.name))
        }
    }

    /** The session's customer's active address [id]. */
    private fun owned(call: Call, id: Long?): CustomerAddress {
        val person = security.activeSession(call).person
        return state.addresses.firstOrNull { it.id == id && it.customerId == person.customerId && it.active }
            ?: throw Refusal(400, "AddressNotFound")
    }

    private fun place(cityId: Long?, townId: Long?): Pair<City, Town> {
        val city = cities.firstOrNull { it.id == cityId } ?: throw Refusal(400, "cityErrorMessage")
        val town = city.towns.firstOrNull { it.id == townId } ?: throw Refusal(400, "AddressTownNotInCity")
        return city to town
    }

    /**
     * Both checks, first the city and town pair and then the address text, run before any field is
     * written, so a refused update leaves the address unchanged.
     */
    private fun fill(address: CustomerAddress, body: Map<String, Any?>) {
        val (city, town) = place(bodyLong(body["cityId"]), bodyLong(body["townId"]))
        val text = (body["addressText"] as? String)?.trim().orEmpty()
        if (text.isEmpty()) throw Refusal(400, "addressErrorMessage")
        address.cityId = city.id
        address.townId = town.id
        address.text = text
        // A missing alias is stored as an empty string and a blank postal code as null, which json
        // then returns as null; only the preview falls back to the town's code.
        address.alias = (body["alias"] as? String).orEmpty()
        address.postalCode = (body["postalCode"] as? String)?.takeIf { it.isNotBlank() }
    }

    private fun json(address: CustomerAddress): Map<String, Any?> {
        // Ids written by fill were already checked by place, so for those this lookup succeeds.
        val (city, town) = place(address.cityId, address.townId)
        return mapOf(
            "addressId" to address.id, "customerId" to address.customerId, "alias" to address.alias, "addressText" to address.text,
            "cityId" to city.id, "cityName" to city.name, "townId" to town.id, "townName" to town.name, "postalCode" to address.postalCode,
        )
    }
}
