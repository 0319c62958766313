/*
 * Request body for creating a split payment, with a Moshi adapter generated from it. Properties
 * marked Transient stay local and are skipped by that adapter, so they need defaults, and all of
 * them have defaults here. The computed properties read currency, money, the target wallet and the
 * card from the shared AppSession on every access, so they reflect the session at the time of the
 * call, not at construction. Equality and hashing cover all fourteen constructor properties,
 * including the transient ones, while toString hides both PIN fields.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class CreateSplitPaymentRequest(
    var isOwnerIncluded: Boolean = false,
    val splitPaymentDesc: String? =null ,
    val walletTransactionId: Long? = null,
    val transactionAmount: BigDecimal = BigDecimal.ZERO,
    @Transient val walletTransactionDTO: WalletTransactionResponse? = null,
    var splitPaymentPersonCreationDTOList: List<SplitPaymentPersonRequest> = emptyList(),
    val splitPaymentTransactionSource: String = "",
    val transactionCurrency: Int = 0,
    val targetWalletId: WalletId? = null,
    var ownerAmount: BigDecimal = BigDecimal.ZERO,
    var splitPaymentPin: String? = null,
    @Transient
    var splitPaymentPinPure: String? = null,
    var cardId : CardId?=null,
    val chatMessageId:String?=null
): BaseRequest() {

    /**
     * Parsed once at construction. Because splitPaymentTransactionSource is a val, this value
     * cannot drift from it. It is left out of equals and hashCode because it is derived from a
     * field that is compared.
     */
    @Transient
    val sourceType : SplitPaymentTransactionSourceType = SplitPaymentTransactionSourceType.parseSourceType(splitPaymentTransactionSource)

    /**
     * Throws NullPointerException through the !! operator whenever findWalletById returns null, so
     * call it only when the session holds this wallet.
     */
    val targetWallet : DashboardWalletInterface
        get() = AppSession.instance.findWalletById(targetWalletId)!!

    /**
     * Nullable, and that null is passed on unchanged into both Money properties below.
     */
    val currencyType : CurrencyType?
        get() = CurrencyType.fromNumeric(transactionCurrency)

    val ownerMoney : Money
        get() = Money(ownerAmount, currencyType)

    /**
     * Builds a new Money on every access from transactionAmount and the current currency lookup.
     */
    val transactionMoney : Money
        get() = Money(transactionAmount, currencyType)

    /**
     * Searches the session's card list at call time and returns the first card whose id equals
     * cardId?.cardId, or null if no card matches.
     */
    fun findCard() : CardResponse?{
        return AppSession.instance.cards.find {
            it.id == cardId?.cardId
        }
    }

    /**
     * Several fields are var, so changing one after the object is put in a hash-based collection
     * will break lookups for it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateSplitPaymentRequest) return false

        if (isOwnerIncluded != other.isOwnerIncluded) return false
        if (splitPaymentDesc != other.splitPaymentDesc) return false
        if (walletTransactionId != other.walletTransactionId) return false
        // BigDecimal equality depends on scale: 1.0 and 1.00 count as different amounts here, and
        // the same holds for ownerAmount.
        if (transactionAmount != other.transactionAmount) return false
        if (walletTransactionDTO != other.walletTransactionDTO) return false
        if (splitPaymentPersonCreationDTOList != other.splitPaymentPersonCreationDTOList) return false
        if (splitPaymentTransactionSource != other.splitPaymentTransactionSource) return false
        if (transactionCurrency != other.transactionCurrency) return false
        if (targetWalletId != other.targetWalletId) return false
        if (ownerAmount != other.ownerAmount) return false
        if (splitPaymentPin != other.splitPaymentPin) return false
        if (splitPaymentPinPure != other.splitPaymentPinPure) return false
        if (cardId != other.cardId) return false
        if (chatMessageId != other.chatMessageId) return false

        return true
    }

    /**
     * Folds the same fields in the same order as equals, multiplying by 31 at each step. A null
     * field adds 0, and the Boolean starts the result at 1 or 0. This keeps equal objects' hashes
     * equal, and BigDecimal hashing is scale-sensitive too, which matches equals.
     */
    override fun hashCode(): Int {
        var result = if (isOwnerIncluded) 1 else 0
        result = 31 * result + (splitPaymentDesc?.hashCode() ?: 0)
        result = 31 * result + (walletTransactionId?.hashCode() ?: 0)
        result = 31 * result + transactionAmount.hashCode()
        result = 31 * result + (walletTransactionDTO?.hashCode() ?: 0)
        result = 31 * result + splitPaymentPersonCreationDTOList.hashCode()
        result = 31 * result + splitPaymentTransactionSource.hashCode()
        // The Int currency code is added directly as its own hash.
        result = 31 * result + transactionCurrency
        result = 31 * result + (targetWalletId?.hashCode() ?: 0)
        result = 31 * result + ownerAmount.hashCode()
        result = 31 * result + (splitPaymentPin?.hashCode() ?: 0)
        result = 31 * result + (splitPaymentPinPure?.hashCode() ?: 0)
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + (chatMessageId?.hashCode() ?: 0)
        return result
    }

    /**
     * Each PIN prints as *** when set and as null when absent, so the values never appear in logs.
     */
    override fun toString(): String {
        return "CreateSplitPaymentRequest(isOwnerIncluded=$isOwnerIncluded, splitPaymentDesc=$splitPaymentDesc, walletTransactionId=$walletTransactionId, transactionAmount=$transactionAmount, walletTransactionDTO=$walletTransactionDTO, splitPaymentPersonCreationDTOList=$splitPaymentPersonCreationDTOList, splitPaymentTransactionSource=$splitPaymentTransactionSource, transactionCurrency=$transactionCurrency, targetWalletId=$targetWalletId, ownerAmount=$ownerAmount, splitPaymentPin=${if (splitPaymentPin == null) null else "***"}, splitPaymentPinPure=${if (splitPaymentPinPure == null) null else "***"}, cardId=$cardId, chatMessageId=$chatMessageId)"
    }


}
