/*
 * Wraps the required shareOrders list; decoded via its generated Moshi adapter, passable as
 * Parcelable or Serializable.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShareOrderSettingsResponse(
    val shareOrders: List<ShareOrderResponse>
) : Serializable, Parcelable {

}
