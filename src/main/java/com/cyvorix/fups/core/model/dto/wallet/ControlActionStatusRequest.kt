package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import fm.c_2

/**
 * Each list defaults to an empty list, so the JSON may leave any of them out.
 */
@c_2(generateAdapter = true)
class ControlActionStatusRequest(
  var askForMoneyIdList: MutableList<String> = ArrayList<String>(),
  var shareIdList: MutableList<Long> = ArrayList<Long>(),
  var splitPaymentIdList: MutableList<Long> = ArrayList<Long>()
) : BaseRequest()
