/*
 * Turns a WalletTransactionResponse into one row of a transaction list. The constructor defaults
 * work out the badge: whether it is visible, its text, image URI and view state, all from
 * split-payment and person flags. Getters choose the icon text, title, colors and row type from
 * the response. A waiting independent split payment is checked first and overrides the title and
 * both colors.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.TransactionIconType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import java.math.BigDecimal

/**
 * Defaults are evaluated in order, so badgeViewState sees the final badgeImageSource. Passing an
 * explicit image source therefore changes the state. Split payment takes priority over the person
 * flag for the badge text.
 */
class InvoiceLastUnOrderItemSection(
    val response: WalletTransactionResponse,
    val didSelect: ((View, DataTransferObject) -> Unit)? = null,
    val hideLine: Boolean = false,
    val badgeIconVisible: Boolean = response.hasPersonFlag() || response.hasSplitPayment(),
    val badgeIconText: String = if (response.hasSplitPayment()) ResourceHelper.getString(R.string.font_icon_group)
                                else if (response.hasPersonFlag()) response.detailText
                                else "",
    val badgeImageSource: String = ProfileImageProvider.getSmallImageUriById(response.personId ?: 0),
    // 3 for split payments, 2 when an image is available, otherwise 1
    val badgeViewState: Int = if (response.hasSplitPayment())
                                3
                              else
                                if (badgeImageSource.isNotEmpty()) 2 else 1
) : DataTransferObject() {

    private val layoutId = R.layout.section_invoice_last_un_order_item

    val iconText: String
        get() {
            // With no icon URL, the icon name's glyph is used, or transactionSearchPeriod if the
            // name is also empty. When a URL exists, the text is empty.
            return if (response.transactionIconUrl.isNullOrEmpty()) {
                if (response.transactionIconName.isNullOrEmpty()) {
                    response.transactionSearchPeriod
                } else {
                    TransactionIconType.fromName(response.transactionIconName).getIcon()
                }
            } else ""
        }


    val amountText: String
        get() = response.transactionMoney.formatDisplay()

    val title: String
        get() = if(response.isIndependentSplitPaymentAndWaitsTransaction == true) "TodoTransaction".stripHashes()
        else response.transactionTimeText

    val description: String
        get() = response.transactionIconUrl ?: ""

    val amountColor: Int
        get() = if(response.isIndependentSplitPaymentAndWaitsTransaction == true) ResourceHelper.getColor(R.color.grayDarkest)
        else if(response.transactionMoney.value > BigDecimal.valueOf(0))
                ResourceHelper.getColor(R.color.colorTertiary)
            else
                ResourceHelper.getColor(R.color.colorPrimaryBroText)

    val subtitleColor: Int
        get() = if (response.isIndependentSplitPaymentAndWaitsTransaction == true) ResourceHelper.getColor(R.color.grayDarkest)
                else ResourceHelper.getColor(R.color.colorSubText)

    val rowType: Int
        get() = if (response.transactionIconUrl.isNullOrEmpty())
                    3
                else
                    2

    override val row: Int
        get() = layoutId

    /**
     * This takes response.getAmountColor(), which is separate from the amountColor computed above.
     */
    val transactionType: Int
        get() = response.getAmountColor()
}
