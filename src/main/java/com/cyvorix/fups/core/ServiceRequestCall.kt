/*
 * Runs one Rx service call and routes its outcome to a ResultListener. call() subscribes on the
 * shared ServiceProxy scheduler, delivers on the main thread and holds the subscription in
 * ServiceProxy.registry until it ends. Emitted Retrofit responses go to handleResponse, which
 * dispatches by HTTP status. Stream errors go to handleFailure and handleError, which map
 * exceptions to error responses.
 */
package com.cyvorix.fups.core

import app.contacts.NetworkHelper
import app.contacts.SecureTokenStore
import app.dateutil.getRequiredEventType
import app.exceptions.DetailedErrorResponse
import app.exceptions.SimpleErrorResponse
import callback.ResultListener
import com.cyvorix.fups.core.enums.CallType
import com.cyvorix.fups.core.enums.HttpStatusCode
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Request
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import retrofit2.Invocation
import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers

class ServiceRequestCall<T>(
    private val service: Observable<T>,
    private val listener: ResultListener,
    private val method: RequestSender,
    private val request: BaseRequest
) : VoidCallback {

    /**
     * Loaded once from app resources when the class first loads; handleError matches exception
     * messages against them by substring.
     */
    companion object {
        private val generalErrorMessages =
            FupsApplication.resources.getStringArray(R.array.general_error_exception)
        private val unknownHostMessages =
            FupsApplication.resources.getStringArray(R.array.unknown_host_exception)
    }

    /**
     * General-error texts are checked before unknown-host texts, so a message matching both gets
     * the general key; a null message matches neither and yields SimpleErrorResponse(null).
     */
    private fun handleError(error: Throwable, sender: RequestSender, request: BaseRequest) {
        val resultObject: ExceptionInfoResponse = when {
            generalErrorMessages.any { error.message?.contains(it) == true } -> DetailedErrorResponse(
                "GeneralErrorMessage"
            )

            unknownHostMessages.any { error.message?.contains(it) == true } -> DetailedErrorResponse(
                "UnknownHostException"
            )

            else -> SimpleErrorResponse(error.message)
        }

        listener.onFailure(resultObject, sender, request)
    }

    /**
     * Wipes the stored OTP, paired-device and biometric tokens, the session and push state, and
     * schedules an XMPP disconnect; reached on a 401 from a device-pair call.
     */
    private fun resetSessionState() {
        SecureTokenStore.shared.run {
            clearOtpSecret()
            clearPairedDeviceToken()
            clearBiometricToken()
        }
        AppSession.getInstance().clear()
        XMPPClient.instance.disablePushNotifications()
        XMPPClient.instance.scheduleDisconnect()
    }

    // Reads the call type from the ApiCall annotation of the invoked service method.
    private fun resolveCallType(request: Request): CallType {
        val javaMethod = request.tag(Invocation::class.java)?.method()
        // Falls back to AUTH when the request carries no Retrofit Invocation tag or the method
        // lacks ApiCall.
        return javaMethod?.getAnnotation(ApiCall::class.java)?.callType ?: CallType.AUTH
    }

    private fun handleResponse(message: T) {
        // The service must emit Retrofit Response objects; anything else throws a
        // ClassCastException here.
        val response = message as Response<*>
        val responseHeaders: Map<String, String> = response.headers().toMap()

        when (val statusCode = response.code()) {
            HttpStatusCode.OK.code,
            HttpStatusCode.Accepted.code -> {
                SecureTokenStore.shared.applyConfig(responseHeaders)

                // A required-event header takes precedence: the listener gets onRequiredEvent and
                // onSuccess is skipped.
                responseHeaders.getRequiredEventType()?.let {
                    listener.onRequiredEvent(it, method, request, responseHeaders)
                    return
                }

                listener.onSuccess(
                    response.body(), method, request, responseHeaders
                )
            }

            HttpStatusCode.Gone.code -> {
                listener.onRequiredEvent(RequiredEventType.FORCED_UPGRADE_APP, method, request, responseHeaders)
            }

            HttpStatusCode.Unauthorized.code -> {
                val callType =
                    resolveCallType(response.raw().request)

                // Login and QR authentication treat 401 as a credentials failure and report it
                // with the status code; device-pair calls unpair; every other call reports
                // unauthorized.
                if (method == ServiceFactory.Security.LOGIN || method == ServiceFactory.Security.AUTHENTICATE_FOR_QR) {
                    listener.onFailure(DetailedErrorResponse(code = response.code()), method, request)
                } else if (callType == CallType.DEVICE_PAIR) {
                    resetSessionState()
                    listener.onDeviceUnpaired()
                } else {
                    listener.onUnauthorized()
                }
            }

            else -> {
                // A missing error body becomes empty text, which JSONObject rejects, so it takes
                // the plain SimpleErrorResponse path with the status code.
                val errorMessage = response.errorBody()?.string().orEmpty()

                val jsonObject = try {
                    JSONObject(errorMessage)
                } catch (e: Exception) {
                    listener.onFailure(SimpleErrorResponse(errorMessage, response.code()), method, request)
                    return
                }

                // If building DetailedErrorResponse from the parsed JSON throws, the exception
                // message is reported instead.
                try {
                    listener.onFailure(DetailedErrorResponse(jsonObject, response.code()), method, request)
                } catch (e: Exception) {
                    listener.onFailure(SimpleErrorResponse(e.message, response.code()), method, request)
                }
            }
        }
    }


    private fun handleFailure(error: Throwable) {
        when (error) {
            is SocketTimeoutException -> {
                // Timeouts are reported to the listener like other errors.
                handleError(error, method, request)
            }

            is UnknownHostException -> {
                // An unknown host while a connection is up is reported as a host problem; with no
                // connection it is reported as a network error.
                listener.onFailure(
                    DetailedErrorResponse(
                        if (NetworkHelper.isNetworkConnected()) {
                            "UnknownHostException"
                        } else {
                            "NetworkErrorMessage"
                        }
                    ), method, request
                )
            }

            else -> {
                handleError(error, method, request)
            }
        }
    }

    override fun call() {
        // Declared before assignment so the doFinally lambda can reach the handle and remove it
        // from the registry on completion, error or disposal.
        var resultDisposer: Disposable? = null
        // Upstream work runs on the shared background scheduler; results and listener callbacks
        // run on the main thread.
        resultDisposer = service.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(ServiceProxy.scheduler)
            .hide()
            .doFinally { resultDisposer?.let { ServiceProxy.registry.delete(it) } }
            .subscribe({
                handleResponse(it)
            }, { error ->
                handleFailure(error)
            })

        // The handle is kept in the shared registry until the call ends, then let go with its listener.
        ServiceProxy.registry.add(resultDisposer)
    }
}
