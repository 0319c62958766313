/*
 * Shows the bill payment menu: a search card, then invoice category rows, with name search over
 * institutions. On lazy load the controller requests categories. Their success branch renders
 * category rows and then requests institutions, which are sorted by collated name and given the
 * icon field of their matching category. Each query change posts a rebuild that removes every menu
 * row and redraws it from the cached lists. Taps open either a category's institution list or one
 * institution's subscription screen, and both carry the auto-payment flag from the navigation
 * arguments.
 */
package com.cyvorix.controller.wallet.billpayment

import android.view.View
import androidx.navigation.fragment.navArgs
import app.billpayment.navigation.BillPaymentMenuControllerArgs
import app.billpayment.navigation.BillPaymentMenuControllerDirections
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.stopRefreshing
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceCategoryResponse
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceInstitutionResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection
import com.cyvorix.model.poko.recyclerview.item.BillPaymentMenuItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import java.text.Collator

class BillPaymentMenuController: BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * isAutoBillPaymentMenu picks the toolbar subtitle and is forwarded to both navigation
     * destinations.
     */
    val navArgs by navArgs<BillPaymentMenuControllerArgs>()

    /**
     * Filled by the category response and reused to redraw rows when the query is cleared and to
     * look up icons for institutions.
     */
    private var invoiceCategories = emptyList<InvoiceCategoryResponse>()
    /**
     * Stays empty until the second request succeeds, so a search or category tap before then finds
     * no institutions.
     */
    private var institutions = emptyList<InvoiceInstitutionResponse>()
    /**
     * The delayed rebuild reads this field rather than taking a parameter, so a posted action uses
     * whatever text is current when it runs.
     */
    private var query = ""

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // A failed category request ends here, and the institution request is then never started.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        onScreenClosed()
        stopRefreshing()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("billPaymentTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        toolbarController.setTitleKey2(when (navArgs.isAutoBillPaymentMenu) {
            true -> "invoiceOrderSelectInstitutionTitle"
            false -> "choosePayingInvoiceCompany"
        })
        appendItemQuietly(
            SearchViewCardSection(
                queryHintKey = "findInstitution",
                onQueryTextListener = this,
            )
        )

        // Spacer placed after the search card; it is not a BillPaymentMenuItemSection, so query
        // rebuilds leave it in place.
        addEmptySection(8, true)

        // Categories must load first: the institution request is only issued from the category
        // success branch, and icon mapping needs the categories.
        loadCategories()
    }

    /**
     * Orders institutions by Collator rules for their names instead of raw character codes.
     */
    class InstitutionNameComparator(
        private val collator: Collator
    ) : Comparator<InvoiceInstitutionResponse> {
        override fun compare(
            o1: InvoiceInstitutionResponse,
            o2: InvoiceInstitutionResponse
        ): Int {
            return collator.compare(
                o1.invoiceInstitutionName,
                o2.invoiceInstitutionName
            )
        }
    }

    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Invoice.GET_INVOICE_CATEGORY_LIST -> {
                // The cast throws if the response is not a List; filterIsInstance drops nulls and
                // elements of any other type.
                invoiceCategories = (response as List<*>).filterIsInstance<InvoiceCategoryResponse>()

                // handle invoice categories result
                invoiceCategories.forEach {
                    appendElement(BillPaymentMenuItemSection(
                        titleKey = it.categoryName,
                        iconSource = it.iconKey,
                        onViewClick = this::onItemClick,
                        tag = it.categoryId,
                        isCategoryItem = true,
                    ))
                }
                // Chains the second request only after category rows exist, so institution icons
                // can be resolved against invoiceCategories.
                loadInstitutions()
            }

            ServiceFactory.Invoice.GET_INVOICE_INSTITUTION_LIST -> {
                // Sorted once here, so every later filter (search results, a category's
                // institutions) keeps this name order.
                institutions = (response as List<*>)
                    .filterIsInstance<InvoiceInstitutionResponse>()
                    .sortedWith(InstitutionNameComparator(CommonUtils.collator))

                // maps corresponding invoice category to institutions as both of them is fetched where
                // list of institutions does not contains category icon
                institutions.forEach { institution ->
                    val category = invoiceCategories.firstOrNull { category ->
                        category.categoryId == institution.invoiceCategoryId
                    }
                    // An institution whose category id matches no category keeps its icon unset;
                    // return@forEach skips only that institution.
                    if (category == null) {
                        return@forEach
                    } else {
                        institution.invoiceCategoryIcon = category.iconName
                    }
                }

                onScreenClosed()
            }
        }
    }

    private fun loadInstitutions() {
        showLoading()
        // Shows loading before the silent request, the same pattern loadCategories uses.
        ServiceFactory.Invoice.GET_INVOICE_INSTITUTION_LIST.executeSilently(this).call()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query counts as empty, which brings back the category rows.
        query = newText ?: ""
        // The rebuild is deferred through postAction; returning false leaves the search view's
        // default handling in place.
        postAction { onQueryTextChangeDelayed() }
        return false
    }

    private fun onQueryTextChangeDelayed() {
        // Only menu rows are removed, so the search card and spacer stay at the top.
        filterDtos {
            it is BillPaymentMenuItemSection
        }.forEach(::removeDto)

        if (query.isEmpty()) {
            // just show invoice category list
            invoiceCategories.forEach {
                appendElement(BillPaymentMenuItemSection(
                    titleKey = it.categoryName,
                    iconSource = it.iconKey,
                    onViewClick = this::onItemClick,
                    tag = it.categoryId,
                    isCategoryItem = true,
                ))
            }
        } else {
            // The same normalization is applied to both sides, so matching is a case-insensitive
            // substring test, e.g. the query "GAZ" matches any name containing "gaz".
            val normalizedQuery = query.toLowerNormalized()
            institutions.filter {
                it.invoiceInstitutionName
                    .toLowerNormalized()
                    .contains(normalizedQuery)
            }.forEach {
                // handle all institutions that matches user search query
                appendElement(BillPaymentMenuItemSection(
                    titleKey = it.invoiceInstitutionName,
                    iconSource = it.invoiceCategoryIconName,
                    imageSource = it.getInvoiceInstitutionImageUrl(),
                    onViewClick = this::onItemClick,
                    tag = it.invoiceInstitutionId,
                ))
            }
        }
    }

    override fun onItemClick(
        view: View,
        modelView: DataTransferObject
    ) {
        // Runs the base click handling before the navigation below.
        super.onItemClick(view, modelView)

        when (modelView) {
            is BillPaymentMenuItemSection -> {
                // tag holds categoryId on category rows and invoiceInstitutionId on institution
                // rows; isCategoryItem says which one applies.
                if (modelView.isCategoryItem) {
                    // Category rows pass only the institutions whose invoiceCategoryId equals the
                    // row tag; before institutions load this array is empty.
                    navController.navigate(
                        BillPaymentMenuControllerDirections.toBillPaymentInstitutionController(
                            institutions =
                            institutions.filter {
                                it.invoiceCategoryId == modelView.tag
                            }.toTypedArray(),
                            isAutoBillPaymentInstitution = navArgs.isAutoBillPaymentMenu
                        )
                    )
                    return
                } else {
                    // navigate to the selected institution
                    val institution = institutions.firstOrNull {
                        it.invoiceInstitutionId == modelView.tag
                    }
                    // A tag that matches no cached institution makes the tap do nothing.
                    if (institution == null) return
                    navController.navigate(BillPaymentMenuControllerDirections.toBillPaymentSubscriptionController(
                        instutionResponse = institution,
                        isAutoBillPaymentSubscription = navArgs.isAutoBillPaymentMenu,
                    ))
                }
            }
        }
    }

    /**
     * Public so the category load can be started again; showLoading comes first because the
     * request itself runs silently.
     */
    fun loadCategories() {
        showLoading()
        ServiceFactory.Invoice.GET_INVOICE_CATEGORY_LIST.executeSilently(this).call()
    }

}
