/*
 * Builds a form for asking for a limit on the wallet selected in the session. The form has a
 * header, a card with the wallet name and available balance, an amount field in the wallet's
 * currency starting at zero, a note field of up to 250 characters, and a continue button. On
 * continue, a zero amount puts an error on the amount field. Any other amount is packed with the
 * note and wallet into a TalmeVoSummaryModel and passed to the summary screen by navigation. The
 * selected wallet is read from the session separately when building, refreshing and continuing.
 */
package com.cyvorix.controller.wallet.talmevo

import android.text.InputType
import android.view.View
import androidx.databinding.ObservableArrayList
import app.dateutil.fillPlaceholder1
import com.cyvorix.fups.core.Refreshable
import talmevo.TalmeVoControllerDirections
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.dynamic.ShadowedDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection
import com.cyvorix.model.cardview.TalmeVoSummaryModel
import java.math.BigDecimal

/**
 * Lets the user enter an amount and a note to ask for a limit on the selected wallet.
 */
class TalmeVoController: BaseDynamicController(), Refreshable{

    override fun refresh() {
        // Does nothing when no wallet is selected; otherwise the balance title is rebuilt from the
        // wallet's current available balance.
        val selectedWallet = AppSession.getInstance().findSelectedWallet()
        selectedWallet?.let {
            (findDtoAt(2) as AccountAndBalanceSection)
                .setTitleKey("availableBalance".fillPlaceholder1(it.availableBalance.formatDisplay()))
             removeItemAt(2)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        addToolbarWithTitle("talmeVoHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendElement(
            InputTitleSection(
                "walletToTalmeVo", false
            )
        )

        // With no selected wallet, the card shows an empty name and balance, and the amount is
        // created with a null currency.
        val wallet = AppSession.getInstance().findSelectedWallet()

        appendElement(
            ShadowedDynamicItemSection(ObservableArrayList<DataTransferObjectInterface>().apply {
                add(
                    AccountAndBalanceSection(
                        wallet?.name ?: "" ,
                        "availableBalance".fillPlaceholder1(
                            wallet?.availableBalance?.formatDisplay() ?: ""
                        )
                    )
                )
            }))

        appendItem(
            InputTitleSection("talmeVoAmountAndNoteTitle"))

        // The itemIndex values 0 and 1 here pair with the findDtoAt(0) and findDtoAt(1) lookups in
        // continueButtonPressed, which cast to these exact section types.
        appendItem(
            MoneyAmountSection("talmeVoAmountInput",
                Money(BigDecimal.ZERO, wallet?.currency), itemIndex = 0))

        appendItem(
            MultilineTextSection("writeNote",
                maxLength = 250, itemIndex = 1,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        )

        addSpacer(36)

        addButton(ContinueSecondaryButton(this::continueButtonPressed) )

        addSpacer(16)
    }


    fun continueButtonPressed(v: View?){
        val amountSection = (findDtoAt(0) as MoneyAmountSection)
        val note = (findDtoAt(1) as MultilineTextSection).text

        // A zero amount, for example 0.00, sets the error key on the amount field and returns
        // without navigating; any other amount passes.
        if(amountSection.money.isZero){
            amountSection.errorMessage = "TalmeVoAmountSelected"
            return
        }

        // The wallet is read from the session again at press time rather than kept from
        // onLazyLoad.
        TalmeVoControllerDirections.toTalmeVoSummary(
            TalmeVoSummaryModel(
                AppSession.getInstance().findSelectedWallet(),
                amountSection.money,note))
            .let { navController.navigate(it) }
    }
}
