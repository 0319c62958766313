/*
 * Supplies subclasses with a logger named after the runtime subclass, the current activity, the
 * host and its navigation controller. Activity and host are looked up once, on first use, and then
 * cached. The navController and currentFragment properties are read from the host on each access.
 */
package com.cyvorix.handler.base

import androidx.navigation.NavController
import com.cyvorix.controller.base.BaseSwipeModalController
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.FupsHost
import com.cyvorix.fups.core.util.CommonUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.ui.BaseBindingActivity

open class BaseHandler : HandlerInterface {
    private val logger: Logger = LoggerFactory.getLogger(this.javaClass)

    var swipeModalController: BaseSwipeModalController<*>? = null

    override val logger4: Logger
        get() = logger

    /**
     * Throws if there is no current activity on first access.
     */
    override val baseActivity: BaseBindingActivity<*> by lazy {
        FupsApplication.instance.getCurrentActivity()!!
    }

    override val mainActivity: FupsHost by lazy {
        FupsApplication.instance.getFupsHost()!!
    }

    override val navController: NavController
        get() = mainActivity.navController

    val collator
        get() = CommonUtils.collator

    val currentFragment
        get() = mainActivity.currentFragment

}
