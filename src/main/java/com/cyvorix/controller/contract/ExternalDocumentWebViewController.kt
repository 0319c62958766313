/*
 * Shows an external web page chosen by the externalDocumentType navigation argument. That argument
 * also supplies the toolbar title key, the URL, and an optional action with its button title.
 * onLazyLoad configures the WebView and binds the bottom section to the items list. It adds a
 * button only when the type carries an action, sets the section's visibility from whether the list
 * is empty, and loads the URL last.
 */
package com.cyvorix.controller.contract

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import app.databinding.VerticalDynamicItemBinding
import app.document.nav.ExternalDocumentWebViewControllerArgs

class ExternalDocumentWebViewController : BaseFragmentController<VerticalDynamicItemBinding>(R.layout.fragment_document_web_view) {

    private val args: ExternalDocumentWebViewControllerArgs by navArgs()

    private val items = ObservableArrayList<DataTransferObjectInterface>()

    private val mWebView: WebView
        get() = mBinding.fragmentDocumentWebView

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        with(mWebView) {
            settings.apply {
                setSupportZoom(true)
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                loadsImagesAutomatically = true
            }
            webViewClient = ExternalDocumentWebViewClient()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Runs before loadUrl, so the page loads with JavaScript, the zoom settings and the custom
        // client already in place.
        configureWebView()
        addToolbarWithTitle(
            args.externalDocumentType.titleKey,
            ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        val section = VerticalDynamicItemSection(items, false, isAlignParentBottom = true)
        mBinding.section = section

        // A null action means no button is added, so the section below stays hidden.
        if (args.externalDocumentType.action != null)
            items.add(
                ButtonPositive(
                    args.externalDocumentType.actionTitleKey,
                    args.externalDocumentType.action
                )
            )

        section.isVisible = items.isNotEmpty()

        mWebView.loadUrl(args.externalDocumentType.url)
    }

    class ExternalDocumentWebViewClient : WebViewClient() {
        // Keeps every followed link inside this WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                view?.loadUrl(url)
            }
            // Returning true marks the link as handled, so the WebView does not load it on its
            // own, and a null URL loads nothing.
            return true
        }
    }
}
