/*
 * Builds a campaign detail screen from the campaign item in the navigation arguments, then asks
 * the campaign service for that campaign's conditions and lets the user join the campaign.
 * `initialize` appends sections in a fixed order. Some of them get an `itemIndex` so later
 * handlers can find them again through `findDtoAt`: 1 is the data entry field, 2 and 3 are the
 * conditions list and its accordion, and 4 and 5 are the previous-codes list and its accordion.
 * Service replies come back through `handleSuccess` or `handleRequestError` and are matched by
 * method identity. A successful join writes the new state into `navArgs.campaignItem` and returns
 * to the campaigns screen with that item as the result.
 */
package com.cyvorix.controller.campaign

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showExceptionMessage
import com.cyvorix.controller.dialog.message.showSuccessMessage
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.ServiceMethod
import com.cyvorix.fups.core.enums.AnalyticsEvent
import com.cyvorix.fups.core.enums.AnalyticsEventForAdjust
import com.cyvorix.fups.core.enums.CampaignCouponCodeUsageStatus
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.campaign.CampaignConditionItemResponse
import com.cyvorix.fups.core.model.dto.campaign.GetCampaignConditionsRequest
import com.cyvorix.fups.core.model.dto.campaign.ParticipateToCampaignRequest
import com.cyvorix.fups.core.model.dto.campaign.ParticipateToCampaignResponse
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.AccordionSection
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonNegative
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.copy.CouponCodeSection
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.ImageViewSection
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection
import com.cyvorix.fups.core.viewmodel.line.LineSection
import com.cyvorix.fups.core.viewmodel.text.IconAndTextViewSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection
import com.cyvorix.model.service.CyvorixServiceDelegate
import app.dateutil.DateUtils
import app.dateutil.toDate
import app.dateutil.validateEditTextNotEmpty
import com.cyvorix.handler.base.onScreenClosed
import com.cyvorix.handler.base.resetView
import java.util.Date
import app.contacts.ResourceHelper
import app.contacts.ScreenMetrics
import app.contacts.ShadowHelper
import campaign.nav.CampaignDetailArgs
import campaign.nav.CampaignsDirections
import campaign.nav.CampaignDetailDirections

class CampaignDetailController : BaseDynamicController(), CyvorixServiceDelegate {

    /**
     * The same `campaignItem` is read by `initialize` and the button handlers. `handleSuccess`
     * writes participation results into it, so later reads and navigations carry the updated
     * fields.
     */
    val navArgs: CampaignDetailArgs by navArgs()

    /**
     * Explicitly calls the `CyvorixServiceDelegate` implementation first, then calls
     * `onScreenClosed` and shows the error from `exceptionInfo`.
     */
    override fun handleRequestError(exceptionInfo: ExceptionInfoResponse, method: ServiceMethod, request: BaseRequest) {
        super<CyvorixServiceDelegate>.handleRequestError(exceptionInfo, method, request)

        onScreenClosed()

        showExceptionMessage(exceptionInfo)
    }

    override fun initialize() {
        super.initialize()

        addToolbarWithTitle("campaignDetailPageHader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        val imageUrl = navArgs.campaignItem.campaignImageUrl
        // A null logo URL becomes an empty string before it reaches `ImageViewSection`.
        val logoUrl = navArgs.campaignItem.campaignLogoUrl ?: String()
        // Half the screen width in dp, truncated by `toInt`. For example, 411 dp gives 205.5,
        // which is passed as 205.
        val imageWidth = ScreenMetrics.widthDp / 2f
        appendElement(ImageViewSection(imageUrl, logoUrl, imageWidth.toInt()))

        val titleText = navArgs.campaignItem.campaignTitle
        val titleSize = ResourceHelper.getDimension(R.dimen.textSize16)
        val titleColor = ResourceHelper.getColor(R.color.colorPrimaryText)
        appendItem(TitleSection(titleText, titleColor = titleColor, textSize = titleSize))

        // Title and body text section
        val bodyText = navArgs.campaignItem.campaignBody
        val bodyColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        val bodySize = ResourceHelper.getDimension(R.dimen.textSize14)
        // A null full text becomes an empty string, so the body section is always added.
        val fullText = navArgs.campaignItem.campaignFullText ?: String()
        val fullTextColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        val fullTextSize = ResourceHelper.getDimension(R.dimen.textSize14)
        appendItemQuietly(TitleAndInfoSection(
                bodyText, fullText, R.font.regular, R.font.regular, bodyColor,
                textSize = bodySize, subTitleTextSize = fullTextSize, subTitleColor = fullTextColor)
        )

        val couponCode: String? = navArgs.campaignItem.couponCodeText
        // Only a null code hides this block. An empty string still produces a coupon section with
        // a copy button.
        if (couponCode != null) {
            appendElement(EmptySection(20))
            // The callback receives a general `DataTransferObject`, so it checks for
            // `CouponCodeSection` before reading `couponCode` to copy.
            appendItem(CouponCodeSection(couponCode, onCopyButtonClick = { view: View, dto: DataTransferObject ->
                if (dto is CouponCodeSection) {
                    copyToClipboard(view, dto.couponCode)
                }
            }))
        }

        // If there are active campaign coupon usage, then display status
        val usage = navArgs.campaignItem.activeCampaignCouponCodeUsage
        if (usage != null) {
            appendElement(EmptySection(20))

            // Add coupon code section
            val usageCode = usage.couponCodeText
            val date = usage.couponCodeInterval.toDate()
            // If the interval does not parse to a date, the section still appears with an empty
            // description.
            val intervalText = date?.toIntervalText() ?: ""
            appendItem(CouponCodeSection(usageCode, intervalText))

            // Add spacer section
            appendElement(EmptySection(8))

            // Add status section
            val status = usage.status
            // Maps three known statuses to colours. Any other status falls back to the primary
            // text colour.
            val colorRes = when (status) {
                CampaignCouponCodeUsageStatus.WAITING_FOR_PURCHASE -> R.color.orange
                CampaignCouponCodeUsageStatus.EXPIRED -> R.color.ferrari
                CampaignCouponCodeUsageStatus.LOADED -> R.color.green
                else -> R.color.colorPrimaryText
            }

            // The icon glyph is the same for every status; only its colour and the status title
            // change.
            val iconText = ResourceHelper.getString(R.string.font_icon_waiting)
            val iconColor = ResourceHelper.getColor(colorRes)
            val textColor = ResourceHelper.getColor(colorRes)
            val statusTitle = usage.status.getTitleKey()
            appendItem(IconAndTextViewSection(iconText, statusTitle, iconColor = iconColor, textFontFamily = R.font.semibold, textColor = textColor))
        }

        // Add data entry control, if necessary
        val dataEntryRequired = navArgs.campaignItem.isDataEntryRequiredToParticipate
        // Each nullable flag is compared with `true`. A null `isDataEntryRequiredToParticipate` or
        // `canBeParticipated` hides the field, and a null `isParticipated` counts as not joined.
        if (dataEntryRequired == true && navArgs.campaignItem.canBeParticipated == true && navArgs.campaignItem.isParticipated != true) {
            appendElement(EmptySection(20))

            val dataEntryTitle = navArgs.campaignItem.dataEntryTitle ?: ""
            // A missing title becomes an empty string and a missing length becomes 0.
            val maxLength = navArgs.campaignItem.dataEntryLength ?: 0

            if (navArgs.campaignItem.isDataEntryNumeric == true) {
                // `itemIndex` 1 is the key `participateCampaignButtonPressed` uses to read the
                // entered value.
                appendItem(NumberTextSection(titleKey = dataEntryTitle, maxLength = maxLength, itemIndex = 1))
            } else {
                appendItem(EditTextSection(titleKey = dataEntryTitle, maxLength = maxLength, itemIndex = 1))
            }
        }

        appendElement(EmptySection(16))

        // Add date section if necessary
        val startDateText = navArgs.campaignItem.startDate
        // A null date string skips `toDate`, leaving the date null.
        val startDate = startDateText?.toDate()

        val endDateText = navArgs.campaignItem.endDate
        val endDate = endDateText?.toDate()

        // The date block appears only when both dates parse. If either is missing, the whole
        // block, with its line and spacers, is skipped.
        if (startDate != null && endDate != null) {
            appendItemQuietly(LineSection())
            appendElement(EmptySection(8))

            val dateTitleSize = ResourceHelper.getDimension(R.dimen.textSize12)
            val dateTitleColor = ResourceHelper.getColor(R.color.colorTitleTextDark)
            // Both dates go through `DateUtils.formatDate` and are joined with " - ", giving
            // "start - end".
            val dateText = "${startDate.toDateText()} - ${endDate.toDateText()}"
            val dateSize = ResourceHelper.getDimension(R.dimen.textSize14)
            val dateColor = ResourceHelper.getColor(R.color.colorPrimaryText)
            val titleContent = "campaignDetailDateTitle"
            appendItemQuietly(TitleAndInfoSection(titleContent, dateText, R.font.regular, R.font.regular, dateTitleColor, textSize = dateTitleSize, subTitleTextSize = dateSize, subTitleColor = dateColor))

            appendElement(EmptySection(16))
        }

        // Separator
        appendItemQuietly(LineSection())

        // Add conditions accordion DTO
        appendElement(EmptySection(8))
        // The accordion at index 3 toggles the list at index 2 through
        // `conditionsAccordionButtonPressed`.
        val accordionButtonDto = AccordionSection("campaignDetailConditionsMenuItem", buttonClickEvent = ::conditionsAccordionButtonPressed, itemIndex = 3)
        appendItemQuietly(accordionButtonDto)

        // This list starts empty. `populateConditions` fills the section at index 2 after the
        // conditions reply arrives.
        val conditionItems = ObservableArrayList<DataTransferObjectInterface>()
        val dynamicViewConditions = VerticalDynamicItemSection(conditionItems, false, itemIndex = 2)
        appendItemQuietly(dynamicViewConditions)

        // Display previous coupon codes, if there are any
        appendElement(EmptySection(16))

        val couponCodeUsages = navArgs.campaignItem.campaignCouponCodeUsageList
        // `isNullOrEmpty` also smart-casts the list to non-null for the loop below.
        if (!couponCodeUsages.isNullOrEmpty()) {

            // Add previous coupon code codes accordion DTO
            appendItemQuietly(LineSection())
            appendElement(EmptySection(8))

            // Add and populate previous coupon codes section
            val previousCodeItems = ObservableArrayList<DataTransferObjectInterface>()
            // Each usage adds four entries: code, 8 spacer, status and 10 spacer. Three usages
            // therefore give 12 entries.
            for (usageItem in couponCodeUsages) {

                // Add coupon code section
                val itemCouponCode = usageItem.couponCodeText
                // An unparsable interval gives an empty description instead of skipping the usage.
                val itemDate = usageItem.couponCodeInterval.toDate()
                val itemIntervalText = itemDate?.toIntervalText() ?: ""
                // `hideTitle` is set for these list entries, unlike the active-code section above.
                previousCodeItems.add(CouponCodeSection(couponCode = itemCouponCode, couponDesc = itemIntervalText, hideTitle = true))

                // Add spacer section
                previousCodeItems.add(EmptySection(8))

                // Add status section
                val colorRes = when (usageItem.status) {
                    CampaignCouponCodeUsageStatus.WAITING_FOR_PURCHASE -> R.color.orange
                    CampaignCouponCodeUsageStatus.EXPIRED -> R.color.ferrari
                    CampaignCouponCodeUsageStatus.LOADED -> R.color.green
                    else -> R.color.colorPrimaryText
                }

                val iconText = ResourceHelper.getString(R.string.font_icon_waiting)
                val iconColor = ResourceHelper.getColor(colorRes)
                val textColor = ResourceHelper.getColor(colorRes)

                val statusTitle = usageItem.status.getTitleKey()
                previousCodeItems.add(IconAndTextViewSection(iconText, statusTitle, iconColor = iconColor, textFontFamily = R.font.semibold, textColor = textColor))

                // Add spacer
                previousCodeItems.add(EmptySection(10))
            }

            // Index 5 is the accordion and index 4 the list.
            // `previousCampaignCodesAccordionButtonPressed` looks both up by these numbers.
            val accordionButtonCodesDto = AccordionSection("CampaignsPreviousCouponCodesTitle", buttonClickEvent = ::previousCampaignCodesAccordionButtonPressed, itemIndex = 5)
            appendItemQuietly(accordionButtonCodesDto)

            val dynamicViewCodes = VerticalDynamicItemSection(previousCodeItems, false, itemIndex = 4)
            appendItemQuietly(dynamicViewCodes)

            appendElement(EmptySection(16))
        }

        // Add buttons
        val buttons = mutableListOf<DataTransferObjectInterface>()

        // Add participate button if necessary
        if (navArgs.campaignItem.canBeParticipated == true && navArgs.campaignItem.isParticipated != true) {
            buttons.add(ButtonPositive("campaignDetailSubmitButton", ::participateCampaignButtonPressed))
        }

        // Add cashback button if necessary
        if (navArgs.campaignItem.showEarningButton) {
            buttons.add(ButtonNegative("campaignDetailCashbackButton", ::campaignCashbackButtonPressed))
        }

        // If neither condition holds, an empty list is passed.
        addFooterSection(buttons)

        logEventToAnalytics(AnalyticsEvent.CampaignDetailVisit)

        // Load active campaign conditions
        loadConditions(navArgs.campaignItem.campaignDefinitionId)
    }

    override fun <T> handleSuccess(response: T, method: ServiceMethod, request: BaseRequest, headers: Map<String, Any>) {
        // Replies are matched by reference identity (`===`) on the service method objects.
        if (method === ServiceFactory.Campaign.GET_ACTIVE_CAMPAIGN_ALL_CONDITIONS) {
            // A null reply is logged and `onScreenClosed` is called before returning. A reply of
            // the wrong type is only logged.
            if (response == null) {
                logger2.error("$method response is null")

                onScreenClosed()
                return
            } else if (response !is List<*>) {
                logger2.error("$method response is not expected type")
                return
            }

            // Conditions are ready, populate them
            val conditionItems = mutableListOf<CampaignConditionItemResponse>()
            // Elements that are not `CampaignConditionItemResponse` are dropped without logging.
            for (x in response) {
                if (x is CampaignConditionItemResponse) {
                    conditionItems.add(x)
                }
            }

            // Sorted ascending by `showOrder`. For example, orders 3, 1, 2 are shown as 1, 2, 3.
            populateConditions(conditionItems.sortedWith(ConditionComparator()))

            onScreenClosed()
        } else if (method === ServiceFactory.Campaign.PARTICIPATE_TO_CAMPAIGN) {
            // Any other reply type for this method is ignored, and `onScreenClosed` is not called.
            if (response !is ParticipateToCampaignResponse) {
                return
            }

            onScreenClosed()

            // Record analytics
            logEventToAdjustAnalytics(AnalyticsEventForAdjust.CampaignJoinSuccess)

            // Update campaign related fields
            navArgs.campaignItem.isParticipated = response.campaignDefinitionDTO.isParticipated
            navArgs.campaignItem.couponCodeText = response.campaignDefinitionDTO.couponCodeText
            navArgs.campaignItem.showEarningButton = response.campaignDefinitionDTO.showEarningButton
            navArgs.campaignItem.campaignCouponCodeUsageList = response.campaignDefinitionDTO.campaignCouponCodeUsageList
            navArgs.campaignItem.activeCampaignCouponCodeUsage = response.campaignDefinitionDTO.activeCampaignCouponCodeUsage

            // Show success message
            val successMessage = response.participationSuccessMessage
            // A null server message falls back to the `CampaingSuccessResultMessage` key. Both
            // actions pop back to `campaignsController`, keeping it on the stack, and then set the
            // item under `RESULT_KEY`. The negative action also reopens this detail screen with
            // the updated item, which rebuilds the sections from the new flags.
            showSuccessMessage("Congratulations", successMessage ?: "CampaingSuccessResultMessage", positiveAction = {
                // Go back to campaigns screen
                navController.popBackStack(R.id.campaignsController, false)

                // Set result
                val fragmentResultDto = FragmentResultDto(navArgs.campaignItem)
                setCurrentNavigationResult(fragmentResultDto, "RESULT_KEY")

            }, negativeButtonTitleKey = "CampaignDetailButton", negativeAction = {
                // Go back to campaigns screen
                navController.popBackStack(R.id.campaignsController, false)

                // Set result
                val fragmentResultDto = FragmentResultDto(navArgs.campaignItem)
                setCurrentNavigationResult(fragmentResultDto, "RESULT_KEY")

                // Navigate on with the updated campaign item
                navController.navigate(CampaignsDirections.actionToCampaignDetail(navArgs.campaignItem))
            })
        }
    }

    /**
     * `compareValues` compares `showOrder` values, and a null value, if possible, sorts first.
     * `sortedWith` is stable, so equal orders keep the order the service returned.
     */
    class ConditionComparator : Comparator<CampaignConditionItemResponse> {

        override fun compare(o1: CampaignConditionItemResponse, o2: CampaignConditionItemResponse): Int {
            val order1 = o1.showOrder
            val order2 = o2.showOrder
            return compareValues(order1, order2)
        }
    }

    /**
     * Passes the current campaign item, including any fields updated after participation.
     */
    fun campaignCashbackButtonPressed(view: View) {
        // Open cashback screen
        navController.navigate(CampaignDetailDirections.actionToCashback(navArgs.campaignItem))
    }

    /**
     * Returns without changes if either section at indices 2 and 3 is missing or has a different
     * type.
     */
    fun conditionsAccordionButtonPressed(view: View) {

        // Find the DTO which holds the conditions visibility
        val dynamicViewCampaignConditions = findDtoAt(2) as? VerticalDynamicItemSection
        if (dynamicViewCampaignConditions == null) {
            return
        }

        // Find accordion button dto
        val accordionButtonDto = findDtoAt(3) as? AccordionSection
        if (accordionButtonDto == null) {
            return
        }

        // The new state is the opposite of the list's current visibility.
        val showConditions: Boolean = !dynamicViewCampaignConditions.isVisible
        // 10 dp converted to pixels for the current screen density.
        val scrollOffset = ShadowHelper.dpToPxByDensity(10)

        // Scrolls only when opening. The scroll is wrapped in `postAction` instead of being called
        // directly.
        if (showConditions) {

            // Scroll into view
            postAction { scrollToDtoWithOffset(accordionButtonDto, scrollOffset) }
        }

        // Up icon while the list is shown, down icon while it is hidden.
        accordionButtonDto.iconSource = ResourceHelper.getString(if (showConditions) R.string.font_icon_up else R.string.font_icon_down)

        dynamicViewCampaignConditions.isVisible = showConditions

    }

    /**
     * Follows the same toggle steps as the conditions accordion, using indices 4 and 5.
     */
    fun previousCampaignCodesAccordionButtonPressed(view: View) {

        // Find the DTO which holds the previous codes visibility
        val dynamicViewPreviousCampaignCodes = findDtoAt(4) as? VerticalDynamicItemSection
        if (dynamicViewPreviousCampaignCodes == null) {
            return
        }

        // Find accordion button dto
        val accordionButtonDto = findDtoAt(5) as? AccordionSection
        if (accordionButtonDto == null) {
            return
        }

        // The new state is the opposite of the list's current visibility.
        val show: Boolean = !dynamicViewPreviousCampaignCodes.isVisible
        val scrollOffset = ShadowHelper.dpToPxByDensity(10)

        if (show) {

            // Scroll into view
            postAction { scrollToDtoWithOffset(accordionButtonDto, scrollOffset) }
        }

        // Up icon while open, down icon while closed.
        accordionButtonDto.iconSource = ResourceHelper.getString(if (show) R.string.font_icon_up else R.string.font_icon_down)

        dynamicViewPreviousCampaignCodes.isVisible = show

    }

    // Populate conditions (when service returns)
    fun populateConditions(campaignConditionItems: List<CampaignConditionItemResponse>) {

        // An empty reply leaves the conditions list empty.
        if (campaignConditionItems.isEmpty()) {
            return
        }

        // Add items to conditions section
        val dynamicViewCampaignConditions = findDtoAt(2) as VerticalDynamicItemSection
        val dynamicViews = dynamicViewCampaignConditions.dynamicViews
        for (campaignConditionItem in campaignConditionItems) {

            val iconText = ResourceHelper.getString(R.string.font_icon_point)
            val iconColor = ResourceHelper.getColor(R.color.colorPrimaryBroText)
            val textColor = ResourceHelper.getColor(R.color.colorPrimaryBroText)
            // A null condition text becomes an empty string, so the bullet still appears.
            val text = campaignConditionItem.conditionText ?: String()
            // A 1 dp margin on each side, converted to pixels by density.
            val leftMargin = ShadowHelper.dpToPxByDensity(1)
            val rightMargin = ShadowHelper.dpToPxByDensity(1)
            val dto = IconAndTextViewSection(iconText, text, iconColor = iconColor, textColor = textColor, marginStart = leftMargin, marginEnd = rightMargin)

            // Items are added in the sorted order received from `handleSuccess`.
            dynamicViews.add(dto)
        }

    }

    /**
     * `campaignDefinitionId` is passed to the request as is, even when null.
     */
    fun loadConditions(campaignDefinitionId: Long?) {

        val request = GetCampaignConditionsRequest(campaignDefinitionId)
        // This controller is the delegate, so the reply arrives in `handleSuccess` or
        // `handleRequestError`.
        ServiceFactory.Campaign.GET_ACTIVE_CAMPAIGN_ALL_CONDITIONS.execute(this, request).call()
    }

    fun participateCampaignButtonPressed(view: View) {

        // Check if there is a text input
        var dataEntryValue: String? = null
        // The value is read only when index 1 holds an `EditTextSection`; otherwise
        // `dataEntryValue` stays null.
        val editTextSection = findDtoAt(1) as? EditTextSection
        if (editTextSection != null) {

            // Check if there is a text
            if (editTextSection.validateEditTextNotEmpty(" ").not()) {
                return
            }

            dataEntryValue = editTextSection.text
        }

        // Participate to campaign
        val request = ParticipateToCampaignRequest(navArgs.campaignItem.campaignDefinitionId, dataEntryValue)
        // `resetView` is called before the request is sent.
        resetView()
        ServiceFactory.Campaign.PARTICIPATE_TO_CAMPAIGN.execute(this, request).call()
    }

}

/**
 * A file-private formatter for campaign start and end dates, using `DateUtils.formatDate`.
 */
private fun Date.toDateText() = DateUtils.formatDate(this)

/**
 * A file-private formatter for coupon intervals. It calls the same `DateUtils.formatDate` as
 * `toDateText`.
 */
private fun Date.toIntervalText() = DateUtils.formatDate(this)
