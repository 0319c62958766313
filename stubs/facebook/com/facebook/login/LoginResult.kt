/* Stands in for the Facebook SDK's login result (com.facebook.login, facebook-login). */
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)
