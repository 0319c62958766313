package com.cyvorix.handler.user.chatsettings

import android.view.View
import com.cyvorix.controller.user.chatsettings.ChatSettingsDialogController
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.viewModel.radio.RadioButtonItemSection
import dateutil.stripHashes

class ChatSettingsDialogHandler(
    private val controller: ChatSettingsDialogController,
    private val listener: ChatSettingsDialogController.Listener
) : BaseHandler() {
    /**
     * An empty string means nothing was picked or typed, and onConfirm treats empty as absent.
     */
    private var selectedText: String = ""
    private var customText: String = ""

    override fun bindItem(view: View, modelView: DataTransferObject) {
        super.bindItem(view, modelView)
        if (modelView is RadioButtonItemSection) {
            modelView.setSelected(true)
            selectedText = modelView.getText()
            val editTextSection = controller.getItemAt(2) as EditTextSection
            editTextSection.setText(selectedText.stripHashes())
            // Radio items in column 3 are exclusive: only the item just bound stays selected.
            controller.dtos.filter { it.column == 3 }.forEach { dto ->
                dto.setSelected(dto == modelView)
            }
        }
    }

    fun onConfirm(view: View) {
        val editTextSection = controller.getItemAt(2) as EditTextSection
        if (editTextSection.text.isNotEmpty()) {
            customText = editTextSection.text
        }
        // customText survives between confirms, so an emptied edit text returns the last typed
        // text before falling back to selectedText.
        listener.onTextChosen(if (customText.isNotEmpty()) customText else selectedText)
        refreshUi()
    }
}
