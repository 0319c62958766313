/*
 * Error response that passes only a message and a code, leaving the other ExceptionInfoResponse
 * parameters at their defaults.
 */
package app.exceptions

import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse

class SimpleErrorResponse(
    errorMessage: String? = null, code: Int = 0
) : ExceptionInfoResponse(errorMessage, code = code)
