/*
 * Shows the details for applying for one card type (physical, virtual or QR) and enables applying
 * only when the server says another card may be created. The applyCardType navigation argument
 * selects three things: the product whose title is used for the toolbar, the sections to show and
 * the handler action for the apply button. Those sections go into one list that the RecyclerView's
 * DynamicViewModel also uses. After the screen is built, the handler requests the card count.
 * updateCardLimit then edits the progress section in that list and sets whether the apply button
 * is enabled.
 */
package com.cyvorix.controller.card.apply.detail

import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.applycard.nav.ApplyCardDetailControllerArgs
import cardsections.ApplyCardSections
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseFragmentController
import com.cyvorix.fups.core.enums.ApplyCardType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.card.CardProductDefinitionResponse
import com.cyvorix.fups.core.model.dto.card.CreateCardLimitResponse
import com.cyvorix.fups.core.viewmodel.DynamicViewModel
import com.cyvorix.fups.core.viewmodel.cardview.CardCountProgressSection
import com.cyvorix.handler.card.apply.detail.ApplyCardDetailHandler
import app.databinding.FupsApplyCardBinding
import app.dateutil.setDebouncedClickListener
import app.dateutil.setupVerticalList

class ApplyCardDetailController : BaseFragmentController<FupsApplyCardBinding> (R.layout.fragment_apply_card_detail) {

    val cardArgs: ApplyCardDetailControllerArgs by navArgs()

    override val mHandler: ApplyCardDetailHandler by lazy { ApplyCardDetailHandler(this) }

    /**
     * This list instance is given to DynamicViewModel, so updateCardLimit edits objects the list
     * view also holds.
     */
    private val sections = ArrayList<DataTransferObjectInterface>()

    override fun initialize() {
        super.initialize()

        // If no product matches the card type, the toolbar title is an empty string.
        val applyCardTitle = findSelectedProduct()?.productCustomerViewTitle.orEmpty()

        addToolbarWithTitle(applyCardTitle, ToolbarType.TOOLBAR_BACK_WITH_TITLE)

        // This fills sections before the list is passed to the view model in the next step.
        loadComponent()

        mBinding.recyclerView.setupVerticalList(DynamicViewModel(sections, mHandler))

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A direction of 1 asks about scrolling downward, so the divider stays visible
                // while content remains below and turns INVISIBLE, keeping its space, at the
                // bottom.
                val canScroll = recyclerView.canScrollVertically(1)

                mBinding.centerDivider.visibility = if (canScroll) View.VISIBLE else View.INVISIBLE
            }
        })

        // This is called after the list and scroll listener are set up.
        mHandler.requestCardCount()
    }

    private fun loadComponent() {

        when (cardArgs.applyCardType) {

            ApplyCardType.PHYSICAL_CARD -> {
                sections.addAll(ApplyCardSections.physicalCardSections(this))

                mBinding.applyButton.setDebouncedClickListener(mHandler::onPhysicalCardClick)
            }

            ApplyCardType.VIRTUAL_CARD -> {
                sections.addAll(ApplyCardSections.virtualCardSections(this))

                mBinding.applyButton.setDebouncedClickListener(mHandler::onVirtualCardClick)
            }

            ApplyCardType.QR_CARD -> {
                sections.addAll(ApplyCardSections.qrCardSections(this))

                mBinding.applyButton.setDebouncedClickListener(mHandler::onQrCardClick)
            }
        }
    }

    /**
     * Each card type checks its own product flag, and the first matching product wins. If none
     * match, the result is null.
     */
    fun findSelectedProduct() : CardProductDefinitionResponse? {

        return when (cardArgs.applyCardType) {

            ApplyCardType.PHYSICAL_CARD -> {
                cardArgs.cardProductDefinitionList.firstOrNull { it.isVcspProduct }
            }

            ApplyCardType.VIRTUAL_CARD -> {
                cardArgs.cardProductDefinitionList.firstOrNull { it.isVcvpProduct }
            }

            ApplyCardType.QR_CARD -> {
                cardArgs.cardProductDefinitionList.firstOrNull { it.isVgqpProduct }
            }
        }
    }

    fun updateCardLimit(response : CreateCardLimitResponse) {

        // Only the first CardCountProgressSection is updated. If there is none, these fields are
        // skipped but the button state below is still set.
        sections.filterIsInstance<CardCountProgressSection>().firstOrNull()?.also {
            it.progressValue = response.usagePercent
            it.title = response.infoMessageTitle
            it.subTitle = response.infoMessage
            it.isCanCreateCard = response.canCreateCard
            // For example, currentCardCount 2 and maxCardCount 5 give "2/5".
            it.progressTitle = "${response.currentCardCount}/${response.maxCardCount}"
        }

        mBinding.applyButton.isEnabled = response.canCreateCard
    }
}
