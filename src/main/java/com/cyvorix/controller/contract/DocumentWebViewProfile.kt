package com.cyvorix.controller.contract

import android.webkit.WebView
import app.databinding.VerticalDynamicItemBinding

/** The document screens' WebView (id fragmentDocumentWebView), held by the binding as dynamicViewLayout. */
val VerticalDynamicItemBinding.fragmentDocumentWebView: WebView get() = dynamicViewLayout
