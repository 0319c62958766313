package com.cyvorix.fups.core

import android.view.View
import androidx.navigation.NavController
import app.ui.BaseBindingActivity
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import org.slf4j.Logger
import java.io.Serializable

/**
 * Implementations must be serializable, so every field they hold must be serializable too.
 */
interface BaseHandlerInterface : Serializable {

    // Does nothing by default
    fun onItemSelected(view: View, modelView: DataTransferObject){
    }

    fun getNavController(): NavController

    fun getHostActivity(): BaseBindingActivity<*>

    /**
     * Null when the host activity does not implement FupsHost.
     */
    fun getFupsHost(): FupsHost?

    fun getLogger(): Logger
}
