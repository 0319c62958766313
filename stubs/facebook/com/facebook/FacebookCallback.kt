/* Stands in for the Facebook SDK's result callback (com.facebook, facebook-login). */
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
