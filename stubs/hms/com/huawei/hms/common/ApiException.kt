/*
 * Stands in for Huawei Mobile Services' API error (com.huawei.hms.common), which no registry here
 * serves.
 */
package com.huawei.hms.common

class ApiException(val statusCode: Int, message: String) : Exception(message)
