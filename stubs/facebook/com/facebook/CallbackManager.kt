/*
 * Stands in for the Facebook SDK's callback manager (com.facebook, facebook-login): it keeps the
 * callbacks registered for a login, to hand them the login's outcome.
 */
package com.facebook

import com.facebook.login.LoginResult

interface CallbackManager {
    val loginCallbacks: MutableList<FacebookCallback<LoginResult>>

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override val loginCallbacks = ArrayList<FacebookCallback<LoginResult>>()
        }
    }
}
