package app.contacts

import com.cyvorix.fups.core.util.CommonUtils

object AccountNameHelper {

    /**
     * Returns the local country's two-letter code, the start of its IBANs; no account data is read.
     */
    fun getAccountName(): String {
        return CommonUtils.localCountry.alpha2
    }
}
