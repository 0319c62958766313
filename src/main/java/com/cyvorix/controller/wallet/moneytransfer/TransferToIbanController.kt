/*
 * Builds a money-transfer-to-IBAN screen as a sequence of dynamic sections, picking one of three
 * layouts from the navigation arguments. In order mode it shows editable receiver fields, a
 * save-IBAN switch, an alias field and a continue button bound to the handler's
 * `submitExternalTransfer`, then stops. Otherwise it shows either editable receiver fields (when
 * no receiver source is given) or a read-only card of a known receiver, then a sender wallet
 * picker, amount, note and a send button bound to `submitIbanTransfer`. Sections are tagged with
 * `itemIndex` values, and focus moves are requested by those indices.
 */
package com.cyvorix.controller.wallet.moneytransfer

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.button.SwitchButtonSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoIconSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoSection
import com.cyvorix.handler.wallet.moneytransfer.TransferToIbanHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import app.dateutil.formatIbanWithSpaces
import transfer.navigation.TransferToIbanControllerArgs
import app.contacts.AccountNameHelper
import app.contacts.ResourceHelper

class TransferToIbanController : BaseDynamicController() {

    /**
     * Supplies `isOrder`, `receiverIban`, `savedIban`, `repeatDto` and `currentWallet`, which
     * `onLazyLoad` reads to decide which sections to build.
     */
    val navArgs: TransferToIbanControllerArgs by navArgs()
    /**
     * Created on first access rather than at construction, with this controller passed in; the
     * switch and button callbacks below are bound to it.
     */
    val handler: TransferToIbanHandler by lazy {
        TransferToIbanHandler(this)
    }

    /**
     * Builds the sender wallet options with `selectedWallet` passed as the preselected entry. The
     * `apply` step sets `isEnabled` on every `WalletSpinnerItemSection` in the returned list and
     * leaves any other item types untouched.
     */
    private fun createSenderWalletItems(selectedWallet: DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> =
        WalletSpinnerItemSection.buildSessionSections(
            selectedWallet,
            titleKey = "yourSenderAccount",
        ).apply {
            // `filterIsInstance` skips non-wallet entries, so a list with no wallet sections is
            // returned unchanged.
            filterIsInstance<WalletSpinnerItemSection>().forEach { it.isEnabled = true }
        }

    /**
     * Clears the text of whatever `findDtoAt(1)` returns when it is an `EditTextSection`; for any
     * other type or null the safe cast makes this a no-op.
     */
    private fun focusNameSurnameField() {
        (findDtoAt(1) as? EditTextSection)?.clearText()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Order mode gets its own toolbar title key; any other value, including false, uses the
        // general transfer header.
        val pageTitle = when (navArgs.isOrder) {
            true -> "walletTransferNewOrderHeader"
            else -> "moneyTransferHeader"
        }
        addToolbarWithTitle(pageTitle, ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        with(navArgs) {
            // Branches are tested in order, so `isOrder` wins even when receiver data is also
            // present.
            when {
                isOrder -> {
                    addHeaderSection("walletTransferOrderToIBANPageTitle")
                    appendItem(InputTitleSection("receiverInformationTitle", false))
                    // Prefill precedence: receiver IBAN value, then saved IBAN, then the account
                    // name from `AccountNameHelper`.
                    val receiverValue = receiverIban?.receiverValue ?: savedIban?.iban
                        ?: AccountNameHelper.getAccountName()
                    appendItem(
                        IbanNumberTextSection(
                            "IBAN",
                            receiverValue,
                            onTextComplete = { scheduleFocusItem(1) },
                            itemIndex = 4
                        )
                    )
                    appendItem(
                        EditTextSection(
                            titleKey = "NameSurnameFieldPlaceHolder",
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                            itemIndex = 1
                        )
                    )
                    // The switch starts checked, and each toggle is forwarded to
                    // `handler.onSwitchChanged`.
                    appendItemQuietly(
                        SwitchButtonSection(
                            titleKey = "transferToIbanSaveIBANSwitch",
                            isChecked = true,
                            onCheckedChanged = handler::onSwitchChanged,
                            itemIndex = 2
                        )
                    )
                    appendItem(
                        EditTextSection(
                            titleKey = "IBANAliasNamePlaceHolder",
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                            maxLength = 50,
                            itemIndex = 3
                        )
                    )
                    appendElement(EmptySection(10))
                    addButton(
                        ContinueSecondaryButton(
                            handler::submitExternalTransfer
                        )
                    )
                    // Returning here skips the sender wallet, amount, note, delayed field clear
                    // and send button, so order mode has only the continue button.
                    return
                }

                // Reached only outside order mode when all three receiver sources are null, so the
                // user must type the receiver.
                receiverIban == null && savedIban == null && repeatDto == null -> {
                    appendItem(InputTitleSection("receiverInformationTitle", false))
                    val accountNameWithSpaces = AccountNameHelper.getAccountName()
                    appendItem(
                        IbanNumberTextSection(
                            "IBAN",
                            accountNameWithSpaces,
                            onTextComplete = { scheduleFocusItem(1) },
                            itemIndex = 4
                        )
                    )
                    appendItem(
                        EditTextSection(
                            titleKey = "NameSurnameFieldPlaceHolder",
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                            itemIndex = 1
                        )
                    )
                }

                else -> {
                    // Known-receiver layout: receiver details are shown read-only inside one
                    // shadowed card instead of as inputs.
                    appendItemQuietly(InputTitleSection("receiverInformationTitle", marginTop = 0))
                    val list = ObservableArrayList<DataTransferObjectInterface>()
                    // Each detail uses the same precedence: receiver IBAN, then saved IBAN, then
                    // the repeated transfer. Given only `repeatDto` with `toIban`, the card shows
                    // that IBAN.
                    val value = receiverIban?.receiverValue ?: savedIban?.iban
                    ?: repeatDto?.toIban
                    // Falls back to an empty string when no source has an IBAN, so the row is
                    // still added.
                    val ibanFormat = value?.formatIbanWithSpaces() ?: ""
                    list.add(TitleInfoSection(titleKey = "IBAN", info = ibanFormat))
                    list.add(LineSection())
                    val bankName =
                        receiverIban?.institutionName ?: savedIban?.institutionName
                            ?: repeatDto?.institutionName
                    // The repeated transfer's logo is obtained through `getInstitutionLogo()`
                    // rather than a property; the logo may remain null and is passed as is.
                    val bankLogo =
                        receiverIban?.institutionLogo ?: savedIban?.institutionLogo
                            ?: repeatDto?.getInstitutionLogo()
                    val textSize = ResourceHelper.getDimension(R.dimen.textSize14)
                    list.add(
                        TitleInfoIconSection(
                            titleKey = "bankInfoTitle",
                            info = bankName ?: "",
                            iconUri = bankLogo,
                            infoSize = textSize,
                            infoFontFamily = R.font.semibold
                        )
                    )
                    list.add(LineSection())
                    // The inner parentheses do not change the result; the chain ends at an empty
                    // string.
                    val receiverName =
                        receiverIban?.receiverName ?: (savedIban?.ibanName
                            ?: repeatDto?.toName)
                            ?: ""
                    list.add(
                        TitleInfoSection(
                            titleKey = "recipientNameInformationTitle", info = receiverName
                        )
                    )
                    appendElement(
                        ShadowedDynamicItemSection(
                            list
                        )
                    )
                }
            }
            // The session's current wallet is offered as the preselected sender.
            val senderWalletItems = createSenderWalletItems(currentWallet)
            appendItem(InputTitleSection("senderAccountAndAmount"))
            // This controller listens for changes to the selected sender wallet.
            appendItem(
                CylaRelSection(
                    "senderWalletPlaceholder",
                    senderWalletItems,
                    selectedValueChangeListener = this@TransferToIbanController,
                    itemIndex = 5
                )
            )
            // A repeated transfer prefills its amount, for example a `transactionAmount` of 150
            // becomes `Money(150)`; otherwise the field starts at `Money.zero()`.
            val moneyToSend = repeatDto?.transactionAmount?.let {
                Money(it)
            } ?: Money.zero()
            appendItem(
                MoneyAmountSection(
                    titleKey = "Amount", money = moneyToSend, itemIndex = 6
                )
            )
            appendItem(InputTitleSection("NoteTitle", false))
            // A repeated transfer's note is copied in; otherwise the note starts empty and is
            // limited to 250 characters.
            val savedNote = repeatDto?.note ?: ""
            appendItem(
                MultilineTextSection(
                    "writeNote",
                    savedNote,
                    maxLength = 250,
                    itemIndex = 7,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                )
            )
            addSpacer(2)

            // Same condition as the fresh-entry branch, so there the save switch and alias field
            // come after the note, whereas order mode places them directly under the receiver
            // fields.
            if (receiverIban == null && savedIban == null && repeatDto == null) {
                val saveIbanSwitch = SwitchButtonSection(
                    titleKey = "transferToIbanSaveIBANSwitch",
                    isChecked = true,
                    onCheckedChanged = handler::onSwitchChanged,
                    itemIndex = 2
                )
                appendItemQuietly(saveIbanSwitch)
                appendItem(
                    EditTextSection(
                        titleKey = "IBANAliasNamePlaceHolder",
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                        itemIndex = 3
                    )
                )
            }
            // After 250 ms, clears the field returned by `findDtoAt(1)`; this runs in both
            // non-order layouts.
            postDelayedAction({
                focusNameSurnameField()
            }, 250)
            // The send button is bound to `submitIbanTransfer`, unlike the order-mode button,
            // which is bound to `submitExternalTransfer`.
            addButton(
                ButtonSecondary("Send", handler::submitIbanTransfer)
            )
        }
    }
}
