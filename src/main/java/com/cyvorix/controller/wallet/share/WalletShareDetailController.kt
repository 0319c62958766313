/*
 * Builds and keeps up to date a screen for one outgoing wallet share, starting from the navigation
 * argument's shareOutgoingResponse. onLazyLoad appends the sections in a fixed order and gives
 * several of them itemIndex numbers, which the getters later use with findDtoAt to reach them
 * again. Clicks and toggles go to WalletShareDetailHandler. Picking a wallet changes the currency
 * of the shown amounts. A FragmentResultDto picked up in onResume replaces the stored settings,
 * restrictions and person rows. After either update the code calls removeItemAt(6), and 6 is the
 * itemIndex given to the person list section.
 */
package com.cyvorix.controller.wallet.share

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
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
import app.dateutil.fillPlaceholder1 as fillPlaceholder
import app.navigation6.WalletShareDetailControllerArgs
import app.contacts.ResourceHelper

class WalletShareDetailController : BaseDynamicController() {
    //region Props
    val args by navArgs<WalletShareDetailControllerArgs>()
    /**
     * The handler is created on first use and receives this controller, so the section callbacks
     * below point at its methods.
     */
    override val mHandler by lazy { WalletShareDetailHandler(this) }

    /**
     * onLazyLoad sets this from the response's endDate, and handleFragmentResult sets it from the
     * request's endDate. Only this class can write it.
     */
    var sharingName: String? = null
        private set
    /**
     * Copied from isBlocked, both at load time and when a fragment result arrives.
     */
    var sharedWithAll: Boolean = false
        private set
    /**
     * Copied from isRepeatEveryMonth, both at load time and when a fragment result arrives.
     */
    var allowSpending: Boolean = false
        private set
    /**
     * Starts as true until onLazyLoad overwrites it with canUseAllSharedAmount.
     */
    var active: Boolean = true
        private set
    /**
     * onLazyLoad fills this from the response's restriction list. handleFragmentResult clears it
     * and then refills it from the request.
     */
    val restrictions = ArrayList<ShareRestrictionCreation>()

    /**
     * Holds one CircleTagViewSection for each TagInfoType value. The same list is passed to the
     * horizontal section as its dynamicViews.
     */
    val tagSections = ObservableArrayList<DataTransferObjectInterface>()
    /**
     * Holds the person rows that are shown through the vertical section. Both the load path and
     * the result path fill this list.
     */
    val personSections = ObservableArrayList<WalletSharingInfoItemSection>()

    /**
     * findDtoAt(1) matches the itemIndex 1 given to the amount input. If the item is missing or
     * has another type, the as? cast gives null and !! throws a NullPointerException.
     */
    val amountSection: MoneyAmountSection
        get() = (findDtoAt(1) as? MoneyAmountSection)!!

    /**
     * Position 3 matches the itemIndex of the account spinner. It throws in the same way if that
     * item is missing.
     */
    val spinnerSection: CylaRelSection
        get() = (findDtoAt(3) as? CylaRelSection)!!

    /**
     * Position 4 matches the itemIndex of the share name field.
     */
    val nameSection: EditTextSection
        get() = (findDtoAt(4) as? EditTextSection)!!

    /**
     * Returns the first tag whose isSelected is true, or null if no tag is selected.
     */
    val selectedTagSection: CircleTagViewSection?
        get() = tagSections.firstOrNull { it.isSelected } as? CircleTagViewSection

    /**
     * Position 5 matches the itemIndex of the horizontal tag row that wraps tagSections.
     */
    val tagListSection: HorizontalDynamicItemSection
        get() = (findDtoAt(5) as? HorizontalDynamicItemSection)!!

    /**
     * Does nothing if the tag row has no RecyclerView yet, because of the null-safe call.
     */
    private fun scrollToItem(controller: WalletShareDetailController, position: Int) {
        controller.tagListSection.findRecyclerView()?.scrollToPosition(position)
    }

    /**
     * Appends a spacer, a title with an Edit link, and a vertical list with one row per share
     * person.
     */
    private fun insertSharePersonSections() {
        // With two persons, the placeholder in the title is filled with "(2)".
        val title = "shareWalletPersonTitleWithCount".fillPlaceholder(
            "(" + args.shareOutgoingResponse.sharePersonList.size.toString() + ")",
        )
        addSpacer(20)
        appendElement(
            TitleAndTextLinkSection(
                titleKey = title,
                textLinkTitleKey = "Edit",
                onViewClick = mHandler::onShareConfirmPressed,
                itemIndex = 2,
            ),
        )
        // An empty person list adds no rows, but the title and the vertical section are still
        // appended.
        val personList = args.shareOutgoingResponse.sharePersonList
        personList.forEachIndexed { index, item ->
            val personId = item.receiver.personId.toString()
            val fullName = item.receiver.fullName
            val sharedAmount = item.sharedAmount
            val money = Money(sharedAmount, args.shareOutgoingResponse.currency)
            val spentAmount = item.sharedAmountUsed
            val spentMoney = Money(spentAmount, args.shareOutgoingResponse.currency)
            val shareStatus = item.acceptStatus
            // Only the last row hides its separator line.
            val isLast = index == personList.size - 1
            personSections.add(
                WalletSharingInfoItemSection(
                    didSelect = mHandler::onItemClick,
                    avatarPictureWidth = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                    avatarPictureHeight = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                    id = personId,
                    fullName = fullName,
                    money = money,
                    showMoney = true,
                    spentMoney = spentMoney,
                    shareAcceptStatus = shareStatus,
                    hideLine = isLast,
                    avatarBackgroundColor = ResourceHelper.getColor(R.color.circleColor4),
                ),
            )
        }
        // personSections is declared with the row type. The unchecked cast lets it be used as a
        // list of the base interface, and this works because generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        appendElement(
            VerticalDynamicItemSection(
                dynamicViews = personSections as ObservableArrayList<DataTransferObjectInterface>,
                itemIndex = 6,
            ),
        )
    }

    /**
     * Applies a result returned by another screen to the stored settings and the person rows.
     */
    private fun handleFragmentResult(dto: FragmentResultDto) {
        // When there is no data, the method logs, shows the general error message and changes
        // nothing.
        if (dto.data.isEmpty()) {
            logger4.error("Result's data is null or empty")
            showGeneralErrorMessage()
            return
        }
        // Only the first element is used. If it is not a CreateSharingRequest, the result is
        // ignored.
        val createSharingRequest = dto.data.first()
        if (createSharingRequest is CreateSharingRequest) {
            sharedWithAll = createSharingRequest.isBlocked
            sharingName = createSharingRequest.endDate
            allowSpending = createSharingRequest.isRepeatEveryMonth
            active = createSharingRequest.canUseAllSharedAmount()
            // Clearing first makes the request's restrictions replace the current ones instead of
            // adding to them.
            restrictions.clear()
            createSharingRequest.shareRestrictionList.forEach {
                restrictions.add(
                    ShareRestrictionCreation(
                       it.mccGroupBudgetId, it.shareRestrictionType, it.mccGroupName,
                    ),
                )
            }
            // The rows are rebuilt from the request, and its isEdited flag is carried onto each
            // row.
            personSections.clear()
            val personList = createSharingRequest.sharePersonList
            personList.forEachIndexed { index, item ->
                val personId = item.receiverPersonId.toString()
                val fullName = item.fullName
                val isLast = index == personList.size - 1
                val money = Money(item.sharedAmount, createSharingRequest.currency)
                val spentMoney = Money(item.spentAmount, createSharingRequest.currency)
                val shareStatus = item.shareAcceptStatus
                val isEdited = item.isEdited
                personSections.add(
                    WalletSharingInfoItemSection(
                        didSelect = mHandler::onItemClick,
                        avatarPictureWidth = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                        avatarPictureHeight = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                        id = personId,
                        fullName = fullName,
                        money = money,
                        showMoney = true,
                        spentMoney = spentMoney,
                        shareAcceptStatus = shareStatus,
                        hideLine = isLast,
                        isEdited = isEdited,
                        avatarBackgroundColor = ResourceHelper.getColor(R.color.circleColor4),
                    ),
                )
            }
            val controller = this
            // The refresh is passed to postAction instead of running inside this method.
            postAction { refreshAfterResult(controller) }
        }
    }

    /**
     * Passes 6, the itemIndex of the person list section, to removeItemAt.
     */
    private fun refreshAfterResult(controller: WalletShareDetailController) {
        controller.removeItemAt(6)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle(
            "sharedAccountDetailHeader",
            ToolbarType.TOOLBAR_BACK_WITH_TITLE,
        )
        appendItem(
            InputTitleSection(
                titleKey = "sharedAccountAndAmount",
                isLarge = false,
            ),
        )
        // The settings fields are filled here before the sections that follow are built.
        sharingName = args.shareOutgoingResponse.endDate
        sharedWithAll = args.shareOutgoingResponse.isBlocked
        allowSpending = args.shareOutgoingResponse.isRepeatEveryMonth
        active = args.shareOutgoingResponse.canUseAllSharedAmount
        args.shareOutgoingResponse.shareRestrictionList.forEach {
            restrictions.add(
                ShareRestrictionCreation(
                    it.mccGroupBudgetId, it.shareRestrictionType, it.mccGroupBudgetName,
                ),
            )
        }
        appendItem(
            CylaRelSection(
                titleKey = "SelectAccount",
                items = WalletSpinnerItemSection.buildSessionSections(
                    args.shareOutgoingResponse.wallet,
                    titleKey = "ShareWalletSelectTitle",
                ),
                selectedValueChangeListener = this,
                itemIndex = 3,
            ),
        )

        addSpacer(4)
        // If the response has no sharedAmountMoney, the field shows Money.zero().
        appendItem(
            MoneyAmountSection(
                titleKey = "Amount",
                money = args.shareOutgoingResponse.sharedAmountMoney ?: Money.zero(),
                onFocusChange = mHandler::onAmountFocusChanged,
                itemIndex = 1,
            ),
        )
        addSpacer(10)
        appendElement(LineSection())
        addSpacer(4)
        // The person block goes between the amount area and the name and icon area.
        insertSharePersonSections()
        addSpacer(4)
        appendItem(
            InputTitleSection(
                titleKey = "sharedNameAndIcon",
                isLarge = false,
            ),
        )

        appendItem(
            EditTextSection(
                value = args.shareOutgoingResponse.shareName,
                titleKey = "ShareNamePlaceholder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                maxLength = 50,
                itemIndex = 4,
            ),
        )
        addSpacer(4)
        // A tag starts selected only when its value equals the response's iconName. If none match,
        // no tag is selected and the scroll at the end is skipped.
        for (tag in TagInfoType.getValues()) {
            tagSections.add(
                CircleTagViewSection(
                    tagInfo = tag.toTagResponse(),
                    iconText = tag.getIcon(),
                    didSelect = mHandler::onItemToggled,
                    selected = tag.value == args.shareOutgoingResponse.iconName,
                ),
            )
        }
        appendItemQuietly(
            HorizontalDynamicItemSection(
                dynamicViews = tagSections,
                itemIndex = 5,
                spaceWidth = 20,
            ),
        )
        addSpacer(20)
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "sharedAccountTransactions",
                onViewClick = mHandler::onSharePreviewPressed,
            ),
        )

        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "advancedSettingsLinkButton",
                onViewClick = mHandler::onShareSummaryPressed,
            ),
        )

        // The reset item appears only when the used amount is not zero, which covers both positive
        // and negative values.
        if (args.shareOutgoingResponse.sharedAmountUsed.signum() != 0) {
            appendItemQuietly(
                OperationMenuItemSection(
                    titleKey = if (args.shareOutgoingResponse.sharePersonList.size == 1) "WalletShareResetUsedLimitMenuItem" else "WalletShareResetUsedLimitsMenuItem",
                    onViewClick = mHandler::walletShareResetUsedLimitsPressed,
                ),
            )
        }

        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "stopSharingMenuItem",
                titleColor = ResourceHelper.getColor(R.color.red),
                onViewClick = mHandler::stopSharingPressed,
            ),
        )
        appendButton(
            ContinueSecondaryButton(
                onButtonClick = mHandler::onSubmitPressed,
            ),
        )
        // Scroll the tag list a few items past the selected tag, bounded by the last tag
        val selectedIndex = tagSections.indexOfFirst { it.isSelected }
        // For example, with 10 tags and tag 8 selected, 8 + 3 = 11 is capped at 9, the last index.
        if (selectedIndex >= 0) {
            val controller = this
            val nextPosition = (selectedIndex + 3).coerceAtMost(tagSections.size - 1)
            // The scroll is passed to postAction instead of running right away.
            postAction { scrollToItem(controller, nextPosition) }
        }
    }

    /**
     * Called by the account spinner because this controller was given as its
     * selectedValueChangeListener. Values of any other type are ignored.
     */
    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        if (value is WalletSpinnerItemSection) {
            val dashboardWallet = value.wallet
            (findDtoAt(1) as? MoneyAmountSection)?.let {
                // Only the currency changes, and the numeric value stays the same. For example,
                // 100 in one currency becomes 100 in the chosen wallet's currency.
                it.money = Money(it.money.value, dashboardWallet.currency)
            }

            for (section in personSections) {
                // Each person row gets both its shared amount and its spent amount moved to the
                // new currency.
                section.money = Money(section.money.value, dashboardWallet.currency)
                section.spentMoney = Money(section.spentMoney.value, dashboardWallet.currency)
            }

            // Uses the same call and number as the result path, so the person list section is
            // handled the same way after a wallet change.
            removeItemAt(6)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the result stored under "RESULT_KEY". If it is present, the result is applied.
        peekNavigationResult<FragmentResultDto?>("RESULT_KEY")?.let(::handleFragmentResult)
    }
}
