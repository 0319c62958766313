/*
 * Builds an editing screen for the people a wallet is shared with, and for how much each of them
 * gets. onLazyLoad lays out the toolbar, titles, amount switch and spacers, then populateSections
 * turns each person in navArgs.createSharingRequest into a row kept in contactSections, and
 * finally adds the continue button. When the screen resumes after member selection,
 * handleFragmentResult pulls the chosen members out of the navigation result. handleContactResult
 * then merges them into the same rows and asks the handler to recompute the amounts. Row taps,
 * focus changes, the switch and the toolbar action all go to WalletShareEditHandler.
 */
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

class WalletShareEditController : BaseDynamicController() {

    override fun getHandler(): com.cyvorix.handler.wallet.share.WalletShareEditHandler {
        return mHandler
    }

    val navArgs: WalletShareEditArgs by navArgs()

    /**
     * Created on first use with this controller. getHandler returns this same instance, so every
     * callback wired below reaches one handler.
     */
    override val mHandler: WalletShareEditHandler by lazy { WalletShareEditHandler(this) }

    /**
     * The list instance is handed to the VerticalDynamicItemSection in populateSections, so adding
     * or removing rows here changes the displayed list. getContactSections exposes it to other
     * code.
     */
    private val contactSections: ObservableArrayList<ConfigureContactItemSection> =
        ObservableArrayList()

    private fun populateSections() {
        val currentSharingRequest = navArgs.createSharingRequest
        val currency = currentSharingRequest.currency
        // isActive is the same for every row, the inverse of canUseAllSharedAmount. hideLine is
        // true only for the last row: with 3 people, only index 2 hides its line. People who left
        // or were removed get rows whose input cannot take focus.
        currentSharingRequest.sharePersonList.forEachIndexed { index, sharePersonCreation ->
            contactSections.add(
                ConfigureContactItemSection(
                    id = sharePersonCreation.receiverPersonId.toString(),
                    fullName = sharePersonCreation.fullName,
                    isEdited = sharePersonCreation.isEdited,
                    isActive = !currentSharingRequest.canUseAllSharedAmount(),
                    money = Money(sharePersonCreation.sharedAmount, currency),
                    shareAcceptStatus = sharePersonCreation.shareAcceptStatus,
                    inputFocusable = !sharePersonCreation.isLeftOrRemoved(),
                    hideLine = index == currentSharingRequest.sharePersonList.size - 1,
                    didSelect = getHandler()::onItemClick,
                    onFocusChange = getHandler()::onAmountFocusChanged
                )
            )
        }
        // The count is fixed when the screen is built; with 4 people the placeholder is filled
        // with "(4)". Later changes to contactSections do not update it.
        val title = ResourceHelper.fillPlaceholder1(
            "shareWalletPersonTitleWithCount",
            "(" + currentSharingRequest.sharePersonList.size + ")"
        )
        appendElement(TitleAndTextLinkSection(titleKey = title, itemIndex = 1))
        appendElement(
            VerticalDynamicItemSection(
                dynamicViews = contactSections as ObservableArrayList<DataTransferObjectInterface>,
                itemIndex = 3
            )
        )
    }

    private fun handleContactResult(participants: Collection<FupsMemberResponse>) {
        // The removal pass runs only when walletRequest is null. It iterates over a copy made by
        // toList so that removing rows does not disturb the loop.
        if (!this.hasShareDraft()) {
            // Persons no longer selected are dropped, or marked for removal if already shared with
            contactSections.toList().forEach { section ->
                val findIndex = participants.indexOfFirst { it.personId.personId == section.getPersonId() }
                if (findIndex == -1) {
                    // A null status means the share was never sent, so the row is dropped
                    // outright. Otherwise the row stays, marked WILL_REMOVED, with its input
                    // locked and flagged as edited.
                    if (section.shareAcceptStatus == null) {
                        contactSections.remove(section)
                    } else {
                        section.shareAcceptStatus = ShareAcceptStatus.WILL_REMOVED
                        section.isInputFocusable = false
                        section.isEdited = true
                    }
                }
            }
        }

        // Each selected person either gets a new row or, if a row exists, may have it restored.
        // Matching is by personId, the same key the removal pass uses.
        participants.forEach { person ->
            val existingSection =
                contactSections.firstOrNull { it.getPersonId() == person.personId.personId }
            if (existingSection == null) {
                contactSections.add(
                    ConfigureContactItemSection(
                        id = (person.personId.personId ?: 0L).toString(),
                        fullName = person.fullName,
                        isActive = !navArgs.createSharingRequest.canUseAllSharedAmount(),
                        didSelect = getHandler()::onItemClick,
                        onFocusChange = getHandler()::onAmountFocusChanged
                    )
                )
            } else {
                // Selecting again a person who was marked for removal puts the row back to PENDING
                // and unlocks its input.
                if (existingSection.isRemovedFromSharing()) {
                    existingSection.shareAcceptStatus = ShareAcceptStatus.PENDING
                    existingSection.isInputFocusable = true
                    existingSection.isEdited = false
                }
            }
        }
        // Runs after both passes so the amounts are computed from the final set of rows.
        getHandler().updateShareAmounts()
    }

    private fun handleFragmentResult(fragmentResult: FragmentResultDto) {
        val data = fragmentResult.data
        // An empty result is treated as an error: it is logged, a general error is shown, and no
        // rows change.
        if (data.isEmpty()) {
            logger4.error("Result's data is null or empty")
            showGeneralErrorMessage()
            return
        }
        val contacts = data[0]
        // Only the first data element is read. If it is not an ArrayList nothing happens, and
        // elements that are not FupsMemberResponse are skipped.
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
            "editPerson",
            ToolbarType.TOOLBAR_BACK_WITH_RIGHT_ACTION
        )
        toolbarController.setSecondaryText(ResourceHelper.getString(R.string.font_icon_topUp))
        // The member selection opened here returns its choice as the navigation result read in
        // onResume.
        toolbarController.setSecondaryClickListener(getHandler()::openMemberSelection)
        addTitleSection("addPersonOrChangeAmount")
        addEmptySection(2)
        appendItemQuietly(
            SwitchButtonSection(
                titleKey = "DividedAmounForPerson",
                isChecked = !navArgs.createSharingRequest.canUseAllSharedAmount(),
                onCheckedChanged = getHandler()::onAmountTypeToggled,
                enabled = true,
                itemIndex = 2
            )
        )
        addEmptySection(4)
        appendElement(LineSection())
        addEmptySection(20)
        // The rows are added after the spacers and before the continue button, so the order of
        // these calls sets the screen layout.
        populateSections()
        appendButton(ContinueSecondaryButton(onButtonClick = getHandler()::continuePressed))
    }

    override fun onResume() {
        super.onResume()
        (peekNavigationResult<FragmentResultDto?>())?.let { fragmentResult ->
            handleFragmentResult(fragmentResult)
        }
    }

    fun getContactSections() = contactSections

    /**
     * True when the sharing request carries a walletRequest. In that case handleContactResult
     * skips its removal pass.
     */
    fun hasShareDraft(): Boolean {
        return navArgs.createSharingRequest.walletRequest != null
    }
}
