package com.cyvorix.controller.wallet.billpayment

import android.view.View
import androidx.navigation.fragment.navArgs
import app.billpayment.navigation.BillPaymentMenuControllerArgs
import app.billpayment.navigation.BillPaymentMenuControllerDirections
import textutils.toLowerNormalized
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

    val navArgs by navArgs<BillPaymentMenuControllerArgs>()

    private var invoiceCategories = emptyList<InvoiceCategoryResponse>()
    private var institutions = emptyList<InvoiceInstitutionResponse>()
    private var query = ""

    override fun onServiceException(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        super<CyvorixServiceDelegate>.onServiceException(exceptionInfo, method, request)
        // The same teardown as after a successful institution load, followed by the error message.
        onScreenClosed()
        finishRefreshing()
        showExceptionMessage(exceptionInfo)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("billPaymentTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // The title depends on whether the menu was opened for automatic bill payment.
        setToolbarTitle(when (navArgs.isAutoBillPaymentMenu) {
            true -> "invoiceOrderSelectInstitutionTitle"
            false -> "choosePayingInvoiceCompany"
        })
        appendItemQuietly(
            SearchViewCardSection(
                hint = "findInstitution",
                searchQueryListener = this,
                inputType = 1,
            )
        )

        configureLayout(8, true)

        loadCategories()
    }

    /**
     * Orders institutions by name using the collator's locale rules rather than plain character
     * codes.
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

    override fun <T> onCompleteSuccessfully(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        when (method) {
            ServiceFactory.Invoice.GET_INVOICE_CATEGORY_LIST -> {
                // filterIsInstance drops any element of another type; a response that is not a
                // List throws ClassCastException here.
                invoiceCategories = (response as List<*>).filterIsInstance<InvoiceCategoryResponse>()

                // handle invoice categories result
                invoiceCategories.forEach {
                    appendElement(BillPaymentMenuItemSection(
                        title = it.categoryName,
                        leftIconSrc = it.iconKey,
                        clickListener = this::didSelect,
                        tag4 = it.categoryId,
                        isCategoryItem = true,
                    ))
                }
                // Institutions are requested only after categories arrive, so invoiceCategories is
                // already filled when the icon mapping below runs.
                loadInstitutions()
            }

            ServiceFactory.Invoice.GET_INVOICE_INSTITUTION_LIST -> {
                // Sorted once here with the screen's collator, so search results always appear in
                // this name order.
                institutions = (response as List<*>)
                    .filterIsInstance<InvoiceInstitutionResponse>()
                    .sortedWith(InstitutionNameComparator(getCollator()))

                // maps corresponding invoice category to institutions as both of them is fetched where
                // list of institutions does not contains category icon
                institutions.forEach { institution ->
                    val category = invoiceCategories.firstOrNull { category ->
                        category.categoryId == institution.invoiceCategoryId
                    }
                    // An institution whose invoiceCategoryId matches no category keeps whatever
                    // icon it already had.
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
        ServiceFactory.Invoice.GET_INVOICE_INSTITUTION_LIST.withDelegate(this).call()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null text counts as an empty query, which brings back the category list.
        query = newText ?: ""
        // The rebuild is deferred and reads query when it runs, so it always uses the latest text,
        // not the one passed here.
        postAction { onQueryTextChangeDelayed() }
        return false
    }

    private fun onQueryTextChangeDelayed() {
        // Drops every category and institution row but leaves the search card, so the list is
        // rebuilt from scratch on each query.
        removeElementsByFilter {
            it is BillPaymentMenuItemSection
        }

        if (query.isEmpty()) {
            // just show invoice category list
            invoiceCategories.forEach {
                appendElement(BillPaymentMenuItemSection(
                    title = it.categoryName,
                    leftIconSrc = it.iconKey,
                    clickListener = this::didSelect,
                    tag4 = it.categoryId,
                    isCategoryItem = true,
                ))
            }
        } else {
            // Query and names go through the same normalization, so matching is a substring test
            // on both normalized forms.
            val normalizedQuery = query.toLowerNormalized()
            institutions.filter {
                it.invoiceInstitutionName
                    .toLowerNormalized()
                    .contains(normalizedQuery)
            }.forEach {
                // handle all institutions that matches user search query
                appendElement(BillPaymentMenuItemSection(
                    title = it.invoiceInstitutionName,
                    leftIconSrc = it.invoiceCategoryIconName,
                    leftIconImageSrc = it.institutionImageUrlOrEmpty,
                    clickListener = this::didSelect,
                    tag4 = it.invoiceInstitutionId,
                ))
            }
        }
    }

    override fun didSelect(
        view: View,
        modelView: DataTransferObject
    ) {
        super.didSelect(view, modelView)

        when (modelView) {
            is BillPaymentMenuItemSection -> {
                // tag4 holds categoryId on category rows and invoiceInstitutionId on institution
                // rows; isCategoryItem says which one applies.
                if (modelView.isCategoryItem) {
                    navController.navigate(
                        BillPaymentMenuControllerDirections.factory.toBillPaymentInstitutionController(
                            institutions =
                            institutions.filter {
                                // The next screen receives only this category's institutions,
                                // still in sorted name order.
                                it.invoiceCategoryId == modelView.tag4
                            }.toTypedArray(),
                            isAutoBillPayment = navArgs.isAutoBillPaymentMenu
                        )
                    )
                    return
                } else {
                    // navigate to the selected institution
                    val institution = institutions.firstOrNull {
                        it.invoiceInstitutionId == modelView.tag4
                    }
                    // A row whose id is no longer in institutions does nothing when tapped.
                    if (institution == null) return
                    navController.navigate(BillPaymentMenuControllerDirections.factory.toBillPaymentSubscriptionController(
                        invoiceInstitution = institution,
                        isAutoBillPaymentMenu = navArgs.isAutoBillPaymentMenu,
                    ))
                }
            }
        }
    }

    fun loadCategories() {
        showLoading()
        ServiceFactory.Invoice.GET_INVOICE_CATEGORY_LIST.withDelegate(this).call()
    }

}
