/*
 * Builds a modal for starting a group chat from a given set of members, with a group name input, a
 * member count row with an edit link, one contact row per member and a create button. The
 * controller keeps its own mutable copy of the members. It hands every action to a lazily created
 * CreateChatGroupHandler, which reads the name input, prunes memberList and the rows, and installs
 * a group listener on the shared XMPP client. When the view is destroyed, that listener is cleared
 * only if it is still the one installed.
 */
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
import app.dateutil.fillPlaceholder1
import app.contacts.ResourceHelper

/**
 * Modal for starting a group chat with a list of members. The list is given at construction and
 * the rows are built from it once, in initViews; a row removed in edit mode leaves this copy too.
 */
class CreateChatGroupController(memberList: List<FupsMemberResponse>) :
    BaseDynamicSwipeModalController() {

    val memberList = memberList.toMutableList()

    override fun onDestroyView() {
        // The XMPP client is shared, so the listener is cleared only while it is still this
        // handler's; a listener installed by another screen is left in place.
        if (XMPPClient.getInstance().groupListener == mHandler.groupListener) {
            XMPPClient.getInstance().groupListener = null
        }
        super.onDestroyView()
    }

    val mHandler: CreateChatGroupHandler by lazy {
        CreateChatGroupHandler(controller = this)
    }

    override fun getHandler(): CreateChatGroupHandler = mHandler

    override fun initViews() {
        super.initViews()
        setWidthPercent(0.9f)
        addHeaderSection("newChatGroupTitle")
        addElement(
            InputTitleSection(
                titleKey = "groupImageAndName"
            )
        )
        addElement(
            TextInputWithButtonSection(
                iconText = ResourceHelper.getString(R.string.font_icon_group_chat),
                titleKey = "groupName"
            )
        )
        addPlainElement(EmptySection(heightInDp = 16))
        // The count in the title is taken from memberList.size once, while the rows are built;
        // removing members afterwards does not rebuild this text here.
        addElement(
            TitleAndTextLinkSection(
                titleKey = "Persons".fillPlaceholder1(memberList.size.toString()),
                textLinkTitleKey = "Edit",
                onViewClick = {
                    mHandler.editUsers(it)
                }
            )
        )
        addPlainElement(EmptySection(heightInDp = 16))
        // One row per member, with its person id.
        memberList.forEach {
            val name = it.fullName
            val id = it.personId.personId
            val phoneNumber = it.fullPhoneNumber
            addPlainElement(
                ContactItemSection(
                    fullName = name,
                    phoneNumber = phoneNumber,
                    personId = id,
                    layoutId = R.layout.item_chat_group_user,
                )
            )
        }
        // The button runs continuePressed, which reads the group name from the
        // TextInputWithButtonSection added above.
        addFooterSection(
            ButtonPositive(
                titleKey = "createGroup",
                onButtonClick = {
                    mHandler.continuePressed(it)
                }
            )
        )
    }
}
