/*
 * Builds a screen for creating a split payment as a vertical run of dynamic items: a header, a
 * wallet picker, a note, an include-myself switch, a participant list and a continue button. The
 * participants live in the observable `sections` list, which is handed as-is to the list item, so
 * adding or removing entries here changes what is shown. User events are forwarded to
 * `SplitPaymentCreationHandler`. When the screen resumes, a `CreateSplitPaymentRequest` returned
 * through navigation is merged back into `sections`. Items are found again by the same numbers
 * they were given as `itemIndex`: 1 is the amount, 3 the spinner, 4 the note, 5 the switch and 7
 * the list.
 */
package com.cyvorix.controller.wallet.splitPayment

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.contacts.getCurrentMemberResponse
import app.contacts.ResourceHelper.fillPlaceholder1
import com.cyvorix.controller.base.addButton
import app.payment.SplitPaymentCreationControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage as showDefaultErrorMessage
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.splitpayment.CreateSplitPaymentRequest
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.share.WalletSharingInfoItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.transaction.SelectedTransactionItemSection
import com.cyvorix.handler.wallet.splitPayment.SplitPaymentCreationHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import java.math.BigDecimal

class SplitPaymentCreationController : BaseDynamicController() {
    /**
     * Provides `memberList`, the optional `walletTransaction` and the `selectedWallet` key that
     * the rest of the screen reads.
     */
    val args by navArgs<SplitPaymentCreationControllerArgs>()

    /**
     * Holds the owner entry, first whenever it is present, followed by one entry per member.
     * `insertVerticalDynamicItemSection` fills it, and `handleResult` and `onValueSelected` later
     * change it.
     */
    val sections = ObservableArrayList<WalletSharingInfoItemSection>()

    override val mHandler: SplitPaymentCreationHandler by lazy { SplitPaymentCreationHandler(this) }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("SplitPaymentHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        appendItemQuietly(
            InputTitleSection(
                titleKey = "paymentWillShare",
                isLarge = false
            )
        )
        // Adds either the chosen transaction or an editable amount field at itemIndex 1, depending
        // on `splitPaymentTransactionSourceType`.
        insertHeaderItemBasedOnSplitPaymentType()
        addSpacer(8)
        appendItem(
            InputTitleSection(
                titleKey = "chooseAccountAndNot",
                isLarge = false
            )
        )
        // Passing `this` as the listener means a wallet choice arrives in `onValueSelected`.
        appendItemQuietly(
            CylaRelSection(
                titleKey = "SelectAccount",
                items = WalletSpinnerItemSection.buildSessionSections(
                    selectedWallet
                ),
                selectedValueChangeListener = this,
                itemIndex = 3
            )
        )
        addSpacer(4)
        appendItem(
            MultilineTextSection(
                titleKey = "writeNote",
                maxLength = 250,
                itemIndex = 4,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            )
        )
        addSpacer(8)
        // Starts checked because `insertVerticalDynamicItemSection` always puts the owner entry
        // into the list at first build.
        appendItem(
            SwitchButtonSection(
                "IncludeMyself",
                isChecked = true,
                onCheckedChanged = mHandler::onOwnerSwitchChanged,
                enabled = true,
                itemIndex = 5
            )
        )
        addSpacer(8)
        appendElement(LineSection(addPadding = false))
        insertVerticalDynamicItemSection()
        addButton(
            ContinueSecondaryButton(
                onButtonClick = mHandler::onSubmitClick
            )
        )
        // Share amounts are computed only after the amount field and the participant list have
        // been appended above.
        postAction {
            mHandler.updateShareAmounts()
        }
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        // Any spinner value that is not a wallet is ignored.
        if (value !is WalletSpinnerItemSection) return
        val selectedWallet = value.wallet
        val moneyAmountSection = findDtoAt(1) as? MoneyAmountSection
        // Only the currency changes and the number is kept, so an amount of 50 stays 50 in the new
        // wallet's currency. No conversion is done.
        moneyAmountSection?.money =
            Money(moneyAmountSection.money.value, selectedWallet.currency)
        
        // Every participant, the owner included, takes the new currency the same way.
        sections.forEach {
            it.money = Money(it.money.value, selectedWallet.currency)
        }
        removeItemAt(7)
    }

    override fun onResume() {
        super.onResume()
        // A result left by the edit screen, if there is one, is merged into the list.
        mHandler.peekNavigationResult<FragmentResultDto?>()?.let(::handleResult)
    }

    //region Helpers

    private fun handleResult(dto: FragmentResultDto) {
        // Only the first element of the result data is used, and only when it is a
        // `CreateSplitPaymentRequest`. Any other type is dropped without a message.
        val answers = dto.data
        if (answers.isNullOrEmpty()) {
            logger2.error("Result's data is null or empty")
            showDefaultErrorMessage()
            return
        }
        val answer = answers.getOrNull(0)

        if (answer is CreateSplitPaymentRequest) {

            // The currency can be null when no wallet resolves. All updated and new amounts then
            // carry a null currency.
            val currency = selectedWallet?.currency

            // Iterates over a filtered copy, so removing from `sections` inside the loop is
            // allowed. Entries are matched to the result by phone number. For example, with
            // [owner, A, B] and a result of A and C, B is removed and A gets its new amount and
            // edited flag.
            sections.filter { it.column != 6 }.toList().forEach {
                val request =
                    answer.splitPaymentPersonCreationDTOList.firstOrNull { person -> person.fullPhoneNumber == it.getPhoneNumber() }
                if (request == null) {
                    sections.remove(it)
                } else {
                    it.isEdited = request.isEdited
                    it.money =
                        Money(request.participantAmount, currency)
                    
                }
            }
            // Any result person whose phone number is not yet in the list is appended. In the
            // example above, C is added at the end.
            answer.splitPaymentPersonCreationDTOList.forEach { splitRequest ->
                val shouldAdd = sections.none { section ->
                    section.getPhoneNumber() == splitRequest.fullPhoneNumber
                }
                if (shouldAdd) {
                    sections.add(
                        WalletSharingInfoItemSection(
                            id = splitRequest.receiverPersonId.toString(),
                            phoneNumber = splitRequest.fullPhoneNumber,
                            fullName = splitRequest.fullName,
                            money = Money(splitRequest.participantAmount, currency),
                            isEdited = splitRequest.isEdited
                        )
                    )
                }
            }
            // The owner entry is added at the front or removed only when the result's flag differs
            // from the list's current state.
            if (answer.isOwnerIncluded != hasOwnerItem()) {
                if (answer.isOwnerIncluded) {
                    sections.add(0, createOwnerSection())
                }
                else {
                    getOwnerSection()?.let(sections::remove)
                }
            }
            // Only the final entry hides its divider, because it was recomputed after the adds and
            // removals above.
            sections.forEachIndexed { index, section ->
                section.hideLine = index == sections.size - 1
            }
            (findDtoAt(5) as SwitchButtonSection).setChecked(answer.isOwnerIncluded)
            // Runs after the list and the switch reflect the result.
            mHandler.recalculateShares()
        }
    }

    /**
     * Builds the current member's entry with a zero amount and no currency, tagged with the number
     * 6 that `hasOwnerItem` and `getOwnerSection` look for.
     */
    fun createOwnerSection() = getCurrentMemberResponse().run {
        WalletSharingInfoItemSection(
            id = personId.personId.toString(),
            phoneNumber = fullPhoneNumber,
            fullName = fullName,
            money = Money.zero(),
            itemIndex = 6
        )
    }

    private fun insertVerticalDynamicItemSection() {
        // The count adds one for the owner, so 3 members show "(4)".
        val str = fillPlaceholder1("splitPaymentPersonTitleWithCount", "(${args.memberList.size + 1})")
        addSpacer(20)
        appendElement(
            TitleAndTextLinkSection(
                titleKey = str,
                textLinkTitleKey = "Edit",
                onViewClick = mHandler::onShareClick,
                itemIndex = 2
            )
        )
        // The owner goes in first, so members follow it in `memberList` order.
        sections.add(createOwnerSection())
        // Appends straight into `sections`. Only the last member hides its divider line.
        args.memberList.mapIndexedTo(sections) { index, response ->
            WalletSharingInfoItemSection(
                id = response.personId.personId.toString(),
                phoneNumber = response.fullPhoneNumber,
                fullName = response.fullName,
                hideLine = index == args.memberList.size - 1
            )
        }
        // The cast shares the same list object rather than copying it, so later changes to
        // `sections` reach this item.
        @Suppress("UNCHECKED_CAST")
        appendElement(
            VerticalDynamicItemSection(
                dynamicViews = sections as ObservableArrayList<DataTransferObjectInterface>,
                itemIndex = 7
            )
        )
    }

    /**
     * In the transaction case no `MoneyAmountSection` is added, so `getMoneyAmountSection` returns
     * null on that path.
     */
    private fun insertHeaderItemBasedOnSplitPaymentType() {
        when (splitPaymentTransactionSourceType) {
            SplitPaymentTransactionSourceType.WALLET_TRANSACTION -> {
                if (args.walletTransaction == null) {
                    showDefaultErrorMessage()
                    return
                }
                appendElement(
                    SelectedTransactionItemSection(
                        args.walletTransaction!!
                    )
                )
            }

            else -> appendItemQuietly(
                MoneyAmountSection(
                    titleKey = "Amount",
                    money = Money(BigDecimal.ZERO, selectedWallet?.currency),
                    onFocusChange = mHandler::onFocusChanged,
                    itemIndex = 1
                )
            )
        }
    }

    // Item type 6 marks the owner's own entry in the list.
    fun hasOwnerItem() = sections.any { it.column == 6 }

    //endregion

    //region Accessors

    fun getMoneyAmountSection() = findDtoAt(1) as? MoneyAmountSection
    /**
     * Returns the first entry whose column is 6, or null when the owner is not included.
     */
    fun getOwnerSection(): WalletSharingInfoItemSection? = sections.find { it.column == 6 }

    /**
     * Evaluated on every read. It prefers the wallet named in the arguments, falls back to the
     * session's selected wallet, and can be null if neither exists.
     */
    val selectedWallet: DashboardWalletInterface?
        get() = UserSession.getInstance().findWalletFor(args.selectedWallet)
            ?: UserSession.getInstance().findSelectedWallet()

    /**
     * Recomputed on every read. The mode is transaction-based only when a wallet transaction was
     * passed in.
     */
    val splitPaymentTransactionSourceType: SplitPaymentTransactionSourceType
        get() = when {
            args.walletTransaction != null -> SplitPaymentTransactionSourceType.WALLET_TRANSACTION
            else -> SplitPaymentTransactionSourceType.INDEPENDENT
        }

    /**
     * Throws if item id 3 is missing or is not a CylaRelSection.
     */
    fun getSpinnerSection() = (findDtoAt(3) as? CylaRelSection)!!

    /**
     * Throws through `!!` if item 4 is missing or is not an `EditTextSection`.
     */
    fun getEditTextSection() = (findDtoAt(4) as? EditTextSection)!!

    //endregion
}
