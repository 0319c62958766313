/* Stands in for the Facebook SDK's login-status callback (com.facebook, facebook-login). */
package com.facebook

interface LoginStatusCallback {
    fun onCompleted(accessToken: AccessToken)

    fun onFailure()

    fun onError(exception: Exception)
}
