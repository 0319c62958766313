/*
 * Keeps settings in one private SharedPreferences file, reached through a single instance that is
 * built from the application context when the class is first loaded. Every put writes with apply,
 * so later reads see the change at once while it is saved to disk in the background.
 */
package app.contacts

import android.content.Context
import android.content.SharedPreferences
import com.cyvorix.fups.core.FupsApplication

/**
 * The app's plain (not secret) settings, kept in one shared-preferences file. Missing keys read as
 * "", 0 or false.
 */
class PreferenceStore private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("FupsPreferences", Context.MODE_PRIVATE)

    companion object {
        @JvmField
        val instance: PreferenceStore = PreferenceStore(FupsApplication.context)

        @JvmStatic
        fun getInstance(): PreferenceStore = instance
    }

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * Unlike getBoolean, lets the caller choose what a missing key reads as.
     */
    fun getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Removes every key in this file, including keys not written through this class.
     */
    fun clearAll() = preferences.edit().clear().apply()
}
