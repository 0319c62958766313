package app.session

import app.dateutil.initialsOf

/**
 * Who is signed in on this device: from the authenticated user while logged in, otherwise from
 * what the last login stored (AppSession.personInfo).
 */
data class UserSession(
    val id: Long,
    val username: String,
    val callName: String,
    val fullName: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val eMail: String
) {
    /** id under the name most callers read. */
    val personId: Long get() = id

    /** The name the app greets the user with. */
    val displayName: String get() = callName

    /** The initials shown in the avatar circle, e.g. "AC" for "Ali Can". */
    fun avatarText(): String = initialsOf(fullName)
}
