/*
 * Shows the user's saved cards. initialize adds the toolbar, subtitle and an 8 dp spacer, then
 * asks SavedCardListHandler to load the cards. The handler is built lazily with this controller
 * and returned by getHandler.
 */
package com.cyvorix.controller.card

import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.handler.card.SavedCardListHandler

class SavedCardListController : BaseDynamicController() {

    /**
     * Created on first access, so the handler exists once initialize calls getHandler.
     */
    override val mHandler: SavedCardListHandler by lazy { SavedCardListHandler(this) }

    override fun initialize() {
        super.initialize()

        //Add Toolbar
        addToolbarWithTitle("MySavedCardsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        //Add subtitle
        addSubtitle("MySavedCardsSubTitle")

        appendElement(EmptySection(height = 8))

        //load saved cards
        getHandler().loadSecureCards()

    }

    override fun getHandler(): SavedCardListHandler {
        return mHandler
    }
}
