package com.cyvorix.fups.core.enums

/** HTTP status codes the service calls tell apart */
enum class HttpStatusCode(val code: Int) {
    OK(200),
    Accepted(202),
    Unauthorized(401),
    Gone(410);
}
