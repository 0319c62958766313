/*
 * Turns a request object into its outgoing forms: a map of its JSON properties, a flattened string
 * map, and a JSON request body. toJson serializes the object through the shared Moshi adapter and,
 * for login, person registration and forgot-password requests, merges in device and session
 * values. toStringMap and toRequestBody both start from toJson, and only toStringMap flattens
 * nested maps and lists.
 */
package com.cyvorix.fups.core.model.dto.base

import android.os.Build
import app.contacts.NetworkHelper
import app.contacts.ScreenMetrics
import app.contacts.SecureTokenStore
import app.dateutil.DateUtils
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.adapter.BigDecimalAdapter
import com.cyvorix.fups.core.model.dto.forgot.ForgotPasswordRequest
import com.cyvorix.fups.core.model.dto.login.LoginRequest
import com.cyvorix.fups.core.model.dto.register.PersonRegisterRequest
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.util.DeviceUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Date
import java.util.WeakHashMap

@JsonClass(generateAdapter = true)
open class BaseRequest: DataTransferObject() {

    /**
     * Rewrites map in place: a map value under key becomes key[k] entries with nulls dropped, e.g.
     * {"a": {"b": 1, "c": null}} becomes {"a[b]": 1}. A list whose items are all maps becomes
     * key[index].k entries, e.g. {"items": [{"id": 7}]} becomes {"items[0].id": 7}. A list holding
     * any non-map item is left as it is.
     */
    private fun flattenNestedMaps(map: MutableMap<String, Any>) {

        // 1️⃣ Flatten nested maps
        val nestedMaps = mutableMapOf<String, Any>()
        // Keys are gathered first and the map is changed in a second loop, because changing a map
        // while iterating it throws ConcurrentModificationException.
        for ((key, value) in map) {
            if (value is Map<*, *>) {
                nestedMaps[key] = value
            }
        }

        for ((key, value) in nestedMaps) {
            map.remove(key)
            val nestedMap = value as Map<Any, Any?>
            val nonNullMap = nestedMap.filterValues { it != null }
            nonNullMap.forEach { (k, v) ->
                map["$key[$k]"] = v!!
            }
        }

        // 2️⃣ Flatten lists of objects
        val nestedLists = mutableMapOf<String, List<*>>()
        // This scan runs after step 1, so a list that sat inside a nested map, now under a key
        // like a[b], is flattened too.
        for ((key, value) in map) {
            if (value is List<*>) {
                nestedLists[key] = value
            }
        }

        for ((key, value) in nestedLists) {
            // Check if all items are maps
            val isListOfMaps = value.all { it is Map<*, *> }
            if (isListOfMaps) {
                map.remove(key) // remove the list itself
                value.forEachIndexed { index, item ->
                    @Suppress("UNCHECKED_CAST")
                    val itemMap = item as Map<Any, Any?>
                    itemMap.filterValues { it != null }
                        .forEach { (k, v) ->
                            map["$key[$index].$k"] = v!!
                        }
                }
            }
        }
    }

    private fun deviceProperties(): Map<String, Any> {

        val params = HashMap<String, Any>()
        params["lang"] = UserSession.getInstance().deviceName
        params["deviceDateTimeNow"] = DateUtils.formatDate(Date())
        params["oratory"] = UserSession.getInstance().token
        params["applicationVersion"] = CommonUtils.applicationVersion
        params["deviceOperatingSystem"] = DeviceUtils.operatingSystem.value
        params["deviceOperatingSystemVersion"] = Build.VERSION.SDK_INT
        params["deviceScreenResolution"] = ScreenMetrics.getResolutionString()
        params["deviceNotificationId"] = SecureTokenStore.shared.sessionId
        params["deviceConnectionType"] = NetworkHelper.getNetworkType()
        params["deviceManufacturer"] = DeviceUtils.manufacturer
        params["deviceModel"] = DeviceUtils.model
        params["deviceName"] = DeviceUtils.getBluetoothName()
        params["deviceIpAddress"] = NetworkHelper.getIpAddress()
        params["deviceIsRooted"] = DeviceUtils.isDeviceRooted
        params["deviceUniqueId"] = DeviceUtils.deviceUniqueId

        return params
    }

    fun toStringMap(): Map<String, String> {
        // get JSON map
        val map = HashMap(toJson())

        flattenNestedMaps(map)

        // convert values to strings
        return map.entries.map { (key, value) ->
            key to value.toString()
        }.toMap()
    }

    @ToJson
    open fun toJson(): WeakHashMap<String, Any> {
        // Moshi's adapter for Any serializes by the object's runtime class, so a subclass is
        // written with its own properties.
        val map = (moshiAdapter.toJsonValue(this) as Map<String, Any?>)
            .toList()
            .filterIsInstance<Pair<String, Any>>()
            .toMap()
            .toMutableMap() // ✅ make it modifiable

        // ✅ Add device properties conditionally
        if (this is LoginRequest || this is PersonRegisterRequest || this is ForgotPasswordRequest) {
            map.putAll(deviceProperties())
        }

        return WeakHashMap(map)
    }

    fun toRequestBody(): RequestBody {
        // Unlike toStringMap, nested maps and lists are kept and become JSON objects and arrays.
        val json = JSONObject(toJson()).toString()
        return json.toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    companion object {
        /**
         * Built once on first use and then shared by every request.
         */
        val moshiAdapter: JsonAdapter<Any> by lazy {
            Moshi.Builder()
                .add(BigDecimalAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(Any::class.java)
        }
    }
}
