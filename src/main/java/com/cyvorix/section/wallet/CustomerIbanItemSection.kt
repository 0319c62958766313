/*
 * Builds a customer IBAN row from a CustomerIbanResponse, with optional callbacks for view,
 * remove, copy-IBAN and OTP resend. Text fields are fixed at construction, while status colour and
 * icon are resolved through ResourceHelper on every access.
 */
package com.cyvorix.section.wallet

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.enums.OtpStatus
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.crm.CustomerIbanResponse
import app.contacts.ResourceHelper
import app.dateutil.formatIbanWithSpaces

class CustomerIbanItemSection(
    val response: CustomerIbanResponse,
    dragLock: Boolean = false,
    private val hideLine: Boolean = false,
    private val viewOnly: Boolean = false,
    val onViewClick: ((v: View, element: DataTransferObject) -> Unit)? = null,
    val onRemoveClick: ((v: View, element: DataTransferObject) -> Unit)? = null,
    val onCopyIbanClick: ((v: View, element: DataTransferObject) -> Unit)? = null,
    val onOtpReSendClick: ((v: View, element: DataTransferObject) -> Unit)? = null,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    override var isHidden: Boolean
        get() = addPadding
        set(v) {addPadding = v}

    override val row: Int get() = R.layout.section_customer_iban_item

    override val column: Int get() = itemIndex

    /**
     * The constructor value is copied into a private var, and isDragLock exposes it read-only.
     */
    private var dragLock: Boolean = dragLock
    val isDragLock: Boolean get() = dragLock

    val title = response.ibanAliasName ?: ""
    val formattedAmount = response.iban.formatIbanWithSpaces()
    private val status = response.ibanStatusEnum
    val description = response.institutionLogo
    /**
     * In view-only mode the status view is View.GONE; otherwise the OTP status supplies its own
     * statusCode as the visibility value.
     */
    val visibility = when {
        viewOnly -> View.GONE
        else -> response.otpStatusEnum.statusCode
    }


    val isHideLine: Boolean get() = hideLine
    val isViewOnly: Boolean get() = viewOnly

    /**
     * PENDING maps to orange, EXPIRED and TRY_COUNT_EXCEEDED to red, and every other status to
     * green.
     */
    val statusColor get() = ResourceHelper.getColor(
        when (response.otpStatusEnum) {
            OtpStatus.PENDING -> R.color.orange
            OtpStatus.EXPIRED, OtpStatus.TRY_COUNT_EXCEEDED -> R.color.red
            else -> R.color.green
        }
    )
    /**
     * EXPIRED shares the waiting icon with PENDING even though it is coloured red; only
     * TRY_COUNT_EXCEEDED shows the warning icon.
     */
    val statusIcon get() = ResourceHelper.getString(
        when (response.otpStatusEnum) {
            OtpStatus.PENDING, OtpStatus.EXPIRED -> R.string.font_icon_waiting
            OtpStatus.TRY_COUNT_EXCEEDED -> R.string.font_icon_warning
            else -> R.string.font_icon_okay
        }
    )
}
