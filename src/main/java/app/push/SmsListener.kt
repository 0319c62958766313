/*
 * Callback contract for the SMS consent flow: code, consent intent, error.
 */
package app.push

import android.content.Intent

 interface SmsListener
{
    fun onCodeReceived(code:String)
    fun startConsent(intent: Intent)
    fun onError(error:String)
    {

    }
}
