/*
 * Handles a chat message settings dialog: tapping a radio option selects it, clears the selection
 * on the other items in column 3 and copies the option's text, run through stripHashes, into the
 * edit field at position 2. Confirming reports either the custom edit-field text or the last
 * selected option's text to the listener.
 */
package com.cyvorix.handler.user.chatsettings

import android.view.View
import com.cyvorix.controller.user.chatsettings.ChatSettingsDialogController
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.viewModel.radio.RadioButtonItemSection
import app.dateutil.stripHashes

class ChatSettingsDialogHandler(
    private val controller: ChatSettingsDialogController,
    private val listener: ChatSettingsDialogController.ResultListener
) : BaseHandler() {
    /**
     * Raw text of the last tapped radio option, without stripHashes applied; it is the fallback
     * result when no custom text was ever captured.
     */
    private var selectedText: String = ""
    /**
     * Once set to a non-empty value, this is never cleared, so a later empty edit field still
     * reports the old custom text.
     */
    private var customText: String = ""

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        super.onItemClick(view, modelView)
        if (modelView is RadioButtonItemSection) {
            modelView.isSelected = true
            selectedText = modelView.text
            val editTextSection = controller.getItemAt(2) as EditTextSection
            editTextSection.text = selectedText.stripHashes()
            // Keeps a single selection: every column-3 item is set by an equality check against
            // the tapped one, so only the tapped item stays selected.
            controller.items.filter { it.column == 3 }.forEach { dto ->
                dto.isSelected = dto == modelView
            }
        }
    }

    fun onConfirm(view: View) {
        val editTextSection = controller.getItemAt(2) as EditTextSection
        if (editTextSection.text.isNotEmpty()) {
            customText = editTextSection.text
        }
        // Custom text wins. For example, after choosing "Hi" and typing "Hello", the listener
        // receives "Hello". If nothing was tapped or typed, it receives an empty string.
        listener.onMessageSaved(if (customText.isNotEmpty()) customText else selectedText)
        refreshUi()
    }
}
