/*
 * Shows a legal document of one fixed type, taken from the controller args, and records the user's
 * approval. loadLatestDocument sends the cached hash to GET_LATEST_DOCUMENT; the success path
 * drops the local cache when the server's hash differs, saves any new content, and renders either
 * the fresh or the cached Base64 content. onApproveClicked sends the cached hash with today's
 * date, and a successful approval removes that document's session header for three types, clears
 * the controller and shows a success message.
 */
package com.cyvorix.handler.contract

import android.view.View
import app.dateutil.DateUtils
import com.cyvorix.controller.contract.DocumentWebViewController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.DocumentType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.CustomerContractRequest
import com.cyvorix.fups.core.model.dto.document.DocumentRequest
import com.cyvorix.fups.core.model.dto.document.DocumentResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.util.Date

class DocumentWebViewHandler(private val controller: DocumentWebViewController) : BaseHandler(), CyvorixServiceDelegate {
    /**
     * Read once at construction, so the controller's args must be set before the handler is built.
     */
    private val documentType: DocumentType = controller.args.documentType

    fun onApproveClicked(view: View) {
        val cache = DbManager.instance.findDocumentCache(documentType)
        // An approval without a cached copy sends an empty documentHash.
        val request = CustomerContractRequest(
            contractDate = DateUtils.formatDate(Date()),
            documentName = documentType.htmlName,
            documentHash = cache?.hashCode ?: ""
        )
        clearBackStack()
        ServiceFactory.Crm.SAVE_CUSTOMER_CONTRACT_APPROVE.execute(this, request).call()
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: ServiceMethod,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        showExceptionMessage(exceptionInfo)
    }

    fun loadLatestDocument() {
        clearBackStack()
        val cache = DbManager.instance.findDocumentCache(documentType)
        val request = DocumentRequest(
            name = documentType.htmlName,
            hashCode = cache?.hashCode
        )
        ServiceFactory.Crm.GET_LATEST_DOCUMENT.execute(this, request).call()
    }

    override fun <T> handleSuccess(
        response: T,
        method: ServiceMethod,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        hideLoading()
        if (method == ServiceFactory.Crm.GET_LATEST_DOCUMENT) {
            if (response is DocumentResponse) {
                // The cache is read before any deletion so it can still serve as the fallback
                // below when the response has no content.
                val cache = DbManager.instance.findDocumentCache(documentType)
                // A different hash means the cached copy is outdated
                if (cache?.hashCode != response.hashCode) {
                    // Example: cached hash A, response hash B with empty content deletes the
                    // stored cache and saves nothing, yet the fallback still renders the old copy
                    // held in cache.
                    DbManager.instance.deleteDocumentCache(documentType)
                }
                if (!response.documentBase64.isNullOrEmpty()) {
                    DbManager.instance.saveDocument(
                        documentType,
                        response.hashCode!!,
                        response.documentBase64!!
                    )
                }

                // Fall back to the cached document when the server sent no content
                val finalByte64 = response.documentBase64?.takeIf { it.isNotEmpty() } ?: cache?.base64String
                // When neither the response nor the cache has content, nothing is loaded.
                if (finalByte64 != null) {
                    controller.loadHtml(finalByte64)
                }
            }
        } else if (method == ServiceFactory.Crm.SAVE_CUSTOMER_CONTRACT_APPROVE) {
            // Only these three types have a session header to drop; other types just clear the
            // items and confirm.
            when (documentType) {
                DocumentType.PRIVACY_POLICY,
                DocumentType.CUSTOMER_CONTRACT, DocumentType.CONSENT_TEXT -> {
                    AppSession.instance.userInfo.headers.remove(
                        documentType.headerItem.toString()
                    )
                }
                else -> Unit
            }
            controller.clearItems()
            showSuccessMessage(
                titleKey = "approveContractMessageHeader",
                messageKey = "approveContractMessage")
        }
    }
}
