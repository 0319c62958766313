package com.cyvorix.fups.core

import android.os.Looper
import callback.RequestCallback
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.EmptyRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What a callback heard: the answer or the failure. */
class Outcome : RequestCallback {
    var response: Any? = null
    var failure: ExceptionInfoResponse? = null
    var done = false

    override fun <T> onSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        this.response = response
        done = true
    }

    override fun onFailure(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        failure = exceptionInfo
        done = true
    }
}

/** Sends one REST call through the app's stack and waits (idling the main looper) for its answer. */
fun callAndWait(sender: RequestSender, request: BaseRequest = EmptyRequest()): Outcome {
    val outcome = Outcome()
    sender.execute(outcome, request).call()
    val deadline = System.currentTimeMillis() + 10_000
    while (!outcome.done && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("no answer from $sender", outcome.done)
    return outcome
}
