/*
 * Holds one log entry's details, level and message as immutable strings; it is Serializable and
 * goes to and from JSON through its adapter.
 */
package com.cyvorix.fups.core.model.dto.log

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class LogNotifyListItem : Serializable{

    val details: String
    val level: String
    val message: String

    constructor(
      details: String,
      level: String,
      message: String
      ) {
        this.details = details
        this.level = level
        this.message = message
    }
}
