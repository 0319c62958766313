/*
 * Keys for system settings as they appear in string data. toString supplies each key, and
 * parseSetting finds the constant whose toString equals the input exactly and case-sensitively.
 * When nothing matches, parseSetting returns null rather than NONE.
 */
package com.cyvorix.fups.core.enums

enum class SystemLocalSettings {
    NONE,
    SYSTEM_LOCAL_CURRENCY_NUMERIC,
    SYSTEM_LOCALE,
    SYSTEM_ORATORY_ID,
    CLIENT_SESSION_TIMEOUT,
    SERVER_SESSION_TIMEOUT,
    CALL_CENTER_PHONE_NUMBER,
    CONTACT_SYNC_PERIOD,
    SMS_PROVIDER,
    SYSTEM_SETUP_COUNTRY,
    MINIMUM_OBNORIA_AGE;

    companion object {
        fun parseSetting(value: String): SystemLocalSettings? {
            return SystemLocalSettings.values()
                .find { it.toString() == value }
        }
    }

    /**
     * Some keys differ from the constant names: CLIENT_SESSION_TIMEOUT maps to
     * SystemSessionTimeout and SERVER_SESSION_TIMEOUT maps to AuthenticationTimeout, so
     * parseSetting("AuthenticationTimeout") returns SERVER_SESSION_TIMEOUT.
     */
    override fun toString(): String {
        return when (this) {
            SYSTEM_LOCAL_CURRENCY_NUMERIC -> "SystemLocalCurrencyNumeric"
            SYSTEM_LOCALE -> "SystemLocale"
            SYSTEM_ORATORY_ID -> "SystemOratoryId"
            CLIENT_SESSION_TIMEOUT -> "SystemSessionTimeout"
            SERVER_SESSION_TIMEOUT -> "AuthenticationTimeout"
            CALL_CENTER_PHONE_NUMBER -> "CallCenterPhoneNumber"
            CONTACT_SYNC_PERIOD -> "ContactSyncPeriodInMinutes"
            SMS_PROVIDER -> "AndroidSmsSenderRegisterName"
            SYSTEM_SETUP_COUNTRY -> "SystemSetupCountry"
            MINIMUM_OBNORIA_AGE -> "MinimumObnoriaAge"
            else -> ""
        }
    }
}
