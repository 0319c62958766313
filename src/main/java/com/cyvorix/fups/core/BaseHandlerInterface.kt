/*
 * Lists what a handler must provide: navigation, the current activity seen two ways, and a logger.
 * It also gives an item-click hook that does nothing unless overridden. Implementers inherit
 * Serializable.
 */
package com.cyvorix.fups.core

import android.view.View
import androidx.navigation.NavController
import app.ui.BaseBindingActivity
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import org.slf4j.Logger
import java.io.Serializable

interface BaseHandlerInterface : Serializable {

    // Does nothing by default
    fun onItemClick(view: View, modelView: DataTransferObject){
    }

    val navController: NavController

    val baseActivity: BaseBindingActivity<*>

    /**
     * The current activity as a FupsHost.
     */
    val mainActivity: FupsHost

    val logger4: Logger
}
