/*
 * Stands in for Huawei Push Kit's token service (com.huawei.hms.aaid), which no registry here
 * serves: one push token per app and scope, made on first request and kept until deleted.
 */
package com.huawei.hms.aaid

import android.content.Context
import com.huawei.hms.common.ApiException
import java.util.UUID

class HmsInstanceId private constructor() {

    private val tokens = HashMap<String, String>()

    @Synchronized
    fun getToken(appId: String?, scope: String): String {
        if (appId.isNullOrEmpty()) throw ApiException(907135000, "app id missing")
        return tokens.getOrPut("$appId/$scope") { UUID.randomUUID().toString().replace("-", "") }
    }

    @Synchronized
    fun deleteToken(appId: String?, scope: String) {
        if (appId.isNullOrEmpty()) throw ApiException(907135000, "app id missing")
        tokens.remove("$appId/$scope")
    }

    companion object {
        private val instance = HmsInstanceId()

        @JvmStatic
        fun getInstance(context: Context): HmsInstanceId = instance
    }
}
