/*
 * Serializable callback, told when a dialog has been dismissed.
 */
package com.cyvorix.fups.core.base

import java.io.Serializable

interface DialogDismissNotifierInterface : Serializable {
    fun onDismissed()
}
