/*
 * Single-method callback that receives a selected name string; it extends Serializable.
 */
package com.cyvorix.controller.card.apply.detail

import java.io.Serializable

interface EmbossNameSelectedInterface : Serializable {

    fun onNameSelected(name: String)
}
