package com.cyvorix.controller.wallet.topup

import android.os.Looper
import app.contacts.SecureTokenStore
import app.contacts.buildParameterRequest
import callback.RequestCallback
import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CalculateServicePriceRequest
import com.cyvorix.fups.core.model.dto.card.DeleteSecureCardRequest
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse
import com.cyvorix.fups.core.enums.ParameterGroupType.SUPPORTED_COUNTRIES
import com.cyvorix.fups.core.enums.ParameterGroupType.SYSTEM_LOCAL_SETTINGS
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import com.cyvorix.fups.core.model.storage.ParameterGroupCache
import com.cyvorix.fups.core.model.storage.SupportedCountryCache
import com.cyvorix.fups.core.model.storage.SystemLocalSettingsCache
import com.cyvorix.fups.core.model.dto.wallet.SecureCardInfoRequest
import com.cyvorix.fups.core.model.dto.wallet.TopUpRequest
import com.cyvorix.fups.core.model.dto.wallet.TopUpResponse
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.language.LanguageHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** D1, D2, D3: the top-up screens' calls, built as TopUpWithCreditCardHandler and its neighbours build them. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {
    private val backend = BackendStandIn.shared
    private fun balance() = backend.state.balance(backend.state.wallets.first { it.isDefault })

    @Before
    fun logIn() = logInSeededPerson()

    /** The stored settings outlive the test (one Realm for the run): later tests start without them. */
    @After
    fun forgetSettings() {
        Realm.getDefaultInstance().executeTransaction { realm ->
            listOf(ParameterGroupCache::class.java, SupportedCountryCache::class.java, SystemLocalSettingsCache::class.java).forEach(realm::delete)
        }
        CommonUtils.clearCache()
    }

    /** D1: a new card passes 3-D Secure on the issuer's page; the wallet gets the amount less the service price. */
    @Test
    fun aNewCardTopUpPassesThreeDSecure() {
        val before = balance()
        val price = answer(ServiceFactory.Wallet.CALCULATE_SERVICE_PRICE, CalculateServicePriceRequest(454360, null, BigDecimal("200.00"))) as AmountModel
        val card = SecureCardInfoRequest(cardEmbossName = "DENIZ AYDIN", cardNo = SecureTokenStore.shared.encryptWithServerKey("4543600299995555"),
            cardBin = 454360, expiryDate = "1230", cvv = SecureTokenStore.shared.encryptWithServerKey("123"))
        val request = TopUpRequest(amount = BigDecimal("200.00") + price.amount!!, servicePrice = price.amount!!, currencyNumeric = 949,
            secureCardDTO = card, sourceRequestRef = UUID.randomUUID().toString(), targetId = 2001, targetType = "WalletId")
        val headers = HashMap<String, Any>()
        var threeD: TopUpResponse? = null
        ServiceFactory.Wallet.TOPUP.execute(object : RequestCallback {
            override fun <T> onSuccess(response: T, method: RequestSender, request: BaseRequest, headers2: Map<String, Any>) {
                headers.putAll(headers2); threeD = response as TopUpResponse
            }
        }, request).call()
        while (threeD == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("3D00", threeD!!.responseCode)

        val page = URL(headers["url_acs"] as String).openConnection() as HttpURLConnection
        page.requestMethod = "POST"; page.doOutput = true
        page.outputStream.write("code=${backend.lastSmsCode()}".toByteArray())
        val result = page.inputStream.reader().readText()

        assertTrue(result, result.contains("androidObj.onResult") && result.contains(request.sourceRequestRef))
        assertEquals(before + BigDecimal("200.00"), balance())
    }

    /** D2: the institution's bank accounts to send a top-up to, the default one first. */
    @Test
    fun theInstitutionAccountsAreListed() {
        // An IBAN is read in the setup country's form: first the settings the splash screen stores.
        val groups = (answer(ServiceFactory.Parameter.GET_PARAMETER_LIST_BY_GROUP_LIST, buildParameterRequest()) as List<*>)
            .filterIsInstance<ParameterGroupResponse>().filter { it.parameterGroupType in setOf(SUPPORTED_COUNTRIES, SYSTEM_LOCAL_SETTINGS) }
        LanguageHandler(false).cacheParameterGroups(groups)
        CommonUtils.clearCache()
        val accounts = (answer(ServiceFactory.Wallet.GET_ALL_INSTITUTION_ACCOUNT) as List<*>).filterIsInstance<InstitutionAccountResponse>()
        assertTrue(accounts.first().isDefault && accounts.all { it.iban!!.startsWith("TR") })
    }

    /** D3: a deleted saved card is gone from the next list. */
    @Test
    fun aDeletedSavedCardIsGone() {
        val cards = (answer(ServiceFactory.Card.GET_SECURE_CARDS) as List<*>).filterIsInstance<SecureCardResponse>()
        answer(ServiceFactory.Card.DELETE_SECURE_CARD, DeleteSecureCardRequest(cards.first().secureCardId))
        val after = (answer(ServiceFactory.Card.GET_SECURE_CARDS) as List<*>).filterIsInstance<SecureCardResponse>()
        assertEquals(cards.drop(1).map { it.secureCardId }, after.map { it.secureCardId })
    }
}
