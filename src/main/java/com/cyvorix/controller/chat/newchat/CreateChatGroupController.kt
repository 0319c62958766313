package com.cyvorix.controller.chat.newchat

import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.input.TextInputWithButtonSection
import extensions.fillPlaceholder
import app.contacts.ResourceHelper

/**
 * Modal for starting a group chat with a fixed list of members. The list is given at construction
 * and the rows are built from it once, in initViews.
 */
class CreateChatGroupController(val memberList: List<FupsMemberResponse>) :
    BaseDynamicSwipeModalController() {

    override fun onDestroyView() {
        // The XMPP client is a shared singleton, so its listener is cleared only if it still
        // points at this handler's listener. A listener set by another screen in the meantime is
        // left in place.
        if (XMPPClient.getInstance().groupListener == mHandler.groupListener) {
            XMPPClient.getInstance().groupListener = null
        }
        super.onDestroyView()
    }

    override val mHandler: CreateChatGroupHandler by lazy {
        CreateChatGroupHandler(controller = this)
    }

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.9f)
        addHeaderSection("newChatGroupTitle")
        addElement(
            InputTitleSection(
                dtoKey = "groupImageAndName"
            )
        )
        addElement(
            TextInputWithButtonSection(
                buttonText = ResourceHelper.getString(R.string.font_icon_group_chat),
                dtoKey = "groupName"
            )
        )
        addPlainElement(EmptySection(size = 16))
        addElement(
            TitleAndTextLinkSection(
                title = "Persons".fillPlaceholder(memberList.size.toString()),
                textLinkTitle = "Edit",
                textLinkListener = {
                    mHandler.editUsers(it)
                }
            )
        )
        addPlainElement(EmptySection(size = 16))
        // One row per member, using the person id as relayId.
        memberList.forEach {
            val name = it.fullName
            val id = it.person.personId
            val phoneNumber = it.fullPhoneNumber
            addPlainElement(
                ContactItemSection(
                    fullName = name,
                    phoneNumber = phoneNumber,
                    relayId = id,
                    layout = R.layout.item_chat_group_user,
                )
            )
        }
        addFooterButton(
            ButtonPositive(
                dtoKey = "createGroup",
                buttonListener = {
                    mHandler.continuePressed(it)
                }
            )
        )
    }
}
