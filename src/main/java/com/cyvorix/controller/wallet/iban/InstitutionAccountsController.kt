/*
 * Sets up a bank-transfer top-up screen with a back toolbar and page header, then on lazy load
 * asks the handler for institution accounts and a top-up limit.
 */
package com.cyvorix.controller.wallet.iban

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.controller.card.setPageHeaderText
import com.cyvorix.handler.wallet.iban.InstitutionAccountsHandler
import institution.InstitutionAccountsControllerArgs

class InstitutionAccountsController : BaseDynamicController() {

	val args: InstitutionAccountsControllerArgs by navArgs()
	override val mHandler by lazy {
		InstitutionAccountsHandler(
			controller = this
		)
	}

	override fun onLazyLoad() {
		super.onLazyLoad()
		addToolbarWithTitle("banks", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
		setPageHeaderText("topupWithIbanPageTitle")
		mHandler.requestInstitutionAccounts()
		// A prerequisite passed in the navigation args is stored as the limit directly. The
		// handler requests it only when that argument is null.
		args.topUpPrerequisite?.let { mHandler.storeTopUpLimit(it) }
			?: mHandler.requestTopUpPrerequisite()
	}
}
