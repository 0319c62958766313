/*
 * Receives SMS Retriever broadcasts and relays them to the given SmsListener. A successful status
 * yields a consent intent that is handed to startConsent; the caller launches it and later feeds
 * the activity result into handleSmsResult, which extracts a six-digit code for onCodeReceived.
 * The listed failure statuses report onError instead.
 */
package app.push

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

 class SmsReceiver (private val listener: SmsListener):
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle? = intent.extras
            // The cast throws if the extras or the status are missing, since a null value cannot
            // be cast to Status.
            val status: Status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> try {
                    val consentIntent: Intent? =
                        extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    consentIntent?.let { listener.startConsent(it) }
                } catch ( e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                // Status codes other than these and SUCCESS are ignored without any callback.
                CommonStatusCodes.TIMEOUT,
                CommonStatusCodes.NETWORK_ERROR,
                CommonStatusCodes.ERROR,
                CommonStatusCodes.API_NOT_CONNECTED -> listener.onError("SOME THING WENT WRONG")
            }
        }
    }

    fun handleSmsResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let {
                // The first standalone run of 6 digits is passed on; otherwise non-digit characters are stripped and up to 6 digits are passed on.
                val code = Regex("(?<!\\d)\\d{6}(?!\\d)").find(it)?.value
                    ?: it.filter(Char::isDigit).take(6)
                // A message with no digits gives an empty code, so no callback fires.
                if (code.isNotEmpty()) {
                    this.listener.onCodeReceived(code)
                }
            }
        }
    }
}
