/*
 * Hosts a web page for a top-up flow and turns messages from the page into navigation. onLazyLoad
 * loads the URL from the navigation arguments with JavaScript on and caching off. It also
 * registers a JavaScript interface built with this controller, through which results reach
 * onDataReceived or onError. These callbacks queue themselves in waitingMethods while the screen
 * is paused. Otherwise they close the overlay, pop this screen, and either pass a TopUpResponse
 * back or show an error.
 */
package com.cyvorix.controller.webView

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.databinding.WebViewBinding
import app.transfer.callbacks.DataListener
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showErrorMessage
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.handler.base.resetView
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.TopUpResponse
import webview.ThreeDWebViewArgs
import webview.ThreeDWebViewJsInterface

class ThreeDWebViewController : BaseFragmentController<WebViewBinding>(R.layout.fragment_threed_webview), DataListener {

    val args: ThreeDWebViewArgs by navArgs()

    /**
     * Closes the overlay and leaves this screen before setting the response as the navigation
     * result under the "TopUpResponse" key.
     */
    private fun showTopUpResult(topUpResponse: TopUpResponse) {

        dismissCurrentOverlay()
        navController.popBackStack()

        setCurrentNavigationResult(topUpResponse, "TopUpResponse")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onLazyLoad() {
        super.onLazyLoad()
        addDefaultToolbar(ToolbarType.TOOLBAR_BACK_WITH_LOGO)

        //set variables
        val httpHeaders: MutableMap<String, String> = HashMap()
        // Extra headers passed to loadUrl apply to that initial request only.
        httpHeaders["Accept"] = "text/html, */*"

        // Remote debugging of web content is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)

        //set config
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE


        //js communication
        binding.webView.addJavascriptInterface(ThreeDWebViewJsInterface(this), "androidObj")

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // A finished page triggers onScreenPaused, and a newly starting page triggers
                // resetView.
                onScreenPaused()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                resetView()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        binding.webView.loadUrl(args.url, httpHeaders)
    }

    override fun onDataReceived(result: DataTransferObjectInterface) {
        // While the screen is paused, the call is stored as a closure with the same argument and
        // this call returns, so a paused screen never navigates.
        if (isPausedState) {
            waitingMethods.add { onDataReceived(result) }
            return
        }

        // Results other than TopUpResponse are ignored.
        postAction {
            if (result is TopUpResponse) {
                showTopUpResult(result)
            }
        }
    }

    override fun onError(message: String) {
        if (isPausedState) {
            waitingMethods.add { onError(message) }
            return
        }

        dismissCurrentOverlay()
        navController.popBackStack()

        // message is declared non-null, so only an empty string takes the general-error path; any
        // other text is shown with "Topup" as the first argument.
        if (message.isNullOrEmpty()) {
            showGeneralErrorMessage()
        } else {
            showErrorMessage("Topup", message)
        }
    }
}
