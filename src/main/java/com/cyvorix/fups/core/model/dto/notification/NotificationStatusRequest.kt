package com.cyvorix.fups.core.model.dto.notification

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class NotificationStatusRequest(
  val notificationGuidList: List<String> = ArrayList(),
  val talmeVoNotificationGuidList: List<String> = ArrayList(),
  val askForMoneyNotificationGuidList: List<String> = ArrayList(),
  val shareNotificationGuidList: List<String> = ArrayList(),
  val splitPaymentNotificationGuidList: List<String> = ArrayList()
) : BaseRequest() {

  /**
   * Builds a new list each call, in the fixed order of the five properties. Duplicates are kept,
   * and all-default lists give an empty result.
   */
  fun getAllNotificationGuidList(): List<String> {
    return notificationGuidList + talmeVoNotificationGuidList + askForMoneyNotificationGuidList +
        shareNotificationGuidList + splitPaymentNotificationGuidList
  }
}
