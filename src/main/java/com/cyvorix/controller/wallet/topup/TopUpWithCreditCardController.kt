/*
 * Builds the screen for topping up a wallet with a card, and reveals an amount field only after a
 * saved card is picked. onLazyLoad lays out the remaining-limit bar, an optional upgrade-step
 * block, the saved-card picker, a new-card row and a disabled top-up button, then asks the handler
 * for instructions and prerequisites. onValueSelected stores the chosen card on the handler,
 * inserts the amount title and money field, and enables the button. The helpers read the
 * missing-information steps from AppSession for the upgrade operation type given in the navigation
 * arguments.
 */
package com.cyvorix.controller.wallet.topup

import androidx.navigation.fragment.navArgs
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import app.topup.nav.TopUpWithCreditCardControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.card.buttonSection
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.SecureCardResponse
import com.cyvorix.fups.core.model.dto.common.CustomerInstructionResponse
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.handler.wallet.topup.TopUpWithCreditCardHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import java.math.BigDecimal
import java.util.ArrayList

class TopUpWithCreditCardController : BaseDynamicController() {


    val navArgs: TopUpWithCreditCardControllerArgs by navArgs()

    override val mHandler get() = handler

    /**
     * Created on first access and returned through mHandler, so the base class and every item
     * action share this one instance.
     */
    val handler: TopUpWithCreditCardHandler by lazy {
        TopUpWithCreditCardHandler(this)
    }

    /**
     * Returns a header followed by one spinner item per card, so two cards give three items.
     */
    private fun buildCardSelectionItems(cards: List<SecureCardResponse>): ArrayList<DataTransferObjectInterface> {

        val items = arrayListOf<DataTransferObjectInterface>()
        items.add(
            BottomSheetHeaderSection(
                titleKey = "chooseCardTitle",
            )
        )
        items.addAll(cards.map { SecureCardSpinnerItemSection(it) })
        return items
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("TopUpWithCardTitleHeader", toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE)


        addVisibleItems(
            listOf(
                RemainingLimitMoneyProgressBarItemSection(
                    titleKey = "TopUpRemainingLimitTitle",
                    upgradeLimitButtonTitleKey = "upgradeButton",
                    upgradeLimitButtonAction = handler::navigateToLegalLimitsWithUpgradeOption,
                    itemIndex = 99
                ),
                EmptySection(4)
            )
        )

        // The block needs an upgrade type other than NONE and more than one step.
        // findBankApprovalStep uses first, so it throws NoSuchElementException when the list has
        // no BANK_APPROVAL step.
        if (hasUpgradeOperation() && !hasSingleStep()) {
            val upgradeStepItems = listOf(
                EmptySection(8),
                UpgradeCurrentStepSection(
                    stepIndex = findBankApprovalStep().stepIndex,
                    stepCount = countCompletedSteps(),
                    titleKey = findBankApprovalStep()
                        .stepType.titleKey,
                    subTitleKey = findBankApprovalStep()
                        .stepType.stepTitleKey
                ),
                EmptySection(8),
                LineSection()
            )
            addVisibleItems(upgradeStepItems)
        }

        // The saved-card section is added only when the arguments carry at least one card. The
        // title placeholder gets the count, so three cards fill it with "3".
        if (navArgs.cards.isNotEmpty()) {
            appendItem(
                InputTitleSection(
                    titleKey = "MySavedCardsTitle".fillPlaceholder1(navArgs.cards.size.toString()),
                    isLarge = false
                )
            )

            // The controller registers itself as the listener, so picking a card calls
            // onValueSelected below.
            appendItem(
                CylaRelSection(
                    titleKey = "cardSelectionComboPlaceHolder",
                    items = buildCardSelectionItems(navArgs.cards.toList()),
                    selectedValueChangeListener = this,
                    itemIndex = 2
                )
            )
            appendItemQuietly(LineSection())
        }
        appendItem(
            OperationMenuItemSection(
                titleKey = "TopUpAWithNewSecureCard",
                onViewClick = handler::selectNewCardButtonPressed,
                hideActionIcon = true,
                itemIndex = 4
            )
        )
        appendItemQuietly(LineSection())
        // The button starts disabled and is enabled only in onValueSelected, once a saved card is
        // chosen.
        appendButton(
            ButtonPositive(
                titleKey = "topupButton",
                enabled = false,
                onButtonClick = handler::topUpButtonWithSelectedCardPressed
            )
        )

        handler.loadCardTopUpInstructions()

        // Exactly one of these two paths runs. A prerequisite passed in the arguments is shown
        // directly; otherwise the handler loads it.
        navArgs.topUpPrerequisite?.let() {
            handler.showRemainingLimit(it)
        }
        if (navArgs.topUpPrerequisite == null) {
            handler.loadTopUpPrerequisites()
        }

    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        when (value) {
            is SecureCardSpinnerItemSection -> {
                // The card is stored before the field check, so choosing another card later still
                // replaces it even though the amount fields already exist.
                handler.secureCardResponse = value.response

                //add input title and input Amount only if card selected
                val amountItem = findDtoAt(3)

                if (amountItem == null) {
                    // Both inserts go in front of the new-card row (itemIndex 4). If that row sits
                    // at position 5, the title goes to 5, the amount field to 6, and the row moves
                    // to 7.
                    val index = getAdapterPosition(4)

                    refreshItemAt(index)

                    // Inserting input Title Amount text
                    insertItemAt(index, InputTitleSection(titleKey = "topupAmount"))


                    // Inserting input Amount MoneyField
                    insertItemAt(
                        index + 1,
                        MoneyAmountSection(
                            titleKey = "Amount",
                            money = Money(BigDecimal.ZERO),
                            itemIndex = 3
                        )
                    )

                    // buttonSection may be null, in which case the safe call leaves the button
                    // unchanged.
                    buttonSection?.enabled = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This reads a result stored under the "TopUpResponse" key when the user returns to this
        // screen, and passes it to the handler only if one is present.
        peekNavigationResult<TopUpResponse>("TopUpResponse")?.let { topUpResponse ->
            handler.handleTopUpResponse(topUpResponse)
        }
    }

    /**
     * Appends a heading and a 10 spacer, then one bulleted item per instruction, each followed by
     * a 10 spacer. An empty list leaves only the heading and one spacer.
     */
    fun addInstructionItems(instructionList: List<CustomerInstructionResponse>) {
        appendItem(
            InputTitleSection(
                titleKey = "topUpWithCardDescTitle"
            ),
        )

        addSpacer(10)

        instructionList.forEach { instruction ->
            appendItem(
                IconAndTextViewSection(
                    icon = ResourceHelper.getString(R.string.font_icon_point),
                    text = instruction.instructionBody,
                    textColor = ResourceHelper.getColor(R.color.colorPrimaryText),
                    iconColor = ResourceHelper.getColor(R.color.colorSecondary),
                    iconSize = ResourceHelper.getDimension(R.dimen.list_item_dot_text_size),
                    textSize = ResourceHelper.getDimension(R.dimen.textSize14)
                )
            )
            addSpacer(10)
        }
    }

    //region Helpers

    fun getMissingInformationSteps(): List<MissingInformationStepResponse> {
        // This takes the first entry whose operationType matches the argument, and first throws
        // NoSuchElementException if no entry matches.
        return AppSession.instance.missingInformation.first { it.operationType == navArgs.upgradeOperationType }.uiStepList
    }

    fun countCompletedSteps(): Int {
        // Counts the steps whose isNotInternalAssessment flag is true, so four steps with one
        // false flag give 3. The result is used as stepCount in onLazyLoad.
        return getMissingInformationSteps().count {
            it.isNotInternalAssessment
        }
    }

    fun getBankApprovalStepType(): UpgradeOperationStepType {
        return UpgradeOperationStepType.BANK_APPROVAL
    }

    fun hasSingleStep(): Boolean {
        // Is true only when the list holds exactly one step, and onLazyLoad then skips the upgrade
        // block.
        return getMissingInformationSteps().size == 1
    }

    fun findBankApprovalStep(): MissingInformationStepResponse {
        return getMissingInformationSteps().first { it.stepType == getBankApprovalStepType() }
    }

    fun hasUpgradeOperation(): Boolean {
        // NONE marks the absence of an upgrade flow. Any other value lets onLazyLoad consider the
        // upgrade block.
        return navArgs.upgradeOperationType != UpgradeOperationType.NONE
    }

    //endregion

}
