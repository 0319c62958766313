/*
 * Describes a dashboard card row for a wallet, drawn with the fixed
 * section_dashboard_card_wallet_info layout. Optional text keys supplied by the caller take
 * precedence over wallet data. Every value is read through a getter, so a null wallet simply
 * yields a null title (when no key is given) and a null balance.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.dateutil.stripHashes

class DashboardVirtualCardWalletSection(

    private val wallet: DashboardWalletInterface?,

    val imageSource: String,

    private val titleKey: String? = null,

    private val subTitleKey: String? = null,

    private val subtitleColor: Int?  = null,

    private val activateButtonTitleKey: String?= null,
    private val showActivateButton: Boolean = false,

    isFilledBackground: Boolean = false,

    addPadding: Boolean = false,

    val onViewClick: ((View) -> Unit)? = null

): DataTransferObject(){

    private val layoutId = R.layout.section_dashboard_card_wallet_info

    override var isExpanded = isFilledBackground

    override val row: Int
        get() = layoutId

    override var isHidden = addPadding

    val title: String?
        get() {

            // A supplied titleKey wins after stripHashes. Otherwise the wallet's name is used, or
            // null if there is no wallet.
            return titleKey?.stripHashes() ?:

                wallet?.name


        }

    val subTitle: String?
        get() {
            // Returned exactly as given, without the stripHashes step applied to the title key.
            return subTitleKey
        }

    val balanceText: String?
        get() {

            // Null when the wallet or its available balance is missing; otherwise the text comes
            // from formatDisplay.
            return wallet?.availableBalance?.formatDisplay()

        }

    val isActivateButtonVisible: Boolean
        get() {
            // Fixed at construction; the layout has no way to toggle it later.
            return showActivateButton
        }

    val activateButtonTitle: String?
        get() {
            return activateButtonTitleKey
        }
}
