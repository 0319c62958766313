/*
 * Shows a modal, 90% of the screen wide, that lists the given emboss names as selectable rows.
 * Tapping a row marks it as the only selected one and remembers its text, and the create button
 * hands that text to the listener.
 */
package com.cyvorix.controller.card.apply.detail

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection

class ApplyCardHolderNameTitleController(private val embossNameList:List<String> ,private val listener: EmbossNameSelectedInterface ) : BaseDynamicSwipeModalController() {

    /**
     * Stays empty until a row is tapped, and while it is empty createPressed does nothing.
     */
    private var selectedName: String = ""

    fun createPressed(v: View) {
        if (selectedName.isNotEmpty()) {
            // The modal is dismissed before the listener receives the chosen name.
            dismiss()
            listener.onNameSelected(selectedName)
        }
    }

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        if (modelView is CustomerHolderNameTitleItemSection) {
            // Single selection: every name row is cleared except the tapped one, compared by
            // equality.
            items.filterIsInstance<CustomerHolderNameTitleItemSection>().forEach { item ->
                item.isSelected = item == modelView
            }
            selectedName = modelView.getText()
        }
    }

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.9f)
        addHeaderSection("cardHolderNameSurnameTitle")
        addPlainElement(EmptySection(20))
        addElement(TitleSection("cardHolderNameSurnamePageDesc", textAlignment = View.TEXT_ALIGNMENT_CENTER, textFontFamily = R.font.regular))
        addPlainElement(EmptySection(20))
        addElement(InputTitleSection("optionsTitle"))
        embossNameList.forEach { embossName ->
            addElement(CustomerHolderNameTitleItemSection(embossName))
        }
        addPlainElement(EmptySection(36))
        addElement(ButtonSecondary("createButton", onButtonClick = ::createPressed))
    }
}
