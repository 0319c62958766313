/*
 * Holds one unread notification and turns it into a view Intent whose extras come from its GUID
 * and from the JSON object stored in data.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.content.Intent
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class UnreadMobileActionNotificationResponse(val notificationGuid: String, val subject: String
    , val content: String, val data: String, val timestamp: String, val notificationGroup: String) :
    ResponseBase() {
  fun toIntent(): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.putExtra("NotificationGuid", notificationGuid)
    try {
      val dataObj = JSONObject(data)
      // Each value is stored as a String extra through getString, which turns numbers and booleans
      // into text; a data key named NotificationGuid replaces the GUID put above.
      for (key in dataObj.keys()) {
        intent.putExtra(key, dataObj.getString(key))
      }
    } catch (ex: java.lang.Exception) {
      // malformed data: the intent keeps only the extras added so far
    }
    return intent
  }
}
