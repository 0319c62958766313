/*
 * Holds one wallet function's action, resource key and order; type is derived from action on
 * construction and is not serialized.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.enums.WalletFunctionType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletFunctionResponse(val action: String = "",
  val actionResourceKey: String = "", var order: Int = 0) {
  @Transient
  val type: WalletFunctionType = WalletFunctionType.fromValue(action)
}
