/*
 * Builds the request-money form from navigation arguments: a toolbar titled by page type, then
 * either a chosen-contact block with a wallet spinner or an info message, then amount, note and a
 * continue button. The chosen wallet lives in this controller and is pushed into
 * AskForMoneyHandler both when the screen is built and whenever the spinner reports a new wallet,
 * so the handler's onSendClick works with the current choice. The amount starts at zero in the
 * currency of the wallet passed in.
 */
package com.cyvorix.controller.wallet.askformoney

import android.text.InputType
import androidx.navigation.fragment.navArgs
import zenvenex.AskForMoneyControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.wallet.askformoney.AskForMoneyHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import java.math.BigDecimal

class AskForMoneyController : BaseDynamicController() {

    /**
     * Starts as the wallet from the arguments and is replaced only when the spinner reports a
     * WalletSpinnerItemSection.
     */
    private var selectedWallet: DashboardWalletInterface? = null


    val args: AskForMoneyControllerArgs by navArgs()

    /**
     * Lazy, so the handler is created on first use and bound to this controller.
     */
    override val mHandler by lazy { AskForMoneyHandler(this) }

    /**
     * Gives the wallet to the handler before the spinner items are built, so the handler already
     * matches the shown selection even if the user never touches the spinner.
     */
    private fun buildWalletItems(selectedWallet: DashboardWalletInterface?): ArrayList<DataTransferObjectInterface> {
        getHandler().setSelectedWallet(selectedWallet)
        return WalletSpinnerItemSection.buildSessionSections(selectedWallet)
    }



    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(args.askForMoneyPageType.getHeaderKey(), ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // The currency is null when no current wallet was passed, which only the non-person branch
        // allows to reach the amount field.
        val amount = BigDecimal.ZERO
        selectedWallet = args.currentWallet
        val currency = args.currentWallet?.currency
        val askForMoneyWallet = Money(amount, currency)

        when(args.askForMoneyPageType){
            AskForMoneyPageType.AskForMoneyWithPerson ->{
                // A missing person or wallet returns from onLazyLoad here, leaving only the
                // toolbar: no amount, note or continue button is added.
                val person = args.person ?: return
                args.currentWallet ?: return
                val idNo = person.personId.personId.toString()
                // The phone number is held in a variable named profileUrl and passed on as
                // phoneNumber.
                val profileUrl = person.fullPhoneNumber
                val name = person.fullName
                appendItemQuietly(InputTitleSection("choosenAccountTalmeVo", false))
                appendElement(
                    SelectedContactSection(
                        id = idNo,
                        phoneNumber = profileUrl,
                        fullName = name
                    )
                )
                appendItem(InputTitleSection("chooseAccountAndAmount"))
                appendItem(CylaRelSection("SelectAccount", buildWalletItems(selectedWallet), selectedValueChangeListener = this))
            }else->{
                    // QR and link modes show no contact or spinner; the wallet from the arguments,
                    // possibly null, goes straight to the handler.
                    getHandler().setSelectedWallet(selectedWallet)
                    addInfoMessage(args.askForMoneyPageType.getInfoKey())
                    appendItem(InputTitleSection("AskForMoneyWithQRAmountTitle"))

                }
        }




        appendItem(MoneyAmountSection("talmeVoAmount", askForMoneyWallet))
        appendItem(InputTitleSection("NoteTitle", false))
        // The note is capped at 250 characters, with plain text input that capitalises sentences.
        appendItem(MultilineTextSection(titleKey = "writeNote", maxLength = 250, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES))
        // The footer delegates to the handler, which relies on the wallet set earlier in this
        // method or by onValueSelected.
        addFooterSection(ContinueSecondaryButton(onButtonClick = getHandler()::onSendClick))

    }

    override fun onValueSelected(
        spinner: CylaRel,
        value: DataTransferObjectInterface
    ) {
        logger4.debug("selected spinner item: $value")
        // Spinner items of any other type are ignored.
        when (value) {
            is WalletSpinnerItemSection -> {
                selectedWallet = value.wallet
                getHandler().setSelectedWallet(selectedWallet)
            }
        }
    }


    override fun getHandler(): AskForMoneyHandler = mHandler


}
