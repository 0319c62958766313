/*
 * Builds a form for creating or updating a target. It has a category picker filled from the
 * session's pending items, an amount field and buttons whose actions are handler methods. The
 * value of navArgs.isUpdateScreen controls the toolbar title, which category is preselected,
 * whether the picker is read-only, the starting amount, the positive button's action and whether a
 * delete button is shown. Sections are appended in a fixed order: toolbar, spacer, category
 * picker, amount, buttons. The wallet is looked up from the session on every access, and its
 * currency is used for the zero starting amount.
 */
package com.cyvorix.controller.wallet.target

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.viewmodel.BottomSheetHeaderSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection
import com.cyvorix.handler.wallet.target.CreateOrUpdateTargetHandler
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import vi.CreateOrUpdateTargetControllerArgs
import app.model.callback.TransactionSummary
import java.math.BigDecimal

class CreateOrUpdateTargetController : BaseDynamicController() {

    val navArgs: CreateOrUpdateTargetControllerArgs by navArgs()
    /**
     * Set by populateCategories to the preselected checkbox item, or null when nothing matches.
     */
    var selectedCategory: CheckboxSpinnerItemSection? = null

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(if (!navArgs.isUpdateScreen) "newTargetHeader" else "updateTargetHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addSpacer(20, true)
        populateCategories()

        val groupLimit = navArgs.moneyLimit
        // The existing limit is used only in update mode and only when it is non-null. Otherwise
        // the amount starts at zero in the selected wallet's currency, and the currency is null
        // when no wallet is found.
        val moneyInterface: MoneyInterface = if (navArgs.isUpdateScreen && groupLimit != null) groupLimit
        else Money(
            BigDecimal.ZERO,
            selectedWallet?.currency
        )

        appendItem(
            MoneyAmountSection(
                "targetAmountTitle",
                moneyInterface,
                itemIndex = 0
            )
        )
        // The buttons are appended last, so they sit below the amount field.
        appendItem(buildButtonsSection())
    }

    private fun populateCategories() {
        val searchItems = ArrayList<DataTransferObjectInterface>()
        searchItems.clear()
        // These pending items are the category source; when the list is empty the picker holds
        // only its header and firstCategory is null.
        val suggestionItems: List<TransactionSummary> = UserSession.instance.pendingItems
        val firstCategory = suggestionItems.firstOrNull()
        val bottomSheetHeaderSection = BottomSheetHeaderSection("TargetCategoryPageTitle")

        // The header goes first, so the checkbox items follow it in the same order as the pending
        // items.
        searchItems.add(bottomSheetHeaderSection)

        // The key is createdAt, which is what the tagId match below compares against. Only the
        // last item hides its line: with three items, indices 0 to 2, only index 2 does.
        suggestionItems.forEachIndexed { index, transaction ->
            searchItems.add(CheckboxSpinnerItemSection(
                transaction.title,
                key = transaction.createdAt,
                hideLine = index == suggestionItems.lastIndex
            ))
        }

        // A tagId of 0L counts as having no tag and falls back to the first pending item. If no
        // key matches, the result is null.
        val searchTagItemInterface =
            if (navArgs.isUpdateScreen && navArgs.tagId != 0L)
                searchItems.find { it is CheckboxSpinnerItemSection && it.key == navArgs.tagId }
            else
                searchItems.find { (it as? CheckboxSpinnerItemSection)?.key == firstCategory?.createdAt }

        selectedCategory = searchTagItemInterface as? CheckboxSpinnerItemSection
        // This marks the item so the picker opens with it checked.
        selectedCategory?.isSelected = true

        appendItem(
            CylaRelSection(
                "categoryInputTitle",
                searchItems,
                selectedValueChangeListener = getHandler(),
                isInputReadOnly = navArgs.isUpdateScreen
            )
        )
    }

    private fun buildButtonsSection(): DataTransferObjectInterface {
        val buttonSections = ObservableArrayList<DataTransferObjectInterface>()
        buttonSections.clear()

        buttonSections.add(createButtonSection())

        // Only in update mode, a 20-unit empty section and a delete button wired to
        // deactivateTagBudget are added below the positive button.
        if (navArgs.isUpdateScreen) {
            buttonSections.add(EmptySection(20))
            buttonSections.add(
                ButtonNegative(
                    "deleteTargetButton",
                    getHandler()::deactivateTagBudget
                )
            )
        }

        return VerticalDynamicItemSection(buttonSections)
    }

    private fun createButtonSection(): DataTransferObject {
        // The positive button's label and handler action depend on the mode: editTagBudget when
        // updating, createTagBudget when creating.
        return if (navArgs.isUpdateScreen) {
            ButtonPositive(
                "updateTargetButton",
                getHandler()::editTagBudget
            )
        } else {
            ButtonPositive(
                "createNewTargetButton",
                getHandler()::createTagBudget
            )
        }
    }

    /**
     * Created on first access and bound to this controller.
     */
    override val mHandler: CreateOrUpdateTargetHandler by lazy {
        CreateOrUpdateTargetHandler(this)
    }

    override fun getHandler(): CreateOrUpdateTargetHandler {
        return mHandler
    }

    val selectedWallet: DashboardWalletInterface?
        get() {
        // This is resolved again on every read. When the lookup by the argument gives null, the
        // session's selected wallet is used instead.
        return UserSession.instance.findWalletFor(navArgs.selectedWallet)
            ?: UserSession.instance.findSelectedWallet()
    }

}
