package com.cyvorix.controller.wallet.topup

import app.contacts.buildParameterRequest
import com.cyvorix.controller.wallet.share.answer
import com.cyvorix.controller.wallet.share.logInSeededPerson
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse
import com.cyvorix.fups.core.enums.ParameterGroupType.SUPPORTED_COUNTRIES
import com.cyvorix.fups.core.enums.ParameterGroupType.SYSTEM_LOCAL_SETTINGS
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import com.cyvorix.fups.core.model.storage.ParameterGroupCache
import com.cyvorix.fups.core.model.storage.SupportedCountryCache
import com.cyvorix.fups.core.model.storage.SystemLocalSettingsCache
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.language.LanguageHandler
import org.junit.Assert.assertTrue
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** D2: the institution accounts' call, built as its screen builds it. */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {
    private val backend = BackendStandIn.shared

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
}
