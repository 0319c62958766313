/*
 * Builds one transaction's detail page from the navigation argument, then lets its handler add
 * rows as its loads finish. onLazyLoad adds the icon row, three title and info rows and, when
 * tagging is active, the tag row. It then starts the picture, split payment and detail loads. The
 * handler calls back into fillTags, fillSplitPaymentList and prepareBottomMenu. Each of these
 * first removes the rows of its item index and then adds them again, so a repeated call replaces
 * those rows instead of stacking them.
 */
package com.cyvorix.controller.wallet

import androidx.databinding.ObservableArrayList
import androidx.navigation.fragment.navArgs
import app.wallet.TransactionDetailViewControllerArgs
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.FinancialDisputeStatus
import com.cyvorix.fups.core.enums.MerchantBlockingActionType
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.splitpayment.SplitPaymentResponse
import com.cyvorix.fups.core.model.dto.wallet.TagResponse
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection
import com.cyvorix.fups.core.viewmodel.dynamic.HorizontalDynamicItemSection
import com.cyvorix.fups.core.viewmodel.image.CircleBadgeImageViewSection
import com.cyvorix.fups.core.viewmodel.image.TagImageTextViewSection
import com.cyvorix.fups.core.viewmodel.text.TextSection
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection
import com.cyvorix.handler.wallet.TransactionDetailViewHandler

/**
 * One wallet transaction. Rows the handler finds by item index: 0 the icon with the person's
 * badge, 2 the tag choices and the way to the tag list (shown after a tap on the tag row, removed
 * once one is picked), 6 the tag row; 9 the split payment row and 10 the actions of the loaded detail.
 */
class TransactionDetailViewController : BaseDynamicController() {

    val navArgs: TransactionDetailViewControllerArgs by navArgs()

    override val mHandler: TransactionDetailViewHandler by lazy { TransactionDetailViewHandler(this) }

    /**
     * This list is observable so the horizontal row built from it sees the clears and adds made in
     * fillTags. getSections appends it separately because its entries live inside that row, not in
     * the page's own rows.
     */
    private val tagItems = ObservableArrayList<DataTransferObjectInterface>()

    override fun onLazyLoad() {
        super.onLazyLoad()
        addToolbarWithTitle("transactionDetailHeader", ToolbarType.TOOLBAR_BACK_WITH_TITLE)
        val transaction = navArgs.walletTransactionResponse
        // Row 0. A null icon URL becomes an empty string, and the badge shows only when
        // hasPersonFlag() is true.
        appendItem(CircleBadgeImageViewSection(
            imageSource = transaction.transactionIconUrl.orEmpty(),
            iconText = transaction.getTransactionType().getIcon(),
            badgeIconVisibility = transaction.hasPersonFlag(),
            itemIndex = 0
        ))
        appendItem(TitleAndInfoSection(transaction.titleText, transaction.transactionMoney.toDisplayString()))
        appendItem(TitleAndInfoSection(transaction.subTitleText, transaction.detailText))
        appendItem(TitleAndInfoSection(transaction.transactionDateText, transaction.transactionTimeText))
        // The comparison is with true, so a null isTagActive hides the tag row exactly as false
        // does.
        if (transaction.isTagActive == true) {
            // The name shown is the transaction's own tag, or, when it has none, the default tag
            // name of its transaction type.
            val tagName = transaction.getTagResponse()?.tagName ?: transaction.getTransactionType().getTagName()
            appendItem(TextSection(tagName, onClickEvent = { mHandler.loadTags() }, itemIndex = 6))
        }
        // A null personId or a personId of 0 starts no picture load.
        transaction.personId?.takeIf { it != 0L }?.let { mHandler.loadSmallProfileImage(it) }
        // The split payment loads only when there is an id and hasSplitPayment() is true. Its row
        // appears later through fillSplitPaymentList.
        transaction.splitPaymentId?.takeIf { transaction.hasSplitPayment() }?.let { mHandler.loadSplitPayment(it) }
        // prepareBottomMenu returns before adding actions while transactionDetail is null, so the
        // action rows depend on this load.
        mHandler.refreshTransactionDetail()
    }

    /** Rebinds the row of [dto] (the icon once the person's picture is in). */
    fun refreshSection(dto: DataTransferObjectInterface) {
        // indexOfDto gives the row's adapter position, so only that row is rebound and the rest of
        // the list stays as it is.
        adapter.notifyItemChanged(indexOfDto(dto))
    }

    /** Every row, with the tag choices inside the tag list. */
    fun getSections(): List<DataTransferObjectInterface> = filterDtos { true } + tagItems

    /** The session's tags as choices under the transaction, the transaction's own tag selected. */
    fun fillTags() {
        // Both the earlier tag choices and the tag-list row carry index 2, so this clears both
        // before they are built again.
        removeItems(2)
        val current = navArgs.walletTransactionResponse.getTagResponse()?.tagId
        tagItems.clear()
        // Only the TagResponse entries among the session's pending items become choices, and
        // anything else there is skipped. For example, with tags 1 and 2 and the transaction's tag
        // 2, only choice 2 is selected. With no tag on the transaction, current is null and no
        // choice is selected.
        AppSession.instance.pendingItems.filterIsInstance<TagResponse>().forEach { tag ->
            tagItems.add(TagImageTextViewSection(
                id = tag.tagId,
                text = tag.tagName,
                iconText = TagInfoType.fromValue(tag.tagIconName).getIcon(),
                didSelect = mHandler::tagSectionPressed
            ).apply { isSelected = tag.tagId == current })
        }
        // The choices row and the tags menu row share index 2, in this order: choices first, then
        // the entry to the tag list.
        appendItem(HorizontalDynamicItemSection(tagItems, itemIndex = 2))
        appendItem(SimpleMenuItemSection("tags", onClickListener = mHandler::openDetailController, itemIndex = 2))
    }

    fun fillSplitPaymentList(response: SplitPaymentResponse) {
        // This replaces the earlier split-payment row, so a second load still leaves a single row.
        removeItems(9)
        appendItem(SimpleMenuItemSection("SplitPaymentDetail", onClickListener = mHandler::onSplitPaymentPressed, itemIndex = 9))
    }

    /** The actions the loaded detail and the transaction allow. */
    fun prepareBottomMenu() {
        // The old actions are removed before the early return below, so a call made while the
        // detail is missing leaves no actions at all.
        removeItems(10)
        val transaction = navArgs.walletTransactionResponse
        val detail = mHandler.transactionDetail ?: return
        // Repeat needs both the transaction's flag and a repeat operation in the loaded detail.
        if (transaction.isRepeatable == true && detail.repeatUiOperation != null)
            addMenuItem("RepeatTransaction", mHandler::onRepeatTransactionPressed)
        if (detail.chatWithPerson == true)
            addMenuItem("ChatWithPerson", mHandler::onChatPressed)
        if (transaction.isReceiptRequestAllowed == true)
            addMenuItem("ReceiptSubmission", mHandler::sendReceiptDialogPressed)
        // At most one dispute row is added. When filing is allowed, the row goes to
        // onSendMoneyPressed. Otherwise, a dispute status other than NONE opens
        // loadFinancialDispute. For example, not allowed with status NONE adds no dispute row.
        if (transaction.isFinancialDisputeAllowed == true)
            addMenuItem("FinancialDispute", mHandler::onSendMoneyPressed)
        else if (transaction.financialDisputeStatusType != FinancialDisputeStatus.NONE)
            addMenuItem("FinancialDispute", mHandler::loadFinancialDispute)
        if (transaction.isSplitPaymentAllowed == true)
            addMenuItem("SplitPayment", mHandler::openSplitPaymentContacts)
        if (transaction.isGamePayment == true)
            addMenuItem("EPinCodes", mHandler::retrieveEpinTransaction)
        // Only CanBlock and CanUnblock add a row, and any other result adds none.
        when (detail.resolveMerchantBlockingActionType()) {
            MerchantBlockingActionType.CanBlock -> addMenuItem("BlockMerchant", mHandler::onBlockMerchantPressed)
            MerchantBlockingActionType.CanUnblock -> addMenuItem("UnblockMerchant", mHandler::onUnBlockMerchantPressed)
            else -> {}
        }
    }

    /**
     * Every action gets index 10, which is how removeItems(10) clears them all on the next call.
     */
    private fun addMenuItem(titleKey: String, onClick: (android.view.View) -> Unit) {
        appendItem(SimpleMenuItemSection(titleKey, onClickListener = onClick, itemIndex = 10))
    }
}
