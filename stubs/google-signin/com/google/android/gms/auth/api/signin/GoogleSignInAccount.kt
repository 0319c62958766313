/*
 * Stands in for Google Sign-In's signed-in account (play-services-auth): the names, e-mail
 * address and ID token the sign-in gives back.
 */
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(
    val givenName: String?,
    val familyName: String?,
    val email: String?,
    val idToken: String?,
)
