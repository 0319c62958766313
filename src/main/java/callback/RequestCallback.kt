package callback

import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse

/**
 * What a REST call reports back (ServiceRequestCall calls the on* members, exactly one per call).
 * By default each outcome ends the loading state and goes to the matching handle* member, which
 * does nothing unless the caller overrides it.
 */
interface RequestCallback {

    fun <T> onSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        dismissLoading()
        handleSuccess(response, method, request, headers)
    }

    fun onFailure(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {
        dismissLoading()
        handleRequestError(exceptionInfo, method, request)
    }

    /** The answer asks for a step first (password change, upgrade, missing information, ...). */
    fun onRequiredEvent(eventType: RequiredEventType, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        dismissLoading()
        handleRequiredEvent(eventType, method, request, headers)
    }

    /** The session is no longer valid (401 on an authenticated call). */
    fun onUnauthorized() {
        dismissLoading()
    }

    /** The server no longer knows this device (401 on a device-pair call); pairing is already wiped. */
    fun onDeviceUnpaired() {
        dismissLoading()
    }

    fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {}

    fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: RequestSender, request: BaseRequest) {}

    fun handleRequiredEvent(eventType: RequiredEventType, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {}

    fun dismissLoading() {}

    fun refreshScreen() {}
}
