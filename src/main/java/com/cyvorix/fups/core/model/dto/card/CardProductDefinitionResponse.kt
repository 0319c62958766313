/*
 * Holds one card product definition and offers helpers that pick customer-facing text out of its
 * description list by description level. It also flags three literal product codes. It can be
 * passed through an Android Parcel, where writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order.
 */
package com.cyvorix.fups.core.model.dto.card

import android.os.Parcel
import android.os.Parcelable

import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.ResponseBase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardProductDefinitionResponse(
    var cardFee: AmountModel? = null,
    val productImageUrl: String? = null,
    val productCode: String = "",
    val productCustomerViewTabTitle: String? = null,
    val productCustomerViewTitle: String? = null,
    val productRequestDescriptionDTOList: List<ProductRequestDescription>? = null,
    val productIconUrl: String? = null,
) : ResponseBase(), Parcelable {

    /**
     * These flags are not constructor parameters, so neither the parcel nor the JSON adapter
     * carries them; each new instance, including one rebuilt from a parcel, computes them again
     * from productCode.
     */
    @Transient
    private val vcspProduct: Boolean = productCode == "VCSP"
    @Transient
    private val vcvpProduct: Boolean = productCode == "VCVP"
    @Transient
    private val vgqpProduct: Boolean = productCode == "VGQP"

    /**
     * Returns null when the description list is null, and an empty list when no entry has level
     * Detail. Otherwise the texts are ordered by productCustomerShownDescriptionOrder, so entries
     * with orders 3 and 1 come out with order 1 first, and a null text becomes an empty string.
     */
    fun getProductDetails(): List<String>? {
        return productRequestDescriptionDTOList?.let { productList ->
            productList.filter { product ->
                product.productCustomerShownDescriptionLevel == "Detail"
            }.sortedBy { product ->
                product.productCustomerShownDescriptionOrder
            }.map { product ->
                product.productCustomerShownDescription ?: ""
            }
        }
    }

    /**
     * Uses only the first matching entry and returns an empty string when the list is null,
     * nothing matches, or the matched text is null.
     */
    fun getProductDetailTitle(): String {
        return productRequestDescriptionDTOList?.find { product ->
            product.productCustomerShownDescriptionLevel == "ProductDetailTitle"
        }?.productCustomerShownDescription ?: ""
    }

    /**
     * Same lookup as getProductDetailTitle, but for the ProductTitleDescription level.
     */
    fun getProductTitleDescription(): String {
        return productRequestDescriptionDTOList?.find { product ->
            product.productCustomerShownDescriptionLevel == "ProductTitleDescription"
        }?.productCustomerShownDescription ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val fee = cardFee
        // A 0 or 1 marker comes before each nullable object so that createFromParcel knows whether
        // data follows; for the list, the size is written before the items.
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fee.writeToParcel(parcel, flags)
        }
        parcel.writeString(productImageUrl)
        parcel.writeString(productCode)
        parcel.writeString(productCustomerViewTabTitle)
        parcel.writeString(productCustomerViewTitle)
        val descriptions = productRequestDescriptionDTOList
        if (descriptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(descriptions.size)
            for (description in descriptions) {
                description.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(productIconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    val isVcspProduct: Boolean
        get() = vcspProduct

    val isVcvpProduct: Boolean
        get() = vcvpProduct

    val isVgqpProduct: Boolean
        get() = vgqpProduct

    companion object CREATOR : Parcelable.Creator<CardProductDefinitionResponse> {
        override fun createFromParcel(parcel: Parcel): CardProductDefinitionResponse {
            val cardFee = if (parcel.readInt() == 0) null else AmountModel.CREATOR.createFromParcel(parcel)
            val productImageUrl = parcel.readString()
            // productCode is non-null in the data class, so writeToParcel always writes a string
            // here and the assertion holds for parcels it produced.
            val productCode = parcel.readString()!!
            val productCustomerViewTabTitle = parcel.readString()
            val productCustomerViewTitle = parcel.readString()
            var descriptions: ArrayList<ProductRequestDescription>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                descriptions = ArrayList(size)
                for (index in 0 until size) {
                    descriptions.add(ProductRequestDescription.CREATOR.createFromParcel(parcel))
                }
            }
            val productIconUrl = parcel.readString()
            return CardProductDefinitionResponse(
                cardFee,
                productImageUrl,
                productCode,
                productCustomerViewTabTitle,
                productCustomerViewTitle,
                descriptions,
                productIconUrl
            )
        }

        override fun newArray(size: Int): Array<CardProductDefinitionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
