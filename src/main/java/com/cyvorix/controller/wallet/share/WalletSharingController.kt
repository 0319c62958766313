package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.dialog.message.showErrorDialog
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.fups.core.viewmodel.share.WalletOutGoingSharingItemSection
import com.cyvorix.handler.wallet.share.WalletSharingHandler
import app.contacts.ResourceHelper
import app.navigation6.WalletSharingControllerArgs

class WalletSharingController : BaseDynamicController<WalletSharingHandler>() {
    val navArgs: WalletSharingControllerArgs by navArgs()
    override val handler: WalletSharingHandler by lazy { WalletSharingHandler(this) }

    /**
     * Only a non-empty result whose first element is true stores the result and reloads. False or
     * non-Boolean values are ignored, and null or empty data shows an error.
     */
    private fun handleResult(result: FragmentResultDto) {
        val data = result.results?.takeIf { it.isNotEmpty() }
        if (data == null) {
            logger2.error("Result's data is null or empty")
            showErrorDialog()
            return
        }
        when (val item = data.firstOrNull()) {
            is Boolean -> {
                if (item) {
                    FragmentResultDto(item).also {
                        storeNavigationResult(it, "RESULT_KEY")
                    }
                    handler.loadShareList()
                }
            }

            else -> {
                return
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Peeked on every resume, so a result is handled each time the screen returns to the
        // foreground.
        peekNavigationResultWithDefaults<FragmentResultDto>()?.also {
            handleResult(it)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("sharedAccountsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addDescription("sharedAccountsTitleDesc")
        appendElement(EmptySection(16))
        // Without a selected wallet there is nothing to share from, so the create button is left
        // out.
        if (navArgs.selectedWallet != null)
            addButton(ButtonPositive("createSharedAccountButton", handler::onStartNewSharingPressed))
        // This height of 99 is the marker that showSharedAccounts looks up. Change both together.
        appendElement(EmptySection(1, minCellHeight = 99))
        handler.loadShareList()
    }

    fun showSharedAccounts(items: List<ShareOutgoingResponse>) {
        // Item range after the placeholder section with minCellHeight 99
        val positionToStartRemoval = getAdapterPosition(99)
        // Starting one past the marker keeps the toolbar, description, button and marker. Only the
        // previously shown list is replaced, so reloads do not duplicate items.
        moveItem(positionToStartRemoval + 1, itemCount)
        items.ifEmpty { null }?.apply {
            mapIndexed { index, shareOutgoingResponse ->
                WalletOutGoingSharingItemSection(
                    shareOutgoingResponse,
                    onItemClick = handler::didSelect
                ).apply {
                    imageSection = CircleImageViewSection(percentage = shareOutgoingResponse.usagePercentage).apply {
                            viewState = 1
                        }
                    isHidden = true
                    this.minCellWidth = 0
                    this.minCellHeight = 10
                    // Only the very last item overall has no divider, not the last item of each
                    // group.
                    showDivider = index != items.size - 1
                    // isBlocked is used as the group key. groupBy keeps first-seen order, so
                    // whichever state comes first in the response gets its header first.
                    tag = shareOutgoingResponse.isBlocked
                }
            }.groupBy { it.tag }.onEach { (t, u) ->
                val title = if (!(t as Boolean)) "sharedAccountsHeader" else "blockedSharedAccountsHeader"
                appendItemQuietly(
                    TitleSection(
                        title,
                        textColor = ResourceHelper.getColor(R.color.colorSubText),
                        fontSize = ResourceHelper.getDimension2(R.dimen.textSize12),
                        font = R.font.medium,
                        topLine = true
                    )
                )
                appendItems(u)
            }
            // Skips the empty message once any accounts are shown.
            return
        }
        showEmptyMessage("EmptyShareAccountsMessage")
    }
}
