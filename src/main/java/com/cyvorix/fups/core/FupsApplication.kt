/*
 * In onCreate the application publishes itself as a static instance, sets up Realm and ThreeTen,
 * restores saved locale and session values, starts Adjust and registers both lifecycle listeners.
 * It keeps the current activity and an active flag, which those listeners write. The companion's
 * context and resources accessors only work after onCreate.
 */
package com.cyvorix.fups.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ProcessLifecycleOwner
import app.ui.App
import app.ui.BaseBindingActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.cyvorix.fups.core.enums.BuildFlavor
import app.storage.SchemaMigration
import io.realm.Realm
import io.realm.RealmConfiguration
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale
import app.contacts.PreferenceStore
import app.contacts.LocaleHelper
import app.contacts.applyLocaleLayoutDirection
import com.jakewharton.threetenabp.AndroidThreeTen

class FupsApplication : App() {

    private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

    private var currentActivity: BaseBindingActivity<*>? = null

    private var isAppActive = true

    fun getCurrentActivity(): BaseBindingActivity<*>? = currentActivity

    /**
     * Type-safe accessor for FupsHost.
     * Returns null if current activity doesn't implement FupsHost.
     */
    fun getFupsHost(): FupsHost? = currentActivity as? FupsHost

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: FupsApplication
            private set

        val context: Context
            get() = instance.applicationContext!!

        val resources: Resources
            get() = context.resources
    }

    override fun onCreate() {
        super.onCreate()
        // This comes first because instance is lateinit and throws if it is read before it is set.
        instance = this

        initRealm()
        restoreLocale()
        initAdjust()

        registerLifecycleCallbacks()

        onAppStarted()
    }

    private fun initRealm() {
        Realm.init(this)
        // Schema version 10 with SchemaMigration lets existing local databases be migrated when
        // they are opened.
        val realmConfig =
            RealmConfiguration.Builder()
                .schemaVersion(10)
                .allowWritesOnUiThread(true)
                .migration(SchemaMigration())
                .build()
        Realm.setDefaultConfiguration(realmConfig)

        AndroidThreeTen.init(this)
    }

    private fun restoreLocale() {
        // The value is split on "-" into language and country, so "tr-TR" gives Locale("tr",
        // "TR"). A value without a dash uses the same part for both, and an empty value is
        // skipped.
        PreferenceStore.getInstance().getString("PrefKey_APP_LOCALE")
            .takeIf { it.isNotEmpty() }?.split("-")?.let {
                AppSession.getInstance().setLocale(Locale(it.first(), it.last()))
            }
        // Empty strings become null, so blank saved values leave the session's token and
        // deviceName unchanged.
        PreferenceStore.getInstance().getString("PrefKey_APP_ORATORY")
            .ifEmpty { null }?.let { AppSession.getInstance().token = it }
        PreferenceStore.getInstance().getString("PrefKey_APP_LANGUAGE")
            .ifEmpty { null }?.let { AppSession.getInstance().deviceName = it }
    }

    private fun onAppStarted() {

    }

    private fun initAdjust() {
        val environment: String?
        if (BuildFlavor.isProdEnvironment()) {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        } else {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX
        }
        val adjustToken: String? = getString(R.string.adjust_app_token)

        val adjustConfig = AdjustConfig(this, adjustToken, environment)
        // Enable Data Residency for Turkey
        adjustConfig.setUrlStrategy(
            "data_residency_tr"
        )
        Adjust.onCreate(adjustConfig)
    }

    // region Activity Lifecycle Callbacks

    private fun registerLifecycleCallbacks() {
        // Track current activity
        registerActivityLifecycleCallbacks(ActivityLifecycleListener(this))

        // Track app foreground/background state via ProcessLifecycleOwner
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener(this))
    }

    // endregion

    fun updateLocale(locale: Locale): Context {

    // The locale is applied to the application, its base context, the current activity and that
    // activity's base context. The activity's layout direction is then refreshed. The returned
    // value wraps the application context. With no current activity, the activity steps are
    // skipped.
    LocaleHelper.wrapContext(instance, locale)

    LocaleHelper.wrapContext(instance.baseContext,
        locale
    )

    currentActivity?.let { LocaleHelper.wrapContext(it, locale) }
    currentActivity?.baseContext?.
            let { LocaleHelper.wrapContext(it, locale) }
    currentActivity?.window?.decorView?.
            applyLocaleLayoutDirection()
    return LocaleHelper.wrapContext(context,
        locale
    )}

    fun isAppActive(): Boolean = isAppActive

    /**
     * ActivityLifecycleListener sets this on creation; getFupsHost gives null when the stored
     * activity is not a FupsHost.
     */
    fun setCurrentActivity(activity: BaseBindingActivity<*>?) { currentActivity = activity }

    fun setAppActive(active: Boolean) { isAppActive = active }
}
