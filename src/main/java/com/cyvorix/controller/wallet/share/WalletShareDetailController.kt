package com.cyvorix.controller.wallet.share

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.share.CreateSharingRequest
import com.cyvorix.fups.core.model.dto.share.ShareRestrictionCreation
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.button.ContinueSecondaryButton
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.TitleAndTextLinkSection
import com.cyvorix.fups.core.viewmodel.image.CircleTagViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.share.WalletSharingInfoItemSection
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection
import com.cyvorix.handler.wallet.share.WalletShareDetailHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import localization.fillPlaceholder
import app.navigation6.WalletShareDetailControllerArgs
import app.contacts.ResourceHelper

class WalletShareDetailController : BaseDynamicController() {
    //region Props
    val args by navArgs<WalletShareDetailControllerArgs>()
    override val handler by lazy { WalletShareDetailHandler(this) }

    var sharingName: String? = null
        private set
    var sharedWithAll: Boolean = false
        private set
    var allowSpending: Boolean = false
        private set
    var active: Boolean = true
        private set
    val restrictions = ArrayList<ShareRestrictionCreation>()

    val tagSections = ObservableArrayList<DataTransferObjectInterface>()
    val personSections = ObservableArrayList<WalletSharingInfoItemSection>()

    /**
     * The number passed to findDtoAt matches the id given to the amount section in onLazyLoad (1),
     * as do 3, 4 and 5 below. If the element found is missing or of another type, the safe cast
     * yields null and !! throws.
     */
    val amountSection: MoneyAmountSection
        get() = (findDtoAt(1) as? MoneyAmountSection)!!

    val spinnerSection: CylaRelSection
        get() = (findDtoAt(3) as? CylaRelSection)!!

    val nameSection: EditTextSection
        get() = (findDtoAt(4) as? EditTextSection)!!

    /**
     * This is null when no tag is selected or when the selected item is not a
     * CircleTagViewSection.
     */
    val selectedTagSection: CircleTagViewSection?
        get() = tagSections.firstOrNull { it.isSelected } as? CircleTagViewSection

    val tagListSection: HorizontalDynamicItemSection
        get() = (findDtoAt(5) as? HorizontalDynamicItemSection)!!

    private fun scrollToItem(controller: WalletShareDetailController, position: Int) {
        controller.tagListSection.findRecyclerView()?.m1(position)
    }

    private fun insertSharePersonSections() {
        // The count is filled in with parentheses; for 3 persons the placeholder becomes "(3)".
        val title = "shareWalletPersonTitleWithCount".fillPlaceholder(
            "(" + args.shareOutgoingResponse.sharePersons.size.toString() + ")",
        )
        appendSpacer(20)
        appendElement(
            TitleAndTextLinkSection(
                title = title,
                textLink = "Edit",
                onClick = handler::editPersonsPressed,
                isTextLinkVisible = true,
                id = 2,
            ),
        )
        val personList = args.shareOutgoingResponse.sharePersons
        personList.forEachIndexed { index, item ->
            val personId = item.receiver.id.toString()
            val fullName = item.receiver.fullName
            val sharedAmount1 = item.sharedAmount
            // Both the shared and used amounts take the response's currency, not each person's.
            val money1 = Money(sharedAmount1, args.shareOutgoingResponse.currency)
            val sharedAmount2 = item.sharedAmountUsed
            val money2 = Money(sharedAmount2, args.shareOutgoingResponse.currency)
            val shareStatus = item.acceptStatus
            // Only the final row gets isLast, so a one-person list marks that single row as last.
            val isLast = index == personList.size - 1
            personSections.add(
                WalletSharingInfoItemSection(
                    itemClick = handler::didSelect,
                    width = ResourceHelper.getDimensionInt(R.dimen.iconViewSize),
                    height = ResourceHelper.getDimensionInt(R.dimen.iconViewSize),
                    showImage = false,
                    objectId = personId,
                    shortName = fullName,
                    money = money1,
                    needFlashing = true,
                    leftMoney = money2,
                    shareStatus = shareStatus,
                    isLast = isLast,
                    defaultColor = ResourceHelper.getColor(R.color.circleColor4),
                ),
            )
        }
        // The cast hands over the same list instance, so later clear and add calls on
        // personSections act on the list this section holds.
        @Suppress("UNCHECKED_CAST")
        appendElement(
            VerticalDynamicItemSection(
                dynamicItemList = personSections as ObservableArrayList<DataTransferObjectInterface>,
                hasFixedSize = true,
                id = 6,
            ),
        )
    }

    private fun handleFragmentResult(dto: FragmentResultDto) {
        // On a null or empty result the error is logged and shown, and no state is changed.
        if (dto.result.isNullOrEmpty()) {
            logger.error("Result's data is null or empty")
            showGeneralErrorMessage()
            return
        }
        // Only the first element of the result is used. If it is not a CreateSharingRequest,
        // nothing changes and no error is shown.
        val createSharingRequest = dto.result!!.first()
        if (createSharingRequest is CreateSharingRequest) {
            sharedWithAll = createSharingRequest.isBlocked
            sharingName = createSharingRequest.endDate
            allowSpending = createSharingRequest.isRepeatEveryMonth
            active = createSharingRequest.canUseAllSharedAmount
            // Restrictions are cleared before refilling, so a repeated result replaces the list
            // instead of duplicating entries.
            restrictions.clear()
            createSharingRequest.shareRestrictionList.forEach {
                restrictions.add(
                    ShareRestrictionCreation(
                       it.mccGroupBudgetId, it.mccGroupName, it.shareRestrictionType,
                    ),
                )
            }
            // The person rows are rebuilt from the request, and isLast is recomputed against the
            // new list.
            personSections.clear()
            val personList = createSharingRequest.sharePersonList
            personList.forEachIndexed { index, item ->
                val personId = item.receiverPersonId.toString()
                val fullName = item.fullName
                val isLast = index == personList.size - 1
                val money1 = Money(item.sharedAmount, createSharingRequest.currency)
                val money2 = Money(item.spentAmount, createSharingRequest.currency)
                val shareStatus = item.shareAcceptStatus
                val isEdited = item.isEdited
                personSections.add(
                    WalletSharingInfoItemSection(
                        itemClick = handler::didSelect,
                        width = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                        height = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                        showImage = false,
                        objectId = personId,
                        shortName = fullName,
                        money = money1,
                        needFlashing = true,
                        leftMoney = money2,
                        shareStatus = shareStatus,
                        isLast = isLast,
                        isEdited = isEdited,
                        defaultColor = ResourceHelper.getColor(R.color.circleColor4),
                    ),
                )
            }
            // The refresh is posted instead of run inline, and this controller is captured for the
            // posted action.
            val controller = this
            postAction { refreshAfterResult(controller) }
        }
    }

    private fun refreshAfterResult(controller: WalletShareDetailController) {
        // The number 6 is the same id given to the person list section in
        // insertSharePersonSections.
        controller.removeItemAt(6)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            titlePk = "sharedAccountDetailHeader",
            toolbarType = ToolbarType.TOOLBAR_BACK_WITH_TITLE,
        )
        appendItem(
            InputTitleSection(
                titlePk = "sharedAccountAndAmount",
                isRequired = false,
            ),
        )
        // Fields start from the navigation arguments; a later fragment result overwrites them in
        // handleFragmentResult.
        sharingName = args.shareOutgoingResponse.sharingName
        sharedWithAll = args.shareOutgoingResponse.sharedWithAll
        allowSpending = args.shareOutgoingResponse.allowSpending
        active = args.shareOutgoingResponse.active
        args.shareOutgoingResponse.restrictionList.forEach {
            restrictions.add(
                ShareRestrictionCreation(
                    it.mccGroupBudgetId, it.mccGroupBudgetName, it.shareRestrictionType,
                ),
            )
        }
        appendItem(
            CylaRelSection(
                pk = "SelectAccount",
                spinnerType = WalletSpinnerItemSection.createSpinnerItems(
                    args.shareOutgoingResponse.walletId,
                    messageKeyName = "ShareWalletSelectTitle",
                    enableLongPressToDash = true,
                ),
                onValueSelectedController = this,
                hasArrow = true,
                isClickable = true,
                id = 3,
            ),
        )

        appendSpacer(4)
        appendItem(
            MoneyAmountSection(
                pk = "Amount",
                money = args.shareOutgoingResponse.amount ?: Money.instanceEurZero(),
                onFocusChange = handler::onMoneyAmountInputFocusChange,
                id = 1,
            ),
        )
        appendSpacer(10)
        appendElement(LineSection())
        appendSpacer(4)
        insertSharePersonSections()
        appendSpacer(4)
        appendItem(
            InputTitleSection(
                titlePk = "sharedNameAndIcon",
                isRequired = false,
            ),
        )

        appendItem(
            EditTextSection(
                text = args.shareOutgoingResponse.shareName,
                hintMessageKeyName = "ShareNamePlaceholder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                maxLength = 50,
                id = 4,
            ),
        )
        appendSpacer(4)
        // A tag starts selected only when its value equals the response's tagValue. If none match,
        // nothing is selected and the scroll at the end is skipped.
        for (tag in TagInfoType.getTypes()) {
            tagSections.add(
                CircleTagViewSection(
                    shareTagResponse = tag.toTagResponse(),
                    iconResourceId = tag.icon,
                    onClick = handler::onTagViewSelected,
                    isSelectable = true,
                    shouldBeSelected = tag.value == args.shareOutgoingResponse.tagValue,
                ),
            )
        }
        appendItemQuietly(
            HorizontalDynamicItemSection(
                dynamicItemList = tagSections,
                id = 5,
                itemSpacing = 20,
            ),
        )
        appendSpacer(20)
        appendItemQuietly(
            OperationMenuItemSection(
                titlePk = "sharedAccountTransactions",
                itemClick = handler::shareExpenseDetailPressed,
            ),
        )

        appendItemQuietly(
            OperationMenuItemSection(
                titlePk = "advancedSettingsLinkButton",
                itemClick = handler::advanceSettingsPressed,
            ),
        )

        // The reset item appears only when resetCount is non-zero, and it uses the singular title
        // when exactly one person is shared with.
        if (args.shareOutgoingResponse.resetCount != 0) {
            appendItemQuietly(
                OperationMenuItemSection(
                    titlePk = if (args.shareOutgoingResponse.sharePersons.size == 1) "WalletShareResetUsedLimitMenuItem" else "WalletShareResetUsedLimitsMenuItem",
                    itemClick = handler::walletShareResetUsedLimitsPressed,
                ),
            )
        }

        appendItemQuietly(
            OperationMenuItemSection(
                titlePk = "stopSharingMenuItem",
                textColor = ResourceHelper.getColor(R.color.red),
                itemClick = handler::stopSharingPressed,
            ),
        )
        appendButton(
            ContinueSecondaryButton(
                itemClick = handler::continuePressed,
            ),
        )
        // Scroll the tag list a few items past the selected tag, bounded by the last tag
        val selectedIndex = tagSections.indexOfFirst { it.isSelected }
        if (selectedIndex >= 0) {
            val controller = this
            // For example, selectedIndex 2 with 10 tags gives min(5, 9) = 5, and selectedIndex 8
            // gives min(11, 9) = 9.
            val nextPosition = (selectedIndex + 3).coerceAtMost(tagSections.size - 1)
            postAction { scrollToItem(controller, nextPosition) }
        }
    }

    /**
     * Picking a wallet keeps every amount's value but switches its currency to the chosen
     * wallet's. Values that are not wallet items are ignored.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is WalletSpinnerItemSection) {
            val dashboardWallet = value.dashboardWallet
            (findFirstDto(1) as? MoneyAmountSection)?.let {
                it.setMoney(Money(it.money.value, dashboardWallet.currency))
            }

            for (section in personSections) {
                section.setMoney(Money(section.money.value, dashboardWallet.currency))
            }

            removeItemAt(6)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, and any result found under "RESULT_KEY" is passed to
        // handleFragmentResult.
        peekNavigationResult<FragmentResultDto>("RESULT_KEY")?.let(::handleFragmentResult)
    }
}
