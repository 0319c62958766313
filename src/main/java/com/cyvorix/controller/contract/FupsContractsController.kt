/*
 * Lists three contract entries under a back toolbar, each opening the document web view screen
 * with its own DocumentType. The items are appended in display order after an empty section. Each
 * click handler navigates through the fragment's navController.
 */
package com.cyvorix.controller.contract

import android.view.View
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.DocumentType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import app.navigation2.NavigationActions

class FupsContractsController : BaseDynamicController() {
    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("myContractsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addEmptySection(4)
        appendItem(
            OperationMenuItemSection(
                titleKey = "termsAndConditions",
                onViewClick = ::termsAndConditionsPressed,
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "privacyPolicy",
                onViewClick = ::privacyPolicyPressed,
            )
        )
        appendItem(
            OperationMenuItemSection(
                titleKey = "explicitConsentText",
                onViewClick = ::explicitConsentTextPressed,
            )
        )
    }

    /**
     * The unused View parameter lets the method reference fit the onViewClick callback.
     */
    fun explicitConsentTextPressed(view: View) {
        // Consent text maps to CONSENT_TEXT; the two handlers below use the same action and differ
        // only by type.
        navController.navigate(NavigationActions.documentWebViewAction(DocumentType.CONSENT_TEXT))
    }

    fun privacyPolicyPressed(view: View) {
        navController.navigate(NavigationActions.documentWebViewAction(DocumentType.PRIVACY_POLICY))
    }

    /**
     * Terms and conditions open the CUSTOMER_CONTRACT document, so the type does not match the
     * title key.
     */
    fun termsAndConditionsPressed(view: View) {
        navController.navigate(NavigationActions.documentWebViewAction(DocumentType.CUSTOMER_CONTRACT))
    }
}
