/*
 * The in-memory data of the backend stand-in (BackendStandIn): the bank's customer, his devices
 * and sessions, wallets, transactions, cards, tags, person settings and login events. It is seeded
 * with one person; every call reads and changes it under the state's lock.
 */
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.ZoneOffset

class Person(
    val id: Long,
    var phone: String,
    var password: String,
    var pin: String,
    var name: String,
    val surname: String,
    val callName: String,
    var email: String,
    val birthDate: String,
    val nationality: String,
    var nationalId: String,
    val customerId: Long,
    var kycLevel: String,
    var kycLevelDesc: String,
)

class Device(val installationId: String, val registerId: Long) {
    var name: String = ""
    var manufacturer: String? = null
    var model: String? = null
    var operatingSystem: String? = null
    var operatingSystemVersion: String? = null
    var applicationVersion: String? = null
    var lastLoginIp: String? = null
    var lastLoginDate: LocalDateTime? = null
    var publicKey: java.security.PublicKey? = null
    /** Set once the device has answered a soft-OTP challenge: then it is paired to [ownerId]. */
    var ownerId: Long? = null
    var otpSecret: String? = null
    var pairToken: String? = null
    var pairDate: LocalDateTime? = null
    val isPaired: Boolean get() = otpSecret != null
}

enum class SessionStep { SMS_OTP, LONG_OTP, ACTIVE }

class Session(val token: String, val person: Person, val device: Device, var step: SessionStep) {
    var code: String = ""
    var codeExpiry: LocalDateTime = LocalDateTime.MIN
    var lastSeen: LocalDateTime = BackendState.now()
    /** The OTP secret and challenge of a soft-OTP registration under way. */
    var newOtpSecret: String? = null
    var registerQuestion: String? = null
}

class Wallet(
    val id: Long,
    val accountNo: Long,
    var name: String,
    val currency: String,
    val order: Int,
    val isDefault: Boolean,
)

class Transaction(
    val id: Long,
    val walletId: Long,
    val amount: BigDecimal,
    val title: String,
    val subTitle: String,
    val category: String,
    val time: LocalDateTime,
    var tagId: Long? = null,
    val counterparty: String? = null,
)

class Card(
    val id: Long,
    var walletId: Long,
    val brand: String,
    val type: String,
    val last4: String,
    val embossName: String,
    val productCode: String,
    var active: Boolean,
    /** Year and month as the card shows them, YYMM. */
    val expiry: Long,
    val pan: String,
    val cvv2: String,
    var passiveReason: String = "None",
    var contactless: Boolean = true,
    var pin: String? = null,
    var alias: String? = null,
    var contactlessLimit: BigDecimal = BigDecimal("750.00"),
    /** The code printed on a card the person registers by QR; the card is passive until then. */
    val qrCode: String? = null,
    /** The usage rights beside contactless, and the wallet and PIN of a second PIN (dual PIN). */
    val authorities: MutableMap<String, Boolean> = linkedMapOf("Atm" to true, "Internet" to true, "International" to false, "Moto" to true),
    var dualPinWalletId: Long? = null,
    var dualPin: String? = null,
    var bkmExpress: String = "None",
    /** A virtual card's spending limit and what has been spent against it; the order that resets it. */
    var limit: BigDecimal = BigDecimal("2000.00"),
    var limitUsed: BigDecimal = BigDecimal.ZERO,
    var limitOrder: Map<String, Any?>? = null,
)

class Tag(val id: Long, var name: String, var icon: String, val editable: Boolean)

class LoginEvent(val deviceName: String, val time: LocalDateTime, val success: Boolean)

class CustomerAddress(val id: Long, val customerId: Long) {
    var alias = ""
    var cityId = 0L
    var townId = 0L
    var text = ""
    var postalCode: String? = null
    var active = true
}

class BackendState {
    /** Numeric codes and value in the local currency (TRY) of the currencies the bank keeps. */
    val currencies = linkedMapOf("TRY" to 949, "USD" to 840, "EUR" to 978, "GAU" to 1) // GAU: gold in grams
    val rates = mutableMapOf("TRY" to BigDecimal.ONE, "USD" to BigDecimal("32.50"), "EUR" to BigDecimal("35.20"), "GAU" to BigDecimal("2450.00"))

    val person = Person(
        id = 1001, phone = "905551112233", password = "246810", pin = "135790",
        name = "Deniz", surname = "Aydin", callName = "Deniz", email = "deniz.aydin@example.com",
        birthDate = "1990-04-12", nationality = "TR", nationalId = "12345678950",
        customerId = 5001, kycLevel = "2", kycLevelDesc = "Verified customer",
    )
    /** Other members the person can send money to (the people of the pending requests below). */
    val persons = arrayListOf(
        person,
        Person(1002, "905321234567", "357913", "246802", "Ece", "Yilmaz", "Ece", "ece.yilmaz@example.com", "1992-08-03", "TR", "23456789012", 5002, "2", "Verified customer"),
        Person(1003, "905339876543", "579135", "468024", "Mert", "Kaya", "Mert", "mert.kaya@example.com", "1988-01-21", "TR", "34567890124", 5003, "2", "Verified customer"),
    )

    init {
        // The account upgrade (UpgradeCalls): a member of her own whom the upgrade's test takes to the next level.
        persons.add(Person(1004, "905551119988", "642097", "531975", "Selin", "Demir", "Selin", "selin.demir@example.com",
            "1994-11-05", "TR", "45678901236", 5004, "2", "Verified customer"))
        // The account upgrade's address steps (UpgradeCalls): a member at the first level, with no address given yet.
        persons.add(Person(1005, "905551117766", "864213", "975310", "Kerem", "Arslan", "Kerem", "kerem.arslan@example.com",
            "1991-02-17", "TR", "56789012348", 5005, "1", "Registered customer"))
    }

    init {
        // The identity check (UpgradeCalls): a member at the first level whose national ID the bank does not hold yet.
        persons.add(Person(1006, "905551116655", "753197", "864219", "Deniz", "Aydin", "Deniz", "deniz.aydin@example.com",
            "1996-04-12", "TR", "", 5006, "1", "Registered customer"))
    }
    /** Addresses (AddressCalls): Arda, whose legal address the bank must verify before he saves an address (the persons in legalAddressDue). */
    init {
        persons.add(Person(1007, "905551115544", "531864", "246813", "Arda", "Celik", "Arda", "arda.celik@example.com",
            "1994-09-30", "TR", "45678901236", 5007, "2", "Verified customer"))
    }
    val legalAddressDue = hashSetOf(1007L)
    /** The remote identity check (DigitalOnBoardingCalls): Elif, at the first level, whose upgrade is that check; the persons it approved. */
    init {
        persons.add(Person(1008, "905551113322", "319753", "642086", "Elif", "Sahin", "Elif", "elif.sahin@example.com",
            "1993-06-21", "TR", "34812650986", 5008, "1", "Registered customer"))
    }
    val remoteCheck = hashSetOf(1008L)
    val remoteCheckDone = HashSet<Long>()

    val devices = HashMap<String, Device>()
    val sessions = HashMap<String, Session>()
    val loginEvents = ArrayList<LoginEvent>()
    val smsOutbox = HashMap<String, String>()
    val personSettings = LinkedHashMap<String, String>()
    val missingInformation = ArrayList<Map<String, Any?>>()
    val unreadNotifications = ArrayList<Map<String, String>>()
    /** Login by push (DeviceCalls): the logins on the web site and the pushes sent to devices (installation id, data). */
    val pushLogins = ArrayList<DeviceCalls.WebLogin>()
    val pushes = ArrayList<Pair<String, Map<String, String>>>()
    /** Contacts (PeopleCalls): the phone numbers of non-members the person invited. */
    val invitations = ArrayList<String>()
    /** Contacts (PeopleCalls): per person, the ids of the persons they blocked, in blocking order. */
    val blocked = HashMap<Long, LinkedHashSet<Long>>()
    /** Inbox (PeopleCalls): Ece's money request to the person and Mert's invitation to share his holiday wallet, not answered yet. */
    val incomingAsks = arrayListOf(IncomingAsk("AFM-7001", 1002, 1001, BigDecimal("75.00"), "TRY", "Cinema tickets", now().minusHours(3)))
    /** Chat (ChatCalls): Ece's request for the theatre tickets, which she also sends in her chat with the person. */
    init { incomingAsks.add(IncomingAsk("AFM-7002", 1002, 1001, BigDecimal("40.00"), "TRY", "Theatre tickets", now().minusDays(1))) }
    val incomingShares = arrayListOf(IncomingShare(7101, 7201, 1003, "Holiday fund", BigDecimal("1000.00"), "TRY", now().minusHours(5)))
    /** Inbox rejects (InboxScreensTest): Mert's request and Ece's invitation the person turns down, older than the rows above. */
    init {
        incomingAsks.add(IncomingAsk("AFM-7003", 1003, 1001, BigDecimal("30.00"), "TRY", "Board game", now().minusDays(3)))
        incomingShares.add(IncomingShare(7102, 7202, 1002, "Flat costs", BigDecimal("500.00"), "TRY", now().minusDays(3)))
        // Wallet settings (WalletScreensTest): Ece's book club wallet, which the person joins and then leaves.
        incomingShares.add(IncomingShare(7103, 7203, 1002, "Book club", BigDecimal("200.00"), "TRY", now().minusDays(4)))
    }
    /** Shares area (ShareCalls): the wallets the person shares with others. */
    val shares = ArrayList<ShareCalls.Share>()

    val wallets = arrayListOf(
        Wallet(2001, 100200301, "Main Wallet", "TRY", 1, true),
        Wallet(2002, 100200302, "Dollar Wallet", "USD", 2, false),
        Wallet(2013, 100200313, "Savings Wallet", "TRY", 3, false), // transfers: a second lira wallet to move money into
    )
    val tags = arrayListOf(
        Tag(3001, "Groceries", "market", false),
        Tag(3002, "Transport", "travel", false),
        Tag(3003, "Holiday", "holiday", true),
    )
    val transactions = ArrayList<Transaction>()
    val cards = arrayListOf(Card(4001, 2001, "VISA", "Virtual", "4821", "DENIZ AYDIN", "VIRTUAL_CLASSIC", true, 3001, "4111220033444821", "517", alias = "Travel Card"))
    /** Requests the person sent and others have not answered yet (WalletOperationCalls). */
    val pendingActions = arrayListOf(
        PendingAction(5001, "AskForMoney", BigDecimal("150.00"), "TRY", 1002, "Ece Yilmaz", "Dinner", "https://pay.example/r/5001"),
        PendingAction(5002, "TalmeVo", BigDecimal("500.00"), "TRY", 1003, "Mert Kaya", "Weekend trip", null),
    )
    val disputes = ArrayList<Dispute>()
    val blockedMerchants = HashSet<String>()
    /** Subscriptions (SubscriptionCalls): the virtual cards' merchant limits. */
    val merchantLimits = ArrayList<MerchantLimit>()
    /** The person's own bank accounts and the receivers saved at an EFT (TransferCalls). */
    val ownIbans = arrayListOf(OwnIban(6001, "TR330006100519786457841326", "DENIZ AYDIN", "My salary account"))
    val savedReceivers = arrayListOf(SavedReceiver(6101, "TR320010009999901234567890", "MERT KAYA", "Mert rent"))
    /** Own IBANs (IbanCalls): the accounts registered and waiting for their SMS code. */
    val pendingIbans = ArrayList<PendingIban>()
    /** EFTs sent as orders for the next business day: sender wallet, amount, IBAN. */
    val eftOrders = ArrayList<Triple<Long, BigDecimal, String>>()
    /** Bill payment (BillCalls): the debts institutions hold per subscriber, the bills paid, automatic payment orders. */
    val debts = now().toLocalDate().let { today ->
        arrayListOf(
            Debt(8201, 8101, "1234567890", "EL-0611", BigDecimal("245.60"), today.plusDays(5)),
            Debt(8202, 8101, "1234567890", "EL-0711", BigDecimal("198.30"), today.plusDays(35)),
            Debt(8203, 8101, "9988776655", "EL-0612", BigDecimal("5000.00"), today.plusDays(9)),
            Debt(8204, 8102, "55667788", "WA-0611", BigDecimal("87.25"), today.plusDays(12)),
            Debt(8205, 8103, "FN20931", "FN-0611", BigDecimal("349.90"), today.plusDays(3)),
        )
    }
    val billPayments = ArrayList<BillPayment>()
    val invoiceOrders = ArrayList<InvoiceOrder>()
    /** Spending targets per wallet and tag (TargetCalls). */
    val targets = ArrayList<TargetCalls.Target>()
    /** Standing orders (StandingOrderCalls). */
    val transferOrders = ArrayList<StandingOrderCalls.Order>()

    /** Chat and web socket settings as the ChatSettings and WebSocketSettings groups give them. */
    val chatSettings = linkedMapOf(
        "XmppDomain" to "localhost", "FileXmppDomain" to "upload.localhost", "FileDomain" to "127.0.0.1",
        "PushNotificationServiceDomain" to "push.localhost", "GroupDomain" to "muclight.localhost",
        "Muclight" to "muclight.localhost", "Host" to "127.0.0.1", "Port" to "5222",
    )
    val webSocketSettings = linkedMapOf(
        "TopicNameCurrencyRate" to "/topic/currencyRate", "Passcode" to "guest", "Host" to "/",
        "Login" to "guest", "Url" to "ws://127.0.0.1:61614/ws",
    )

    /** QR area (QrCalls): the browsers waiting at the bank's site for a scan of their login code. */
    val webLogins = ArrayList<WebLogin>()
    /** QR area (QrCalls): the codes POS terminals and ATMs show for a payment or a withdrawal. */
    val terminalCodes = ArrayList<TerminalCode>()
    // Chat (ChatCalls): the chat server password each member's account got last, by person id.
    val chatPasswords = HashMap<Long, String>()

    /** The operator's settings: an app below the lowest version must update, below the suggested one is asked to. */
    var lowestAppVersion: String? = null
    var suggestedAppVersion: String? = null
    fun upgradeFor(version: String?): String? {
        fun below(other: String?) = other != null && version != null && version.split('.').map(String::toInt).zip(other.split('.').map(String::toInt))
            .firstOrNull { (a, b) -> a != b }?.let { (a, b) -> a < b } == true
        return if (below(lowestAppVersion)) "UpgradeAppForced" else if (below(suggestedAppVersion)) "UpgradeAppRequired" else null
    }

    /** Account: per person, the notification channels and groups; all on until the person turns one off. */
    private val notificationSettings = HashMap<Long, MutableMap<String, Boolean>>()
    fun notificationSettingsOf(person: Person) = notificationSettings.getOrPut(person.id) {
        listOf("isEmailNotificationEnabled", "isSmsNotificationEnabled", "isMobileNotificationEnabled",
            "isFinancialTransactionNotificationGroupEnabled", "isAdvertisementNotificationGroupEnabled").associateWithTo(LinkedHashMap()) { true }
    }
    /** Inbox (PeopleCalls): when each notification or approval was marked read, by its guid. */
    val readNotifications = HashMap<String, String>()
    /** Profile (PeopleCalls): the persons whose profile photo everyone may see; the others show theirs to contacts only. */
    val publicPhotos = HashSet<Long>()

    /** Addresses area (AddressCalls): the customers' saved addresses; a deleted one stays, inactive. */
    val addresses = ArrayList<CustomerAddress>()

    /** Profile area (ProfileCalls): the app language each person chose last, and per person the hash of each contract approved. */
    val personLanguages = HashMap<Long, String>()
    val contractApprovals = HashMap<Long, MutableMap<String, String>>()
    /** Profile photo (ProfileCalls): per person, the photo uploaded last, as its image file's bytes. */
    val profilePhotos = HashMap<Long, ByteArray>()

    /** Campaigns area (CampaignCalls): per campaign id, its members (person id to the coupon code their join gave, or ""). */
    val campaignMembers = HashMap<Long, Map<Long, String>>()
    /** Banners (CampaignCalls): the bank's banners of the other types, by type (the campaigns give their own). */
    val banners = mapOf("Wallet" to listOf(
        mapOf("bannerId" to 7111, "bannerTitle" to "Share a wallet", "bannerBody" to "Give family a share of a wallet to spend."),
        mapOf("bannerId" to 7112, "bannerTitle" to "Save in gold", "bannerBody" to "Open a gold wallet and save in grams.")))

    /** Limit requests (LimitRequestCalls): Ece's wallet shared with the person, and Mert's request for more limit on a share of the person's. */
    val memberShares = arrayListOf(MemberShare(7301, 1002, "Family budget", BigDecimal("1000.00"), BigDecimal("400.00"), "TRY", 99))
    val limitRequests = arrayListOf(LimitRequest(7401, 1003, 1001, BigDecimal("250.00"), "TRY", "Concert tickets", now().minusHours(2)),
        LimitRequest(7402, 1002, 1001, BigDecimal("100.00"), "TRY", "Taxi fares", now().minusDays(2))) // and Ece's, which the person rejects

    /** Split payment (SplitPaymentCalls): Mert's taxi fare, of which the person's share is asked in the inbox. */
    val incomingSplits = arrayListOf(IncomingSplit(7501, 1003, "Taxi home", BigDecimal("120.00"), BigDecimal("60.00"), "TRY", now().minusDays(1)))

    private var nextId = 9000L
    fun newId(): Long = ++nextId

    init {
        val now = now()
        fun add(wallet: Long, amount: String, title: String, sub: String, category: String, daysAgo: Long, tag: Long? = null, who: String? = null) =
            transactions.add(Transaction(newId(), wallet, BigDecimal(amount), title, sub, category, now.minusDays(daysAgo).withNano(0), tag, who))
        add(2001, "2500.00", "Top up", "From card **** 1234", "TopUp", 60)
        add(2001, "-185.40", "Market", "Card payment", "CardPayment", 40, 3001)
        add(2001, "-42.00", "City transit", "Card payment", "CardPayment", 20, 3002)
        add(2001, "350.00", "Money from Ece Yilmaz", "Transfer", "MoneyTransfer", 12, null, "Ece Yilmaz")
        add(2001, "-120.75", "Market", "Card payment", "CardPayment", 5, 3001)
        add(2001, "-60.00", "Money to Mert Kaya", "Transfer", "MoneyTransfer", 2, null, "Mert Kaya")
        add(2002, "300.00", "Currency buy", "Exchange", "CurrencyBuy", 30)
        add(2002, "-45.00", "Online shop", "Card payment", "CardPayment", 3)

        // Cards: a plastic card in use with its PIN, a second one delivered and waiting for
        // activation, and a QR sticker not yet registered (its code is printed on it).
        cards += Card(4002, 2001, "MASTERCARD", "Emv", "6620", "DENIZ AYDIN", "DEBIT_CLASSIC", true, 2811, "5412750012346620", "284", pin = "4826")
        cards += Card(4003, 2001, "VISA", "Emv", "3175", "DENIZ AYDIN", "DEBIT_CLASSIC", false, 3003, "4111220033443175", "903", passiveReason = "Delivered")
        cards += Card(4004, 2001, "VISA", "Qr", "7310", "DENIZ AYDIN", "QR_STICKER", false, 3002, "4111220033447310", "000", passiveReason = "NotRegistered", qrCode = "QRC4004A7X")
        // Cards (CardCalls): a second delivered card, activated and given its first PIN from its page.
        cards += Card(4005, 2001, "MASTERCARD", "Emv", "5208", "DENIZ AYDIN", "DEBIT_CLASSIC", false, 3004, "5412750012345208", "611", passiveReason = "Delivered")
        cards += Card(4006, 2001, "VISA", "Emv", "9914", "DENIZ AYDIN", "DEBIT_CLASSIC", true, 2708, "4111220033449914", "127", pin = "3917") // closed for good
        blockedMerchants.add("City transit") // subscriptions: one merchant blocked at the start
        // Account: a tablet the person paired before this phone.
        devices["tablet-5c2e"] = Device("tablet-5c2e", 7001).apply {
            name = "Deniz's tablet"; manufacturer = "Lenovo"; model = "Tab M10"; operatingSystem = "TA"; operatingSystemVersion = "33"
            applicationVersion = "1.0"; ownerId = person.id; otpSecret = BackendStandIn.randomHex(32)
            pairDate = now.minusDays(90); lastLoginDate = now.minusDays(4); lastLoginIp = "10.0.0.12"
        }
        add(2001, "-74.90", "Bookshop", "Card payment", "CardPayment", 8) // wallets: a card payment to dispute
        add(2001, "-18.50", "Flower shop", "Card payment", "CardPayment", 9) // wallets: a merchant to block
        add(2001, "-12.30", "Bakery", "Card payment", "CardPayment", 7, 3001) // transaction detail: a payment to tag anew
        // Virtual-card limits (VirtualCardLimitCalls): a second virtual card whose limit and automatic limit are changed.
        cards += Card(4011, 2001, "VISA", "Virtual", "5090", "DENIZ AYDIN", "VIRTUAL_CLASSIC", true, 3006, "4111220033445090", "342",
            alias = "Online Card", limit = BigDecimal("1000.00"), limitUsed = BigDecimal("250.00"))
        // Physical card orders (ApplyCardCalls): the person's home address, where a new card is sent.
        addresses += CustomerAddress(4101, person.customerId).apply { alias = "Home"; cityId = 34; townId = 3401; text = "Moda Cd. 12" }
        // Shares: the savings wallet shared with Ece, who spent part of it, and Mert; a pocket wallet with Ece.
        wallets += Wallet(2014, 100200314, "Pocket Wallet", "TRY", 4, false)
        fun share(wallet: Long, name: String, icon: String, amount: String, vararg used: Pair<Long, String>) = shares.add(ShareCalls.Share(newId(), wallet, now.minusDays(10)).apply {
            this.name = name; this.icon = icon; this.amount = BigDecimal(amount); amountType = "CanUseAllSharedAmount"
            used.forEach { (id, spent) -> receivers += ShareCalls.Receiver(newId(), id, this.amount).apply { this.used = BigDecimal(spent); status = "Accepted" } }
            this.used = receivers.fold(BigDecimal.ZERO) { sum, it -> sum + it.used }
        })
        share(2013, "Family trip", "travel", "400", 1002L to "120", 1003L to "0")
        share(2014, "Pocket money", "gift", "50", 1002L to "0")
    }

    fun balance(wallet: Wallet): BigDecimal =
        transactions.filter { it.walletId == wallet.id }.fold(BigDecimal.ZERO) { sum, t -> sum + t.amount }

    fun currencyOf(code: String) = mapOf("code" to code, "numeric" to currencies.getValue(code))

    companion object {
        /** The server's local time (UTC+3); GET_SERVER_TIME gives UTC. */
        val zone: ZoneOffset = ZoneOffset.ofHours(3)
        fun now(): LocalDateTime = LocalDateTime.now(zone).withNano(0)
    }
}
