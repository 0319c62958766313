package com.cyvorix.fups.core

import app.contacts.SecureTokenStore
import com.cyvorix.fups.core.enums.ParameterGroupType
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.parameter.GetParameterListByGroupListRequest
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupRequest
import com.cyvorix.fups.core.model.dto.parameter.ParameterGroupResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Invocation
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn

/** A REST call from its ServiceFactory constant to its callback, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {

    companion object {
        /**
         * Set once in startBackend and shared by every test in the class; lateinit, so touching it
         * before class setup throws.
         */
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Installed before the backend is taken, and only once per class, because @BeforeClass
            // needs the @JvmStatic companion function.
            AndroidKeyStoreStandIn.install()
            backend = BackendStandIn.shared
        }
    }

    @Test
    fun goodAnswerReachesTheCallbackAsItsModel() {
        // The enum's toString is both the group asked for and the name matched against
        // parameterGroup in the assertion below.
        val languages = ParameterGroupType.SUPPORTED_LANGUAGES.toString()
        val request = GetParameterListByGroupListRequest(listOf(ParameterGroupRequest(parameterGroup = languages)))

        val outcome = callAndWait(ServiceFactory.Parameter.GET_PARAMETER_LIST_BY_GROUP_LIST, request)

        assertNull(outcome.failure)
        // The response is typed Any?. A non-list answer throws ClassCastException and fails the
        // test, while list elements of other types are dropped without failing it.
        val groups = (outcome.response as List<*>).filterIsInstance<ParameterGroupResponse>()
        assertTrue(groups.any { it.parameterGroup == languages && it.payload != null })
    }

    @Test
    fun refusedLoginIsReportedAsAFailureWithItsStatus() {
        val request = LoginRequest("905551112233", SecureTokenStore.shared.encryptWithCertificate("wrong-password"))

        val outcome = callAndWait(ServiceFactory.Security.LOGIN, request)

        assertNull(outcome.response)
        // The !! makes a missing failure fail the test with a NullPointerException; 401 is the
        // status the refused login reports.
        assertEquals(401, outcome.failure!!.code)
    }

    @Test
    fun eachCallTypeGetsItsSignatureAndCredentials() {
        // The secret and both tokens are stored before any request goes out, because the
        // interceptor adds them while each request is sent.
        SecureTokenStore.shared.apply {
            setSignSecret("00ff00ff00ff00ff")
            setAccessToken("session-token")
            setPairedDeviceToken("pair-token")
        }
        val server = MockWebServer().apply { start() }
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build()
        // Finds the FupsApi method by name (the first match), tags a request with it, queues one
        // empty reply, runs and closes the call, and then returns the headers as the server
        // received them.
        fun headersFor(methodName: String): okhttp3.Headers {
            val method = FupsApi::class.java.methods.first { it.name == methodName }
            val request = Request.Builder().url(server.url("/mobile/x?a=1"))
                .tag(Invocation::class.java, Invocation.of(method, listOf(emptyMap<String, String>()))).build()
            server.enqueue(MockResponse())
            client.newCall(request).execute().close()
            return server.takeRequest().headers
        }

        // The assertions below tell the three calls apart: login carries no Authorization,
        // getAuthenticatedUser the bearer token, and getServerTime the paired-device token.
        val public = headersFor("login")
        val auth = headersFor("getAuthenticatedUser")
        val pair = headersFor("getServerTime")

        listOf(public, auth, pair).forEach {
            // Only the length of PayloadHash is checked, not its value; every call type must carry
            // all three signing headers.
            assertEquals(128, it["PayloadHash"]!!.length)
            assertTrue(it["Signature"]!!.isNotEmpty())
            // The nonce must be exactly 32 lowercase hex characters.
            assertTrue(it["Nonce"]!!.matches(Regex("[0-9a-f]{32}")))
        }
        assertNull(public["Authorization"])
        assertEquals("Bearer session-token", auth["Authorization"])
        assertEquals("pair-token", pair["DevicePairAuthorization"])
        server.shutdown()
    }
}
