/*
 * Wraps a list of log items to send as a request. The no-argument constructor and the default
 * values both give two empty lists.
 */
package com.cyvorix.fups.core.model.dto.log

import ch.qos.logback.classic.spi.ILoggingEvent

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogNotifyListRequest : BaseRequest {

    val logDTOList: List<LogNotifyListItem>

    /**
     * This field is transient, so the JSON adapter neither writes nor reads it, and it only
     * carries logging events in memory.
     */
    @Transient
    val errorList: List<ILoggingEvent>

    constructor() {
        this.logDTOList = emptyList()
        this.errorList = emptyList()
    }

    constructor(
        logDTOList: List<LogNotifyListItem> = emptyList(),
        errorList: List<ILoggingEvent> = emptyList()
    ) {
        this.logDTOList = logDTOList
        this.errorList = errorList
    }
}
