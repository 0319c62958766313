package webview

import android.webkit.JavascriptInterface
import app.transfer.callbacks.DataListener
import com.cyvorix.fups.core.model.dto.wallet.TopUpResponse
import com.squareup.moshi.Moshi
import json.AdapterFactory

/**
 * What the 3-D Secure page reaches as window.androidObj: once the card's bank has decided, the page
 * hands over the top-up result (a TopUpResponse as JSON) or an error text, and [listener] (the web
 * view screen) takes it from there.
 */
class ThreeDWebViewJsInterface(private val listener: DataListener) {

    private val adapter = Moshi.Builder().add(AdapterFactory()).build().adapter(TopUpResponse::class.java)

    /** An unreadable result is an error without a text: the screen then shows the general error. */
    @JavascriptInterface
    fun onResult(json: String) {
        val response = runCatching { adapter.fromJson(json) }.getOrNull()
        if (response == null) listener.onError("") else listener.onDataReceived(response)
    }

    @JavascriptInterface
    fun onError(message: String) = listener.onError(message)
}
