/*
 * Builds a modal for editing the user's chat status message. initViews looks up the stored contact
 * for the logged-in username and prefills a 50-character text field with that contact's
 * profileStatusInfo. It then lists six preset statuses as radio rows and marks the row whose
 * stripped text matches the saved status. The save button calls onConfirm on a lazily created
 * ChatSettingsDialogHandler, which holds this controller and the ResultListener through which a
 * saved message can be passed back.
 */
package com.cyvorix.controller.user.chatsettings

import android.text.InputType
import android.view.View
import app.dateutil.stripHashes
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.handler.user.chatsettings.ChatSettingsDialogHandler
import com.cyvorix.model.viewModel.radio.RadioButtonItemSection

class ChatSettingsDialogController(
    val listener: ResultListener
): BaseDynamicSwipeModalController() {

    /**
     * The handler is created on first access, so it can receive this controller together with the
     * same listener that was passed to the constructor.
     */
    private val mHandler by lazy {
        ChatSettingsDialogHandler(this, listener)
    }

    override fun getHandler() = mHandler

    // ---------------------------------------------------------
    // Result listener
    // ---------------------------------------------------------
    interface ResultListener {
        /**
         * The handler receives this listener. When onMessageSaved is called is decided in the
         * handler's code.
         */
        fun onMessageSaved(message: String)
    }

    /**
     * Each entry goes through stripHashes before it is shown and before it is compared with the
     * saved status.
     */
    private val statusOptions = listOf(
        "chatUserDefaultStatus",
        "ImAvailableNowText",
        "iAmBusy",
        "iAmAtSchool",
        "iAmAtCinema",
        "justFups"
    )
    override fun initViews() {
        super.initViews()

        // Height ratio
        setWidthPercent(0.82f)

        // The username from the session is the key for the contact lookup. A null contact or a
        // null status gives an empty string.
        val userName = UserSession.getInstance().personInfo.username
        // If no contact is found, the field starts empty.
        val contact =  DbManager.getInstance().findContactByUsername(userName)
        val savedStatus = contact?.profileStatusInfo ?: ""

        /* ================= HEADER ================= */

        addHeaderSection("messageOfSittuation")




        /* ================= MESSAGE INPUT ================= */
        addElement(
            InputTitleSection("setMessageTitle", isLarge = true)
        )

        // itemIndex 2 tags the input field. The preset radio rows all share itemIndex 3.
        val editTextSection = EditTextSection(
            value = savedStatus,
            titleKey = "WriteMessage",
            maxLength = 50,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            itemIndex = 2
        )


        addElement(editTextSection)


        /* ================= PRESET MESSAGES ================= */
        addElement(
            InputTitleSection("alreadySetMessageTitle", isLarge = true)
        )

// ================= RADIO LIST =================

            statusOptions.forEach { text ->
                val cleanText =  text.stripHashes()
                // Both sides are stripped before comparing. With an empty saved status, a row is
                // selected only if a preset also strips to empty text.
                val isSelected =     savedStatus.stripHashes() == text.stripHashes()
                addElement(
                    RadioButtonItemSection(
                        text = cleanText,
                        selected = isSelected,
                        itemIndex = 3
                    )
                )
            }

        /* ================= SAVE BUTTON ================= */

        addFooterSection(
            ButtonPositive(
                "saveButton",
                mHandler::onConfirm
            )
        )
    }

    // ---------------------------------------------------------
    // Factory
    // ---------------------------------------------------------
    companion object {

        /**
         * Only forwards the listener to the constructor.
         */
        fun create(
            listener: ResultListener
        ): ChatSettingsDialogController {
            return ChatSettingsDialogController(listener)
        }
    }
}
