package com.cyvorix.controller.webView

import android.webkit.WebView
import app.databinding.WebViewBinding
import com.cyvorix.handler.base.HandlerInterface

// The 3-D Secure screen calls these under other names.

/** The binding's web view (its field is named background). */
val WebViewBinding.webView: WebView get() = background

/** A page has finished loading: the loading indicator goes. */
fun HandlerInterface.onScreenPaused() = hideLoading()
