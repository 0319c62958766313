/*
 * Applies the app locale to contexts and reads it back. wrapContext sets the JVM default locale
 * and writes the locale and its layout direction into the context's resource configuration. On API
 * 24 and later it also sets a one-entry locale list and returns a new configuration context. Older
 * versions update resources in place and return the same context. The current locale and layout
 * direction come from the session rather than from any configuration.
 */
package app.contacts

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.FupsApplication
import java.util.Locale

object LocaleHelper {

    /**
     * Returns a context whose configuration uses the given locale.
     */
    @JvmStatic
    fun wrapContext(
        context: Context,
        locale: Locale
    ): Context {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createContextApi24(context, locale)
        } else {
            updateLegacyContext(context, locale)
        }
    }


    @TargetApi(Build.VERSION_CODES.N)
    private fun createContextApi24(
        context: Context,
        locale: Locale
    ): Context {
        val metrics = context.resources.displayMetrics
        val config = context.resources.configuration
        val resources = context.resources
        // Locale.setDefault changes the process-wide default, so formatting that relies on
        // Locale.getDefault() follows the new locale too.
        Locale.setDefault(locale)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        config.setLocales(LocaleList(locale))
        resources.updateConfiguration(config, metrics)
        return context.createConfigurationContext(config)
    }

    private fun updateLegacyContext(
        context: Context,
        locale: Locale
    ): Context {
        val metrics = context.resources.displayMetrics
        val config = context.resources.configuration
        val resources = context.resources
        Locale.setDefault(locale)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, metrics)
        return context
    }

    @JvmStatic
    fun getCurrentLocale(): Locale {
        return AppSession.getInstance().getLocale()
    }

    @JvmStatic
    fun getLayoutDirection(): Int {
        return TextUtils.getLayoutDirectionFromLocale(getCurrentLocale())
    }

    @JvmStatic
    fun getAppLocalizedContext(locale: Locale): Context {
        // The application instance performs the app-wide update and returns the context it
        // produces.
        return FupsApplication.instance.updateLocale(locale)
    }
}
