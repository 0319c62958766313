/*
 * Lists the device's phone contacts under sticky alphabet headers, lets the user filter them with
 * a search box and pick people, and shows a top menu that depends on the page type. onLazyLoad
 * wires the toolbar, the main list, the selected-people strip and the menus, then loads contacts
 * if read access is granted or asks for it with a dialog. loadContacts rebuilds the shared
 * contactItems list from ContactCache, marks contacts matching the members passed in the
 * navigation args, hands enabled matches to mHandler and builds the fast-scroller index. The
 * search listener swaps the list between the full model and a filtered one, and mHandler receives
 * row taps and selection changes.
 */
package com.cyvorix.controller.contact.list

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionCallbacks
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.contacts.args.ContactListControllerArgs
import app.databinding.SearchListBinding
import app.dateutil.addStickyHeader
import app.dateutil.clearSearchFocus
import app.dateutil.stickyHeaderAdapter
import app.dateutil.hideKeyboardFromFragment
import app.dateutil.postNotifyDataSetChanged as postRefresh
import app.dateutil.removeStickyHeaders
import app.dateutil.setPaddingDp
import app.dateutil.setupGrid
import app.dateutil.setupHorizontalList
import app.dateutil.setupVerticalList
import app.dateutil.show
import app.dateutil.stripHashes
import app.dateutil.lowercaseTurkishNormalized as toLowerNormalized
import app.dateutil.uppercaseLocale as toUpperLocale
import app.fastscroll.AlphabetIndexItem
import app.ui.Dismissible
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.controller.dialog.message.showInfoMessage
import com.cyvorix.fups.core.enums.ContactListPageType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.util.ContactCache
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection
import com.cyvorix.fups.core.viewmodel.contact.fullName
import com.cyvorix.fups.core.viewmodel.contact.isDisabled
import com.cyvorix.fups.core.viewmodel.contact.personId
import com.cyvorix.fups.core.viewmodel.contact.phoneNumber
import com.cyvorix.fups.core.viewmodel.contact.searchKey
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.ContactItemHeaderSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.handler.contact.ContactListHandler

class ContactListController : BaseFragmentController<SearchListBinding>(R.layout.fragment_contact_list),
    Dismissible, ActionCallbacks {

    /**
     * Assigned in onLazyLoad, which must run before loadContacts or the search listener touches
     * it, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Model over contactItems, attached to the main list in onLazyLoad and reattached whenever the
     * search query becomes empty again.
     */
    private lateinit var mDynamicViewModel: DynamicViewModel

    val navArgs: ContactListControllerArgs by navArgs()
    /**
     * Mixes ContactItemHeaderSection headers and ContactItemSection rows in display order, so list
     * positions count headers too.
     */
    val contactItems = arrayListOf<DataTransferObjectInterface>()
    /**
     * Filled from navArgs.memberList in onLazyLoad before the first load, because isMemberSelected
     * and the re-selection loop in loadContacts read it.
     */
    val members: ArrayList<FupsMemberResponse> = arrayListOf()
    override val mHandler: ContactListHandler by lazy { ContactListHandler(this) }


    /**
     * Positive action of the contact-permission dialog: the overlay is dismissed first, and
     * contacts load only when PermissionHelper.requestContacts returns true.
     */
    private fun allowedButtonPressed(view: View) {
        dismissCurrentOverlay()
        if (PermissionHelper.requestContacts(this)) {
            loadContacts()
        }
    }

    private fun setupSearchView(view: SearchView) {
        // setFocusedByDefault exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            view.setFocusedByDefault(false)

        // The listener object keeps its own query state across keystrokes for as long as this
        // SearchView uses it.
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            var currentQuery = ""
            var filteredItems = arrayListOf<ContactItemSection>()
            var isFiltered = false
            // Built once over filteredItems; later queries clear and refill that same list instead
            // of assigning a new one.
            val filteredModel = DynamicViewModel(filteredItems, mHandler)
            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Text that normalizes to the current query is ignored without a refresh; a null
                // newText never equals a String, so it falls through and resets the query to
                // empty.
                if (newText?.toLowerNormalized() == currentQuery)
                    return false
                currentQuery = newText?.toLowerNormalized() ?: ""
                // An empty query restores the full model, the sticky headers and the fast
                // scroller, none of which suit the header-less filtered list.
                if (currentQuery.isEmpty()) {
                    isFiltered = false
                    mRecyclerView.setupVerticalList(mDynamicViewModel)
                    mRecyclerView.addStickyHeader()
                    mBinding.fastScroller.visibility = View.VISIBLE
                } else {
                    // Only ContactItemSection rows are matched, so headers drop out; for example
                    // the query "li" keeps every row whose searchKey contains "li".
                    val filterItems =
                        contactItems.filterIsInstance<ContactItemSection>()
                            .filter { it.searchKey.contains(currentQuery) }
                    filteredItems.clear()
                    filteredItems.addAll(filterItems)
                    // The model is swapped only on the change from unfiltered to filtered; further
                    // keystrokes just refill filteredItems and rely on the refresh below.
                    if (isFiltered.not()) {
                        isFiltered = true
                        mRecyclerView.removeStickyHeaders()
                        mRecyclerView.setupVerticalList(filteredModel)
                        mBinding.fastScroller.visibility = View.GONE
                    }
                }
                // Both branches end here, so each changed query posts one data-set refresh.
                mRecyclerView.postRefresh()
                return false
            }
        })
    }

    /**
     * With showDialog true, missing read access shows the settings dialog again instead of
     * loading.
     */
    private fun refreshContacts(showDialog: Boolean) {
        if (PermissionHelper.hasReadContacts()) {
            loadContacts()
        } else if (showDialog) {
            showUnableAccessContactDialog()
        }
    }

    /**
     * Each prepare*Menu method returns unless pageType matches its own value, and their values
     * differ, so at most one builds the top menu: a 4dp filled spacer, one option, a divider line,
     * a second option.
     */
    private fun prepareAskForMoneyMenu() {
        if (navArgs.pageType != ContactListPageType.ASK_FOR_MONEY) return
        val sections = mutableListOf<DataTransferObjectInterface>()
        sections.add(
            EmptySection(
                heightInDp = 4,
                isFilledBackground = true
            )
        )
        sections.add(
            IconAndTextViewSection(
                icon = getString(R.string.font_icon_qr),
                iconSize = ResourceHelper.getDimension(R.dimen.textSize14),
                iconColor = ResourceHelper.getColor(R.color.fupsBlue),
                iconMarginEnd = ShadowHelper.dpToPxByDensity(12),
                textColor = ResourceHelper.getColor(R.color.fupsBlue),
                textFontFamily = R.font.medium,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                didSelect = mHandler::onAskWithQrClicked,
                text = "askForMoneyWithQrCodeButton"
            )
        )

        sections.add(
            LineSection(
                isFilledBackground = true
            )
        )

        sections.add(
            IconAndTextViewSection(
                icon = getString(R.string.font_icon_add_filled),
                iconSize = ResourceHelper.getDimension(R.dimen.textSize14),
                iconColor = ResourceHelper.getColor(R.color.fupsBlue),
                iconMarginEnd = ShadowHelper.dpToPxByDensity(12),
                textColor = ResourceHelper.getColor(R.color.fupsBlue),
                textFontFamily = R.font.medium,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                didSelect = mHandler::onAskWithLinkClicked,
                text = "askForMoneyWithLinkButton"
            )
        )


        // The top-menu list is made visible only after its model is attached.
        mBinding.fragmentContactListTopMenuRecyclerView.setupVerticalList(DynamicViewModel(sections, mHandler))
        mBinding.fragmentContactListTopMenuRecyclerView.show()
    }

    /**
     * Same layout as the ask-for-money menu, with the two wallet-transfer options.
     */
    private fun prepareRegularMoneyTransferMenu() {
        if (navArgs.pageType != ContactListPageType.REGULAR_MONEY_TRANSFER) return
        val sections = mutableListOf<DataTransferObjectInterface>()
        sections.add(
            EmptySection(
                heightInDp = 4,
                isFilledBackground = true
            )
        )
        sections.add(
            IconAndTextViewSection(
                icon = ResourceHelper.getString(R.string.font_icon_receipt),
                iconSize = ResourceHelper.getDimension(R.dimen.textSize14),
                iconColor = ResourceHelper.getColor(R.color.fupsBlue),
                iconMarginEnd = ShadowHelper.dpToPxByDensity(12),
                textColor = ResourceHelper.getColor(R.color.fupsBlue),
                textFontFamily = R.font.medium,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                didSelect = mHandler::onSendToIbanClicked,
                text = "walletTransferOrderToIBAN"
            )
        )

        sections.add(
            LineSection(
                isFilledBackground = true
            )
        )

        sections.add(
            IconAndTextViewSection(
                icon = ResourceHelper.getString(R.string.font_icon_wallet),
                iconSize = ResourceHelper.getDimension(R.dimen.textSize14),
                iconColor = ResourceHelper.getColor(R.color.fupsBlue),
                iconMarginEnd = ShadowHelper.dpToPxByDensity(12),
                textColor = ResourceHelper.getColor(R.color.fupsBlue),
                textFontFamily = R.font.medium,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                didSelect = mHandler::onWalletTransferClicked,
                text = "walletTransferOrderToMyOwnAccount"
            )
        )
        mBinding.fragmentContactListTopMenuRecyclerView.setupVerticalList(DynamicViewModel(sections, mHandler))
        mBinding.fragmentContactListTopMenuRecyclerView.show()
    }

    /**
     * Same layout again, with the group-chat and add-contact options.
     */
    private fun prepareSingleChatMenu() {
        if (navArgs.pageType != ContactListPageType.SINGLE_CHAT) return
        val sections = mutableListOf<DataTransferObjectInterface>()
        sections.add(
            EmptySection(
                heightInDp = 4,
                isFilledBackground = true
            )
        )
        sections.add(
            IconAndTextViewSection(
                icon = getString(R.string.font_icon_chatGroup),
                iconSize = ResourceHelper.getDimension(R.dimen.textSize14),
                iconColor = ResourceHelper.getColor(R.color.fupsBlue),
                iconMarginEnd = ShadowHelper.dpToPxByDensity(12),
                textColor = ResourceHelper.getColor(R.color.fupsBlue),
                textFontFamily = R.font.medium,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                didSelect = mHandler::onCreateGroupChatClicked,
                text = "newChatGroup"
            )
        )

        sections.add(
            LineSection(
                isFilledBackground = true
            )
        )

        sections.add(
            IconAndTextViewSection(
                icon = getString(R.string.font_icon_new_person),
                iconSize = ResourceHelper.getDimension(R.dimen.textSize14),
                iconColor = ResourceHelper.getColor(R.color.fupsBlue),
                iconMarginEnd = ShadowHelper.dpToPxByDensity(12),
                textColor = ResourceHelper.getColor(R.color.fupsBlue),
                textFontFamily = R.font.medium,
                textSize = ResourceHelper.getDimension(R.dimen.textSize14),
                didSelect = mHandler::onAddContactClicked,
                text = "newPerson"
            )
        )
        mBinding.fragmentContactListTopMenuRecyclerView.setupVerticalList(DynamicViewModel(sections, mHandler))
        mBinding.fragmentContactListTopMenuRecyclerView.show()
    }

    private fun loadContacts() {
        // Cleared first so repeated loads (permission grant, return from settings, onCancel)
        // rebuild rows instead of duplicating them.
        contactItems.clear()
        // Starts empty, so a contact whose fullName is empty (take(1) gives "") gets no header of
        // its own.
        var lastHeader = ""
        ContactCache.getInstance().loadPhoneContacts().forEachIndexed { index, item ->
            val fupsMemberResponse =
                ContactCache.getInstance().findFupsContactByPhone(item.phoneNumber)
            // A contact counts as selected when any passed-in member shares its personId or phone
            // number.
            val isSelected = isMemberSelected(fupsMemberResponse?.personId, item.phoneNumber)
            // A preselected contact is disabled unless addInitialMembersToHeader is true.
            val isDisabled = navArgs.addInitialMembersToHeader.not() && isSelected

            // A header is inserted whenever the uppercased first character differs from the
            // previous contact's, e.g. Ali, Ayşe, Burak give [A, Ali, Ayşe, B, Burak]; headers
            // stay one per letter only if contacts arrive ordered by name.
            if (item.fullName.take(1).toUpperLocale() != lastHeader) {
                lastHeader = item.fullName.take(1).toUpperLocale()
                contactItems.add(
                    ContactItemHeaderSection(
                        titleKey = lastHeader,
                        fontFamily = R.font.semibold
                    )
                )
            }

            // Chat pages show the member's profile status, or "" for non-members; every other page
            // shows the formatted phone number.
            val description = when (navArgs.pageType) {
                ContactListPageType.SINGLE_CHAT, ContactListPageType.GROUP_CHAT ->
                    fupsMemberResponse?.profileStatusInfo ?: ""

                else -> item.formattedPhoneNumber
            }

            // itemIndex is the position in the phone-contact list, not in contactItems, which also
            // holds headers.
            contactItems.add(
                ContactItemSection(
                    id = item.contactId,
                    iconText = item.fullName,
                    fullName = item.fullName,
                    phoneNumber = item.phoneNumber,
                    subTitle = description,
                    personId = fupsMemberResponse?.personId,
                    isSelected = isSelected,
                    isDisabled = isDisabled,
                    isFupsMember = fupsMemberResponse != null,
                    itemIndex = index
                )
            )
        }
        // Each passed member is looked up by personId, then by phone number. Matched rows are
        // selected, so they are disabled unless addInitialMembersToHeader is true, and only
        // enabled ones reach the handler; with that flag false, none are added here.
        members.forEach { member ->
            val section = contactItems.filterIsInstance<ContactItemSection>().find {
                it.personId == member.personId.personId
            } ?: contactItems.filterIsInstance<ContactItemSection>().find {
                member.fullPhoneNumber == it.phoneNumber
            }
            section?.let {
                if (!it.isDisabled)
                    mHandler.addSelectedPersonFromController(section)
            }

        }
        // Maps each first letter to the index of its first row minus one, which is that letter's
        // header; for [A, Ali, Ayşe, B, Burak] this gives A→0 and B→3, in first-appearance order
        // because groupBy keeps insertion order.
        val items = arrayListOf<AlphabetIndexItem>()
        val sectionsIndexes = contactItems.filterIsInstance<ContactItemSection>()
            .groupBy { it.fullName.take(1).toUpperLocale() }.mapValues {
                contactItems.indexOf(it.value.first()) - 1
            }
        sectionsIndexes.forEach {
            items.add(AlphabetIndexItem(it.value, it.key, false))
        }
        mBinding.fastScroller.setUpAlphabet(items)
        mRecyclerView.postRefresh()
        // With at least two selected-member items, the selected strip scrolls to the
        // second-to-last one; 5 items give position 3. postAction runs the scroll later instead of
        // inline.
        val lastIndex = mHandler.memberItems.size
        if (lastIndex >= 2)
            postAction {
                mHandler.selectedRecyclerView.scrollToPosition(lastIndex - 2)
            }

        // Runs at the end of every load; onDestroyView stops it.
        mHandler.fetchMemberList()
    }

    /**
     * The positive action opens app settings with request code 615; onPermissionResult then
     * reloads contacts or shows this dialog again if access is still missing.
     */
    private fun showUnableAccessContactDialog() {
        showInfoMessage(
            "unableAccessContactTitle",
            "unableAccessContactMessage",
            positiveAction = {
                openAppSettings(
                    this,
                    615
                )
            }
        )
    }

    /**
     * Order matters here: members is filled before loadContacts reads it, and mRecyclerView is
     * assigned before the search listener or a load can use it.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        val title = when (navArgs.pageType) {
            ContactListPageType.GROUP_CHAT -> "addPerson"
            ContactListPageType.SINGLE_CHAT -> "newChatTitle"
            ContactListPageType.REGULAR_MONEY_TRANSFER -> "walletTransferOrderToMyContacts"
            else -> "choosePerson"
        }
        addToolbarWithTitle(title, ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // Appends to members without clearing it first.
        navArgs.memberList?.let(members::addAll)

        mRecyclerView = mBinding.fragmentContactList
        mDynamicViewModel = DynamicViewModel(contactItems, mHandler)
        mRecyclerView.setupVerticalList(mDynamicViewModel)
        mRecyclerView.addStickyHeader()
        // Adds the spacing defined by ContactItemDecoration below.
        mRecyclerView.addItemDecoration(ContactItemDecoration())
        mBinding.sendButton.setOnClickListener(mHandler::onConfirmClicked)
        // The scroller is bound to the list here, but it gets its letters only when loadContacts
        // calls setUpAlphabet.
        mBinding.fastScroller.setRecyclerView(mRecyclerView)

        setupSearchView(mBinding.fragmentContactListSearchView)
        mBinding.fragmentContactListSearchView.queryHint = "SearchPerson".stripHashes()

        // Both layouts show mHandler.memberItems; the vertical case is a one-column grid.
        if (navArgs.isHorizontal)
            mBinding.fragmentContactListSelected.setupHorizontalList(
                DynamicViewModel(mHandler.memberItems, mHandler), 16, true
            )
        else {
            mBinding.fragmentContactListSelected.setupGrid(
                DynamicViewModel(mHandler.memberItems, mHandler), paddingInPx = 16, spanCount = 1
            )
            mBinding.fragmentContactListSelected.setPaddingDp(20, 0)
            mBinding.fragmentContactListSelected.setPaddingDp(20, 1)
        }
        prepareSingleChatMenu()
        prepareAskForMoneyMenu()
        prepareRegularMoneyTransferMenu()
        // With access already granted, contacts load at once; otherwise the dialog's buttons lead
        // either to a permission request or to the settings dialog.
        if (PermissionHelper.hasReadContacts()) {
            loadContacts()
        } else {
            showInfoMessage(
                titleKey = "ContactPermissionDialogTitle",
                messageKey = "ContactPermissionDialogDesc",
                positiveButtonTitleKey = "ContactPermissionPrimaryButton",
                positiveAction = ::allowedButtonPressed,
                negativeButtonTitleKey = "ContactPermissionDialogNegativeButton",
                negativeAction = {
                    showUnableAccessContactDialog()
                },
                imageSource = R.drawable.popup_image_contacts
            )
        }
    }

    /**
     * Clearing the text goes through the listener's empty-query branch, which puts back the full
     * list; the keyboard is hidden only when closeSearch is true.
     */
    fun clearSearchQuery(closeSearch: Boolean) {
        if (mBinding.fragmentContactListSearchView.query.isNotEmpty())
            mBinding.fragmentContactListSearchView.setQuery("", true)
        if (closeSearch) {
            hideKeyboard()
        }
    }

    /**
     * Matches on either key, so a phone contact with no member record (personId null) can still
     * match a member by fullPhoneNumber.
     */
    fun isMemberSelected(personId: Long?, phoneNumber: String): Boolean {
        return members.any { it.personId.personId == personId || it.fullPhoneNumber == phoneNumber }
    }

    /**
     * Codes other than 615 are ignored after the base class handles them.
     */
    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        when (requestCode) {
            // request code passed to openAppSettings in showUnableAccessContactDialog
            615 -> refreshContacts(true)
            else -> Unit
        }
    }

    /**
     * Only resets the isSelected flags on rows; no list refresh is posted and mHandler is not
     * told.
     */
    fun clearSelections() {
        contactItems.forEach {
            (it as? ContactItemSection)?.isSelected = false
        }
    }

    /**
     * Keyboard is hidden and fetching stopped before the base class tears down the view.
     */
    override fun onDestroyView() {
        hideKeyboardFromFragment()
        mHandler.stopFetching()
        super.onDestroyView()
    }

    /**
     * The keyboard is hidden inside postAction rather than directly in onStart.
     */
    override fun onStart() {
        super.onStart()
        postAction {
            hideKeyboard()
        }
    }

    /**
     * Adds 8dp below every row and 8dp above adapter position 0 when that item is not a sticky
     * header; a view with no adapter position (-1) gets no top space.
     */
    class ContactItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            val isFir = itemPosition == 0 && !parent.stickyHeaderAdapter.isHeader(itemPosition)
            outRect.top = ShadowHelper.dpToPxByDensity(if (isFir) 8 else 0)
            outRect.bottom = ShadowHelper.dpToPxByDensity(8)
        }
    }

    /**
     * Always returns false; a non-empty query is cleared and the keyboard hidden first.
     */
    override fun canDismiss(): Boolean {
        if (mBinding.fragmentContactListSearchView.query.isNotEmpty()) {
            clearSearchQuery(true)
        }
        return false
    }

    override fun onSuccess() {
    }

    /**
     * Rebuilds the whole list, which re-runs member matching and the fetchMemberList call.
     */
    override fun onCancel() {
        loadContacts()
    }

    /**
     * Drops focus from the search field via clearSearchFocus.
     */
    fun hideKeyboard() {
        mBinding.fragmentContactListSearchView.clearSearchFocus()
    }
}
