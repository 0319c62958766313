/*
 * Shows chat settings: the user's name and profile status, and a switch for sending read
 * information. The status comes from the stored contact whose username matches the session user.
 * Tapping the profile opens ChatSettingsDialogController with this class as its ResultListener. A
 * saved message updates the profile section and is passed to XMPPClient. The switch is read from
 * and written back to PreferenceStore under one key.
 */
package com.cyvorix.controller.user.chatsettings

import android.view.View
import app.dateutil.stripHashes
import app.contacts.PreferenceStore
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.model.viewModel.card.chatsettings.ChatSettingsModel
import com.cyvorix.model.viewModel.card.chatsettings.ProfileWithStatusSection
import com.cyvorix.widget.CylaRel

class ChatSettingsController : BaseDynamicController(), ChatSettingsDialogController.ResultListener {
    private var statusMessage: String? = null
    private var selectedModel: ChatSettingsModel? = null
    /**
     * Both lists start empty, and while they are, onValueSelected finds no match and changes
     * nothing.
     */
    private var statusMessageOptions: List<String> = mutableListOf()
    private var settingsModels: List<ChatSettingsModel> = mutableListOf()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("chatSettingsTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItemQuietly(InputTitleSection("statusMessageTitle", marginTop = 0))
        val personInfo = UserSession.getInstance().personInfo
        val contact = DbManager.getInstance().findContactByUsername(personInfo.username)
        val name = personInfo.fullName
        val personId = personInfo.personId
        // Safe calls give a null status when no contact is stored or it has no status.
        val statusMessage = contact?.profileStatusInfo?.stripHashes()
        appendElement(
            ProfileWithStatusSection(
                name = name,
                personId = personId,
                statusMessage = statusMessage,
                onViewClick = this::editStatusMessagePressed,
                itemIndex = 2
            )
        )
        // Defaults to true when the key has never been written, so read information stays on until
        // the user turns it off.
        val readMesageAvailable = PreferenceStore.getInstance().getBooleanOrDefault("PrefKey_IS_CHAT_READ_MESSAGE_AVAILABLE", true)
        appendItemQuietly (
            SwitchButtonSection(
                titleKey = "readInformationTitle",
                isChecked =  readMesageAvailable,
                onCheckedChanged = this::readInformation
            )
        )

    }

    fun editStatusMessagePressed(view: View) {
        // Passing this as the listener routes the edited text to onMessageSaved.
        swipeModalController = ChatSettingsDialogController.create(this)
        swipeModalController?.showFragment()
    }

    override fun onMessageSaved(message: String) {
        (getAllDtos().firstOrNull { it.column == 2 } as ProfileWithStatusSection).setStatusMessageStatus(message)
        XMPPClient.getInstance().updateStatus(message)
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        when(value) {
            is CheckboxSpinnerItemSection -> {
                // A value is matched by its text against the status options first, and only when
                // none matches against the models' lastSeen values. Example: text "x" found among
                // the options sets statusMessage to "x" and leaves selectedModel unchanged.
                val selectedModel = settingsModels.firstOrNull { it.lastSeen == value.text }
                val selectedStatus = statusMessageOptions.firstOrNull { it == value.text }
                if (!selectedStatus.isNullOrEmpty()) {
                    this.statusMessage = selectedStatus
                } else if (!selectedModel?.lastSeen.isNullOrEmpty()) {
                    this.selectedModel = selectedModel
                }
            }
        }
    }

    fun readInformation(view: View, isChecked : Boolean) {
        // Writes the key that onLazyLoad reads, so the switch reopens in the last chosen state.
        PreferenceStore.getInstance().putBoolean("PrefKey_IS_CHAT_READ_MESSAGE_AVAILABLE", isChecked)
    }
}
