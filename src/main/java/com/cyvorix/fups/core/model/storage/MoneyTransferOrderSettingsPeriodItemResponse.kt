/*
 * Serializable holder for one period item's type, resource key and value.
 */
package com.cyvorix.fups.core.model.storage

import java.io.Serializable

class MoneyTransferOrderSettingsPeriodItemResponse(
    private val periodType:String,
    val resourceKey: String,
    val value: Int) : Serializable
