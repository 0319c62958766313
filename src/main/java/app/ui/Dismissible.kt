/*
 * Contract for objects that report whether they may currently be dismissed.
 */
package app.ui

interface Dismissible {
    fun canDismiss(): Boolean
}
