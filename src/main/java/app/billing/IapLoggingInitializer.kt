package app.billing

import android.content.pm.PackageManager
import com.facebook.internal.FeatureManager
import belvera.CrashShield
import java.util.concurrent.atomic.AtomicBoolean
import v3.FeatureGate

/**
 * Handles automatic initialization and logging of in-app purchase events
 */
internal object IapLoggingInitializer {

    private val initialized = AtomicBoolean(false)

    /**
     * Initializes IAP logging.
     * Marks automated in-app purchase logging as initialized and starts logging.
     */
    @JvmStatic
    fun initialize() {
        if (CrashShield.isTracked(IapLoggingInitializer::class.java)) {
            return
        }

        try {
            // The flag must be set first, because logPurchaseEvents starts nothing while it is
            // false, so calling it before initialize does nothing.
            setIapLoggingInitialized()
            logPurchaseEvents()
        } catch (e: Throwable) {
            CrashShield.report(e, IapLoggingInitializer::class.java)
        }
    }

    /**
     * Logs in-app purchase events automatically, if enabled.
     */
    @JvmStatic
    fun logPurchaseEvents() {
        if (CrashShield.isTracked(IapLoggingInitializer::class.java)) {
            return
        }

        try {
            if (isIapLoggingInitialized()) {
                // The billing v2 logger runs only when the manifest declares version 2 or later
                // and the IapLoggingLib2 feature is enabled. Otherwise the older tracker starts.
                if (hasBillingLibraryV2() && FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                    BillingLoggingV2.startIapLogging(FeatureGate.getApplicationContext())
                } else {
                    PurchaseEventLogger.startTracking()
                }
            }
        } catch (e: Throwable) {
            CrashShield.report(e, IapLoggingInitializer::class.java)
        }
    }

    /**
     * @return Whether automated in-app purchase logging has been initialized
     */
    private fun isIapLoggingInitialized(): Boolean = initialized.get()

    /**
     * Indicates that automated in-app purchase logging has been initialized
     */
    private fun setIapLoggingInitialized() {
        initialized.set(true)
    }

    /**
     * Whether the app's manifest metadata declares a Play Billing Library of major version 2 or later.
     */
    private fun hasBillingLibraryV2(): Boolean {
        if (CrashShield.isTracked(this)) {
            return false
        }

        try {
            val context = FeatureGate.getApplicationContext()
            val ai = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (ai != null) {
                val libVersionName =
                    ai.metaData.getString("com.google.android.play.billingclient.version")
                // Only the major component counts: "2.1.0" splits to ["2", "1", "0"] and 2 >= 2
                // gives true, while "1.9.0" gives false. A non-numeric major throws
                // NumberFormatException, which the Exception branch turns into false.
                return libVersionName != null &&
                        Integer.parseInt(libVersionName.split(".", limit = 3).toTypedArray()[0]) >= 2
            }
        } catch (e: Exception) {
            return false
        } catch (e: Throwable) {
            CrashShield.report(e, this)
        }

        return false
    }
}
