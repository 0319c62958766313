/*
 * Builds and maintains the screen for editing who shares a split payment: either a new one
 * described by a CreateSplitPaymentRequest or an existing SplitPaymentResponse, taken from the
 * navigation argument. On lazy load it lays out the toolbar, an include-myself switch, a titled
 * list of person rows and an OK button, then asks the handler to recalculate amounts. The person
 * rows live in one observable list that is shared with the list section and exposed to the
 * handler. Contacts picked elsewhere come back as a navigation result on resume and are merged
 * into that list. Which of the two argument types is present decides most branches.
 */
package com.cyvorix.controller.wallet.splitPayment

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage as showGeneralErrorDialog
import com.cyvorix.controller.base.addButton
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentPersonResponse
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.share.SplitPaymentPersonEditItemSection
import com.cyvorix.handler.wallet.splitPayment.SplitPaymentEditHandler
import app.contacts.ResourceHelper.fillPlaceholder1
import app.contacts.ResourceHelper
import app.contacts.getCurrentMemberResponse
import app.payment.SplitPaymentEditControllerArgs
import java.math.BigDecimal

/**
 * Screen controller whose argument type picks the toolbar, the OK action (editSplitPayment or
 * saveSplitPayment) and how rows are built and merged.
 */
class SplitPaymentEditController :
    BaseDynamicController() {
    val navArgs: SplitPaymentEditControllerArgs by navArgs<SplitPaymentEditControllerArgs>()
    /**
     * Holds the owner row, if any, plus the participant rows. The same instance is given to the
     * VerticalDynamicItemSection and returned by getSectionItems, so adds and removes here act on
     * what both of them see.
     */
    private val sectionItems = ObservableArrayList<SplitPaymentPersonEditItemSection>()

    /**
     * Builds rows from whichever argument type is present. Row order is owner first, then
     * participants in argument order. The rows must be in sectionItems before the switch below is
     * built, because its isChecked reads isOwnerIncluded().
     */
    private fun insertVerticalDynamicItemSection() {
        val currencyResponse =
            if (isExistingPayment()) getSplitPaymentResponse().transactionCurrency else getCreateRequest().currencyType?.toResponse()
        val transactionAmount =
            if (isExistingPayment()) getSplitPaymentResponse().transactionAmount else getCreateRequest().transactionAmount
        val splitPaymentPersonEditItemSectionList =
            if (isExistingPayment()) getSplitPaymentResponse().splitPaymentPersonList.map {
                SplitPaymentPersonEditItemSection(
                    it,
                    currencyResponse,
                    isEdited = true,
                    didSelect = getHandler()::didSelect,
                    onFocusChange = getHandler()::onMoneyFocusChanged
                )
            } else getCreateRequest().splitPaymentPersons.map {
                SplitPaymentPersonEditItemSection(
                    SplitPaymentPersonResponse(
                        isEditable = true,
                        isDeletable = true,
                        participantAmount = it.participantAmount,
                        transactionAmount = transactionAmount, receiverFullPhoneNumber = it.fullPhoneNumber,
                        receiverPersonFullName = it.fullName,
                        receiverPersonId = it.receiverPersonId
                    ),
                    currencyResponse,
                    isEdited = it.isEdited,
                    didSelect = getHandler()::didSelect,
                    onFocusChange = getHandler()::onMoneyFocusChanged
                )
            }
        val list = splitPaymentPersonEditItemSectionList.toMutableList()
        val ownerIncluded =
            if (isExistingPayment()) getSplitPaymentResponse().includesOwner else getCreateRequest().includesOwner
        // Index 0 keeps the owner above everyone else. For example, two persons plus the owner
        // gives owner, A, B.
        if (ownerIncluded) {
            list.add(0, generateOwnerItemSection())
        }
        // Only the last row hides its divider. With three rows, index 2 is the one, since 3 - 1 ==
        // 2.
        list.forEachIndexed { index, splitPaymentPersonEditItemSection ->
            splitPaymentPersonEditItemSection.hideLine = list.size - 1 == index
            sectionItems.add(splitPaymentPersonEditItemSection)
        }
        addSpacer(8)
        appendItemQuietly(
            SwitchButtonSection(
                titleKey = "IncludeMyself",
                isChecked = isOwnerIncluded(),
                hideLine = isExistingPayment(),
                onCheckedChanged = getHandler()::onOwnerIncludedChanged,
                enabled = true,
                itemIndex = 2
            )
        )
        addSpacer(8)
        appendElement(LineSection(addPadding = false))
        // Counts participants only, not the owner row, so two persons plus the owner shows "(2)".
        val splitPaymentPersonArraySize =
            if (isExistingPayment()) getSplitPaymentResponse().splitPaymentPersonList.size else getCreateRequest().splitPaymentPersons.size
        val splitPaymentPersonTitle =
            fillPlaceholder1("splitPaymentPersonTitleWithCount", "($splitPaymentPersonArraySize)")
        addSpacer(20)
        appendElement(
            TitleAndTextLinkSection(
                titleKey = splitPaymentPersonTitle,
                itemIndex = 1,
            )
        )
        // The cast passes the same list, not a copy, so later changes to sectionItems reach this
        // section.
        @Suppress("UNCHECKED_CAST")
        appendElement(
            VerticalDynamicItemSection(
                dynamicViews = sectionItems as ObservableArrayList<DataTransferObjectInterface>,
                itemIndex = 4
            )
        )

    }

    /**
     * Owner row built from the current member: zero share, not editable or deletable, and showing
     * owner status only for an existing payment. It is created with itemIndex 3, while ownership
     * elsewhere is tested through column == 3.
     */
    fun generateOwnerItemSection(): SplitPaymentPersonEditItemSection {
        val userResponse = getCurrentMemberResponse()
        return SplitPaymentPersonEditItemSection(
            response = SplitPaymentPersonResponse(
                receiverPersonFullName = userResponse.fullName,
                participantAmount = BigDecimal.ZERO,
                transactionAmount = if (isExistingPayment()) getSplitPaymentResponse().transactionAmount else getCreateRequest().transactionAmount,
                isEditable = false,
                isDeletable = false,
                receiverFullPhoneNumber = userResponse.fullPhoneNumber,
                receiverPersonId = userResponse.personId.personId,
            ),
            currencyResponse = if (isExistingPayment()) getSplitPaymentResponse().transactionCurrency else getCreateRequest().currencyType?.toResponse(),
            isOwner = true,
            showOwnerStatus = isExistingPayment(),
            didSelect = getHandler()::didSelect,
            itemIndex = 3
        )

    }

    /**
     * Merges picked contacts into the rows, matching by full phone number. For example, with rows
     * owner, A, B and picked B, C, a new payment ends as owner, B, C, while an existing payment
     * ends as owner, A, B, C. New rows start with a zero share.
     */
    private fun updateMembersFromContacts(members: Collection<FupsMemberResponse>) {
        val currencyResponse =
            if (isExistingPayment()) getSplitPaymentResponse().transactionCurrency else getCreateRequest().currencyType?.toResponse()
        val transactionAmount =
            if (isExistingPayment()) getSplitPaymentResponse().transactionAmount else getCreateRequest().transactionAmount
        // Only a new payment drops participants missing from the picked set. The owner row is
        // always kept, and an existing payment never loses rows here.
        if (!isExistingPayment()) {
            // Iterates over a snapshot so that removing from sectionItems inside the loop does not
            // disturb the iteration.
            sectionItems.toList()
                .forEach {
                    if (it.column == 3) return@forEach
                    if (!members
                            .any { fupsMemberResponse ->
                                fupsMemberResponse.fullPhoneNumber == it.getPhoneNumber()
                            }
                    ) {
                        sectionItems.remove(it)
                    }
                }
        }
        // Skips a member whose phone number already has a row, so a duplicate pick does not add a
        // second row.
        members.forEach { member ->
            if (!sectionItems.any {
                    it.getPhoneNumber() == member.fullPhoneNumber
                }
            )
                sectionItems.add(
                    SplitPaymentPersonEditItemSection(
                        SplitPaymentPersonResponse(
                            receiverFullPhoneNumber = member.fullPhoneNumber,
                            receiverPersonFullName = member.fullName,
                            isEditable = true,
                            isDeletable = true,
                            participantAmount = BigDecimal.ZERO,
                            transactionAmount = transactionAmount,
                            receiverPersonId = member.personId.personId
                        ),
                        currencyResponse,
                        didSelect = getHandler()::didSelect,
                        onFocusChange = getHandler()::onMoneyFocusChanged
                    )
                )
        }
        // Shares are recalculated after every merge, including one that changed no rows.
        getHandler().recalculateAmounts()
    }

    /**
     * Expects the result data to be a non-empty array whose first element is a list of members. A
     * null or empty array is logged and shown as an error dialog.
     */
    private fun handleFragmentResult(dto: FragmentResultDto) {
        val array = dto.data
        if (array.isNullOrEmpty()) {
            logger2.error("Result's data is null or empty")
            showGeneralErrorDialog()

        } else {
            val member = array.getOrNull(0)
            // If the first element is not an ArrayList, the result is ignored silently. Elements
            // that are not FupsMemberResponse are dropped before the merge.
            if (member is ArrayList<*>)
                updateMembersFromContacts(member.mapNotNull { it as? FupsMemberResponse })
        }
    }

    /**
     * Step order matters: the sections must exist before the handler is asked to recalculate
     * amounts in the posted action.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // Only a new payment gets the right-action toolbar, yet the secondary text and the
        // contact-list click listener are set for both cases.
        addToolbarWithTitle(
            titleKey = "editPerson",
            toolbarType = if (isExistingPayment()) ToolbarType.TOOLBAR_BACK_WITH_TITLE else ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION,
        )
        toolbarController.setSecondaryText(
            ResourceHelper.getString(R.string.font_icon_topUp)

        )
        toolbarController.setSecondaryClickListener(getHandler()::navigateToContactList)
        addInfoMessage("PersonUpdatePageInfoForSplitPayment")


        insertVerticalDynamicItemSection()

        addButton(
            if (isExistingPayment()) {
                ButtonSecondary(
                    "Ok",
                    onButtonClick = getHandler()::editSplitPayment
                )
            } else ButtonSecondary(
                "Ok",
                onButtonClick = getHandler()::saveSplitPayment
            )
        )
        // The recalculation is passed to postAction rather than called inline.
        postAction {
            refreshHandler(this@SplitPaymentEditController)
        }


    }

    /**
     * Runs on every resume and forwards any pending navigation result, such as contacts picked on
     * the contact list, to handleFragmentResult.
     */
    override fun onResume() {
        super.onResume()
        val peek = mHandler.peekNavigationResult<FragmentResultDto?>()
        peek?.let { handleFragmentResult(it) }
    }

    // Item type 3 marks the owner's own row
    fun findOwnerItemSection(): SplitPaymentPersonEditItemSection? {
        return sectionItems.firstOrNull { it.column == 3 }
    }

    private fun refreshHandler(newController: SplitPaymentEditController) {
        newController.getHandler().recalculateAmounts()
    }

    /**
     * Created on first access and bound to this controller, so the handler and the screen share
     * sectionItems.
     */
    override val mHandler: SplitPaymentEditHandler by lazy {
        SplitPaymentEditHandler(
            this
        )
    }
    override fun getHandler(): SplitPaymentEditHandler {
        return mHandler
    }

    /**
     * Reflects the current rows, not the argument's includesOwner flag, so it follows later
     * changes to the list.
     */
    fun isOwnerIncluded(): Boolean {
        return sectionItems.any { it.column == 3 }
    }


    fun getSectionItems(): ObservableArrayList<SplitPaymentPersonEditItemSection> {
        return sectionItems;
    }

    /**
     * Precondition: isExistingPayment() is false; otherwise the cast throws.
     */
    fun getCreateRequest(): CreateSplitPaymentRequest {
        return navArgs.splitPaymentItem as CreateSplitPaymentRequest
    }

    /**
     * Precondition: isExistingPayment() is true; otherwise the cast throws.
     */
    fun getSplitPaymentResponse(): SplitPaymentResponse {
        return navArgs.splitPaymentItem as SplitPaymentResponse
    }

    /**
     * The single test behind every new-versus-existing branch on this screen.
     */
    fun isExistingPayment(): Boolean {
        return navArgs.splitPaymentItem is SplitPaymentResponse
    }


}
