/*
 * Shows a searchable list of bill-payment institutions taken from the navigation arguments and
 * opens the subscription screen for the one the user taps. onLazyLoad builds the toolbar, the
 * header message, the search card and one menu row per institution. onQueryTextChange builds rows
 * from the same args list, keeping the institutions whose name matches the query. onItemClick maps
 * a tapped row back to its institution through the row tag. The isAutoBillPaymentInstitution flag
 * chooses the header text and is passed on unchanged when navigating.
 */
package com.cyvorix.controller.wallet.billpayment

import android.view.View
import androidx.navigation.fragment.navArgs
import app.billpayment.navigation.BillPaymentInstitutionControllerArgs
import app.billpayment.navigation.BillPaymentInstitutionControllerDirections
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection
import com.cyvorix.model.poko.recyclerview.item.BillPaymentMenuItemSection

class BillPaymentInstitutionController : BaseDynamicController() {

    val args: BillPaymentInstitutionControllerArgs by navArgs()

    /**
     * Holds the last query seen by onQueryTextChange; a null query resets it to empty.
     */
    private var searchText = ""

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle(
            titleKey = "institutionSelection",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )

        val headerLocaleId = if (args.isAutoBillPaymentInstitution) "invoiceOrderSelectInstitutionTitle" else "choosePayingInvoiceCompany"
        addInfoMessage(headerLocaleId)

        appendItemQuietly(SearchViewCardSection(queryHintKey = "findInstitution", onQueryTextListener = this))

        addEmptySection(8, true)

        // tag holds the institution id, which didSelect uses to find the institution again in
        // args.
        for (institution in args.institutions) {
            appendElement(
                BillPaymentMenuItemSection(
                    titleKey = institution.invoiceInstitutionName,
                    imageSource = institution.getInvoiceInstitutionImageUrl(),
                    iconSource = institution.invoiceCategoryIconName,
                    onViewClick = ::onItemClick,
                    tag = institution.invoiceInstitutionId
                )
            )
        }
    }

    /**
     * Matching is a substring test after both the name and the query go through the same
     * normalizing lowercase call, so an empty query matches every institution; for example, "gaz"
     * matches any name whose normalized form contains "gaz". A null query only clears searchText
     * and leaves the rows as they are. Returning false reports the query change as unhandled, so
     * SearchView keeps its default behavior.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText == null) {
            searchText = ""
        } else {
            searchText = newText
            // Replace the listed institutions with those whose name contains the query
            val filtered = args.institutions.filter { it.invoiceInstitutionName.toLowerNormalized().contains(searchText.toLowerNormalized()) }
            anyDtoMatches { it is BillPaymentMenuItemSection }
            appendItems(filtered.map {
                BillPaymentMenuItemSection(
                    titleKey = it.invoiceInstitutionName,
                    imageSource = it.getInvoiceInstitutionImageUrl(),
                    iconSource = it.invoiceCategoryIconName,
                    onViewClick = ::onItemClick,
                    tag = it.invoiceInstitutionId
                ) })
        }

        return false
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)

        when (modelView) {
            is BillPaymentMenuItemSection -> {
                // If two institutions share an id, the first in args wins; if none matches the
                // tag, selectedInstitution is null and no navigation happens.
                val selectedInstitution = args.institutions.firstOrNull {
                    modelView.tag == it.invoiceInstitutionId
                }

                selectedInstitution?.let {
                    val directions = BillPaymentInstitutionControllerDirections.toSubscriptionController(selectedInstitution, args.isAutoBillPaymentInstitution)
                    navController.navigate(directions)
                }
            }
        }
    }
}
