/*
 * Drives a contact picker screen that serves several flows: choosing one or many members, blocking
 * a person, opening a chat, or starting a wallet action. A row click stores the contact in
 * mSelectedContact and runs afterUserSelected, which may first ask the server whether the number
 * is a member and then resumes when handleSuccess gets the answer. Chosen people are kept twice:
 * as chips in selectedItems, mirrored into memberItems for the header list, and as
 * FupsMemberResponse entries in controller.members, which onConfirmClicked hands to the flow
 * picked by pageType. Service replies come back through handleSuccess and handleRequestError,
 * which branch on the RequestSender. fetchMemberList polls membership every 500 ms until
 * stopFetching is called.
 */
package com.cyvorix.handler.contact

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.chat.nav.ChatHistoryControllerDirections
import com.cyvorix.controller.chat.newchat.CreateChatGroupController
import com.cyvorix.controller.chat.newcontact.CreateContactController
import com.cyvorix.controller.contact.list.ContactListController
import com.cyvorix.controller.dialog.message.showConfirmMessage
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.controller.dialog.message.showWarningMessage
import com.cyvorix.controller.wallet.askformoney.AskForMoneyPageType
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.CheckRequiredEventCallback
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.BlockedReason
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.crm.BlockedContactRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberRequest
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.FupsMembershipInvitationRequest
import com.cyvorix.fups.core.model.dto.crm.ImageRequest
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.dto.crm.ProfileImageResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import com.cyvorix.fups.core.view.button.FupsButton
import com.cyvorix.fups.core.view.view.FupsTextView
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection
import com.cyvorix.fups.core.viewmodel.contact.fullName
import com.cyvorix.fups.core.viewmodel.contact.iconFontText
import com.cyvorix.fups.core.viewmodel.contact.id
import com.cyvorix.fups.core.viewmodel.contact.imageSource
import com.cyvorix.fups.core.viewmodel.contact.isFupsMember
import com.cyvorix.fups.core.viewmodel.contact.memberFullName
import com.cyvorix.fups.core.viewmodel.contact.personId
import com.cyvorix.fups.core.viewmodel.contact.phoneNumber
import com.cyvorix.handler.base.BaseHandler
import com.cyvorix.model.poko.recyclerview.item.PersonViewItemSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.databinding.ContactPersonBinding
import app.databinding.SearchListBinding
import com.cyvorix.controller.contact.list.fragmentButton
import com.cyvorix.controller.contact.list.fragmentContactListSelected
import com.cyvorix.controller.contact.list.fragmentContactListSelectedLayout
import com.cyvorix.controller.contact.list.fragmentContactListSelectedTitle
import com.cyvorix.controller.contact.list.fragmentContactListSearchView
import com.cyvorix.controller.contact.list.fragmentContactListTopMenuRecyclerView
import app.dateutil.digitsOnly
import app.dateutil.fillPlaceholder1
import app.dateutil.fillPlaceholder2
import app.dateutil.hide
import app.dateutil.refresh
import app.dateutil.requestSearchFocus
import app.dateutil.show
import app.dateutil.toInternationalPhoneNumber
import app.contacts.ProfileImageProvider
import app.binding.ContactItemBinding
import java.io.IOException
import app.ui.BindingListener
import app.navigation2.NavigationActions
import app.contacts.args.ContactListControllerArgs
import app.contacts.args.ContactListDirections

class ContactListHandler(private val controller: ContactListController) : BaseHandler(),CyvorixServiceDelegate,BindingListener {

    /**
     * Set only by onItemClick; every method that reads it before the first click would throw
     * UninitializedPropertyAccessException, which is why handleSuccess checks isInitialized first.
     */
    private lateinit var mSelectedContact: ContactItemSection
    private val viewModel: ContactListControllerArgs = controller.navArgs
    /**
     * Rebuilt from selectedItems on each refresh; in header mode it holds one extra trailing empty
     * item, so 2 chips give 3 entries.
     */
    val memberItems: ArrayList<PersonViewItemSection> = ArrayList()
    /**
     * Chips for the chosen contacts, kept in step with controller.members, which holds the
     * FupsMemberResponse objects used on confirm.
     */
    private var selectedItems: ArrayList<PersonViewItemSection> = ArrayList()
    /**
     * Once true, fetchMemberList returns at once; nothing in this class sets it back to false.
     */
    private var fetchStopped: Boolean = false

    /*
     * Selection UI accessors.
     */
    private val selectedTitle: FupsTextView
        get() = (this.controller.mBinding as SearchListBinding).fragmentContactListSelectedTitle
    /**
     * Each getter casts controller.mBinding on every read, so these only work while the binding is
     * a SearchListBinding; any other binding type makes the cast throw.
     */
    private val confirmButton: FupsButton
        get() = (this.controller.mBinding as SearchListBinding).fragmentButton
    val selectedRecyclerView: RecyclerView
        get() = (this.controller.mBinding as SearchListBinding).fragmentContactListSelected
    private val selectedLayout: LinearLayout
        get() = (this.controller.mBinding as SearchListBinding).fragmentContactListSelectedLayout

    /* ==========================
        LIFECYCLE
        ========================== */

    fun onClose() {
        // Only stops the polling loop; requests already sent still reach handleSuccess.
        stopFetching()
    }

    fun stopFetching() {
        // The delayed call that is already posted sees this flag and ends without posting another.
        fetchStopped = true
    }

    /**
     * Clears the current selection unless the initial members stay in the header.
     */
    private fun resetSelection() {
        // In header mode earlier picks are kept, so each pick adds to them. In other modes the
        // previous pick is cleared, so at most one person stays selected.
        if(viewModel.addInitialMembersToHeader) return
        controller.clearSelections()
        controller.members.clear()
        selectedItems.clear()
    }

    private fun removeFromMembers(personId: Long?, fullPhoneNumber: String?) {
        // Matching either key is enough, so a member with the same phone but a different person id
        // is removed as well.
        controller.members.removeAll { it.personId.personId == personId
                || it.fullPhoneNumber == fullPhoneNumber }
    }

    private fun addSelectedPersonToView() {
        mSelectedContact.let {
            val phone = it.phoneNumber
            // A cached member supplies the real person id and username for the response; otherwise
            // a response is built from the row alone.
            val personRequest = ContactCache.getInstance().findFupsContactByPhone(phone)
            val response: FupsMemberResponse
            if (personRequest != null) {
                // Contact is already a Fups member
                response = FupsMemberResponse(
                    fullPhoneNumber = personRequest.phoneNumber,
                    name = personRequest.name,
                    surname = personRequest.lastname,
                    personId = PersonIdResponse(personRequest.personId ?: 0L),
                    username = personRequest.fupsUsername
                )
            } else {
                // Contact is not a Fups member yet
                val parts = it.fullName.split(" ")
                // The first word becomes the name and the rest the surname: "Ada Lovelace King"
                // gives name "Ada" and surname "Lovelace King". A single word leaves the surname
                // empty. Person id 0 is used because no member id is known.
                response = FupsMemberResponse(
                    name = parts.first(),
                    surname = parts.drop(1).joinToString(" "),
                    fullPhoneNumber = it.phoneNumber,
                    personId = PersonIdResponse(0L)
                )
            }
            // Runs after the response is built but before it is added, so in single mode
            // controller.members ends with just this contact.
            resetSelection()
            controller.members.add(response)
        }
        (controller.mBinding as SearchListBinding).fragmentContactListTopMenuRecyclerView.hide()
        // The chip copies the row's data, and onRemoveEvent routes the chip's remove action to
        // onRemoveEvents.
        val toChipItem = mSelectedContact.let {
            PersonViewItemSection(
                id = it.id,
                iconText = it.iconFontText,
                fullName = it.fullName,
                memberFullName = it.memberFullName,
                imageSource = it.imageSource,
                viewState = it.viewState,
                phoneNumber = it.phoneNumber,
                onRemoveEvent = this::onRemoveEvents,
                personId = it.personId
            )
        }
        // Track selected items for the footer list
        selectedItems.add(toChipItem)
        // Persist selection state in the backing model
        mSelectedContact.isSelected = true
        // Refresh visible state
        organizeSelectedMembers()
    }

    /**
     * Adds a chip for a contact chosen elsewhere without calling resetSelection or touching
     * controller.members, so the caller must keep members in step. Unlike organizeSelectedMembers,
     * it has no empty check and does not scroll.
     */
    fun addSelectedPersonFromController(item: ContactItemSection) {
        val toChipItem = PersonViewItemSection(
            id = item.id,
            iconText = item.iconFontText,
            fullName = item.fullName,
            memberFullName = item.memberFullName,
            imageSource = item.imageSource,
            viewState = item.viewState,
            phoneNumber = item.phoneNumber,
            onRemoveEvent = this::onRemoveEvents,
            personId = item.personId
        )
        selectedItems.add(toChipItem)
        memberItems.clear()
        memberItems.addAll(selectedItems)
        if (viewModel.addInitialMembersToHeader && selectedItems.size > 0) {
            // Trailing item that moves the focus to the search field
            memberItems.add(
                PersonViewItemSection(
                    onClickEvent = { _, _ ->
                        (controller.mBinding as SearchListBinding).fragmentContactListSearchView.requestSearchFocus()
                    },
                    isEmptyItem = true
                )
            )
        }
        val size = selectedItems.size
        // Single mode shows the plain title. Header mode shows the count, so 3 chips fill the
        // placeholder with "(3)".
        selectedTitle.titleKey = (if (!viewModel.addInitialMembersToHeader) "choosenPerson" else "choosenPersonList".fillPlaceholder1("(" + size + ")"))
        selectedRecyclerView.refresh()
        selectedLayout.show()
        confirmButton.show()
    }

    fun organizeSelectedMembers() {
        // With no chips the header and button are hidden and memberItems is left as it was, so its
        // old entries stay but are not shown.
        if (selectedItems.isEmpty()) {
            selectedLayout.hide()
            confirmButton.hide()
            return
        }
        memberItems.clear()
        memberItems.addAll(selectedItems)
        // The extra empty item is only added in header mode; tapping it moves focus to the search
        // field.
        if (viewModel.addInitialMembersToHeader && selectedItems.size > 0) {
            // Trailing item that moves the focus to the search field
            memberItems.add(
                PersonViewItemSection(
                    onClickEvent = { _, _ ->
                        (controller.mBinding as SearchListBinding).fragmentContactListSearchView.requestSearchFocus()
                    },
                    isEmptyItem = true
                )
            )
        }
        val size = selectedItems.size
        selectedTitle.titleKey = (if (!viewModel.addInitialMembersToHeader) "choosenPerson" else "choosenPersonList".fillPlaceholder1("(" + size + ")"))
        selectedRecyclerView.refresh()
        // Scrolls to the last chip, not the trailing empty item: 3 chips give position 2, while
        // the empty item sits at 3.
        selectedRecyclerView.scrollToPosition(size - 1)
        selectedLayout.show()
        confirmButton.show()
    }

    /**
     * Chip remove path: drops the chip by id and the member by person id or phone, refreshes the
     * header, then clears isSelected on every row with the same phone.
     */
    fun onRemoveEvents(view: View, modelView: DataTransferObject) {
        if (modelView is PersonViewItemSection) {
            selectedItems.removeAll { it.id == modelView.id }
            removeFromMembers(modelView.personId, modelView.phoneNumber)
            organizeSelectedMembers()
            controller.contactItems
                .filterIsInstance<ContactItemSection>()
                .filter { it.phoneNumber == modelView.phoneNumber }
                .forEach { it.isSelected = false }
        }
    }

    /**
     * Loads the avatar of a bound item that has a person id.
     */
    override fun onBind(binding: ViewDataBinding) {
        // Only rows with a positive person id load avatars; a null section or id 0 counts as
        // having none.
        if (binding is ContactItemBinding) {
            val personId: Long = binding.section?.personId ?: 0L
            if (personId > 0L) bindContactImage(binding)
        } else if (binding is ContactPersonBinding) {
            val personId: Long = binding.section?.personId ?: 0L
            if (personId > 0L) bindPersonImage(binding)
        }
    }

    private fun bindContactImage(binding: ContactItemBinding) {
        // The non-null assertion holds because onBind only calls this when section?.personId was
        // above 0.
        val section = binding.section!!
        section.personId?.let { personId ->
            val cache = DbManager.getInstance().getImageCache(personId)
            if (cache != null) {
                section.viewState = 2
                section.imageSource = ProfileImageProvider.getSmallImageUri(cache)
            } else {
                loadProfileImage(personId)
            }
        }
    }

    private fun bindPersonImage(binding: ContactPersonBinding) {
        // Same lookup as bindContactImage, for the ContactPersonBinding row type.
        val section = binding.section!!
        section.personId?.let { personId ->
            val cache = DbManager.getInstance().getImageCache(personId)
            if (cache != null) {
                section.viewState = 2
                section.imageSource = ProfileImageProvider.getSmallImageUri(cache)
            } else {
                loadProfileImage(personId)
            }
        }
    }

    /* ==========================
        DATA LOADING
        ========================== */

    fun loadProfileImage(personId: Long) {
        // The request is only sent when the cache call returns true; a false result skips it, so
        // binding the same row again does not resend it.
        if (!ContactCache.getInstance().addPersonIdIfAbsent(personId)) return
        val request = ImageRequest(personId = personId)
        // The reply reaches handleSuccess with this ImageRequest, and its personId tells which row
        // and chip to update.
        ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID.execute(this, request).call()
    }

    /**
     * Handles successful service responses: stores matched members, updates avatars
     * and finishes the block and invitation flows.
     */
    @Throws(IOException::class)
    override fun <T> handleSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) {
        // Loading is hidden for every reply type before branching.
        hideLoading()
        if (method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST) {
            if (request !is FupsMemberRequest) return
            if (response == null || response !is List<*>) {
                logger4.error("$method response is not expected type")
                return
            }
            // Elements of any other type are dropped, so a mixed list still yields the members it
            // contains.
            val list = response.filterIsInstance<FupsMemberResponse>()
            if (list.isNotEmpty()) {
                val cache = ContactCache.getInstance()
                cache.saveMembers(list)
                list.forEach {
                    val personId: Long = it.personId.personId ?: 0L
                    // Only the first row with a matching phone is marked as a member and given the
                    // person id.
                    val contact = controller.contactItems
                        .filterIsInstance<ContactItemSection>()
                        .firstOrNull { item -> item.phoneNumber == it.fullPhoneNumber }
                    if (contact != null) {
                        contact.isFupsMember = true
                        contact.personId = personId
                    }
                    // Avatars are requested for every returned member, even those without a
                    // matching visible row.
                    loadProfileImage(personId)
                }
            }
            // This reply can come from polling or from a click; the check avoids reading an unset
            // contact.
            if (this::mSelectedContact.isInitialized) {
                // Only click-triggered requests resume the selection, and only when their single
                // number still matches the current contact. The flow resumes even when the list
                // was empty, so afterUserSelected(true) then treats the contact as a non-member.
                if (request.afterUserSelected) {
                    val fullPhoneNumber = request.fullPhoneNumberList.first()
                    if (fullPhoneNumber == mSelectedContact.phoneNumber) {
                        afterUserSelected(true)
                    }
                }
            }
        } else if (method == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            if (response !is ProfileImageResponse) return
            if (request !is ImageRequest) return
            val id = request.personId
            // An empty uri means no image; the row and chip then get viewState 1 instead of 2.
            val imageUri = saveProfileImage(id, response = response)
            // Both the list row and the header chip with this person id are updated, so both show
            // the same avatar.
            val contactItemSection = controller.contactItems.firstOrNull {
                it is ContactItemSection && it.personId == id
            } as? ContactItemSection
            contactItemSection?.apply {
                if (imageUri.isNotEmpty()) {
                    viewState = 2
                    this.imageSource = imageUri
                } else {
                    viewState = 1
                }
            }
            memberItems.firstOrNull {
                it.personId == id
            }?.apply {
                if (imageUri.isNotEmpty()) {
                    viewState = 2
                    this.imageSource = imageUri
                } else {
                    viewState = 1
                }
            }
        } else if (method == ServiceFactory.Security.PERSON_BLOCK) {
            // Block succeeded: the dialog names the contact, and its confirm action also blocks
            // the stored username over XMPP.
            val section = mSelectedContact
            showInfoMessage(
                "PersonIsBlockedHeader",
                "personIsBlockedMessage".fillPlaceholder1(section.fullName),
                positiveAction = {
                    dismissCurrentOverlay()
                    try {
                        // Failures in the local lookup or the XMPP block are swallowed, so
                        // navigation still happens.
                        val contact = DbManager.getInstance().findContactByPersonId(mSelectedContact.personId)
                        if (contact != null) {
                            XMPPClient.getInstance().blockUser(contact.fupsUsername)
                        }
                    } catch (e: Exception) {
                    }
                    if (runCatching { navController.getBackStackEntry(R.id.blockedContactController) }.isFailure) {
                        navigateBack(it)
                    } else setNavigationResult(true, "IsReloadRequired") // the blocked list lists him on return
                }
            )
        } else if (method == ServiceFactory.Crm.FUPS_MEMBERSHIP_INVITATION) {
            showMembershipInvitationSuccess()
        }
    }

    /**
     * Asks which cached phone numbers belong to members and schedules the next run.
     */
    fun fetchMemberList() {
        if (fetchStopped) return
        // An empty batch returns without posting again, so polling stops until fetchMemberList is
        // called again.
        val dueNumbers = ContactCache.getInstance().takeDueRecentNumbers()
        if (dueNumbers.isEmpty()) return
        val request = FupsMemberRequest(fullPhoneNumberList = dueNumbers)
        ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST.execute(this, request).call()
        // The callback is removed before it is posted again, so only one delayed call is meant to
        // be pending; the next run is 500 ms later.
        controller.removeAction(this::fetchMemberList)
        controller.postDelayedAction(this::fetchMemberList, 500L)
    }

    override fun handleRequestError(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Both supertypes offer this method, so the CyvorixServiceDelegate version is named
        // explicitly.
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)
        hideLoading()
        // Data is reloaded after every failed request, whatever the method.
        reloadData()
        // Errors from polling and from image loads stay silent. Click-triggered member lookups,
        // blocks and invitations show the error. The cast assumes this method is only sent with a
        // FupsMemberRequest.
        if (method == ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST) {
            if(!(request as FupsMemberRequest).afterUserSelected) return
        } else if (method == ServiceFactory.Crm.GET_SMALL_PROFILE_IMAGE_BY_PERSON_ID) {
            return
        }
        showExceptionMessage(exceptionInfo)
    }

    /* ==========================
         LIST BEHAVIOR (SELECTION + MODE-SPECIFIC PRE-CHECKS)
         ========================== */

    override fun onItemClick(view: View, modelView: DataTransferObject) {
        controller.hideKeyboard()
        // Header rows are not contacts, so their clicks are ignored.
        mSelectedContact = modelView as? ContactItemSection ?: return
        // false means membership may still need a server check before the click takes effect.
        afterUserSelected(false)
    }

    /**
     * internalCheck is false on a click and true when handleSuccess resumes after the server
     * answered. If the server listed the number, isFupsMember was already set to true. If it did
     * not and controlIsMember is set, the invitation dialog opens; without that flag, selection
     * goes ahead for the non-member.
     */
    fun afterUserSelected(internalCheck: Boolean) {
        if (!mSelectedContact.isFupsMember) {
            if (!internalCheck) {
                // The delayed progress indicator is hidden by hideLoading in handleSuccess or
                // handleRequestError.
                showProgressDelayed()
                val phones = listOf(mSelectedContact.phoneNumber)
                val request = FupsMemberRequest(fullPhoneNumberList = phones, afterUserSelected = true)
                ServiceFactory.Crm.GET_MEMBER_LIST_BY_PHONE_NUMBER_LIST.execute(this, request).call()
                return
            }
            if (controller.navArgs.controlIsMember) {
                notFupsMemberDialog()
                return
            }
        }
        // Blocking and single chat act on the clicked contact straight away and never touch the
        // selection.
        if (viewModel.pageType == ContactListPageType.BLOCKED_CONTACT) {
            startBlockPerson()
            return
        }
        if (viewModel.pageType == ContactListPageType.SINGLE_CHAT) {
            openSingleChat()
            return
        }
        val personId = mSelectedContact.personId
        val phoneNumber = mSelectedContact.phoneNumber
        // A second click on a chosen contact removes it. Chips match by person id when one is
        // known, and always by phone.
        if (controller.isMemberSelected(personId, phoneNumber)) {
            selectedItems.removeAll { (personId != null && it.personId == personId) || it.phoneNumber == phoneNumber }
            organizeSelectedMembers()
            mSelectedContact.isSelected = false
            removeFromMembers(personId, phoneNumber)
            return
        }
        addSelectedPersonToView()
    }

    fun notFupsMemberDialog() {
        showConfirmMessage("Warning", "NotFupsMemberWarning", "SendMembershipInvitationBtn", {
            dismissCurrentOverlay()
            showLoading()
            // The stored number is reduced to digits and then put in international form before the
            // invitation is sent.
            val phone = mSelectedContact.phoneNumber.digitsOnly().toInternationalPhoneNumber()
            val request = FupsMembershipInvitationRequest(phone)
            ServiceFactory.Crm.FUPS_MEMBERSHIP_INVITATION.execute(this, request).call()
        }, "cancellationTitle")
    }

    fun showMembershipInvitationSuccess() {
        val contact = mSelectedContact
        showInfoMessage(
            "MembershipInvitationSuccessTitle",
            if (contact.fullName.isEmpty()) "MembershipInvitationSuccessMessage".fillPlaceholder1(contact.phoneNumber)
            else "MembershipInvitationWithNameSuccessMessage".fillPlaceholder2(contact.phoneNumber, contact.fullName)
        )
    }

    private fun startBlockPerson() {
        showConfirmMessage("blockPersonAlertTitle", "blockPersonAlertMessage", "Yes", {
            dismissCurrentOverlay()
            blockPerson()
        }, "No")
    }

    private fun blockPerson() {
        showLoading()
        // Both person id and phone are sent, so a non-member number can be blocked too.
        val request = BlockedContactRequest(blockedReason = BlockedReason.NONE.getValue())
        request.blockedPersonId = mSelectedContact.personId
        request.blockedPersonFullPhoneNumber = mSelectedContact.phoneNumber
        ServiceFactory.Security.PERSON_BLOCK.execute(this, request).call()
    }

    private fun openSingleChat() {
        // A chat only opens when both a local contact and its chat exist; otherwise the click does
        // nothing.
        val contact = DbManager.getInstance().findContactByPhoneNumber(mSelectedContact.phoneNumber)
        if (contact != null) {
            val chat = DbManager.getInstance().findChatList(contact)
            if (chat != null) {
                // The picker is popped first, so going back from the chat skips it.
                navController.popBackStack()
                navController.navigate(ChatHistoryControllerDirections.toChatController(chat))
            }
        }
    }

    /* ==========================
         ACTIONS
         ========================== */

    fun onConfirmClicked(view: View) {
        // With no members chosen, confirm does nothing.
        if (controller.members.isEmpty()) return
        when (viewModel.pageType) {
            ContactListPageType.TRANSFER_TO_PERSON -> startTransferToPerson()
            ContactListPageType.REGULAR_MONEY_TRANSFER -> startRegularMoneyTransfer()
            ContactListPageType.ASK_FOR_MONEY -> askForMoney()
            ContactListPageType.SPLIT_PAYMENT -> startSplitPayment()
            ContactListPageType.WALLET_SHARE -> startWalletShare()
            ContactListPageType.GROUP_CHAT -> openCreateChatGroup()
            else -> {
                // Other page types return the members both as a navigation result and through the
                // optional contactResult callback, then leave the screen.
                setNavigationResult(FragmentResultDto(controller.members))
                viewModel.contactResult?.onContactsLoaded(viewModel.pageType, controller.members)
                navController.navigateUp()
            }
        }
    }

    private fun openCreateChatGroup() {
        // Any open modal is dismissed before the new one replaces it, so only one is shown at a
        // time.
        swipeModalController?.dismiss()
        swipeModalController = CreateChatGroupController(controller.members)
        swipeModalController?.let { it.showFragment() }
    }

    fun onAddContactClicked(view: View, modelView: DataTransferObject) {
        swipeModalController?.dismiss()
        swipeModalController = CreateContactController(controller)
        swipeModalController?.let { it.showFragment() }
    }

    fun onCreateGroupChatClicked(view: View, modelView: DataTransferObject) {
        // The current list is replaced by a new one in GROUP_CHAT mode rather than stacked on top
        // of it.
        navController.popBackStack()
        val directions = NavigationActions.contactListAction(pageType = ContactListPageType.GROUP_CHAT)
        navController.navigate(directions)
    }

    private fun startRegularMoneyTransfer() {
        val wallet = viewModel.walletResponse ?: return
        if (controller.members.isNullOrEmpty()) return
        // Needs a wallet and uses only the first member. Navigation happens inside the callback
        // passed to the upgrade check.
        startUpgradeOperationWithDefaults(UpgradeOperationType.SEND_MONEY_TO_MEMBER, object : CheckRequiredEventCallback() {
            override fun onEvent() {
                navController.navigate(
                    ContactListDirections.regularMoneyCreateTransferAction(
                        OrderType.INTERNAL_TRANSFER_MEMBERS,
                        wallet,
                        controller.members.first()
                    )
                )
            }
        })
    }

    private fun startSplitPayment() {
        val wallet = viewModel.walletResponse ?: return
        val transaction = viewModel.walletTransactionResponse
        // Every chosen member is passed on as an array; a missing wallet makes this return without
        // a message.
        val directions = ContactListDirections.splitPaymentCreationAction(
            wallet,
            controller.members.toTypedArray(),
            transaction
        )
        navController.navigate(directions)
    }

    private fun startTransferToPerson() {
        val wallet = viewModel.walletResponse
        // Unlike split payment and ask-for-money, a missing wallet here shows a warning.
        if (wallet == null) {
            showWarningMessage(messageKey = "WalletNotFoundMessage")
            return
        }
        if (controller.members.isNullOrEmpty()) return
        // Only the first member receives the transfer.
        val directions = ContactListDirections.transferToPersonAction(wallet, controller.members.first())
        navController.navigate(directions)
    }

    private fun startWalletShare() {
        val wallet = viewModel.walletResponse
        if (wallet == null) {
            showWarningMessage(messageKey = "WalletNotFoundMessage")
            return
        }
        val directions = ContactListDirections.walletShareCreationAction(wallet, controller.members.toTypedArray())
        navController.navigate(directions)
    }

    fun askForMoney(type: AskForMoneyPageType = AskForMoneyPageType.AskForMoneyWithPerson) {
        val wallet = viewModel.walletResponse ?: return
        // Only the person variant needs a chosen member. The link and QR variants may pass null
        // through firstOrNull.
        if (type == AskForMoneyPageType.AskForMoneyWithPerson) {
            if (controller.members.isNullOrEmpty()) return
        }
        val directions = ContactListDirections.askForMoneyAction(type, wallet, controller.members.firstOrNull())
        navController.navigate(directions)
    }

    fun onAskWithLinkClicked(view: View, modelView: DataTransferObject) {
        askForMoney(AskForMoneyPageType.AskForMoneyWithLink)
    }

    fun onAskWithQrClicked(view: View, modelView: DataTransferObject) {
        askForMoney(AskForMoneyPageType.AskForMoneyWithQr)
    }

    fun onSendToIbanClicked(view: View, modelView: DataTransferObject) {
        // This navigation also waits for the upgrade check's callback.
        startUpgradeOperationWithDefaults(UpgradeOperationType.SEND_MONEY_TO_IBAN, object : CheckRequiredEventCallback() {
            override fun onEvent() {
                navController.navigate(ContactListDirections.transferToIbanMenuAction(true))
            }
        })
    }

    fun onWalletTransferClicked(view: View, modelView: DataTransferObject) {
        // Uses the session's selected wallet rather than the one in the navigation arguments.
        val wallet = AppSession.getInstance().selectedWallet
        val directions = ContactListDirections.transferToWalletAction(wallet, true)
        navController.navigate(directions)
    }
}
