/*
 * Serializable chat payload for a financial transaction. Only transactionAmount is required; every
 * other property is nullable, with isApproved defaulting to false and messageId to an empty
 * string.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
 class ChatFinancialResponse(
    val isApproved : Boolean? = false ,
    val messageId : String? = "" ,
    val from : String? = null ,
    val transactionAmount : BigDecimal ,
    val approvedMessage : String? = null ,
    val isGroup : Boolean? = null ,
    val receiverId : String? = null ,
    val status : Int? = null ,
    val financial : CustomChatMesssageFinancial? = null ,

): Serializable
