/*
 * Shows a swipeable modal that lists wallets for the user to pick from, with an optional button to
 * create a new one. The caller supplies everything through the constructor, and initViews builds a
 * header, an optional description, one row per wallet and an optional footer button from it.
 * Picking a row returns that row's wallet together with the caller's walletSelectType through
 * onWalletSelected, then closes the modal. This lets one callback tell different selection
 * purposes apart by that number.
 */
package com.cyvorix.controller.wallet

import android.view.View
import androidx.navigation.NavDirections
import app.card.dashboard.CardDashboardDirections
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.HeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection

class WalletSelectModalController : BaseDynamicSwipeModalController {
    
    /**
     * Called once per pick, with walletSelectType passed through unchanged.
     */
    private val onWalletSelected: (walletSelectType: Int, wallet: DashboardWalletInterface) -> Unit

    private val walletSelectType: Int
    private val headerTitleKey: String
    private val descriptionKey: String
    private val wallets: List<DashboardWalletInterface>
    private val selectedWallet: DashboardWalletInterface?
    private val createNewWallet: Boolean

    constructor(
        walletSelectType: Int = 0,
        headerTitleKey: String,
        descriptionKey: String = "",
        wallets: List<DashboardWalletInterface>,
        selectedWallet: DashboardWalletInterface? = null,
        createNewWallet: Boolean = false,
        onWalletSelected: (walletSelectType: Int, wallet: DashboardWalletInterface) -> Unit
    ) : super() {
        this.walletSelectType = walletSelectType
        this.headerTitleKey = headerTitleKey
        this.descriptionKey = descriptionKey
        this.wallets = wallets
        this.selectedWallet = selectedWallet
        this.createNewWallet = createNewWallet
        this.onWalletSelected = onWalletSelected
    }

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.85f)
        
        addHeaderSection(headerTitleKey)
        
        // With the default empty descriptionKey, no description row is added.
        if (descriptionKey.isNotEmpty()) {
            addElement(HeaderSection(
                titleKey = descriptionKey, 
                titleColor = ResourceHelper.getColor(R.color.headerTitleColor), 
                marginBottom = ShadowHelper.dpToPxByDensity(24),
                marginStart = ShadowHelper.dpToPxByDensity(8), 
                marginTop = ShadowHelper.dpToPxByDensity(8), 
                marginEnd = ShadowHelper.dpToPxByDensity(8)
            ))
        }

        // An empty list adds no rows, so wallets.last() below is never called on an empty list.
        for (wallet in wallets) {
            // A wallet counts as selected when either its account id or its owner id matches the selected wallet
            val isSelected = (wallet.accountId == (selectedWallet?.accountId ?: 0L)
                    || wallet.ownerId == (selectedWallet?.ownerId ?: 0L))
            // Only a wallet equal to wallets.last() hides its separator line, so the bottom row
            // has none.
            val isLast = wallets.last() == wallet
            
            addElement(WalletSpinnerItemSection(
                response = wallet, 
                selected = isSelected, 
                hideLine = isLast,
                enabled = true,
                didSelectEvent = ::didSelectWallet
            ))
        }
        if (createNewWallet) {
            addFooterSection(
                ButtonPositive("createANewAccount", ::onCreateAccountClick)
            )
        }
    }

    fun didSelectWallet(view: View, modelView: DataTransferObject) {
        // The cast holds because WalletSpinnerItemSection rows are the only sections built with
        // this handler.
        val spinnerSection = modelView as WalletSpinnerItemSection
        onWalletSelected.invoke(walletSelectType, spinnerSection.response)
        // The callback runs before the modal is dismissed.
        dismissDialog()
    }

    private fun onCreateAccountClick(view: View) {
        // The modal closes before navigating to wallet creation.
        dismissDialog()
        val actionCardDashboardControllerToSurveyFragment: NavDirections =
            CardDashboardDirections.createWallet()
        navController.navigate(actionCardDashboardControllerToSurveyFragment)
    }
}
