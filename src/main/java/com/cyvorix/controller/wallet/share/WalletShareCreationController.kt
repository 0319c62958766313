/*
 * Builds the wallet-sharing creation screen as a list of dynamic sections and keeps the share
 * settings that come back from later screens. onLazyLoad appends the account spinner, amount
 * input, member list, name field, tag row, advanced-settings entry and continue button, and wires
 * their callbacks to WalletShareCreationHandler. On resume, a non-null navigation result under
 * "RESULT_KEY" is copied into the share flags, the restrictions and the person list. The getters
 * and removals use the same numbers (1, 3, 4, 5, 6) that are passed as itemIndex when the sections
 * are built, so the two must change together.
 */
package com.cyvorix.controller.wallet.share

import android.text.InputType
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.dateutil.fillPlaceholder1
import app.contacts.ResourceHelper
import app.navigation6.WalletShareCreationControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage as showDefaultErrorMessage
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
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
import com.cyvorix.handler.wallet.share.WalletShareCreationHandler
import com.cyvorix.model.poko.recyclerview.item.OperationMenuItemSection
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection
import com.cyvorix.widget.CylaRel
import java.math.BigDecimal

class WalletShareCreationController : BaseDynamicController() {
    val navArgs by navArgs<WalletShareCreationControllerArgs>()
    /**
     * Created on first access, so the handler is not built until onLazyLoad or another caller
     * first needs it.
     */
    override val mHandler by lazy { WalletShareCreationHandler(this) }
    /**
     * The four settings below change only in handleResult, from a CreateSharingRequest result;
     * until then they keep these defaults.
     */
    var sharePublic = false
        private set
    var amountEditable = true
        private set
    var shareName: String? = null
        private set
    var isLimited = false
        private set
    /**
     * Cleared and refilled on each accepted result, so repeated results replace entries rather
     * than piling them up.
     */
    val restrictions = ArrayList<ShareRestrictionCreation>()
    /**
     * Filled in onLazyLoad with one CircleTagViewSection per TagInfoType value and shown by the
     * horizontal section with itemIndex 5.
     */
    val tagSections = ObservableArrayList<DataTransferObjectInterface>()
    /**
     * Backs the vertical section with itemIndex 6; the first rows come from navArgs.memberList,
     * later ones from handleResult, and onValueSelected rewrites their currency in place.
     */
    val personSections = ObservableArrayList<WalletSharingInfoItemSection>()

    override fun getHandler(): WalletShareCreationHandler = mHandler

    override fun onResume() {
        super.onResume()
        // handleResult runs whenever a non-null result is found under this key on resume.
        peekNavigationResult<FragmentResultDto?>("RESULT_KEY")?.let {
            handleResult(it)
        }
    }

    private fun insertPersonsSection() {
        //dynamic person list section
        val count = "(${navArgs.memberList.size})"
        // With three members the count is "(3)", which fillPlaceholder1 inserts into the text for
        // this key; an empty member list gives "(0)" and a person section with no rows.
        val sharedPeopleTitle = "shareWalletPersonTitleWithCount".fillPlaceholder1(count)

        //add margin between sections
        addSpacer(20)

        //title with edit link for the shared persons
        appendElement(
            TitleAndTextLinkSection(
                sharedPeopleTitle,
                "Edit",
                getHandler()::openShareLink
            )
        )
        var position = 0

        for (person in navArgs.memberList) {

            val index = position
            // Only the last row hides its separator: with three members, rows 0 and 1 keep it and
            // row 2 (size - 1) hides it.
            personSections.add(
                WalletSharingInfoItemSection(
                    id = person.personId.personId.toString(),
                    avatarPictureWidth = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                    avatarPictureHeight = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                    selected = false,
                    avatarBackgroundColor = ResourceHelper.getColor(R.color.circleColor4),
                    fullName = person.fullName,
                    hideLine = index == navArgs.memberList.size - 1
                )
            )
            position++
        }

        // The section holds the personSections list itself, so the clear and refill in
        // handleResult change this same object instead of adding a new section.
        appendElement(
            VerticalDynamicItemSection(
                dynamicViews = personSections as ObservableArrayList<DataTransferObjectInterface>,
                itemIndex = 6
            )
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("walletShareAccountHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        appendItem(InputTitleSection("sharedAccountAndAmount", false))
        appendItem(
            CylaRelSection(
                "SelectAccount",
                WalletSpinnerItemSection.buildSessionSections(
                    selectedWallet = selectedWallet,
                    titleKey = "ShareWalletSelectTitle"
                ),
                selectedValueChangeListener = this,
                itemIndex = 3
            )
        )

        //show input
        addSpacer(4)
        // The amount starts at zero in the currency of selectedWallet; onValueSelected later keeps
        // the number and replaces only the currency.
        appendItem(
            MoneyAmountSection(
                "Amount",
                money = Money(BigDecimal.ZERO, selectedWallet?.currency),
                onFocusChange = getHandler()::onAmountFocusChanged,
                itemIndex = 1
            )
        )

        addSpacer(10)
        appendElement(LineSection(addPadding = false))
        //add margin between sections
        addSpacer(4)

        insertPersonsSection()


        addSpacer(4)

        appendItem(InputTitleSection("sharedNameAndIcon", false))
        // Free text, capitalized at sentence starts and capped at 50 characters; shareNameSection
        // reads it back through index 4.
        appendItem(
            EditTextSection(
                titleKey = "ShareNamePlaceholder",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                maxLength = 50,
                itemIndex = 4
            )
        )

        addSpacer(4)

        // Category List section
        val tagInfoTypeAll = TagInfoType.getValues()

        // One tag circle per TagInfoType value, in the order getValues returns them; taps go to
        // toggleExclusiveItem, and selectedTagSection reports the first one marked selected.
        tagInfoTypeAll.forEach { tagType ->
            tagSections.add(
                CircleTagViewSection(
                    tagInfo = tagType.toTagResponse(),
                    iconText = tagType.getIcon(),
                    didSelect = getHandler()::toggleExclusiveItem
                )
            )
        }

        //show tag list
        appendItemQuietly(HorizontalDynamicItemSection(dynamicViews = tagSections, itemIndex = 5, spaceWidth = 20))

        addSpacer(20)

        //show advanced settings menu item
        appendItemQuietly(
            OperationMenuItemSection(
                titleKey = "advancedSettingsLinkButton",
                onViewClick = getHandler()::openShareOptions
            )
        )

        // show continue button
        appendButton(ContinueSecondaryButton(onButtonClick = getHandler()::validateShareCreation))
    }

    private fun handleResult(dataTransferObject: FragmentResultDto) {
        val receivedData = dataTransferObject.data

        //if received data is null or empty show error message
        if (receivedData.isNullOrEmpty()) {
            logger4.error("Result's data is null or empty")
            showDefaultErrorMessage()
            return
        }

        // Only the first element is used; if it is not a CreateSharingRequest, nothing else
        // happens.
        val firstResult = receivedData.first()

        if (firstResult is CreateSharingRequest) {
            sharePublic = firstResult.isBlocked
            shareName = firstResult.endDate
            isLimited = firstResult.isRepeatEveryMonth
            // amountEditable must be set before the person loop below, because each row's
            // showMoney is derived from it.
            amountEditable = firstResult.canUseAllSharedAmount()
            restrictions.clear()
            // update restriction list with received items
            firstResult.shareRestrictionList.forEach {
                restrictions.add(
                    ShareRestrictionCreation(
                        it.mccGroupBudgetId,
                        it.shareRestrictionType,
                        it.mccGroupName
                    )
                )
            }
            //clear current share person list
            personSections.clear()

            // The old rows were cleared just above, so the list ends up holding exactly the
            // persons of this result.
            firstResult.sharePersonList.forEachIndexed { position, it ->
                personSections.add(
                    WalletSharingInfoItemSection(
                        id = (it.receiverPersonId ?: 0L).toString(),
                        avatarPictureWidth = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                        avatarPictureHeight = ResourceHelper.getDimension(R.dimen.iconViewSize).toInt(),
                        selected = false,
                        avatarBackgroundColor = ResourceHelper.getColor(R.color.circleColor4),
                        fullName = it.fullName,
                        hideLine = position == firstResult.sharePersonList.size - 1,
                        money = Money(it.sharedAmount, firstResult.currency),
                        showMoney = !amountEditable,
                        isEdited = it.isEdited
                    )
                )
            }


            // Here the removal of item 6 is queued through postAction, while onValueSelected calls
            // removeItemAt directly.
            postAction {
                removeItemAt(6)
            }
        }
    }

    override fun onValueSelected(spinner: CylaRel, value: DataTransferObjectInterface) {
        logger4.debug("selected spinner item: $value")
        // Only wallet choices are acted on; any other selected value is just logged.
        if (value is WalletSpinnerItemSection) {
            // if user changes account also change money amount
            val changedWallet = value.wallet

            (findDtoAt(1) as? MoneyAmountSection)?.let {
                // The number is kept and only the currency changes, so 25 in the old currency
                // becomes 25 in the new one with no conversion.
                it.money = Money(it.money.value, changedWallet.currency)
            }

            // Person amounts get the same currency swap, so every amount on the screen follows the
            // chosen wallet.
            personSections.forEach { section ->
                section.money = Money(section.money.value, changedWallet.currency)
            }

            removeItemAt(6)
        }
    }

    /**
     * Throws NullPointerException when index 1 holds no MoneyAmountSection.
     */
    val moneyAmountSection: MoneyAmountSection
        get() = (findDtoAt(1) as? MoneyAmountSection)!!

    // first tag section that is currently selected
    val selectedTagSection: CircleTagViewSection?
        get() = tagSections.firstOrNull { it.isSelected } as? CircleTagViewSection

    // wallet from the navigation arguments, falling back to the default wallet
    val selectedWallet: DashboardWalletInterface?
        get() = UserSession.instance.findWalletFor(navArgs.selectedWallet) ?: UserSession.instance.findSelectedWallet()

    /**
     * Throws NullPointerException when index 4 holds no EditTextSection.
     */
    val shareNameSection: EditTextSection
        get() = (findDtoAt(4) as? EditTextSection)!!

    /**
     * Throws NullPointerException unless position 3 holds a CylaRelSection.
     */
    val accountSpinnerSection: CylaRelSection
        get() = (findDtoAt(3) as? CylaRelSection)!!

    /**
     * Uses a plain cast, so a null at index 5 throws NullPointerException and any other type
     * throws ClassCastException.
     */
    val tagListSection: HorizontalDynamicItemSection
        get() = findDtoAt(5) as HorizontalDynamicItemSection
}
