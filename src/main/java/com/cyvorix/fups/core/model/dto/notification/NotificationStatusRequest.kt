/*
 * Request body carrying notification GUIDs in five separate mutable lists, each starting as a new
 * empty ArrayList. It extends BaseRequest and can merge the lists into one.
 */
package com.cyvorix.fups.core.model.dto.notification

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class NotificationStatusRequest(
  val notificationGuidList: MutableList<String> = ArrayList(),
  val talmeVoNotificationGuidList: MutableList<String> = ArrayList(),
  val askForMoneyNotificationGuidList: MutableList<String> = ArrayList(),
  val shareNotificationGuidList: MutableList<String> = ArrayList(),
  val splitPaymentNotificationGuidList: MutableList<String> = ArrayList()
) : BaseRequest() {

  /**
   * Concatenates the five lists in declaration order into a new list and keeps duplicates. For
   * example, ["a"] and ["b","a"] give ["a","b","a"].
   */
  fun getAllNotificationGuidList(): List<String> {
    return notificationGuidList + talmeVoNotificationGuidList + askForMoneyNotificationGuidList +
        shareNotificationGuidList + splitPaymentNotificationGuidList
  }
}
