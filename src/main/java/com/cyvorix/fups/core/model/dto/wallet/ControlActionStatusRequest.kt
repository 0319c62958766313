/*
 * Request listing ask-for-money, share and split-payment ids; each list defaults to a new empty
 * ArrayList when the caller or the JSON omits it.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ControlActionStatusRequest(
  var askForMoneyIdList: MutableList<String> = ArrayList<String>(),
  var shareIdList: MutableList<Long> = ArrayList<Long>(),
  var splitPaymentIdList: MutableList<Long> = ArrayList<Long>()
) : BaseRequest()
