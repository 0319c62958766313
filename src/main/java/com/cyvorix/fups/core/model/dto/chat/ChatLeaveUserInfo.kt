/*
 * Serializable record of a user leaving a group; every property has a default, so an empty JSON
 * object still builds one.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ChatLeaveUserInfo(val byLeaveAdmin: Boolean = false,
                 val groupId:String = "" ,
                 val groupTitle:String? = "",val leaveUser:String = "") : Serializable
