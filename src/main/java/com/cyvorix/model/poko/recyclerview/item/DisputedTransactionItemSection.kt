/*
 * Presents one WalletTransactionResponse as a disputed-transaction row. Most values are getters
 * that read the response on each access, but isFlagged is captured once at construction. The
 * selection callback is passed through for the layout. Any item built without its own badge image
 * section gets a new 52 by 52 dp one.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.TransactionIconType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection

class DisputedTransactionItemSection(

    val walletTransactionResponse: WalletTransactionResponse,

    private val didSelectItem: ((View, DataTransferObject) -> Unit)? = null,

    private val circleBadgeImageViewSection: CircleBadgeImageViewSection = CircleBadgeImageViewSection(widthInDp = 52, heightInDp = 52),

    hideLine: Boolean = false,

    private val itemIndex: Int = -1,

    addPadding: Boolean = false

) : DataTransferObject() {

    private val layoutId = R.layout.section_disputed_transaction_item

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    /**
     * A plain var with no notification, so a change shows only when the row is bound again.
     */
    var isHideLine = hideLine

    val iconText: String?
        get() {

            // A non-empty icon name is mapped through TransactionIconType.fromName to its glyph. A
            // null or empty name falls back to transactionSearchPeriod from the same response.
            return if (walletTransactionResponse.transactionIconName.isNullOrEmpty()
                    .not()
            ) {

                TransactionIconType.fromName(walletTransactionResponse.transactionIconName).getIcon()

            } else {

                walletTransactionResponse.transactionSearchPeriod

            }
        }


    val title: String
        get() = walletTransactionResponse.transactionIconUrl ?: ""



    override var isHidden = addPadding

    val badgeCount: Int
        get() = walletTransactionResponse.getAmountColor()


    val description: String?
        get() = walletTransactionResponse.detailText

    /**
     * Evaluated once at construction, unlike the getters around it, so a later change to the
     * response's flag is not reflected.
     */
    val isFlagged = walletTransactionResponse.hasPersonFlag()

    /**
     * Gives two lines when transactionIconUrl has text, and three otherwise. For example, a null
     * URL gives 3.
     */
    val maxLines: Int
        get() = if (walletTransactionResponse.transactionIconUrl.isNullOrEmpty().not()) 2 else 3


    val onItemSelected: ((View, DataTransferObject) -> Unit)?
        get() = didSelectItem
}
