/*
 * Stands in for the Facebook SDK's access token (com.facebook, facebook-login), which the build does
 * not take in: the token a Facebook login gives, with its user and expiry. No login has happened
 * until one is set as the current token.
 */
package com.facebook

import java.util.Date

class AccessToken(
    val token: String,
    val applicationId: String,
    val userId: String,
    val expires: Date,
) {
    val isExpired: Boolean
        get() = Date().after(expires)

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
