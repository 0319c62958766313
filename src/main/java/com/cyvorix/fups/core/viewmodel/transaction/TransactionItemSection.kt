/*
 * Builds the list row model for one wallet transaction. The constructor fixes the badge
 * visibility, text, image and view state from the response once. The getters recompute colors,
 * labels and icon text from the response on every read. badgeImageSource is the one property whose
 * setter notifies bindings, so the badge image can be swapped after construction. The short
 * getters at the end only pass earlier values on under the names the layout binds to.
 */
package com.cyvorix.fups.core.viewmodel.transaction

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.TransactionIconType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import app.contacts.ProfileImageProvider
import app.contacts.ResourceHelper
import app.dateutil.stripHashes
import java.math.BigDecimal

/**
 * Default arguments are evaluated in order, so badgeViewState sees the badgeImageSource that was
 * passed in, or its default.
 */
open class TransactionItemSection(
    open val response: WalletTransactionResponse,
    val didSelect: ((View, DataTransferObject) -> Unit)? = null,
    open var hideLine: Boolean = false,
    open val badgeIconVisible: Boolean = response.hasPersonFlag() || response.hasSplitPayment(),
    open val badgeIconText: String = when {
        /**
         * Split payment is checked first, so a response that also has the person flag gets the
         * group glyph, not its detail text.
         */
        response.hasSplitPayment() -> ResourceHelper.getString(R.string.font_icon_group)
        response.hasPersonFlag() -> response.detailText
        else -> ""
    },
    badgeImageSource: String = ProfileImageProvider.getSmallImageUriById(response.personId ?: 0L),
    val badgeViewState: Int = when {
        // Split payment wins over an image: split payment with a non-empty image still gives 3,
        // and no split payment with an empty image gives 1.
        response.hasSplitPayment() -> 3
        badgeImageSource.isNotEmpty() -> 2
        else -> 1
    }
) : DataTransferObject() {

    override val row: Int = R.layout.section_transaction_row

    // Notifies bindings whenever the image source changes.
    var badgeImageSource: String = badgeImageSource
        set(value) {
            field = value
            notifyPropertyChanged(BR.badgeImageSource)
        }

    open val textColor: Int
        get() {
            // Comparing with true treats a null flag as false, so only an explicit true selects
            // the darkest gray.
            if (response.isIndependentSplitPaymentAndWaitsTransaction == true) {
                return ResourceHelper.getColor(R.color.grayDarkest)
            }
            return ResourceHelper.getColor(R.color.colorSubText)
        }

    open val statusLabel: String
        get() {
            if (response.isIndependentSplitPaymentAndWaitsTransaction == true) {
                return "TodoTransaction".stripHashes()
            }
            return response.transactionDateText
        }

    open val amountColor: Int
        get() {
            if (response.isIndependentSplitPaymentAndWaitsTransaction == true) {
                return ResourceHelper.getColor(R.color.grayDarkest)
            }
            // Only a strictly positive amount gets the tertiary color, so a zero amount and a
            // negative amount both get the primary text color.
            return if (response.transactionMoney.value > BigDecimal.valueOf(0)) {
                ResourceHelper.getColor(R.color.colorTertiary)
            } else {
                ResourceHelper.getColor(R.color.colorPrimaryBroText)
            }
        }

    open val iconText: String
        get() {
            val iconUrl = response.transactionIconUrl
            // An icon URL takes priority: the text icon is blanked so that the image from
            // descriptionOrEmpty shows instead.
            if (!iconUrl.isNullOrEmpty()) return ""

            val iconName = response.transactionIconName
            // With no URL, a named icon is mapped through TransactionIconType, and with no name
            // either, the search period text is shown.
            return if (iconName.isNullOrEmpty()) {
                response.transactionSearchPeriod
            } else {
                TransactionIconType.fromName(iconName).getIcon()
            }
        }

    open val responseValue: Int
        get() = response.getAmountColor()

    // Returns the icon URL, or empty when it is null; circleImage, avatarImage and
    // imageViewShowState all read it.
    val descriptionOrEmpty: String
        get() = response.transactionIconUrl ?: ""

    open val amountText: String
        get() = response.transactionMoney.formatDisplay()

    val descriptionStyle: Int
        get() {
            // This uses the same URL test as iconText, so style 2 goes with the image case and 3
            // with the text icon.
            return if (!response.transactionIconUrl.isNullOrEmpty()) {
                2
            } else {
                3
            }
        }


    // Only imageViewShowState and isTransparentBackground add logic below: the first gives 2 when
    // the icon URL is non-empty, and the second negates the inherited isFilledBackground.
    val title: String get() = response.titleText
    val subtitle: String get() = response.subTitleText
    val titleColor: Int get() = textColor
    val subtitleColor: Int get() = textColor
    val circleImage: String get() = descriptionOrEmpty
    val imageViewShowState: Int get() = if (descriptionOrEmpty.isNotEmpty()) 2 else 1
    val iconBackground: Int get() = ResourceHelper.getColor(R.color.colorComponent)
    val badgeImage: String get() = badgeImageSource
    val badgeTint: Int get() = textColor
    val hideDivider: Boolean get() = hideLine
    val avatarText: String get() = iconText
    val avatarImage: String get() = descriptionOrEmpty
    val avatarBackgroundColor: Int get() = iconBackground
    val isTransparentBackground: Boolean get() = !isFilledBackground
    val titleTextColor: Int get() = textColor
    val transaction: WalletTransactionResponse get() = response
}
