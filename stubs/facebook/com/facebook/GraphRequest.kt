/*
 * Stands in for the Facebook SDK's Graph API request (com.facebook, facebook-login). There is no
 * Graph API on this machine: a "me" request answers with no profile and an error, on the main
 * thread as the SDK does.
 */
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(
    val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?,
) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        val response = GraphResponse(null, FacebookException("Graph API not reachable"))
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(response.jsonObject, response) }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)
    }
}
