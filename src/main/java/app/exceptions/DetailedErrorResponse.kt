/*
 * Wraps server errors as ExceptionInfoResponse; the JSON constructor reads message, details and
 * trace id with optString, so an absent key gives optString's default instead of null, and takes
 * the code separately.
 */
package app.exceptions

import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import org.json.JSONObject

class DetailedErrorResponse(
    errorMessage: String? = null, errorDetails: String? = null, traceId: String? = null, code: Int = 0
) : ExceptionInfoResponse(errorMessage, errorDetails, traceId, code) {

    // Reads the error fields from a server error body
    constructor(errorJson: JSONObject, code: Int) : this(errorMessage = errorJson.optString("errorMessage"),
        errorDetails = errorJson.optString("errorDetails"), traceId = errorJson.optString("traceId"), code = code)
}
