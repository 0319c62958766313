/*
 * Shows one document in a WebView under a back toolbar, with a bottom section that may hold an
 * approve button. onLazyLoad sets up the WebView first and binds the section to the items list. It
 * adds the button only when the session is enabled and the user info has the header item for the
 * document type. It then hides the section if the list stayed empty and asks the handler to load
 * the latest document. loadHtml and clearItems are public, so code outside this class can fill the
 * WebView or remove the button and hide the section.
 */
package com.cyvorix.controller.contract

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.DocumentType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.handler.contract.DocumentWebViewHandler
import app.databinding.VerticalDynamicItemBinding
import app.document.nav.DocumentWebViewControllerArgs

class DocumentWebViewController : BaseFragmentController<VerticalDynamicItemBinding>(R.layout.fragment_document_web_view) {

    val args: DocumentWebViewControllerArgs by navArgs()

    private val items = ObservableArrayList<DataTransferObjectInterface>()

    /**
     * Lazy, so the handler is built on first use after the fragment exists, and it receives this
     * controller.
     */
    override val mHandler: DocumentWebViewHandler by lazy {
        DocumentWebViewHandler(
            this
        )
    }

    private val mWebView: WebView
        get() = mBinding.fragmentDocumentWebView

    override fun onLazyLoad() {
        super.onLazyLoad()
        configureWebView()
        addToolbarWithTitle("myContractsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        val section = VerticalDynamicItemSection(items, false, isAlignParentBottom = true)
        mBinding.section = section

        if (AppSession.instance.isEnabled) {
            val button = ButtonPositive(
                "allowItButton",
                mHandler::onApproveClicked
            )
            // Only the three listed types can get the button; any other type leaves items empty.
            when (args.documentType) {
                DocumentType.PRIVACY_POLICY, DocumentType.CUSTOMER_CONTRACT, DocumentType.CONSENT_TEXT -> {
                    if (AppSession.instance.userInfo.hasHeader(args.documentType.headerItem))
                        items.add(button)
                }
                else -> {
                    /* explicitly do nothing */
                }
            }
        }

        // This is set after items is filled, so the section shows only when the button was added.
        section.isVisible = items.isNotEmpty()
        mHandler.loadLatestDocument()
    }

    fun clearItems() {
        items.clear()
        // The ?. means nothing is hidden when no section has been bound yet.
        mBinding.section?.isVisible = false
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView() {
        with(mWebView) {
            settings.apply {
                setSupportZoom(true)
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                loadsImagesAutomatically = true
            }
            webViewClient = DocumentWebViewClient()
        }
    }

    /**
     * The "base64" encoding makes the WebView decode the string before it renders it as HTML.
     */
    fun loadHtml(base64Html: String) =
        mWebView.loadData(base64Html, "text/html", "base64")

    class DocumentWebViewClient : WebViewClient() {
        // Keeps every followed link inside this WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                view?.loadUrl(url)
            }
            // Returning true tells the WebView the link was handled here, and a null URL is
            // consumed without loading anything.
            return true
        }
    }
}
