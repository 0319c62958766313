package com.cyvorix.controller.wallet.share

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.enums.ShareAcceptStatus
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.share.ConfigureContactItemSection
import com.cyvorix.handler.wallet.share.WalletShareEditHandler
import app.contacts.ResourceHelper
import app.navigation6.WalletShareEditArgs
import resources.ResourceProvider

class WalletShareEditController : BaseDynamicController() {

    override fun getHandler(): com.cyvorix.handler.wallet.share.WalletShareEditHandler {
        return mHandler
    }

    val navArgs: WalletShareEditArgs by navArgs()

    private val mHandler: WalletShareEditHandler by lazy { WalletShareEditHandler(this) }

    private val contactSections: ObservableArrayList<ConfigureContactItemSection> =
        ObservableArrayList()

    private fun populateSections() {
        val currentSharingRequest = navArgs.createSharingRequest
        currentSharingRequest.refreshDraft()
        val currency = currentSharingRequest.currencyResponse
        currentSharingRequest.sharePersons.forEachIndexed { index, sharePersonCreation ->
            contactSections.add(
                ConfigureContactItemSection(
                    receiverPersonId = sharePersonCreation.receiverPersonId.toString(),
                    title = sharePersonCreation.fullName,
                    edited = sharePersonCreation.isEdited,
                    enableInput = !currentSharingRequest.isAmountLocked,
                    amount = Money(sharePersonCreation.sharedAmount, currency),
                    shareAcceptStatus = sharePersonCreation.shareAcceptStatus,
                    enabled = !sharePersonCreation.isLeftOrRemoved,
                    isLastElement = index == currentSharingRequest.sharePersons.size - 1,
                    onDeleteListener = getHandler()::didSelect,
                    onAmountChangeListener = getHandler()::onMoneyAmountInputFocusChange
                )
            )
        }
        // The count is wrapped in parentheses, e.g. three persons fill the placeholder with "(3)".
        val title = ResourceHelper.fillPlaceholder1(
            "shareWalletPersonTitleWithCount",
            "(" + currentSharingRequest.sharePersons.size + ")"
        )
        appendElement(TitleAndTextLinkSection(title = title, addTopLine = true, tag = 1))
        appendElement(
            VerticalDynamicItemSection(
                items = contactSections as ObservableArrayList<DataTransferObjectInterface>,
                tag = 3
            )
        )
    }

    private fun handleContactResult(participants: Collection<FupsMemberResponse>) {
        // With a share draft, sections missing from the new selection stay as they are; only the
        // additions and restorations below apply.
        if (!this.hasShareDraft()) {
            // Persons no longer selected are dropped, or marked for removal if already shared with
            contactSections.toList().forEach { section ->
                val findIndex = participants.indexOfFirst { it.personId.personId == section.personId }
                if (findIndex == -1) {
                    // A section with no accept status is dropped outright; one with a status is
                    // kept, locked for input and flagged as edited instead.
                    if (section.shareAcceptStatus == null) {
                        contactSections.remove(section)
                    } else {
                        section.shareAcceptStatus = ShareAcceptStatus.WILL_REMOVED
                        section.inputFocusable = false
                        section.edited = true
                    }
                }
            }
        }

        participants.forEach { person ->
            val existingSection =
                contactSections.firstOrNull { it.personId == person.personId.personId }
            if (existingSection == null) {
                contactSections.add(
                    ConfigureContactItemSection(
                        receiverPersonId = (person.personId.personId ?: 0L).toString(),
                        title = person.fullName,
                        enableInput = !navArgs.createSharingRequest.isAmountLocked,
                        onDeleteListener = getHandler()::didSelect,
                        onAmountChangeListener = getHandler()::onMoneyAmountInputFocusChange
                    )
                )
            } else {
                // A person picked again after being marked for removal goes back to PENDING, with
                // input unlocked and the edited flag cleared.
                if (existingSection.isRemovedFromSharing) {
                    existingSection.shareAcceptStatus = ShareAcceptStatus.PENDING
                    existingSection.inputFocusable = true
                    existingSection.edited = false
                }
            }
        }
        // Runs after every add, remove or status change so the shared amounts match the current
        // section list.
        getHandler().updateShareAmounts()
    }

    private fun handleFragmentResult(fragmentResult: FragmentResultDto) {
        val data = fragmentResult.args
        // A null or empty result is reported to the user and nothing in the list changes.
        if (data == null || data.isEmpty()) {
            logger.error("Result's data is null or empty")
            showGeneralErrorMessage()
            return
        }
        val contacts = data[0]
        // Only an ArrayList in the first slot is handled; any other payload is ignored without an
        // error, and elements that are not FupsMemberResponse are skipped.
        if (contacts is ArrayList<*>) {
            val result = ArrayList<FupsMemberResponse>()
            contacts.forEach {
                if (it is FupsMemberResponse) result.add(it)
            }
            handleContactResult(result)
        }
    }

    override fun onLazyLoad() {
        super<BaseDynamicController>.onLazyLoad()
        addToolbarWithTitle(
            title = "editPerson",
            type = ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION
        )
        toolbarController.setRightIcon(ResourceProvider.getString(R.string.font_icon_topUp))
        toolbarController.setRightClickListener(getHandler()::onToolbarRightButtonClick)
        addTitleSection("addPersonOrChangeAmount")
        addEmptySection(2)
        appendItemQuietly(
            SwitchButtonSection(
                title = "DividedAmounForPerson",
                isOn = !navArgs.createSharingRequest.isAmountLocked,
                onActionListener = getHandler()::canUseAllSharedAmountSwitchChange,
                enabled = true,
                tag = 2
            )
        )
        addEmptySection(4)
        appendElement(LineSection())
        addEmptySection(20)
        populateSections()
        appendBottomButton(ContinueSecondaryButton(onClickListener = getHandler()::continuePressed))
    }

    override fun onResume() {
        // The navigation result is checked on every resume, which applies a returned contact
        // selection.
        super.onResume()
        (peekNavigationResult() as FragmentResultDto?)?.let { fragmentResult ->
            handleFragmentResult(fragmentResult)
        }
    }

    fun getContactSections() = contactSections

    fun hasShareDraft(): Boolean {
        return navArgs.createSharingRequest.shareDraft != null
    }
}
