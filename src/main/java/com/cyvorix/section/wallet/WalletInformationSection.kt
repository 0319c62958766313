/*
 * Holds one wallet for a dashboard row and keeps it current. The instance registers with
 * SilentNotificationManager when it is created, and each silent notification swaps in the
 * session's copy of the wallet, which notifies the binding.
 */
package com.cyvorix.section.wallet

import app.push.Refreshable
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.util.SilentNotificationManager
import com.cyvorix.fups.core.BR

class WalletInformationSection(wallet: DashboardWalletInterface, itemIndex: Int) :
	DataTransferObject(), Refreshable {
	override val row = R.layout.section_wallet_information
	override val column = itemIndex

	var wallet: DashboardWalletInterface = wallet
		set(value) {
			field = value
			notifyPropertyChanged(BR.wallet)
		}

	init {
		SilentNotificationManager.getInstance().addListener(this)
	}

	override fun refreshOnSilentNotification() {
		// Keeps the current wallet when the session finds no match.
		wallet = UserSession.getInstance().findWalletFor(wallet) ?: wallet
	}

	protected fun finalize() {
		SilentNotificationManager.getInstance().removeListener(this)
	}

}
