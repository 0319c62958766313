/*
 * Pairs an item id with an integer order value; Parcelable and Serializable.
 */
package com.cyvorix.fups.core.model.dto.crm

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareOrderResponse(
    val itemId: Long,
    val order: Int
) : Serializable, Parcelable {

}
