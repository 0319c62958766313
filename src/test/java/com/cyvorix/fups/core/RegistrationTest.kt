package com.cyvorix.fups.core

import android.os.Looper
import app.contacts.SecureTokenStore
import callback.RequestCallback
import com.cyvorix.fups.core.ServiceFactory.Security
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.login.AuthenticatedUserResponse
import com.cyvorix.fups.core.model.dto.otp.SmsOtpRequest
import com.cyvorix.fups.core.model.dto.register.CreatePasswordRequest
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import com.cyvorix.fups.core.model.dto.register.PhoneNumberRequest
import com.cyvorix.fups.core.model.dto.user.VerifyEmailRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn

/** Registration (A1) by the screens' REST calls, from the e-mail step to the logged-in person. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private class Answer : RequestCallback {
        var body: Any? = null
        var headers: Map<String, Any> = emptyMap()
        var failure: ExceptionInfoResponse? = null
        var answered = false

        override fun <T> onSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
            body = response
            this.headers = headers
            answered = true
        }

        override fun onFailure(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
            failure = exceptionInfo
            answered = true
        }
    }

    private fun call(sender: RequestSender, request: BaseRequest = BaseRequest()): Answer {
        val answer = Answer()
        sender.execute(answer, request).call()
        repeat(1000) {
            if (answer.answered) return answer
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("$sender did not answer")
    }

    @Test
    fun newPersonIsRegisteredAndLoggedIn() {
        AndroidKeyStoreStandIn.install()
        // The app reads its server address once: a stand-in another test started may already be it.
        val backend = BackendStandIn.at(System.getProperty("fups.api.url"))
            ?: BackendStandIn.start().also { System.setProperty("fups.api.url", it.baseUrl) }

        val person = PersonRegisterRequest().apply { name = "Ece"; surname = "Yilmaz"; email = "ece@example.com" }
        assertEquals("true", call(Security.PERSON_REGISTRATION, person).headers["EmailOTPRequired"])
        assertNull(call(Security.VERIFY_EMAIL, VerifyEmailRequest(backend.lastSmsCode("ece@example.com")!!)).failure)
        assertNull(call(Security.SAVE_PHONE_NUMBER, PhoneNumberRequest("+90 555 4443322")).failure)

        // A wrong SMS code is refused in the server's error form; the right one goes through.
        assertEquals("OtpWrongErrorMessage", call(Security.VERIFY_PHONE_NUMBER, SmsOtpRequest("000000x")).failure!!.errorMessage)
        assertNull(call(Security.VERIFY_PHONE_NUMBER, SmsOtpRequest(backend.lastSmsCode("905554443322")!!)).failure)

        val password = SecureTokenStore.shared.encryptWithServerKey("481357")
        assertNull(call(Security.CREATE_PASSWORD_AND_COMPLETE_REGISTRATION, CreatePasswordRequest(password, "481357")).failure)
        val user = call(Security.GET_AUTHENTICATED_USER).body as AuthenticatedUserResponse
        assertEquals("905554443322", user.principalValue)
    }
}
