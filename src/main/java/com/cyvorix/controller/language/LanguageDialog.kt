/*
 * Shows the same language list as LanguageController inside a bottom sheet modal, with its own
 * LanguageHandler built with true and exposed through getHandler. onViewCreated fixes the sheet in
 * place and sets its window animation. initViews then builds a header with a back icon, an
 * EmptySection spacer and one row per supported language, and hands the row whose code matches
 * deviceName to the handler.
 */
package com.cyvorix.controller.language

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.BuildFlavor
import com.cyvorix.fups.core.util.CommonUtils
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.handler.language.LanguageHandler
import com.cyvorix.handler.language.didSelect
import com.cyvorix.model.poko.language.LanguageItemSection

class LanguageDialog : BaseDynamicSwipeModalController() {

    private val mHandler: LanguageHandler by lazy {
        LanguageHandler(true)
    }

    override fun getHandler() = mHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet can neither be hidden nor dragged, so swipes do not move or close it.
        bottomSheetBehavior.setHideable(false)
        bottomSheetBehavior.setDraggable(false)
        // animationStyle must be assigned before setWindowAnimations reads it on the next line.
        animationStyle = R.style.AppTheme_BottomSheet_Animations
        // Removes the dim behind the sheet; both window calls are skipped when there is no dialog.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setWindowAnimations(animationStyle)
    }

    override fun initViews() {
        super.initViews()

        addHeaderSectionWithBackIcon("SelectionOfLanguage")

        addPlainElement(EmptySection(20))

        val deviceName = UserSession.getInstance().deviceName
        val sections = mutableListOf<LanguageItemSection>()

        val languages = CommonUtils.getSupportedLanguages()
        // Uses the same row rules as LanguageController: a divider on every row but the last,
        // selection by matching deviceName, and taps routed to didSelect.
        languages.forEach {
            sections.add(LanguageItemSection(
                    primaryText = it.languageName,
                    secondaryText = it.languageCode,
                    onClickListener = mHandler::didSelect,
                    showDivider = it != languages.last(),
                    isSelected = deviceName == it.languageCode,
                    selectable = true,
                    itemType = 1
            ))
        }

        // Development builds append an empty-code row that is selected when deviceName is empty,
        // and they restore the divider on the row before it.
        if (BuildFlavor.isDevelopmentEnvironment()) {
            sections.last().showDivider = true
            sections.add(LanguageItemSection(
                    primaryText = "Dil Yok",
                    secondaryText = "",
                    onClickListener = mHandler::didSelect,
                    showDivider = false,
                    isSelected = deviceName.isEmpty(),
                    selectable = true,
                    itemType = 1
            ))
        }

        removeElements(sections)

        // The handler gets the first selected row, or null when no code matches.
        mHandler.setSelectedSection(sections.firstOrNull { it.isSelected })
    }
}
