package com.cyvorix.fups.core

/**
 * VoidCallback - Simple callback interface without arguments
 */
interface VoidCallback {
    /**
     * Returned by the RequestSender execute methods.
     */
    fun call()
}
