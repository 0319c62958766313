/*
 * Stands in for Google Sign-In's entry point (play-services-auth). The result of the sign-in
 * screen is read from its intent: the account fields it carries, or a cancelled sign-in when it
 * carries none.
 */
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    const val EXTRA_CLIENT_ID = "clientId"
    const val EXTRA_GIVEN_NAME = "givenName"
    const val EXTRA_FAMILY_NAME = "familyName"
    const val EXTRA_EMAIL = "email"
    const val EXTRA_ID_TOKEN = "idToken"

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra(EXTRA_EMAIL)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        return Tasks.forResult(
            GoogleSignInAccount(
                data.getStringExtra(EXTRA_GIVEN_NAME), data.getStringExtra(EXTRA_FAMILY_NAME),
                email, data.getStringExtra(EXTRA_ID_TOKEN)
            )
        )
    }
}
