/*
 * Builds a read-only summary screen for a money transfer or a request for money, and picks the
 * layout from the runtime type of the transfer request in the navigation arguments. onLazyLoad
 * sets the sender wallet, adds a toolbar and hands off to one of five summary builders. Each
 * builder appends titled sections for the counterparty, the account and balance, the amount and an
 * optional note, then adds an Approve button bound to the matching handler method. The wallet
 * field is state shared with refreshOnSilentNotification, which swaps in the session's copy and
 * runs onLazyLoad again. Permission results for writing contacts are passed to the handler.
 */
package com.cyvorix.controller.wallet.moneytransfer

import androidx.databinding.ObservableArrayList
import app.contacts.PermissionHelper
import app.contacts.ResourceHelper
import app.dateutil.fillPlaceholder1
import app.dateutil.formatIbanWithSpaces
import app.dateutil.uppercaseCurrentLocale
import app.push.Refreshable
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.wallet.AskForMoneyRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferCardRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferIbanRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferInternalRequest
import com.cyvorix.fups.core.model.dto.wallet.MoneyTransferPersonRequest
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.ToCardSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMoneySection
import com.cyvorix.fups.core.viewmodel.text.TitleAndMultilineSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoIconSection
import com.cyvorix.fups.core.viewmodel.text.TitleInfoSection
import com.cyvorix.handler.wallet.moneytransfer.TransferSummaryHandler
import androidx.navigation.fragment.navArgs
import transfer.navigation.TransferSummaryControllerArgs

class TransferSummaryController : BaseDynamicController(), Refreshable {


    /**
     * Sender wallet. It is null until onLazyLoad first runs. After that an existing value wins
     * over navArgs.currentWallet, so a wallet set by refreshOnSilentNotification survives the
     * rerun.
     */
    private var wallet: DashboardWalletInterface? = null

    val navArgs: TransferSummaryControllerArgs by navArgs()

    /**
     * A null or empty note adds nothing, not even the title. Otherwise it adds a title followed by
     * a shadowed card that holds the note text.
     */
    private fun addNoteSection(note: String?) {
        if (note.isNullOrEmpty()) return
        appendItemQuietly(InputTitleSection("NoteTitle"))
        // Inside apply the receiver is the new list, so the `this` given to
        // ShadowedDynamicItemSection is that list, already holding the note section.
        ObservableArrayList<DataTransferObjectInterface>().apply {
            add(TitleAndMultilineSection(description = note))
            appendElement(ShadowedDynamicItemSection(this))
        }
    }

    /**
     * Needs both the sender wallet and navArgs.person. If either is null it shows the general
     * error and returns before any section or button is added.
     */
    private fun showAskForMoneySummary(request: AskForMoneyRequest) {
        if (wallet == null) {
            showGeneralErrorMessage()
            return
        }
        if (navArgs.person == null) {
            showGeneralErrorMessage()
            return
        }
        val person = navArgs.person!!
        appendItemQuietly(InputTitleSection("choosenPersonAskForMoney", false))
        appendItemQuietly(SelectedContactSection(person.personId.personId.toString(), person.fullPhoneNumber, person.fullName))

        appendItemQuietly(InputTitleSection("choosenAccountAndAmount", false))
        // The requested amount is shown in the sender wallet's currency.
        val money = Money(request.askingAmount, wallet!!.currency)
        val moduleList = ObservableArrayList<DataTransferObjectInterface>()
        // The name falls back to an empty string. The balance text fills a placeholder with the
        // wallet's formatted available balance.
        moduleList.add(AccountAndBalanceSection(wallet?.name ?: "", "walletBalanceTitle".fillPlaceholder1("${wallet?.availableBalance?.formatDisplay()}")))
        moduleList.add(LineSection())
        moduleList.add(TitleAndMoneySection("askForMoneyAmount", money))
        appendElement(ShadowedDynamicItemSection(moduleList))

        addNoteSection(request.askingPersonMessage)
        // The first access to handler here creates it through the lazy holder.
        addButton(ButtonPositive("Approve", handler::askForMoneyButtonPressed))
    }

    /**
     * Card transfer summary. Like the ask-for-money summary, it stops with the general error when
     * the wallet or navArgs.person is null.
     */
    private fun showMoneyTransferCardSummary(request: MoneyTransferCardRequest) {
        if (wallet == null) {
            showGeneralErrorMessage()
            return
        }
        if (navArgs.person == null) {
            showGeneralErrorMessage()
            return
        }
        val person = navArgs.person!!
        // A person with an id is shown as a chosen contact. Without an id the receiver is shown as
        // a card, using navArgs.cardNoMasked (or an empty string) and the person's full name.
        if(person.personId.personId != null){
            appendItemQuietly(InputTitleSection("choosenPersonAskForMoney", false))
            appendItemQuietly(SelectedContactSection(person.personId.personId.toString(), person.fullPhoneNumber, person.fullName))

        }else {
            appendItemQuietly(InputTitleSection("sendMoneyReceiverCardTitle", false))
            appendItemQuietly(ToCardSection(navArgs.cardNoMasked ?: "", person.fullName))
        }
        appendItemQuietly(InputTitleSection("choosenAccountAndAmount", false))
        // The currency here comes from availableBalance.currencyType, while the other summaries
        // use wallet.currency.
        val money = Money(request.transactionAmount, wallet!!.availableBalance.currencyType)
        val moduleList = ObservableArrayList<DataTransferObjectInterface>()
        moduleList.add(AccountAndBalanceSection(wallet?.name ?: "", "walletBalanceTitle".fillPlaceholder1("${wallet?.availableBalance?.formatDisplay()}"), true))
        moduleList.add(LineSection())
        moduleList.add(TitleAndMoneySection("askForMoneyAmount", money))
        appendElement(ShadowedDynamicItemSection(moduleList))

        addNoteSection(request.note)
        addButton(ButtonPositive("Approve", handler::cardTransferButtonPressed))
    }

    /**
     * Only the sender wallet is checked, because every receiver detail comes from the request
     * itself.
     */
    private fun showTransferIbanSummary(request: MoneyTransferIbanRequest) {
        if (wallet == null) {
            showGeneralErrorMessage()
            return
        }
        appendItemQuietly(InputTitleSection("receiverInformationTitle", false))
        ObservableArrayList<DataTransferObjectInterface>().apply {
            // Tapping the IBAN row copies model.info, the spaced IBAN text, to the clipboard. The
            // type check makes sure the callback's model is a TitleInfoSection before its info is
            // read.
            add(TitleInfoSection("IBAN", request.toIban.formatIbanWithSpaces(), { view, model ->
                if (model is TitleInfoSection) {
                    copyToClipboard(view, model.info)
                }
            }))

            // The bank row and the separator before it are added only when an institution is found
            // for the IBAN. Inside run, institutionName and institutionLogo belong to that found
            // institution.
            DbManager.getInstance().findInstitutionByEftCode(request.toIban)?.run {
                add(LineSection())
                add(TitleInfoIconSection("bankInfoTitle", institutionName, iconUri = institutionLogo, infoSize = ResourceHelper.getDimension(R.dimen.textSize14), infoFontFamily = R.font.semibold))
            }
            add(LineSection())
            // The receiver name is upper-cased with the current locale's rules.
            add(TitleInfoSection("NameSurnameInformationTitle", request.toName.uppercaseCurrentLocale()))
            appendElement(ShadowedDynamicItemSection(this))
        }

        appendItemQuietly(InputTitleSection("senderAccountAndAmount", false))
        // The amount is shown in the sender wallet's currency.
        val money = Money(request.transactionAmount, wallet!!.currency)
        ObservableArrayList<DataTransferObjectInterface>().apply {
            add(AccountAndBalanceSection(wallet?.name ?: "", "walletBalanceTitle".fillPlaceholder1("${wallet?.availableBalance?.formatDisplay()}")))
            add(LineSection())
            add(TitleAndMoneySection("Amount", money))
            appendElement(ShadowedDynamicItemSection(this))
        }
        addNoteSection(request.note)
        addButton(ButtonPositive("Approve", handler::ibanTransferButtonPressed))
    }

    /**
     * Person transfer summary. It requires the wallet and navArgs.person, and reuses the same
     * account-and-amount card as the IBAN summary.
     */
    private fun showTransferPersonSummary(request: MoneyTransferPersonRequest) {
        if (wallet == null) {
            showGeneralErrorMessage()
            return
        }
        if (navArgs.person == null) {
            showGeneralErrorMessage()
            return
        }
        val person = navArgs.person!!
        appendItemQuietly(InputTitleSection("moneySendChoosenPerson", false))
        appendElement(SelectedContactSection(person.personId.personId.toString(), person.fullPhoneNumber, person.fullName))

        appendItemQuietly(InputTitleSection("senderAccountAndAmount", false))
        val money = Money(request.transactionAmount, wallet!!.currency)
        ObservableArrayList<DataTransferObjectInterface>().apply {
            add(AccountAndBalanceSection(wallet?.name ?: "", "walletBalanceTitle".fillPlaceholder1("${wallet?.availableBalance?.formatDisplay()}")))
            add(LineSection())
            add(TitleAndMoneySection("Amount", money))
            appendElement(ShadowedDynamicItemSection(this))
        }

        addNoteSection(request.note)
        addButton(ButtonPositive("Approve", handler::personTransferButtonPressed))
    }

    /**
     * Wallet-to-wallet summary. It requires both the sender wallet and navArgs.receiverWallet, and
     * shows each in its own card.
     */
    private fun showTransferWalletSummary(request: MoneyTransferInternalRequest) {
        if (wallet == null) {
            showGeneralErrorMessage()
            return
        }
        if (navArgs.receiverWallet == null) {
            showGeneralErrorMessage()
            return
        }
        appendItemQuietly(InputTitleSection("accountNumberOfSender", false))
        ObservableArrayList<DataTransferObjectInterface>().apply {
            add(AccountAndBalanceSection(wallet?.name ?: "", "walletBalanceTitle".fillPlaceholder1("${wallet?.availableBalance?.formatDisplay()}")))
            appendElement(ShadowedDynamicItemSection(this))
        }
        appendItemQuietly(InputTitleSection("accountNumberOfReceiverAndAmount", false))
        // The amount is shown in the receiver wallet's currency, not the sender's.
        val money = Money(request.transactionAmount, navArgs.receiverWallet!!.currency)
        ObservableArrayList<DataTransferObjectInterface>().apply {
            add(AccountAndBalanceSection(navArgs.receiverWallet?.name ?: "", "walletBalanceTitle".fillPlaceholder1("${navArgs.receiverWallet?.availableBalance?.formatDisplay()}")))
            add(LineSection())
            add(TitleAndMoneySection("Amount", money))
            appendElement(ShadowedDynamicItemSection(this))
        }

        addNoteSection(request.note)
        addButton(ButtonPositive("Approve", handler::internalTransferButtonPressed))
    }

    /**
     * Created once, on the first access through handler, and bound to this controller.
     */
    private val handlerHolder by lazy { TransferSummaryHandler(this)}
    val handler: TransferSummaryHandler
        get() = handlerHolder


    /**
     * The wallet must be assigned before the dispatch below, because every summary builder stops
     * with an error when it is null.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        wallet = wallet ?: navArgs.currentWallet
        // Only AskForMoneyRequest gets the ask-for-money title. Every other request type,
        // including unmatched ones, gets the send-money title.
        addToolbarWithTitle(if (navArgs.transferRequest is AskForMoneyRequest) "askForMoneySummaryTitle" else "sendMoneySummaryTitle",
                ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        // A request of any other type matches no branch, so only the toolbar is added.
        when (val request = navArgs.transferRequest) {
            is MoneyTransferPersonRequest -> showTransferPersonSummary(request)
            is MoneyTransferInternalRequest -> showTransferWalletSummary(request)
            is MoneyTransferIbanRequest -> showTransferIbanSummary(request)
            is AskForMoneyRequest -> showAskForMoneySummary(request)
            is MoneyTransferCardRequest -> showMoneyTransferCardSummary(request)
        }
    }

    /**
     * Only the write-contacts request code is acted on here. Other codes go to the base class
     * alone.
     */
    override fun onPermissionResult(requestCode: Int) {
        super.onPermissionResult(requestCode)
        if (requestCode == PermissionHelper.WRITE_CONTACTS_CODE) handlePermissionCheck()
    }

    /**
     * If the permission was granted, the handler adds the new contact. If not, the handler shows a
     * permission-denied message against the root view.
     */
    private fun handlePermissionCheck() {
        if (PermissionHelper.hasWriteContacts()) {
            // the root view is resolved before loading, as in the other branch
            rootView
            handler.addNewContact()
        } else
            handler.showPermissionDenied(rootView)
    }

    /**
     * If the session has no wallet for the current one, nothing changes. If it does, that wallet
     * replaces the field and the screen is built again through onLazyLoad, which keeps the new
     * value.
     */
    override fun refreshOnSilentNotification() {
        UserSession.getInstance().findWalletFor(wallet)?.let {
            wallet = it
            onLazyLoad()
        }
    }
}
