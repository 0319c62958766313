/*
 * Presents one outgoing wallet share as a bindable list row, deriving its texts, person name and
 * progress image from a ShareOutgoingResponse. Bound views read the properties directly. Setting
 * subtitle or imageSection notifies the binding through its BR id. personName and the image's
 * progress are filled in from the current response when they are read.
 */
package com.cyvorix.fups.core.viewmodel.share

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import app.contacts.ResourceHelper.fillPlaceholder1

class WalletOutGoingSharingItemSection(
    var response: ShareOutgoingResponse? = null,
    val didSelect: ((View?, DataTransferObject?) -> Unit)? = null,
    imageSection: CircleImageViewSection = CircleImageViewSection(),
    var isShowDivider: Boolean = true,
) : DataTransferObject() {
    override val row: Int
        get() = layoutId
    val responseId: String
        get() = response?.shareName ?: ""

    private val layoutId = R.layout.section_wallet_out_going_sharing_item


    /**
     * Filled from the response only when exactly one person is listed, then cached in the field.
     * With zero or two or more persons it stays empty, and the check repeats on every read.
     */
    var personName: String = ""
        get() {
            if (field.isNotEmpty())
                return field
            else {
                response?.sharePersonList?.let {
                    if (it.size == 1) {
                        field = it.first().receiver.fullName
                    }
                }
            }
            return field
        }
        private set

    var subtitle: String = String()
        set(value) {
            field = value
            notifyPropertyChanged(BR.subtitle)
        }


    /**
     * Both texts are built once, during construction, from the response passed in, so assigning
     * response later leaves them unchanged. A null response or null money gives an empty
     * placeholder value.
     */
    val remainText: String = fillPlaceholder1(
        "remainFromSharedWalletX",
        response?.remainingAmountMoney?.formatDisplay() ?: ""
    )

    val spentText: String = fillPlaceholder1(
        "spentFromSharedWalletX",
        response?.sharedAmountUsedMoney?.formatDisplay() ?: ""
    )

    // Keeps the progress of the image in sync with the response's usage on every read.
    var imageSection: CircleImageViewSection = imageSection
        get() {
            response?.let {
                field.progressValue = it.usagePercentage
            }
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageSection)
        }

    /**
     * A null response counts as false. At two or more persons personName stays empty, so this is
     * the case where the row has no single name to show.
     */
    fun hasMultiplePersons(): Boolean {
        return response?.let {
            it.sharePersonList.size >= 2
        } ?: false
    }
}
