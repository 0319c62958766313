/*
 * Builds a swipe-up modal where the user approves one of three kinds of incoming notification
 * request. initViews checks the runtime class of the approval item, stores a page type and fills
 * the modal with sections. Each page adds a header, the requesting contact, an amount, a note and
 * one button, and every page except the limit page also adds a wallet spinner. Button clicks go to
 * the lazily created handler, which receives this controller. approvalPageType is lateinit, so it
 * can only be read after initViews has run.
 */
package com.cyvorix.controller.wallet.moneytransfer

import android.text.InputType
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicSwipeModalController
import com.cyvorix.controller.base.addButton
import com.cyvorix.fups.core.enums.ApprovalPageType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.button.ButtonSecondary
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.wallet.moneytransfer.WalletActionApprovalSwipeHandler
import com.cyvorix.model.poko.recyclerview.item.NotificationTalmeVoSection
import com.cyvorix.model.poko.recyclerview.item.NotificationAskForMoneySection
import com.cyvorix.model.poko.recyclerview.item.NotificationIncomingSplitSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import transfer.navigation.WalletActionCallback
import java.math.BigDecimal

/**
 * approvalListener defaults to null, so callers that want no callback can leave it out.
 */
class WalletActionApprovalSwipeController(private val approvalItem: NotificationItemApprovalInterface, private val approvalListener: WalletActionCallback? = null) : BaseDynamicSwipeModalController() {
    /**
     * Set only inside initViews, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var approvalPageType : ApprovalPageType

    /**
     * Lazy, so one handler is created on first use, from getHandler or a button click, and every
     * later call shares that instance.
     */
    private val mHandler: WalletActionApprovalSwipeHandler by lazy {
        WalletActionApprovalSwipeHandler(this)
    }

    override fun initViews() {
        super.initViews()

        // Sets the modal width as a fraction of the available width: 0.82 leaves 18 percent
        // uncovered.
        setWidthPercent(0.82f)
        setSwipeBackground()

        // Picks the page type from the item's class. Any other implementation of the approval
        // interface becomes NONE.
        when(approvalItem){
            is NotificationIncomingSplitSection-> approvalPageType = ApprovalPageType.SPLIT_PAYMENT_APPROVE
            is NotificationAskForMoneySection-> approvalPageType = ApprovalPageType.ASK_FOR_MONEY_APPROVE
            is NotificationTalmeVoSection-> approvalPageType = ApprovalPageType.ASK_FOR_LIMIT_APPROVE
            else -> approvalPageType = ApprovalPageType.NONE
        }

        // NONE matches the else branch, which adds no sections, so the modal keeps only what the
        // base class sets up.
        when(approvalPageType){
            ApprovalPageType.ASK_FOR_LIMIT_APPROVE -> initForTalmeVoApprove()
            ApprovalPageType.ASK_FOR_MONEY_APPROVE -> initForAskForMoneyApprove()
            ApprovalPageType.SPLIT_PAYMENT_APPROVE -> initSplitPaymentApprove()
            else -> {}
        }
    }

    /**
     * The limit page has no wallet spinner, its note section has no itemIndex, and it uses a
     * secondary button rather than a positive one.
     */
    private fun initForTalmeVoApprove(){
        appendElement(BottomSheetHeaderSection(
            titleKey = "walletShareNotificationTalmeVoHeader",
            onClickEvent = { dismissSwipeModalDialog(it) },
            backgroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        ))

        // This cast cannot fail, because initViews only calls this method when the item passed the
        // NotificationTalmeVoSection check.
        val modelView = approvalItem as NotificationTalmeVoSection

        appendElement(InputTitleSection("walletShareNotificationTalmeVoPerson", marginTop = ShadowHelper.dpToPxByDensity(8)))
        // Requester name and phone fall back to empty strings when missing, as on the
        // ask-for-money page.
        addPlainElement(SelectedContactSection( id = modelView.response.askingPersonId.toString(), phoneNumber = modelView.response.askingPersonFullPhoneNumber.orEmpty(), fullName = modelView.response.askingPersonFullName.orEmpty()))

        // A null askingAmount is shown as zero. The currency is passed through unchanged.
        addElement(InputTitleSection("Amount", false))
        // Across all pages the amount section uses itemIndex 2, the wallet spinner 3 and the note
        // 4, so the indexes stay consistent between pages.
        addElement(
            MoneyAmountSection(
                "Amount",
                Money(modelView.response.askingAmount ?: BigDecimal.ZERO, modelView.response.askingCurrency),
                itemIndex = 2
            )
        )

        addElement(InputTitleSection("NoteTitle", false))
        // The note accepts at most 250 characters. The two input flags are combined with a bitwise
        // or: plain text, with the first letter of each sentence capitalized.
        addElement(MultilineTextSection("writeNote", maxLength = 250, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES))

        // Approving a limit request goes to a separate handler method from the money and split
        // approvals.
        addButton(ButtonSecondary("walletShareNotificationTalmeVoApproveButton",
            onButtonClick = { mHandler.onApproveTalmeVoClick(it) }))
    }

    private fun initForAskForMoneyApprove(){
        appendElement(BottomSheetHeaderSection(
            titleKey = "moneyTransferHeader",
            onClickEvent = { dismissSwipeModalDialog(it) },
            backgroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        ))

        val modelView = approvalItem as NotificationAskForMoneySection

        appendElement(InputTitleSection("moneySendChoosenPerson", marginTop = ShadowHelper.dpToPxByDensity(8)))
        addPlainElement(SelectedContactSection( id = modelView.response.askingPersonId.toString(), phoneNumber = modelView.response.askingPersonFullPhoneNumber.orEmpty(), fullName = modelView.response.askingPersonFullName.orEmpty()))

        // The spinner list comes from the wallet currently selected in the user session.
        val walletItems: ArrayList<DataTransferObjectInterface> = getSpinnerItems(UserSession.getInstance().findSelectedWallet())
        // Keep the already selected item, otherwise select the first wallet
        (walletItems.firstOrNull { it.isSelected } ?: walletItems.filterIsInstance<WalletSpinnerItemSection>().firstOrNull())?.isSelected = true

        addElement(InputTitleSection("senderAccountAndAmount", false))
        // The wallet spinner receives the same list whose selection was just set, so one entry is
        // preselected when the list holds any selected item or any WalletSpinnerItemSection.
        addElement(CylaRelSection("sharedAccountAndAmount", walletItems, itemIndex = 3))

        addElement(
            MoneyAmountSection(
                "Amount",
                Money(modelView.response.askingAmount ?: BigDecimal.ZERO, modelView.response.askingCurrency),
                itemIndex = 2
            )
        )

        addElement(InputTitleSection("NoteTitle", false))
        addElement(MultilineTextSection("writeNote", maxLength = 250, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, itemIndex = 4))

        // The Send button approves the money request through onApproveIncomingClick.
        addButton(
            ButtonPositive("Send",
                onButtonClick = { mHandler.onApproveIncomingClick(it) }))
    }

    /**
     * Only a hasPartialPayment value of exactly true picks the paid layout. Both false and null
     * lead to the not-paid layout.
     */
    private fun initSplitPaymentApprove(){
        val modelView = approvalItem as NotificationIncomingSplitSection

        if(modelView.response.hasPartialPayment == true){
            initForSplitPaymentApprovePayed()
        }else{
            initForSplitPaymentApproveNotPayed()
        }
    }

    /**
     * Differs from the paid layout only in its header, person title and button text keys. Both
     * layouts send the click to onAcceptSplitPaymentClick.
     */
    private fun initForSplitPaymentApproveNotPayed(){
        appendElement(BottomSheetHeaderSection(
            titleKey = "splitPaymentAcceptNotificaitonPageHeader",
            onClickEvent = { dismissSwipeModalDialog(it) },
            backgroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        ))

        val modelView = approvalItem as NotificationIncomingSplitSection

        // Shows the share still owed: participantAmount minus participantAmountSent, with null
        // treated as zero. For example, 100 and 30 give 70, and 100 with a null sent amount gives
        // 100.
        val amount = (modelView.response.participantAmount ?: BigDecimal.ZERO).subtract(modelView.response.participantAmountSent ?: BigDecimal.ZERO)
        val money = Money(amount, modelView.response.transactionCurrency)

        appendElement(InputTitleSection("splitPaymentAcceptNotificaitonPersonTitle", marginTop = ShadowHelper.dpToPxByDensity(8)))
        // Only an id and a name are passed here, with no phone number. A missing owner name
        // becomes an empty string.
        addPlainElement(SelectedContactSection( id = modelView.response.ownerPersonId.toString(), fullName = modelView.response.ownerPersonName ?: ""))

        val walletItems: ArrayList<DataTransferObjectInterface> = getSpinnerItems(UserSession.getInstance().findSelectedWallet())

        // Keep the already selected item, otherwise select the first wallet
        (walletItems.firstOrNull { it.isSelected } ?: walletItems.filterIsInstance<WalletSpinnerItemSection>().firstOrNull())?.isSelected = true

        addElement(InputTitleSection("senderAccountAndAmount", false))
        addElement(CylaRelSection("sharedAccountAndAmount", walletItems, itemIndex = 3))

        addElement(
            MoneyAmountSection(
                "splitPaymentPlaceHolder",
                money,
                itemIndex = 2
            )
        )

        addElement(InputTitleSection("NoteTitle", false))
        addElement(MultilineTextSection("writeNote", maxLength = 250, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, itemIndex = 4))

        addButton(ButtonPositive("acceptItButton",
            onButtonClick = { mHandler.onAcceptSplitPaymentClick(it) }))
    }

    /**
     * Used when part of the share has already been paid. It shows the same remaining amount,
     * computed as on the not-paid page.
     */
    private fun initForSplitPaymentApprovePayed(){
        appendElement(BottomSheetHeaderSection(
            titleKey = "splitPaymentNotificaitonPageHeader",
            onClickEvent = { dismissSwipeModalDialog(it) },
            backgroundColor = ResourceHelper.getColor(R.color.colorPrimaryBackground)
        ))

        val modelView = approvalItem as NotificationIncomingSplitSection

        // Same remaining-amount computation as the not-paid page. For example, 80 owed with 20
        // sent shows 60.
        val amount = (modelView.response.participantAmount ?: BigDecimal.ZERO).subtract(modelView.response.participantAmountSent ?: BigDecimal.ZERO)
        val money = Money(amount, modelView.response.transactionCurrency)

        appendElement(InputTitleSection("splitPaymentNotificaitonPersonTitle", marginTop = ShadowHelper.dpToPxByDensity(8)))
        // The owner contact is built the same way as on the not-paid page: id and name only.
        addPlainElement(SelectedContactSection( id = modelView.response.ownerPersonId.toString(), fullName = modelView.response.ownerPersonName ?: ""))

        val walletItems: ArrayList<DataTransferObjectInterface> = getSpinnerItems(UserSession.getInstance().findSelectedWallet())

        // Keep the already selected item, otherwise select the first wallet
        (walletItems.firstOrNull { it.isSelected } ?: walletItems.filterIsInstance<WalletSpinnerItemSection>().firstOrNull())?.isSelected = true

        addElement(InputTitleSection("senderAccountAndAmount", false))
        addElement(CylaRelSection("sharedAccountAndAmount", walletItems, itemIndex = 3))

        addElement(
            MoneyAmountSection(
                "splitPaymentPlaceHolder",
                money,
                itemIndex = 2
            )
        )

        addElement(InputTitleSection("NoteTitle", false))
        addElement(MultilineTextSection("writeNote", maxLength = 250, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, itemIndex = 4))

        // Submitting this page runs the same accept path as the not-paid page.
        addButton(ButtonPositive("splitPaymentNotificaitonSubmitButton",
            onButtonClick = { mHandler.onAcceptSplitPaymentClick(it) }))
    }

    /** The request went through: the modal closes. */
    fun onApprovalCompleted() = dismissDialog()

    /**
     * Returns the constructor item. It is never null here, even though the return type allows it.
     */
    fun getApprovalItem(): NotificationItemApprovalInterface?{
        return approvalItem
    }

    /**
     * Null when the caller created the controller without a callback.
     */
    fun getApprovalListener(): WalletActionCallback?{
        return approvalListener
    }

    /**
     * Returns the lazy handler, creating it on the first call.
     */
    override fun getHandler(): WalletActionApprovalSwipeHandler {
        return mHandler
    }

    /**
     * The wallet list opens under the "yourSenderAccount" title key.
     */
    private fun getSpinnerItems(selectedWallet : DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> {
        // The selected wallet may be null when the session has none selected; it is passed on as
        // is.
        return WalletSpinnerItemSection.buildSessionSections(selectedWallet, titleKey = "yourSenderAccount")
    }
}
