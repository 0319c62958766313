/*
 * Stands in for Google Sign-In's client (play-services-auth). There is no Google account service
 * on this machine: the sign-in screen the intent names is not there, and signing out of no
 * account completes at once.
 */
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {

    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.packageName)
            .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.serverClientId)

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
