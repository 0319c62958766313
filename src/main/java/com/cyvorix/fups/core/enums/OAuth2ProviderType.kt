/*
 * Lists OAuth2 providers with lowercase identifiers.
 */
package com.cyvorix.fups.core.enums

enum class OAuth2ProviderType(val value: String) {
    NONE("none"),
    GOOGLE("google"),
    FACEBOOK("facebook");

    override fun toString(): String {
        // Returns the lowercase value rather than the constant name, e.g. "google".
        return when (this) {
            NONE -> NONE.value
            GOOGLE -> GOOGLE.value
            FACEBOOK -> FACEBOOK.value
        }
    }
}
