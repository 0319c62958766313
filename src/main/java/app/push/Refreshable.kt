/*
 * Declares one callback, refreshOnSilentNotification, for implementers.
 */
package app.push

interface Refreshable {
    fun refreshOnSilentNotification()
}
