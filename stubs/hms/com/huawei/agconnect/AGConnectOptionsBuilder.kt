/*
 * Stands in for Huawei AppGallery Connect's options (com.huawei.agconnect), which no registry here
 * serves: the values of the app's agconnect-services.json asset, read by slash-separated path
 * ("client/app_id"). Without the asset every value is null.
 */
package com.huawei.agconnect

import android.content.Context
import org.json.JSONObject

class AGConnectOptionsBuilder {

    fun build(context: Context): AGConnectOptions {
        val json = runCatching {
            context.assets.open("agconnect-services.json").bufferedReader().use { it.readText() }
        }.getOrNull()
        return AGConnectOptions(json?.let { JSONObject(it) })
    }
}

class AGConnectOptions internal constructor(private val values: JSONObject?) {

    fun getString(path: String): String? {
        var node: Any? = values ?: return null
        for (key in path.split("/")) {
            node = (node as? JSONObject)?.opt(key) ?: return null
        }
        return node?.toString()
    }
}
