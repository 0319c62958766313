package com.cyvorix.fups.core

/**
 * Refreshable - Interface for fragments that can be refreshed
 */
interface Refreshable {
    /**
     * Implementers register through FupsHost.registerRefreshable.
     */
    fun refresh()
}
