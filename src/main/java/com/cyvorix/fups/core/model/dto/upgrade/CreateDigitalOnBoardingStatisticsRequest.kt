/*
 * Request that reports, for one session, the try count and verified flag of the OCR, NFC and
 * liveness steps, plus an agent state string; Moshi generates its adapter.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateDigitalOnBoardingStatisticsRequest(
    val sessionKey: String,
    val tryCountOcr: Int,
    val ocrVerified: Boolean,
    val tryCountNfc: Int,
    val nfcVerified: Boolean,
    val tryCountLiveness: Int,
    val livenessVerified: Boolean,
    val agentState: String
) : BaseRequest()
