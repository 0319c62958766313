/*
 * Serializable group details: nameOfAdmin is required, creationDate defaults to 0 and
 * createUserName to an empty string.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ChatGroupInfo(val creationDate:Long = 0,val createUserName: String? = "",val nameOfAdmin:String) : Serializable
