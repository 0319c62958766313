package com.cyvorix.controller.profile

import app.contacts.buildLocalizedParameterRequest
import com.cyvorix.controller.legal.LegalLimitsController
import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.callAndWait
import com.cyvorix.fups.core.enums.DocumentType
import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.crm.CustomerContractRequest
import com.cyvorix.fups.core.model.dto.crm.GetKycLimitSummaryResponse
import com.cyvorix.fups.core.model.dto.document.DocumentRequest
import com.cyvorix.fups.core.model.dto.document.DocumentResponse
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.dto.user.SavePersonEmailRequest
import com.cyvorix.handler.language.LanguageHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn
import java.util.Base64

/** Q6, Q7, S2, Q2: the profile screens' requests, built as their handlers build them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    @Before
    fun startStandIns() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.shared
    }

    /** The cached texts would stay in the in-memory Realm for the tests that run after these. */
    @After
    fun clearStorage() = DbManager.instance.clearAllData()

    private fun texts(language: String) =
        (answer(ServiceFactory.Parameter.GET_PARAMETER_LIST_BY_GROUP_LIST, buildLocalizedParameterRequest(language)) as List<*>)
            .filterIsInstance<ParameterGroupResponse>()

    /** Q6: the chosen language's texts are cached with their hash, so the next fetch sends it and gets no payload. */
    @Test
    fun aChosenLanguagesTextsAreCachedOnce() {
        val groups = texts("tr-TR")
        assertNotNull(groups.single().payloadMap)
        LanguageHandler(false).cacheParameterGroups(groups)
        val cached = DbManager.instance.findParameterGroups(ParameterGroupType.LOCALIZATION_RESOURCES, "tr-TR").single()
        assertEquals(groups.single().hash, cached.parameterHash)
        assertTrue(texts("tr-TR").any { it.hash == cached.parameterHash && it.payloadMap == null })
    }

    /** Q7: the current level carries this month's usage, the tabs run previous, current, next, sorted as the screen sorts. */
    @Test
    fun theLimitSummaryShowsTheCurrentLevelsUsage() {
        logInSeededPerson()
        val summary = answer(ServiceFactory.Crm.GET_KYC_LIMIT_SUMMARY) as GetKycLimitSummaryResponse
        assertEquals(listOf("1", "2", "3"), summary.allLevels.map { it.kycLevel })
        assertEquals(UpgradeOperationType.UPGRADE_TO_PREMIUM, summary.nextLevels!!.single().upgradeOperationType)
        val limits = summary.current.kycLimits!!.sortedWith(LegalLimitsController.KycLimitComparator())
        assertTrue(limits.first().hasLimitValue)
        assertTrue(summary.nextLevels!!.single().kycLimits!!.none { it.hasLimitValue })
    }

    /** S2: a contract comes whole, then (cached hash) without content; only its current hash can be approved. */
    @Test
    fun aContractIsReadThenApproved() {
        logInSeededPerson()
        val name = DocumentType.CUSTOMER_CONTRACT.htmlName
        val document = answer(ServiceFactory.Crm.GET_LATEST_DOCUMENT, DocumentRequest(name)) as DocumentResponse
        assertTrue(String(Base64.getDecoder().decode(document.documentBase64)).contains("Customer contract"))
        val again = answer(ServiceFactory.Crm.GET_LATEST_DOCUMENT, DocumentRequest(name, document.hashCode)) as DocumentResponse
        assertNull(again.documentBase64)
        assertNotNull(callAndWait(ServiceFactory.Crm.SAVE_CUSTOMER_CONTRACT_APPROVE, CustomerContractRequest("2026-12-14", name, "")).failure)
        answer(ServiceFactory.Crm.SAVE_CUSTOMER_CONTRACT_APPROVE, CustomerContractRequest("2026-12-14", name, document.hashCode))
    }

    /** Q2: a new address gets a code and the countdown the verification screen starts from; one another person uses is refused. */
    @Test
    fun aNewEmailAddressGetsACode() {
        logInSeededPerson()
        val backend = BackendStandIn.shared
        val outcome = callAndWait(ServiceFactory.Security.SAVE_EMAIL, SavePersonEmailRequest("deniz.new@example.com"))
        assertNull(outcome.failure)
        assertEquals(6, backend.lastSmsCode("deniz.new@example.com")!!.length)
        val taken = backend.state.persons.first { it.id != backend.state.person.id }.email
        assertNotNull(callAndWait(ServiceFactory.Security.SAVE_EMAIL, SavePersonEmailRequest(taken)).failure)
    }
}
