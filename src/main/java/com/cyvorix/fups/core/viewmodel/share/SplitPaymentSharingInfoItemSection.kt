/*
 * Binds one split-payment participant as a read-only info row. The contact values and display
 * flags go to ConfigureContactItemSection. The owner flag, padding flag and click handler stay in
 * this class. The status text, colour and "paid/total" amount are computed from the response each
 * time they are read, and the owner is always shown as fully paid.
 */
package com.cyvorix.fups.core.viewmodel.share

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.SplitPaymentPersonAcceptAndPaymentStatus
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.util.ContactCache
import app.contacts.ProfileImageProvider
import app.dateutil.stripHashes
import java.math.BigDecimal

/**
 * Defaults match the edit row: the id is "0" without a receiver id, and the name falls back to the
 * contact cache.
 */
class SplitPaymentSharingInfoItemSection(
    private val response: SplitPaymentPersonResponse,
    private val currencyResponse: CurrencyResponse?,
    private val id: String = (response.receiverPersonId ?: 0L).toString(),
    private val phoneNumber: String = response.receiverFullPhoneNumber ?: "",
    private var imageSource: String = ProfileImageProvider.getSmallImageUriById(id.toLong()),
    private val fullName: String = response.receiverPersonFullName ?: ContactCache.getInstance().getNameOrFormattedNumber(phoneNumber),
    private val isOwner: Boolean = false,
    override var hideLine: Boolean = false,
    override var isEdited: Boolean = false,
    override val itemIndex : Int = -1,
    override var addPadding : Boolean = false,
    override var isFilledBackground : Boolean = false
    ,private val onClickEvent: ((View, DataTransferObject) -> Unit)? = null,
)
    : ConfigureContactItemSection(
isEdited = isEdited,
id = id,
phoneNumber = phoneNumber,
imageSource = imageSource,
fullName = fullName,
hideLine = hideLine,
isFilledBackground = isFilledBackground,
)


{
    override val row: Int = R.layout.section_split_payment_sharing_info_item

    override fun getId(): String {
        return id
    }

    override fun getPhoneNumber(): String {
        return phoneNumber
    }

    override fun getImageSource(): String {
        return imageSource
    }

    override fun setImageSource(value: String) {
        this.imageSource = value
    }

    /**
     * Hide is another name for the addPadding flag, in both directions.
     */
    fun getHide(): Boolean {
        return addPadding
    }

    fun setHide(value: Boolean) {
        this.addPadding = value
    }

    /**
     * Reading delegates to the parent's isExpanded, while writing sets isFilledBackground.
     */
    override var isExpanded: Boolean
        get() = super.isExpanded
        set(value) {
        this.isFilledBackground = value
    }

    fun getOnClickEvent(): ((View, DataTransferObject) -> Unit)? {
        return onClickEvent
    }

    override val column: Int
        get() = itemIndex

    override fun getFullName(): String {
        return fullName
    }

    fun getSubtitle() : String {
        return response.formattedReceiverAcceptStatusDateTime
    }

    /**
     * For the owner the status reads "You"; otherwise it is the response status's localized text.
     */
    fun getStatusText() = if (isOwner) "You".stripHashes() else response.acceptAndPaymentStatus.localizedStatus

    fun getStatusCode() =
        if (isOwner) SplitPaymentPersonAcceptAndPaymentStatus.ACCEPTED_AND_PAYMENT_IS_DONE_FULLY.color
        else response.acceptAndPaymentStatus.color

    /**
     * Picks the paid amount by status, and null falls back to zero. For example, a participant
     * waiting on a full-acceptance transaction with 50 to be sent out of 100 shows 50/100.
     * Rejected shows 0/100, and the owner shows 100/100.
     */
    fun getParticipatedAmountText() : String
    {
        val participatedAmount = (if (isOwner)
            response.participantAmount
        else when (response.acceptAndPaymentStatus)
        {
            SplitPaymentPersonAcceptAndPaymentStatus.REMOVED,
            SplitPaymentPersonAcceptAndPaymentStatus.REJECTED -> BigDecimal.ZERO
            SplitPaymentPersonAcceptAndPaymentStatus.ACCEPTED_FULLY_AND_TRANSACTION_IS_BEEN_WAITING,
            SplitPaymentPersonAcceptAndPaymentStatus.ACCEPTED_PARTIALLY_AND_TRANSACTION_IS_BEEN_WAITING -> response.participantAmountWillBeSent
            else -> response.participantAmountSent
        }) ?: BigDecimal.ZERO

        // Both values use the same currency, so the two formatted amounts are directly comparable.
        return "${Money(participatedAmount, currencyResponse).formatDisplay()}/${Money(response.participantAmount, currencyResponse).formatDisplay()}"
    }

    fun getResponse() : SplitPaymentPersonResponse {
        return response
    }

}
