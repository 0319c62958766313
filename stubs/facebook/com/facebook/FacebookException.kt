/* Stands in for the Facebook SDK's error type (com.facebook, facebook-login). */
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
