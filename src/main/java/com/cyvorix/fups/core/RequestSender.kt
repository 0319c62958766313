package com.cyvorix.fups.core

import callback.RequestCallback
import callback.ResultListener
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.EmptyRequest

/**
 * RequestSender - Unified interface for request execution
 */
interface RequestSender{

    /**
     * Executes request silently with a callback that ignores the result
     */
    fun executeIgnoringResult(): VoidCallback =
        executeSilently(object : RequestCallback {})

    /**
     * Executes request silently
     */
    fun executeSilently(listener: ResultListener): VoidCallback =
        execute(listener, EmptyRequest())

    /**
     * Executes the given request
     */
    fun execute( listener: ResultListener,  request: BaseRequest ): VoidCallback

    /**
     * Executes an empty request
     */
    fun executeWithEmptyRequest(listener: ResultListener): VoidCallback =
        execute(listener, EmptyRequest())

}
