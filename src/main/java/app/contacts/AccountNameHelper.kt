package app.contacts

import com.cyvorix.fups.core.util.CommonUtils

object AccountNameHelper {

    /**
     * Returns the local country's display name; no account data is read.
     */
    fun getAccountName(): String {
        return CommonUtils.localCountry.countryName
    }
}
