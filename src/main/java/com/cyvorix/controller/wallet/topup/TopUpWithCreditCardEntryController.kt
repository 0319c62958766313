/*
 * Builds the credit-card top-up entry screen as an ordered list of dynamic sections, with its
 * button, switch and upgrade-limit actions routed to one TopUpWithCreditCardHandler. The sections
 * are, in order: the remaining-limit progress bar, an optional block for the current upgrade step,
 * the card fields, a save-card switch, a card alias and an amount field. The upgrade block depends
 * on the navigation arguments and on the missing-information entries in UserSession. If the
 * arguments already carry a top-up prerequisite, the handler shows its limit at once; otherwise
 * the handler loads it. Whenever the screen resumes, a TopUpResponse left as a navigation result
 * is passed back to the handler.
 */
package com.cyvorix.controller.wallet.topup

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.enums.UpgradeOperationStepType
import com.cyvorix.fups.core.enums.UpgradeOperationType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.crm.MissingInformationStepResponse
import com.cyvorix.fups.core.model.dto.wallet.TopUpResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.GridDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.CardNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.ExpiryDateTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.progress.RemainingLimitMoneyProgressBarItemSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.upgrade.UpgradeCurrentStepSection
import com.cyvorix.handler.wallet.topup.TopUpWithCreditCardHandler
import app.contacts.ResourceHelper
import app.topup.nav.TopUpWithCreditCardEntryControllerArgs
import java.math.BigDecimal

/**
 * The screen content is built in onLazyLoad rather than at construction, and every user action is
 * delegated to the handler.
 */
class TopUpWithCreditCardEntryController : BaseDynamicController() {

    /**
     * The upgradeOperationType and topUpPrerequisite in these arguments decide which sections
     * appear and whether the limit must be loaded.
     */
    val navArgs: TopUpWithCreditCardEntryControllerArgs by navArgs()
    /**
     * Returns the same lazy instance as handler, so the base class and the section callbacks work
     * with one shared handler.
     */
    override val mHandler get() = handler
    /**
     * The handler is created on first access and receives this controller.
     */
    val handler: TopUpWithCreditCardHandler by lazy { TopUpWithCreditCardHandler(this) }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("TopUpWithCreditCardTitle", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // The limit section comes first, and its upgrade button opens the legal limits screen
        // through the handler.
        addVisibleItems(
            listOf(
                // 1- top up limit
                RemainingLimitMoneyProgressBarItemSection("TopUpRemainingLimitTitle", upgradeLimitButtonTitleKey = "upgradeButton", upgradeLimitButtonAction = handler::navigateToLegalLimitsWithUpgradeOption, upgradeLimitButtonVisible = true, itemIndex = 99),
                EmptySection(4, true)
            )
        )

        // if there is operation add it below the progress bar
        if (hasUpgradeOperation && !isSingleStep) {
            // This block is added only for a real upgrade operation with more than one step. Each
            // findBankApprovalStep call re-reads currentSteps, and it throws if no BANK_APPROVAL
            // step exists.
            addVisibleItems(
                listOf(
                    EmptySection(8),
                    UpgradeCurrentStepSection(findBankApprovalStep().stepIndex, countCompletedSteps(), findBankApprovalStep().stepType.titleKey, findBankApprovalStep().stepType.stepTitleKey),
                    EmptySection(8),
                    LineSection(addTopBottomPadding = false)
                )
            )
        }
        // 2- user card information
        appendItem(
            InputTitleSection("cardInformation", false)
        )

        // Holds the expiry and CVV2 fields shown side by side in one grid.
        val tempList: ObservableArrayList<DataTransferObjectInterface> = ObservableArrayList()

        // 2.1 embossing name
        appendItem(
            EditTextSection(
                value = UserSession.instance.personInfo.fullName.take(26),
                titleKey = "EmbossNameTitle",
                inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT,
                maxLength = 26,
                isLatinRestrict = true,
                itemIndex = 1,
            )
        )
        // 2.2 warning header
        appendItem(
            IconAndTextViewSection(
                icon = ResourceHelper.getString(R.string.font_icon_info),
                text = "CardNameCharacterWarning",
                iconColor = ResourceHelper.getColor(R.color.fupsYellow),
                textColor = ResourceHelper.getColor(R.color.coolGrey),
            )
        )
        // 2.3 card details
        appendElement(EmptySection(8))
        // 2.3.1- cardnumberTitle
        appendItem(
            CardNumberTextSection(
                titleKey = "CardNoTitle",
                cardBrandIcon = ResourceHelper.getString(R.string.font_icon_master_card_brand),
                itemIndex = 2
            )
        )
        // 2.3.2- Date Title
        tempList.add(
            ExpiryDateTextSection(
                titleKey = "CardExpireDateTitle",
                itemIndex = 3
            )
        )
        // 2.3.3- cvv2Title

        tempList.add(NumberTextSection(titleKey = "Cvv2Title", maxLength = 3, itemIndex = 4))
        // The grid takes tempList itself.
        appendItemQuietly(GridDynamicItemSection(tempList, itemIndex = 0))
        // 2.4 save my card info
        appendItemQuietly(
            SwitchButtonSection(
                titleKey = "SaveMyCardInfo",
                isChecked = true,
                onCheckedChanged = handler::saveCardInfoSwitchPressed,
                enabled = true,
                marginTop = 0,
                itemIndex = 7,
            )
        )
        // 2.5 card alias
        appendItem(
            EditTextSection(
                titleKey = "CardAliasTitle",
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT,
                maxLength = 50,
                itemIndex = 5
            )
        )

        // 3- amount

        appendItem(
            InputTitleSection("topupAmount", false)
        )
        // The amount starts at zero, and the user edits it before pressing the top-up button.
        appendItem(MoneyAmountSection(titleKey = "Amount", money = Money(BigDecimal.ZERO), itemIndex = 6))
        // 4- button
        appendButton(
            ButtonPositive(
                titleKey = "topupButton",
                onButtonClick = handler::topupButtonWithCardInfoPressed
            )
        )

        // 5- update ui based on the limit passed in the arguments, else load it

        navArgs.topUpPrerequisite?.let {
            // A prerequisite passed in the arguments is shown directly, so no load request is
            // made.
            handler.showRemainingLimit(it)
        }

        // This condition is the exact opposite of the let above, so exactly one of the show and
        // load paths runs.
        if (navArgs.topUpPrerequisite == null) {
            handler.loadTopUpPrerequisites()
        }
    }

    /**
     * first throws NoSuchElementException when the current steps hold no BANK_APPROVAL step.
     */
    fun findBankApprovalStep() = currentSteps.first { it.stepType == bankApprovalStepType }

    /**
     * The result is checked on every resume, so a top-up finished on another screen is handled on
     * return.
     */
    override fun onResume() {
        super.onResume()
        (getNavigationResult("TopUpResponse") as TopUpResponse?)?.let {
            // Runs only when a non-null TopUpResponse is stored under the key. A value of another
            // type stored there makes the cast throw.
            handler.handleTopUpResponse(it)
        }

    }

    /**
     * Counts the steps whose isNotInternalAssessment is true. For example, three steps with one
     * internal assessment give 2.
     */
    fun countCompletedSteps() = currentSteps.count { it.isNotInternalAssessment }

    /**
     * Read again from UserSession on each access. It throws if no missing-information entry
     * matches the upgrade operation type in the arguments.
     */
    val currentSteps: List<MissingInformationStepResponse>
        get() = UserSession.instance.missingInformation
            .first { it.operationType == navArgs.upgradeOperationType }
            .uiStepList

    val bankApprovalStepType: UpgradeOperationStepType
        get() = UpgradeOperationStepType.BANK_APPROVAL

    /**
     * onLazyLoad reads this only after hasUpgradeOperation is true, so the lookup in currentSteps
     * is skipped when the operation type is NONE.
     */
    val isSingleStep: Boolean
        get() = currentSteps.size == 1

    /**
     * False when the arguments carry UpgradeOperationType.NONE, which hides the whole upgrade-step
     * block.
     */
    val hasUpgradeOperation get() = navArgs.upgradeOperationType != UpgradeOperationType.NONE
}
