/*
 * Carries out the actions of the group creation modal. continuePressed checks the group name and
 * the member list, finds or creates the owner's local contact and asks the XMPP client to create
 * the group with the members' usernames. When the group is created it navigates to the new chat,
 * dismisses the modal and hides loading. editUsers toggles an editing flag that shows cancel
 * buttons on contact rows and relabels the link, and onItemClick removes rows and members only
 * while that flag is set. onBind colours avatars from the contact cache.
 */
package com.cyvorix.controller.chat.newchat

import android.view.View
import androidx.databinding.ViewDataBinding
import com.cyvorix.controller.R
import com.cyvorix.fups.core.FupsApplication
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.FupsContact
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.util.xmpp.OnGroupOperationsListener
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.input.TextInputWithButtonSection
import com.cyvorix.handler.base.BaseHandler
import app.databinding.ContactItemBinding
import app.dateutil.stripHashes
import app.navigation2.NavigationActions
import app.ui.BindingListener

class CreateChatGroupHandler(val controller: CreateChatGroupController) : BaseHandler(),
    BindingListener {

    private val circleColors: IntArray =
        FupsApplication.context.resources.getIntArray(R.array.circleColors)
    private var colorMap = hashMapOf<Long, Int>()

    /**
     * Installed as the client's group listener in continuePressed, and compared by identity in the
     * controller's onDestroyView. Its body matches the listener that is passed directly to
     * createGroupWithMembers.
     */
    val groupListener = object : OnGroupOperationsListener() {
        override fun onGroupCreated(customChatList: CustomChatList?) {
            customChatList?.let {
                // A null result skips navigation, but the modal is still dismissed and loading is
                // hidden.
                navController.popBackStack()
                val direction = NavigationActions.chatAction(it)
                navController.navigate(direction)
            }
            controller.dismiss()
            hideLoading()
        }
    }

    fun continuePressed(view: View) {
        // The listener is set before validation, so an early return below still leaves it
        // registered until the controller's onDestroyView clears it.
        XMPPClient.getInstance().groupListener = groupListener
        val sections = controller.items
            .filterIsInstance<TextInputWithButtonSection>()
        // first() throws if there is no such section; the controller always adds one in initViews.
        val groupName = sections.first().value
        // A null or empty name, or an empty member list, stops silently without a message.
        if (groupName.isNullOrEmpty()) {
            return
        }
        if (controller.memberList.isEmpty()) {
            return
        }

        // The back stack is cleared only after both checks pass.
        clearBackStack()

        var ownerContact: FupsContact? = null
        // The owner is looked up by the session user name; if no contact exists, one is created
        // from the session's person info with no picture.
        DbManager.getInstance().apply {
            ownerContact = findContactByUsername(UserSession.getInstance().userName)
            if (ownerContact == null) {
                ownerContact = createContact(
                    fupsUsername = UserSession.getInstance().personInfo.username,
                    name = UserSession.getInstance().personInfo.firstName,
                    sur = UserSession.getInstance().personInfo.lastName,
                    pic = null
                )
            }
        }
        // Each member becomes a FupsContact, but only its username is kept, so two members yield a
        // list of their two usernames.
        val contacts = controller.memberList.map {
            FupsContact(
                fupsUsername = it.username,
                phoneNumber = it.fullPhoneNumber,
                profileImage = it.picture,
                fupsName = it.name,
                fupsLastname = it.surname
            )
        }.toList().map { it.fupsUsername }
        // If no owner contact could be found or created, no group request is sent.
        ownerContact?.let {
            XMPPClient.getInstance().createGroupWithMembers(
                adminUser = CustomFupsContact.fromFupsContact(it),
                chatUsers = contacts,
                title = groupName,
                listener = object : OnGroupOperationsListener() {
                    override fun onGroupCreated(customChatList: CustomChatList?) {
                        customChatList?.let {
                            // The qualifier makes these calls reach the handler's members from
                            // inside the anonymous listener.
                            this@CreateChatGroupHandler.navController.popBackStack()
                            val direction = NavigationActions.chatAction(it)
                            this@CreateChatGroupHandler.navController.navigate(direction)
                        }
                        controller.dismiss()
                        this@CreateChatGroupHandler.hideLoading()
                    }
                }
            )
        }
    }

    private var editing: Boolean = false

    fun editUsers(view: View?) {
        // Each call flips the mode, so the first call turns editing on.
        editing = !editing
        controller.items
            .filterIsInstance<ContactItemSection>()
            .forEach { contactItemSection ->
                contactItemSection.setCancelButtonShown(editing)
            }
        controller.items
            .filterIsInstance<TitleAndTextLinkSection>()
            .firstOrNull()
            ?.apply {
                // While editing the link reads "Ok", and otherwise it reads "Edit".
                textLinkTitle = if (editing) {
                    "Ok".stripHashes()
                } else {
                    "Edit".stripHashes()
                }
            }
    }

    override fun onItemClick(view: View, item: DataTransferObject) {
        super.onItemClick(view, item)
        if (item is ContactItemSection) {
            // While editing, a contact row passed here is removed from the list, and its person
            // from the members the group is created with.
            if (editing) {
                controller.removeElement(item)
                // Members are matched by person id, so every member sharing the clicked row's id
                // is removed.
                controller.memberList.removeAll { it.personId.personId == item.getPersonId() }
            }
            // This runs after any contact click, editing or not, whenever no members remain.
            if (controller.memberList.isEmpty()) refreshUi()
        }
    }

    override fun onBind(binding: ViewDataBinding) {
        if (binding is ContactItemBinding) {
            // A binding without a section looks up id 0; if no cached contact is found, the avatar
            // colour is left unchanged.
            val personId = binding.contactItemSection?.getPersonId() ?: 0L
            val item = ContactCache.getInstance().findFupsContactByPersonId(personId)
            item?.let {
                binding.avatarImage.avatarBackgroundColor = it.color
            }
        }
    }

}
