/*
 * Stands in for the Facebook SDK's login manager (com.facebook.login, facebook-login). There is no
 * Facebook app or login page on this machine: a login ends as cancelled for the callbacks
 * registered on its callback manager, unless a current token is already set, which it reports as
 * the login's result; the login status is known only from that current token.
 */
package com.facebook.login

import android.content.Context
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.LoginStatusCallback

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbackManager.loginCallbacks.add(callback)
    }

    fun logIn(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val token = AccessToken.getCurrentAccessToken()?.takeUnless { it.isExpired }
        callbackManager.loginCallbacks.toList().forEach {
            if (token == null) it.onCancel() else it.onSuccess(LoginResult(token, permissions.toSet()))
        }
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
    }

    fun retrieveLoginStatus(context: Context, callback: LoginStatusCallback) {
        val token = AccessToken.getCurrentAccessToken()?.takeUnless { it.isExpired }
        if (token == null) callback.onFailure() else callback.onCompleted(token)
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance() = shared
    }
}
