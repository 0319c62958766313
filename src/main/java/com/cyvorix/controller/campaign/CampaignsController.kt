/*
 * Builds the campaigns screen: a search box, a horizontal row of popular banners, and the full
 * campaign list. The handler loads the data and calls back into fillAllCampaigns and
 * fillAllBanners. Searching filters the cached campaign rows and rebuilds the adapter below the
 * search box. A result returned from another screen is read in onResume and copied onto the
 * matching row. The toolbar's secondary action is shown only while some campaign needs a coupon
 * code.
 */
package com.cyvorix.controller.campaign

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.dateutil.lowercaseTurkishNormalized
import app.ui.Dismissible
import campaign.nav.CampaignsArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showDefaultMessage
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.NoDataSection
import com.cyvorix.fups.core.viewmodel.cardview.CampaignItemSection
import com.cyvorix.fups.core.viewmodel.cardview.StandardBannerItemSection
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.header.SearchViewCardSection
import com.cyvorix.handler.campaign.CampaignsHandler

class CampaignsController : BaseDynamicController(), Dismissible {

    override val mHandler: CampaignsHandler by lazy {
        CampaignsHandler(this)
    }
    val navArgs: CampaignsArgs by navArgs()
    private var query = ""
    /**
     * Cache of the campaign rows made by fillAllCampaigns; search filters this list rather than
     * the adapter, so rows hidden by a search can be restored.
     */
    private val sections = ArrayList<CampaignItemSection>()
    /**
     * Shared with the HorizontalDynamicItemSection created in addPopularSection, so clearing or
     * appending here changes that row's contents.
     */
    private val bannerSections: ObservableArrayList<DataTransferObjectInterface> = ObservableArrayList()
    /**
     * Stops the deep-link scroll and open from running again when campaigns are loaded a second
     * time.
     */
    private var hasScrolledToTarget = false

    /**
     * Recomputed whenever the cached rows or their coupon state change.
     */
    private fun updateToolbarState() {
        toolbarController.setSecondaryVisible(sections.any { it.response?.needsCouponCode() == true })
    }

    /**
     * Copies the participation and coupon fields from the first result item onto the displayed row
     * with the same campaignDefinitionId. It then passes that row to removeDto and re-evaluates
     * the toolbar, because the coupon state may have changed.
     */
    private fun applyResult(dto: FragmentResultDto) {
        if (dto.data.isNullOrEmpty()) {
            logger2.error("Result's data is null or empty")
            showDefaultMessage()
            return
        }
        // The first element must be a CampaignItemResponse; any other type makes this cast throw.
        val data = dto.data.first() as CampaignItemResponse
        // Looks up rows among the adapter's current items, and this local name shadows the cached
        // field.
        val sections = fupsAdapter.getItems().filterIsInstance<CampaignItemSection>()
        // Nothing is applied if no displayed campaign has the result's campaignDefinitionId.
        val section: CampaignItemSection = sections.firstOrNull {
            it.response?.campaignDefinitionId == data.campaignDefinitionId
        } ?: return
        section.response?.isParticipated = data.isParticipated
        section.response?.couponCodeText = data.couponCodeText
        section.response?.showEarningButton = data.showEarningButton
        section.response?.campaignCouponCodeUsageList =
            data.campaignCouponCodeUsageList
        section.response?.activeCampaignCouponCodeUsage =
            data.activeCampaignCouponCodeUsage
        removeDto(section)
        updateToolbarState()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()
        addToolbarWithTitle("campaignsPageHeader", ToolbarType.NOTIFICATION_TITLE_WITH_RIGHT_ACTION)
        toolbarController.setSecondaryText(
            getString(com.cyvorix.controller.R.string.font_icon_notification_star_filled))
        toolbarController.setSecondaryVisible(false)
        // Opens the first cached campaign that needs a coupon code; nothing happens if there is
        // none.
        toolbarController.setSecondaryClickListener {
            sections.find { section -> section.response?.needsCouponCode() == true }
                ?.let { section ->
                    mHandler.openCampaign(section.response!!)
                }
        }
        selectBottomNavItem(4)

        // Search
        val searchSection = SearchViewCardSection(queryHintKey = "campaingsSearchPlaceholder", onQueryTextListener = this)
        // The order of these appends sets the positions that onQueryTextChange and fillAllBanners
        // later remove by index.
        appendItemQuietly(searchSection)

        // Popular Campaigns (Banner-like)
        val bannerCount = 2
        // Two empty banners fill the popular row until loadBanners delivers real ones.
        repeat(bannerCount) {
            bannerSections += StandardBannerItemSection()
        }
        addPopularSection()

        // All
        addAllSection()

        // Loading starts only after the layout is built, because the callbacks edit the adapter's
        // items.
        mHandler.loadCampaigns()
        mHandler.loadBanners()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val query2 = query
        // The same text does nothing. A null value resets the query but leaves the list unchanged.
        if (newText == query2) return false
        if (newText == null) {
            query = ""
            return false
        }
        query = newText
        // Both the query and the three text fields go through the same normalization, so a row
        // matches if any one field contains the query.
        val queryNormalized = newText.lowercaseTurkishNormalized()
        val matches = mutableListOf<CampaignItemSection>()
        for (section in sections) {
            val isMatch =
                section.response?.campaignTitle?.lowercaseTurkishNormalized()?.contains(queryNormalized) == true ||
                    section.response?.campaignBody?.lowercaseTurkishNormalized()?.contains(queryNormalized) == true ||
                    section.response?.campaignFullText?.lowercaseTurkishNormalized()?.contains(queryNormalized) == true
            if (isMatch) {
                matches += section
            }
        }
        val titleSection = InputTitleSection("campaignsSearchResultTitle", false)
        adapter.removeIf { it is NoDataSection }
        // These index-based removals depend on the adapter's current layout, as built by
        // onLazyLoad or by an earlier search.
        removeDtoAt(1)
        removeDtoAt(3)
        removeDtoAt(2)
        // Clearing the search restores the popular row, the "all" title and every cached campaign.
        if (query.isEmpty()) {
            query = ""
            replaceItems(sections)
            addPopularSection()
            titleSection.title = "campaignsAllTitle"
            appendItemQuietly(titleSection)
            // Populate the list with all existing sections
            appendItems(sections);
            return false
        }
        replaceItems(sections)
        // With no matches, only the result title and a no-data message are shown under the search
        // box.
        if (matches.isEmpty()) {
            appendItemQuietly(titleSection)
            addNoDataSection("campaignsSearchResultNotFound")
            return false
        } else {
            // Remove the NoDataSection since matches were found
            adapter.removeIf { it is NoDataSection }
            appendItemQuietly(titleSection)
            appendItems(matches)
        }
        return false
    }

    /**
     * Removes index 2 before index 1, so the banner row is removed first and the popular title is
     * still at index 1 for the second call.
     */
    fun fillAllBanners(responseList: List<BannerItemResponse>) {
        bannerSections.clear()
        if (responseList.isEmpty()) {
            removeDtoAt(2)
            removeDtoAt(1)
            return
        }
        for (response in responseList) {
            val section = StandardBannerItemSection(response, mHandler::onBannerClicked)
            bannerSections += section
        }
    }

    /**
     * Rebuilds the campaign rows from scratch. The cache is refilled from the adapter after the
     * appends, so it holds the same objects the adapter shows.
     */
    fun fillAllCampaigns(responseList: List<CampaignItemResponse>) {
        sections.clear()
        adapter.removeIf { it is NoDataSection }
        // This also drops the empty placeholder row that addAllSection added.
        adapter.removeIf { it is CampaignItemSection }
        if (responseList.isEmpty()) {
            addNoDataSection("campaignsResultNotFound")
        } else {
            for (response in responseList) {
                val section = CampaignItemSection(response, mHandler::onCampaignClicked)
                appendItemQuietly(section)
            }
            val allSections = fupsAdapter.getItems().filterIsInstance<CampaignItemSection>()
            sections.addAll(allSections)
            updateToolbarState()
        }

        // Runs only for a campaignId above zero. The flag is set only when the target is found, so
        // a later load can still reach it.
        if (navArgs.campaignId > 0 && !hasScrolledToTarget) {
            val targetSection = sections.find { it.response?.campaignDefinitionId == navArgs.campaignId }
            if (targetSection != null) {
                hasScrolledToTarget = true
                scrollToItem(targetSection)
                mHandler.onCampaignClicked(rootView, targetSection)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The result is checked again on every resume.
        peekNavigationResult<FragmentResultDto>("RESULT_KEY")?.let { dto ->
            applyResult(dto)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    /**
     * Always consumes the back action: it scrolls to the top if the list is scrolled down, and
     * otherwise goes home.
     */
    override fun canDismiss(): Boolean {
        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            navigateToHome()
        }
        return true
    }

    fun addPopularSection() {
        appendItemQuietly(InputTitleSection("campaignsPopularTitle", false))
        appendItemQuietly(HorizontalDynamicItemSection(bannerSections, spaceWidth = 12))
    }

    fun addAllSection() {
        appendItemQuietly(InputTitleSection("campaignsAllTitle", false))
        appendItemQuietly(CampaignItemSection())
    }
}
