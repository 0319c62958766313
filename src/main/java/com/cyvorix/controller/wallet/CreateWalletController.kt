package com.cyvorix.controller.wallet

import android.text.InputType
import androidx.navigation.fragment.navArgs
import app.wallet.CreateWalletControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.CardWalletAssignmentFunction
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.spinner.CurrencySpinnerItemSection
import com.cyvorix.handler.wallet.CreateWalletHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel

/**
 * One screen both creates a wallet and renames the selected one. args.isUpdateScreen picks the
 * titles and the button label, and decides whether a currency spinner exists.
 */
class CreateWalletController : BaseDynamicController() {
    val args: CreateWalletControllerArgs by navArgs()

    override val mHandler by lazy {
        CreateWalletHandler(this)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            if (args.isUpdateScreen) "ChangeWalletNameTitle" else "NewWalletHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE
        )
        this.addTitleSection(
            if (args.isUpdateScreen) "ChangeWalletNameSubtitle" else "NewWalletSubtitle"
        )
        appendItem(InputTitleSection(titleKey = "AccountInformations"))
        // Rename mode gets no spinner, so nothing has id 1 and getSelectedCurrency returns null.
        // The name field is then prefilled with the selected wallet's name, or left empty if no
        // wallet is selected.
        if (!args.isUpdateScreen) {
            //Get the list of the spinner items
            val currencySpinnerItems = getCurrencySpinnerItems()
            //Add the spinner
            appendItem(
                CylaRelSection(
                    "SelectCurrencyForNewWallet",
                    items = currencySpinnerItems, selectedValueChangeListener = this,
                    itemIndex = 1
                )
            )
        }
        //Update the screen to add the input fields
        appendItem(
            EditTextSection(
                if (!args.isUpdateScreen) "" else UserSession.getInstance()
                    .findSelectedWallet()?.name
                    ?: "",
                "WalletNamePlaceholder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                maxLength = 50,
                itemIndex = 2
            )
        )

        addEmptySection()
        addFooterSection(
            ButtonPositive(
                if (args.isUpdateScreen) "WalletNameUpdate" else "createNewAccountActionButton",
                getHandler()::submitButtonPressed
            )
        )
    }

    private fun getCurrencySpinnerItems(): ArrayList<DataTransferObjectInterface> {
        val currencySpinnerItems: ArrayList<DataTransferObjectInterface> = arrayListOf()
        //Add the currency spinner header
        currencySpinnerItems.add(BottomSheetHeaderSection("CurrencySelectTitle"))
        //Get the currency spinner items
        val sigmaWalletSpinnerItem = CurrencySpinnerItemSection.createAllCurrencies()
        //If the screen is to assign card to wallet
        if (args.isAssignToCard) {
            // Items are matched on their numeric currency code; items that are not currency
            // sections pass through untouched.
            val currencyListAllowedToAssignCardTo =
                DbManager.getInstance().getCurrenciesForCardWalletFunction(CardWalletAssignmentFunction.PROVISION_WALLET_ASSIGNMENT)
            //Map the currencies allowed to be assigned for provisioned card to their numeric code
            val validNumeric = currencyListAllowedToAssignCardTo.map { it.numeric }
            //Remove the currency not found on the list from the wallet list
            sigmaWalletSpinnerItem.removeAll { it is CurrencySpinnerItemSection && !validNumeric.contains(it.response.numeric) }
        }
        // This is not an else branch: when both flags are set the two filters stack, leaving only
        // currencies allowed for both functions.
        if (args.isDualWallet) {
            val currencyListAllowedToAssignCardTo =
                DbManager.getInstance().getCurrenciesForCardWalletFunction(CardWalletAssignmentFunction.DUAL_PIN_WALLET_ASSIGNMENT)
            //Map the currencies allowed for a dual PIN wallet to their numeric code
            val validNumeric = currencyListAllowedToAssignCardTo.map { it.numeric }
            //Remove the currency not found on the list from the wallet list
            sigmaWalletSpinnerItem.removeAll { it is CurrencySpinnerItemSection && !validNumeric.contains(it.response.numeric) }
        }
        //Marcar a primeira moeda como selecionada
        val sigmaWalletSpinnerList = sigmaWalletSpinnerItem.filterIsInstance<CurrencySpinnerItemSection>()
        // Selection happens after filtering so the default is a currency that is still offered. If
        // filtering removed every currency, nothing is selected and no currency item remains.
        sigmaWalletSpinnerList.firstOrNull()?.isSelected = true
        //Add all the sigma wallet currencies
        currencySpinnerItems.addAll(sigmaWalletSpinnerItem)
        //return the spinner list
        return currencySpinnerItems
    }

    override fun getHandler(): CreateWalletHandler {
        return mHandler
    }

    /**
     * Id 1 is the spinner's id set in onLazyLoad.
     */
    fun getSelectedCurrency(): CurrencyResponse? {
        val selectedItem =
            findDtoAt(1) as? CylaRelSection
        return selectedItem?.getCurrencySelection()
    }

    /**
     * A pick gets no reaction here; the current choice is read through getSelectedCurrency
     * instead.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {}

    /**
     * Id 2 is the name field's inputEditTextId.
     */
    fun getNameSection(): EditTextSection? {
        return findDtoAt(2) as? EditTextSection
    }
}
