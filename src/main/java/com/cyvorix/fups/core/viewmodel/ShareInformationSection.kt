/*
 * Builds the display values for an incoming wallet share from a ShareIncomingResponse, reading
 * them once at construction, and exposes its layout and position as row and column.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.share.ShareIncomingResponse
import app.dateutil.joinResponsesWithSuffix
import app.dateutil.stripHashes

class ShareInformationSection(
    private val response: ShareIncomingResponse,
    private val itemIndex: Int = -1,
) : DataTransferObject() {
    private val layoutResId = R.layout.section_share_information

    val dashboardWallet: DashboardWalletInterface? = response.wallet
    /**
     * Falls back to the stripHashes form of a fixed key when the response has no formatted end
     * date.
     */
    val title: String = response.formattedEndDate ?: "sharedWalletSettingsEndOfTheLimit".stripHashes()
    /**
     * Restrictions are separated by blank lines; a null list gives an empty string.
     */
    val restrictionsText: String = response.shareRestrictionList?.joinResponsesWithSuffix("\n\n") ?: ""

    /** @see DataTransferObject.row */
    override val row: Int get() = layoutResId

    /** @see DataTransferObject.column */
    override val column: Int get() = itemIndex
}
