/*
 * Lists the supported languages as selectable rows and marks the one whose code matches the
 * session's deviceName. Row taps go to the handler's didSelect, and the first selected row is
 * handed to the handler after the rows are added. A refresh sets the changed flag, which
 * canDismiss stores as a navigation result under "RESULT_KEY".
 */
package com.cyvorix.controller.language

import app.ui.Dismissible
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.BuildFlavor
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.handler.language.LanguageHandler
import com.cyvorix.handler.language.didSelect
import com.cyvorix.model.poko.language.LanguageItemSection

class LanguageController : BaseDynamicController(), Dismissible {
    /**
     * Becomes true after any refresh and is never reset in this class.
     */
    private var changed: Boolean = false

    override val mHandler: LanguageHandler by lazy {
        LanguageHandler(false)
    }
    private val handler get() = mHandler

    override fun refresh() {
        super.refresh()
        changed = true
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("SelectionOfLanguage", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        addSpacer(10, false)

        val deviceName = UserSession.getInstance().deviceName

        val items = mutableListOf<LanguageItemSection>()

        val languages = CommonUtils.getSupportedLanguages()
        // Every row but the last gets a divider; languages.last() throws NoSuchElementException
        // when the list is empty.
        languages.forEach {
            items.add(LanguageItemSection(
                    primaryText = it.languageName,
                    secondaryText = it.languageCode,
                    onClickListener = handler::didSelect,
                    showDivider = it != languages.last(),
                    isSelected = deviceName == it.languageCode,
                    selectable = true,
                    itemType = 1
            ))
        }

        // Development builds add an extra row with an empty code, selected when deviceName is
        // empty. The row that was last gets its divider back because it is no longer last.
        if (BuildFlavor.isDevelopmentEnvironment()) {
            items.last().showDivider = true
            items.add(LanguageItemSection(
                    primaryText = "Dil Yok",
                    secondaryText = "",
                    onClickListener = handler::didSelect,
                    showDivider = false,
                    isSelected = deviceName.isEmpty(),
                    selectable = true,
                    itemType = 1
            ))
        }

        appendItems(items)

        // Passes the first selected row, or null when no language code matches deviceName.
        handler.setSelectedSection(items.firstOrNull { it.isSelected })
    }

    override fun canDismiss(): Boolean {
        storeNavigationResult(FragmentResultDto(changed), "RESULT_KEY")

        return false
    }
}
