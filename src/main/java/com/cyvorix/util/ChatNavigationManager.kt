/*
 * Looks up CRM members by phone number or username and opens a chat with the first member found.
 * Each request method clears the back stack and sends an asynchronous service call with this
 * object as delegate. handleSuccess receives the reply, hides loading and passes the member list
 * to openChatWithMembers. That method resolves a contact and a chat list through DbManager and
 * then navigates.
 */
package com.cyvorix.util

import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMemberUsernameRequest
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.model.storage.FupsContact
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.navigation2.NavigationActions

class ChatNavigationManager : BaseHandler(), CyvorixServiceDelegate {

    fun openChatWithMembers(memberList: List<FupsMemberResponse>) {
        // All returned members are cached, but only the first one drives navigation; an empty list
        // leads to no navigation.
        ContactCache.getInstance().saveMembers(memberList)
        // Handle navigation for simple chat (first member)
        memberList.firstOrNull()?.let { member ->
            val contact =
                DbManager.getInstance().findContactByPhoneNumber(
                    member.fullPhoneNumber
                ) ?: FupsContact(
                    fupsName = member.name,
                    fupsLastname = member.surname,
                    fupsUsername = member.username,
                    phoneNumber = member.fullPhoneNumber,
                )
            // A locally stored contact matched by phone number is preferred; otherwise a contact
            // is built from the member's name, surname, username and phone. When no chat list
            // comes back, nothing is navigated.
            val customChatList = DbManager.getInstance().getOrCreateChatList(contact)

            customChatList?.let {
                val directions =
                    NavigationActions.chatAction(it, focusToWriteMessage = true)
                navController.navigate(directions)
            }
        }
    }


    fun requestMemberByPhone(phoneNumber: String) {
        clearBackStack()
        val request = FupsMemberRequest(listOf(phoneNumber))
        ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST.execute(this, request).call()
    }

    fun requestMemberByUsername(fupsUsername : String) {
        clearBackStack()
        val request = FupsMemberUsernameRequest(fupsUsername)
        ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST.execute(this, request).call()
    }

    override fun <T> handleSuccess(response: T, method: RequestSender, request: BaseRequest, headers: Map<String, Any>) {
        hideLoading()
        // The username reply opens a chat for any list, and the phone reply only for a non-empty
        // one; responses of other methods are ignored.
        if (method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_USERNAME_LIST){
            (response as? List<*>)?.filterIsInstance<FupsMemberResponse>()?.let { openChatWithMembers(it) }
        }
        else if (method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST) {
            if (response is List<*> && response.isNotEmpty()) {
                val list = response.filterIsInstance<FupsMemberResponse>()
                openChatWithMembers(list)
            }
        }
    }
}
