/*
 * Lists the wallet shares the user has given to others, split into active and blocked groups, with
 * a create button when a wallet was passed in. onLazyLoad builds the fixed top part, ending in an
 * empty marker section with item index 99, and then asks the handler to load the shares.
 * showSharedAccounts replaces only what follows that marker, so a reload keeps the top part. On
 * each resume, a navigation result with a true flag is passed back up the stack and triggers a
 * reload.
 */
package com.cyvorix.controller.wallet.share

import androidx.navigation.fragment.navArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.base.addButton
import com.cyvorix.controller.dialog.message.showGeneralErrorMessage as showErrorDialog
import com.cyvorix.controller.wallet.splitPayment.clearItems
import com.cyvorix.controller.wallet.splitPayment.itemCount
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.simple.FragmentResultDto
import com.cyvorix.fups.core.viewmodel.EmptySection
import com.cyvorix.fups.core.viewmodel.button.ButtonPositive
import com.cyvorix.fups.core.viewmodel.header.TitleSection
import com.cyvorix.fups.core.viewmodel.image.CircleImageViewSection
import com.cyvorix.fups.core.viewmodel.share.WalletOutGoingSharingItemSection
import com.cyvorix.handler.base.storeNavigationResult
import com.cyvorix.handler.wallet.share.WalletSharingHandler
import app.contacts.ResourceHelper
import app.navigation6.WalletSharingControllerArgs

class WalletSharingController : BaseDynamicController() {
    val navArgs: WalletSharingControllerArgs by navArgs()
    override val mHandler: WalletSharingHandler by lazy { WalletSharingHandler(this) }
    /**
     * Short alias for mHandler that is used throughout this controller.
     */
    private val handler get() = mHandler

    private fun handleResult(result: FragmentResultDto) {
        val data = result.data?.takeIf { it.isNotEmpty() }
        // A missing or empty result is logged and reported with the general error dialog.
        if (data == null) {
            logger4.error("Result's data is null or empty")
            showErrorDialog()
            return
        }
        when (val item = data.firstOrNull()) {
            is Boolean -> {
                // Only a true flag is forwarded under "RESULT_KEY" and causes the list to reload.
                // A false flag or any other first element is ignored.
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
        // Runs on every resume, so a result left by a screen opened from here is picked up as soon
        // as the user returns.
        peekNavigationResult<FragmentResultDto?>()?.also {
            handleResult(it)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("sharedAccountsHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        addInfoMessage("sharedAccountsTitleDesc")
        appendElement(EmptySection(16))
        // The create button appears only when a wallet was passed in.
        if (navArgs.selectedWallet != null)
            addButton(ButtonPositive("createSharedAccountButton", handler::onCreateShareClick))
        // This item index of 99 is the marker that showSharedAccounts looks up. Change both together.
        appendElement(EmptySection(1, itemIndex = 99))
        handler.loadShareList()
    }

    fun showSharedAccounts(items: List<ShareOutgoingResponse>) {
        // Item range after the placeholder section with item index 99
        val positionToStartRemoval = getAdapterPosition(99)
        // Removes every item after the marker up to the current item count, so old share rows and
        // the empty message do not pile up.
        clearItems(positionToStartRemoval + 1, itemCount)
        items.ifEmpty { null }?.apply {
            mapIndexed { index, shareOutgoingResponse ->
                WalletOutGoingSharingItemSection(
                    shareOutgoingResponse,
                    didSelect = handler::didSelect
                ).apply {
                    // The circle shows the share's usage percentage as progress.
                    imageSection = CircleImageViewSection(progressValue = shareOutgoingResponse.usagePercentage).apply {
                            viewState = 1
                        }
                    isHidden = true
                    // The divider is decided by position in the whole input list, so only the last
                    // share overall has none.
                    isShowDivider = index != items.size - 1
                    // Tagged with the blocked flag, which groupBy then uses to split the list.
                    setTag(shareOutgoingResponse.isBlocked)
                }
            }.groupBy { it.tag }.onEach { (t, u) ->
                val title = if (!(t as Boolean)) "sharedAccountsHeader" else "blockedSharedAccountsHeader"
                appendItemQuietly(
                    TitleSection(
                        title,
                        titleColor = ResourceHelper.getColor(R.color.colorSubText),
                        textSize = ResourceHelper.getDimension(R.dimen.textSize12),
                        textFontFamily = R.font.medium
                    )
                )
                appendItems(u)
            }
            // Returning here skips the empty message when at least one share was shown.
            return
        }
        showEmptyMessage("EmptyShareAccountsMessage")
    }
}
