package com.cyvorix.fups.core

import com.cyvorix.fups.core.enums.CallType

/**
 * ApiCall - Annotation for decorating API methods
 *
 * Specifies the callType of the API endpoint.
 *
 * Default is AUTH.
 *
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiCall(
    val callType: CallType = CallType.AUTH
)
