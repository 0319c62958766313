/*
 * Callback contract: implementers react to an action either succeeding or being cancelled.
 */
package app.callbacks

interface ActionCallbacks {

    fun onSuccess()
    fun onCancel()
}
