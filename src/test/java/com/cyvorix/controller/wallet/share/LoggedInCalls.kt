package com.cyvorix.controller.wallet.share

import app.contacts.SecureTokenStore
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.callAndWait
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.EmptyRequest
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.otp.SmsOtpRequest
import org.junit.Assert.assertNull
import stubs.androidkeystore.AndroidKeyStoreStandIn
import stubs.backend.BackendStandIn

/** The answer of one call that must succeed. */
fun answer(sender: RequestSender, request: BaseRequest = EmptyRequest()): Any? =
    callAndWait(sender, request).also { assertNull("$sender failed", it.failure) }.response

/** Logs the stand-in's seeded person in (password, then the SMS code), as the login screens do. */
fun logInSeededPerson() {
    AndroidKeyStoreStandIn.install()
    val backend = BackendStandIn.shared
    val person = backend.state.person
    answer(ServiceFactory.Security.LOGIN, LoginRequest(person.phone, SecureTokenStore.shared.encryptWithCertificate(person.password)))
    answer(ServiceFactory.Security.LOGIN2FA, SmsOtpRequest(backend.lastSmsCode()!!))
}
